package ae.galdetor.arena.snmplib.core;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;

/**
 * One variable binding: the instance oid, its syntax and value. A value whose error code is not 0
 * (e.g. noSuchObject) carries no usable value.
 */
public interface ISnmpValue extends ISnmpValueType, IAdaptable, Serializable {

	/**
	 * @return Integer for INTEGER/Counter32/Gauge32, Long for Counter64/TimeTicks, String for OID
	 *         (dotted with a leading dot), IpAddressV4 for IpAddress, byte[] for OCTET STRING, null
	 *         for NULL, the text otherwise
	 */
	Object getValue();

	void setValue(Object value);

	void setValue(String value);

	String getValueAsString();

	byte[] toBytes();

	byte getErrorCode();

	String translate();

	String translate(IFile mib) throws FileNotFoundException, IOException;

	/** @return the translated instance oid */
	String getInstance();
}
