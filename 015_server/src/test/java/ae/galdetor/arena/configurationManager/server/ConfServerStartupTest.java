package ae.galdetor.arena.configurationManager.server;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.cm.enterprise.accton.database.dao.AcctonCMDBStartup;
import ae.galdetor.arena.configurationManager.core.CfmManager;
import ae.galdetor.arena.configurationManager.core.SnmpMgmtManager;
import ae.galdetor.arena.configurationManager.core.VlanManager;
import ae.galdetor.arena.configurationManager.server.manager.CfmServerManager;
import ae.galdetor.arena.configurationManager.server.manager.ServerVlanManager;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;

import org.junit.jupiter.api.Test;

/**
 * The configuration manager's startup member, run after the stores it reads: the saved schedules
 * load and the VLAN, CFM and SNMP management services are in place.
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
}
