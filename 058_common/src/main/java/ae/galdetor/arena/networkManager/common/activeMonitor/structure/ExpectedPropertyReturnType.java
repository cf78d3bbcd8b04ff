package ae.galdetor.arena.networkManager.common.activeMonitor.structure;

import ae.galdetor.arena.networkManager.common.activeMonitor.comparator.ActiveMonitorReturnedValueDataType;

import java.io.Serializable;
import java.util.Map;

/**
 * What the value of a generic monitor type is: its data type and quantity, its range and, for an
 * enumerated value, the label of each value.
 */
public class ExpectedPropertyReturnType implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ActiveMonitorReturnedValueDataType dataType;
	private final String quantity;
	private Double minRangeValue;
	private Double maxRangeValue;
	private boolean enumerated;
	private Map<String, Object> availableEnumeratedValues;

	public ExpectedPropertyReturnType(ActiveMonitorReturnedValueDataType dataType, String quantity) {
		this.dataType = dataType;
		this.quantity = quantity;
	}

	public ActiveMonitorReturnedValueDataType getDataType() {
		return dataType;
	}

	public String getQuantity() {
		return quantity;
	}

	public Double getMinRangeValue() {
		return minRangeValue;
	}

	public void setMinRangeValue(Double minRangeValue) {
		this.minRangeValue = minRangeValue;
	}

	public Double getMaxRangeValue() {
		return maxRangeValue;
	}

	public void setMaxRangeValue(Double maxRangeValue) {
		this.maxRangeValue = maxRangeValue;
	}

	public boolean isEnumerated() {
		return enumerated;
	}

	public void setEnumerated(boolean enumerated) {
		this.enumerated = enumerated;
	}

	public Map<String, Object> getAvailableEnumeratedValues() {
		return availableEnumeratedValues;
	}

	public void setAvailableEnumeratedValues(Map<String, Object> availableEnumeratedValues) {
		this.availableEnumeratedValues = availableEnumeratedValues;
	}
}
