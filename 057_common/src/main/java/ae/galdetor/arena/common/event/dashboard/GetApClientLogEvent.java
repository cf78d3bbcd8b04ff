package ae.galdetor.arena.common.event.dashboard;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import java.util.Date;
import java.util.List;

/**
 * Asks for the access points' client association traps before or after a date.
 */
public class GetApClientLogEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Date targetDate;
	private boolean before;
	private List<ArenaAlert> logList;

	public Date getTargetDate() {
		return targetDate;
	}

	public void setTargetDate(Date targetDate) {
		this.targetDate = targetDate;
	}

	public boolean isBefore() {
		return before;
	}

	public void setBefore(boolean before) {
		this.before = before;
	}

	public List<ArenaAlert> getLogList() {
		return logList;
	}

	public void setLogList(List<ArenaAlert> logList) {
		this.logList = logList;
	}

}
