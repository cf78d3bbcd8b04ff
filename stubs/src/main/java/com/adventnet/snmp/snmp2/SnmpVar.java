/*
 * Stand-in for AdventNet's com.adventnet.snmp.snmp2.SnmpVar (not served by any registry), handing
 * on to an snmp4j Variable.
 */
package com.adventnet.snmp.snmp2;

import java.io.Serializable;

import org.snmp4j.smi.Variable;

public class SnmpVar implements Serializable {

	private static final long serialVersionUID = 1L;

	protected final Variable variable;

	public SnmpVar(Variable variable) {
		this.variable = variable;
	}

	@Override
	public String toString() {
		return variable.toString();
	}
}
