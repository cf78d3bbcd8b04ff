package ae.galdetor.arena.networkManager.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.connection.ReconnectNetworkDBEvent;
import ae.galdetor.arena.networkManager.db.dao.AcRfScanDAO;
import ae.galdetor.arena.networkManager.db.dao.ApClientDAO;
import ae.galdetor.arena.networkManager.db.dao.ApNeighborsDAO;
import ae.galdetor.arena.networkManager.db.dao.AssetManagerDeviceGroupDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceRMONDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceViewDAO;
import ae.galdetor.arena.networkManager.db.dao.EdgeDAO;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.dao.SubnetDAO;
import ae.galdetor.arena.networkManager.db.management.NetworkManagerDatabaseManager;
import ae.galdetor.arena.networkManager.db.model.AcRfScan;
import ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroup;
import ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroupRules;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceRMON;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import ae.galdetor.arena.oda.domain.DataDomainHelper;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.hibernate.Session;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The network-manager database started as the server starts it, against the PostgreSQL here.
 */
public class NetworkManagerDBStartupTest {

	@BeforeAll
	static void start() throws Exception {
		new NetworkManagerDBStartup().start();
	}

	@Test
	void startCreatesTablesAndPreferenceRows() {
		assertNotNull(NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference(
				"ae.galdetor.arena.networkManager.mapping.perspective.MappingPerspective"));
		// a key that a purger parses without a fallback
		Integer.parseInt(NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference(
				"ae.galdetor.arena.networkManager.configurationManager.preferences.purge.noOfFirwmare"));
		// Every mapped table answers a query
		assertTrue(DeviceDAO.getInstance().getCount() >= 0);
		assertTrue(ApNeighborsDAO.getInstance().purge(new Date(0)) >= 0);
	}

	@Test
	void daoSavesFindsListsAndDeletesDeviceSubnetAndEdge() {
		Subnet subnet = new Subnet();
		subnet.setName("test-net");
		subnet.setIpAddress("10.99.0.0");
		subnet.setSubnetMask("255.255.0.0");
		Integer subnetId = SubnetDAO.getInstance().save(subnet);
		assertEquals("test-net", SubnetDAO.getInstance().get(subnetId).getName());

		Device b = device("10.99.0.2", "zz-test-b");
		Device a = device("10.99.0.1", "zz-test-a");
		Long bId = DeviceDAO.getInstance().save(b);
		Long aId = DeviceDAO.getInstance().save(a);
		assertEquals("10.99.0.1", DeviceDAO.getInstance().get(aId).getIpaddress());
		List<Device> all = DeviceDAO.getInstance().findAll();
		int ia = indexOf(all, aId), ib = indexOf(all, bId);
		assertTrue(ia >= 0 && ia < ib, "listed by name");

		Edge edge = new Edge();
		edge.setDeviceBySource(a);
		edge.setDeviceByTarget(b);
		edge.setSourceport("1");
		edge.setTargetport("2");
		Long edgeId = EdgeDAO.getInstance().save(edge);
		assertNotNull(EdgeDAO.getInstance().getEdgeBySourceAndTarget(a, b));
		assertTrue(EdgeDAO.getInstance().getAllLightWeightEdges().stream()
				.anyMatch(e -> edgeId.equals(e.getId()) && "10.99.0.2".equals(e.getDeviceByTarget().getIpaddress())));
		assertEquals(edgeId, DeviceViewDAO.getInstance().getEdgesInSubnet(subnet).get(0).getId());

		EdgeDAO.getInstance().delete(edgeId);
		assertNull(EdgeDAO.getInstance().get(edgeId));
		DeviceDAO.getInstance().deleteDeviceById(aId);
		DeviceDAO.getInstance().deleteDeviceById(bId);
		assertNull(DeviceDAO.getInstance().get(aId));
		SubnetDAO.getInstance().delete(SubnetDAO.getInstance().get(subnetId));
		assertNull(SubnetDAO.getInstance().get(subnetId));
	}

