package ae.galdetor.arena.networkManager.common.discovery;

import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV1V2c;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV3;

import java.io.Serializable;

/**
 * The SNMP settings a client gives for a discovery: the stored profile's id (null for settings
 * typed by hand) and the credentials built from the profile.
 */
public class SnmpSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long profileId;

	private ISnmpCredential credentials;

	public SnmpSettings(Long profileId, ISnmpCredential credentials) {
		this.profileId = profileId;
		this.credentials = credentials;
	}

	/** Version "V3" (any case) gives v3 credentials, any other version v1/v2c communities. */
	public SnmpSettings(SnmpProfile profile) {
		this.profileId = profile.getId();
		if ("V3".equalsIgnoreCase(profile.getVersion())) {
			int auth = profile.getAuthenticationProtocol() == null ? SnmpCredentialV3.AUTH_NONE
					: "HMAC-MD5".equals(profile.getAuthenticationProtocol()) ? SnmpCredentialV3.AUTH_MD5 : SnmpCredentialV3.AUTH_SHA;
			int priv = profile.getPrivacyProtocol() == null ? SnmpCredentialV3.PRIV_NONE
					: "CBC-DES".equals(profile.getPrivacyProtocol()) ? SnmpCredentialV3.PRIV_DES : SnmpCredentialV3.PRIV_AES128;
			this.credentials = new SnmpCredentialV3(auth, profile.getAuthenticationPassword(), profile.getPrivacyPassword(), priv,
					profile.getUsername());
		} else {
			this.credentials = new SnmpCredentialV1V2c(profile.getReadCommunityName(), profile.getWriteCommunityName());
		}
	}

	public Long getProfileId() {
		return profileId;
	}

	public ISnmpCredential getCredentials() {
		return credentials;
	}
}
