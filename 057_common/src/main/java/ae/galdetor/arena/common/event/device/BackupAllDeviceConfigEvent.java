package ae.galdetor.arena.common.event.device;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Backs up the configuration of every access controller (with onlyNew, only those never backed up).
 */
public class BackupAllDeviceConfigEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private boolean onlyNew;

	public BackupAllDeviceConfigEvent() {
	}

	public BackupAllDeviceConfigEvent(boolean onlyNew) {
		this.onlyNew = onlyNew;
	}

	public boolean isOnlyNew() {
		return onlyNew;
	}

	public void setOnlyNew(boolean onlyNew) {
		this.onlyNew = onlyNew;
	}
}
