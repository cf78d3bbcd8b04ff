package ae.galdetor.arena.snmplib.core.internal;

import ae.galdetor.arena.common.util.Pair;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPage;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Reads the columns columnIndexes of the table entry rootOid a page of rows at a time
 * (AbstractSnmpHelperImpl#fetchRows), each page starting after the last row of the page before.
 * With start and end instances it reads the rows from rootOid.column.startInstance up to those
 * under rootOid.column.endInstance.
 */
public class SnmpRowPageIteratorImpl implements ISnmpRowPageIterator {

	private final SnmpOid rootOid;
	private final int[] columnIndexes;
	private final int pageSize;
	private final AbstractSnmpHelperImpl helper;
	private final SnmpOid[] columnOids;
	private final SnmpOid[] startOids;
	private final SnmpOid endOid;
	private boolean more = true;
	private List<ISnmpRow> fetched;
	private int pageNumber;

	public SnmpRowPageIteratorImpl(SnmpOid rootOid, int[] columnIndexes, int pageSize, AbstractSnmpHelperImpl helper) {
		this(rootOid, columnIndexes, pageSize, helper, null, null);
	}

	public SnmpRowPageIteratorImpl(SnmpOid rootOid, int[] columnIndexes, int startInstance, int endInstance,
			int pageSize, AbstractSnmpHelperImpl helper) {
		this(rootOid, columnIndexes, pageSize, helper, startInstance > 0 ? "." + (startInstance - 1) : "",
				column(rootOid, columnIndexes[0], "." + endInstance));
	}

	private SnmpRowPageIteratorImpl(SnmpOid rootOid, int[] columnIndexes, int pageSize,
			AbstractSnmpHelperImpl helper, String startInstance, SnmpOid endOid) {
		this.rootOid = rootOid;
		this.columnIndexes = columnIndexes;
		this.pageSize = pageSize;
		this.helper = helper;
		this.endOid = endOid;
		columnOids = new SnmpOid[columnIndexes.length];
		startOids = new SnmpOid[columnIndexes.length];
		for (int i = 0; i < columnIndexes.length; i++) {
			columnOids[i] = column(rootOid, columnIndexes[i], "");
			startOids[i] = startInstance == null ? columnOids[i] : column(rootOid, columnIndexes[i], startInstance);
		}
	}

	private static SnmpOid column(SnmpOid rootOid, int columnIndex, String instance) {
		return new SnmpOid(rootOid.getOidString() + "." + columnIndex + instance);
	}

	public boolean hasNext() throws SnmpException {
		if (fetched == null && more) {
			Pair<Boolean, List<ISnmpRow>> page = helper.fetchRows(rootOid, columnOids, startOids, endOid,
					columnIndexes, pageSize);
			fetched = page.second;
			more = page.first.booleanValue();
			if (!fetched.isEmpty()) {
				ISnmpRow last = fetched.get(fetched.size() - 1);
				for (int i = 0; i < startOids.length; i++) {
					startOids[i] = last.get(i).getOid();
				}
			}
		}
		return fetched != null && !fetched.isEmpty();
	}

	public ISnmpRowPage next() throws SnmpException {
		if (!hasNext())
			throw new NoSuchElementException("no more rows in " + rootOid);
		ISnmpRowPage page = new SnmpPageImpl(null, fetched, ++pageNumber, pageSize);
		fetched = null;
		return page;
	}
}
