package ae.galdetor.arena.networkManager.common;

/**
 * The sysObjectIDs of the wireless access controllers; their enterprise traps are numbered
 * directly under the sysObjectID.
 */
public enum AccessControllerSysOidEnum {

	AC_1(".1.3.6.1.4.1.259.10.6.1"),
	AC_2(".1.3.6.1.4.1.259.10.6.2");

	private final String sysOid;

	private AccessControllerSysOidEnum(String sysOid) {
		this.sysOid = sysOid;
	}

	public String getSysOid() {
		return sysOid;
	}
}
