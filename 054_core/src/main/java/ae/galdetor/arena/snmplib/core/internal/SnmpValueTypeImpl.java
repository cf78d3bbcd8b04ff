package ae.galdetor.arena.snmplib.core.internal;

import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.ISnmpValueType;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.CannotCovertStringToSnmpValueException;
import ae.galdetor.arena.snmplib.exception.SnmpException;

/**
 * An object type whose values the element factory makes.
 */
public class SnmpValueTypeImpl implements ISnmpValueType {

	private final SnmpOid oid;
	private final byte type;

	public SnmpValueTypeImpl(SnmpOid oid, byte type) {
		this.oid = oid;
		this.type = type;
	}

	public SnmpOid getOid() {
		return oid;
	}

	public byte getValueType() {
		return type;
	}

	public ISnmpValue createValue(Object value) throws SnmpException {
		return SnmpElementFactory.getInstance().createSnmpValue(oid, type, value);
	}

	public ISnmpValue createValue(String value) throws CannotCovertStringToSnmpValueException {
		return SnmpElementFactory.getInstance().createSnmpValue(oid, type, value);
	}

	public ISnmpValue createValue(String index, Object value) throws SnmpException {
		return SnmpElementFactory.getInstance().createSnmpValue(instance(index), type, value);
	}

	public ISnmpValue createValue(String index, String value) throws CannotCovertStringToSnmpValueException {
		return SnmpElementFactory.getInstance().createSnmpValue(instance(index), type, value);
	}

	public ISnmpValue createValue(int index, Object value) throws SnmpException {
		return createValue(String.valueOf(index), value);
	}

	private SnmpOid instance(String index) {
		return new SnmpOid(oid.getOidString() + (index.startsWith(".") ? "" : ".") + index);
	}

	public String toString() {
		return oid + " (syntax " + type + ")";
	}
}
