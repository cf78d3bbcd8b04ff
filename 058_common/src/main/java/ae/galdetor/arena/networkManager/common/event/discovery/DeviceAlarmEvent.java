package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * A device raised (or cleared) a major or minor alarm.
 */
public class DeviceAlarmEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private AlarmValue alarmValue;
	private boolean raised;

	public DeviceAlarmEvent() {
	}

	public DeviceAlarmEvent(String ipAddress, AlarmValue alarmValue, boolean raised) {
		this.ipAddress = ipAddress;
		this.alarmValue = alarmValue;
		this.raised = raised;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public AlarmValue getAlarmValue() {
		return alarmValue;
	}

	public void setAlarmValue(AlarmValue alarmValue) {
		this.alarmValue = alarmValue;
	}

	public boolean isRaised() {
		return raised;
	}

	public void setRaised(boolean raised) {
		this.raised = raised;
	}

	public enum AlarmValue {
		Major, Minor
	}
}
