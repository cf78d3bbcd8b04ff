/*
 * Fetches one SNMP value from a device with a 2-second timeout. run builds the OID from sysObjId
 * and snmp_get_oid. When SeriesMemberHandler.isAccessControllerSeries accepts sysObjId,
 * actionForAccessController instead turns the reply into a CPU or free-memory figure chosen by the
 * action name.
 */
package ae.galdetor.arena.server.dde.snmpoperation;

import ae.galdetor.arena.common.SeriesMemberHandler;
import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SnmpGetHandler extends SnmpHandler {
	public SnmpGetHandler() {
		super();
	}

	@Override
	public Object run(String ipAddress, String sysObjId, Action action, Map<String,String> commands) throws ArenaException {
		ISnmpHelper helper = null;
		try {
			helper = SnmpHelper.createHelper(ipAddress);
			helper.setTimeout(2000);
			if (SeriesMemberHandler.isAccessControllerSeries(sysObjId)) {
				return actionForAccessController(sysObjId, action, helper, commands);
			}
			String oid = sysObjId + commands.get("snmp_get_oid");
			ISnmpValue result = helper.get(new SnmpOid(oid));
			// Type 4 is the tag convertType gives STRING, so string replies come back as text and
			// all others as the raw value.
			return (result.getValueType() == 4) ? result.getValueAsString() : result.getValue();
		} catch (SnmpException e){
			throw new ArenaException(" snmp-error", e);
		} finally {
			// helper is still null if createHelper failed, hence the check.
			if (helper != null) helper.disposeTarget();
		}
	}  

	private int actionForAccessController(String sysObjId, Action action, ISnmpHelper helper, Map<String,String> commands) {
		String oid = sysObjId + commands.get("snmp_get_oid");
		try {
			ISnmpValue snmpResult  = helper.get(new SnmpOid(oid));				
			if (action.getName().equals("GetAVGCpuUsage")) {
				return getAverageCpuUtilization(snmpResult.getValueAsString());
			} else if (action.getName().equals("GetFreeMemory")) {
				String oid_2nd = sysObjId + commands.get("snmp_get_2nd_oid");
				// This is free memory as a percentage of total: free 512 and total 2048 give 51200
				// / 2048 = 25.
				int free = Integer.parseInt(snmpResult.getValueAsString()) * 100;
				snmpResult  = helper.get(new SnmpOid(oid_2nd));
				int total = Integer.parseInt(snmpResult.getValueAsString());
				return free/total;
			} else {
				return 0;
			}
		} catch(Exception e) {
			// Any failure, such as a parse error, a zero total or a malformed CPU string, yields 0
			// instead of an ArenaException.
			e.printStackTrace();
		}
		return 0;
	}

	private int getAverageCpuUtilization(String utilization) {
		Pattern pattern = Pattern.compile("[0-9]*\\.[0-9]*");
		Matcher matcher = pattern.matcher(utilization);
		int i = 0;
		String[] percentArray = new String[3];
		// Collects the decimal tokens and returns the integer part of the second one, so "5.20
		// 7.85 3.10" gives 7. A fourth token overflows the array and fewer than two leave a null;
		// both end in the caller's catch.
		while (matcher.find()) {
			percentArray[i] = matcher.group();
			i++;
		}
		String[] value  = percentArray[1].split("\\.");
		return Integer.parseInt(value[0]);
	}
}
