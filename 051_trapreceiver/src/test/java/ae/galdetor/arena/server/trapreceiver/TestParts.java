package ae.galdetor.arena.server.trapreceiver;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;
import ae.galdetor.arena.server.dispatch.NotifyClient;

import java.beans.Introspector;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.hibernate.Session;
import org.hibernate.Transaction;

/** The extension registry of the test JVM with the plugin.xml of the named parts (or given inline), and the events queued for clients. */
public final class TestParts {

	private static final String TOKEN = "arena.test.registry";

	public static synchronized void join(String... parts) throws Exception {
		String base = System.getProperty("basedir", "../..");
		for (String part : parts) {
			// contributed under its bundle's name, as the ids in plugin.xml are relative to it
			String name = new Manifest(new FileInputStream(base + "/" + part + "/META-INF/MANIFEST.MF")).getMainAttributes()
					.getValue("Bundle-SymbolicName").split(";")[0];
			add(name, new FileInputStream(base + "/" + part + "/plugin.xml"));
		}
		if (ArenaServerPlugin.getDefault() == null) {
			new ArenaServerPlugin();
		}
		if (EventManagerPlugin.getDefault() == null) {
			new EventManagerPlugin();
		}
	}

	/** Contributes the plugin.xml text under the contributor name, once. */
	public static synchronized void contribute(String name, String pluginXml) throws Exception {
		add(name, new ByteArrayInputStream(pluginXml.getBytes(StandardCharsets.UTF_8)));
	}

	private static void add(String name, InputStream xml) throws Exception {
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		if (registry == null) {
			final IExtensionRegistry created = RegistryFactory.createRegistry(null, TOKEN, TOKEN);
			RegistryFactory.setDefaultRegistryProvider(() -> created);
			registry = created;
		}
		try (InputStream in = xml) {
			if (!Arrays.asList(registry.getNamespaces()).contains(name))
				registry.addContribution(in, ContributorFactorySimple.createContributor(name), false, name, null, TOKEN);
		}
	}

	/** As in a fresh install: the global values and the keys ("Arena" or "Networkmanager" models) named like the patterns are removed, and the session closed. */
	public static void removeKeys(Session s, String models, String... like) {
		String key = models + "PreferenceKey";
		Transaction tx = s.beginTransaction();
		for (String k : like) {
			s.createQuery("delete " + models + "GlobalPreference where " + Introspector.decapitalize(key) + ".id in (select id from " + key
					+ " where preferenceKey like :k)").setString("k", k).executeUpdate();
			s.createQuery("delete " + key + " where preferenceKey like :k").setString("k", k).executeUpdate();
		}
		tx.commit();
		s.close();
	}

	/** The events the server queued for its clients (no broker in the tests). */
	@SuppressWarnings("unchecked")
	public static List<ArenaEvent> clientEvents() throws Exception {
		Field f = NotifyClient.class.getDeclaredField("eventQueue");
		f.setAccessible(true);
		return new ArrayList<ArenaEvent>((Collection<ArenaEvent>) f.get(NotifyClient.getInstance()));
	}
}
