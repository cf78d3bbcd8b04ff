package ae.galdetor.arena.networkManager.server.graphing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.common.event.discovery.DeleteDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.DeleteEdgeEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.NewDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.NewEdgeEvent;
import ae.galdetor.arena.networkManager.common.event.graphing.DoesEdgeCauseLoopEvent;
import ae.galdetor.arena.networkManager.common.event.graphing.GetChildrenDevicesEvent;
import ae.galdetor.arena.networkManager.common.event.graphing.GetComparativeIndexEvent;
import ae.galdetor.arena.networkManager.common.event.graphing.GetDeviceParentEvent;
import ae.galdetor.arena.networkManager.common.event.graphing.GetIntermediateDevicesEvent;
import ae.galdetor.arena.networkManager.common.event.graphing.GetNetworkComparativeIndexEvent;
import ae.galdetor.arena.networkManager.common.event.graphing.GetUnconnectedNetworkSegments;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.EdgeDAO;
import ae.galdetor.arena.networkManager.db.dao.SubnetDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import ae.galdetor.arena.networkManager.server.graphing.handlers.DeleteDeviceEventHandler;
import ae.galdetor.arena.networkManager.server.graphing.handlers.DeleteEdgeEventHandler;
import ae.galdetor.arena.networkManager.server.graphing.handlers.DoesEdgeCauseLoopEventHandler;
import ae.galdetor.arena.networkManager.server.graphing.handlers.GetChildrenDevicesEventHandler;
import ae.galdetor.arena.networkManager.server.graphing.handlers.GetComparativeIndexEventHandler;
import ae.galdetor.arena.networkManager.server.graphing.handlers.GetDeviceParentEventHandler;
import ae.galdetor.arena.networkManager.server.graphing.handlers.GetIntermediateDevicesEventHandler;
import ae.galdetor.arena.networkManager.server.graphing.handlers.GetNetworkComparativeIndexEventHandler;
import ae.galdetor.arena.networkManager.server.graphing.handlers.GetUnconnectedNetworkSegmentsHandler;
import ae.galdetor.arena.networkManager.server.graphing.handlers.NewDeviceEventHandler;
import ae.galdetor.arena.networkManager.server.graphing.handlers.NewEdgeEventHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The topology graph built from Device and Edge rows, as the graphing plug-in does when first asked:
 * a core segment with a loop (router R, switches S1 and S2 linked to each other, computers and a
 * printer below), a second segment (switch S3 with two computers) and a lone device L.
 */
class GraphingTest {

	private static final String NET = "10.94.0.";
	private static Subnet subnet;
	private static Device r, s1, s2, pc1, pc2, pc3, p, s3, pc4, pc5, l;

	private static Device device(int host, String type) {
		Device d = DeviceDAO.getInstance().getDeviceByIp(NET + host);
		if (d != null)
			DeviceDAO.getInstance().deleteDevice(d);
		d = new Device();
		d.setIpaddress(NET + host);
		d.setName("graph-" + host);
		d.setType(type);
		d.setSubnet(subnet);
		DeviceDAO.getInstance().save(d);
		return d;
	}

	private static Edge edge(Device source, Device target) {
		Edge e = new Edge();
		e.setDeviceBySource(source);
		e.setDeviceByTarget(target);
		EdgeDAO.getInstance().save(e);
		return e;
	}

	@BeforeAll
	static void rows() throws Exception {
		// the plug-in starts before the database, as in the install; the graph is built from the rows when first asked
		new GraphingPlugin();
		new NetworkManagerDBStartup().start();
		subnet = new Subnet();
		subnet.setIpAddress(NET + "0");
		subnet.setSubnetMask("255.255.255.0");
		subnet.setEnable(true);
		SubnetDAO.getInstance().save(subnet);
		r = device(1, "Router");
		s1 = device(2, "Switch");
		s2 = device(3, "Switch");
		pc1 = device(4, "Computer");
		pc2 = device(5, "Computer");
		pc3 = device(6, "Computer");
		p = device(7, "Printer");
		s3 = device(8, "Switch");
		pc4 = device(9, "Computer");
		pc5 = device(10, "Computer");
		l = device(11, "Switch");
		edge(r, s1);
		edge(r, s2);
		edge(s1, s2);
		edge(r, pc3);
		edge(r, p);
		edge(s1, pc1);
		edge(s2, pc2);
		edge(s3, pc4);
		edge(s3, pc5);
	}

	@AfterAll
	static void cleanUp() {
		for (Device d : Arrays.asList(r, s1, s2, pc1, pc2, pc3, p, s3, pc4, pc5, l))
			DeviceDAO.getInstance().deleteDevice(d);
		SubnetDAO.getInstance().delete(subnet);
	}

