package ae.galdetor.arena.common.eventViewer;

import ae.galdetor.arena.common.scheduler.AbstractNotificationRule;

/**
 * A rule on the alerts of the event viewer (category
 * "ae.galdetor.arena.common.scheduler.NetworkEventRule"): property and criteria are names from
 * EventConstants.
 */
public class NetworkEventNotificationRule extends AbstractNotificationRule {

	private static final long serialVersionUID = 1L;

	public NetworkEventNotificationRule() {
		setCategoryId("ae.galdetor.arena.common.scheduler.NetworkEventRule");
	}
}
