package ae.galdetor.arena.networkManager.common.event.syslog;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.SyslogFilter;
import java.util.List;

/**
 * Deletes syslog filters with their rules.
 */
public class DeleteSyslogFilterListEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<SyslogFilter> syslogFilterList;

	public List<SyslogFilter> getSyslogFilterList() {
		return syslogFilterList;
	}

	public void setSyslogFilterList(List<SyslogFilter> syslogFilterList) {
		this.syslogFilterList = syslogFilterList;
	}

}
