package ae.galdetor.arena.anm.server.discovery.topology;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLab;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventManager;
import ae.galdetor.arena.anm.server.discovery.explore.ipv4.protocol.arp.ArpCacheDiscovery;
import ae.galdetor.arena.anm.server.discovery.topology.event.handlers.CreateEdgeEventHandler;
import ae.galdetor.arena.anm.server.discovery.topology.event.handlers.DeleteEdgeEventHandler;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.Bridge;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.BridgeEntry;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.BridgeMemory;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.algorithm.ThirdLevelBridgeDiscovery;
import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.CreateManualEdgeEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.DeleteDeviceSyncEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.DeleteEdgeEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.EdgeDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.networkManager.db.model.SnmpInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Links made and removed by the client (CreateManualEdgeEvent, DeleteEdgeEvent) through the
 * registered handlers, and the topology's LinkManager (registered by its StartupDiscovery)
 * removing the edges of a deleted device; the two ends are the SNMP agents 127.0.0.6 and 127.0.0.3. net-snmp shows no neighbour tables (LLDP, CDP, ...),
 * so no link is found by discovery itself here; the bridge tables that bridge discovery compares are built by hand.
 */
public class EdgeEventsTest {

	@BeforeAll
	static void start() throws Exception {
		DiscoveryLab.start();
		new StartupDiscovery().start();
	}

	@Test
	void manualEdgeIsStoredAndDeleted() throws Exception {
		Device a = device(DiscoveryLab.SWITCH), b = device(DiscoveryLab.AGENT);
		try {
			CreateManualEdgeEvent create = (CreateManualEdgeEvent) new CreateEdgeEventHandler()
					.handleSynchronousEvent(new CreateManualEdgeEvent(a, port(1), b, port(2)));
			assertNull(create.getException());
			Edge edge = EdgeDAO.getInstance().getEdgeBySourceAndTarget(a, b);
			assertEquals(create.getCreatedEdge().getId(), edge.getId());
			assertEquals(Integer.valueOf(1), edge.getSourcePortIndex());
			assertEquals(Integer.valueOf(2), edge.getTargetPortIndex());

			// the same link again is refused
			CreateManualEdgeEvent again = (CreateManualEdgeEvent) new CreateEdgeEventHandler()
					.handleSynchronousEvent(new CreateManualEdgeEvent(a, port(1), b, port(2)));
			assertNotNull(again.getException());

			DeleteEdgeEvent delete = new DeleteEdgeEvent(edge);
			new DeleteEdgeEventHandler().handleAsynchronousEvent(delete);
			assertNull(EdgeDAO.getInstance().getEdgeBySourceAndTarget(a, b));
			assertEquals(ArenaAsynchronousTwoDirectionsEvent.EventType.RESPONSE, delete.getEventType());
			assertTrue(DiscoveryLab.clientEvents().contains(delete));
		} finally {
			DeviceDAO.getInstance().deleteDeviceById(a.getId());
		}
	}

	@Test
	void manualEdgeWithoutPortsHasAnUnknownSpeed() throws Exception {
		Device a = device(DiscoveryLab.SWITCH), b = device(DiscoveryLab.AGENT);
		try {
			CreateManualEdgeEvent create = (CreateManualEdgeEvent) new CreateEdgeEventHandler()
					.handleSynchronousEvent(new CreateManualEdgeEvent(a, null, b, null));
			assertNull(create.getException());
			assertNull(EdgeDAO.getInstance().getEdgeBySourceAndTarget(a, b).getLinkSpeed());
		} finally {
			DeviceDAO.getInstance().deleteDeviceById(a.getId());
		}
	}

	@Test
	void manualEdgeToAnUnsavedDeviceIsRefused() throws Exception {
		Device a = device(DiscoveryLab.SWITCH), b = new Device();
		b.setIpaddress(DiscoveryLab.AGENT);
		try {
			CreateManualEdgeEvent create = (CreateManualEdgeEvent) new CreateEdgeEventHandler()
					.handleSynchronousEvent(new CreateManualEdgeEvent(a, port(5), b, port(6)));
			assertNotNull(create.getException());
			assertNull(create.getCreatedEdge());
		} finally {
			DeviceDAO.getInstance().deleteDeviceById(a.getId());
		}
	}

	@Test
	void manualEdgeToAPortWithoutSpeedHasTheLocalSpeed() throws Exception {
		Device a = device(DiscoveryLab.SWITCH), b = device(DiscoveryLab.AGENT);
		try {
			CreateManualEdgeEvent create = (CreateManualEdgeEvent) new CreateEdgeEventHandler()
					.handleSynchronousEvent(new CreateManualEdgeEvent(a, port(1), b, port(99)));
			assertNull(create.getException());
			// port 1 of the switch agent is lo, ifSpeed 10000000 bit/s; the other agent has no port 99
			assertEquals(Long.valueOf(10000), EdgeDAO.getInstance().getEdgeBySourceAndTarget(a, b).getLinkSpeed());
		} finally {
			DeviceDAO.getInstance().deleteDeviceById(a.getId());
		}
	}