	@Test
	void deviceSavedBesideAnIPv6SubnetJoinsItsIPv4Subnet() {
		Subnet v6 = new Subnet();
		v6.setName("test-net6");
		v6.setIpAddress("fd00:97::");
		v6.setSubnetMask("64");
		Integer v6Id = SubnetDAO.getInstance().save(v6);
		Subnet v4 = new Subnet();
		v4.setName("test-net4");
		v4.setIpAddress("10.97.0.0");
		v4.setSubnetMask("255.255.0.0");
		Integer v4Id = SubnetDAO.getInstance().save(v4);
		Long id = DeviceDAO.getInstance().save(device("10.97.0.1", "zz-test-v4"));
		try {
			Subnet joined = DeviceDAO.getInstance().get(id).getSubnet();
			assertNotNull(joined);
			assertEquals(v4Id, joined.getId());
		} finally {
			DeviceDAO.getInstance().deleteDeviceById(id);
			SubnetDAO.getInstance().delete(SubnetDAO.getInstance().get(v4Id));
			SubnetDAO.getInstance().delete(SubnetDAO.getInstance().get(v6Id));
		}
	}

	@Test
	void fieldOfTheDevicesWithAGivenValueIsListed() throws Exception {
		Long id = DeviceDAO.getInstance().save(device("10.97.0.5", "zz-test-field"));
		try {
			assertEquals(List.of("zz-test-field"),
					DeviceDAO.getInstance().getCollectionOfDeviceFieldBy(Device.PROP_IPADDRESS, "10.97.0.5", Device.PROP_NAME));
		} finally {
			DeviceDAO.getInstance().deleteDeviceById(id);
		}
	}

	@Test
	void deviceWithoutSubnetIsReadWithItsSubtype() {
		Device d = device("10.96.0.1", "zz-test-subtype");
		d.setSubtype("zz-subtype");
		d.setStatus(DeviceStatus.DevStatus.DEVICE_STATUS_GOOD);
		Long id = DeviceDAO.getInstance().save(d);
		try {
			assertEquals("zz-subtype", ((Device) DeviceDAO.getInstance().getDeviceByIdWithoutRelations(id)).getSubtype());
		} finally {
			DeviceDAO.getInstance().deleteDeviceById(id);
		}
	}

	@Test
	void unreachableApIsListedOffline() {
		Long acId = DeviceDAO.getInstance().save(device("10.96.0.2", "zz-test-offline-ac"));
		Device ap = device("10.96.0.3", "zz-test-offline-ap");
		ap.setController(DeviceDAO.getInstance().get(acId));
		ap.setStatus(DeviceStatus.DevStatus.DEVICE_STATUS_UNREACHABLE);
		Long apId = DeviceDAO.getInstance().save(ap);
		try {
			assertTrue(DeviceDAO.getInstance().getOfflineAP().contains(new Device(apId)));
		} finally {
			DeviceDAO.getInstance().deleteDeviceById(apId);
			DeviceDAO.getInstance().deleteDeviceById(acId);
		}
	}

	@Test
	void latestClientCountOfAnApIsAnswered() {
		assertEquals(0L, ApClientDAO.getInstance().getLatestRecordCountByAp("00:97:00:00:00:01"));
	}

	@Test
	void latestRfScanOfAControllerCountsEveryRowOfTheScan() {
		Long acId = DeviceDAO.getInstance().save(device("10.97.0.2", "zz-test-ac"));
		Device ac = DeviceDAO.getInstance().get(acId);
		Date scanned = new Date();
		Long[] rows = new Long[2];
		try {
			for (int i = 0; i < rows.length; i++) {
				AcRfScan row = new AcRfScan();
				row.setAc(ac);
				row.setStatus("Unknown");
				row.setRecordTime(scanned);
				rows[i] = AcRfScanDAO.getInstance().save(row);
			}
			assertEquals(2L, AcRfScanDAO.getInstance().getAcRfScanCountByConditionForConfig(new Date(0), new Date(0), acId, "none", null));
		} finally {
			for (Long row : rows) {
				if (row != null) {
					AcRfScanDAO.getInstance().delete(row);
				}
			}
			DeviceDAO.getInstance().deleteDeviceById(acId);
		}
	}

