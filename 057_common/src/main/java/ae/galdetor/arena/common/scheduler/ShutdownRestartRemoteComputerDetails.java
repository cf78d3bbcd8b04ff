package ae.galdetor.arena.common.scheduler;

import java.util.List;

/**
 * Shuts down or restarts Windows computers: those listed, the one the event came from, or the one
 * in the input parameters (IP_Parameters).
 */
public class ShutdownRestartRemoteComputerDetails extends AbstractActionDetails {

	private static final long serialVersionUID = 1L;

	public enum ActionType {
		Shutdown(0), Restart(1);

		private final int type;

		private ActionType(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

	private boolean applyOnTheMachineWhereEventOccured;
	private List<String> ipAddresses;
	private int actionType;

	public ShutdownRestartRemoteComputerDetails() {
		super("ae.galdetor.arena.networkmanager.server.action.ShutdownRestartRemoteComputer");
	}

	public boolean isApplyOnTheMachineWhereEventOccured() {
		return applyOnTheMachineWhereEventOccured;
	}

	public void setApplyOnTheMachineWhereEventOccured(boolean applyOnTheMachineWhereEventOccured) {
		this.applyOnTheMachineWhereEventOccured = applyOnTheMachineWhereEventOccured;
	}

	public List<String> getIpAddresses() {
		return ipAddresses;
	}

	public void setIpAddresses(List<String> ipAddresses) {
		this.ipAddresses = ipAddresses;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}
}
