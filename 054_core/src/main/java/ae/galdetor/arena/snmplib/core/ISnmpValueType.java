package ae.galdetor.arena.snmplib.core;

import ae.galdetor.arena.snmplib.exception.CannotCovertStringToSnmpValueException;
import ae.galdetor.arena.snmplib.exception.SnmpException;

/**
 * An snmp object type: its oid and its SMI syntax (2 INTEGER, 4 OCTET STRING, 6 OID, 64 IpAddress,
 * 65 Counter32, 66 Gauge32, 67 TimeTicks, 68 Opaque, 70 Counter64), which makes values of that type
 * for the object or one of its instances.
 */
public interface ISnmpValueType {

	SnmpOid getOid();

	byte getValueType();

	/** @return a value of this type on the object's oid */
	ISnmpValue createValue(Object value) throws SnmpException;

	ISnmpValue createValue(String value) throws CannotCovertStringToSnmpValueException;

	/** @return a value of this type on the instance oid + "." + index */
	ISnmpValue createValue(String index, Object value) throws SnmpException;

	ISnmpValue createValue(String index, String value) throws CannotCovertStringToSnmpValueException;

	ISnmpValue createValue(int index, Object value) throws SnmpException;
}
