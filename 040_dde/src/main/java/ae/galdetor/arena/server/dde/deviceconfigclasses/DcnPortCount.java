/*
 * Reads a device's port count with one SNMP get. run builds the OID by appending the commands'
 * "countOID" suffix to the device's sysObjId, opens a helper for the IP address, and returns the
 * int from getPortCount as its Object result, with -1 standing for any failure.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.Map;

public class DcnPortCount implements IDeviceConfig {

	@Override
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException {
		// Get the port count OID:
		String oid = getPortCountOid(sysObjId, commands);
		ISnmpHelper snmp = SnmpHelper.createHelper(ipAddress);
		
		return getPortCount(snmp, oid);
	}
	
	private String getPortCountOid(String sysOid, Map commands) {
		String oid = (String) commands.get("countOID");
		String portCountOid = new StringBuilder(String.valueOf(sysOid)).append(oid).toString();
		
		return portCountOid;
	}

	protected int getPortCount(ISnmpHelper snmp, String oid) {

		try {
			// Perform the get operation:
			ISnmpValue[] values = snmp.get(new SnmpOid[]{new SnmpOid(oid)});
			// Only a reply of exactly one value is used; a null reply or any other count falls
			// through to -1. A value that is not an Integer throws ClassCastException, which is
			// not caught here. Example: a reported 26 gives 24.
			if (values != null && values.length == 1) {
				// The reported value exceeds the port count by 2:
				return ((Integer)values[0].getValue()) - 2;
			}
		} catch (SnmpTimedoutException t) {
			DDELog.LOG.error("Failed to retrieve the port count: timeout!");
		} catch (SnmpException e) {
			DDELog.LOG.error("Failed to retrieve the port count!", e);
		}
		return -1;
	}
}
