/*
 * Stand-in for AdventNet's com.adventnet.snmp.snmp2.SnmpOID (not served by any registry), handing
 * on to an snmp4j OID. The value is the dotted form with a leading dot, as AdventNet prints it.
 */
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.OID;

public class SnmpOID extends SnmpVar {

	private static final long serialVersionUID = 1L;

	public SnmpOID(OID oid) {
		super(oid);
	}

	public Object getVarObject() {
		return toString();
	}

	@Override
	public String toString() {
		return "." + variable.toString();
	}
}
