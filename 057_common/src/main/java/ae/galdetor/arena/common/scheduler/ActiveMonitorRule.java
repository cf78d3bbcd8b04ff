package ae.galdetor.arena.common.scheduler;

/**
 * A rule on the events the server's parts raise (the active monitors' among them), category
 * "ae.galdetor.arena.common.scheduler.ArenaEventRule".
 */
public class ActiveMonitorRule extends AbstractNotificationRule {

	private static final long serialVersionUID = 1L;

	public ActiveMonitorRule() {
		setCategoryId("ae.galdetor.arena.common.scheduler.ArenaEventRule");
	}
}