	@Test
	void deletingADeviceRemovesItsEdges() throws Exception {
		Device a = device(DiscoveryLab.SWITCH), b = device(DiscoveryLab.AGENT);
		try {
			new CreateEdgeEventHandler().handleSynchronousEvent(new CreateManualEdgeEvent(a, port(3), b, port(4)));
			assertNotNull(EdgeDAO.getInstance().getEdgeBySourceAndTarget(a, b));

			DeleteDeviceSyncEvent delete = (DeleteDeviceSyncEvent) new DiscoveryEventManager()
					.handleSynchronousEvent(new DeleteDeviceSyncEvent(List.of(a.getId())));
			assertNull(delete.getException());
			assertNull(DeviceDAO.getInstance().getDeviceByIp(DiscoveryLab.SWITCH));
			assertTrue(EdgeDAO.getInstance().getAllEdges(b).isEmpty());
			assertTrue(DiscoveryLab.clientEvents().stream().anyMatch(e -> e instanceof DeleteEdgeEvent
					&& ((DeleteEdgeEvent) e).getEdges().iterator().next().getDeviceByTarget().getId().equals(b.getId())));
		} finally {
			if (DeviceDAO.getInstance().getDeviceByIp(DiscoveryLab.SWITCH) != null)
				DeviceDAO.getInstance().deleteDeviceById(a.getId());
		}
	}

	@Test
	void bridgeHoldsAnEntryWhoseAddressesLieBehindSeveralOfItsPorts() {
		Bridge bridge = new Bridge();
		bridge.add(new BridgeEntry(DiscoveryLab.SWITCH, 1, new HashSet<String>(List.of("00 00 00 00 00 01", "00 00 00 00 00 02"))));
		bridge.add(new BridgeEntry(DiscoveryLab.SWITCH, 2, new HashSet<String>(List.of("00 00 00 00 00 03", "00 00 00 00 00 04"))));
		assertTrue(bridge.contains(new BridgeEntry(DiscoveryLab.AGENT, 7, new HashSet<String>(List.of("00 00 00 00 00 01", "00 00 00 00 00 03")))));
	}

	@Test
	void thirdLevelBridgeLinkTakesTheRemotePortHoldingTheLocalAddress() {
		// the two switches' own addresses, as the ARP walk stores them; the remote one holds the local address behind port 2
		ArpCacheDiscovery.ipMacBase.update(new IpMac("192.0.2.1", "00 00 00 00 0a 0a"));
		ArpCacheDiscovery.ipMacBase.update(new IpMac("192.0.2.2", "00 00 00 00 0b 0b"));
		Bridge local = new Bridge();
		local.add(new BridgeEntry("192.0.2.1", 7, new HashSet<String>(List.of("00 00 00 00 0b 0b", "00 00 00 00 00 01"))));
		Bridge remote = new Bridge();
		remote.add(new BridgeEntry("192.0.2.2", 1, new HashSet<String>(List.of("00 00 00 00 00 01", "00 00 00 00 00 02"))));
		remote.add(new BridgeEntry("192.0.2.2", 2, new HashSet<String>(List.of("00 00 00 00 0a 0a", "00 00 00 00 00 03"))));
		BridgeMemory memory = new BridgeMemory();
		memory.store("192.0.2.1", local);
		memory.store("192.0.2.2", remote);
		List<Integer> remotePorts = new ArrayList<Integer>();
		new ThirdLevelBridgeDiscovery(new Object[] { null, null, memory, null, null, null }) {
			@Override
			protected void linkDevices(BridgeEntry entry, Integer remoteIfIndex) {
				remotePorts.add(remoteIfIndex);
			}
		}.execute();
		assertEquals(List.of(2), remotePorts);
	}

	private static SnmpInterface port(int index) {
		SnmpInterface i = new SnmpInterface();
		i.setIndex(index);
		return i;
	}

	/** The device row of the agent at ip (the agent's own row where one is stored; 127.0.0.6 is the tests'). */
	private static Device device(String ip) {
		Device old = DeviceDAO.getInstance().getDeviceByIp(ip);
		if (old != null) {
			for (Edge e : EdgeDAO.getInstance().getAllEdges(old))
				EdgeDAO.getInstance().delete(e);
			return old;
		}
		Device d = new Device();
		d.setIpaddress(ip);
		d.setName("zz-edge-" + ip);
		d.setLabel(d.getName());
		d.setType("Switch");
		DeviceDAO.getInstance().save(d);
		return d;
	}
}
