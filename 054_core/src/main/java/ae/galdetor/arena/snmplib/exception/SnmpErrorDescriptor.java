package ae.galdetor.arena.snmplib.exception;

import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.io.Serializable;

/**
 * Describes an snmp error: the oid it happened on (may be null), the snmp error status (22 for a
 * time out) and the 1-based index of the failing variable binding (-1 or 0 when none is pointed at).
 */
public class SnmpErrorDescriptor implements Serializable {

	private static final long serialVersionUID = 1L;

	private final SnmpOid oid;
	private final byte snmpErrorCode;
	private final int index;

	public SnmpErrorDescriptor(SnmpOid oid, byte snmpErrorCode) {
		this(oid, snmpErrorCode, -1);
	}

	public SnmpErrorDescriptor(SnmpOid oid, byte snmpErrorCode, int index) {
		this.oid = oid;
		this.snmpErrorCode = snmpErrorCode;
		this.index = index;
	}

	public SnmpOid getOid() {
		return oid;
	}

	public byte getSnmpErrorCode() {
		return snmpErrorCode;
	}

	public int getIndex() {
		return index;
	}

	public String toString() {
		return "snmp error " + snmpErrorCode + " at index " + index + " oid " + oid;
	}
}
