package ae.galdetor.arena.networkManager.common.util;

import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Helpers on network data.
 */
public class Util {

	/**
	 * The interfaces whose ifType is not one of the filtered types (interfaces of no type are
	 * kept).
	 */
	public static List<ISnmpInterface> getFilteredInstance(Collection<ISnmpInterface> interfaces, Set<Integer> filteredTypes) {
		List<ISnmpInterface> result = new ArrayList<ISnmpInterface>();
		if (interfaces == null) {
			return result;
		}
		for (ISnmpInterface iff : interfaces) {
			if (iff.getType() == null || filteredTypes == null || !filteredTypes.contains(iff.getType())) {
				result.add(iff);
			}
		}
		return result;
	}
}
