package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * ManagedAPRadioStatusInfo read from a device: each getter answers the property of its name.
 */
public class ManagedAPRadioStatusInfo extends AccessControllerInfo<ManagedAPRadioStatusInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected ManagedAPRadioStatusInfo newInfo() {
		return new ManagedAPRadioStatusInfo();
	}

	public String getMacAddress() {
		return getProperty("macAddress");
	}

	public String getRadio() {
		return getProperty("radio");
	}

	public String getWsManagedAPRadioAuthenticatedClients() {
		return getProperty("wsManagedAPRadioAuthenticatedClients");
	}

	public String getWsManagedAPRadioChannel() {
		return getProperty("wsManagedAPRadioChannel");
	}

	public String getWsManagedAPRadioTxPowerDbm() {
		return getProperty("wsManagedAPRadioTxPowerDbm");
	}

	public String getWsManagedAPRadioWLANBytesRxUsage() {
		return getProperty("wsManagedAPRadioWLANBytesRxUsage");
	}

	public String getWsManagedAPRadioWLANBytesTxUsage() {
		return getProperty("wsManagedAPRadioWLANBytesTxUsage");
	}

	public String getWsManagedAPRadioWLANUtilization() {
		return getProperty("wsManagedAPRadioWLANUtilization");
	}
}
