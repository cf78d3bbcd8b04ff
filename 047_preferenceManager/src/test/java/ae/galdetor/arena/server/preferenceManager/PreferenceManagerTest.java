package ae.galdetor.arena.server.preferenceManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.mail.GetSMTPSettingsEvent;
import ae.galdetor.arena.common.event.mail.GetSetCrashNotifyEvent;
import ae.galdetor.arena.common.event.mail.PutSMTPSettingsEvent;
import ae.galdetor.arena.common.event.preferences.GetArenaPreferenceEvent;
import ae.galdetor.arena.common.event.preferences.GetArenaPreferenceKeysEvent;
import ae.galdetor.arena.common.event.preferences.PutArenaPreferenceEvent;
import ae.galdetor.arena.common.mail.CrashNotify;
import ae.galdetor.arena.common.mail.SmtpSettings;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PreferenceManagerTest {

	private final PreferenceManager manager = PreferenceManager.getInstance();

	@BeforeAll
	static void installFolders() {
		// an install has plugins/, where the manager keeps its fallback files
		new File("plugins").mkdirs();
	}

	@Test
	void putThenGetGlobalPreference() throws Exception {
		String key = "test.preference." + System.nanoTime();
		assertNull(((GetArenaPreferenceEvent) manager.handleSynchronousEvent(new GetArenaPreferenceEvent(key))).getValue());
		manager.handleSynchronousEvent(new PutArenaPreferenceEvent(key, "one"));
		manager.handleSynchronousEvent(new PutArenaPreferenceEvent(key, "two"));
		GetArenaPreferenceEvent get = (GetArenaPreferenceEvent) manager.handleSynchronousEvent(new GetArenaPreferenceEvent(key));
		assertEquals("two", get.getValue());
		GetArenaPreferenceKeysEvent keys = (GetArenaPreferenceKeysEvent) manager.handleSynchronousEvent(new GetArenaPreferenceKeysEvent());
		assertTrue(keys.getArenaPreferenceKeys().stream().anyMatch(k -> key.equals(k.getPreferenceKey())));
	}

	@Test
	void smtpSettingsAreStoredInTheTableAndTheFallbackFile() throws Exception {
		SmtpSettings settings = new SmtpSettings("127.0.0.1", "nms@localhost", "secret", 2525, true, false);
		assertNull(manager.handleSynchronousEvent(new PutSMTPSettingsEvent(settings)).getException());
		SmtpSettings read = ((GetSMTPSettingsEvent) manager.handleSynchronousEvent(new GetSMTPSettingsEvent())).getResult();
		assertEquals("127.0.0.1", read.getHost());
		assertEquals(2525, read.getPort());
		assertEquals("secret", read.getPassword());
		assertTrue(read.isAuthenticate());
		Properties file = new Properties();
		try (FileInputStream in = new FileInputStream(new File("plugins/smtp"))) {
			file.load(in);
		}
		assertEquals("127.0.0.1", file.getProperty("host"));
		assertEquals("c2VjcmV0", file.getProperty("password"));
	}

	@Test
	void crashNotifyRecipientsRoundTrip() throws Exception {
		GetSetCrashNotifyEvent set = new GetSetCrashNotifyEvent();
		set.setOper(GetSetCrashNotifyEvent.Operation.set);
		set.setCrashNotify(new CrashNotify("a@localhost", "b@localhost", "c@localhost"));
		manager.handleSynchronousEvent(set);
		GetSetCrashNotifyEvent get = (GetSetCrashNotifyEvent) manager.handleSynchronousEvent(new GetSetCrashNotifyEvent());
		assertEquals("a@localhost", get.getCrashNotify().getReceiver());
		assertEquals("c@localhost", get.getCrashNotify().getBccReceiver());
	}
}
