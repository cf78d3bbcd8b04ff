package ae.galdetor.arena.server.traplistener;

import ae.galdetor.arena.server.trapreceiver.TestParts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.db.dao.ArenaAlertDAO;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.db.model.alerts.TrapVarbinding;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.traplistener.cache.trapPool.ArenaTrapPool;
import ae.galdetor.arena.server.traplistener.processor.CustomTrapManager;
import ae.galdetor.arena.server.traplistener.processor.TrapListenerPlugin;
import ae.galdetor.arena.snmplib.core.ITrapListener;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV1V2c;

import ae.galdetor.arena.common.event.eventViewer.DeleteEventSyncEvent;
import ae.galdetor.arena.common.event.trap.GetTrapNodesByTypeEvent;
import ae.galdetor.arena.common.event.trap.ResetTrapSeveritiesEvent;
import ae.galdetor.arena.common.event.trap.UpdateTrapSeverityEvent;
import ae.galdetor.arena.common.trap.node.TrapNode;
import ae.galdetor.arena.db.dao.TrapSeverityDAO;
import ae.galdetor.arena.db.model.ArenaAlertSeverityLevel;
import ae.galdetor.arena.db.model.alerts.TrapSeverity;
import ae.galdetor.arena.server.traplistener.processor.TrapListenerManager;

import ae.galdetor.arena.common.event.eventViewer.AddTrapDefinitionListEvent;
import ae.galdetor.arena.common.event.eventViewer.DeleteTrapDefinitionEvent;
import ae.galdetor.arena.common.event.eventViewer.UpdateMibEvent;
import ae.galdetor.arena.common.eventViewer.TrapDefinitionFileDetails;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import org.eclipse.core.runtime.AssertionFailedException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/** Traps sent with snmptrap to the started trap receiver end as alert rows through the pipeline. */
class TrapIntakeTest {

	static final int PORT = 11163;

	@BeforeAll
	static void start() throws Exception {
		TestParts.join("037_server", "057_common", "061_database", "050_traplistener", "051_trapreceiver");
		new NetworkManagerDBStartup().start();
		if (TrapListenerPlugin.getDefault() == null)
			new TrapListenerPlugin();
		// the bundle's ehcache.xml, which the plug-in opens when its bundle starts
		Field in = TrapListenerPlugin.class.getDeclaredField("in");
		in.setAccessible(true);
		in.set(TrapListenerPlugin.getDefault(), new FileInputStream(System.getProperty("basedir", "../..") + "/050_traplistener/ehcache.xml"));
		if (DeviceDAO.getInstance().getDeviceByIp("127.0.0.1") == null) {
			Device d = new Device();
			d.setIpaddress("127.0.0.1");
			d.setName("traps2-device");
			d.setType("Switch");
			DeviceDAO.getInstance().save(d);
		}
		ArenaServerPlugin.getDefault().getServerProperties().setProperty("arena.server.trapreciever.port", String.valueOf(PORT));
		CustomTrapManager manager = new CustomTrapManager();
		try {
			manager.start();
		} catch (AssertionFailedException e) {
			// stored SNMP profiles are adapted to credentials by the running platform only
		}
		// the community of the devices, as the SNMP profile adds it in the started program
		Field f = CustomTrapManager.class.getDeclaredField("listener");
		f.setAccessible(true);
		((ITrapListener) f.get(manager)).addCredentials(new SnmpCredentialV1V2c("public", "private"));
	}

	static List<ArenaAlert> alerts(String source, String description) {
		return ArenaAlertDAO.getInstance().getLatestAlerts(200, false).stream()
				.filter(a -> source.equals(a.getSource()) && a.getDescription() != null && a.getDescription().startsWith(description)).toList();
	}

