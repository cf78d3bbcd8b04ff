package ae.galdetor.arena.server.dde.snmpoperation;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The system sensors of a host from the HOST-RESOURCES-MIB columns the driver file names:
 * cpuUtilization, the average of the processors' loads; memoryUtil and diskUtil, the used share in
 * percent of the storage rows of the RAM and fixed-disk types.
 */
public class SnmpGetHostResources extends SnmpHandler {

	@Override
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException {
		Map<String, Integer> values = new LinkedHashMap<String, Integer>();
		ISnmpHelper helper = null;
		try {
			helper = SnmpHelper.createHelper(ipAddress);
			Collection<String> loads = SnmpHelper.walk(helper, commands.get("processorLoad")).values();
			int load = 0;
			for (String value : loads) {
				load += Integer.parseInt(value);
			}
			values.put("cpuUtilization", loads.isEmpty() ? 0 : load / loads.size());
			Map<String, String> types = column(helper, commands.get("storageType"));
			Map<String, String> units = column(helper, commands.get("storageUnits"));
			Map<String, String> sizes = column(helper, commands.get("storageSize"));
			Map<String, String> used = column(helper, commands.get("storageUsed"));
			values.put("memoryUtil", usedPercent(commands.get("ramType"), types, units, sizes, used));
			values.put("diskUtil", usedPercent(commands.get("fixedDiskType"), types, units, sizes, used));
			return values;
		} catch (SnmpException e) {
			throw new ArenaException(" snmp-error", e);
		} finally {
			if (helper != null) helper.disposeTarget();
		}
	}

	/** The values of a table column keyed by their row index. */
	private static Map<String, String> column(ISnmpHelper helper, String oid) throws SnmpException {
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String> value : SnmpHelper.walk(helper, oid).entrySet()) {
			values.put(value.getKey().substring(oid.length()), value.getValue());
		}
		return values;
	}

	/** The used bytes of the rows of the type against their size, in percent (0 without such rows). */
	private static int usedPercent(String type, Map<String, String> types, Map<String, String> units, Map<String, String> sizes,
			Map<String, String> used) {
		long size = 0;
		long usedSize = 0;
		for (Map.Entry<String, String> row : types.entrySet()) {
			if (row.getValue().endsWith(type)) {
				long unit = Long.parseLong(units.get(row.getKey()));
				size += unit * Long.parseLong(sizes.get(row.getKey()));
				usedSize += unit * Long.parseLong(used.get(row.getKey()));
			}
		}
		return size == 0 ? 0 : (int) (usedSize * 100 / size);
	}
}
