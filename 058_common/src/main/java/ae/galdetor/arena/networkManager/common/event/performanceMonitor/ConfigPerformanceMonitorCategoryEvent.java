package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.common.ConfigAction;
import ae.galdetor.arena.networkManager.db.model.PMCategory;

/**
 * Creates, updates, deletes or reads performance monitor categories, as the action says.
 */
public class ConfigPerformanceMonitorCategoryEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ConfigAction action;
	private PMCategory element;
	private long categoryId;

	public ConfigPerformanceMonitorCategoryEvent() {
	}

	public ConfigPerformanceMonitorCategoryEvent(ConfigAction action, PMCategory element) {
		this.action = action;
		this.element = element;
	}

	public ConfigAction getAction() {
		return action;
	}

	public void setAction(ConfigAction action) {
		this.action = action;
	}

	public PMCategory getElement() {
		return element;
	}

	public void setElement(PMCategory element) {
		this.element = element;
	}

	public long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}
}
