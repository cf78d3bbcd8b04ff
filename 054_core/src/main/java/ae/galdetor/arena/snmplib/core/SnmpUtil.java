package ae.galdetor.arena.snmplib.core;

import ae.galdetor.arena.snmplib.core.mib.IMibOperations;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;

/**
 * Oid and value helpers of the snmp library in use (see SnmpElementFactory for how it is chosen;
 * attribute snmpUtil of the library extension).
 */
public abstract class SnmpUtil {

	private static SnmpUtil instance;

	public static synchronized SnmpUtil getInstance() {
		if (instance == null)
			instance = (SnmpUtil) SnmpElementFactory.createLibraryObject("snmpUtil",
					"ae.galdetor.arena.snmplib.core.snmp4j.factory.Snmp4jSnmpUtil");
		return instance;
	}

	/** @return true if child lies below parent */
	public abstract boolean isChildNode(SnmpOid parent, SnmpOid child);

	/** @return true if no part of beforeOid is greater than the matching part of afterOid */
	public abstract boolean isBeforeNode(SnmpOid beforeOid, SnmpOid afterOid);

	public abstract boolean loadMibFile(IFile mibFile) throws FileNotFoundException, IOException;

	public abstract String translateSnmpValue(ISnmpValue value);

	public abstract String translateSnmpValue(ISnmpValue value, IFile mibFile) throws FileNotFoundException, IOException;

	public abstract String translateOid(SnmpOid oid);

	public abstract IMibOperations getMibOperations();

	/**
	 * @param value hex octets separated by separator, optionally quoted, e.g. "'00:1a:2b'"
	 * @return the octets
	 */
	public byte[] parseHexValue(String value, char separator) {
		String hex = value.trim();
		if (hex.startsWith("'") && hex.endsWith("'") && hex.length() > 1)
			hex = hex.substring(1, hex.length() - 1);
		if (hex.length() == 0)
			return new byte[0];
		String[] parts = hex.split(java.util.regex.Pattern.quote(String.valueOf(separator)));
		byte[] result = new byte[parts.length];
		for (int i = 0; i < parts.length; i++) {
			result[i] = (byte) Integer.parseInt(parts[i].trim(), 16);
		}
		return result;
	}

	/** @return the UTF-8 bytes of the text */
	public byte[] convertToBytes(char[] chars) {
		return new String(chars).getBytes(StandardCharsets.UTF_8);
	}
}
