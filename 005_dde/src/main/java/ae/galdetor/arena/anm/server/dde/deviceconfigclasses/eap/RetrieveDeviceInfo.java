/*
 * Reads a set of device values over SNMP into an AbstractDeviceInfo chosen by class name at run
 * time. run loads the info class named by the "acctonDeviceInfo" argument along with the two fetch
 * strategy classes it names. It then fetches the info's single-value OIDs and instance OIDs, each
 * appended to the device's sysObjectId. Single values are stored per OID, and instance values as
 * an ordered map from parsed instance key to text. The loaded object and strategies live in
 * fields, so an instance carries the state of its latest run.
 */
package ae.galdetor.arena.anm.server.dde.deviceconfigclasses.eap;

import ae.galdetor.arena.common.dde.AbstractDeviceInfo;
import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.strategy.IFetchSnmpInfoStrategy;
import ae.galdetor.arena.snmplib.core.ISnmpValue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * This class is the generic implementation of IDeviceConfig interface. It retrieve device information contained
 * in the concrete AbstractDeviceInfo object.
 */
public class RetrieveDeviceInfo implements IDeviceConfig {
	private static final Log log = DDELog.LOG;
	/**
	 * Only initializeDeviceInfo replaces this, so it keeps its value between runs; run returns it
	 * as the result.
	 */
	private AbstractDeviceInfo deviceInfo = null;
	private String[] singleValueOids = null;
	private String[] instanceOids = null;
	private IFetchSnmpInfoStrategy singleValueFetchOperation;
	private IFetchSnmpInfoStrategy instanceFetchOperation;
	/**
	 * Holds the prefix for getOid and for the info object during the current run.
	 */
	private String sysOid ;
	/**
	 * Retrieves device information values and translates them where the device info requires it.
	 *
	 * Device information contained in the concrete AbstractDeviceInfo will be returned.
	 * @param ipAddress of the target device
	 * @param sysObjectId OID of the target device, used as prefix of the requested OIDs
	 * @param action Action of DDE event specifying requested device information name
	 * @param map Configuration parameters
	 * @return Returns requested device information
	 * @throws ArenaException if the information could not be retrieved
	 */
	public Object run(String ipAddress, String sysObjectId, Action action, Map map) throws ArenaException {
		// Must be set before initializeDeviceInfo, which hands it to setSysOid.
		this.sysOid = sysObjectId;
		String request = action.getArg("acctonDeviceInfo");
		try {
			initializeDeviceInfo(action, map);
			if(deviceInfo != null) {
				if(this.singleValueOids != null) {
					singleValueFetchOperation.setTargetDeviceIPAddress(ipAddress);
					boolean translate = false;
					for (String oid : singleValueOids) {
						ISnmpValue[] values = singleValueFetchOperation.performOperation(getOid(oid));
						// A value of type 4 goes through translate only when the info object asks
						// to resolve this OID; all others use getValueAsString, and both are
						// passed through StringUtil.clean.
						translate = deviceInfo.shoudResolveValue(oid);
						// Every returned value is put under the same OID key, so how several
						// values combine is up to the info object's put.
						for (ISnmpValue value : values) {
							deviceInfo.put(oid, (4 == value.getValueType() && translate)
								? StringUtil.clean(value.translate())
								: StringUtil.clean(value.getValueAsString()));							
						}
					}
				}
				if(this.instanceOids != null) {
					instanceFetchOperation.setTargetDeviceIPAddress(ipAddress);
					boolean translate = false;
					for (String oid : instanceOids) {
						ISnmpValue[] values = instanceFetchOperation.performOperation(getOid(oid));
						translate = deviceInfo.shoudResolveValue(oid);
						// An empty fetch result stores nothing for that OID.
						if(values.length > 0) {
							// LinkedHashMap keeps the instances in the order the fetch returned
							// them.
							Map<Object, String> instanceValues = new LinkedHashMap<Object, String>();
							// The +1 skips the dot after the prefix; e.g. if getOid(oid) is 20
							// characters and a returned OID is that text plus ".3.1",
							// substring(21) yields "3.1", which parseInstance turns into the map
							// key.
							int prefixLength = getOid(oid).length() + 1;
							for (ISnmpValue value : values) {
								instanceValues.put(deviceInfo.parseInstance(oid, value.getOid()
									.getOidString().substring(prefixLength)),
									(4 == value.getValueType() && translate)
									? StringUtil.clean(value.translate())
									: StringUtil.clean(value.getValueAsString()));
							}
							deviceInfo.put(oid, instanceValues);		
						}
					}
				}
			}
		}
		catch(Exception e) {
			DDELog.LOG.error("Coudn't not retrieve '" + request + "' from device: " + ipAddress, e);
			// ArenaExceptions pass through unchanged; any other failure, including
			// IllegalStateException from initializeDeviceInfo, is wrapped into a new
			// ArenaException carrying only its message.
			if (e instanceof ArenaException) {
				throw ((ArenaException) e);
			}
			throw new ArenaException(e.getMessage());
		}
		return deviceInfo;
	}

	/**
	 * Loads the info class and both strategies through their no-argument constructors. A missing
	 * class name logs a warning and returns without loading anything.
	 */
	private void initializeDeviceInfo(Action action, Map map) {
		String className = action.getArg("acctonDeviceInfo");
		if(className == null) {
			log.warn("The requested device info type '" + className + "' is not supported!");
			return;
		}
		try {
			this.deviceInfo = (AbstractDeviceInfo) Class.forName(className).newInstance();
			this.deviceInfo.setSysOid(sysOid);
			this.deviceInfo.setInfoType(className);
			singleValueOids = deviceInfo.getSingleValueOids();
			// The "properties" entry of the action's args is cast to String[] and passed on to
			// choose the instance OIDs.
			instanceOids = deviceInfo.getInstanceOids((String[])action.getArgs().get("properties"));
			instanceFetchOperation = (IFetchSnmpInfoStrategy) Class.forName(
				deviceInfo.getInstanceFetchOperation().getStrategyClassName()).newInstance();
			singleValueFetchOperation = (IFetchSnmpInfoStrategy) Class.forName(
				deviceInfo.getSingleValueFetchOperation().getStrategyClassName()).newInstance();
		} catch (ClassNotFoundException e) {
			log.error("Unable to load class '" + className + "'!", e);
			throw new IllegalStateException("Unable to load class '" + className + "'!", e);
		} catch (InstantiationException e) {
			log.error("Unable to instantiate class '" + className + "'!", e);
			throw new IllegalStateException("Unable to instantiate class '" + className + "'!", e);
		} catch (IllegalAccessException e) {
			log.error("Access denied to class '" + className + "'!", e);
			throw new IllegalStateException("Access denied to class '" + className + "'!", e);
		}
	}
	
	/**
	 * Plain concatenation with no separator, so OID suffixes are expected to begin with a dot.
	 */
	protected String getOid(String oid) {
		return this.sysOid + oid;
	}
}
