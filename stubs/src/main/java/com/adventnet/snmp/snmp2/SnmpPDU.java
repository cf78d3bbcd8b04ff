/*
 * Stand-in for AdventNet's com.adventnet.snmp.snmp2.SnmpPDU (not served by any registry), handing
 * on to an snmp4j PDU. Versions as AdventNet numbers them: 0 for v1, 1 for v2c, 3 for v3.
 */
package com.adventnet.snmp.snmp2;

import java.util.Vector;

import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.ScopedPDU;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.TransportIpAddress;
import org.snmp4j.smi.VariableBinding;

public class SnmpPDU {

	private static final OID TRAP_OID = new OID("1.3.6.1.6.3.1.1.4.1.0");

	private final PDU pdu;
	private final Address peer;
	private final Vector<SnmpVarBind> bindings = new Vector<SnmpVarBind>();

	public SnmpPDU(PDU pdu, Address peer) {
		this.pdu = pdu;
		this.peer = peer;
		for (VariableBinding vb : pdu.getVariableBindings()) {
			bindings.add(new SnmpVarBind(vb));
		}
	}

	public int getVersion() {
		if (pdu instanceof PDUv1)
			return 0;
		return pdu instanceof ScopedPDU ? 3 : 1;
	}

	public Object getProtocolOptions() {
		String host = null;
		if (peer instanceof TransportIpAddress)
			host = ((TransportIpAddress) peer).getInetAddress().getHostAddress();
		return new UDPProtocolOptions(host);
	}

	public Vector<SnmpVarBind> getVariableBindings() {
		return bindings;
	}

	/** The snmpTrapOID.0 value of a v2c trap, or null. */
	public SnmpOID getTrapOID() {
		org.snmp4j.smi.Variable v = pdu.getVariable(TRAP_OID);
		return v instanceof OID ? new SnmpOID((OID) v) : null;
	}

	public SnmpOID getEnterprise() {
		return pdu instanceof PDUv1 ? new SnmpOID(((PDUv1) pdu).getEnterprise()) : null;
	}

	public int getSpecificType() {
		return pdu instanceof PDUv1 ? ((PDUv1) pdu).getSpecificTrap() : 0;
	}

	public int getTrapType() {
		return pdu instanceof PDUv1 ? ((PDUv1) pdu).getGenericTrap() : 0;
	}

	public String getAgentAddress() {
		if (pdu instanceof PDUv1) {
			IpAddress a = ((PDUv1) pdu).getAgentAddress();
			return a == null ? null : a.toString();
		}
		return null;
	}
}
