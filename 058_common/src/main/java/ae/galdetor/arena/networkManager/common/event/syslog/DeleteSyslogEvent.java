package ae.galdetor.arena.networkManager.common.event.syslog;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.List;

/**
 * Deletes syslog messages; the answer holds how many.
 */
public class DeleteSyslogEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Long> sysLogIds;
	private int deletedSyslogs;

	public List<Long> getSysLogIds() {
		return sysLogIds;
	}

	public void setSysLogIds(List<Long> sysLogIds) {
		this.sysLogIds = sysLogIds;
	}

	public int getDeletedSyslogs() {
		return deletedSyslogs;
	}

	public void setDeletedSyslogs(int deletedSyslogs) {
		this.deletedSyslogs = deletedSyslogs;
	}

}
