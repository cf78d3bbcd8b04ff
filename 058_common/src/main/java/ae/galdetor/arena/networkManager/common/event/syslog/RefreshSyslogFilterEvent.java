package ae.galdetor.arena.networkManager.common.event.syslog;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.SyslogFilter;

import java.util.List;

/**
 * Tells the clients the full list of syslog filters after a bulk change.
 */
public class RefreshSyslogFilterEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<SyslogFilter> filters;

	public RefreshSyslogFilterEvent() {
	}

	public RefreshSyslogFilterEvent(List<SyslogFilter> filters) {
		this.filters = filters;
	}

	public List<SyslogFilter> getFilters() {
		return filters;
	}

	public void setFilters(List<SyslogFilter> filters) {
		this.filters = filters;
	}
}
