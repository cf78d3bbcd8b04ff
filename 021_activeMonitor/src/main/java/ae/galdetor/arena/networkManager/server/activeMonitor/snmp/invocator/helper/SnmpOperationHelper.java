/*
 * Collects requested instance numbers in a set and exposes them as a sorted int array that is
 * cached until the next addition. It also holds min and max instance values that callers set and
 * read.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.snmp.invocator.helper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SnmpOperationHelper {
	private int minInstance;
	private int maxInstance;
	private Set<Integer> requiredInstancesSet = new HashSet<Integer>();
	int[] requiredInstances;

	public int getMinInstance() {
		return minInstance;
	}

	public void setMinInstance(int minInstance) {
		this.minInstance = minInstance;
	}

	public int getMaxInstance() {
		return maxInstance;
	}

	public void setMaxInstance(int maxInstance) {
		this.maxInstance = maxInstance;
	}

	/**
	 * The array is rebuilt lazily from the set, so duplicates are gone and the order is ascending.
	 * For example, adding 5, 2, 5 yields [2, 5], which suits binary search.
	 */
	public int[] getRequiredInstances() {
		if (requiredInstances == null) {
			requiredInstances = new int[requiredInstancesSet.size()];
			int j = 0;
			for (Integer i : requiredInstancesSet) {
				requiredInstances[j++] = i.intValue();
			}

			Arrays.sort(requiredInstances);

		}

		return requiredInstances;
	}

	public void addToRequiredInstances(Integer reqInstance) {
		requiredInstancesSet.add(reqInstance);
		// Dropping the cached array forces the next getRequiredInstances call to rebuild it with
		// the new entry.
		requiredInstances = null;

	}

}
