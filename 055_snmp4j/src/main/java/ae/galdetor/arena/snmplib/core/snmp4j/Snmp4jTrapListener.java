/*
 * Filters incoming trap messages by credential and hands the accepted ones to a callback.
 * addCredentials turns a v1/v2c credential into a community string in this listener's own set,
 * which processPdu checks for v1 traps. It turns a v3 credential into a user in the USM held by
 * the process-wide SecurityModels registry, which the trap receiver registers and all listeners
 * share. Each accepted event is stored in the callback, and the callback is run while its lock is
 * held.
 */
package ae.galdetor.arena.snmplib.core.snmp4j;

import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ITrapListener;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV1V2c;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV3;
import ae.galdetor.arena.snmplib.core.TrapListenerCallback;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

/**
 * Passive listener for snmp trap in internal snmp receivers.
 * 
 */
public class Snmp4jTrapListener implements ITrapListener, CommandResponder {

    private TrapListenerCallback callback;
    /**
     * Guarded by synchronizing on the set itself, because dispatcher threads read it while other
     * threads add or remove entries. As a set, it keeps one entry when a community is added twice,
     * and a single remove drops it.
     */
    private Set<String> communities = new HashSet<String>();

    /**
     * Creates a new trap listener with the given callback.
     * 
     * @param callback
     *            the callback to call when receiving traps.
     */
    public Snmp4jTrapListener(TrapListenerCallback callback) {
        this.callback = callback;
    }

    /**
     * {@inheritDoc}
     */
    public void processPdu(CommandResponderEvent event) {
        if (shouldProcess(event)) {
            // Locking the callback keeps setTrap and run paired when several dispatcher threads
            // deliver traps at once, so a run never sees another thread's trap.
            synchronized (callback) {
                callback.setTrap(event);
                callback.run();
            }
        }
        // The event is marked processed even when it was filtered out, and SNMP4J then stops
        // offering it to the remaining command responders.
        event.setProcessed(true);
    }

    private boolean shouldProcess(CommandResponderEvent event) {
        PDU pdu = event.getPDU();
        // Only v1 trap PDUs are filtered. Any PDU that is not a PDUv1 is accepted here without a
        // community check.
        if (pdu instanceof PDUv1) {
            byte[] name = event.getSecurityName();
            synchronized (communities) {
                for (Iterator iterator = communities.iterator(); iterator.hasNext();) {
                    String community = (String) iterator.next();
                    // For v1 the security name carries the community, which is compared byte for
                    // byte with each stored community encoded in the platform default charset. An
                    // empty set rejects every v1 trap. For example, a stored "public" matches a
                    // trap sent with "public" but not one sent with "Public".
                    if (Arrays.equals(name, community.getBytes())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public void addCredentials(ISnmpCredential credential) {
        // A v1, v2 or v1/v2c credential is stored as a community. Every other code is added as a
        // USM user.
        switch (credential.getSnmpVersion()) {
        case ISnmpHelper.V1:
        case ISnmpHelper.V2:
        case ISnmpHelper.V1V2C: {
            // The cast requires that these version codes come with an SnmpCredentialV1V2c,
            // otherwise a ClassCastException is thrown. Only the read-only community is kept.
            SnmpCredentialV1V2c cred = (SnmpCredentialV1V2c) credential;
            synchronized (communities) {
                communities.add(cred.getReadOnlyCommunity());
            }
            break;
        }
        default:
            SnmpCredentialV3 credV3 = (SnmpCredentialV3) credential;
            OctetString authPass = null;
            OctetString privPass = null;
            OID authProtocol = null;
            OID privProtocol = null;
            // A null password stays null and is passed to UsmUser that way.
            if (credV3.getAuthenticationPassword() != null) {
                authPass = new OctetString(credV3.getAuthenticationPassword());
            }
            if (credV3.getPrivacyPassword() != null) {
                privPass = new OctetString(credV3.getPrivacyPassword());
            }
            // Codes other than AUTH_MD5 and AUTH_SHA leave the protocol null. The same holds for the
            // privacy switch below with PRIV_AES128 and PRIV_DES.
            switch (credV3.getAuthProtocol()) {
            case SnmpCredentialV3.AUTH_MD5:
                authProtocol = AuthMD5.ID;
                break;
            case SnmpCredentialV3.AUTH_SHA:
                authProtocol = AuthSHA.ID;
                break;
            }
            switch (credV3.getPrivacyProtocol()) {
            case SnmpCredentialV3.PRIV_AES128:
                privProtocol = PrivAES128.ID;
                break;
            case SnmpCredentialV3.PRIV_DES:
                privProtocol = PrivDES.ID;
                break;
            }
            // A null username becomes an empty security name. removeCredentials maps null the same
            // way, so both calls address the same user.
            OctetString securityName = new OctetString(credV3.getUsername() == null ? "" : credV3.getUsername());
            ((USM) SecurityModels.getInstance().getSecurityModel(new Integer32(SecurityModel.SECURITY_MODEL_USM))).addUser(securityName, new UsmUser(
                    securityName, authProtocol, authPass, privProtocol, privPass));
            break;
        }
    }

    /**
     * {@inheritDoc}
     */
    public void removeCredentials(ISnmpCredential credential) {
        switch (credential.getSnmpVersion()) {
        case ISnmpHelper.V1:
        case ISnmpHelper.V2:
        case ISnmpHelper.V1V2C:
            synchronized (communities) {
                communities.remove(((SnmpCredentialV1V2c) credential).getReadOnlyCommunity());
            }
            break;
        default:
            // The USM is shared by every listener, so removing a v3 user here removes it for all
            // of them, unlike communities, which each listener keeps for itself.
            String userName = ((SnmpCredentialV3) credential).getUsername();
            ((USM) SecurityModels.getInstance().getSecurityModel(new Integer32(SecurityModel.SECURITY_MODEL_USM))).removeUser(null, new OctetString(
                    userName == null ? "" : userName));
            break;

        }
    }

}
