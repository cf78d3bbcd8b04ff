package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.configurationManager.event.internal.ExecuteCLICommandEvent;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import arena.standin.SwitchCli;

import org.junit.jupiter.api.Test;

/**
 * A script command that the switch answers with "% Invalid input" is reported: the CLI error
 * keywords are made at the database's start, and the script runs over SSH on the switch stand-in.
 */
class ScriptErrorTest {

	@Test
	void badCommandIsReported() throws Exception {
		TestParts.join("037_server", "016_deviceDriverEngine");
		new NetworkManagerDBStartup().start();
		new SwitchCli("127.0.0.6", 2323, "admin", "secret", 6969).ssh(22);
		ExecuteCLICommandEvent script = new ExecuteCLICommandEvent("127.0.0.6", "admin\r\nsecret\r\nenable\r\nsecret\r\ncopy nowhere startup-config");
		script.setAccount("admin");
		script.setPassword("secret");
		EventManager.getInstance().sendServerEvent(script);
		assertTrue(script.getException().getMessage().contains("copy nowhere"));
	}
}
