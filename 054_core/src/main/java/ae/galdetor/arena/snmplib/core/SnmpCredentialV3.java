package ae.galdetor.arena.snmplib.core;

/**
 * USM credentials of SNMPv3. Protocol codes: authentication 20 none, 21 HMAC-MD5, 22 HMAC-SHA;
 * privacy 49 CFB-AES128, 50 CBC-DES, 51 none.
 */
public class SnmpCredentialV3 implements ISnmpCredential {

	private static final long serialVersionUID = 1L;

	public static final int AUTH_NONE = 20;
	public static final int AUTH_MD5 = 21;
	public static final int AUTH_SHA = 22;
	public static final int PRIV_AES128 = 49;
	public static final int PRIV_DES = 50;
	public static final int PRIV_NONE = 51;

	private int authProtocol;
	private String authenticationPassword;
	private String privacyPassword;
	private int privacyProtocol;
	private String username;

	public SnmpCredentialV3(int authProtocol, String authenticationPassword, String privacyPassword,
			int privacyProtocol, String username) {
		this.authProtocol = authProtocol;
		this.authenticationPassword = authenticationPassword;
		this.privacyPassword = privacyPassword;
		this.privacyProtocol = privacyProtocol;
		this.username = username;
	}

	public int getSnmpVersion() {
		return ISnmpHelper.V3;
	}

	public int getAuthProtocol() {
		return authProtocol;
	}

	public String getAuthenticationPassword() {
		return authenticationPassword;
	}

	public String getPrivacyPassword() {
		return privacyPassword;
	}

	public int getPrivacyProtocol() {
		return privacyProtocol;
	}

	public String getUsername() {
		return username;
	}

	public String toString() {
		return "SNMP v3 credential of user " + username;
	}
}
