package ae.galdetor.arena.server.dde;

import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.dao.SubnetDAO;
import ae.galdetor.arena.networkManager.db.dao.UsernamePasswordCombinationDAO;
import ae.galdetor.arena.networkManager.db.dao.UsernamePasswordProfileDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile;
import ae.galdetor.arena.server.snmp.proxy.utils.adapter.SnmpCredentialsAdapterFactory;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import arena.standin.SwitchCli;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPAckPacket;
import org.apache.commons.net.tftp.TFTPDataPacket;
import org.apache.commons.net.tftp.TFTPPacket;
import org.apache.commons.net.tftp.TFTPRequestPacket;
import org.apache.commons.net.tftp.TFTPWriteRequestPacket;
import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.Platform;

/**
 * The devices of the DDE tests, joined as the program joins them: the plug-ins' registrations,
 * the credentials answered by 049 from DB rows, snmpd on 127.0.0.3:161 (net-snmp's sysObjectID)
 * and the switch-CLI stand-in on 127.0.0.4:23 (user admin, password secret) with a TFTP server
 * of the test on 127.0.0.1:6969 (root: {@link #tftpRoot}).
 */
public final class DeviceLab {

	public static final String SNMP_DEVICE = "127.0.0.3";
	public static final String CLI_DEVICE = "127.0.0.4";
	public static final String NET_SNMP = ".1.3.6.1.4.1.8072.3.2.10";
	public static final String CLI_SWITCH = ".1.3.6.1.4.1.9.1.516";
	public static final int TFTP_PORT = 6969;
	public static File tftpRoot;
	public static SwitchCli cli;
	private static boolean started;

	private DeviceLab() {
	}

	public static synchronized void start() throws Exception {
		if (started)
			return;
		String base = System.getProperty("basedir", "../..");
		TestParts.join("037_server", "040_dde", "049_proxy", "005_dde");
		if (DeviceDriverEnginePlugin.getDefault() == null)
			new DeviceDriverEnginePlugin();
		DeviceDriverEnginePlugin.getDefault().driverPath = base + "/040_dde/ddx/";
		credentialsAdapter();

		new NetworkManagerDBStartup().start();
		SnmpProfile profile = SnmpProfileDAO.getInstance().findAll().stream()
				.filter(s -> "dde-test-private".equals(s.getProfileName())).findFirst().orElse(null);
		if (profile == null) {
			profile = new SnmpProfile();
			profile.setProfileName("dde-test-private");
			profile.setVersion("V2c");
			profile.setReadCommunityName("private");
			profile.setWriteCommunityName("private");
			SnmpProfileDAO.getInstance().save(profile);
		}
		UsernamePasswordProfile logins = UsernamePasswordProfileDAO.getInstance().getUserNamePasswordProfilesByName("dde-test-cli");
		if (logins == null) {
			logins = new UsernamePasswordProfile();
			logins.setProfileName("dde-test-cli");
			UsernamePasswordProfileDAO.getInstance().save(logins);
			UsernamePasswordCombination c = new UsernamePasswordCombination();
			c.setUsernamePasswordProfile(logins);
			c.setUsername("admin");
			c.setPassword("secret");
			UsernamePasswordCombinationDAO.getInstance().save(c);
		}
		device(SNMP_DEVICE, NET_SNMP, profile, null);
		device(CLI_DEVICE, CLI_SWITCH, null, logins);

		run("bash", new File(base, ".ci/snmpd-start").getPath());
		tftpRoot = Files.createTempDirectory("dde-tftp").toFile();
		startTftp();
		cli = new SwitchCli(CLI_DEVICE, 23, "admin", "secret", TFTP_PORT);
		started = true;
	}

	/**
	 * The runtime reads org.eclipse.core.runtime.adapters from 049's plugin.xml; outside OSGi the
	 * factory is registered here, and the platform marked started so that its adapter manager answers.
	 */
	public static void credentialsAdapter() throws Exception {
		Field initialized = InternalPlatform.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		initialized.set(InternalPlatform.getDefault(), true);
		Platform.getAdapterManager().registerAdapters(new SnmpCredentialsAdapterFactory(), SnmpProfile.class);
	}

	/** The subnet 127.0.0.0/8 (a device's save keeps its credentials cache and view only with a subnet). */
	public static Subnet loopbackSubnet() {
		Subnet loopback = SubnetDAO.getInstance().getSubnetByName("cm-test-loopback");
		if (loopback == null) {
			loopback = new Subnet();
			loopback.setName("cm-test-loopback");
			loopback.setIpAddress("127.0.0.0");
			loopback.setSubnetMask("255.0.0.0");
			SubnetDAO.getInstance().save(loopback);
		}
		return loopback;
	}

	static void device(String ip, String sysOid, SnmpProfile profile, UsernamePasswordProfile logins) {
		Device d = DeviceDAO.getInstance().getDeviceByIp(ip);
		if (d == null)
			d = new Device();
		d.setIpaddress(ip);
		d.setName("dde-test " + ip);
		d.setType("Switch");
		d.setSysoid(sysOid);
		d.setSnmpProfile(profile);
		d.setUsernamePasswordProfile(logins);
		DeviceDAO.getInstance().saveOrUpdate(d);
	}

	static void run(String... command) throws Exception {
		Process p = new ProcessBuilder(command).inheritIO().start();
		if (!p.waitFor(120, TimeUnit.SECONDS) || p.exitValue() != 0)
			throw new IllegalStateException(String.join(" ", command) + " failed");
	}

	/** A TFTP server of the test (octet mode, one transfer at a time) serving and storing the files of tftpRoot. */
	private static void startTftp() throws Exception {
		final TFTP server = new TFTP();
		server.open(TFTP_PORT, InetAddress.getByName("127.0.0.1"));
		server.setSoTimeout(0);
		Thread t = new Thread(() -> {
			while (true) {
				try {
					TFTPPacket p = server.receive();
					if (!(p instanceof TFTPRequestPacket))
						continue;
					File file = new File(tftpRoot, ((TFTPRequestPacket) p).getFilename());
					TFTP peer = new TFTP();
					peer.open();
					peer.setSoTimeout(5000);
					try {
						if (p instanceof TFTPWriteRequestPacket) {
							ByteArrayOutputStream data = new ByteArrayOutputStream();
							peer.send(new TFTPAckPacket(p.getAddress(), p.getPort(), 0));
							TFTPDataPacket d;
							do {
								d = (TFTPDataPacket) peer.receive();
								data.write(d.getData(), d.getDataOffset(), d.getDataLength());
								peer.send(new TFTPAckPacket(d.getAddress(), d.getPort(), d.getBlockNumber()));
							} while (d.getDataLength() == TFTPDataPacket.MAX_DATA_LENGTH);
							Files.write(file.toPath(), data.toByteArray());
						} else {
							ByteArrayInputStream in = new ByteArrayInputStream(Files.readAllBytes(file.toPath()));
							byte[] block = new byte[TFTPDataPacket.MAX_DATA_LENGTH];
							int n, number = 1;
							do {
								n = Math.max(in.read(block), 0);
								peer.send(new TFTPDataPacket(p.getAddress(), p.getPort(), number++, block, 0, n));
								peer.receive();
							} while (n == block.length);
						}
					} finally {
						peer.close();
					}
				} catch (Exception e) {
					// a failed transfer; the client sees its timeout
				}
			}
		}, "test-tftp");
		t.setDaemon(true);
		t.start();
	}
}
