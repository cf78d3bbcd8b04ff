package ae.galdetor.arena.networkManager.common.event.syslog;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import java.util.List;

/**
 * Tells the clients which syslog messages were deleted.
 */
public class PostDeleteSyslogEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Long> sysLogIds;

	public List<Long> getSysLogIds() {
		return sysLogIds;
	}

	public void setSysLogIds(List<Long> sysLogIds) {
		this.sysLogIds = sysLogIds;
	}

}
