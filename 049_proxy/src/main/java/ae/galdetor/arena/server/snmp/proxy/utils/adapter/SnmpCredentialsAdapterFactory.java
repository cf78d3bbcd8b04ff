package ae.galdetor.arena.server.snmp.proxy.utils.adapter;

import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV1V2c;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV3;

import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Adapts an SnmpProfile to ISnmpCredential.
 */
public class SnmpCredentialsAdapterFactory implements IAdapterFactory {

    @SuppressWarnings("unchecked")
    private static Class<?>[] TYPES = { ISnmpCredential.class };

    @SuppressWarnings("unchecked")
    public Object getAdapter(Object adaptableObject, Class adapterType) {
        // check the type
        if (ISnmpCredential.class.equals(adapterType)) {
            // adaptableObject must be an SnmpProfile, or this cast throws.
            SnmpProfile profile = (SnmpProfile) adaptableObject;
            // The version match ignores case; any other version gets v1/v2c credentials.
            if (profile.getVersion().equalsIgnoreCase("V3")) {
                // null maps to 20, exactly "HMAC-MD5" to 21, and any other name to 22.
                int authProcolId = (profile.getAuthenticationProtocol() == null) ? 20 : profile.getAuthenticationProtocol().equals("HMAC-MD5") ? 21 : 22;
                // null maps to 51, exactly "CBC-DES" to 50, and any other name to 49.
                int privProtocolId = (profile.getPrivacyProtocol() == null) ? 51 : profile.getPrivacyProtocol().equals("CBC-DES") ? 50 : 49;
                return new SnmpCredentialV3(authProcolId, profile.getAuthenticationPassword(), profile.getPrivacyPassword(), privProtocolId, profile.getUsername());
            }
            return new SnmpCredentialV1V2c(profile.getReadCommunityName(), profile.getWriteCommunityName());
        }

        // Any other adapter type gets null.
        return null;
    }

    @SuppressWarnings("unchecked")
    public Class[] getAdapterList() {
        return TYPES;
    }

}
