package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.IHsrpSetting;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import java.util.Map;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the HSRP settings of a device, by group.
 */
public class GetHSRPInfoEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;
	private ISnmpCredential credentials;
	private Map<String, IHsrpSetting> hsrpSettings;

	public GetHSRPInfoEvent() {
	}

	public GetHSRPInfoEvent(Device device, ISnmpCredential credentials) {
		this.device = device;
		this.credentials = credentials;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public ISnmpCredential getCredentials() {
		return credentials;
	}

	public void setCredentials(ISnmpCredential credentials) {
		this.credentials = credentials;
	}

	public Map<String, IHsrpSetting> getHsrpSettings() {
		return hsrpSettings;
	}

	public void setHsrpSettings(Map<String, IHsrpSetting> hsrpSettings) {
		this.hsrpSettings = hsrpSettings;
	}
}
