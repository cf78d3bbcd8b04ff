package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseDeviceStatus;

import java.util.Date;

public class DeviceStatus extends BaseDeviceStatus {

	private static final long serialVersionUID = 1L;

	/** The reachability of a device as stored in the status column. */
	public enum DevStatus {
		DEVICE_STATUS_GOOD(0), DEVICE_STATUS_WARNING(1), DEVICE_STATUS_UNREACHABLE(2);

		private final long status;

		DevStatus(long status) {
			this.status = status;
		}

		public long status() {
			return status;
		}

		public static DevStatus getStatus(int status) {
			for (DevStatus s : values()) {
				if (s.status == status) {
					return s;
				}
			}
			return null;
		}
	}

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public DeviceStatus() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public DeviceStatus(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	public DeviceStatus(Long id, String ipAddress, Date date, Long status) {
		super(id);
		setIpAddress(ipAddress);
		setDate(date);
		setStatus(status);
	}

	public DevStatus getDeviceStaus() {
		return getStatus() == null ? null : DevStatus.getStatus(getStatus().intValue());
	}

	/** The state word that the status events put in their text ("Device X is unreachable."). */
	public String toString() {
		DevStatus s = getDeviceStaus();
		return s == null ? String.valueOf(getStatus()) : s.name().substring("DEVICE_STATUS_".length()).toLowerCase();
	}

	public static String toString(int status) {
		return String.valueOf(status);
	}
}
