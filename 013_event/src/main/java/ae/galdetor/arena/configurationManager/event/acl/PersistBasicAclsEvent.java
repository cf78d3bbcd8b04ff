/*
 * Synchronous request to change basic ACLs on a device named by IP address and system OID: it can
 * carry one ACL to add, one to delete, a shared type, and a map of changed admin statuses.
 */
package ae.galdetor.arena.configurationManager.event.acl;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.Map;

/**
 * Arena Request event to persist changes in Basic AccessList on device 
 */
public class PersistBasicAclsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 2586921429654509465L;
	public static final String ID = "ae.galdetor.arena.configurationManager.event.acl.PersistBasicAclsEvent";
	/**
	 * The getters return 0 and null until a call sets these.
	 */
	private int aclType = 0;
	private String addedAcl = null;
	private String deletedAcl = null;
	private Map<String, Boolean> changedStatuses = null;
	private String deviceIP = null;
	private String sysoid;

	/**
	 * Both this and deleteBasicAcl overwrite aclType, so when both are called the later call's
	 * type applies to both ACL names.
	 */
	public void addBasicAcl(String acl, int type) {
		this.addedAcl = acl;
		this.aclType = type;
	}

	public void deleteBasicAcl(String acl, int type) {
		this.deletedAcl = acl;
		this.aclType = type;
	}

	public int getAclType() {
		return aclType;
	}

	public String getAddedAcl() {
		return addedAcl;
	}

	public String getDeletedAcl() {
		return deletedAcl;
	}

	public void setChangedStatuses(Map<String, Boolean> adminStatuses) {
		this.changedStatuses = adminStatuses;
	}

	public Map<String, Boolean> getChangedStatuses() {
		return changedStatuses;
	}

	public String getDeviceIP() {
		return deviceIP;
	}

	public void setDeviceIP(String ip) {
		this.deviceIP = ip;
	}

	public String getSysoid() {
		return sysoid;
	}

	public void setSysoid(String sysoid) {
		this.sysoid = sysoid;
	}

}