	@Test
	void latestRmonRecordsOfADeviceAreItsOwn() {
		Long aId = DeviceDAO.getInstance().save(device("10.97.0.3", "zz-test-rmon-a"));
		Long bId = DeviceDAO.getInstance().save(device("10.97.0.4", "zz-test-rmon-b"));
		Date polled = new Date();
		Long[] rows = new Long[2];
		try {
			Long[] devices = { aId, bId };
			for (int i = 0; i < rows.length; i++) {
				DeviceRMON row = new DeviceRMON();
				row.setDevice(DeviceDAO.getInstance().get(devices[i]));
				row.setPort((short) 1);
				row.setRecordTime(polled);
				rows[i] = DeviceRMONDAO.getInstance().save(row);
			}
			List<DeviceRMON> latest = DeviceRMONDAO.getInstance().getLatestRecordByDeviceId(aId);
			assertEquals(1, latest.size());
			assertEquals(rows[0], latest.get(0).getId());
		} finally {
			for (Long row : rows) {
				if (row != null) {
					DeviceRMONDAO.getInstance().delete(row);
				}
			}
			DeviceDAO.getInstance().deleteDeviceById(aId);
			DeviceDAO.getInstance().deleteDeviceById(bId);
		}
	}

	@Test
	void deviceMatchingAnAssetGroupIsStoredAndJoinsTheGroup() {
		AssetManagerDeviceGroupRules rules = new AssetManagerDeviceGroupRules();
		rules.addCondition("name", AssetManagerDeviceGroupRules.STARTS_WITH, "zz-grouped");
		AssetManagerDeviceGroup group = new AssetManagerDeviceGroup();
		group.setName("zz-test-group");
		group.setRules(rules);
		Long groupId = AssetManagerDeviceGroupDAO.getInstance().save(group);
		Long savedId = null;
		Device updated = device("10.99.0.4", "zz-grouped-b");
		try {
			savedId = DeviceDAO.getInstance().save(device("10.99.0.3", "zz-grouped-a"));
			DeviceDAO.getInstance().saveOrUpdate(updated);
			assertNotNull(savedId);
			assertNotNull(DeviceDAO.getInstance().get(savedId));
			assertNotNull(updated.getId());
			Session session = DeviceDAO.getInstance().getSession(true);
			try {
				Set<Device> members = ((AssetManagerDeviceGroup) session.get(AssetManagerDeviceGroup.class, groupId)).getDevices();
				assertTrue(members.contains(new Device(savedId)) && members.contains(new Device(updated.getId())));
			} finally {
				session.close();
			}
			Device stored = DeviceDAO.getInstance().get(savedId);
			stored.setLabel("zz-relabelled");
			DeviceDAO.getInstance().saveOrUpdate(stored);
			assertEquals("zz-relabelled", DeviceDAO.getInstance().get(savedId).getLabel(), "an update of a group member is stored");
		} finally {
			AssetManagerDeviceGroupDAO.getInstance().delete(groupId);
			if (savedId != null) {
				DeviceDAO.getInstance().deleteDeviceById(savedId);
			}
			if (updated.getId() != null) {
				DeviceDAO.getInstance().deleteDeviceById(updated.getId());
			}
		}
	}

	@Test
	void dataDomainsOfThePlugInHandOutSessions() throws Exception {
		TestParts.join("036_domain", "001_arena");
		for (String domain : new String[] { "networkManager", "configurationManager" }) {
			Session session = DataDomainHelper.getSessionProvider(domain).getSession();
			try {
				assertNotNull(session.createQuery("select count(*) from CMFile").uniqueResult());
			} finally {
				session.close();
			}
		}
	}

	@Test
	void reconnectRebuildsTheSessionFactory() throws Exception {
		new NetworkManagerDatabaseManager().handleServerEvent(new ReconnectNetworkDBEvent());
		assertNotNull(NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference(
				"ae.galdetor.arena.networkManager.mapping.perspective.MappingPerspective"));
	}

	private static Device device(String ip, String name) {
		Device d = new Device();
		d.setIpaddress(ip);
		d.setName(name);
		d.setType("Switch");
		return d;
	}

	private static int indexOf(List<Device> devices, Long id) {
		for (int i = 0; i < devices.size(); i++) {
			if (id.equals(devices.get(i).getId())) {
				return i;
			}
		}
		return -1;
	}
}