	static ArenaAlert waitFor(String source, String description, int count) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (ArenaAlert a : alerts(source, description)) {
				if (a.getStatistics().getCount() >= count)
					return a;
			}
			Thread.sleep(100);
		}
		return null;
	}

	static void snmptrap(String... args) throws Exception {
		String[] cmd = new String[args.length + 1];
		cmd[0] = "snmptrap";
		System.arraycopy(args, 0, cmd, 1, args.length);
		assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
	}

	@Test
	void v1TrapRepeatedIsOneAlertCountedTwice() throws Exception {
		int before = alerts("127.0.0.1", "ECView Trap").stream().mapToInt(a -> a.getStatistics().getCount()).sum();
		int rowsBefore = alerts("127.0.0.1", "ECView Trap").size();
		// enterprise-specific trap 4 of enterprise .1.3.6.1.4.1.259 (a trap of this product)
		String[] trap = { "-v", "1", "-c", "public", "127.0.0.1:" + PORT, ".1.3.6.1.4.1.259", "127.0.0.1", "6", "4", "" };
		snmptrap(trap);
		snmptrap(trap);
		for (int i = 0; i < 100; i++) {
			int now = alerts("127.0.0.1", "ECView Trap").stream().mapToInt(a -> a.getStatistics().getCount()).sum();
			if (now >= before + 2)
				break;
			Thread.sleep(100);
		}
		assertEquals(before + 2, alerts("127.0.0.1", "ECView Trap").stream().mapToInt(a -> a.getStatistics().getCount()).sum());
		// the repeat is merged into the open alert (a new row starts only after 200 repeats)
		assertTrue(alerts("127.0.0.1", "ECView Trap").size() <= rowsBefore + 1);
	}

	@Test
	void v2cTrapWithoutMibIsSavedAsInformation() throws Exception {
		String oid = ".1.3.6.1.4.1.99999.0." + (System.nanoTime() % 100000);
		snmptrap("-v", "2c", "-c", "public", "127.0.0.1:" + PORT, "", oid, ".1.3.6.1.2.1.1.5.0", "s", "traps2");
		ArenaAlert a = waitFor("127.0.0.1", "No related trap(" + oid + ")", 1);
		assertNotNull(a);
		assertEquals(6, a.getSeverity().getValue());
	}

	@Test
	void trapWithoutDefinitionKeepsItsOwnBindingsInAReusedHolder() throws Exception {
		String n = String.valueOf(System.nanoTime() % 100000), defined = ".1.3.6.1.4.1.259.95.0." + n, unknown = ".1.3.6.1.4.1.99905.0." + n;
		TrapNode node = new TrapNode(defined, "traps2Bound", (short) 6);
		node.setDescription("Traps2 Bound (" + n + ")");
		node.setVarbindings(new String[] { "traps2Value" });
		node.setTrapSeverity(ArenaAlertSeverityLevel.NOTICE);
		CustomTrapManager.getInstance().getMibParser().getTrapNode().put(defined, node);
		try {
			// one holder in the pool: the unknown trap gets the one the defined trap filled
			ArenaTrapPool.getPool().clear();
			snmptrap("-v", "2c", "-c", "public", "127.0.0.1:" + PORT, "", defined, ".1.3.6.1.4.1.99905.1", "i", "62");
			assertEquals("62", waitFor("127.0.0.1", "Traps2 Bound (" + n + ")", 1).getTrap_varbindings().get(0).getValue());
			assertEquals(1, ArenaTrapPool.getPool().getNumIdle());
			snmptrap("-v", "2c", "-c", "public", "127.0.0.1:" + PORT, "", unknown, ".1.3.6.1.4.1.99905.1", "i", "51");
			ArenaAlert a = waitFor("127.0.0.1", "No related trap(" + unknown + ")", 1);
			assertEquals(List.of("51"), a.getTrap_varbindings().stream().map(TrapVarbinding::getValue).toList());
		} finally {
			CustomTrapManager.getInstance().getMibParser().getTrapNode().remove(defined);
		}
	}

	@Test
	void trapFromUnknownSourceIsDropped() throws Exception {
		String source = "127.0.0.77";
		assertNull(DeviceDAO.getInstance().getDeviceByIp(source));
		DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress(source + "/0"));
		Snmp snmp = new Snmp(transport);
		try {
			PDUv1 pdu = new PDUv1();
			pdu.setType(PDU.V1TRAP);
			pdu.setEnterprise(new OID("1.3.6.1.4.1.259"));
			pdu.setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
			pdu.setSpecificTrap(5);
			CommunityTarget target = new CommunityTarget(new UdpAddress("127.0.0.1/" + PORT), new OctetString("public"));
			target.setVersion(SnmpConstants.version1);
			snmp.send(pdu, target);
			// a known source sent after it is saved, so the unknown one had its turn
			snmptrap("-v", "1", "-c", "public", "127.0.0.1:" + PORT, ".1.3.6.1.4.1.259", "127.0.0.1", "6", "5", "");
			assertNotNull(waitFor("127.0.0.1", "ECView Trap", 1));
			Thread.sleep(1500);
			assertTrue(alerts(source, "").isEmpty());
		} finally {
			snmp.close();
		}
	}

	@Test
	void severitiesOfTrapNodesAreUpdatedAndReset() throws Exception {
		// a trap node as the installed MIB bundle gives it (its mibs folder exists in an install only)
		String oid = ".1.3.6.1.4.1.259.98.0.1";
		TrapNode node = new TrapNode(oid, "Traps2 Test Trap", (short) 6);
		CustomTrapManager.getInstance().getMibParser().getTrapNode().put(oid, node);
		TrapListenerManager m = new TrapListenerManager();

		GetTrapNodesByTypeEvent byType = new GetTrapNodesByTypeEvent();
		byType.setGeneric(false);
		m.handleSynchronousEvent(byType);
		assertTrue(byType.getTrapNodes().contains(node));

		TrapSeverity critical = new TrapSeverity();
		critical.setOid(oid);
		critical.setSeverity(ArenaAlertSeverityLevel.CRITICAL.getValue());
		UpdateTrapSeverityEvent update = new UpdateTrapSeverityEvent();
		update.setSeverities(new ArrayList<TrapSeverity>(List.of(critical)));
		m.handleSynchronousEvent(update);
		assertEquals(ArenaAlertSeverityLevel.CRITICAL.getValue(), TrapSeverityDAO.getInstance().getTrapSeverity(oid).getSeverity().shortValue());
		assertEquals(ArenaAlertSeverityLevel.CRITICAL, node.getTrapSeverity());

		ResetTrapSeveritiesEvent reset = new ResetTrapSeveritiesEvent();
		m.handleSynchronousEvent(reset);
		assertNull(reset.getException());
		assertEquals(ArenaAlertSeverityLevel.NOTICE.getValue(), TrapSeverityDAO.getInstance().getTrapSeverity(oid).getSeverity().shortValue());
		assertEquals(ArenaAlertSeverityLevel.NOTICE, node.getTrapSeverity());
		CustomTrapManager.getInstance().getMibParser().getTrapNode().remove(oid);
	}

	@Test
	void deleteEventRemovesTheAlert() throws Exception {
		ArenaAlert a = waitFor("127.0.0.1", "ECView Trap", 1);
		if (a == null) {
			snmptrap("-v", "1", "-c", "public", "127.0.0.1:" + PORT, ".1.3.6.1.4.1.259", "127.0.0.1", "6", "3", "");
			a = waitFor("127.0.0.1", "ECView Trap", 1);
		}
		assertNotNull(a);
		DeleteEventSyncEvent del = new DeleteEventSyncEvent();
		del.setIdentifierMap(new HashMap<Long, String>(Map.of(a.getAlertId(), "no-such-cache-key")));
		new TrapListenerManager().handleSynchronousEvent(del);
		assertNull(ArenaAlertDAO.getInstance().get(a.getAlertId()));
	}

	static final String TEST_MIB = "TRAPS2-TEST-MIB DEFINITIONS ::= BEGIN\n"
			+ "IMPORTS NOTIFICATION-TYPE, enterprises FROM SNMPv2-SMI;\n"
			+ "traps2Test OBJECT IDENTIFIER ::= { enterprises 259 97 }\n"
			+ "traps2Traps OBJECT IDENTIFIER ::= { traps2Test 0 }\n"
			+ "traps2PortDown NOTIFICATION-TYPE\n STATUS current\n DESCRIPTION \"A port went down.\"\n ::= { traps2Traps 1 }\n"
			+ "END\n";

	static AddTrapDefinitionListEvent definitions(String name, byte[] contents) {
		AddTrapDefinitionListEvent add = new AddTrapDefinitionListEvent();
		add.setTdFileContentsList(new ArrayList<TrapDefinitionFileDetails>(List.of(new TrapDefinitionFileDetails(name, contents))));
		return add;
	}

	@Test
	void trapDefinitionsAreAddedWithSeveritiesAndDeleted() throws Exception {
		String oid = ".1.3.6.1.4.1.259.97.0.1";
		TrapListenerManager m = new TrapListenerManager();
		try {
			// the module it imports first (in an install it is in the MIB bundle), then the definition
			byte[] smi = Files.readAllBytes(Paths.get(System.getProperty("basedir", "../.."), "019_mibparser/mib/mibs/SNMPv2-SMI"));
			m.handleSynchronousEvent(definitions("SNMPv2-SMI.mib", smi));
			AddTrapDefinitionListEvent add = definitions("TRAPS2-TEST-MIB.mib", TEST_MIB.getBytes(StandardCharsets.US_ASCII));
			m.handleSynchronousEvent(add);
			assertNull(add.getException());
			assertTrue(new File("trapd/TRAPS2-TEST-MIB.mib").exists());

			GetTrapNodesByTypeEvent byType = new GetTrapNodesByTypeEvent();
			byType.setGeneric(false);
			m.handleSynchronousEvent(byType);
			assertTrue(byType.getTrapNodes().stream().anyMatch(n -> oid.equals(n.getOid())));
			assertNotNull(TrapSeverityDAO.getInstance().getTrapSeverity(oid));
			// a second custom MIB, whose traps keep their severity when the first is removed
			m.handleSynchronousEvent(definitions("TRAPS2-OTHER-MIB.mib", TEST_MIB.replace("TEST-MIB", "OTHER-MIB").replace("259 97", "259 96")
					.getBytes(StandardCharsets.US_ASCII)));

			DeleteTrapDefinitionEvent del = new DeleteTrapDefinitionEvent();
			del.setTrapDefFileNames(new ArrayList<String>(List.of("TRAPS2-TEST-MIB")));
			m.handleSynchronousEvent(del);
			assertNull(del.getException());
			assertFalse(new File("trapd/TRAPS2-TEST-MIB.mib").exists());
			assertNull(CustomTrapManager.getInstance().getMibParser().getTrapNode().get(oid));
			assertNull(TrapSeverityDAO.getInstance().getTrapSeverity(oid));
			snmptrap("-v", "2c", "-c", "public", "127.0.0.1:" + PORT, "", ".1.3.6.1.4.1.259.96.0.1");
			assertEquals(TrapSeverityDAO.getInstance().getTrapSeverity(".1.3.6.1.4.1.259.96.0.1").getSeverity(),
					waitFor("127.0.0.1", "Traps2 Port Down", 1).getSeverity().getValue());
		} finally {
			removeDefinitions(m, "TRAPS2-OTHER-MIB", "SNMPv2-SMI");
		}
	}

	@Test
	void updateMibReplacesTheDefinitionsOfAnAddedModule() throws Exception {
		TrapListenerManager m = new TrapListenerManager();
		try {
			m.handleSynchronousEvent(definitions("SNMPv2-SMI.mib", Files.readAllBytes(Paths.get(System.getProperty("basedir", "../.."), "019_mibparser/mib/mibs/SNMPv2-SMI"))));
			m.handleSynchronousEvent(definitions("TRAPS2-TEST-MIB.mib", TEST_MIB.getBytes(StandardCharsets.US_ASCII)));
			UpdateMibEvent update = new UpdateMibEvent();
			update.setContent(TEST_MIB.replace("END", "traps2PortUp NOTIFICATION-TYPE\n STATUS current\n DESCRIPTION \"A port came up.\"\n ::= { traps2Traps 2 }\nEND")
					.getBytes(StandardCharsets.US_ASCII));
			m.handleSynchronousEvent(update);
			assertNull(update.getException());
			assertEquals(List.of(), update.getErrMsgList());
			assertEquals("Traps2 Port Up", CustomTrapManager.getInstance().getMibParser().getTrapNode().get(".1.3.6.1.4.1.259.97.0.2").getDescription());
			assertTrue(Files.readString(Paths.get("trapd/TRAPS2-TEST-MIB.mib")).contains("traps2PortUp"));
			assertFalse(new File("trapd/tempMibFile").exists());
		} finally {
			removeDefinitions(m, "TRAPS2-TEST-MIB", "SNMPv2-SMI");
		}
	}

	static void removeDefinitions(TrapListenerManager m, String... names) throws Exception {
		DeleteTrapDefinitionEvent del = new DeleteTrapDefinitionEvent();
		del.setTrapDefFileNames(new ArrayList<String>(List.of(names)));
		m.handleSynchronousEvent(del);
		for (String name : List.of("TRAPS2-TEST-MIB", "TRAPS2-OTHER-MIB", "SNMPv2-SMI"))
			new File("trapd/" + name + ".mib").delete();
	}
}
