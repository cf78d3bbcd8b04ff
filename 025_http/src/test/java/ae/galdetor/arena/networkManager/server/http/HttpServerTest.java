package ae.galdetor.arena.networkManager.server.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.networkManager.common.event.http.ChangeWebPortEvent;
import ae.galdetor.arena.networkManager.common.event.http.GetNBIStatusEvent;
import ae.galdetor.arena.networkManager.common.event.http.StartStopNBIEvent;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerPreferenceKey;
import ae.galdetor.arena.networkManager.server.http.manager.HttpEventHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HttpServerTest {

	@BeforeAll
	static void startDatabase() throws Exception {
		new NetworkManagerDBStartup().start();
	}

	private static final String PREFIX = "ae.galdetor.arena.networkManager.platform.http.preference.";

	private static void put(String key, String value) {
		NetworkmanagerPreferenceKeyDAO dao = NetworkmanagerPreferenceKeyDAO.getInstance();
		if (dao.getNetworkmanagerPreferenceKey(PREFIX + key) == null) {
			NetworkmanagerPreferenceKey k = new NetworkmanagerPreferenceKey();
			k.setPreferenceKey(PREFIX + key);
			k.setType("string");
			k.setPreferenceGlobal(1L);
			dao.save(k);
		}
		dao.putNetworkmanagerPreference(PREFIX + key, value, 0L);
	}

	/** The HTTP status of the server's root, or -1 when nothing answers. */
	private static int status(int port) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/axis2/").openConnection();
			c.setConnectTimeout(2000);
			c.setReadTimeout(2000);
			c.setRequestProperty("Connection", "close");
			return c.getResponseCode();
		} catch (IOException e) {
			return -1;
		}
	}

	private static boolean running(HttpEventHandler handler) throws Exception {
		return ((GetNBIStatusEvent) handler.handleSynchronousEvent(new GetNBIStatusEvent())).isRunning();
	}

	@Test
	void nbiServerStartsStopsAndMovesOnEvents() throws Exception {
		// the install holds the web app; here a one-page axis2.war stands in for it
		File webapps = new File("plugins/ae.galdetor.arena.networkManager.server.http/webapps");
		webapps.mkdirs();
		try (ZipOutputStream war = new ZipOutputStream(new FileOutputStream(new File(webapps, "axis2.war")))) {
			war.putNextEntry(new ZipEntry("index.html"));
			war.write("<html>axis2</html>".getBytes());
		}
		System.setProperty("tomcat.util.scan.DefaultJarScanner.jarsToSkip", "*.jar");
		new HttpPlugin();
		put("nbi", "true");
		put("type", "axis2");
		put("port", "18180");
		new HttpServerStartup().start();
		HttpEventHandler handler = new HttpEventHandler();
		assertTrue(running(handler));
		assertEquals(200, status(18180));

		handler.handleAsynchronousEvent(new StartStopNBIEvent(StartStopNBIEvent.Operation.stop));
		assertFalse(running(handler));
		assertEquals(-1, status(18180));
		handler.handleAsynchronousEvent(new StartStopNBIEvent(StartStopNBIEvent.Operation.start));
		assertTrue(running(handler));
		assertTrue(status(18180) > 0);

		handler.handleAsynchronousEvent(new ChangeWebPortEvent(18181));
		assertTrue(status(18181) > 0);
		assertEquals(-1, status(18180));
		// a port change starts a stopped server too
		handler.handleAsynchronousEvent(new StartStopNBIEvent(StartStopNBIEvent.Operation.stop));
		handler.handleAsynchronousEvent(new ChangeWebPortEvent(18180));
		assertTrue(running(handler));
		assertTrue(status(18180) > 0);
		handler.handleAsynchronousEvent(new StartStopNBIEvent(StartStopNBIEvent.Operation.stop));
		// the database is shared with started servers: they start no NBI on this test's port
		put("nbi", "false");
	}

	@Test
	void nbiPreferenceOffStartsNothing() throws Exception {
		put("nbi", "false");
		assertFalse(new HttpEventHandler().checkNBIStatus());
	}
}
