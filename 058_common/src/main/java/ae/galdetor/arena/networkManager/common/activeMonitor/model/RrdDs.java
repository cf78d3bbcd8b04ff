package ae.galdetor.arena.networkManager.common.activeMonitor.model;

import ae.galdetor.arena.configurationManager.db.model.EDsType;

import java.io.Serializable;

/**
 * One data source of a round robin storage: its name, kind and accepted range.
 */
public class RrdDs implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private EDsType type;
	private double minValue = Double.NaN;
	private double maxValue = Double.NaN;

	public RrdDs() {
	}

	public RrdDs(String name, EDsType type, double minValue, double maxValue) {
		this.name = name;
		this.type = type;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public EDsType getType() {
		return type;
	}

	public void setType(EDsType type) {
		this.type = type;
	}

	public double getMinValue() {
		return minValue;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public double getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}
}
