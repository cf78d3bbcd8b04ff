package ae.galdetor.arena.networkManager.common.event.heatmap;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.common.ConfigAction;
import ae.galdetor.arena.networkManager.db.model.HMCategory;

/**
 * Creates, updates, deletes or reads a heat map category (the result is the category, or a
 * Boolean for CheckChildren). A device category also names its device type and MAC.
 */
public class ConfigHeatMapCategoryEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private HMCategory element;

	private ConfigAction action;

	private long categoryId = -1L;

	private String deviceType;

	private String macAddress;

	public ConfigHeatMapCategoryEvent() {
	}

	public ConfigHeatMapCategoryEvent(HMCategory element, ConfigAction action) {
		this.element = element;
		this.action = action;
	}

	public HMCategory getElement() {
		return element;
	}

	public void setElement(HMCategory element) {
		this.element = element;
	}

	public ConfigAction getAction() {
		return action;
	}

	public void setAction(ConfigAction action) {
		this.action = action;
	}

	public long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
}
