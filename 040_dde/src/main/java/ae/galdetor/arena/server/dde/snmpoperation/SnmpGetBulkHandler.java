/*
 * Reads a range of SNMP table rows from one device. run builds a column OID from sysObjId and the
 * snmp_get_oid command, and reads the timeout and index range from the action. getInfo splits that
 * OID into table and column, pages through the sub-table and gathers all rows into one list.
 */
package ae.galdetor.arena.server.dde.snmpoperation;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SnmpGetBulkHandler extends SnmpHandler {
	public SnmpGetBulkHandler() {
		super();
	}

	@Override
	public Object run(String ipAddress, String sysObjId, Action action, Map<String,String> commands) throws ArenaException {

		// The command value is appended to sysObjId as plain text, so it must carry its own
		// leading separator.
		String oid = sysObjId + commands.get("snmp_get_oid");
		try {
			String time = action.getArg("SnmpTimeout");
			// -1 means no SnmpTimeout was given, and getInfo then uses 2000 ms; a non-numeric
			// value throws NumberFormatException, which is not wrapped.
			int timeout = -1;
			if (!StringUtil.isEmpty(time))
				timeout = Integer.parseInt(time);

			String startingIndex = action.getArg("StartIndex");
			String endingIndex = action.getArg("ENDIndex");

			Assert.isNotNull(startingIndex, "The starting index should not be null");
			Assert.isNotNull(endingIndex, "The ending index should not be null");
			// Both indexes must fit in a short; only SnmpException is turned into ArenaException
			// here.
			return getInfo(ipAddress, true, new String[] { oid }, Short.valueOf(startingIndex).shortValue(),
					Short.valueOf(endingIndex).shortValue(), timeout);
		} catch (SnmpException e) {
			throw new ArenaException(" snmp-error", e);
		}
	}

	@SuppressWarnings("unchecked")
	private List<? extends ISnmpRow> getInfo(String ipAddress, boolean isInstances, String[] info, int startInstance,
			int instanceEnd, int timeout) throws SnmpTimedoutException, SnmpException, ArenaException {

		ISnmpHelper helper = SnmpHelper.createHelper(ipAddress);
		if (timeout > 0) {
			helper.setTimeout(timeout);
		} else {
			// 2 seconds default wait for snmp agent to respond
			helper.setTimeout(2000); 
		}

		int[] columnIndexes = new int[info.length];
		for (int i = 0; i < columnIndexes.length; i++) {
			// The last component becomes the column number: .1.3.6.1.2.1.17.2.15.1.3 gives 3.
			columnIndexes[i] = Integer.parseInt(info[i].substring(info[i].lastIndexOf('.')+1, info[i].length()));
		}
		// Only info[0] names the table, so each OID in info must belong to that same table.
		ISnmpRowPageIterator page = helper.getSubTable(new SnmpOid(info[0].substring(0, info[0].lastIndexOf('.'))),
				columnIndexes, startInstance, instanceEnd);

		// Capacity is the smaller of a page and the span: 5 to 20 gives at most 15. An end below
		// the start makes it negative, and ArrayList throws.
		List<ISnmpRow> result = (List<ISnmpRow>) new ArrayList<ISnmpRow>(Math.min(helper.getPageSize(), (instanceEnd - startInstance)));

		try {
			while (page.hasNext()) {
				result.addAll(page.next().getSnmpRows());
			}
		} finally {
			helper.disposeTarget();
		}
		return result;
	} 
}
