package ae.galdetor.arena.networkManager.common.activeMonitor.structure;

import java.io.Serializable;

/**
 * The category of a monitor type, with its parent category ("Network -> SNMP -> CPU").
 */
public class ActiveMonitorCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private ActiveMonitorCategory parentCategory;

	public ActiveMonitorCategory(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ActiveMonitorCategory getParentCategory() {
		return parentCategory;
	}

	public void setParentCategory(ActiveMonitorCategory parentCategory) {
		this.parentCategory = parentCategory;
	}

	@Override
	public String toString() {
		return parentCategory == null ? name : parentCategory + " -> " + name;
	}
}
