package ae.galdetor.arena.anm.server.discovery.engine.event;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLab;
import ae.galdetor.arena.networkManager.common.event.discovery.SubnetDeviceCountEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.DeleteSubnetSyncEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SubnetDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * DeleteSubnetSyncEvent as the client sends it: the registered DiscoveryEventManager removes the
 * subnet row and the rows of its devices, reports the device count and sends a warning trap.
 */
public class DeleteSubnetTest {

	@BeforeAll
	static void start() throws Exception {
		DiscoveryLab.start();
	}

	@Test
	void subnetAndItsDevicesAreDeleted() throws Exception {
		Subnet subnet = new Subnet("127.0.11.0", "255.255.255.248");
		subnet.setName("zz-delete-net");
		subnet.setEnable(true);
		SubnetDAO.getInstance().save(subnet);
		Device device = new Device();
		device.setSubnet(subnet);
		device.setIpaddress("127.0.11.1");
		device.setName("zz-delete-dev");
		device.setLabel(device.getName());
		device.setType("Node");
		DeviceDAO.getInstance().save(device);

		DeleteSubnetSyncEvent delete = new DeleteSubnetSyncEvent();
		delete.setSubnets(List.of(subnet));
		new DiscoveryEventManager().handleSynchronousEvent(delete);

		assertNull(delete.getException());
		assertNull(SubnetDAO.getInstance().get(subnet.getId()));
		assertNull(DeviceDAO.getInstance().getDeviceByIp("127.0.11.1"));
		assertTrue(DiscoveryLab.clientEvents().stream().anyMatch(e -> e instanceof SubnetDeviceCountEvent));
		assertTrue(DiscoveryLab.traps.stream().anyMatch(t -> "Subnet 127.0.11.0 (zz-delete-net) has been deleted.".equals(t.getMessage())));
	}
}
