package ae.galdetor.arena.common.event.dde;

import ae.galdetor.arena.common.dde.Action;
import java.util.ArrayList;
import java.util.List;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the device driver engine to run actions on a device; the result is the actions' answer
 * (one action: its result, several: a list in action order).
 */
public class ExecuteActionEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String sysObjId;
	private List<Action> actions;

	public ExecuteActionEvent() {
	}

	public ExecuteActionEvent(String ipAddress, String sysObjId, List<Action> actions) {
		this.ipAddress = ipAddress;
		this.sysObjId = sysObjId;
		this.actions = actions;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getSysObjId() {
		return sysObjId;
	}

	public void setSysObjId(String sysObjId) {
		this.sysObjId = sysObjId;
	}

	public List<Action> getActions() {
		return actions;
	}

	public void setActions(List<Action> actions) {
		this.actions = actions;
	}

	public ExecuteActionEvent(String ipAddress, String sysObjId, Action action) {
		this(ipAddress, sysObjId, new ArrayList<Action>());
		this.actions.add(action);
	}
}
