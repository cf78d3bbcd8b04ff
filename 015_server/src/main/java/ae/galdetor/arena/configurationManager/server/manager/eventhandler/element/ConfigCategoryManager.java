/*
 * Handles synchronous create, update, delete and query requests for configuration-management
 * categories, a tree of groups and device entries stored through CMCategoryDAO.
 * handleSynchronousEvent switches on the event's ConfigCRUD action, and most cases put the
 * resulting category or query value on the event. Any exception is stored on the event rather than
 * thrown. Creating and deleting a category also sends ConfigHeatMapCategoryEvent requests to keep
 * a matching heat map category, and failures there are ignored so the configuration change still
 * goes ahead. New device categories get default file entries, and sibling names are checked before
 * groups are created or updated.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.element;

import ae.galdetor.arena.common.SeriesMemberHandler;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDAO;
import ae.galdetor.arena.configurationManager.db.model.CMCategory;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.event.element.ConfigCRUD;
import ae.galdetor.arena.configurationManager.event.element.ConfigCategoryEvent;
import ae.galdetor.arena.networkManager.common.ConfigAction;
import ae.galdetor.arena.networkManager.common.event.heatmap.ConfigHeatMapCategoryEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.HMCategoryDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.HMCategory;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ConfigCategoryManager extends ServerManager implements IServerEventManager {

	/**
	 * Asynchronous events are accepted and ignored.
	 */
	public void handleServerEvent(ArenaEvent event) throws Exception {
	}

	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		ConfigCategoryEvent configEvent = (ConfigCategoryEvent) event;
		CMCategory element = configEvent.getElement();
		ConfigCRUD action = configEvent.getAction();
		List<Device> deviceList = null;
		List<String> managedIPs = null;
		HMCategory hmEle=null;
		try {
			switch (action) {
			case Create:

				// Checking is same device already managed
				if (element.isDevice()) {
					// The device category's name is the lookup key; if a category with that name
					// already exists, it becomes the result and nothing is saved or added.
					CMCategory exist = CMCategoryDAO.getInstance().getChildren(element.getName());
					if (exist != null) {
						element = exist;
						break;
					}
				}else if(!element.isDevice() && checkSameChildExist(element)){
					// Error code "777" marks a group whose name clashes with a sibling; the event
					// is returned at once with no changes made.
					ArenaException exception = new ArenaException();
					exception.setErrorCode("777");
					configEvent.setException(exception);
					return configEvent;
				}
				// Set hierarchy string
				if (element.getSuperCategory().getId() > 4) {
					element.setRelationString(element.getSuperCategory().getRelationString() + "," + element.getSuperCategory().getId());
				} else {
					element.setRelationString("1");

				}
				// Create corresponding heat map category
				try {
					HMCategory hmParent = HMCategoryDAO.getInstance()
							.getChildren(element.getSuperCategory().getHmCategory());
					// Without a heat map parent, no heat map category is made and the element's
					// heat map id is left as it was.
					if (hmParent != null) {
						hmEle = new HMCategory();
						hmEle.setParent(hmParent);
						hmEle.setName(element.getName());
						hmEle.setType(element.getType());
						ConfigHeatMapCategoryEvent hmEvent = new ConfigHeatMapCategoryEvent(
								hmEle, ConfigAction.Create);
						if (hmEle.isDevice()) {
							hmEvent.setMacAddress(configEvent.getMac());
						}
						EventManager.getInstance().sendServerEvent(hmEvent);
						// An error reported on the heat map event is rethrown, so the catch below
						// skips linking; the category is still saved either way.
						if(hmEvent.getException()!=null) throw hmEvent.getException();
						element.setHmCategory(((HMCategory) hmEvent.getResult())
								.getId());
					}
				} catch (Exception e) {
				}

				CMCategoryDAO.getInstance().save(element);

				// Add default CM files to the new category
				if (element.isDevice()) {
					this.addDeviceFile(element, CMFile.TYPE_RUNNING_CONFIG);
					this.addDeviceFile(element, CMFile.TYPE_STARTUP_CONFIG);
					this.addDeviceFile(element, CMFile.TYPE_FIRMWARE);
					try {
						// The device is looked up by MAC using the category name; if the lookup or
						// the series check fails, the AP image entry is just not added.
						Device dev = DeviceDAO.getInstance().getDeviceByMac(
								element.getName());
						if (SeriesMemberHandler.isAccessControllerSeries(dev
								.getSysoid())) {
							this.addDeviceFile(element, CMFile.TYPE_AP_IMAGE);
						}
					} catch (Exception e) {
					}
				}
				break;
			case Update:
				// Only groups are checked for name clashes on update; device categories are saved
				// as given.
				if (!element.isDevice() && checkSameChildExist(element)) {
					ArenaException exception = new ArenaException();
					exception.setErrorCode("777");
					configEvent.setException(exception);
					return configEvent;
				}
				CMCategoryDAO.getInstance().saveOrUpdate(element);
				break;
			case Delete:
				try {
					// The linked heat map category is removed first; a missing one or a failed
					// send is ignored, so the configuration category is deleted regardless.
					hmEle = HMCategoryDAO.getInstance().getChildren(element.getHmCategory());
					if (hmEle == null)
						throw new Exception("heat map category not exist");
					EventManager.getInstance().sendServerEvent(
							new ConfigHeatMapCategoryEvent(hmEle,
									ConfigAction.Delete));
				} catch (Exception e) {
				}
				deleteSubDeviceCategory(element);
				// Reloaded: the sub categories are deleted above and must not be cascaded again.
				CMCategoryDAO.getInstance().delete(CMCategoryDAO.getInstance().getChildren(Long.valueOf(element.getId())));
				break;
			case CheckChildren:
				Boolean hasChild = CMCategoryDAO.getInstance().hasChildren(element.getId());
				configEvent.setResult(hasChild);
				return event;
			case Retrieve_ById:
				// An explicit category id on the event takes precedence; -1 means the element's
				// own id is used.
				if (configEvent.getCategoryId() != -1)
					element = CMCategoryDAO.getInstance().getChildren(
							Long.valueOf(configEvent.getCategoryId()));
				else
					element = CMCategoryDAO.getInstance().getChildren(
							Long.valueOf(element.getId()));
				break;
			case Retrieve_ByName:
				element = CMCategoryDAO.getInstance().getChildren(element.getName());
				break;
			case Retrieve_Managed_Device_String:
				// These query cases set their own result and return early, skipping the final
				// setResult of the element.
				configEvent.setResult(CMCategoryDAO.getInstance().getManagedIPs());
				return event;
			case Retrieve_Unconfigured_Device:
				managedIPs = CMCategoryDAO.getInstance().getManagedIPs();
				// The managed IP list from the category table is passed to the device DAO, and the
				// devices it returns become the result.
				deviceList = DeviceDAO.getInstance().getManageableDeviceByIps(
						managedIPs);
				configEvent.setResult(deviceList);
				return event;
			case Retrieve_Device_Count:
				configEvent.setResult((CMCategoryDAO.getInstance().getDeviceCount()));
				return event;
			case Retrieve_Has_Sub_Group:
				element = CMCategoryDAO.getInstance().getChildren(
						Long.valueOf(element.getId()));
				Set<CMCategory> subCategory = element.getSubCategories();
				for (CMCategory category : subCategory) {
					// True as soon as any direct sub category has type 1; deeper levels are not
					// examined.
					if (category.getType().intValue() == 1) {
						configEvent.setResult(true);
						return event;
					}
				}
				configEvent.setResult(false);
				return event;
			case Retrieve_ByPath:
				element = CMCategoryDAO.getInstance().getChildren(
						Long.valueOf(element.getId()));
				if (element != null) {
					// The element's own id is appended to its relation string to form the prefix
					// shared by its descendants. For example, relation "1,5" and id 9 give
					// "1,5,9", and a null relation gives "9".
					String relationString = element.getRelationString();

					if (relationString != null)
						relationString += (","+String.valueOf(element.getId()));
					else
						relationString = String.valueOf(element.getId());

					List<CMCategory> list = CMCategoryDAO.getInstance().getAllChildrenByGroupRelation(
							relationString, 2);
					configEvent.setResult(list);
					return event;
				}
			}
			// Reached by Create, Update, Delete and the single-category retrievals; for
			// Retrieve_ByPath with an unknown id the result is null.
			configEvent.setResult(element);
		} catch (Exception e) {
			configEvent.setException(e);
		}
		return event;
	}

	// type: 3 startup config, 4 running config, 5 firmware, 9 AP image
	private void addDeviceFile(CMCategory category, Integer type) {
		CMFile file = new CMFile();
		file.setCategory(category);
		// An unrecognised type leaves the file's type and name unset, and the file is still saved.
		switch (type) {
		case CMFile.TYPE_STARTUP_CONFIG:
			file.setType(type);
			file.setName("Startup-config");
			break;
		case CMFile.TYPE_RUNNING_CONFIG:
			file.setType(type);
			file.setName("Running-config");
			break;
		case CMFile.TYPE_FIRMWARE:
			file.setType(type);
			file.setName("Firmware");
			break;
		case CMFile.TYPE_AP_IMAGE:
			file.setType(type);
			file.setName("AP-Image");
			break;
		}

		file.setCategory(category);
		CMFileDAO.getInstance().save(file);
	}

	private void deleteSubDeviceCategory(CMCategory category) {
			// Reloaded by id so the sub category set reflects what is stored. Each child's
			// descendants are deleted before the child, so deletion runs depth-first over every
			// descendant regardless of type.
			category=CMCategoryDAO.getInstance().getChildren(Long.valueOf(category.getId()));
			for (CMCategory subCate : category.getSubCategories()) {
				deleteSubDeviceCategory(subCate);
				CMCategoryDAO.getInstance().delete(subCate);
			}
	}

	
	private boolean checkSameChildExist(CMCategory category){
	
		// Siblings are read from the freshly loaded parent, and the category itself is skipped by
		// id, so an update that keeps its own name is not reported as a clash.
		CMCategory parent=CMCategoryDAO.getInstance().getChildren(Long.valueOf(category.getSuperCategory().getId()));
		for (CMCategory cate:parent.getSubCategories()){
			if (Objects.equals(cate.getId(), category.getId())) {
				continue;
			}
			// Names are compared case-insensitively, so "Core" clashes with "core".
			if(cate.getName().equalsIgnoreCase(category.getName())){
				return true;
			}
		}
		return false;
	}
}
