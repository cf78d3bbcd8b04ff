package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import java.util.List;

/**
 * The end of a manual discovery: a message and the addresses that did not answer.
 */
public class ManualDiscoveryStatusEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String message;

	private List<String> devices;

	public ManualDiscoveryStatusEvent() {
	}

	public ManualDiscoveryStatusEvent(String message, List<String> devices) {
		this.message = message;
		this.devices = devices;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<String> getDevices() {
		return devices;
	}

	public void setDevices(List<String> devices) {
		this.devices = devices;
	}
}
