/*
 * Answers synchronous configuration requests for performance-monitor categories by reading the
 * action carried on a ConfigPerformanceMonitorCategoryEvent and running the matching PMCategoryDAO
 * call. The outcome goes back on the same event object: the stored or loaded category, a Boolean
 * for the children check, or the caught exception. Deletion first walks the category tree
 * depth-first and removes every descendant, then reloads the target and deletes it.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.networkManager.common.ConfigAction;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.ConfigPerformanceMonitorCategoryEvent;
import ae.galdetor.arena.networkManager.db.dao.PMCategoryDAO;
import ae.galdetor.arena.networkManager.db.model.PMCategory;

public class ConfigPerformanceMonitorCategoryManager extends ServerManager implements IServerEventManager {

	public void handleServerEvent(ArenaEvent event) throws Exception {
	}

	/**
	 * The event must be a ConfigPerformanceMonitorCategoryEvent, or the cast throws before the try
	 * block can catch anything; the same event instance is always returned.
	 */
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		ConfigPerformanceMonitorCategoryEvent configEvent = (ConfigPerformanceMonitorCategoryEvent) event;

		PMCategory element = configEvent.getElement();
		ConfigAction action = configEvent.getAction();
		try {
			switch (action) {
			case Create:
				// A device category that already exists under the same name is reused and not
				// saved again, so repeated Create requests for one device yield a single stored
				// row.
				if (element.isDevice()) {
					PMCategory exist = PMCategoryDAO.getInstance().getChildren(element.getName());
					if (exist != null) {
						element = exist;
						break;
					}
				}
				PMCategoryDAO.getInstance().save(element);
				break;
			case Update:
				PMCategoryDAO.getInstance().saveOrUpdate(element);
				break;
			case Delete:
				deleteSubDeviceCategory(element);
				// Reloaded: the sub categories are deleted above and must not be cascaded again.
				PMCategoryDAO.getInstance().delete(PMCategoryDAO.getInstance().getChildren(element.getId()));
				break;
			case CheckChildren:
				Boolean hasChild = PMCategoryDAO.getInstance().hasChildren(element.getId());
				// CheckChildren returns at once, so its Boolean result is not overwritten by the
				// setResult(element) after the switch.
				configEvent.setResult(hasChild);
				return event;
			case Retrieve_ById:

				// A categoryId of -1 means no explicit id was given, and the id of the carried
				// element is used in its place.
				if (configEvent.getCategoryId() != -1) {

					element = PMCategoryDAO.getInstance().getChildren(configEvent.getCategoryId());
				} else {

					element = PMCategoryDAO.getInstance().getChildren(element.getId());
				}
				break;
			case Retrieve_ByName:
				element = PMCategoryDAO.getInstance().getChildren(element.getName());
				break;
			}
			configEvent.setResult(element);
		} catch (Exception e) {
			// DAO failures do not propagate to the caller; they are stored on the event and the
			// event is still returned.
			configEvent.setException(e);
		}

		return event;
	}

	/**
	 * Reloads the category by id to get its current sub categories, then recurses before each
	 * delete, so leaves go first: for A containing B containing C, C is deleted, then B, and the
	 * caller deletes A itself.
	 */
	private void deleteSubDeviceCategory(final PMCategory category) {
		PMCategory element = category;
		element = PMCategoryDAO.getInstance().getChildren(element.getId());
		for (final PMCategory subCate : element.getSubCategories()) {
			deleteSubDeviceCategory(subCate);
			PMCategoryDAO.getInstance().delete(subCate);
		}
	}
}
