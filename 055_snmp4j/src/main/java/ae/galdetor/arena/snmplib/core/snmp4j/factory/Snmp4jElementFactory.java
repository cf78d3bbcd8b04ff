/*
 * Builds the SNMP4J-backed versions of the library's SNMP objects: helpers bound to an address and
 * credential, values wrapping a variable binding, trap targets, trap listeners and the trap
 * receiver. String values go through createSnmpValue(SnmpOid, byte, String), which rejects null,
 * builds a binding from the OID string and lets SnmpValueImpl convert the text by type. Byte-array
 * values start from an empty-string variable of that type and then have the bytes set on the
 * wrapper.
 */
package ae.galdetor.arena.snmplib.core.snmp4j.factory;

import ae.galdetor.arena.core.IpAddress;
import ae.galdetor.arena.core.IpAddressFactory;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpTarget;
import ae.galdetor.arena.snmplib.core.ISnmpTrapReceiver;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.ITrapListener;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.core.TrapListenerCallback;
import ae.galdetor.arena.snmplib.core.snmp4j.Snmp4JTrapReceiver;
import ae.galdetor.arena.snmplib.core.snmp4j.Snmp4jTrapListener;
import ae.galdetor.arena.snmplib.core.snmp4j.Snmp4jTrapTarget;
import ae.galdetor.arena.snmplib.core.snmp4j.SnmpHelperImpl;
import ae.galdetor.arena.snmplib.core.snmp4j.SnmpValueImpl;
import ae.galdetor.arena.snmplib.exception.CannotCovertStringToSnmpValueException;

import org.eclipse.core.runtime.Assert;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class Snmp4jElementFactory extends SnmpElementFactory {

	public ISnmpHelper createSnmpHelper(IpAddress ip, ISnmpCredential credential) {
		return new SnmpHelperImpl(ip, credential);
	}

	/**
	 * @see #createSnmpHelper(IpAddress, ISnmpCredential)
	 */
	public ISnmpHelper createSnmpHelper(String ip, ISnmpCredential credential) {
		// The text address is parsed by IpAddressFactory first, so both overloads end in the same
		// SnmpHelperImpl constructor.
		return createSnmpHelper(IpAddressFactory.parseIpAddress(ip), credential);
	}

	@Override
	public ISnmpValue createSnmpValue(SnmpOid oid, byte type, String value) throws CannotCovertStringToSnmpValueException {
		// Eclipse Assert throws here on null, before any OID or binding is built.
		assertValue(value);
		VariableBinding vb = new VariableBinding(new OID(oid.getOidString()));
		Variable var = SnmpValueImpl.createVariable(type, value);
		vb.setVariable(var);
		return new SnmpValueImpl(oid, vb);
	}

	private static void assertValue(Object value) {
		Assert.isNotNull(value, "the value shouldn't be null");
	}

	public ISnmpValue createSnmpValue(SnmpOid oid, byte type, Object value) throws CannotCovertStringToSnmpValueException {
		if (value instanceof byte[]) {
			VariableBinding vb = new VariableBinding(new OID(oid.getOidString()));
			// The empty string only fixes the variable's type; the raw bytes are applied
			// afterwards through setValue.
			Variable var = SnmpValueImpl.createVariable(type, "");
			vb.setVariable(var);
			ISnmpValue snmpValue = new SnmpValueImpl(oid, vb);
			snmpValue.setValue(value);
			return snmpValue;
		} else {
			// no special handling for other types
			return createSnmpValue(oid, type, value.toString());
		}
	}

	public ISnmpTarget createSnmpTarget() {
		return new Snmp4jTrapTarget();
	}

	public synchronized ISnmpTrapReceiver createSnmpTrapReceiver() {
		// Hands out whatever Snmp4JTrapReceiver.getInstance returns instead of constructing a
		// receiver, with the call synchronized on this factory.
		return Snmp4JTrapReceiver.getInstance();
	}

	public ISnmpValue createVariable(String oid, byte type) {
		ISnmpValue value = null;
		try {
			// Asks for an empty-string value of the given type; when that text cannot be
			// converted, the caller gets null instead of the exception.
			value = createSnmpValue(new SnmpOid(oid), type, "");
		} catch (CannotCovertStringToSnmpValueException e) {
			value = null;
		}
		return value;
	}

	public ITrapListener createTrapListener(TrapListenerCallback runnable) {
		return new Snmp4jTrapListener(runnable);
	}

}
