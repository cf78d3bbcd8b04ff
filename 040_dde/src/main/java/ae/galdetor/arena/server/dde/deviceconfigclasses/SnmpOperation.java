/*
 * Runs one SNMP get, walk or set for each property named in an action and returns a map from
 * property name to result. The "properties" arg gives the names. When "translate" is true, each
 * name is looked up in the commands map to find its OID, and an "instance" arg, if present, is
 * appended to each OID. The "snmp" arg chooses one operation for all properties.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SnmpOperation implements IDeviceConfig {

	public static final int SNMP_GET = 1;
	public static final int SNMP_WALK = 10;
	public static final int SNMP_SET = 2;
	

	@Override
	public Object run(String ipAddress, String sysObjId, Action action,	Map<String, String> commands) throws ArenaException {
		
		String[] properties = (String[]) action.getArgs().get("properties");
		Map<String, String> propertyOidMap = new HashMap<String, String>();
		String translate = action.getArg("translate");
		// Boolean.parseBoolean returns true only for "true" in any letter case, so any other text
		// means no translation.
		boolean doTranslate = (translate != null) && Boolean.parseBoolean(translate);
		String instance = action.getArg(DDEConstants.INSTANCE);
		
		// First, get the OID for each property if we are translating.
		for (int i=0; i<properties.length; i++) {
			String oid;
			if (doTranslate) {
				// A property with no entry in commands is used as its own OID. Example: with
				// translate on, instance "3" and commands mapping "x" to ".1.5", property "x"
				// queries ".1.5.3".
				oid = commands.containsKey(properties[i]) ? commands.get(properties[i]).toString() : properties[i];
			} else {
				oid = properties[i];
			}
			
			if (null != instance) {
				oid = new StringBuilder(String.valueOf(oid)).append(".").append(instance).toString();
			}

			// Keys stay the plain property names, so the returned map is keyed without the
			// instance, and duplicate names collapse to one entry.
			propertyOidMap.put(properties[i], oid);
		}
		// Now, append the instance to the property names if any:
		if (instance != null) {
			for (int i=0; i<properties.length; i++) {
				properties[i] = new StringBuilder(String.valueOf(properties[i])).append(".").append(instance).toString();
			}		 
		}
		
		Map<String, Object> values = new HashMap<String, Object>();
		ISnmpHelper snmp = SnmpHelper.createHelper(ipAddress);
		
		// Finally, perform the SNMP operation.
		String op = action.getArg("snmp");
		// Null or "snmpGet" selects get, "snmpWalk" selects walk, and any other value falls
		// through to set.
		int operation = (op == null || op.equals("snmpGet")) ? SNMP_GET : (op.equals("snmpWalk") ? SNMP_WALK : SNMP_SET);
		
		// Properties are processed in HashMap order, not in the order they were given.
		for (Map.Entry<String, String> propertyOidEntry : propertyOidMap.entrySet()) {
			
			switch (operation) {
			case SNMP_GET:
				try {
					ISnmpValue  [] sValues = snmp.get(new SnmpOid[]{new SnmpOid(propertyOidEntry.getValue())});
					String value = null;
					if (sValues != null && sValues.length == 1) {
						// Byte-array values are rendered through translate(), others through their
						// string form. A reply that is null or not exactly one value stores null
						// under the key.
						value = (sValues[0].getValue() instanceof byte[]) ? sValues[0].translate() : sValues[0].getValueAsString();
					}
					values.put(propertyOidEntry.getKey(), value);
				} catch (SnmpException se) {
					// A failed get is logged and leaves no entry for that property.
					DDELog.LOG.error("Snmp get operation failed for oid: " + propertyOidEntry.getKey(), se); 
				}
				break;
			case SNMP_WALK:
				try {
					ISnmpPageIterator pages = snmp.getColumnInTable(new SnmpOid(propertyOidEntry.getValue()));
					Map<String, String> result = new LinkedHashMap<String, String> ();
					// Each walked value is keyed by its full OID string in page order. A walk that
					// yields no pages leaves no entry for the property.
					while(pages != null && pages.hasNext()) {
						List<ISnmpValue> snmpValues = pages.next().getSnmpValues();
						for (ISnmpValue value : snmpValues) {
							result.put(value.getOid().getOidString(), value.getValue().toString());
						}
						// Every page adds to the one map under the key, so the entry holds the
						// values of all pages.
						values.put(propertyOidEntry.getKey(), result);
					}
				} catch (Exception e) {
					DDELog.LOG.error("Snmp walk operation failed for oid: " + propertyOidEntry.getKey(), e);
				}
				break;
			case SNMP_SET:
				try {
					snmp.set(SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(propertyOidEntry.getValue()), (byte) 4, "value"));
					values.put(propertyOidEntry.getKey(), true);
				} catch (Exception e) {
					DDELog.LOG.error("Snmp set operation failed! Under construction");
					values.put(propertyOidEntry.getKey(), false);
				}				
				break;
			}
		}
		
		return values;
	}
}
