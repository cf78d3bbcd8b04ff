package ae.galdetor.arena.anm.server.discovery.topology;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.topology.event.handlers.GetAllEdgesEventHandler;
import ae.galdetor.arena.networkManager.common.event.discovery.GetAllEdgesEvent;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.EdgeDAO;
import ae.galdetor.arena.networkManager.db.dao.SubnetDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * GetAllEdgesEvent, as a client sends it, answered by the registered handler from the Edge rows.
 * The discovery manager is the one the plug-in would load from its .managers point (no OSGi
 * bundle in a unit test, so it is handed to DiscoveryManager directly).
 */
public class GetAllEdgesEventHandlerTest {

	@BeforeAll
	static void start() throws Exception {
		new NetworkManagerDBStartup().start();
		new DiscoveryManager() {
			{
				manager = this;
			}
		};
	}

	@Test
	void getAllEdgesAnswersTheStoredLinks() throws Exception {
		Subnet subnet = new Subnet("127.0.10.0", "255.255.255.0");
		subnet.setName("zz-edge-net");
		subnet.setEnable(true);
		SubnetDAO.getInstance().save(subnet);
		Device a = device("127.0.10.1", subnet);
		Device b = device("127.0.10.2", subnet);
		Edge edge = new Edge(a, "1", 1, b, "2", 2);
		Long edgeId = EdgeDAO.getInstance().save(edge);
		try {
			GetAllEdgesEvent event = (GetAllEdgesEvent) new GetAllEdgesEventHandler().handleSynchronousEvent(new GetAllEdgesEvent());
			assertNull(event.getException());
			assertTrue(event.getEdges().stream().anyMatch(e -> edgeId.equals(e.getId())
					&& "127.0.10.1".equals(e.getDeviceBySource().getIpaddress())
					&& "127.0.10.2".equals(e.getDeviceByTarget().getIpaddress())));
		} finally {
			EdgeDAO.getInstance().delete(edgeId);
			DeviceDAO.getInstance().deleteDeviceById(a.getId());
			DeviceDAO.getInstance().deleteDeviceById(b.getId());
			SubnetDAO.getInstance().delete(SubnetDAO.getInstance().get(subnet.getId()));
		}
	}

	private static Device device(String ip, Subnet subnet) {
		Device d = new Device();
		d.setSubnet(subnet);
		d.setIpaddress(ip);
		d.setName("zz-edge-" + ip);
		d.setLabel(d.getName());
		d.setType("Switch");
		DeviceDAO.getInstance().save(d);
		return d;
	}
}
