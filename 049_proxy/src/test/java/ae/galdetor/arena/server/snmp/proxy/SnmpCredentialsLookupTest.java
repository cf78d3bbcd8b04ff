package ae.galdetor.arena.server.snmp.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import ae.galdetor.arena.common.event.proxy.GetSnmpCredentialsEvent;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.dde.DeviceLab;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.server.trapreceiver.TestParts;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV1V2c;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * GetSnmpCredentialsEvent through the event manager to 049's ProxyServerManager (as its plugin.xml
 * registers it): the search probes the stored profiles against snmpd on 127.0.0.3:161, stores the
 * answering one on the device (whose profile was the wrong one) and caches it; a second lookup
 * with USE_ATTACHED only answers the cached instance.
 */
class SnmpCredentialsLookupTest {

	private static final String DEVICE = "127.0.0.3";

	@Test
	void searchFindsTheAnsweringProfileAndTheNextLookupUsesTheCachedOne() throws Exception {
		String base = System.getProperty("basedir", "../..");
		TestParts.join("037_server", "049_proxy");
		DeviceLab.credentialsAdapter();
		Process snmpd = new ProcessBuilder("bash", new File(base, ".ci/snmpd-start").getPath()).inheritIO().start();
		assertEquals(0, snmpd.waitFor());
		new NetworkManagerDBStartup().start();

		SnmpProfile wrong = profile("cred-wrong", "cred-no-such-community");
		SnmpProfile right = profile("cred-public", "public");
		Device device = DeviceDAO.getInstance().getDeviceByIp(DEVICE);
		boolean created = device == null;
		SnmpProfile former = created ? null : device.getSnmpProfile();
		if (created) {
			device = new Device();
			device.setIpaddress(DEVICE);
			device.setName("cred-device");
			device.setType("Switch");
		}
		device.setSnmpProfile(wrong);
		device.setSubnet(DeviceLab.loopbackSubnet());
		DeviceDAO.getInstance().saveOrUpdate(device);
		try {
			// the first stored profile that snmpd answers wins (its communities: public, private);
			// other tests' profiles may come before ours
			String answering = SnmpProfileDAO.getInstance().getAllSnmpProfiles().stream()
					.filter(s -> Arrays.asList("public", "private").contains(s.getReadCommunityName()))
					.findFirst().get().getProfileName();
			SPair<SnmpProfile, ISnmpCredential> found = lookup(GetSnmpCredentialsEvent.USE_ATTACHED
					| GetSnmpCredentialsEvent.SEARCH_PROFILE | GetSnmpCredentialsEvent.SAVE);
			assertEquals(answering, found.getFirst().getProfileName());
			assertNotEquals(wrong.getId(), found.getFirst().getId());
			assertEquals(found.getFirst().getReadCommunityName(), ((SnmpCredentialV1V2c) found.getSecond()).getReadOnlyCommunity());
			// stored on the device row and cached for its address
			assertEquals(found.getFirst().getId(), DeviceDAO.getInstance().getDeviceByIp(DEVICE).getSnmpProfile().getId());

			SPair<SnmpProfile, ISnmpCredential> cached = lookup(GetSnmpCredentialsEvent.USE_ATTACHED);
			assertSame(found.getFirst(), cached.getFirst());
			assertSame(found.getFirst(), DeviceDAO.getCachedProfile(DEVICE));
			assertEquals("arena-test-device", SnmpUtils.getInstance().createSnmpHelper(DEVICE)
					.get(new SnmpOid(".1.3.6.1.2.1.1.5.0")).getValueAsString());
			// a device without a profile: nothing is cached, and the profiles below are still deleted
			assertNull(DeviceDAO.getCachedProfile("127.0.0.250"));
		} finally {
			if (created) {
				DeviceDAO.getInstance().deleteDevice(DeviceDAO.getInstance().getDeviceByIp(DEVICE));
			} else {
				Device d = DeviceDAO.getInstance().getDeviceByIp(DEVICE);
				d.setSnmpProfile(former);
				DeviceDAO.getInstance().saveOrUpdate(d);
			}
			SnmpProfileDAO.getInstance().delete(wrong);
			SnmpProfileDAO.getInstance().delete(right);
		}
	}

	@SuppressWarnings("unchecked")
	private static SPair<SnmpProfile, ISnmpCredential> lookup(int options) throws Exception {
		GetSnmpCredentialsEvent event = new GetSnmpCredentialsEvent(DEVICE, options);
		EventManager.getInstance().sendServerEvent(event);
		assertNull(event.getException());
		return (SPair<SnmpProfile, ISnmpCredential>) event.getResult();
	}

	private static SnmpProfile profile(String name, String community) {
		SnmpProfile p = new SnmpProfile();
		p.setProfileName(name);
		p.setVersion("V2c");
		p.setReadCommunityName(community);
		p.setWriteCommunityName(community);
		SnmpProfileDAO.getInstance().save(p);
		return p;
	}
}
