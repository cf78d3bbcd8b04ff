package ae.galdetor.arena.networkManager.common.event.syslog;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.SyslogFilter;

/**
 * Saves a syslog filter with its rules.
 */
public class AddSyslogFilterEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private SyslogFilter syslogFilter;

	public SyslogFilter getSyslogFilter() {
		return syslogFilter;
	}

	public void setSyslogFilter(SyslogFilter syslogFilter) {
		this.syslogFilter = syslogFilter;
	}

}
