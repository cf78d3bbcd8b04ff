/*
 * Turns an SnmpProfile into the SNMP library's credential object when an ISnmpCredential adapter
 * is requested. A version of "V3" in any letter case gives a V3 credential with the username,
 * passwords and mapped protocol ids. Any other version gives a credential built from the read and
 * write community names.
 */
package ae.galdetor.arena.server.snmp.proxy.utils.adapter;

import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV1V2c;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV3;

import org.eclipse.core.runtime.IAdapterFactory;

public class SnmpCredentialsAdapterFactory implements IAdapterFactory {

    /**
     * ISnmpCredential is the only adapter type listed here, and getAdapterList returns this array.
     */
    @SuppressWarnings("unchecked")
    private static Class<?>[] TYPES = { ISnmpCredential.class };

    @SuppressWarnings("unchecked")
    public Object getAdapter(Object adaptableObject, Class adapterType) {
        // check the type
        if (ISnmpCredential.class.equals(adapterType)) {
            // The adaptable object is cast without a type check, so only SnmpProfile instances are
            // expected here.
            SnmpProfile profile = (SnmpProfile) adaptableObject;
            // For example, "v3" selects the V3 branch, while "V2c" falls through to the community
            // credential.
            if (profile.getVersion().equalsIgnoreCase("V3")) {
                // null maps to AUTH_NONE, exactly "HMAC-MD5" to AUTH_MD5, and any other name to AUTH_SHA.
                int authProcolId = (profile.getAuthenticationProtocol() == null) ? SnmpCredentialV3.AUTH_NONE : profile.getAuthenticationProtocol().equals("HMAC-MD5") ? SnmpCredentialV3.AUTH_MD5 : SnmpCredentialV3.AUTH_SHA;
                // null maps to PRIV_NONE, exactly "CBC-DES" to PRIV_DES, and any other name to PRIV_AES128.
                int privProtocolId = (profile.getPrivacyProtocol() == null) ? SnmpCredentialV3.PRIV_NONE : profile.getPrivacyProtocol().equals("CBC-DES") ? SnmpCredentialV3.PRIV_DES : SnmpCredentialV3.PRIV_AES128;
                return new SnmpCredentialV3(authProcolId, profile.getAuthenticationPassword(), profile.getPrivacyPassword(), privProtocolId, profile.getUsername());
            }
            return new SnmpCredentialV1V2c(profile.getReadCommunityName(), profile.getWriteCommunityName());
        }

        // Any other requested adapter type gives null.
        return null;
    }

    @SuppressWarnings("unchecked")
    public Class[] getAdapterList() {
        return TYPES;
    }

}
