package ae.galdetor.arena.server.dde;

import static ae.galdetor.arena.server.dde.DeviceLab.NET_SNMP;
import static ae.galdetor.arena.server.dde.DeviceLab.SNMP_DEVICE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.GetDevicePortEvent;
import ae.galdetor.arena.common.event.dde.GetDevicePortIdEvent;
import ae.galdetor.arena.common.event.dde.GetInterfaceDetailsEvent;
import ae.galdetor.arena.common.event.dde.GetSNMPObjectInstancesEvent;
import ae.galdetor.arena.common.event.dde.SNMPGetOperationEvent;
import ae.galdetor.arena.common.event.dde.SNMPGetSubTableOperationEvent;
import ae.galdetor.arena.common.event.dde.SNMPSetOperationEvent;
import ae.galdetor.arena.common.event.dde.SNMPWalkOperationEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetNetworkInterfacesEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetBridgeInfoEvent;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorServerManager;
import ae.galdetor.arena.server.dde.snmpoperation.strategy.GetFetchStrategy;
import ae.galdetor.arena.server.dde.snmpoperation.strategy.IFetchSnmpInfoStrategy;
import ae.galdetor.arena.server.dde.xhandler.ConfigElement;
import ae.galdetor.arena.server.dde.xhandler.Mapping;
import ae.galdetor.arena.server.dde.xhandler.Model;
import ae.galdetor.arena.server.dde.xhandler.SnmpAccess;
import ae.galdetor.arena.server.dde.xhandler.SnmpCommand;
import ae.galdetor.arena.server.dde.xhandler.SnmpOperation;
import ae.galdetor.arena.server.dde.xhandler.snmp.SnmpConfigHandler;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV1V2c;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The SNMP service events through DDEManager, and the driver engine's config element and fetch
 * reads, answered with the values of snmpd (interface 1 is the loopback "lo", up, without a
 * connector).
 */
class SnmpServiceHandlersTest {

	private static final String SYS_CONTACT = ".1.3.6.1.2.1.1.4.0";
	private static final String IF_DESCR = ".1.3.6.1.2.1.2.2.1.2";

	@BeforeAll
	static void devices() throws Exception {
		DeviceLab.start();
	}

	private static <E extends ArenaEvent> E handle(E event) throws Exception {
		DDEManager.getInstance().handleSynchronousEvent(event);
		assertNull(event.getException());
		return event;
	}

	@Test
	void setThenGetAnswerWithTheDevicesValue() throws Exception {
		String contact = "svc-" + System.nanoTime();
		SNMPSetOperationEvent set = handle(new SNMPSetOperationEvent(SNMP_DEVICE, new SnmpCredentialV1V2c("private", "private"),
				Arrays.asList(SYS_CONTACT), Arrays.asList((byte) 4), Arrays.asList(contact)));
		assertTrue(set.isStatus());
		assertEquals(contact, handle(new SNMPGetOperationEvent(SNMP_DEVICE, SYS_CONTACT)).getValue());
	}

	@Test
	void walkInstancesAndSubTableReadTheInterfaceTable() throws Exception {
		SNMPWalkOperationEvent walk = handle(new SNMPWalkOperationEvent(SNMP_DEVICE, new SnmpCredentialV1V2c("public", "private"), IF_DESCR));
		assertEquals("lo", walk.getValues().get(IF_DESCR + ".1"), walk.getValues().toString());
		assertTrue(handle(new GetSNMPObjectInstancesEvent(SNMP_DEVICE, IF_DESCR)).getInstances().contains("1"));

		SNMPGetSubTableOperationEvent table = handle(new SNMPGetSubTableOperationEvent(SNMP_DEVICE,
				new SnmpCredentialV1V2c("public", "private"), ".1.3.6.1.2.1.2.2.1", new int[] { 2, 8 }, 2000));
		Map<Integer, Object> lo = table.getResult().get("1");
		assertEquals("lo", lo.get(0));
		assertEquals("1", String.valueOf(lo.get(1)));
	}

	/** A driver's model of an interface table row. */
	public static class IfEntry extends DynamicEObjectImpl {
		static final EClass ROW = EcoreFactory.eINSTANCE.createEClass();
		static {
			EcoreFactory.eINSTANCE.createEPackage().getEClassifiers().add(ROW);
			for (String name : new String[] { "index", "type" }) {
				EAttribute column = EcoreFactory.eINSTANCE.createEAttribute();
				column.setName(name);
				column.setEType(EcorePackage.Literals.EJAVA_OBJECT);
				ROW.getEStructuralFeatures().add(column);
			}
		}

		public IfEntry() {
			super(ROW);
		}
	}

