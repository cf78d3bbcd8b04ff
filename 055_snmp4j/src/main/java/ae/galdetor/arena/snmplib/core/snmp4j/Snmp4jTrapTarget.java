/*
 * Sends SNMPv1 traps over UDP from an Snmp engine bound to a local transport when the target is
 * constructed. Callers set the community, host and port, then call snmpSendTrap, which builds the
 * destination address, fills a v1 trap PDU and sends it. releaseResources closes the engine.
 */
package ae.galdetor.arena.snmplib.core.snmp4j;

import ae.galdetor.arena.snmplib.core.ISnmpTarget;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpLog;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.io.IOException;

import org.eclipse.core.runtime.Assert;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Target used to send snmp traps to a remote client.
 * 
 */
public class Snmp4jTrapTarget implements ISnmpTarget {

    /**
     * Reused for every send; its address is overwritten on each snmpSendTrap, so a changed host or
     * port takes effect on the next trap.
     */
    private CommunityTarget target = new CommunityTarget();
    private Snmp snmp;
    private String host;
    private int port;

    /**
     * Creates a new trap target. The host name/ip address and port number of the client machine
     * must be set using the relevant functions before sending any trap.
     * 
     */
    public Snmp4jTrapTarget() {
        TransportMapping transport;
        try {
            transport = new DefaultUdpTransportMapping();
            snmp = new Snmp(transport);
        } catch (IOException e) {
            // If the transport cannot be opened, the target cannot send anything, so construction
            // fails with an unchecked exception.
            throw new IllegalStateException();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setCommunity(String community) {
        target.setCommunity(new OctetString(community));
    }

    /**
     * {@inheritDoc}
     */
    public void setLoadFromCompiledMibs(boolean loadFromCompiledMibs) {
    }

    /**
     * {@inheritDoc}
     */
    public void setObjectID(String objectId) {
        
    }

    /**
     * {@inheritDoc}
     */
    public void setTargetHost(String destination) {
        host = destination;
    }

    /**
     * {@inheritDoc}
     */
    public void setTargetPort(int targetPort) {
        port = targetPort;
    }

    /**
     * {@inheritDoc}
     */
    public void snmpSendTrap(SnmpOid enterprise, String source, int trapType, int specificType, ISnmpValue[] vars) {
        // The host must be set and the port must be positive, otherwise the Eclipse Assert throws
        // before anything is sent.
        Assert.isNotNull(host);
        Assert.isTrue(port > 0);
        // The address takes the form host/port; for example, port 162 on host "sink" gives
        // "sink/162".
        Address targetaddress = new UdpAddress(host + "/" + port);
        target.setAddress(targetaddress);

        PDUv1 pdu = new PDUv1();
        pdu.setType(PDUv1.V1TRAP);
        // The source string is parsed as an IP address and reported as the trap's agent address.
        pdu.setAgentAddress(new IpAddress(source));
        pdu.setEnterprise(new OID(enterprise.getOidString()));
        pdu.setGenericTrap(trapType);
        pdu.setSpecificTrap(specificType);
        if (vars != null) {
            for (ISnmpValue iSnmpValue : vars) {
                // Each value is rebuilt from its string form using its own syntax. An unsupported
                // syntax makes createVariable throw IllegalArgumentException.
                pdu.add(new VariableBinding(new OID(iSnmpValue.getOid().toString()), SnmpValueImpl
                        .createVariable(iSnmpValue.getValueType(), iSnmpValue.getValueAsString())));
            }
        }
        try {
            // A send failure is logged and swallowed, so callers get no sign of it.
            snmp.send(pdu, target);
        } catch (IOException e) {
            SnmpLog.LOG.error("Could not send snmp trap", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void releaseResources() throws IOException {
        snmp.close();
    }
}
