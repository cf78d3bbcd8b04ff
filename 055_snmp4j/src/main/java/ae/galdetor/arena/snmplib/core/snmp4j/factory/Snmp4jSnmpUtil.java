package ae.galdetor.arena.snmplib.core.snmp4j.factory;

import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.core.SnmpUtil;
import ae.galdetor.arena.snmplib.core.mib.IMibOperations;
import ae.galdetor.arena.snmplib.core.snmp4j.SnmpValueImpl;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

public class Snmp4jSnmpUtil extends SnmpUtil {

    @Override
    public boolean isChildNode(SnmpOid parent, SnmpOid child) {
	return ae.galdetor.arena.snmplib.core.snmp4j.SnmpUtil.instance.isChildNode(parent, child);
    }

    @Override
    public boolean isBeforeNode(SnmpOid beforeOid, SnmpOid afterOid) {
	return ae.galdetor.arena.snmplib.core.snmp4j.SnmpUtil.instance.isBeforeNode(beforeOid, afterOid);
    }

    public boolean loadMibFile(IFile mibFile) throws FileNotFoundException, IOException {
	// TODO not implemented
	return false;
    }

    /**
     * @see SnmpUtil#translateSnmpValue(ISnmpValue, IFile)
     */
    @Override
    public String translateSnmpValue(ISnmpValue value, IFile mibFile) throws FileNotFoundException, IOException {
	// TODO not implemented
	return null;
    }

    public IMibOperations getMibOperations() {
	// TODO not implemented
	return null;
    }

    /**
     * @see SnmpUtil#translateSnmpValue(ISnmpValue)
     */
    @Override
    public String translateSnmpValue(ISnmpValue value) {
	// The value must be a SnmpValueImpl. Unlike the Variable overload, this one returns null for
	// anything that is not an OctetString.
	SnmpValueImpl valueImp = (SnmpValueImpl) value;
	if (valueImp.getVariableBinding().getVariable() instanceof OctetString) {
	    return translateOctetString(valueImp.getVariableBinding().getVariable());
	}
	return null;
    }

    public String translateSnmpValue(Variable variable) {
	if (variable instanceof OctetString) {
	    return translateOctetString(variable);
	}
	return variable.toString();
    }

    @Override
    public String translateOid(SnmpOid oid) {
	// not implemented yet
	return oid.getOidString();
    }

    /**
     * Translates an OCTET STRING to a human readable string. Hex strings ending in ":00" (other than 17 characters
     * long) have their trailing "00" pairs removed and are decoded to text; four-part hex strings are converted to
     * dotted IP addresses. Anything else is returned unchanged.
     */
    private String translateOctetString(Variable variable) {

	String value = variable.toString();
	// Seventeen characters is six colon-separated octets, such as "0a:0b:0c:0d:0e:00". These stay
	// as hex even when the last octet is 00.
	if (value.endsWith(":00") && value.length() != 17 && !((OctetString) variable).isPrintable()) {
	    value = removeTrailingNull(value);
	    // For example, "41:42:00:00" is trimmed to "41:42" and decoded to "AB".
	    return OctetString.fromHexString(value).toString();

	}
	String[] ipData = value.split(":");
	if (ipData.length == 4) {// this could be IP
	    Object result = transformIP(value);
	    if (result instanceof String) {// it is IP
		return (String) result;
	    }
	}
	return value;
    }

    /**
     * remove trailing ":00" from a HEX string
     */
    private String removeTrailingNull(String value) {
	String[] arr = value.split(":");
	// find the rightmost index whose value isn't "00"
	int index = 0;
	// The loop never checks index 0, so the first octet is always kept. An all-"00" string reduces
	// to "00".
	for (int i = arr.length - 1; i > 0; i--) {
	    if (!"00".equals(arr[i])) {
		index = i;
		break;
	    }
	}
	// translate back to hex string
	StringBuilder sb = new StringBuilder();
	for (int i = 0; i <= index; i++) {
	    sb.append(arr[i]);
	    if (i != index)
		sb.append(':');
	}

	return sb.toString();
    }

    /**
     * convert hex string to IP
     * 
     * @return the dotted IP string, or <code>false</code> if a part isn't valid hex
     */
    private Object transformIP(String address) {
	String result = "";
	String[] addressData = address.split(":");
	try {
	    for (int i = 0; i < addressData.length; i++) {
		// A part that is not valid hex throws here, and the catch turns that into false.
		int value = Integer.parseInt(addressData[i], 16);
		result += i == addressData.length - 1 ? value : value + ".";
	    }
	    return result;
	} catch (Exception e) {
	    return false;
	}
    }
}
