/*
 * Answers synchronous category configuration events by switching on the event's action and calling
 * the DGCategory DAO. It then returns the same event object, carrying either a result or the
 * caught exception. Asynchronous server events are accepted and ignored. Deletion removes the
 * subcategory tree depth-first through a recursive helper, then removes the reloaded root.
 */
package ae.galdetor.arena.server.devicegrouping;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.groupingManager.db.model.DGCategory;
import ae.galdetor.arena.networkManager.common.ConfigAction;
import ae.galdetor.arena.networkManager.common.event.devicegroupingManager.ConfigGroupingCategoryEvent;
import ae.galdetor.arena.networkManager.db.dao.DGCategoryDAO;

public class ConfigGroupingCategoryManager extends ServerManager implements IServerEventManager {

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {

	}

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		ConfigGroupingCategoryEvent configEvent = (ConfigGroupingCategoryEvent) event;
		DGCategory element = configEvent.getElement();
		ConfigAction action = configEvent.getAction();
		// DAO failures are stored on the event rather than thrown, so callers must check the event
		// for an exception.
		try {
			switch (action) {
			case Create:
				// a device category with the same name is reused instead of saved again
				if (element.isDevice()) {
					DGCategory exist = DGCategoryDAO.getInstance().getChildren(element.getName());
					if (exist != null) {
						element = exist;
						// Leaves the switch with element pointing to the stored category, so that
						// one, not the submitted copy, becomes the result.
						break;
					}
				}
				DGCategoryDAO.getInstance().save(element);
				break;
			case Update:
				DGCategoryDAO.getInstance().saveOrUpdate(element);
				break;
			case Delete:
				deleteSubDeviceCategory(element);
				// Reloaded: the sub categories are deleted above and must not be cascaded again.
				DGCategoryDAO.getInstance().delete(DGCategoryDAO.getInstance().getChildren(element.getId()));
				break;
			case CheckChildren:
				Boolean hasChild = DGCategoryDAO.getInstance().hasChildren(element.getId());
				configEvent.setResult(hasChild);
				// Returns early so this result is not overwritten by element below.
				return event;
			case Retrieve_ById:
				// An id of -1 means none was given, so the element's own id is used instead.
				if (configEvent.getCategoryId() != -1) {
					element = DGCategoryDAO.getInstance().getChildren(configEvent.getCategoryId());
				} else {
					element = DGCategoryDAO.getInstance().getChildren(element.getId());
				}
				break;
			case Retrieve_ByName:
				element = DGCategoryDAO.getInstance().getChildren(element.getName());
				break;
			case Retrieve_Managed_Device_String:
				configEvent.setResult(DGCategoryDAO.getInstance().getManagedIPs());
				return event;
			case Retrieve_Device_Count:
				Long count = DGCategoryDAO.getInstance().getDeviceCount();
				configEvent.setResult(count);
				return event;
			}
			configEvent.setResult(element);
		} catch (Exception e) {
			configEvent.setException(e);
		}
		return event;
	}

	/**
	 * Reloads the category by id to reach its subcategories, then deletes each one after its own
	 * subtree, so children go before parents; the category passed in is left for the caller to
	 * delete.
	 */
	private void deleteSubDeviceCategory(DGCategory category) {
		category = DGCategoryDAO.getInstance().getChildren(category.getId());
		for (DGCategory subCate : category.getSubCategories()) {
			deleteSubDeviceCategory(subCate);
			DGCategoryDAO.getInstance().delete(subCate);
		}
	}
}
