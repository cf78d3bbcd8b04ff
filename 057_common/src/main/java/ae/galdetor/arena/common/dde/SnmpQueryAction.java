package ae.galdetor.arena.common.dde;

import java.util.Collections;
import java.util.List;

/**
 * A queued asynchronous SNMP query: the device and the action (whose args hold the OID).
 */
public class SnmpQueryAction implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String sysoid;
	private List<Action> actions;

	public SnmpQueryAction() {
	}

	public SnmpQueryAction(String ipAddress, String sysoid, Action action) {
		this.ipAddress = ipAddress;
		this.sysoid = sysoid;
		this.actions = Collections.singletonList(action);
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getSysoid() {
		return sysoid;
	}

	public void setSysoid(String sysoid) {
		this.sysoid = sysoid;
	}

	public List<Action> getActions() {
		return actions;
	}

	public void setActions(List<Action> actions) {
		this.actions = actions;
	}
}
