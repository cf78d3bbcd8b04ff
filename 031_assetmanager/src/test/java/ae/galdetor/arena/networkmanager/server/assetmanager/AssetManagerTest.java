package ae.galdetor.arena.networkmanager.server.assetmanager;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerManager;
import ae.galdetor.arena.networkManager.common.event.assetManager.DeleteDeviceGroupViewEvent;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceGroupViewDAO;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupView;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.Test;

/**
 * The asset manager, created as the event manager creates it from the part's plugin.xml, answers
 * the event it is registered for: it deletes the event's view and answers with the event itself.
 */
class AssetManagerTest {

	@Test
	void deletesTheViewOfTheRegisteredEvent() throws Exception {
		// the event manager's plug-in declares the point, the asset manager's registers on it
		TestParts.join("037_server", "031_assetmanager");
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		String name = "ae.galdetor.arena.networkmanager.server.assetmanager";
		String eventId = DeleteDeviceGroupViewEvent.class.getName();
		IServerManager manager = null;
		for (IConfigurationElement element : registry.getConfigurationElementsFor("ae.galdetor.arena.server.eventManager.managers"))
			for (IConfigurationElement event : element.getChildren("event"))
				if (eventId.equals(event.getAttribute("id")) && element.getContributor().getName().equals(name))
					manager = (IServerManager) element.createExecutableExtension("class");

		new NetworkManagerDBStartup().start();
		DeviceGroupView view = new DeviceGroupView();
		view.setName("asset-test");
		DeviceGroupViewDAO.getInstance().save(view);
		DeleteDeviceGroupViewEvent request = new DeleteDeviceGroupViewEvent(view);
		ArenaEvent answer = manager.handleSynchronousEvent(request);
		assertSame(request, answer);
		assertSame(AssetManager.getInstance(), manager);
		assertNull(answer.getResult());
		assertNull(DeviceGroupViewDAO.getInstance().get(view.getId()));
	}
}
