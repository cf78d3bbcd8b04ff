package ae.galdetor.arena.networkmanager.server.assetmanager;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerManager;
import ae.galdetor.arena.networkManager.common.event.assetManager.DeleteDeviceGroupViewEvent;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupView;

import java.io.FileInputStream;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.RegistryFactory;
import org.junit.jupiter.api.Test;

/**
 * The asset manager, created as the event manager creates it from the part's plugin.xml, answers
 * the event it is registered for with the event itself.
 */
class AssetManagerTest {

	private static void contribute(IExtensionRegistry registry, String name, String part) throws Exception {
		if (registry.getExtensions(name).length > 0 || registry.getExtensionPoints(name).length > 0)
			return;
		try (FileInputStream in = new FileInputStream(System.getProperty("basedir") + "/" + part + "/plugin.xml")) {
			registry.addContribution(in, ContributorFactorySimple.createContributor(name), false, name, null, "arena.test.registry");
		}
	}

	@Test
	void answersTheRegisteredEvent() throws Exception {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry == null) {
			final IExtensionRegistry created = RegistryFactory.createRegistry(null, "arena.test.registry", "arena.test.registry");
			RegistryFactory.setDefaultRegistryProvider(() -> created);
			registry = created;
		}
		// the event manager's plug-in declares the point, the asset manager's registers on it
		contribute(registry, "ae.galdetor.arena.server.eventManager", "037_server");
		String name = "ae.galdetor.arena.networkmanager.server.assetmanager";
		contribute(registry, name, "031_assetmanager");
		String eventId = DeleteDeviceGroupViewEvent.class.getName();
		IServerManager manager = null;
		for (IConfigurationElement element : registry.getConfigurationElementsFor("ae.galdetor.arena.server.eventManager.managers"))
			for (IConfigurationElement event : element.getChildren("event"))
				if (eventId.equals(event.getAttribute("id")) && element.getContributor().getName().equals(name))
					manager = (IServerManager) element.createExecutableExtension("class");

		DeleteDeviceGroupViewEvent request = new DeleteDeviceGroupViewEvent(new DeviceGroupView());
		ArenaEvent answer = manager.handleSynchronousEvent(request);
		assertSame(request, answer);
		assertSame(AssetManager.getInstance(), manager);
		assertNull(answer.getResult());
	}
}
