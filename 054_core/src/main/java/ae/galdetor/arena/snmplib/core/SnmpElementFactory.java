package ae.galdetor.arena.snmplib.core;

import ae.galdetor.arena.core.IpAddress;
import ae.galdetor.arena.snmplib.core.internal.SnmpRowImpl;
import ae.galdetor.arena.snmplib.core.internal.SnmpValueTypeImpl;
import ae.galdetor.arena.snmplib.exception.CannotCovertStringToSnmpValueException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

/**
 * Creates the objects of the snmp library in use: helpers, values, trap targets, receivers and
 * listeners. The library is the one registered on the extension point
 * ae.galdetor.arena.snmplib.core.library (attribute elementFactory), snmp4j where none is.
 */
public abstract class SnmpElementFactory {

	public static final String LIBRARY_POINT = "ae.galdetor.arena.snmplib.core.library";

	private static SnmpElementFactory instance;

	public static synchronized SnmpElementFactory getInstance() {
		if (instance == null)
			instance = (SnmpElementFactory) createLibraryObject("elementFactory",
					"ae.galdetor.arena.snmplib.core.snmp4j.factory.Snmp4jElementFactory");
		return instance;
	}

	/**
	 * @return a new object of the class that attribute names on the library extension, else of
	 *         defaultClass
	 */
	static Object createLibraryObject(String attribute, String defaultClass) {
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		try {
			if (registry != null) {
				for (IConfigurationElement element : registry.getConfigurationElementsFor(LIBRARY_POINT)) {
					if (element.getAttribute(attribute) != null)
						return element.createExecutableExtension(attribute);
				}
			}
			return Class.forName(defaultClass).getDeclaredConstructor().newInstance();
		} catch (CoreException | ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create the snmp library's " + attribute, e);
		}
	}

	public abstract ISnmpHelper createSnmpHelper(IpAddress ip, ISnmpCredential credential);

	public abstract ISnmpHelper createSnmpHelper(String ip, ISnmpCredential credential);

	/**
	 * @param type SMI syntax, see ISnmpValueType
	 */
	public abstract ISnmpValue createSnmpValue(SnmpOid oid, byte type, String value)
			throws CannotCovertStringToSnmpValueException;

	public abstract ISnmpValue createSnmpValue(SnmpOid oid, byte type, Object value)
			throws CannotCovertStringToSnmpValueException;

	/** @return a value of this type with an empty value, or null if the type has none */
	public abstract ISnmpValue createVariable(String oid, byte type);

	public abstract ISnmpTarget createSnmpTarget();

	public abstract ISnmpTrapReceiver createSnmpTrapReceiver();

	public abstract ITrapListener createTrapListener(TrapListenerCallback callback);

	public SnmpOid createSnmpOid(String oid) {
		return new SnmpOid(oid);
	}

	public SnmpOid createSnmpOid(int[] oid) {
		return new SnmpOid(oid);
	}

	/** @return an empty row of the columns columnIndexes of the table entry rootOid */
	public ISnmpRow createSnmpRow(SnmpOid rootOid, int[] columnIndexes) {
		return new SnmpRowImpl(rootOid.getOidString(), columnIndexes);
	}

	public ISnmpValueType createSnmpValueType(SnmpOid oid, byte type) {
		return new SnmpValueTypeImpl(oid, type);
	}
}
