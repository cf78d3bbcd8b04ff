package ae.galdetor.arena.server.dispatch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ae.galdetor.arena.common.CommonPlugin;
import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.eventManager.EventManagerJmsTest;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.snmp4j.smi.OctetString;

/**
 * Cluster dispatch between two servers: this JVM is the main server (broker, clients), a second JVM
 * (main() below, in its own folder with arena.server.cluster=true and mainService=127.0.0.1) is
 * the server of the feature "dispatch.test", mapped to it here. Both carry the same registrations.
 * The dispatch ports are fixed and bound on every address, so on one host the main server holds
 * 5657 and the feature server 5656.
 */
class DispatchClusterTest {

	private static Process featureServer;

	public static class SyncPing extends ArenaSynchronousEvent {
		private static final long serialVersionUID = 1L;
	}

	public static class AsyncPing extends ArenaAsynchronousEvent {
		private static final long serialVersionUID = 1L;
	}

	/** Answers with the id of the process that handled the event. */
	public static class PidManager extends ServerManager {
		@Override
		public ArenaEvent handleSynchronousEvent(ArenaEvent event) {
			event.setResult(String.valueOf(ProcessHandle.current().pid()));
			return event;
		}

		@Override
		public void handleAsynchronousEvent(ArenaEvent event) throws Exception {
			event.setResult(String.valueOf(ProcessHandle.current().pid()));
			EventManager.getInstance().sendAsynchronousEvent(event);
		}
	}

	private static void contribute() throws Exception {
		TestParts.contribute("dispatch.test", "<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.server.eventManager.managers\">"
				+ "<manager class=\"" + PidManager.class.getName() + "\" feature=\"dispatch.test\"><event id=\""
				+ SyncPing.class.getName() + "\"/><event id=\"" + AsyncPing.class.getName() + "\"/></manager></extension></plugin>");
	}

	/** The feature server: the program's start with this folder's conf/. */
	public static void main(String[] args) throws Exception {
		System.setProperty("basedir", args[0]);
		new ArenaServerPlugin();
		new CommonPlugin();
		new EventManagerPlugin();
		TestParts.join("037_server", "038_server");
		contribute();
		ArenaServerPlugin.getDefault().start();
		Thread.sleep(Long.MAX_VALUE);
	}

	@BeforeAll
	@SuppressWarnings("unchecked")
	static void servers() throws Exception {
		contribute();
		new ArenaServerPlugin();
		Field map = ArenaServerPlugin.class.getDeclaredField("featureServerIpMap");
		map.setAccessible(true);
		((Map<String, String>) map.get(ArenaServerPlugin.getDefault())).put("dispatch.test", "127.0.0.1");
		new DispatchClientEventServer().schedule();
		EventManagerJmsTest.startBroker();

		String base = new File(System.getProperty("basedir", "../..")).getAbsolutePath();
		File dir = new File("dispatch-peer");
		new File(dir, "conf").mkdirs();
		for (File f : new File("conf").listFiles()) {
			if (f.isFile()) {
				Files.copy(f.toPath(), new File(dir, "conf/" + f.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
		}
		Files.writeString(new File(dir, "conf/server.properties").toPath(), "arena.server.withoutDB=true\narena.server.cluster=true\n");
		Files.writeString(new File(dir, "conf/feature.properties").toPath(), "mainService=127.0.0.1\n");
		featureServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "--add-opens", "java.base/java.lang=ALL-UNNAMED",
				"-Dlog4j.configuration=" + System.getProperty("log4j.configuration"), "-cp", System.getProperty("java.class.path"), DispatchClusterTest.class.getName(), base).directory(dir)
				.redirectErrorStream(true).redirectOutput(new File(dir, "server.log")).start();
		// the feature server is up once 5656 answers
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			try (Socket probe = new Socket("127.0.0.1", 5656)) {
				return;
			} catch (IOException notYet) {
				Thread.sleep(500);
			}
		}
	}

	@AfterAll
	static void stop() {
		if (featureServer != null) {
			featureServer.destroy();
		}
	}

	@Test
	void synchronousEventOfTheFeatureIsAnsweredByItsServer() throws Exception {
		ArenaEvent answer = EventManagerJmsTest.client.request(new SyncPing(), 20000);
		assertNull(answer.getException());
		assertEquals(String.valueOf(featureServer.pid()), answer.getResult());
	}

	@Test
	void asynchronousAnswerOfTheFeatureServerReachesTheMainServersClients() throws Exception {
		EventManagerJmsTest.client.send(new AsyncPing());
		AsyncPing answer = EventManagerJmsTest.client.awaitAsync(AsyncPing.class, 30000);
		assertNotNull(answer);
		assertEquals(String.valueOf(featureServer.pid()), answer.getResult());
	}

	@Test
	void objectOfAClassThatNoEventIsMadeOfIsRefusedUnread() throws Exception {
		// the main server acknowledges each object it has read, and once more when the exchange ends
		// sent in one write, as the server closes the connection at the refused class, with the rest unread
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try (ObjectOutputStream writer = new ObjectOutputStream(stream)) {
			writer.writeObject(new OctetString("plain"));
			writer.writeObject(null);
		}
		try (Socket peer = new Socket("127.0.0.1", 5657)) {
			peer.getOutputStream().write(stream.toByteArray());
			ObjectInputStream reader = new ObjectInputStream(peer.getInputStream());
			assertEquals("", reader.readObject());
			assertThrows(IOException.class, reader::readObject);
		}
	}
}
