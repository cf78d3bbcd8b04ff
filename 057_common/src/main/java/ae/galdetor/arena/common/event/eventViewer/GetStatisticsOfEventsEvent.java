package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.ArenaAlertSeverityLevel;
import java.util.Map;

/**
 * Asks for the number of alerts per severity.
 */
public class GetStatisticsOfEventsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Map<ArenaAlertSeverityLevel, Integer> statistics;

	public Map<ArenaAlertSeverityLevel, Integer> getStatistics() {
		return statistics;
	}

	public void setStatistics(Map<ArenaAlertSeverityLevel, Integer> statistics) {
		this.statistics = statistics;
	}

}
