/*
 * Stand-in for AdventNet's com.adventnet.snmp.beans.TrapEvent (not served by any registry):
 * a received trap, here wrapping the snmp4j CommandResponderEvent it came in.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.SnmpPDU;

import java.util.EventObject;

import org.snmp4j.CommandResponderEvent;

public class TrapEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final transient SnmpPDU pdu;

	public TrapEvent(CommandResponderEvent event) {
		super(event.getSource());
		this.pdu = new SnmpPDU(event.getPDU(), event.getPeerAddress());
	}

	public SnmpPDU getTrapPDU() {
		return pdu;
	}
}
