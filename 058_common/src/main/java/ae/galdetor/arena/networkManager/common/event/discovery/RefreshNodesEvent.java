package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import java.util.List;

/**
 * Devices to discover again (REQUEST); the RESPONSE tells they are done. dbRefresh: only reread from the database.
 */
public class RefreshNodesEvent extends ArenaAsynchronousTwoDirectionsEvent {

	private static final long serialVersionUID = 1L;

	private List<Device> devices;

	private boolean withProgressMonitor;

	private boolean sendTrap = true;

	private boolean dbRefresh;

	public RefreshNodesEvent() {
	}

	public RefreshNodesEvent(List<Device> devices) {
		this.devices = devices;
	}

	public RefreshNodesEvent(List<Device> devices, boolean withProgressMonitor) {
		this.devices = devices;
		this.withProgressMonitor = withProgressMonitor;
	}

	public List<Device> getDevices() {
		return devices;
	}

	public void setDevices(List<Device> devices) {
		this.devices = devices;
	}

	public boolean isWithProgressMonitor() {
		return withProgressMonitor;
	}

	public void setWithProgressMonitor(boolean withProgressMonitor) {
		this.withProgressMonitor = withProgressMonitor;
	}

	public boolean isSendTrap() {
		return sendTrap;
	}

	public void setSendTrap(boolean sendTrap) {
		this.sendTrap = sendTrap;
	}

	public boolean isDbRefresh() {
		return dbRefresh;
	}

	public void setDbRefresh(boolean dbRefresh) {
		this.dbRefresh = dbRefresh;
	}
}
