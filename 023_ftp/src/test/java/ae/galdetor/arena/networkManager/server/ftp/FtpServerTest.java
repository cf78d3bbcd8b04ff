package ae.galdetor.arena.networkManager.server.ftp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerPreferenceKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FtpServerTest {

	@BeforeAll
	static void startDatabase() throws Exception {
		new NetworkManagerDBStartup().start();
	}

	@Test
	void servesTheTftpRootToItsUser() throws Exception {
		File root = new File(Files.createTempDirectory("ftp").toFile(), "tftproot");
		put("ae.galdetor.arena.networkManager.tftp.rootDirectory", root.getAbsolutePath());
		new FtpServerStartup().start();
		assertTrue(root.isDirectory());
		Files.write(new File(root, "running.cfg").toPath(), "interface eth0\n".getBytes());

		FTPClient ftp = new FTPClient();
		ftp.connect("127.0.0.1", 21);
		try {
			assertTrue(ftp.login("controller", "<FTP_PASSWORD>"));
			ftp.enterLocalPassiveMode();
			ftp.setFileType(FTP.BINARY_FILE_TYPE);
			FTPFile[] listed = ftp.listFiles();
			assertTrue(Arrays.stream(listed).anyMatch(f -> f.getName().equals("running.cfg")));
			ByteArrayOutputStream down = new ByteArrayOutputStream();
			assertTrue(ftp.retrieveFile("running.cfg", down));
			assertEquals("interface eth0\n", down.toString());
			byte[] up = { 1, 2, 3, 4 };
			assertTrue(ftp.storeFile("startup.cfg", new ByteArrayInputStream(up)));
			assertArrayEquals(up, Files.readAllBytes(new File(root, "startup.cfg").toPath()));
		} finally {
			ftp.disconnect();
		}
	}

	/** Sets a global network-manager preference, adding its key first (keys are seeded by the install). */
	static void put(String key, String value) {
		NetworkmanagerPreferenceKeyDAO dao = NetworkmanagerPreferenceKeyDAO.getInstance();
		if (dao.getNetworkmanagerPreferenceKey(key) == null) {
			NetworkmanagerPreferenceKey k = new NetworkmanagerPreferenceKey();
			k.setPreferenceKey(key);
			k.setType("string");
			k.setPreferenceGlobal(1L);
			dao.save(k);
		}
		dao.putNetworkmanagerPreference(key, value, 0L);
	}
}
