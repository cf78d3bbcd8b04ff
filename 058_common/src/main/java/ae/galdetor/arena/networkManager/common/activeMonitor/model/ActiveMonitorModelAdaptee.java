package ae.galdetor.arena.networkManager.common.activeMonitor.model;

import ae.galdetor.arena.configurationManager.db.model.EDsType;
import ae.galdetor.arena.networkManager.common.activeMonitor.structure.ActiveMonitorCategory;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitorPropertyParameter;

import java.io.Serializable;
import java.util.List;

/**
 * What a client is sent of a monitor type: its description, without the server's invocation
 * parts.
 */
public class ActiveMonitorModelAdaptee implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String description;
	private String unit;
	private int defaultPollingInterval;
	private Boolean ipBased;
	private boolean customInstanceMonitor;
	private ActiveMonitorCategory category;
	private Double minValue;
	private Double maxValue;
	private EDsType type;
	private List<String> devicesTypes;
	private List<ActiveMonitorPropertyParameter> parameters;

	public ActiveMonitorModelAdaptee(ActiveMonitorModel model) {
		this.id = model.getId();
		this.name = model.getName();
		this.description = model.getDescription();
		this.unit = model.getUnit();
		this.defaultPollingInterval = model.getDefaultPollingInterval();
		this.ipBased = model.getIpBased();
		this.customInstanceMonitor = model.isCustomInstanceMonitor();
		this.category = model.getCategory();
		this.minValue = model.getMinValue();
		this.maxValue = model.getMaxValue();
		this.type = model.getType();
		this.devicesTypes = model.getDevicesTypes();
		this.parameters = model.getParameters();
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getUnit() {
		return unit;
	}

	public int getDefaultPollingInterval() {
		return defaultPollingInterval;
	}

	public Boolean getIpBased() {
		return ipBased;
	}

	public boolean isCustomInstanceMonitor() {
		return customInstanceMonitor;
	}

	public ActiveMonitorCategory getCategory() {
		return category;
	}

	public Double getMinValue() {
		return minValue;
	}

	public Double getMaxValue() {
		return maxValue;
	}

	public EDsType getType() {
		return type;
	}

	public List<String> getDevicesTypes() {
		return devicesTypes;
	}

	public List<ActiveMonitorPropertyParameter> getParameters() {
		return parameters;
	}
}
