/*
 * Fills a device info object with SNMP values for an action. initializeDeviceInfo loads the info
 * class named by the commands' "acctonDeviceInfo" entry, from a model bundle if one is given, and
 * gets two OID lists and two fetch strategies from it. run then queries single-value OIDs, one
 * result per key, and instance OIDs as maps from instance to value, storing both in the info
 * object it returns. The fields carry this per-call state from initializeDeviceInfo to run.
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
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Retrieve device information from an Accton device. This class will
 * return an AbstractDeviceInfo that is filled with device information based on
 * the requested device info type specified by the high-level command.
 * 
 */
public class AcctonRetrieveDeviceInfo implements IDeviceConfig {
	private static final Log log = DDELog.LOG;
	private AbstractDeviceInfo deviceInfo = null;
	private String[] singleValueOids = null;
	private String[] instanceOids = null;
	private IFetchSnmpInfoStrategy singleValueFetchOperation;
	private IFetchSnmpInfoStrategy instanceFetchOperation;
	private String sysObjId;

	@Override
	public Object run(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ArenaException {
		
		// Must be set before initializeDeviceInfo, which passes it to setSysOid.
		this.sysObjId = sysObjId;
		
		String request = action.getName();
		// Runtime errors inside initializeDeviceInfo, such as a class that is not an
		// AbstractDeviceInfo, leave run uncaught. Its caught load errors leave deviceInfo null,
		// and run then returns null.
		this.initializeDeviceInfo(action, commands);
		
		try {
			if (deviceInfo != null) {
				if (singleValueOids != null) {
					singleValueFetchOperation.setTargetDeviceIPAddress(ipAddress);
					
					boolean translate = false;
					for (String oid : this.singleValueOids) {
						String fullOid = "";
						try {
							ISnmpValue []values;
							if (deviceInfo.isNoSysOid())
							{
								// When isNoSysOid is true the OID is queried with sysObjId in
								// front, but the values are still stored under the short oid.
								fullOid = sysObjId + oid;
								values = singleValueFetchOperation.performOperation(fullOid);
							}
							else
							{
								values = singleValueFetchOperation.performOperation(oid);
							}
							translate = deviceInfo.shoudResolveValue(oid);
							for (ISnmpValue iSnmpValue : values) {
								// Each value is cleaned with StringUtil.clean. translate() is used
								// only when the value type is 4 and the info says to resolve that
								// oid. When there are several values, each one is passed to put
								// under the same key.
								deviceInfo.put(oid, (4 == iSnmpValue.getValueType() && translate) ? StringUtil.clean(iSnmpValue.translate()) : StringUtil.clean(iSnmpValue.getValueAsString()));
							}
						} catch (SnmpException snmp) {
							DDELog.LOG.error("Coudn't not retrieve '" + fullOid + "' from device: " + ipAddress, snmp);
							// A failure skips only this oid unless commands has "exception_break";
							// in that case it is rethrown to the outer catch.
							if (commands.get("exception_break")!=null) throw snmp;
						}
					}
				}

				if (this.instanceOids != null) {
					instanceFetchOperation.setTargetDeviceIPAddress(ipAddress);
					
					boolean translate = false;
					for (String oid : this.instanceOids) {
						ISnmpValue []values;
						String fullOid = "";
						if(deviceInfo.isNoSysOid()){
							// OIDs starting with this prefix are queried as given, even when
							// isNoSysOid is true.
							if (oid.startsWith(".1.3.6.1.2.1.2.2.1")){
								values = instanceFetchOperation.performOperation(oid);
							}else{
								fullOid = sysObjId + oid;
								values = instanceFetchOperation.performOperation(fullOid);
							}
						}
						else
						{
							// There is no per-oid catch here, so one failed instance fetch ends
							// the whole run.
							values = instanceFetchOperation.performOperation(oid);
						}
						
						translate = deviceInfo.shoudResolveValue(oid);
						if (values.length > 0) {
							Map<Object, String> instanceValues = new LinkedHashMap<Object, String>();
							int length = 0;
							if (deviceInfo.isNoSysOid()){
								if (oid.startsWith(".1.3.6.1.2.1.2.2.1")){
									// length skips the queried prefix and the dot after it,
									// leaving the instance part. Example: oid ".1.2.3" gives 7, so
									// a returned ".1.2.3.5.1" yields "5.1", which parseInstance
									// turns into the map key.
									length = oid.length() + 1;
								}else {
									length = fullOid.length() + 1;
								}
							}else{
								length = oid.length() + 1;
							}
							for (ISnmpValue iSnmpValue : values) {
								instanceValues.put(deviceInfo.parseInstance(oid, iSnmpValue.getOid().getOidString().substring(length)), (4 == iSnmpValue.getValueType() && translate) ? StringUtil.clean(iSnmpValue.translate()) : StringUtil.clean(iSnmpValue.getValueAsString()));
							}

							deviceInfo.put(oid, instanceValues);
						}
					}
				}
			}
		} catch (Exception ae) {
			DDELog.LOG.error("Coudn't not retrieve '" + request + "' from device: " + ipAddress, ae);
			// Other exceptions are rewrapped as an ArenaException that carries only the message.
			if (ae instanceof ArenaException) throw (ArenaException)ae; 
			throw new ArenaException(ae.getMessage()); 
		}
		
		return deviceInfo;
	}

	/**
	 * Initialize the corresponding class responsible for collecting the device
	 * information .
	 * 
	 * @param action
	 *            The action corresponding the the device information.
	 * @param commands
	 *            The high-level device command for the current device.
	 */
	@SuppressWarnings("unchecked")
	private void initializeDeviceInfo(Action action, Map<String, String> commands) {
		deviceInfo = null;
		String deviceInfoType = action.getName();
		String deviceInfoClass = commands.get("acctonDeviceInfo");
		// className always names the class currently being loaded, so each catch reports the one
		// that failed.
		String className = deviceInfoClass;
		if (deviceInfoClass == null) {
			log.warn("The requested device info type '" + deviceInfoType + "' is not supported!");
			return;
		}

		try {
			String modelBundleId = commands.get("model_bundle_id");
			// If the bundle contains a model, then the class will be loaded from the model's corresponding bundle.
			Bundle bundle = null;
			// The assignment inside the condition keeps a bundle only when the id resolves; an
			// unknown id falls back to Class.forName.
			if (modelBundleId != null && (bundle = Platform.getBundle(modelBundleId)) != null) {
				Class<?> c = bundle.loadClass(deviceInfoClass);
				deviceInfo = (AbstractDeviceInfo) c.newInstance();
			} else {
				// If not from a model's corresponding Bundle, then this will be loaded from a default bundle.
				Class<?> c = Class.forName(deviceInfoClass);
				deviceInfo = (AbstractDeviceInfo) c.newInstance();
			}
			deviceInfo.setSysOid(sysObjId);
			deviceInfo.setInfoType(deviceInfoType);
			singleValueOids = deviceInfo.getSingleValueOids((String[])action.getArgs().get("singleProperties"));
			instanceOids = deviceInfo.getInstanceOids((String[])action.getArgs().get("properties"));
			className = deviceInfo.getInstanceFetchOperation().getStrategyClassName();
			// Strategy classes are loaded with Class.forName, not from the model bundle.
			instanceFetchOperation = (IFetchSnmpInfoStrategy) Class.forName(className).newInstance();
			className = deviceInfo.getSingleValueFetchOperation().getStrategyClassName();
			singleValueFetchOperation = (IFetchSnmpInfoStrategy) Class.forName(className).newInstance();

		} catch (ClassNotFoundException e) {
			log.error("Unable to load class '" + className + "'!", e);
			deviceInfo = null;
		} catch (InstantiationException e) {
			log.error("Unable to instantiate class '" + className + "'!", e);
			deviceInfo = null;
		} catch (IllegalAccessException e) {
			log.error("Access denied to class '" + className + "'!", e);
			deviceInfo = null;
		}
	}
}
