package ae.galdetor.arena.snmplib.core.snmp4j;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpTarget;
import ae.galdetor.arena.snmplib.core.ISnmpTrapReceiver;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.ITrapListener;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV1V2c;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV3;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.core.TrapListenerCallback;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.ScopedPDU;
import org.snmp4j.smi.OID;

/**
 * The library's trap receiver with a listener that accepts community "public" and the USM user
 * arenaTrapUser, fed by the library's v1 trap sender and by snmptrap.
 */
public class TrapTest {

	static final int PORT = 11162;
	static final BlockingQueue<CommandResponderEvent> traps = new LinkedBlockingQueue<CommandResponderEvent>();
	static final ISnmpCredential TRAP_USER = new SnmpCredentialV3(SnmpCredentialV3.AUTH_SHA, "trapAuthPass",
			"trapPrivPass", SnmpCredentialV3.PRIV_AES128, "arenaTrapUser");
	static ISnmpTrapReceiver receiver;
	static ITrapListener listener;

	@BeforeAll
	static void listen() throws Exception {
		SnmpdAgent.ensureRunning();
		listener = SnmpElementFactory.getInstance().createTrapListener(new TrapListenerCallback() {
			public void run() {
				traps.add((CommandResponderEvent) getTrap());
			}
		});
		// the server's helpers talk to devices before the trap receiver starts
		assertEquals("arena-test-device", v3Get());
		// in the order of the trap listener manager's start: the receiver first, the profiles last
		receiver = SnmpElementFactory.getInstance().createSnmpTrapReceiver();
		receiver.addTrapListener(listener);
		receiver.setPort(PORT);
		listener.addCredentials(new SnmpCredentialV1V2c("public", "private"));
		listener.addCredentials(TRAP_USER);
	}

	@AfterAll
	static void stop() {
		receiver.removeTrapListener(listener);
	}

	static String v3Get() throws Exception {
		return SnmpHelperImplTest.helper("127.0.0.1", "v3").get(SnmpHelperImplTest.SYS_NAME).getValueAsString();
	}

	@Test
	void v3RequestsBesideTheReceiver() throws Exception {
		assertEquals("arena-test-device", v3Get());
	}

	static PDU nextTrap() throws InterruptedException {
		CommandResponderEvent event = traps.poll(10, TimeUnit.SECONDS);
		return event == null ? null : event.getPDU();
	}

	@Test
	void v1TrapOfTheSenderReachesTheReceiver() throws Exception {
		ISnmpTarget target = SnmpElementFactory.getInstance().createSnmpTarget();
		target.setTargetHost("127.0.0.1");
		target.setTargetPort(PORT);
		target.setCommunity("public");
		ISnmpValue text = SnmpElementFactory.getInstance().createVariable(".1.3.6.1.4.1.259.1.1", (byte) 4);
		text.setValue("link of port 3 is down");
		target.snmpSendTrap(new SnmpOid(".1.3.6.1.4.1.259"), "127.0.0.1", 6, 4, new ISnmpValue[] { text });
		target.releaseResources();

		PDUv1 trap = (PDUv1) nextTrap();
		assertEquals(new OID("1.3.6.1.4.1.259"), trap.getEnterprise());
		assertEquals(6, trap.getGenericTrap());
		assertEquals(4, trap.getSpecificTrap());
		assertEquals("link of port 3 is down", trap.get(0).getVariable().toString());
	}

	@Test
	void snmptrapV1IsFilteredByCommunity() throws Exception {
		SnmpdAgent.run("snmptrap", "-v1", "-c", "unknown", "127.0.0.1:" + PORT, ".1.3.6.1.4.1.259", "127.0.0.1",
				"6", "7", "0");
		SnmpdAgent.run("snmptrap", "-v1", "-c", "public", "127.0.0.1:" + PORT, ".1.3.6.1.4.1.259", "127.0.0.1",
				"6", "8", "0");
		PDUv1 trap = (PDUv1) nextTrap();
		assertEquals(8, trap.getSpecificTrap());
		assertNull(traps.poll(1, TimeUnit.SECONDS));
	}

	@Test
	void aV1OnlyCommunityIsAddedAndRemoved() throws Exception {
		ISnmpCredential v1 = new SnmpCredentialV1V2c("v1only", "private", ISnmpHelper.V1);
		listener.addCredentials(v1);
		SnmpdAgent.run("snmptrap", "-v1", "-c", "v1only", "127.0.0.1:" + PORT, ".1.3.6.1.4.1.259", "127.0.0.1",
				"6", "9", "0");
		assertEquals(9, ((PDUv1) nextTrap()).getSpecificTrap());
		listener.removeCredentials(v1);
		SnmpdAgent.run("snmptrap", "-v1", "-c", "v1only", "127.0.0.1:" + PORT, ".1.3.6.1.4.1.259", "127.0.0.1",
				"6", "10", "0");
		assertNull(traps.poll(1, TimeUnit.SECONDS));
	}

	@Test
	void snmptrapV3OfAKnownUser() throws Exception {
		SnmpdAgent.run("snmptrap", "-v3", "-e", "0x80001f8880a1b2c3d4", "-u", "arenaTrapUser", "-l", "authPriv",
				"-a", "SHA", "-A", "trapAuthPass", "-x", "AES", "-X", "trapPrivPass", "127.0.0.1:" + PORT, "",
				".1.3.6.1.6.3.1.1.5.3");
		PDU trap = nextTrap();
		assertTrue(trap instanceof ScopedPDU);
		// snmpTrapOID.0 is the second binding, after sysUpTime.0
		assertEquals(new OID("1.3.6.1.6.3.1.1.5.3"), trap.get(1).getVariable());

		// a user it does not know is dropped
		SnmpdAgent.run("snmptrap", "-v3", "-e", "0x80001f8880a1b2c3d4", "-u", "someoneElse", "-l", "authPriv",
				"-a", "SHA", "-A", "trapAuthPass", "-x", "AES", "-X", "trapPrivPass", "127.0.0.1:" + PORT, "",
				".1.3.6.1.6.3.1.1.5.4");
		assertNull(traps.poll(1, TimeUnit.SECONDS));
	}
}
