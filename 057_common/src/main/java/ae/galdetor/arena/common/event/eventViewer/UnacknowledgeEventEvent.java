package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.List;

/**
 * Takes back the acknowledgement of alerts.
 */
public class UnacknowledgeEventEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Long> alertIds;

	public List<Long> getAlertIds() {
		return alertIds;
	}

	public void setAlertIds(List<Long> alertIds) {
		this.alertIds = alertIds;
	}

}