	private static Object ask(IServerEventManager handler, ae.galdetor.arena.common.event.ArenaEvent event) throws Exception {
		handler.handleServerEvent(event);
		return event.getResult();
	}

	private static Edge link(Device source, Device target) {
		Edge e = new Edge();
		e.setDeviceBySource(source);
		e.setDeviceByTarget(target);
		return e;
	}

	@Test
	void answersTheTopologyQueries() throws Exception {
		DoesEdgeCauseLoopEventHandler loop = new DoesEdgeCauseLoopEventHandler();
		// PC1 and PC2 are joined already (through S1 and S2)
		assertEquals(true, ask(loop, new DoesEdgeCauseLoopEvent(link(pc1, pc2))));
		// S1-PC1 is their direct link only; S3 and R are in different segments
		assertEquals(false, ask(loop, new DoesEdgeCauseLoopEvent(link(s1, pc1))));
		assertEquals(false, ask(loop, new DoesEdgeCauseLoopEvent(link(s3, r))));

		// R has the most links, so the paths start there
		assertEquals(Arrays.asList(s2), ask(new GetIntermediateDevicesEventHandler(), new GetIntermediateDevicesEvent(pc2)));
		assertEquals(s2, ask(new GetDeviceParentEventHandler(), new GetDeviceParentEvent(pc2)));
		assertNull(ask(new GetDeviceParentEventHandler(), new GetDeviceParentEvent(r)));

		// switch 20 + two computers 10 each
		assertEquals(40, ask(new GetComparativeIndexEventHandler(), new GetComparativeIndexEvent(s3, null)));
		List<?> children = (List<?>) ask(new GetChildrenDevicesEventHandler(), new GetChildrenDevicesEvent(r, null));
		assertEquals(new HashSet<Object>(Arrays.asList(s1, s2, pc3, p)), new HashSet<Object>(children));

		GetUnconnectedNetworkSegments segments = new GetUnconnectedNetworkSegments();
		List<?> parts = (List<?>) ask(new GetUnconnectedNetworkSegmentsHandler(), segments);
		assertTrue(parts.contains(new HashSet<IDevice>(Arrays.asList(s3, pc4, pc5))));
		assertTrue(segments.getSatellites().contains(l));
		assertFalse(segments.getSatellites().contains(r));
	}

	@Test
	void followsTheDiscoveryEvents() throws Exception {
		GetNetworkComparativeIndexEventHandler index = new GetNetworkComparativeIndexEventHandler();
		int before = (Integer) ask(index, new GetNetworkComparativeIndexEvent());
		Device gateway = new Device(424242L);
		gateway.setIpaddress(NET + "42");
		gateway.setType("Gateway");
		new NewDeviceEventHandler().handleServerEvent(new NewDeviceEvent(gateway));
		assertEquals(before + 25, ask(index, new GetNetworkComparativeIndexEvent()));

		// a new link joins the second segment to the core; deleting it splits them again
		Edge joint = link(s3, gateway);
		Edge up = link(gateway, r);
		new NewEdgeEventHandler().handleServerEvent(new NewEdgeEvent(joint));
		new NewEdgeEventHandler().handleServerEvent(new NewEdgeEvent(up));
		DoesEdgeCauseLoopEventHandler loop = new DoesEdgeCauseLoopEventHandler();
		assertEquals(true, ask(loop, new DoesEdgeCauseLoopEvent(link(pc4, pc3))));
		new DeleteEdgeEventHandler().handleServerEvent(new DeleteEdgeEvent(up));
		assertEquals(false, ask(loop, new DoesEdgeCauseLoopEvent(link(pc4, pc3))));

		new DeleteDeviceEventHandler().handleServerEvent(new DeleteDeviceEvent(gateway, "test"));
		assertEquals(before, ask(index, new GetNetworkComparativeIndexEvent()));
	}

	@Test
	void concurrentFirstEdgeEventsBuildOneGraph() throws Exception {
		// the graph not built yet: four edge events of unrelated device pairs are its first jobs, side by side
		Field instance = GraphingManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		CyclicBarrier together = new CyclicBarrier(4);
		List<Edge> edges = new ArrayList<Edge>();
		List<Callable<Object>> jobs = new ArrayList<Callable<Object>>();
		for (long i = 1; i <= 4; i++) {
			Edge e = link(new Device(-100 - i), new Device(-200 - i));
			edges.add(e);
			jobs.add(() -> {
				together.await();
				new NewEdgeEventHandler().handleServerEvent(new NewEdgeEvent(e));
				return null;
			});
		}
		for (Future<Object> job : Executors.newFixedThreadPool(4).invokeAll(jobs))
			job.get();
		for (Edge e : edges)
			assertTrue(GraphingManager.getInstance().isReachable(e.getDeviceBySource(), e.getDeviceByTarget(), false));
	}
}
