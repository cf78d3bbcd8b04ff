package ae.galdetor.arena.networkManager.common.event.syslog;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.SyslogFilter;

/**
 * Replaces a syslog filter's settings and rules.
 */
public class ModifySyslogFilterEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private SyslogFilter newSyslogFilter;
	private SyslogFilter oldSyslogFilter;

	public SyslogFilter getNewSyslogFilter() {
		return newSyslogFilter;
	}

	public void setNewSyslogFilter(SyslogFilter newSyslogFilter) {
		this.newSyslogFilter = newSyslogFilter;
	}

	public SyslogFilter getOldSyslogFilter() {
		return oldSyslogFilter;
	}

	public void setOldSyslogFilter(SyslogFilter oldSyslogFilter) {
		this.oldSyslogFilter = oldSyslogFilter;
	}

}
