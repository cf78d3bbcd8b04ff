package ae.galdetor.arena.networkManager.common.event.syslog;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Syslog;
import java.util.Date;
import java.util.List;

/**
 * Asks for the syslog messages between two dates; the same event comes back with them.
 */
public class GetHistoricalSyslogsEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Date startDate;
	private Date endDate;
	private List<Syslog> syslogs;

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public List<Syslog> getSyslogs() {
		return syslogs;
	}

	public void setSyslogs(List<Syslog> syslogs) {
		this.syslogs = syslogs;
	}

}
