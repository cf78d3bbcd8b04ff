package ae.galdetor.arena.networkManager.db.dao;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;

import java.util.Collections;
import java.util.Date;

import org.hibernate.Session;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each DAO query that builds its rows with "select new X(...)" runs once against the PostgreSQL
 * here: Hibernate refuses the query when X has no constructor matching the selected values.
 */
public class SelectNewQueriesTest {

	@BeforeAll
	static void start() throws Exception {
		new NetworkManagerDBStartup().start();
	}

	@Test
	void everyConstructorExpressionFindsItsConstructor() throws Exception {
		ActiveMonitorDAO monitors = ActiveMonitorDAO.getInstance();
		assertNotNull(monitors.getAllMonitorsByIP("10.98.0.1", 0));
		assertNotNull(monitors.getAllLWMonitors());
		monitors.getLWMonitorDefinition(-1L);
		assertNotNull(MonitoredIntanceDAO.getInstance().getAllMonitors("10.98.0.1", 1, 0));
		assertNotNull(MonitoredIntanceDAO.getInstance().getLWMonitoredInstances(1L, "10.98.0.1", 1));
		assertNotNull(EdgeDAO.getInstance().getAllLightWeightEdges());

		DeviceDAO devices = DeviceDAO.getInstance();
		devices.getLightweightDeviceByIPWithSnmpProfile("10.98.0.1");
		assertNotNull(devices.getDevicesForIds(Collections.singletonList(-1L)));
		assertNotNull(devices.getIDevicesBySysOids(Collections.singletonList("1.3.6.1.4.1.0"), null));
		assertNotNull(devices.getDevicesBySysOids(null, Collections.singletonList("10.98.0.1")));
		assertNotNull(devices.getAllAccessControllers());
		assertNotNull(devices.getControllersIPandSysoid());
		// the light-weight device query (DeviceDAO.getAllDevicesWihoutRelations)
		Session session = devices.getSession(true);
		try {
			assertNotNull(session.createQuery(DeviceDAO.getLightWeightDeviceQuery()).list());
		} finally {
			session.close();
		}

		assertNotNull(SnmpInterfaceDAO.getInstance().findDeviceInterfaces(-1L));
		assertNotNull(SnmpInterfaceDAO.getInstance().findDeviceInterfaces("10.98.0.1"));
		assertNotNull(SSIDCountDAO.getInstance().getRecordBySsidAndTime("00:00:00:00:00:01", "ssid", new Date(0)));
		assertNotNull(ApClientDAO.getInstance().getTopRecord("00:00:00:00:00:01", true, 5));
		assertNotNull(ApClientDAO.getInstance().getTopRecord("00:00:00:00:00:01", false, 5));
		assertNotNull(ApClientDAO.getInstance().getTopRecord(null, null, 0));
	}
}
