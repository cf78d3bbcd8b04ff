package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.Map;

public class GetAllProfilesEvents extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String type;
	private boolean fromDevice;
	private boolean portsOnly;
	private Map<Integer,String> assignedPorts;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isFromDevice() {
		return fromDevice;
	}

	public void setFromDevice(boolean fromDevice) {
		this.fromDevice = fromDevice;
	}

	public boolean isPortsOnly() {
		return portsOnly;
	}

	public void setPortsOnly(boolean portsOnly) {
		this.portsOnly = portsOnly;
	}

	public Map<Integer,String> getAssignedPorts() {
		return assignedPorts;
	}

	public void setAssignedPorts(Map<Integer,String> assignedPorts) {
		this.assignedPorts = assignedPorts;
	}
}
