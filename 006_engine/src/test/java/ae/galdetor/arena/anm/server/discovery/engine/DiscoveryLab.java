package ae.galdetor.arena.anm.server.discovery.engine;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.trap.SendTrapServerEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerPreferenceKey;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.server.dde.DeviceLab;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The discovery plug-ins joined as the program joins them, outside OSGi: the real plugin.xml of
 * every discovery part (and of the event manager, the SNMP proxy and the DDE parts they send to)
 * in the extension registry; the DiscoveryPlugin started with what its bundle would give it (its
 * symbolic name, and the bundle root holding DeviceID.xml); the discovery preferences; an SNMP v2c
 * profile "public" row; snmpd on 127.0.0.3:161 (.ci/snmpd-start) and a second snmpd of the tests
 * on 127.0.0.6:161 that also answers the bridge address (both net-snmp's sysObjectID
 * .1.3.6.1.4.1.8072.3.2.10). The traps and client events the code sends are collected.
 */
public final class DiscoveryLab {

	public static final String AGENT = "127.0.0.3";
	/** A second agent (snmpd of the test) that also answers the bridge address, as a switch does. */
	public static final String SWITCH = "127.0.0.6";
	public static final String BUNDLE = "ae.galdetor.arena.anm.server.discovery.engine";
	/** The traps sent (SendTrapServerEvent), in order. */
	public static final List<SendTrapServerEvent> traps = new CopyOnWriteArrayList<SendTrapServerEvent>();
	private static boolean started;

	private DiscoveryLab() {
	}

	/** Collects the traps the code sends (registered by the test contribution below). */
	public static class TrapCollector extends ServerManager {
		@Override
		public void handleServerEvent(ArenaEvent event) throws Exception {
			traps.add((SendTrapServerEvent) event);
		}
	}

	public static synchronized void start() throws Exception {
		if (started)
			return;
		final String base = System.getProperty("basedir", "../..");
		TestParts.join("037_server", "006_engine", "007_explore", "008_ipv4", "009_ipv6", "010_identification", "011_topology",
				"042_trap", "040_dde", "049_proxy", "005_dde");
		TestParts.contribute("arena.test.discovery",
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><?eclipse version=\"3.2\"?><plugin>"
				+ "<extension point=\"ae.galdetor.arena.server.eventManager.serverManagers\"><serverManager class=\""
				+ TrapCollector.class.getName() + "\"><event id=\"" + SendTrapServerEvent.class.getName()
				+ "\"/></serverManager></extension></plugin>");
		DeviceLab.credentialsAdapter();

		// the plug-in as its bundle would start it: the symbolic name, and the bundle root for its files
		DiscoveryPlugin plugin = new DiscoveryPlugin() {
			@Override
			public String getFilePath(String filename) {
				return new File(base, "006_engine/" + filename).getAbsolutePath();
			}
		};
		start(plugin, BUNDLE);

		new NetworkManagerDBStartup().start();
		if (SnmpProfileDAO.getInstance().findAll().stream().noneMatch(s -> "disc-test-public".equals(s.getProfileName()))) {
			SnmpProfile profile = new SnmpProfile();
			profile.setProfileName("disc-test-public");
			profile.setVersion("V2c");
			profile.setReadCommunityName("public");
			profile.setWriteCommunityName("private");
			SnmpProfileDAO.getInstance().save(profile);
		}
		// the discovery preferences as the client sets them: identify the given addresses only (the
		// identification protocols run for each), with every protocol that follows tables to other addresses switched off
		// (the agents' ARP and neighbour tables show this machine's own network)
		String protocol = "ae.galdetor.arena.anm.server.discovery.engine.preferences.protocol.";
		preference(protocol + "topologydiscoverysequence", "1000");
		for (String off : new String[] { "arp", "ndisc", "snmpb", "wmi", "cdp", "lldp", "fdp", "edp", "ndp", "sab", "cap" })
			preference(protocol + off, "false");
		run("bash", new File(base, ".ci/snmpd-start").getPath());
		startSwitchAgent();
		started = true;
	}

	/**
	 * snmpd on 127.0.0.6:161 answering dot1dBaseBridgeAddress too (net-snmp has no BRIDGE-MIB of
	 * its own; discovery's SNMP identification asks for it in the same request as the system group).
	 */
	private static void startSwitchAgent() throws Exception {
		if (answers(SWITCH))
			return;
		File dir = new File(System.getProperty("java.io.tmpdir"), "arena-disc-snmpd");
		dir.mkdirs();
		File conf = new File(dir, "snmpd.conf");
		Files.write(conf.toPath(), Arrays.asList("agentaddress udp:" + SWITCH + ":161", "rocommunity public 127.0.0.0/8",
				"sysName arena-test-switch", "sysLocation arena-lab", "override .1.3.6.1.2.1.17.1.1.0 octet_str \"ARENA1\""));
		ProcessBuilder snmpd = new ProcessBuilder("snmpd", "-C", "-c", conf.getPath(), "-Lf", new File(dir, "snmpd.log").getPath(), "-p",
				new File(dir, "snmpd.pid").getPath());
		snmpd.environment().put("SNMP_PERSISTENT_DIR", dir.getPath());
		run(snmpd);
		for (int i = 0; i < 50 && !answers(SWITCH); i++)
			Thread.sleep(200);
	}

	private static boolean answers(String ip) throws Exception {
		Process p = new ProcessBuilder("snmpget", "-v2c", "-c", "public", "-t", "1", "-r", "0", ip, ".1.3.6.1.2.1.1.5.0")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		return p.waitFor(5, TimeUnit.SECONDS) && p.exitValue() == 0;
	}

	private static void run(String... command) throws Exception {
		run(new ProcessBuilder(command));
	}

	private static void run(ProcessBuilder command) throws Exception {
		Process p = command.inheritIO().start();
		if (!p.waitFor(120, TimeUnit.SECONDS) || p.exitValue() != 0)
			throw new IllegalStateException(String.join(" ", command.command()) + " failed");
	}

	/** Sets a global network-manager preference, creating its key when the database has none yet. */
	public static void preference(String key, String value) {
		if (NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreferenceKey(key) == null) {
			NetworkmanagerPreferenceKey k = new NetworkmanagerPreferenceKey();
			k.setPreferenceKey(key);
			k.setPreferenceGlobal(1L);
			k.setPreferenceDefault(value);
			k.setType("String");
			NetworkmanagerPreferenceKeyDAO.getInstance().save(k);
		}
		NetworkmanagerPreferenceKeyDAO.getInstance().putNetworkmanagerPreference(key, value, null);
	}

	/** Starts the plug-in as the framework would, with a bundle answering its symbolic name and version. */
	public static void start(Plugin plugin, String symbolicName) throws Exception {
		Bundle bundle = (Bundle) proxy(Bundle.class, symbolicName, null);
		plugin.start((BundleContext) proxy(BundleContext.class, null, bundle));
	}

	private static Object proxy(Class<?> type, String symbolicName, Bundle bundle) {
		return Proxy.newProxyInstance(DiscoveryLab.class.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getSymbolicName":
				return symbolicName;
			case "getVersion":
				return new Version(1, 0, 0);
			case "getBundle":
				return bundle;
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			default:
				return null;
			}
		});
	}

	/** The events the server queued for its clients (no broker in the tests). */
	public static List<ArenaEvent> clientEvents() throws Exception {
		return TestParts.clientEvents();
	}

	/** Waits up to the given seconds for the condition. */
	public static boolean await(int seconds, java.util.function.BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(100);
		}
		return condition.getAsBoolean();
	}
}
