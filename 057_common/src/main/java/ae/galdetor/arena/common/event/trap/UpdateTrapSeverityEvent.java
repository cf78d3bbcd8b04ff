package ae.galdetor.arena.common.event.trap;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.alerts.TrapSeverity;
import java.util.List;

/**
 * Stores new severities for trap OIDs.
 */
public class UpdateTrapSeverityEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<TrapSeverity> severities;

	public List<TrapSeverity> getSeverities() {
		return severities;
	}

	public void setSeverities(List<TrapSeverity> severities) {
		this.severities = severities;
	}

}
