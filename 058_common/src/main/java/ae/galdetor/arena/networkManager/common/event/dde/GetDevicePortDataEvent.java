package ae.galdetor.arena.networkManager.common.event.dde;

import ae.galdetor.arena.networkManager.db.model.Device;
import java.util.List;
import java.util.Map;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the port data (interfaces, DSL shutdown state) of devices.
 */
public class GetDevicePortDataEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Device> devices;
	private Map<Integer, Boolean> dslShutdownStatusMap;

	public GetDevicePortDataEvent() {
	}

	public GetDevicePortDataEvent(List<Device> devices) {
		this.devices = devices;
	}

	public List<Device> getDevices() {
		return devices;
	}

	public void setDevices(List<Device> devices) {
		this.devices = devices;
	}

	public Map<Integer, Boolean> getDslShutdownStatusMap() {
		return dslShutdownStatusMap;
	}

	public void setDslShutdownStatusMap(Map<Integer, Boolean> dslShutdownStatusMap) {
		this.dslShutdownStatusMap = dslShutdownStatusMap;
	}
}
