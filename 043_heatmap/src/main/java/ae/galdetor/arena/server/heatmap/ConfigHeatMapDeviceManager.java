/*
 * Handles heat map device requests only through the synchronous path. Events with another id come
 * back untouched, and each action maps to one HMDeviceDAO call whose result or exception is set on
 * the event.
 */
package ae.galdetor.arena.server.heatmap;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.networkManager.common.ConfigAction;
import ae.galdetor.arena.networkManager.common.event.heatmap.ConfigHeatMapDeviceEvent;
import ae.galdetor.arena.networkManager.db.dao.HMDeviceDAO;
import ae.galdetor.arena.networkManager.db.model.HMDevice;

import java.util.List;

public class ConfigHeatMapDeviceManager extends ServerManager implements IServerEventManager {

	/**
	 * Does nothing, so events delivered here cause no change.
	 */
	public void handleServerEvent(ArenaEvent event) throws Exception {
	}

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {

		if (ConfigHeatMapDeviceEvent.class.getName().equals(event.getId())) {
			ConfigHeatMapDeviceEvent configEvent = (ConfigHeatMapDeviceEvent)event;
			HMDevice element = configEvent.getElement();
			ConfigAction action = configEvent.getAction();
			try {
				switch(action){
				case Create:
					HMDeviceDAO.getInstance().save(element);
					break;
				case Update:
					HMDeviceDAO.getInstance().saveOrUpdate(element);
					break;
				case Delete:
					HMDeviceDAO.getInstance().delete(element);
					break;
				// The list and count actions return early so their results are not replaced by the
				// element.
				case Retrieve_All:
					List<HMDevice> list = HMDeviceDAO.getInstance().findAll(); 
					configEvent.setResult(list);
					return event;
				case Retrieve_ByName:
					// The device found by the element's IP address becomes the result.
					element = HMDeviceDAO.getInstance().getDevice(element.getIpAddress());
					break;
				case Retrieve_Device_Count:
					Long count = HMDeviceDAO.getInstance().getDeviceCount();
					configEvent.setResult(count);
					return event;
				default:
				}
				configEvent.setResult(element);
			} catch (Exception e) {
				configEvent.setException(e);
				return event;
			}
		}
		return event;
	}
	
}
