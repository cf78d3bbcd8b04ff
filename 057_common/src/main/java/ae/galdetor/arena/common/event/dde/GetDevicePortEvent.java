package ae.galdetor.arena.common.event.dde;

import ae.galdetor.arena.common.util.SPair;
import java.util.List;
import java.util.Map;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the ports of devices (pairs of address and sysObjectID); devicePortMap maps each address
 * to {ifIndex: port description}.
 */
public class GetDevicePortEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<SPair<String, String>> devices;
	private Map<String, Map<Integer, String>> devicePortMap;

	public GetDevicePortEvent() {
	}

	public GetDevicePortEvent(List<SPair<String, String>> devices) {
		this.devices = devices;
	}

	public List<SPair<String, String>> getDevices() {
		return devices;
	}

	public void setDevices(List<SPair<String, String>> devices) {
		this.devices = devices;
	}

	public Map<String, Map<Integer, String>> getDevicePortMap() {
		return devicePortMap;
	}

	public void setDevicePortMap(Map<String, Map<Integer, String>> devicePortMap) {
		this.devicePortMap = devicePortMap;
	}
}
