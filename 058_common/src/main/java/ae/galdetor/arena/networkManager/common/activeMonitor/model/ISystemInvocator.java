package ae.galdetor.arena.networkManager.common.activeMonitor.model;

import ae.galdetor.arena.common.exception.MonitorException;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Reads the values of a system sensor (CPU, memory, ...) from a set of devices at once.
 */
public interface ISystemInvocator extends Serializable {

	String getId();

	void setId(String id);

	String getName();

	void setName(String name);

	Boolean isCustom();

	void setCustom(Boolean custom);

	void setDevices(List<Device> devices);

	/**
	 * @return per device IP either the map of its values (keyed by data source) or the exception
	 *         that kept them from being read
	 */
	Map<String, Object> retriveValues() throws MonitorException;
}
