/*
 * Starts an asynchronous SNMP walk of one subtree on one device. The subtree root is the sysObjId
 * followed by the action's "oid" argument. MonitorUtil chooses a queue number for the request, and
 * a timeout is registered under the key "ip:rootOid". The get is then sent with one of four shared
 * callbacks, which receives the reply later, so run always returns null. If sending fails, the
 * temp results for the key are cleared and an SnmpResponse carrying the exception is dispatched in
 * place of a reply.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.SnmpResponse;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.monitor.MonitorUtil;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.core.SnmpQueryCallback;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.Map;

public class AsynchronousRetrieveDeviceInfo implements IDeviceConfig {

	/**
	 * Static, so every instance shares these four objects and a queue number reuses the same
	 * callback across calls.
	 */
	private static SnmpQueryCallback callback1, callback2, callback3, callback4; 

	@Override
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException {
		ISnmpHelper snmpHelper = SnmpHelper.createHelper(ipAddress);
		// Must run before the switch, or a first call would pass a null callback to asyncGet.
		initialCallback(); 
		// oid and root start equal: the get begins at the subtree root, and root is kept so the
		// callback can test whether returned OIDs still lie under it.
		SnmpOid oid = new SnmpOid(sysObjId + action.getArg("oid"));
		SnmpOid root = new SnmpOid(sysObjId + action.getArg("oid"));
		// Same "ip:rootOid" form the callback builds, so the timeout and temp results are found
		// again on reply.
		String key = ipAddress + ":" + root.getOidString();
		int queueNumber = MonitorUtil.getInstance().checkMontiorType(action.getArg("oid"));		
		try {
			MonitorUtil.getInstance().registerTimeout(key, queueNumber);
			switch (queueNumber) {
			case 1: 
				snmpHelper.asyncGet(oid, root, queueNumber, callback1);
				break;
			case 2: 
				snmpHelper.asyncGet(oid, root, queueNumber, callback2);
				break; 
			case 3: 
				snmpHelper.asyncGet(oid, root, queueNumber, callback3); 
				break;
			// Any queue number other than 1, 2 or 3 shares callback4.
			default: 
				snmpHelper.asyncGet(oid, root, queueNumber, callback4);
				break; 
			}

		} catch (SnmpException e) {
			DDELog.LOG.error("cannot send async query to device: " + ipAddress, e);
			MonitorUtil.getInstance().clearTempResult(key);
			SnmpResponse response = new SnmpResponse();
			response.setIpAddress(ipAddress);				
			response.setRequestOid(root.getOidString());
			response.setException(e);
			MonitorUtil.getInstance().dispatchResponseQueue(response);			
		}	
		return null;
	}

	/**
	 * Creates only the callbacks that are still null; existing ones are kept for later calls.
	 */
	private void initialCallback () {
		if (callback1 == null) 
			callback1 = new SnmpQueryCallbackImpl(); 
		if (callback2 == null) 
			callback2 = new SnmpQueryCallbackImpl(); 
		if (callback3 == null)
			callback3 = new SnmpQueryCallbackImpl(); 
		if (callback4 == null)
			callback4 = new SnmpQueryCallbackImpl(); 
	}
}
