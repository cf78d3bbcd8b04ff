package ae.galdetor.arena.common.scheduler;

/**
 * The settings of a scheduler action; actionId is the id the action is registered under.
 */
public abstract class AbstractActionDetails extends XmlDescriptor {

	private static final long serialVersionUID = 1L;

	private String actionId;

	protected AbstractActionDetails(String actionId) {
		this.actionId = actionId;
	}

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}
}
