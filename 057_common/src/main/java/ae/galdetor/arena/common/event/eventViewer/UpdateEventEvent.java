package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.List;

/**
 * Acknowledges alerts with a comment.
 */
public class UpdateEventEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Long> alertIds;
	private String comment;

	public List<Long> getAlertIds() {
		return alertIds;
	}

	public void setAlertIds(List<Long> alertIds) {
		this.alertIds = alertIds;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

}
