/*
 * Reads a set of values from an Accton access point with SNMP walks and gathers them into a
 * device-info object chosen at run time. initializeDeviceInfo looks up a class name in the
 * commands map under the action's "acctonDeviceInfo" argument, instantiates it and asks it which
 * OIDs to read. run then walks each single-value OID and each instance OID and stores the results
 * in that object. Errors are logged, and whatever was gathered is returned, or null.
 */
package ae.galdetor.arena.anm.server.dde.deviceconfigclasses.accton;

import ae.galdetor.arena.common.dde.AbstractDeviceInfo;
import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;

/**
 * Used to retrieve data from Accton AP's with SNMP.
 *
 */
public class AcctonRetrieveProfileInfo implements IDeviceConfig {

	private static final Log log = DDELog.LOG;
	private AbstractDeviceInfo deviceInfo = null;
	private String[] singleValueOids = null;
	private String[] instanceOids = null;

	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException
	{
		String request = action.getArg("acctonDeviceInfo");
		String instance = action.getArg(DDEConstants.INSTANCE);
		// The instance argument is required, though nothing here reads it otherwise.
		Assert.isNotNull(instance,"profile name should not be null");

		ISnmpHelper snmp = SnmpHelper.createHelper(ipAddress);

		initializeDeviceInfo(action, commands);

		try
		{
			// deviceInfo stays null when the type is unsupported or the class could not be
			// created, and then no walk runs.
			if (deviceInfo != null)
			{
				if (singleValueOids != null)
				{
					/*
					 *  retrieving single value OIDs including scalar values
					 */
					for (String oid : singleValueOids)
					{
						Map<String, String> deviceInfoMap = SnmpHelper.walk(snmp, oid);
						for (Map.Entry<String, String> info : deviceInfoMap.entrySet())
						{
							deviceInfo.put(info.getKey(), info.getValue());
						}
					}
				}

				if (instanceOids != null)
				{
					/*
					 * retrieving multi value OIDs, and parsing their returned
					 * index with the device info
					 */
					for (String oid : instanceOids)
					{
						Map<String, String> values = SnmpHelper.walk(snmp, oid);

						if (values != null)
						{
							Map<Object, String> instanceValues = new LinkedHashMap<Object, String>();
							// This is the prefix length plus one for the separator. For oid
							// "1.2.3" and a returned key "1.2.3.7.1", substring(6) yields the
							// index "7.1", which parseInstance turns into the map key.
							int length = oid.length() + 1;

							for (Map.Entry<String, String> id : values.entrySet())
							{
								instanceValues.put(deviceInfo.parseInstance(oid, id.getKey().substring(length)), id.getValue());
							}
							// Instance results are stored as one nested map keyed by the walked
							// OID, and the LinkedHashMap keeps them in walk order.
							deviceInfo.put(oid, instanceValues);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any failure stops the remaining walks but is only logged, so a partly filled object
			// can be returned.
			DDELog.LOG.error("Coudn't not retrieve '" + request + "' from device: " + ipAddress, e);
		}

		return deviceInfo;
	}

	/**
	 * Used to initialize the device info, and assign it to the proper type, according to
	 * the provided deviceInfo property.
	 * @param action
	 * @param commands
	 */
	@SuppressWarnings("unchecked")
	private void initializeDeviceInfo(Action action, Map commands){
		String deviceInfoType = action.getArg("acctonDeviceInfo");
		String deviceInfoClass = (String)commands.get(deviceInfoType);
		
		if(deviceInfoClass == null)
		{
			log.warn("The requested device info type '" + deviceInfoType + "' is not supported!");
			return;
		}
		try
		{
			deviceInfo = (AbstractDeviceInfo) Class.forName(deviceInfoClass).newInstance();
			singleValueOids = deviceInfo.getSingleValueOids();
			// The "properties" argument must hold a String array, or the cast throws a
			// ClassCastException that is not caught here.
			instanceOids = deviceInfo.getInstanceOids((String[])action.getArgs().get("properties"));
			
		}
		catch (ClassNotFoundException  e)
		{
			log.error("Unable to load class '" + deviceInfoClass + "'!", e);
		}
		catch (InstantiationException e)
		{
			log.error("Unable to instantiate class '" + deviceInfoClass + "'!", e);
		}
		catch (IllegalAccessException e)
		{
			log.error("Access denied to class '" + deviceInfoClass + "'!", e);
		}

	}

}
