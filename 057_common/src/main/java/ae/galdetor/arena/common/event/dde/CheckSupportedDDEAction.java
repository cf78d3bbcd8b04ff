package ae.galdetor.arena.common.event.dde;

import java.util.HashMap;
import java.util.Map;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks which devices support an action: ipAddresses maps each address to whether its driver
 * holds the action (set to true by the server), sysObjIds gives each address's sysObjectID.
 */
public class CheckSupportedDDEAction extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String actionId;
	private Map<String, Boolean> ipAddresses = new HashMap<String, Boolean>();
	private Map<String, String> sysObjIds = new HashMap<String, String>();

	public CheckSupportedDDEAction() {
	}

	public CheckSupportedDDEAction(String actionId, Map<String, Boolean> ipAddresses, Map<String, String> sysObjIds) {
		this.actionId = actionId;
		this.ipAddresses = ipAddresses;
		this.sysObjIds = sysObjIds;
	}

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public Map<String, Boolean> getIpAddresses() {
		return ipAddresses;
	}

	public void setIpAddresses(Map<String, Boolean> ipAddresses) {
		this.ipAddresses = ipAddresses;
	}

	public Map<String, String> getSysObjIds() {
		return sysObjIds;
	}

	public void setSysObjIds(Map<String, String> sysObjIds) {
		this.sysObjIds = sysObjIds;
	}
}
