/*
 * Reads instance tables for one device-info request. initializeDeviceInfo loads the class named by
 * the "acctonDeviceInfo" command, from the "model_bundle_id" bundle when that bundle exists and by
 * Class.forName otherwise. That object supplies the instance OIDs for the action's "properties"
 * and names the fetch strategy class. run queries those OIDs in order and stops at the first one
 * that yields values, storing its instance-to-value map in the device info it returns. If loading
 * fails, the error is only logged, deviceInfo stays null, and run returns null.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton;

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
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class RetrieveDeviceInfoIndex implements IDeviceConfig { 
	
	private static final Log log = DDELog.LOG;
	/**
	 * Instance state filled by initializeDeviceInfo and read by run.
	 */
	private AbstractDeviceInfo deviceInfo = null;
	private String[] instanceOids = null;
	private IFetchSnmpInfoStrategy instanceFetchOperation;
	private String sysObjId;
	
	@SuppressWarnings("unchecked")
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException {
		// Must be set before initializeDeviceInfo, which passes this field to setSysOid.
		this.sysObjId = sysObjId;
		String request = action.getName();
		initializeDeviceInfo(action, commands);

		try {			
			if (deviceInfo != null && (instanceOids != null)) {
				instanceFetchOperation.setTargetDeviceIPAddress(ipAddress);
				boolean translate = false;

				for (String oid: instanceOids) { 
					ISnmpValue[] values;
					String fullOid = "";
					// When the device info uses relative OIDs, the OID is prefixed with sysObjId;
					// OIDs under ".1.3.6.1.2.1.2.2.1" are always sent as given.
					if (deviceInfo.isNoSysOid() && !oid.startsWith(".1.3.6.1.2.1.2.2.1")){
						fullOid = sysObjId + oid;
						values = instanceFetchOperation.performOperation(fullOid);						
					} else { 
						values = instanceFetchOperation.performOperation(oid);
					}						
					translate = deviceInfo.shoudResolveValue(oid);
					if (values.length > 0) {
						@SuppressWarnings("rawtypes") 
						Map<Comparable, String> instanceValues = new LinkedHashMap<Comparable, String>();
						// Example: for requested OID ".1.5" with no sysObjId prefix, a returned
						// ".1.5.7" has prefixLength 5, leaving instance "7"; the extra 1 skips the
						// dot.
						int prefixLength =0;
						if (deviceInfo.isNoSysOid()) {
							if (oid.startsWith(".1.3.6.1.2.1.2.2.1")) {
								prefixLength = (oid.length() + 1);
							} else { 
								prefixLength = (fullOid.length() + 1);
							}
						} else {
							prefixLength = (oid.length() + 1);
						}
						for (ISnmpValue iSnmpValue : values) {
							// LinkedHashMap keeps the order in which the device returned the rows.
							instanceValues.put(deviceInfo.parseInstance(oid, iSnmpValue.getOid().getOidString().substring(prefixLength)), 
									(4 == iSnmpValue.getValueType() && translate)?
											StringUtil.clean(iSnmpValue.translate()):StringUtil.clean(iSnmpValue.getValueAsString()));
						}			
						deviceInfo.put(oid, instanceValues);
						// Once any instances are stored, later OIDs are not queried at all.
						if (!instanceValues.isEmpty())
							break;
					}
				}	
			}
		} catch (Exception e) {		
			// Non-ArenaException errors are rewrapped with their message only.
			DDELog.LOG.error("Coudn't not retrieve '" + request + "' from device: " + ipAddress, e);
			if (e instanceof ArenaException)
				throw (ArenaException)e;
			else 
				throw new ArenaException(e.getMessage()); 
		}
		return deviceInfo;
	}

	private void initializeDeviceInfo(Action action, Map<String, String> commands) { 
		String deviceInfoType = action.getName();
		String deviceInfoClass = commands.get("acctonDeviceInfo");

		if (deviceInfoClass == null) {
			log.warn("The requested device info type '" + deviceInfoType + "' is not supported!");
		} else {
			try {
				String modelBundleId = commands.get("model_bundle_id");
				Bundle bundle;
				if (modelBundleId != null && (bundle = Platform.getBundle(modelBundleId)) != null) {
					deviceInfo = (AbstractDeviceInfo) bundle.loadClass(deviceInfoClass).newInstance();
				} else {
					deviceInfo = (AbstractDeviceInfo) Class.forName(deviceInfoClass).newInstance();
				}
				deviceInfo.setSysOid(sysObjId);				
				deviceInfo.setInfoType(deviceInfoType);
				// The "properties" argument is cast to String[]; the device info maps it to the
				// OIDs to query.
				instanceOids = deviceInfo.getInstanceOids((String[]) action.getArgs().get("properties"));					
				instanceFetchOperation = (IFetchSnmpInfoStrategy) Class.forName(deviceInfo.getInstanceFetchOperation().getStrategyClassName()).newInstance();
			} catch (ClassNotFoundException e) {
				log.error("Unable to load class '" + deviceInfoClass + "'!", e);
			} catch (InstantiationException e) {
				log.error("Unable to instantiate class '" + deviceInfoClass + "'!", e);
			} catch (IllegalAccessException e) {
				log.error("Access denied to class '" + deviceInfoClass + "'!", e);
			} 
		}    
	}
}
