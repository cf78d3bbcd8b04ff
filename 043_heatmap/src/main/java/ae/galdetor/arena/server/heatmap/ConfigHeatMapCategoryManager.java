/*
 * Serves heat map category requests by switching on the event's action, reading and writing
 * categories through HMCategoryDAO. For categories that stand for a device, it also keeps a
 * matching HMDevice row. Results and any exception are set on the event rather than thrown, and
 * the same event is returned.
 */
package ae.galdetor.arena.server.heatmap;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.networkManager.common.ConfigAction;
import ae.galdetor.arena.networkManager.common.event.heatmap.ConfigHeatMapCategoryEvent;
import ae.galdetor.arena.networkManager.db.dao.HMCategoryDAO;
import ae.galdetor.arena.networkManager.db.dao.HMDeviceDAO;
import ae.galdetor.arena.networkManager.db.model.HMCategory;
import ae.galdetor.arena.networkManager.db.model.HMDevice;

public class ConfigHeatMapCategoryManager extends ServerManager implements IServerEventManager {

	public void handleServerEvent(ArenaEvent event) throws Exception {
		handleSynchronousEvent(event);
	}

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {

		ConfigHeatMapCategoryEvent configEvent = (ConfigHeatMapCategoryEvent)event;
		HMCategory element = configEvent.getElement();
		ConfigAction action = configEvent.getAction();
		try{
			switch(action){
			case Create:
				// A device category that already exists by name is returned as is, skipping both
				// saves, so a repeated create adds no new device row.
				if (element.isDevice()){//if element is device, reuse the category if it exists.
					HMCategory exist = HMCategoryDAO.getInstance().getChildren(element.getName());
					if (exist != null){
						element = exist;
						break;
					}
				}
				HMCategoryDAO.getInstance().save(element);
				if (element.isDevice()){
					//save device to device table
					HMDevice device = new HMDevice();
					device.setDisplayName(element.getName());
					// The category name serves as both display name and IP address, and
					// deleteSubDeviceCategory later deletes the device by that name.
					device.setIpAddress(element.getName());
					device.setDeviceType(configEvent.getDeviceType());
					device.setMacAddress(configEvent.getMacAddress());
					HMDeviceDAO.getInstance().save(device);
				}
				break;
			case Update:
				HMCategoryDAO.getInstance().saveOrUpdate(element);
				break;
			case Delete:
				//delete device from device table
				deleteSubDeviceCategory(element);
				HMCategoryDAO.getInstance().delete(element);
				break;
			case CheckChildren:
				Boolean hasChild = HMCategoryDAO.getInstance().hasChildren(element.getId());
				configEvent.setResult(hasChild);
				// Returns early so the Boolean result is not overwritten by the element.
				return event;
			case Retrieve_ById:
				// A category id of -1 means no explicit id was given, so the element's own id is
				// used.
				if (configEvent.getCategoryId() != -1L)
					element = HMCategoryDAO.getInstance().getChildren(configEvent.getCategoryId());
				else element = HMCategoryDAO.getInstance().getChildren(element.getId());
				break;
			case Retrieve_ByName:
				element = HMCategoryDAO.getInstance().getChildren(element.getName());
				break;
			default:
			}
			// For actions without a case, the incoming element is set back unchanged.
			configEvent.setResult(element);
		}catch(Exception e){
			configEvent.setException(e);
		}
		return event;
	}
	
	/**
	 * Delete all devices under this category
	 * @param category
	 */
	private void deleteSubDeviceCategory(HMCategory category){
		if (category.isDevice()){
			HMDeviceDAO.getInstance().deleteDevice(category.getName());
		}else{
			// A non-device category is reloaded to get its sub-categories, and each branch is then
			// walked down to its device leaves.
			category = HMCategoryDAO.getInstance().getChildren(category.getId());
			for (HMCategory subCate : category.getSubCategories()){
				deleteSubDeviceCategory(subCate);
			}
		}
	}
}
