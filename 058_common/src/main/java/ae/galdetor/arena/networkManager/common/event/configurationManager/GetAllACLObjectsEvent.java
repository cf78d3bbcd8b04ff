package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.ACLObject;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.List;

/**
 * Asks for the ACLs of a device table (from the store, or synchronised with the device first).
 */
public class GetAllACLObjectsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String deviceIP;
	private String sysOid;
	private String tableName;
	private boolean synchMode;
	private List<ACLObject> aclObjects;

	public String getDeviceIP() {
		return deviceIP;
	}

	public void setDeviceIP(String deviceIP) {
		this.deviceIP = deviceIP;
	}

	public String getSysOid() {
		return sysOid;
	}

	public void setSysOid(String sysOid) {
		this.sysOid = sysOid;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public boolean isSynchMode() {
		return synchMode;
	}

	public void setSynchMode(boolean synchMode) {
		this.synchMode = synchMode;
	}

	public List<ACLObject> getAclObjects() {
		return aclObjects;
	}

	public void setAclObjects(List<ACLObject> aclObjects) {
		this.aclObjects = aclObjects;
	}
}
