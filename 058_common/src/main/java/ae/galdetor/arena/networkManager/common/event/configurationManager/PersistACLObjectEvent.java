package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.ACLObject;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Adds, modifies or deletes an ACL, in the store and (with an IP address) on the device.
 */
public class PersistACLObjectEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String sysOid;
	private ACLObject addObject;
	private ACLObject modifyObject;
	private ACLObject deleteObject;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getSysOid() {
		return sysOid;
	}

	public void setSysOid(String sysOid) {
		this.sysOid = sysOid;
	}

	public ACLObject getAddObject() {
		return addObject;
	}

	public void setAddObject(ACLObject addObject) {
		this.addObject = addObject;
	}

	public ACLObject getModifyObject() {
		return modifyObject;
	}

	public void setModifyObject(ACLObject modifyObject) {
		this.modifyObject = modifyObject;
	}

	public ACLObject getDeleteObject() {
		return deleteObject;
	}

	public void setDeleteObject(ACLObject deleteObject) {
		this.deleteObject = deleteObject;
	}
}
