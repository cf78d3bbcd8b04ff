package ae.galdetor.arena.common.event.device;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Switches the access-controller monitoring, backup and periodic check on ("true") or off; a null flag leaves that feature as it is.
 */
public class TriggerMonitorEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ACMonitor;
	private String ACBackup;
	private String ACPeriodicCheck;

	public TriggerMonitorEvent() {
	}

	public String getACMonitor() {
		return ACMonitor;
	}

	public void setACMonitor(String ACMonitor) {
		this.ACMonitor = ACMonitor;
	}

	public String getACBackup() {
		return ACBackup;
	}

	public void setACBackup(String ACBackup) {
		this.ACBackup = ACBackup;
	}

	public String getACPeriodicCheck() {
		return ACPeriodicCheck;
	}

	public void setACPeriodicCheck(String ACPeriodicCheck) {
		this.ACPeriodicCheck = ACPeriodicCheck;
	}
}
