package ae.galdetor.arena.networkManager.db.model;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;

import ae.galdetor.arena.networkManager.db.model.base.BaseSnmpProfile;

public class SnmpProfile extends BaseSnmpProfile implements IAdaptable, IDeviceProfile {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public SnmpProfile() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public SnmpProfile(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/** Addresses of the devices that use this profile, filled for the client (not stored). */
	private java.util.List<String> devices;

	public java.util.List<String> getDevices() {
		return devices;
	}

	public void setDevices(java.util.List<String> devices) {
		this.devices = devices;
	}

	/**
	 * The profile seen as the given type (ISnmpCredential through the registered adapter factory).
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Object getAdapter(Class adapter) {
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	@Override
	public DeviceProfileType getProfileType() {
		return DeviceProfileType.SNMP_PROFILE;
	}
}
