package ae.galdetor.arena.networkManager.server.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ae.galdetor.arena.networkManager.common.GetSubnetType;
import ae.galdetor.arena.networkManager.common.event.mapping.GetDevicesBySubnetEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.LockDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveDeviceViewByIdEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveUserVisualGroupEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.UnlockDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.visualGroup.DeleteUserVisualGroupEvent;
import ae.galdetor.arena.networkManager.common.event.pagination.GetDeviceListPaginationEvent;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceGroupViewDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceViewDAO;
import ae.galdetor.arena.networkManager.db.dao.HMDeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SubnetDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupView;
import ae.galdetor.arena.networkManager.db.model.DeviceView;
import ae.galdetor.arena.networkManager.db.model.HMDevice;
import ae.galdetor.arena.networkManager.db.model.INetworkElementView;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Map views saved, locked and unlocked, a visual group made and removed, and the devices of a
 * subnet listed page by page, as a client asks the mapping server.
 */
class MappingServerManagerTest {

	@BeforeAll
	static void database() throws Exception {
		new NetworkManagerDBStartup().start();
	}

	private final MappingServerManager manager = new MappingServerManager();

	private static DeviceView view(Device device) {
		return DeviceViewDAO.getInstance().getDeviceViewByDevice(device);
	}

	// saves the subnet 10.93.<net>.0/24 with the switches 10.93.<net>.1 to .<count>, each with the
	// mac address 00 93 0<net> 00 00 0<host>, in place of any left by an earlier run
	private static List<Device> switchesInSubnet(int net, int count) {
		Subnet subnet = new Subnet();
		subnet.setIpAddress("10.93." + net + ".0");
		subnet.setSubnetMask("255.255.255.0");
		subnet.setEnable(true);
		SubnetDAO.getInstance().save(subnet);
		List<Device> devices = new ArrayList<Device>();
		for (int host = 1; host <= count; host++) {
			Device old = DeviceDAO.getInstance().getDeviceByIp("10.93." + net + "." + host);
			if (old != null)
				DeviceDAO.getInstance().deleteDevice(old);
			Device device = new Device();
			device.setIpaddress("10.93." + net + "." + host);
			device.setMacaddress("00 93 0" + net + " 00 00 0" + host);
			device.setType("Switch");
			device.setSubnet(subnet);
			DeviceDAO.getInstance().save(device);
			devices.add(device);
		}
		return devices;
	}

	@Test
	void keepsTheMap() throws Exception {
		List<Device> devices = switchesInSubnet(0, 3);
		Subnet subnet = devices.get(0).getSubnet();
		Device first = devices.get(0);

		manager.handleSynchronousEvent(new SaveDeviceViewByIdEvent(view(first).getId(), 12.0, 34.0));
		assertEquals(12.0, view(first).getX());

		DeviceView moved = view(first);
		moved.setX(50.0);
		moved.setY(60.0);
		List<INetworkElementView> views = new ArrayList<INetworkElementView>();
		views.add(moved);
		manager.handleSynchronousEvent(new LockDeviceEvent(views, null));
		assertEquals(Boolean.TRUE, view(first).getLocked());
		assertEquals(50.0, view(first).getX());
		manager.handleSynchronousEvent(new UnlockDeviceEvent(views, null));
		assertEquals(Boolean.FALSE, view(first).getLocked());
		assertNull(view(first).getX());

		// a visual group made inside another takes the first two devices; deleting it hands them to
		// the outer group
		first.setDeviceView(view(first));
		devices.get(1).setDeviceView(view(devices.get(1)));
		DeviceGroupView home = new DeviceGroupView();
		home.setName("vg-test-home");
		DeviceGroupViewDAO.getInstance().save(home);
		SaveUserVisualGroupEvent save = new SaveUserVisualGroupEvent();
		DeviceGroupView group = new DeviceGroupView();
		group.setName("vg-test");
		save.setOriginalGroup(home);
		save.setCreatingGroup(group);
		save.setDevices(devices.subList(0, 2));
		save.setChildsGroups(new ArrayList<DeviceGroupView>());
		manager.handleSynchronousEvent(save);
		assertNull(save.getException());
		assertEquals(group.getId(), view(first).getDeviceGroupView().getId());
		DeleteUserVisualGroupEvent delete = new DeleteUserVisualGroupEvent();
		delete.setDeletingGroup(group);
		delete.setParentOfDeletingGroup(home);
		delete.setDevices(devices.subList(0, 2));
		delete.setChildsGroups(new ArrayList<DeviceGroupView>());
		manager.handleSynchronousEvent(delete);
		assertNull(delete.getException());
		assertEquals(home.getId(), view(first).getDeviceGroupView().getId());

		// two devices a page
		GetDeviceListPaginationEvent page = new GetDeviceListPaginationEvent();
		page.setSubnetId(subnet.getId().longValue());
		page.setType("all");
		page.setStatus(3);
		page.setRowCount(2);
		page.setPage(1);
		page.setOrderColumnName("ipaddress");
		page.setOrderBy("asc");
		page.setQueryTotalCount(true);
		manager.handleSynchronousEvent(page);
		assertNull(page.getException());
		assertEquals(3, page.getTotalCountCache());
		List<?> second = (List<?>) page.getResult();
		assertEquals(List.of(devices.get(2)), second);

		for (Device device : devices)
			DeviceDAO.getInstance().deleteDevice(device);
		DeviceGroupViewDAO.getInstance().delete(home);
		SubnetDAO.getInstance().delete(subnet);
	}

	@Test
	void listsTheSubnetDevicesAddedToTheHeatMap() throws Exception {
		List<Device> devices = switchesInSubnet(1, 2);
		Subnet subnet = devices.get(0).getSubnet();
		// the heat map stores a device added to it with its address and mac address
		HMDeviceDAO.getInstance().deleteDevice("10.93.1.1");
		HMDevice added = new HMDevice();
		added.setIpAddress("10.93.1.1");
		added.setDisplayName("10.93.1.1");
		added.setMacAddress("00 93 01 00 00 01");
		HMDeviceDAO.getInstance().save(added);

		GetDevicesBySubnetEvent configured = new GetDevicesBySubnetEvent();
		configured.setSubnetIp("10.93.1.0");
		configured.setSource(GetDevicesBySubnetEvent.SourceModule.heatMap);
		configured.setType(GetSubnetType.configured);
		manager.handleSynchronousEvent(configured);
		assertNull(configured.getException());
		assertEquals(List.of(devices.get(0)), configured.getResult());

		HMDeviceDAO.getInstance().deleteDevice("10.93.1.1");
		for (Device device : devices)
			DeviceDAO.getInstance().deleteDevice(device);
		SubnetDAO.getInstance().delete(subnet);
	}
}
