/*
 * Indexes every stored syslog filter by its name for lookup.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseSyslogFilterDAO;
import ae.galdetor.arena.networkManager.db.model.SyslogFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * It get filter name saved in db
 */
public class SyslogFilterDAO extends BaseSyslogFilterDAO {
	
	/**
	 * The map is sized to the list; when two filters share a name, the one later in findAll order
	 * replaces the earlier.
	 */
	public Map<String, SyslogFilter> getFilterMap() {
		List<SyslogFilter> filterList = findAll();
		Map<String, SyslogFilter> filterMap = new HashMap<String, SyslogFilter>(filterList.size());
		for(SyslogFilter filter : filterList) {
			filterMap.put(filter.getName(), filter);
		}
		return filterMap;
	}

}
