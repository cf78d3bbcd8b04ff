package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.common.instance.IInstance;
import ae.galdetor.arena.networkManager.db.model.base.BaseSnmpInterface;

import java.util.Date;

public class SnmpInterface extends BaseSnmpInterface implements ISnmpInterface {

	private static final long serialVersionUID = 1L;

	// set by the configuration screens; of the profiles only their store ids are kept
	private AclBiniding aclBiniding;
	private Object alarmProfile;
	private Object lineProfile;
	private Object rateLimitProfile;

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
		setAlarmProfileId(profileId(alarmProfile));
	}

	public Object getLineProfile() {
		return lineProfile;
	}

	public void setLineProfile(Object lineProfile) {
		this.lineProfile = lineProfile;
		setLineProfileId(profileId(lineProfile));
	}

	public Object getRateLimitProfile() {
		return rateLimitProfile;
	}

	public void setRateLimitProfile(Object rateLimitProfile) {
		this.rateLimitProfile = rateLimitProfile;
		setRatelimitProfileId(profileId(rateLimitProfile));
	}

	/** The store id of a profile object (the profiles are kept in the configuration-manager store), null for none. */
	private static Long profileId(Object profile) {
		return profile instanceof com.galretra.ecview.pro.model.core.ECObject ? ((com.galretra.ecview.pro.model.core.ECObject) profile).getId() : null;
	}

	public void addToSnmpInterfaceStps(SnmpInterfaceStp stp) {
		addTosnmpInterfaceStps(stp);
	}

	/** The name the instance is known by in a monitor (not stored). */
	private String technicalName;

	public void setIndex(int index) {
		setIndex(Integer.valueOf(index));
	}

	public String getTechnicalName() {
		return technicalName;
	}

	public void setTechnicalName(String technicalName) {
		this.technicalName = technicalName;
	}

	/** Interfaces sort by index. */
	public int compareTo(IInstance o) {
		return Integer.compare(getIndex(), o.getIndex());
	}

}
