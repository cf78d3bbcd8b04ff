package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseSnmpInterface;

import java.util.Date;

public class SnmpInterface extends BaseSnmpInterface implements ISnmpInterface {

	private static final long serialVersionUID = 1L;

	// set by the configuration screens only, not stored
	private AclBiniding aclBiniding;
	private Object alarmProfile;
	private Object lineProfile;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public SnmpInterface() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public SnmpInterface(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/** The row without its device, as read by SnmpInterfaceDAO's "select new SnmpInterface(...)". */
	public SnmpInterface(Long id, Integer adminStatus, Integer operationalStatus, Integer index, Date lastChangedDate,
			Long speed, Integer type, String description, String physicalAddress, Boolean ingressCheckEnabled,
			SnmpInterfaceMode portMode) {
		super(id);
		setAdminStatus(adminStatus);
		setOperationalStatus(operationalStatus);
		setIndex(index);
		setLastChangedDate(lastChangedDate);
		setSpeed(speed);
		setType(type);
		setDescription(description);
		setPhysicalAddress(physicalAddress);
		setIngressCheckEnabled(ingressCheckEnabled);
		setPortMode(portMode);
	}

	public AclBiniding getAclBiniding() {
		return aclBiniding;
	}

	public void setAclBiniding(AclBiniding aclBiniding) {
		this.aclBiniding = aclBiniding;
	}

	public Object getAlarmProfile() {
		return alarmProfile;
	}

	public void setAlarmProfile(Object alarmProfile) {
		this.alarmProfile = alarmProfile;
	}

	public Object getLineProfile() {
		return lineProfile;
	}

	public void setLineProfile(Object lineProfile) {
		this.lineProfile = lineProfile;
	}
	public void addToSnmpInterfaceStps(SnmpInterfaceStp stp) {
		addTosnmpInterfaceStps(stp);
	}

}
