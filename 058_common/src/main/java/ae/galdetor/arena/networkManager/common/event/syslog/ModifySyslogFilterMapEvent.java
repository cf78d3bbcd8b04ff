package ae.galdetor.arena.networkManager.common.event.syslog;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.SyslogFilter;
import java.util.Map;

/**
 * Replaces syslog filters (new one to old one).
 */
public class ModifySyslogFilterMapEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Map<SyslogFilter, SyslogFilter> syslogFilterMap;

	public Map<SyslogFilter, SyslogFilter> getSyslogFilterMap() {
		return syslogFilterMap;
	}

	public void setSyslogFilterMap(Map<SyslogFilter, SyslogFilter> syslogFilterMap) {
		this.syslogFilterMap = syslogFilterMap;
	}

}
