package ae.galdetor.arena.networkManager.db.model;

import java.util.List;
import java.util.Collection;
import java.util.ArrayList;
import ae.galdetor.arena.networkManager.db.model.base.BaseMonitoredIntance;

public class MonitoredIntance extends BaseMonitoredIntance {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public MonitoredIntance() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public MonitoredIntance(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/**
	 * An instance as listed by MonitoredIntanceDAO: its name, id and monitor.
	 */
	public MonitoredIntance(String name, Long id, Long monitorId) {
		super(id);
		setName(name);
		setMonitorId(monitorId);
	}

	/**
	 * The indexes (instance ids as text) of the given instances, null for null.
	 */
	public static List<String> adaptToIndexes(Collection<MonitoredIntance> instances) {
		if (instances == null) {
			return null;
		}
		List<String> result = new ArrayList<String>(instances.size());
		for (MonitoredIntance instance : instances) {
			result.add(String.valueOf(instance.getInstanceId()));
		}
		return result;
	}

}
