package ae.galdetor.arena.networkManager.server.tftp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.event.tftp.TftpNewRootEvent;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.server.tftp.event.TftpEventServerManager;
import ae.galdetor.arena.server.ArenaServerPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPClient;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TftpServerTest {

	private static final int PORT = 1069;
	private static final String PREFIX = "ae.galdetor.arena.networkManager.tftp.";
	private static File root;

	@BeforeAll
	static void startServer() throws Exception {
		new NetworkManagerDBStartup().start();
		Traps.register();
		ArenaServerPlugin.getDefault().getServerProperties().setProperty("arena.server.tftp.port", String.valueOf(PORT));
		root = Files.createTempDirectory("tftproot").toFile();
		put("rootDirectory", root.getAbsolutePath());
		put("threadPoolMaxSize", "2");
		put("allowedIPs", "single#127.0.0.1");
		put("overwriteFiles", "false");
		new TftpPlugin();
		TftpPlugin.setTftpRoot(null);
		new TftpServerStartup().start();
	}

	private static void put(String key, String value) {
		Traps.put(PREFIX + key, value);
	}

	@AfterEach
	void allowLoopback() {
		put("allowedIPs", "single#127.0.0.1");
	}

	private static TFTPClient client() throws IOException {
		TFTPClient client = new TFTPClient();
		client.setDefaultTimeout(4000);
		client.open();
		return client;
	}

	@Test
	void readAndWriteFilesOfTheRootEndingInInfoTraps() throws Exception {
		Files.write(new File(root, "config.txt").toPath(), "hostname sw1\n".getBytes());
		TFTPClient client = client();
		ByteArrayOutputStream read = new ByteArrayOutputStream();
		client.receiveFile("config.txt", TFTP.BINARY_MODE, read, InetAddress.getLoopbackAddress(), PORT);
		assertEquals("hostname sw1\n", read.toString());
		assertTrue(Traps.await(Event.SEVERITY_INFORMATION, "successfully downloaded file 'config.txt'"));

		byte[] written = new byte[1300];
		written[1299] = 7;
		client.sendFile("backup.cfg", TFTP.BINARY_MODE, new ByteArrayInputStream(written), InetAddress.getLoopbackAddress(), PORT);
		assertTrue(Traps.await(Event.SEVERITY_INFORMATION, "successfully uploaded file 'backup"));
		// the same name again is a new transfer, not one still in progress
		Thread.sleep(200);
		client.sendFile("backup.cfg", TFTP.BINARY_MODE, new ByteArrayInputStream(written), InetAddress.getLoopbackAddress(), PORT);
		client.close();
		// overwrite off: each saved name carries the time stamp before the extension
		File[] saved = null;
		for (int i = 0; i < 50 && (saved == null || saved.length < 2); i++, Thread.sleep(100)) {
			saved = root.listFiles((dir, name) -> name.matches("backup\\d+\\.cfg"));
		}
		assertEquals(2, saved.length);
		assertArrayEquals(written, Files.readAllBytes(saved[0].toPath()));
	}

	@Test
	void emptyFileAndARepeatedBlockAreTransferredWhole() throws Exception {
		Files.write(new File(root, "empty.txt").toPath(), new byte[0]);
		TFTPClient client = client();
		ByteArrayOutputStream read = new ByteArrayOutputStream();
		client.receiveFile("empty.txt", TFTP.BINARY_MODE, read, InetAddress.getLoopbackAddress(), PORT);
		client.close();
		assertEquals(0, read.size());

		// block 1 sent again, as a client does when the server's ack is lost
		try (DatagramSocket socket = new DatagramSocket()) {
			socket.setSoTimeout(4000);
			byte[] wrq = "\0\2repeated.bin\0octet\0".getBytes("ISO-8859-1");
			socket.send(new DatagramPacket(wrq, wrq.length, InetAddress.getLoopbackAddress(), PORT));
			DatagramPacket in = new DatagramPacket(new byte[600], 600);
			socket.receive(in);
			byte[] block1 = new byte[4 + 512];
			block1[1] = 3;
			block1[3] = 1;
			byte[] block2 = { 0, 3, 0, 2, 9 };
			for (byte[] data : List.of(block1, block1, block2)) {
				socket.send(new DatagramPacket(data, data.length, in.getAddress(), in.getPort()));
				socket.receive(in);
				assertEquals(4, in.getData()[1]); // ACK
				assertEquals(data[3], in.getData()[3]);
			}
		}
		File[] saved = null;
		for (int i = 0; i < 50 && (saved == null || saved.length < 1); i++, Thread.sleep(100)) {
			saved = root.listFiles((dir, name) -> name.matches("repeated\\d+\\.bin"));
		}
		assertEquals(513, saved[0].length());
	}

	@Test
	void clientOutsideTheAllowedAddressesGetsError7AndAWarningTrap() throws Exception {
		put("allowedIPs", "range#10.0.0.1#10.0.0.9");
		try (DatagramSocket socket = new DatagramSocket()) {
			socket.setSoTimeout(4000);
			byte[] rrq = "\0\1config.txt\0octet\0".getBytes("ISO-8859-1");
			socket.send(new DatagramPacket(rrq, rrq.length, InetAddress.getLoopbackAddress(), PORT));
			DatagramPacket in = new DatagramPacket(new byte[600], 600);
			socket.receive(in);
			assertEquals(5, in.getData()[1]); // ERROR
			assertEquals(7, in.getData()[3]); // no such user
		}
		assertTrue(Traps.await(Event.SEVERITY_WARNING, "'127.0.0.1' is not authenticated"));
	}

	@Test
	void blksizeOptionIsAcknowledgedAndUsed() throws Exception {
		Files.write(new File(root, "big.bin").toPath(), new byte[3000]);
		try (DatagramSocket socket = new DatagramSocket()) {
			socket.setSoTimeout(4000);
			byte[] rrq = "\0\1big.bin\0octet\0blksize\0001024\0".getBytes("ISO-8859-1");
			socket.send(new DatagramPacket(rrq, rrq.length, InetAddress.getLoopbackAddress(), PORT));
			DatagramPacket in = new DatagramPacket(new byte[2000], 2000);
			socket.receive(in);
			assertEquals(6, in.getData()[1]); // OACK
			assertEquals("blksize\u00001024", new String(in.getData(), 2, in.getLength() - 3, "ISO-8859-1"));
			byte[] ack0 = { 0, 4, 0, 0 };
			socket.send(new DatagramPacket(ack0, 4, in.getAddress(), in.getPort()));
			socket.receive(in);
			assertEquals(3, in.getData()[1]); // DATA block 1 of 1024 bytes
			assertEquals(1, in.getData()[3]);
			assertEquals(4 + 1024, in.getLength());
			while (true) {
				byte[] ack = { 0, 4, in.getData()[2], in.getData()[3] };
				socket.send(new DatagramPacket(ack, 4, in.getAddress(), in.getPort()));
				if (in.getLength() < 4 + 1024) {
					break;
				}
				socket.receive(in);
			}
		}
	}

	@Test
	void newRootEventMovesTheRootAndCreatesIt() throws Exception {
		File newRoot = new File(root, "moved/sub");
		new TftpEventServerManager().handleSynchronousEvent(new TftpNewRootEvent(newRoot.getAbsolutePath()));
		try {
			assertTrue(newRoot.isDirectory());
			assertEquals(newRoot.getAbsolutePath(), TftpPlugin.getTftpRoot());
		} finally {
			TftpPlugin.setTftpRoot(root.getAbsolutePath());
		}
	}
}
