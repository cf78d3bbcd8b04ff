package ae.galdetor.arena.common.event.dbbackup;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Backs the databases up now (backupImmediate), or changes the backup schedule: activated or
 * not, choice 1 daily, 2 weekly, 4 monthly, and value the schedule's time as the schedulers read
 * it (e.g. "1 3").
 */
public class SchedulerDBBackupEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private boolean backupImmediate;
	private boolean activated;
	private int choice;
	private String value;

	public SchedulerDBBackupEvent() {
	}

	public SchedulerDBBackupEvent(boolean activated, int choice, String value) {
		this.activated = activated;
		this.choice = choice;
		this.value = value;
	}

	public boolean isBackupImmediate() {
		return backupImmediate;
	}

	public void setBackupImmediate(boolean backupImmediate) {
		this.backupImmediate = backupImmediate;
	}

	public boolean isActivated() {
		return activated;
	}

	public void setActivated(boolean activated) {
		this.activated = activated;
	}

	public int getChoice() {
		return choice;
	}

	public void setChoice(int choice) {
		this.choice = choice;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
