package ae.galdetor.arena.networkManager.common.discovery;

import ae.galdetor.arena.networkManager.db.model.SnmpProfile;

/**
 * The SNMP settings of a discovery with an SNMPv3 profile (the credentials are the profile's v3
 * user).
 */
public class SnmpV3Settings extends SnmpSettings {

	private static final long serialVersionUID = 1L;

	public SnmpV3Settings(SnmpProfile profile) {
		super(profile);
	}
}
