package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * InterfaceAssociationInfo read from a device: each getter answers the property of its name.
 */
public class InterfaceAssociationInfo extends AccessControllerInfo<InterfaceAssociationInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected InterfaceAssociationInfo newInfo() {
		return new InterfaceAssociationInfo();
	}

	public String getCpIntfAssociationCPID() {
		return getProperty("cpIntfAssociationCPID");
	}

	public String getCpIntfAssociationIfIndex() {
		return getProperty("cpIntfAssociationIfIndex");
	}
}
