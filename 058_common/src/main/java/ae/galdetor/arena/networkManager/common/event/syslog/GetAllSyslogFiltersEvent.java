package ae.galdetor.arena.networkManager.common.event.syslog;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.SyslogFilter;
import java.util.List;

/**
 * Asks for the syslog filters.
 */
public class GetAllSyslogFiltersEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<SyslogFilter> allSyslogFilters;

	public List<SyslogFilter> getAllSyslogFilters() {
		return allSyslogFilters;
	}

	public void setAllSyslogFilters(List<SyslogFilter> allSyslogFilters) {
		this.allSyslogFilters = allSyslogFilters;
	}

}
