package ae.galdetor.arena.server.reporting;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.trap.SendTrapServerEvent;
import ae.galdetor.arena.common.filesystem.ArenaFile;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.internal.registry.RegistryProviderFactory;
import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.osgi.launch.Equinox;

/**
 * The install as the reporting code reads it: the run folder is the install (user.dir), its
 * workspace/ the instance location and defaultReports/ this part's shipped reports. Outside OSGi
 * an in-process Equinox framework supplies the install and instance locations to
 * Platform.getLocation() and Platform.getInstallLocation().
 */
final class ReportingTestSupport {

	/** Records the traps the server sends. */
	public static class Traps implements IServerEventManager {
		static final List<SendTrapServerEvent> SENT = new CopyOnWriteArrayList<SendTrapServerEvent>();

		public void handleServerEvent(ArenaEvent event) {
			SENT.add((SendTrapServerEvent) event);
		}
	}

	private static boolean started;

	private ReportingTestSupport() {
	}

	static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		TestParts.join("037_server", "036_domain", "001_arena", "047_preferenceManager", "048_reporting");
		TestParts.contribute("reporting.test", "<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.server.eventManager.serverManagers\">"
				+ "<serverManager class=\"" + Traps.class.getName() + "\"><event id=\"" + SendTrapServerEvent.class.getName()
				+ "\"/></serverManager></extension></plugin>");
		String base = System.getProperty("basedir", "../..");

		File install = new File(System.getProperty("user.dir")).getAbsoluteFile();
		ArenaFile.delete(new File(install, "workspace"));
		ArenaFile.delete(new File(install, "defaultReports"));
		ArenaFile.copyDirectory(new File(base, "048_reporting/defaultReports"), new File(install, "defaultReports").getPath());
		new File(install, "plugins").mkdirs();
		Map<String, String> config = new HashMap<String, String>();
		config.put("osgi.install.area", install.toURI().toString());
		config.put("osgi.instance.area", new File(install, "workspace").toURI().toString());
		config.put("osgi.configuration.area", new File(install, "configuration").toURI().toString());
		Equinox framework = new Equinox(config);
		framework.start();
		InternalPlatform.getDefault().start(framework.getBundleContext());

		new ReportingPlugin();
		// BIRT's plain-Java platform installs its own registry as the default one while the PDF
		// engine starts; afterwards the default answers BIRT's points from it and the arena points
		// (ae.galdetor.*) from the test registry
		final IExtensionRegistry test = RegistryFactory.getRegistry();
		RegistryProviderFactory.releaseDefault();
		ReportingPlugin.getDefault().getPdfReportEngine();
		final IExtensionRegistry birt = RegistryFactory.getRegistry();
		RegistryProviderFactory.releaseDefault();
		final IExtensionRegistry both = (IExtensionRegistry) Proxy.newProxyInstance(IExtensionRegistry.class.getClassLoader(),
				new Class<?>[] { IExtensionRegistry.class }, (proxy, method, args) -> {
					boolean arena = args == null || !(args[0] instanceof String) || ((String) args[0]).startsWith("ae.galdetor");
					try {
						return method.invoke(arena ? test : birt, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				});
		RegistryFactory.setDefaultRegistryProvider(() -> both);
		new NetworkManagerDBStartup().start();
		started = true;
	}

	/** The text a PDF shows: its content streams inflated. */
	static String pdfText(File pdf) throws Exception {
		byte[] data = ArenaFile.getContents(pdf);
		String raw = new String(data, StandardCharsets.ISO_8859_1);
		StringBuilder text = new StringBuilder();
		for (int at = raw.indexOf("stream"); at >= 0; at = raw.indexOf("stream", at + 6)) {
			int start = raw.indexOf('\n', at) + 1;
			int end = raw.indexOf("endstream", start);
			if (end < 0 || raw.startsWith("end", at - 3)) {
				continue;
			}
			java.util.zip.Inflater inflater = new java.util.zip.Inflater();
			inflater.setInput(data, start, end - start);
			byte[] out = new byte[65536];
			try {
				int n = inflater.inflate(out);
				text.append(new String(out, 0, n, StandardCharsets.ISO_8859_1));
			} catch (java.util.zip.DataFormatException e) {
				// not a deflated stream
			}
		}
		return text.toString();
	}
}
