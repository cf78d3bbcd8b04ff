package ae.galdetor.arena.networkManager.common.event;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Tells the RMON module that a device OID was added (type 1), deleted (2) or modified (3, oid is the old one, newOid the new one) in the device list.
 */
public class AccessRMON_ListEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private int type;

	private String oid;

	private String newOid;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getNewOid() {
		return newOid;
	}

	public void setNewOid(String newOid) {
		this.newOid = newOid;
	}
}
