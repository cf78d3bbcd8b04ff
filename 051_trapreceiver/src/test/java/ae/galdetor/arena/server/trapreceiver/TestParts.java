package ae.galdetor.arena.server.trapreceiver;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;
import ae.galdetor.arena.server.dispatch.NotifyClient;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

/** The extension registry of the test JVM with the plugin.xml of the named parts, and the events queued for clients. */
public final class TestParts {

	private static final String TOKEN = "arena.test.registry";

	public static synchronized void join(String... parts) throws Exception {
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		if (registry == null) {
			final IExtensionRegistry created = RegistryFactory.createRegistry(null, TOKEN, TOKEN);
			RegistryFactory.setDefaultRegistryProvider(() -> created);
			registry = created;
		}
		String base = System.getProperty("basedir", "../..");
		for (String part : parts) {
			// contributed under its bundle's name, as the ids in plugin.xml are relative to it
			String name = new Manifest(new FileInputStream(base + "/" + part + "/META-INF/MANIFEST.MF")).getMainAttributes()
					.getValue("Bundle-SymbolicName").split(";")[0];
			if (!Arrays.asList(registry.getNamespaces()).contains(name)) {
				registry.addContribution(new FileInputStream(base + "/" + part + "/plugin.xml"),
						ContributorFactorySimple.createContributor(name), false, name, null, TOKEN);
			}
		}
		if (ArenaServerPlugin.getDefault() == null) {
			new ArenaServerPlugin();
		}
		if (EventManagerPlugin.getDefault() == null) {
			new EventManagerPlugin();
		}
	}

	/** The events the server queued for its clients (no broker in the tests). */
	@SuppressWarnings("unchecked")
	public static List<ArenaEvent> clientEvents() throws Exception {
		Field f = NotifyClient.class.getDeclaredField("eventQueue");
		f.setAccessible(true);
		return new ArrayList<ArenaEvent>((Collection<ArenaEvent>) f.get(NotifyClient.getInstance()));
	}
}
