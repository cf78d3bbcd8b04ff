package ae.galdetor.arena.networkManager.common.activeMonitor.model;

import ae.galdetor.arena.configurationManager.db.model.EDsType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One value a system sensor reads (e.g. "cpuUtilization"), stored as one data source.
 */
public class SystemMonitorSensorDatasource implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String description;
	private double minVal = Double.NaN;
	private double maxVal = Double.NaN;
	private EDsType type;
	private Boolean ipBased = Boolean.TRUE;
	private boolean customInstanceMonitor;

	/**
	 * The data sources as the storage definitions of the given class (only {@link RrdDs} is
	 * known), named by their id.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Collection<T> getAdapter(Collection<SystemMonitorSensorDatasource> dataSources, Class<T> adapter) {
		if (!RrdDs.class.equals(adapter)) {
			throw new IllegalArgumentException("No adapter to " + adapter.getName());
		}
		List<T> result = new ArrayList<T>();
		for (SystemMonitorSensorDatasource ds : dataSources) {
			result.add((T) new RrdDs(ds.getId(), ds.getType() == null ? EDsType.GAUGE : ds.getType(), ds.getMinVal(),
					ds.getMaxVal()));
		}
		return result;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public double getMinVal() {
		return minVal;
	}

	public void setMinVal(double minVal) {
		this.minVal = minVal;
	}

	public double getMaxVal() {
		return maxVal;
	}

	public void setMaxVal(double maxVal) {
		this.maxVal = maxVal;
	}

	public EDsType getType() {
		return type;
	}

	public void setType(EDsType type) {
		this.type = type;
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
}