	/** A config element without its own operations is retrieved as a sub-table of its members' columns. */
	@Test
	void configElementIsRetrievedAsASubTable() throws Exception {
		Model model = new Model();
		model.setClazz(IfEntry.class.getName());
		model.setInstance(true);
		ConfigElement element = new ConfigElement("ifEntry", ConfigElement.TYPE_SNMP);
		element.setModels(Collections.singleton(model));
		element.setMappings(new HashSet<Mapping>(Arrays.asList(new Mapping("index", ".1.3.6.1.2.1.2.2.1.1", "INTEGER", 2, new SnmpAccess(2)),
				new Mapping("type", ".1.3.6.1.2.1.2.2.1.3", "INTEGER", 2, new SnmpAccess(2)))));
		Object rows = ((Object[]) new SnmpConfigHandler().handle(element, new IfEntry(), SNMP_DEVICE, NET_SNMP, SnmpOperation.RETRIEVE))[0];
		EObject lo = ((Set<?>) rows).stream().map(EObject.class::cast)
				.filter(row -> Integer.valueOf(1).equals(row.eGet(IfEntry.ROW.getEStructuralFeature("index")))).findFirst().orElseThrow();
		assertEquals(24, lo.eGet(IfEntry.ROW.getEStructuralFeature("type")));

		// an operation of the element's own reads the sub-table of a single member's column
		element.setSnmpOperations(Collections.singleton(new SnmpOperation(SnmpOperation.RETRIEVE_NAME,
				Arrays.asList(new SnmpCommand(SnmpCommand.COMMAND_GET_SUB_TABLE, "type")))));
		rows = ((Object[]) new SnmpConfigHandler().handle(element, new IfEntry(), SNMP_DEVICE, NET_SNMP, SnmpOperation.RETRIEVE))[0];
		assertTrue(((Set<?>) rows).stream().anyMatch(row -> Integer.valueOf(24).equals(((EObject) row).eGet(IfEntry.ROW.getEStructuralFeature("type")))));
	}

	/** A fetch on a device without an SNMP profile fails with the profile lookup's error. */
	@Test
	void fetchOnADeviceWithoutAProfileFailsWithTheLookupError() {
		IFetchSnmpInfoStrategy fetch = new GetFetchStrategy();
		Exception e = assertThrows(Exception.class, () -> {
			fetch.setTargetDeviceIPAddress(DeviceLab.CLI_DEVICE);
			fetch.performOperation(SYS_CONTACT);
		});
		assertEquals("Could not retrieve profile for " + DeviceLab.CLI_DEVICE, e.getMessage());
	}

	/** The active monitor's interface list walks without a profile: the device's credentials answer. */
	@Test
	void networkInterfacesAreWalkedWithTheDevicesCredentials() throws Exception {
		GetNetworkInterfacesEvent event = new GetNetworkInterfacesEvent(SNMP_DEVICE);
		new ActiveMonitorServerManager().handleSynchronousEvent(event);
		assertNull(event.getException());
		@SuppressWarnings("unchecked")
		ISnmpInterface lo = ((List<ISnmpInterface>) event.getResult()).get(0);
		assertEquals("lo", lo.getDescription());
		assertEquals(24, lo.getType().intValue());
	}

	@Test
	void bridgeInfoRequestGetsSetsAndWalks() throws Exception {
		Map<String, Integer> requests = new LinkedHashMap<String, Integer>();
		requests.put(".1.3.6.1.2.1.1.5.0", 1);
		requests.put(IF_DESCR, 10);
		requests.put(SYS_CONTACT, 0);
		GetBridgeInfoEvent event = new GetBridgeInfoEvent();
		event.setIpAddress(SNMP_DEVICE);
		event.setSysObjId(NET_SNMP);
		event.setSnmpRequests(requests);
		event.setOperationSettings(Collections.singletonMap(SYS_CONTACT, new SPair<String, Byte>("bridge", (byte) 4)));
		handle(event);
		assertTrue(String.valueOf(event.getSnmpResults().get(".1.3.6.1.2.1.1.5.0")).contains("arena-test-device"));
		assertEquals("lo", ((Map<?, ?>) event.getSnmpResults().get(IF_DESCR)).get(IF_DESCR + ".1"));
		assertEquals(true, event.getSnmpResults().get(SYS_CONTACT));
	}

	/**
	 * A request without an address answers with the unreachable-device error, and a bridge-info
	 * request whose helper can't be made answers with that error rather than with no results.
	 */
	@Test
	void requestsWithoutAnAddressAnswerWithTheError() throws Exception {
		SNMPGetOperationEvent get = new SNMPGetOperationEvent(null, SYS_CONTACT);
		DDEManager.getInstance().handleSynchronousEvent(get);
		ArenaException e = assertInstanceOf(ArenaException.class, get.getException());
		assertEquals(Messages.UnreachableDeviceException_ErrorCode, e.getErrorCode());

		GetBridgeInfoEvent bridge = new GetBridgeInfoEvent();
		bridge.setSnmpRequests(Collections.singletonMap(SYS_CONTACT, 1));
		DDEManager.getInstance().handleSynchronousEvent(bridge);
		assertNotNull(bridge.getException());
	}

	@Test
	void interfaceDetailsPortsAndPortIds() throws Exception {
		GetInterfaceDetailsEvent details = handle(new GetInterfaceDetailsEvent(SNMP_DEVICE, Arrays.asList("1")));
		assertEquals("1", details.getDetails().get(0).getIfIndex());
		assertEquals("1", details.getDetails().get(0).getOperationalStatus());

		GetDevicePortEvent ports = handle(new GetDevicePortEvent(Arrays.asList(new SPair<String, String>(SNMP_DEVICE, NET_SNMP))));
		Map<Integer, String> connected = ports.getDevicePortMap().get(SNMP_DEVICE);
		assertFalse(connected.containsKey(1), "the loopback has no connector: " + connected);

		GetDevicePortIdEvent portId = handle(new GetDevicePortIdEvent(SNMP_DEVICE, NET_SNMP, "lo"));
		assertEquals(1, portId.getResult());
	}
}
