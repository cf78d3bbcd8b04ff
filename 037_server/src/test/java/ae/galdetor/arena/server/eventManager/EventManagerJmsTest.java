package ae.galdetor.arena.server.eventManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.client.ArenaClient;
import ae.galdetor.arena.common.CommonPlugin;
import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.event.connection.CloseClientEvent;
import ae.galdetor.arena.common.event.preferences.GetArenaPreferenceEvent;
import ae.galdetor.arena.common.event.preferences.PutArenaPreferenceEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.user.ConnectionDetails;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.io.File;
import java.util.concurrent.FutureTask;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The event manager as clients reach it: the embedded broker started by JmsServerStartup, the
 * example client on the request topic, the answers on the two response topics.
 */
public class EventManagerJmsTest {

	public static ArenaClient client;

	/** An asynchronous event that the test manager answers on the asynchronous topic. */
	public static class PingEvent extends ArenaAsynchronousEvent {
		private static final long serialVersionUID = 1L;
	}

	public static class UnhandledEvent extends ArenaSynchronousEvent {
		private static final long serialVersionUID = 1L;
	}

	/** A synchronous event whose manager sleeps the given time before it answers. */
	public static class NapEvent extends ArenaSynchronousEvent {
		private static final long serialVersionUID = 1L;
		final long millis;

		NapEvent(long millis) {
			this.millis = millis;
		}
	}

	public static class NapManager extends ServerManager {
		@Override
		public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
			Thread.sleep(((NapEvent) event).millis);
			event.setResult("slept " + ((NapEvent) event).millis);
			return event;
		}
	}

	/** Registered for PingEvent: answers it to the clients. */
	public static class PingManager extends ServerManager {
		@Override
		public void handleAsynchronousEvent(ArenaEvent event) throws Exception {
			event.setResult("pong");
			EventManager.getInstance().sendAsynchronousEvent(event);
		}
	}

	@BeforeAll
	public static void startBroker() throws Exception {
		new File("plugins").mkdirs();
		File ks = new File("conf/joram_ks");
		if (!ks.exists()) {
			new ProcessBuilder("keytool", "-genkeypair", "-alias", "joram", "-keyalg", "RSA", "-dname", "CN=arena", "-storetype",
					"JKS", "-keystore", ks.getPath(), "-storepass", "<KEYSTORE_PASSWORD>", "-keypass", "<KEYSTORE_PASSWORD>")
					.inheritIO().start().waitFor();
		}
		TestParts.join("037_server", "047_preferenceManager");
		TestParts.contribute("jms.test", "<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.server.eventManager.managers\">"
				+ "<manager class=\"" + PingManager.class.getName() + "\"><event id=\"" + PingEvent.class.getName()
				+ "\"/></manager><manager class=\"" + NapManager.class.getName() + "\"><event id=\"" + NapEvent.class.getName()
				+ "\"/></manager></extension></plugin>");
		if (CommonPlugin.getDefault() == null) {
			new CommonPlugin();
		}
		new JmsServerStartup().start();
		System.setProperty("org.objectweb.joram.keystore", ks.getAbsolutePath());
		System.setProperty("org.objectweb.joram.keystorepass", "<KEYSTORE_PASSWORD>");
		client = new ArenaClient("127.0.0.1", EventManagerPlugin.getDefault().getJndiPort(), "arena", "sphere");
	}

	@AfterAll
	static void stopClient() throws Exception {
		if (client != null) {
			client.close();
		}
	}

	@Test
	void synchronousEventIsAnsweredOnTheSynchronousTopic() throws Exception {
		String key = "jms.test." + System.nanoTime();
		assertNull(client.request(new PutArenaPreferenceEvent(key, "42"), 20000).getException());
		GetArenaPreferenceEvent answer = (GetArenaPreferenceEvent) client.request(new GetArenaPreferenceEvent(key), 20000);
		assertEquals("42", answer.getValue());
	}

	@Test
	void eachSynchronousCallerIsAnsweredWhenItsOwnJobEnds() throws Exception {
		FutureTask<ArenaEvent> slow = new FutureTask<>(() -> EventManager.getInstance().sendSynchronousEvent(new NapEvent(3000)));
		new Thread(slow).start();
		Thread.sleep(500);
		long sent = System.currentTimeMillis();
		assertEquals("slept 0", EventManager.getInstance().sendSynchronousEvent(new NapEvent(0)).getResult());
		assertTrue(System.currentTimeMillis() - sent < 1500);
		assertEquals("slept 3000", slow.get().getResult());
	}

	@Test
	void answerArrivingAfterItsRequestTimedOutIsNotTakenForTheNext() throws Exception {
		assertNull(client.request(new GetArenaPreferenceEvent("jms.test.late"), 0));
		Thread.sleep(2000);
		GetArenaPreferenceEvent answer = (GetArenaPreferenceEvent) client.request(new GetArenaPreferenceEvent("jms.test.next"), 20000);
		assertEquals("jms.test.next", answer.getKey());
	}

	@Test
	void eventThatNoManagerListsIsAnsweredWithTheException() throws Exception {
		ArenaEvent answer = client.request(new UnhandledEvent(), 20000);
		assertTrue(answer.getException() instanceof ArenaException);
		assertEquals("No Server Manager registered for event: " + UnhandledEvent.class.getName(), answer.getException().getMessage());
	}

	@Test
	void asynchronousEventReachesItsManagerWhoseAnswerComesOnTheAsynchronousTopic() throws Exception {
		client.send(new PingEvent());
		PingEvent answer = client.awaitAsync(PingEvent.class, 20000);
		assertNotNull(answer);
		assertEquals("pong", answer.getResult());
	}

	@Test
	void silentClientIsLoggedOutWithCloseClientEvent() throws Exception {
		ConnectionDetails silent = new ConnectionDetails("silent-user", "127.0.0.9");
		EventManagerPlugin.getDefault().addConnectedUser(silent);
		AutoLogout logout = new AutoLogout();
		logout.AddUser("silent-user");
		// six rounds of 20 s without traffic
		for (int i = 0; i < 6; i++) {
			logout.run(null);
		}
		logout.cancel();
		CloseClientEvent closed = client.awaitAsync(CloseClientEvent.class, 20000);
		assertNotNull(closed);
		assertEquals("silent-user", closed.getConnectionDetails().getUserName());
		assertTrue(closed.isTimeOut());
		assertTrue(EventManagerPlugin.getDefault().getAllConnectionDetails().stream().noneMatch(c -> "silent-user".equals(c.getUserName())));
	}
}
