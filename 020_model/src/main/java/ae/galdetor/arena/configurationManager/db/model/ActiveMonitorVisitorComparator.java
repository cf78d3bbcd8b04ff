package ae.galdetor.arena.configurationManager.db.model;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders visitors by priority, the highest first (a deletion, of the lowest priority, comes last).
 */
public class ActiveMonitorVisitorComparator implements Comparator<IActiveMonitorVisitor>, Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public int compare(IActiveMonitorVisitor o1, IActiveMonitorVisitor o2) {
		return Integer.compare(o2.getPriority(), o1.getPriority());
	}
}
