/*
 * Reads a device's port count by walking a table column and taking its first value, where a
 * sibling class uses a single get. run forms the OID as sysObjId plus the commands' "countOID"
 * suffix, opens an SNMP helper for the address and returns the int from getPortCount, with -1
 * marking failure.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.List;
import java.util.Map;

public class PortCount implements IDeviceConfig {

	@Override
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException {
		
		// Get the port count OID:
		String oid = getPortCountOid(sysObjId, commands);
		ISnmpHelper snmp = SnmpHelper.createHelper(ipAddress);
		
		return getPortCount(snmp, oid);
	}
	
	private String getPortCountOid(String sysOid, Map commands) {
		String oid = (String) commands.get("countOID");
		// String.valueOf and StringBuilder.append turn a null sysObjId or a missing countOID into
		// the text "null" rather than throwing here.
		String portCountOid = new StringBuilder(String.valueOf(sysOid)).append(oid).toString();
		
		return portCountOid;
	}

	protected int getPortCount(ISnmpHelper snmp, String oid) {

		try {
			ISnmpPageIterator pages = snmp.getColumnInTable(new SnmpOid(oid));
			if (pages != null && pages.hasNext()) {
				List<ISnmpValue> values = pages.next().getSnmpValues();
				// Only the first value of the first page counts, and later pages are never
				// fetched. No pages or an empty first page give -1, and a value that is not an
				// Integer throws ClassCastException, which is not caught.
				if (values.size() > 0) {
					return (Integer)values.get(0).getValue();
				}
			}
		} catch (SnmpTimedoutException t) {
			DDELog.LOG.error("Failed to retrieve the port count: timeout!");
		} catch (SnmpException e) {
			DDELog.LOG.error("Failed to retrieve the port count!", e);
		}
		return -1;
	}
}
