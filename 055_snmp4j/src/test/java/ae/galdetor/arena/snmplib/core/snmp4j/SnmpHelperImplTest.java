package ae.galdetor.arena.snmplib.core.snmp4j;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.core.IpAddressFactory;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV1V2c;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV3;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.core.SnmpQueryCallback;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * get, getNext, getBulk, walk, table read and set against snmpd over v1, v2c and v3.
 */
public class SnmpHelperImplTest {

	static final SnmpOid SYS_DESCR = new SnmpOid(".1.3.6.1.2.1.1.1.0");
	static final SnmpOid SYS_CONTACT = new SnmpOid(".1.3.6.1.2.1.1.4.0");
	static final SnmpOid SYS_NAME = new SnmpOid(".1.3.6.1.2.1.1.5.0");
	static final SnmpOid IF_ENTRY = new SnmpOid(".1.3.6.1.2.1.2.2.1");

	@BeforeAll
	static void agent() throws Exception {
		SnmpdAgent.ensureRunning();
	}

	static ISnmpCredential credential(String version) {
		switch (version) {
		case "v1":
			return new SnmpCredentialV1V2c("public", "private", ISnmpHelper.V1);
		case "v2c":
			return new SnmpCredentialV1V2c("public", "private");
		default:
			return new SnmpCredentialV3(SnmpCredentialV3.AUTH_SHA, "arenaAuthPass", "arenaPrivPass",
					SnmpCredentialV3.PRIV_AES128, "arenaUser");
		}
	}

	static ISnmpHelper helper(String ip, String version) {
		ISnmpHelper helper = SnmpElementFactory.getInstance().createSnmpHelper(ip, credential(version));
		// the port is taken into the target address when the address is set
		helper.setTargetPort(SnmpdAgent.PORT);
		helper.setTargetIpAddress(IpAddressFactory.parseIpAddress(ip));
		return helper;
	}

	/** the interfaces of this machine, which snmpd lists in its ifTable */
	static TreeSet<String> interfaceNames() {
		return new TreeSet<String>(Arrays.asList(new File("/sys/class/net").list()));
	}

	@ParameterizedTest
	@ValueSource(strings = { "v1", "v2c", "v3" })
	void readsAndSetsWhatSnmpdHolds(String version) throws Exception {
		ISnmpHelper helper = helper("127.0.0.1", version);

		ISnmpValue[] values = helper.get(new SnmpOid[] { SYS_NAME, SYS_DESCR });
		assertEquals("arena-test-device", values[0].getValueAsString());
		assertTrue(values[1].getValueAsString().startsWith("Linux "));
		assertTrue(values[1].getValueAsString().contains(System.getProperty("os.version")));

		ISnmpValue next = helper.getNext(new SnmpOid(".1.3.6.1.2.1.1.5"));
		assertEquals(SYS_NAME, next.getOid());
		assertEquals("arena-test-device", next.getValueAsString());

		helper.setDefaultPageSize(2);
		TreeSet<String> walked = new TreeSet<String>();
		ISnmpPageIterator pages = helper.walk(new SnmpOid(".1.3.6.1.2.1.2.2.1.2"));
		while (pages.hasNext()) {
			for (ISnmpValue value : pages.next().getSnmpValues())
				walked.add(value.getValueAsString());
		}
		assertEquals(interfaceNames(), walked);

		String contact = "noc-" + version + "-" + System.nanoTime();
		helper.set(SnmpElementFactory.getInstance().createSnmpValue(SYS_CONTACT, (byte) 4, contact));
		assertEquals(contact, helper(version.equals("v1") ? "::1" : "127.0.0.2", version).get(SYS_CONTACT).getValueAsString());
	}

	@ParameterizedTest
	@ValueSource(strings = { "v2c", "v3" })
	void bulkAndTableReads(String version) throws Exception {
		ISnmpHelper helper = helper("127.0.0.1", version);

		ISnmpValue[] system = helper.getBulk(new SnmpOid(".1.3.6.1.2.1.1"), 5);
		assertEquals(5, system.length);
		assertEquals(SYS_DESCR, system[0].getOid());
		assertEquals(new SnmpOid(".1.3.6.1.2.1.1.2.0"), system[1].getOid());
		assertEquals(SYS_NAME, system[4].getOid());

		List<ISnmpRow> rows = new ArrayList<ISnmpRow>();
		ISnmpRowPageIterator pages = helper.getSubTable(IF_ENTRY, new int[] { 1, 2 }, 2);
		while (pages.hasNext())
			rows.addAll(pages.next().getSnmpRows());
		TreeSet<String> names = new TreeSet<String>();
		for (ISnmpRow row : rows) {
			assertEquals(row.getRowIndex(), row.getByColumnIndex(1).getValueAsString());
			names.add(row.get(1).getValueAsString());
		}
		assertEquals(interfaceNames(), names);

		// the rows of instances 2 up to 2
		pages = helper.getSubTable(IF_ENTRY, new int[] { 2 }, 2, 2);
		assertEquals("2", pages.next().getSnmpRows().get(0).getRowIndex());
	}

