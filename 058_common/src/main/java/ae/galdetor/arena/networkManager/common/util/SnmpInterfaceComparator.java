package ae.galdetor.arena.networkManager.common.util;

import java.util.Comparator;

import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;

/**
 * Orders interfaces by their index, interfaces without one last.
 */
public class SnmpInterfaceComparator implements Comparator<ISnmpInterface> {

	private static final SnmpInterfaceComparator INSTANCE = new SnmpInterfaceComparator();

	public static SnmpInterfaceComparator getInstance() {
		return INSTANCE;
	}

	public int compare(ISnmpInterface a, ISnmpInterface b) {
		Integer x = a.getIndex(), y = b.getIndex();
		if (x == null)
			return y == null ? 0 : 1;
		return y == null ? -1 : x.compareTo(y);
	}
}
