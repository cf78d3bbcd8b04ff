package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseThreshold;

public class Threshold extends BaseThreshold {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Threshold() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Threshold(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/**
	 * A threshold read by ThresholdDAO: its notification's name and id and its severity code.
	 */
	public Threshold(String notificationname, Long notificationid, Short severityCode) {
		super();
		setNotificationname(notificationname);
		setNotificationid(notificationid);
		setSeverityCode(severityCode == null ? null : Byte.valueOf(severityCode.byteValue()));
	}

	/**
	 * The severities of a threshold; a higher code is more critical.
	 */
	public enum ThresholdSeverity {
		Default((byte) 0), Minor((byte) 1), Major((byte) 2), Critical((byte) 3);

		private final byte sevirityCode;

		private ThresholdSeverity(byte sevirityCode) {
			this.sevirityCode = sevirityCode;
		}

		public byte getSevirityCode() {
			return sevirityCode;
		}

		/** The severity of the given code; Default for an unknown code. */
		public static ThresholdSeverity getThresholdSeverity(byte sevirityCode) {
			for (ThresholdSeverity severity : values()) {
				if (severity.sevirityCode == sevirityCode) {
					return severity;
				}
			}
			return Default;
		}

		/** The severity of the given code; Default for a null or unknown code. */
		public static ThresholdSeverity getThresholdSeverity(Short sevirityCode) {
			return sevirityCode == null ? Default : getThresholdSeverity(sevirityCode.byteValue());
		}

		/**
		 * The severity a notification name tells (the first severity named in it, case ignored);
		 * Default when it names none.
		 */
		public static ThresholdSeverity getThresholdSeverity(String name) {
			if (name != null) {
				String lower = name.toLowerCase();
				for (ThresholdSeverity severity : new ThresholdSeverity[] { Critical, Major, Minor }) {
					if (lower.contains(severity.name().toLowerCase())) {
						return severity;
					}
				}
			}
			return Default;
		}
	}

	/**
	 * The notification schedulers attached to the given thresholds (thresholds without one are
	 * left out).
	 */
	public static java.util.List<ae.galdetor.arena.db.model.NotificationScheduler> adaptToSchedulers(
			java.util.Collection<Threshold> thresholds) {
		java.util.List<ae.galdetor.arena.db.model.NotificationScheduler> result = new java.util.ArrayList<ae.galdetor.arena.db.model.NotificationScheduler>();
		if (thresholds != null) {
			for (Threshold threshold : thresholds) {
				if (threshold.getNotification() != null) {
					result.add(threshold.getNotification());
				}
			}
		}
		return result;
	}

}
