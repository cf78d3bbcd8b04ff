package ae.galdetor.arena.networkManager.common.activeMonitor.model;

import ae.galdetor.arena.configurationManager.db.model.EDsType;
import ae.galdetor.arena.networkManager.common.activeMonitor.AbstractActiveMonitorFilter;
import ae.galdetor.arena.networkManager.common.activeMonitor.structure.AbstractActiveMonitorTypeDetails;
import ae.galdetor.arena.networkManager.common.activeMonitor.structure.ActiveMonitorCategory;
import ae.galdetor.arena.networkManager.common.activeMonitor.structure.IMonitorExceptionAnalyzer;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitorPropertyParameter;

import java.io.Serializable;
import java.util.List;

/**
 * A monitor type as a plug-in declares it on the activeMonitorServerTemplate point: what it reads,
 * how its values are stored (data source type and range) and which devices it applies to.
 */
public class ActiveMonitorModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String id;
	private String name;
	private String description;
	private String unit;
	private int defaultPollingInterval;
	private Boolean ipBased;
	private boolean customInstanceMonitor;
	private IMonitorExceptionAnalyzer errAnalyzer;
	private AbstractActiveMonitorTypeDetails monitorBusinessClass;
	private ActiveMonitorCategory category;
	private Double minValue;
	private Double maxValue;
	private EDsType type;
	private List<AbstractActiveMonitorFilter> filters;
	private List<String> devicesTypes;
	private List<ActiveMonitorPropertyParameter> parameters;

	public ActiveMonitorModel(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/**
	 * @return the model seen as the given class: {@link ActiveMonitorModelAdaptee} (what a client
	 *         is sent of it) or the model itself; null for other classes
	 */
	public Object getAdapter(Class<?> adapter) {
		if (ActiveMonitorModelAdaptee.class.equals(adapter)) {
			return new ActiveMonitorModelAdaptee(this);
		}
		return adapter.isInstance(this) ? this : null;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getDefaultPollingInterval() {
		return defaultPollingInterval;
	}

	public void setDefaultPollingInterval(int defaultPollingInterval) {
		this.defaultPollingInterval = defaultPollingInterval;
	}

	public Boolean getIpBased() {
		return ipBased;
	}

	public void setIpBased(Boolean ipBased) {
		this.ipBased = ipBased;
	}

	public boolean isCustomInstanceMonitor() {
		return customInstanceMonitor;
	}

	public void setCustomInstanceMonitor(boolean customInstanceMonitor) {
		this.customInstanceMonitor = customInstanceMonitor;
	}

	public IMonitorExceptionAnalyzer getErrAnalyzer() {
		return errAnalyzer;
	}

	public void setErrAnalyzer(IMonitorExceptionAnalyzer errAnalyzer) {
		this.errAnalyzer = errAnalyzer;
	}

	public AbstractActiveMonitorTypeDetails getMonitorBusinessClass() {
		return monitorBusinessClass;
	}

	public void setMonitorBusinessClass(AbstractActiveMonitorTypeDetails monitorBusinessClass) {
		this.monitorBusinessClass = monitorBusinessClass;
	}

	public ActiveMonitorCategory getCategory() {
		return category;
	}

	public void setCategory(ActiveMonitorCategory category) {
		this.category = category;
	}

	public Double getMinValue() {
		return minValue;
	}

	public void setMinValue(Double minValue) {
		this.minValue = minValue;
	}

	public Double getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(Double maxValue) {
		this.maxValue = maxValue;
	}

	public EDsType getType() {
		return type;
	}

	public void setType(EDsType type) {
		this.type = type;
	}

	public List<AbstractActiveMonitorFilter> getFilters() {
		return filters;
	}

	public void setFilters(List<AbstractActiveMonitorFilter> filters) {
		this.filters = filters;
	}

	public List<String> getDevicesTypes() {
		return devicesTypes;
	}

	public void setDevicesTypes(List<String> devicesTypes) {
		this.devicesTypes = devicesTypes;
	}

	public List<ActiveMonitorPropertyParameter> getParameters() {
		return parameters;
	}

	public void setParameters(List<ActiveMonitorPropertyParameter> parameters) {
		this.parameters = parameters;
	}
}