	@Test
	void valuesAsTheDeviceMeantThem() throws Exception {
		ISnmpHelper helper = helper("127.0.0.1", "v2c");
		// an unsigned Counter32 above 2^31, as interface octet counters reach
		assertEquals("3000000000", SnmpElementFactory.getInstance()
				.createSnmpValue(new SnmpOid(".1.3.6.1.2.1.2.2.1.10.1"), (byte) 65, "3000000000").getValueAsString());
		// printable text that ends in ":00" stays text
		String contact = "noc, shift from 22:00";
		helper.set(SnmpElementFactory.getInstance().createSnmpValue(SYS_CONTACT, (byte) 4, contact));
		assertEquals(contact, helper.get(SYS_CONTACT).translate());
	}

	@Test
	void v1HasNoBulkAndTables() throws Exception {
		ISnmpHelper helper = helper("127.0.0.1", "v1");
		assertThrows(IllegalStateException.class, () -> helper.getBulk(SYS_NAME, 3));
		assertThrows(IllegalStateException.class, () -> helper.getSubTable(IF_ENTRY, new int[] { 2 }).hasNext());
	}

	@Test
	void errorsOfTheAgent() throws Exception {
		// read-only community may not set
		ISnmpHelper readOnly = SnmpElementFactory.getInstance().createSnmpHelper("127.0.0.1",
				new SnmpCredentialV1V2c("public", "public"));
		readOnly.setTargetPort(SnmpdAgent.PORT);
		readOnly.setTargetIpAddress(IpAddressFactory.parseIpAddress("127.0.0.1"));
		assertThrows(SnmpException.class,
				() -> readOnly.set(SnmpElementFactory.getInstance().createSnmpValue(SYS_CONTACT, (byte) 4, "x")));
		// noSuchObject
		assertThrows(SnmpException.class, () -> readOnly.get(new SnmpOid(".1.3.6.1.2.1.1.99.0")));
		// a wrong v3 password gets no answer
		ISnmpHelper wrongUser = SnmpElementFactory.getInstance().createSnmpHelper("127.0.0.1",
				new SnmpCredentialV3(SnmpCredentialV3.AUTH_SHA, "wrongAuthPass", "arenaPrivPass",
						SnmpCredentialV3.PRIV_AES128, "arenaUser"));
		wrongUser.setTargetPort(SnmpdAgent.PORT);
		wrongUser.setTargetIpAddress(IpAddressFactory.parseIpAddress("127.0.0.1"));
		wrongUser.setTimeout(300);
		assertThrows(SnmpException.class, () -> wrongUser.get(SYS_NAME));
		// a community snmpd does not know: time-out
		ISnmpHelper wrongCommunity = SnmpElementFactory.getInstance().createSnmpHelper("127.0.0.1",
				new SnmpCredentialV1V2c("nobody", "nobody"));
		wrongCommunity.setTargetPort(SnmpdAgent.PORT);
		wrongCommunity.setTargetIpAddress(IpAddressFactory.parseIpAddress("127.0.0.1"));
		wrongCommunity.setTimeout(300);
		assertThrows(SnmpTimedoutException.class, () -> wrongCommunity.get(SYS_NAME));
	}

	@Test
	void aWalkWhoseLaterBulkTimesOutFails() throws Exception {
		InetAddress local = InetAddress.getByName("127.0.0.1");
		try (DatagramSocket relay = new DatagramSocket(0, local); DatagramSocket toAgent = new DatagramSocket()) {
			// passes the first request to snmpd and its answer back, then answers nothing
			new Thread(() -> {
				try {
					DatagramPacket p = new DatagramPacket(new byte[65535], 65535);
					relay.receive(p);
					SocketAddress manager = p.getSocketAddress();
					toAgent.send(new DatagramPacket(p.getData(), p.getLength(), local, SnmpdAgent.PORT));
					toAgent.receive(p);
					relay.send(new DatagramPacket(p.getData(), p.getLength(), manager));
				} catch (IOException e) {
					// the relay is closed
				}
			}).start();
			ISnmpHelper helper = SnmpElementFactory.getInstance().createSnmpHelper("127.0.0.1", credential("v2c"));
			helper.setTargetPort(relay.getLocalPort());
			helper.setTargetIpAddress(IpAddressFactory.parseIpAddress("127.0.0.1"));
			helper.setTimeout(300);
			helper.setBulkMaxRepetitions(2);
			assertThrows(SnmpException.class, () -> helper.walk(new SnmpOid(".1.3.6.1.2.1.1")).hasNext());
		}
	}

	@Test
	void asyncGetCallsBack() throws Exception {
		BlockingQueue<SnmpQueryCallback> answers = new ArrayBlockingQueue<SnmpQueryCallback>(1);
		SnmpQueryCallback callback = new SnmpQueryCallback() {
			public void run() {
				answers.add(this);
			}
		};
		SnmpOid system = new SnmpOid(".1.3.6.1.2.1.1");
		helper("127.0.0.1", "v2c").asyncGet(system, system, 2, callback);
		SnmpQueryCallback answer = answers.poll(10, TimeUnit.SECONDS);
		assertEquals(null, answer.getException());
		assertEquals("127.0.0.1", answer.getIpAddress());
		assertEquals(SYS_DESCR, answer.getResult().get(0).getOid());
		assertEquals(2, answer.getQueueNumber());
	}
}
