/*
 * Base class for the SNMP operation handlers, giving them the shared DDE log and static helpers
 * that turn string OIDs, type names and values into the SNMP library's objects. convertType maps a
 * type name to a one-byte tag and convertTypes does this for a whole array. buildValues pairs each
 * OID with its tag and value through SnmpElementFactory.
 */
package ae.galdetor.arena.server.dde.snmpoperation;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import org.apache.commons.logging.Log;

public abstract class SnmpHandler implements IDeviceConfig {
	protected static final Log log = DDELog.LOG;

	/**
	 * Wraps each string in a SnmpOid, keeping the input order.
	 */
	public static SnmpOid [] buildOids(String [] oids){
		SnmpOid [] snmpOids = new SnmpOid[oids.length];
		for(int i = 0; i < oids.length; i++)
			snmpOids[i] = new SnmpOid(oids[i]);
		return snmpOids;
	}

	public static byte []  convertTypes(String [] types) throws ArenaException
	{

		byte [] typeArray = new byte[types.length];
		for(int i = 0; i < types.length; i++){
			typeArray[i] = convertType(types[i]);
		}

		// An empty input gives null, not an empty array.
		if(typeArray.length == 0){
			return null;
		}

		return typeArray;
	}

	/**
	 * Names match case-insensitively, and GAUGE and UNSIGNED32 share tag 66; STRING's 4 is the tag
	 * SnmpGetHandler checks for text replies. An unknown name throws ArenaException, while a null
	 * name fails with NullPointerException on the first comparison.
	 */
	public static byte convertType(String type) throws ArenaException
	{
		/**
		 *  possible data types for the arguments
		 */
		if(type.equalsIgnoreCase("INTEGER")){
			return 2;
		} else if(type.equalsIgnoreCase("STRING"))
		{
			return 4;
		} else if(type.equalsIgnoreCase("GAUGE"))
		{
			return 66;
		}
		else if(type.equalsIgnoreCase("TIMETICKS"))
		{
			return 67;
		}
		else if(type.equalsIgnoreCase("OPAQUE"))
		{
			return 68;
		}
		else if(type.equalsIgnoreCase("IPADDRESS"))
		{
			return 64;
		}
		else if(type.equalsIgnoreCase("COUNTER"))
		{
			return 65;
		}
		else if(type.equalsIgnoreCase("OID"))
		{
			return 6;
		}
		else if(type.equalsIgnoreCase("UNSIGNED32"))
		{
			return 66;
		}
		else {
			throw new ArenaException("Unknown oid data type");
		}
	}

	public static ISnmpValue[] buildValues(String[] oids, byte [] types, Object [] values) throws ArenaException{

		Assert.isNotNull(oids, "Failed to build Snmp Values: oids are null");
		Assert.isNotNull(types, "Failed to build Snmp Values: types are null");
		Assert.isNotNull(values, "Failed to build Snmp Values: values are null");

		// oids, types and values are parallel arrays: element i of each forms the i-th ISnmpValue.
		Assert.isLegal(oids.length == types.length && oids.length == values.length, 
				"Invalid input to build snmp values: lengths are not equal");

		ISnmpValue [] snmpValues = new ISnmpValue[oids.length];
		for(int i = 0; i < oids.length; i++){
			try {
				snmpValues[i] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(oids[i]) , types[i], values[i]);
			} catch (SnmpException e) {
				// The first value the factory rejects aborts the whole build, so no partial array
				// is returned.
				throw new ArenaException("Failed to build snmp value", e);
			}
		}

		return snmpValues;

	}

	/**
	 * Works like the String overload but takes ready-built SnmpOid objects, so no SnmpOid is
	 * created here.
	 */
	public static ISnmpValue[] buildValues(SnmpOid[] oids, byte[] types, Object[] values) throws ArenaException {

		Assert.isNotNull(oids, "Failed to build Snmp Values: oids are null");
		Assert.isNotNull(types, "Failed to build Snmp Values: types are null");
		Assert.isNotNull(values, "Failed to build Snmp Values: values are null");
		Assert.isLegal(oids.length == types.length && oids.length == values.length, 
				"Invalid input to build snmp values: lengths are not equal");

		ISnmpValue [] snmpValues = new ISnmpValue[oids.length];
		for(int i = 0; i < oids.length; i++){
			try {
				snmpValues[i] = SnmpElementFactory.getInstance().createSnmpValue(oids[i], types[i], values[i]);
			} catch (SnmpException e) {
				throw new ArenaException("Failed to build snmp value", e);
			}
		}

		return snmpValues;
	}
}
