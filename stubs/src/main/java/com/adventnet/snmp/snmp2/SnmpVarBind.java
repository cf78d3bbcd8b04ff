/*
 * Stand-in for AdventNet's com.adventnet.snmp.snmp2.SnmpVarBind (not served by any registry),
 * handing on to an snmp4j VariableBinding.
 */
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class SnmpVarBind {

	private final VariableBinding binding;

	public SnmpVarBind(VariableBinding binding) {
		this.binding = binding;
	}

	public SnmpOID getObjectID() {
		return new SnmpOID(binding.getOid());
	}

	public SnmpVar getVariable() {
		if (binding.getVariable() instanceof OID)
			return new SnmpOID((OID) binding.getVariable());
		return new SnmpVar(binding.getVariable());
	}
}
