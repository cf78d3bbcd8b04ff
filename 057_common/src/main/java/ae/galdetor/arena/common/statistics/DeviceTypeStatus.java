package ae.galdetor.arena.common.statistics;

import java.io.Serializable;

/**
 * How many devices of one type are good, in warning and unreachable.
 */
public class DeviceTypeStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;

	private int good;

	private int warning;

	private int unreachable;

	public DeviceTypeStatus() {
	}

	public DeviceTypeStatus(String type, int good, int warning, int unreachable) {
		this.type = type;
		this.good = good;
		this.warning = warning;
		this.unreachable = unreachable;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getGood() {
		return good;
	}

	public void setGood(int good) {
		this.good = good;
	}

	public int getWarning() {
		return warning;
	}

	public void setWarning(int warning) {
		this.warning = warning;
	}

	public int getUnreachable() {
		return unreachable;
	}

	public void setUnreachable(int unreachable) {
		this.unreachable = unreachable;
	}
}
