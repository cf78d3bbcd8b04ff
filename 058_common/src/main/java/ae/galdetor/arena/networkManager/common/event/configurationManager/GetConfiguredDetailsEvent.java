package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.serializedStructure.ConfigDetails;

/**
 * Asks for configured details of a device (the info details say which, e.g. a map of detail key
 * to its argument); the answer is in the config details.
 */
public class GetConfiguredDetailsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private Object infoDetails;
	private ConfigDetails configDetails;

	public GetConfiguredDetailsEvent() {
	}

	public GetConfiguredDetailsEvent(String ipAddress, Object infoDetails) {
		this.ipAddress = ipAddress;
		this.infoDetails = infoDetails;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Object getInfoDetails() {
		return infoDetails;
	}

	public void setInfoDetails(Object infoDetails) {
		this.infoDetails = infoDetails;
	}

	public ConfigDetails getConfigDetails() {
		return configDetails;
	}

	public void setConfigDetails(ConfigDetails configDetails) {
		this.configDetails = configDetails;
	}
}
