package ae.galdetor.arena.networkManager.common.event.devicegroupingManager;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.groupingManager.db.model.DGCategory;
import ae.galdetor.arena.networkManager.common.ConfigAction;

/**
 * Creates, updates, deletes or reads a device grouping category (the result is the category, a
 * Boolean for CheckChildren, the managed IPs or the device count).
 */
public class ConfigGroupingCategoryEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private DGCategory element;

	private ConfigAction action;

	private long categoryId = -1L;

	public ConfigGroupingCategoryEvent() {
	}

	public ConfigGroupingCategoryEvent(DGCategory element, ConfigAction action) {
		this.element = element;
		this.action = action;
	}

	public DGCategory getElement() {
		return element;
	}

	public void setElement(DGCategory element) {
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
}
