package ae.galdetor.arena.snmplib.core.internal;

import ae.galdetor.arena.common.util.Pair;
import ae.galdetor.arena.snmplib.core.ISnmpPage;
import ae.galdetor.arena.snmplib.core.ISnmpPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Walks the subtree under rootOid a page at a time (AbstractSnmpHelperImpl#fetchValues), each page
 * starting after the last value of the page before.
 */
public class SnmpPageIterImpl implements ISnmpPageIterator {

	private final SnmpOid rootOid;
	private final int pageSize;
	private final AbstractSnmpHelperImpl helper;
	private SnmpOid startOid;
	private boolean more = true;
	private List<ISnmpValue> fetched;
	private int pageNumber;

	public SnmpPageIterImpl(SnmpOid rootOid, int pageSize, AbstractSnmpHelperImpl helper) {
		this.rootOid = rootOid;
		this.startOid = rootOid;
		this.pageSize = pageSize;
		this.helper = helper;
	}

	public boolean hasNext() throws SnmpException {
		if (fetched == null && more) {
			Pair<Boolean, List<ISnmpValue>> page = helper.fetchValues(rootOid, startOid, pageSize);
			fetched = page.second;
			more = page.first.booleanValue();
			if (!fetched.isEmpty())
				startOid = fetched.get(fetched.size() - 1).getOid();
		}
		return fetched != null && !fetched.isEmpty();
	}

	public ISnmpPage next() throws SnmpException {
		if (!hasNext())
			throw new NoSuchElementException("no more values under " + rootOid);
		ISnmpPage page = new SnmpPageImpl(fetched, null, ++pageNumber, pageSize);
		fetched = null;
		return page;
	}
}
