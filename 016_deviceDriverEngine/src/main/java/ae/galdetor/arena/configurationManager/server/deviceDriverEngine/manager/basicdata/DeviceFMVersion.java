/*
 * Reads one value from a device by SNMP: the OID suffix stored under FM_VERSION_OID in commands is
 * appended to sysObjId, fetched with a single get and returned as a string, and any SnmpException
 * is rethrown as ConfModelException.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.basicdata;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.Map;

public class DeviceFMVersion implements IDeviceConfig {
	@Override
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException {

		String snmpOid = "";
		try {
			String oid = commands.get("FM_VERSION_OID");
			// A missing key gives null, which string concatenation appends as the text "null".
			snmpOid = sysObjId + oid;

			ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(
					ipAddress, 1500);

			return helper.get(new SnmpOid(snmpOid)).getValueAsString();

		} catch (SnmpException e) {
			throw new ConfModelException(e.getMessage());
		}
	}
}
