package ae.galdetor.arena.configurationManager.server;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.cm.enterprise.accton.database.dao.AcctonCMDBStartup;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.configurationManager.core.CfmManager;
import ae.galdetor.arena.configurationManager.core.SnmpMgmtManager;
import ae.galdetor.arena.configurationManager.core.VlanManager;
import ae.galdetor.arena.configurationManager.event.vlan.es4626.DCNGetVlansWithPortsEvent;
import ae.galdetor.arena.configurationManager.server.manager.CfmServerManager;
import ae.galdetor.arena.configurationManager.server.manager.ServerVlanManager;
import ae.galdetor.arena.configurationManager.server.vlan.VLanEventHandlerManager;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.server.dde.DeviceLab;

import org.junit.jupiter.api.Test;

/**
 * The configuration manager's startup member, run after the stores it reads: the saved schedules
 * load and the VLAN, CFM and SNMP management services are in place; a VLAN read from a switch that
 * does not answer is reported as failed.
 */
class ConfServerStartupTest {

	@Test
	void startLoadsSchedulesAndServices() throws Exception {
		new NetworkManagerDBStartup().start();
		new AcctonCMDBStartup().start();
		new ConfServerStartup().start();
		assertTrue(VlanManager.getInstance() instanceof ServerVlanManager);
		assertTrue(CfmManager.getInstance() instanceof CfmServerManager);
		assertNotNull(SnmpMgmtManager.getInstance().getSnmpConfStatusMgmtService());
		assertNotNull(SnmpMgmtManager.getInstance().getSnmpSecurityIPService());
	}

	@Test
	void vlanPortsOfASilentSwitchAreReportedAsFailed() throws Exception {
		DeviceLab.credentialsAdapter();
		new NetworkManagerDBStartup().start();
		// a switch with SNMP credentials at an address where no agent answers
		SnmpProfile profile = new SnmpProfile();
		profile.setProfileName("zz-vlan-" + System.nanoTime());
		profile.setVersion("V2c");
		profile.setReadCommunityName("public");
		profile.setWriteCommunityName("private");
		SnmpProfileDAO.getInstance().save(profile);
		Device device = DeviceDAO.getInstance().getDeviceByIp("127.0.0.9");
		if (device == null) {
			device = new Device();
			device.setIpaddress("127.0.0.9");
			device.setName("zz-vlan-sw");
			device.setType("Switch");
		}
		device.setSnmpProfile(profile);
		device.setSubnet(DeviceLab.loopbackSubnet());
		DeviceDAO.getInstance().saveOrUpdate(device);

		DCNGetVlansWithPortsEvent get = new DCNGetVlansWithPortsEvent();
		get.setIpAddress("127.0.0.9");
		new VLanEventHandlerManager().handleSynchronousEvent(get);
		assertTrue(get.getException() instanceof UnavailableDataException, String.valueOf(get.getVLans()));
	}
}
