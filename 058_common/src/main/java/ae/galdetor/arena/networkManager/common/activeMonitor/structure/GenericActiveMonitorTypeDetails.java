package ae.galdetor.arena.networkManager.common.activeMonitor.structure;

import ae.galdetor.arena.networkManager.common.activeMonitor.comparator.ActiveMonitorReturnedValueDataType;

/**
 * The business class of a generic monitor type, described by the type and quantity of its value.
 */
public class GenericActiveMonitorTypeDetails extends AbstractActiveMonitorTypeDetails {

	private static final long serialVersionUID = 1L;

	public GenericActiveMonitorTypeDetails(ActiveMonitorReturnedValueDataType returnType, String quantity) {
		expectedPropertyReturnType = new ExpectedPropertyReturnType(returnType, quantity);
	}
}
