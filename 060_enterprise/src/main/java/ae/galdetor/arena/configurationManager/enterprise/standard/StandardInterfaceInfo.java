package ae.galdetor.arena.configurationManager.enterprise.standard;

import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.AccessControllerInfo;

/**
 * StandardInterfaceInfo read from a device: each getter answers the property of its name.
 */
public class StandardInterfaceInfo extends AccessControllerInfo<StandardInterfaceInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected StandardInterfaceInfo newInfo() {
		return new StandardInterfaceInfo();
	}

	public String getIfDescr() {
		return getProperty("ifDescr");
	}

	public String getIfMtu() {
		return getProperty("ifMtu");
	}

	public String getIfType() {
		return getProperty("ifType");
	}

	public String getPort() {
		return getProperty("port");
	}
}
