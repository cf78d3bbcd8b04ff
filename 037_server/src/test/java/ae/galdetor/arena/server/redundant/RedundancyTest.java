package ae.galdetor.arena.server.redundant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.CommonPlugin;
import ae.galdetor.arena.db.dao.ArenaGlobalPreferenceDAO;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.dispatch.DispatchServerEventServer;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The redundant pair: this server is 127.0.0.1 (arena.server.ipaddress of the test settings), its
 * peer 127.0.0.2. The heartbeat goes to the peer; when the master's heartbeat stops, the backup
 * takes over and the master and slave preferences swap.
 */
class RedundancyTest {

	private static final String MASTER = "ae.galdetor.arena.redundant.master";
	private static final String SLAVE = "ae.galdetor.arena.redundant.slave";

	@BeforeAll
	static void server() throws Exception {
		new ArenaServerPlugin();
		new CommonPlugin();
		new EventManagerPlugin();
		TestParts.join("037_server", "047_preferenceManager");
		System.setProperty("redundant_threshold", "1");
	}

	private static int freePort() throws Exception {
		try (DatagramSocket s = new DatagramSocket()) {
			return s.getLocalPort();
		}
	}

	@Test
	void masterSendsItsHeartbeatToTheBackup() throws Exception {
		ArenaPreferenceKeyDAO.getInstance().putArenaPreference(MASTER, "127.0.0.1", null);
		ArenaPreferenceKeyDAO.getInstance().putArenaPreference(SLAVE, "127.0.0.2", null);
		RedundantCommandConstants.REDUNDANT_SERVER_PORT = freePort();
		try (DatagramSocket backup = new DatagramSocket(new InetSocketAddress("127.0.0.2", RedundantCommandConstants.REDUNDANT_SERVER_PORT))) {
			backup.setSoTimeout(15000);
			MonitorRedundantJob job = new MonitorRedundantJob();
			job.schedule();
			DatagramPacket packet = new DatagramPacket(new byte[100], 100);
			backup.receive(packet);
			job.cancel();
			assertEquals(RedundantCommandConstants.SERVER_STATUS, new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII));
			assertEquals("127.0.0.1", packet.getAddress().getHostAddress());
		}
	}

	@Test
	void backupTakesOverWhenTheMasterHeartbeatStops() throws Exception {
		ArenaPreferenceKeyDAO.getInstance().putArenaPreference(MASTER, "127.0.0.2", null);
		ArenaPreferenceKeyDAO.getInstance().putArenaPreference(SLAVE, "127.0.0.1", null);
		EventManagerPlugin.getDefault().setShouldWork(!RedundantUtil.isSlave(), "");
		assertFalse(EventManagerPlugin.getDefault().shouldWork());
		int port = freePort();
		RedundantServer server = new RedundantServer(port);
		server.schedule();
		try (DatagramSocket master = new DatagramSocket(new InetSocketAddress("127.0.0.2", 0))) {
			byte[] beat = RedundantCommandConstants.SERVER_STATUS.getBytes(StandardCharsets.US_ASCII);
			for (int i = 0; i < 3; i++) {
				master.send(new DatagramPacket(beat, beat.length, InetAddress.getByName("127.0.0.1"), port));
				Thread.sleep(500);
			}
		}
		assertFalse(EventManagerPlugin.getDefault().shouldWork(), "the master still beats");
		// no more heartbeats: the next round misses it, the backup starts working, then swaps the addresses
		long end = System.currentTimeMillis() + 40000;
		while (!(EventManagerPlugin.getDefault().shouldWork()
				&& "127.0.0.2".equals(ArenaGlobalPreferenceDAO.getInstance().getGlobalPreferenceKeyWithoutCache(SLAVE)))
				&& System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		server.cancel();
		assertTrue(EventManagerPlugin.getDefault().shouldWork());
		assertEquals("127.0.0.1", ArenaGlobalPreferenceDAO.getInstance().getGlobalPreferenceKeyWithoutCache(MASTER));
		assertEquals("127.0.0.2", ArenaGlobalPreferenceDAO.getInstance().getGlobalPreferenceKeyWithoutCache(SLAVE));
	}

	@Test
	void datagramOfAHostOutsideThePairIsNoHeartbeat() throws Exception {
		ArenaPreferenceKeyDAO.getInstance().putArenaPreference(MASTER, "127.0.0.2", null);
		ArenaPreferenceKeyDAO.getInstance().putArenaPreference(SLAVE, "127.0.0.1", null);
		EventManagerPlugin.getDefault().setShouldWork(!RedundantUtil.isSlave(), "");
		int port = freePort();
		RedundantServer server = new RedundantServer(port);
		server.schedule();
		byte[] beat = RedundantCommandConstants.SERVER_STATUS.getBytes(StandardCharsets.US_ASCII);
		try (DatagramSocket master = new DatagramSocket(new InetSocketAddress("127.0.0.2", 0));
				DatagramSocket stranger = new DatagramSocket(new InetSocketAddress("127.0.0.4", 0))) {
			master.send(new DatagramPacket(beat, beat.length, InetAddress.getByName("127.0.0.1"), port));
			// the master stops; another host goes on sending the heartbeat text
			long end = System.currentTimeMillis() + 40000;
			while (!EventManagerPlugin.getDefault().shouldWork() && System.currentTimeMillis() < end) {
				stranger.send(new DatagramPacket(beat, beat.length, InetAddress.getByName("127.0.0.1"), port));
				Thread.sleep(500);
			}
		}
		server.cancel();
		assertTrue(EventManagerPlugin.getDefault().shouldWork());
	}

	@Test
	void workSignalIsTakenOnlyFromAServerOfThePair() throws Exception {
		ArenaPreferenceKeyDAO.getInstance().putArenaPreference(MASTER, "127.0.0.2", null);
		ArenaPreferenceKeyDAO.getInstance().putArenaPreference(SLAVE, "127.0.0.3", null);
		EventManagerPlugin.getDefault().setShouldWork(true, "");
		DispatchServerEventServer dispatch = new DispatchServerEventServer();
		dispatch.schedule();
		sendWorkSignalFrom("127.0.0.4");
		assertTrue(EventManagerPlugin.getDefault().shouldWork());
		sendWorkSignalFrom("127.0.0.3");
		dispatch.cancel();
		assertFalse(EventManagerPlugin.getDefault().shouldWork());
	}

	/** The signal to stop working, as a taking-over server sends it, from the given address. */
	private static void sendWorkSignalFrom(String from) throws Exception {
		try (Socket socket = new Socket(InetAddress.getByName("127.0.0.1"), 5656, InetAddress.getByName(from), 0)) {
			ObjectOutputStream writer = new ObjectOutputStream(socket.getOutputStream());
			ObjectInputStream reader = new ObjectInputStream(socket.getInputStream());
			writer.writeObject("work=false");
			writer.writeObject(null);
			assertEquals("", reader.readObject());
		}
	}
}
