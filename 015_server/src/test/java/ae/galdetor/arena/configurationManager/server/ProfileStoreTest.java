package ae.galdetor.arena.configurationManager.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.cm.enterprise.accton.database.dao.AcctonCMDBStartup;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.DPBO;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineprofileFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineprofilePackage;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.NoiseMargin;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.PBOBreakpoint;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.configurationManager.event.internal.ApplyDeviceConfigurationEvent;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.HandleLineProfileEventHandler;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.device.GetAllProfilesEventHandler;
import ae.galdetor.arena.configurationManager.server.profile.LineProfileHelper;
import ae.galdetor.arena.configurationManager.server.profile.ProfileConfigurationHandler;
import ae.galdetor.arena.networkManager.common.event.configurationManager.GetAllProfilesEvents;
import ae.galdetor.arena.networkManager.common.event.configurationManager.PersistProfileObjectEvent;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A line profile added from the profile screens is kept in the configuration-manager store with
 * its nested settings and is listed again by type; a line profile sent to a device gives the
 * noise margins in an order the device accepts.
 */
class ProfileStoreTest {

	/** Stands for the device driver engine: records the configuration requests. */
	public static class Dsl implements IServerEventManager {
		static final List<Map<Integer, Object>> SENT = new ArrayList<Map<Integer, Object>>();

		public void handleServerEvent(ArenaEvent event) {
			SENT.add(((ApplyDeviceConfigurationEvent) event).getPropertyValueMap());
		}
	}

	@BeforeAll
	static void start() throws Exception {
		TestParts.join("037_server");
		TestParts.contribute("profile.test",
				"<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.server.eventManager.serverManagers\">"
				+ "<serverManager class=\"" + Dsl.class.getName() + "\"><event id=\"" + ApplyDeviceConfigurationEvent.class.getName()
				+ "\"/></serverManager></extension></plugin>");
		new AcctonCMDBStartup().start();
	}

	@Test
	void addedLineProfileIsListedWithItsSettings() throws Exception {
		LineProfile profile = LineprofileFactory.eINSTANCE.createLineProfile();
		profile.setName("zz-line-" + System.nanoTime());
		profile.setDownFastMax(20000);
		profile.setDownMinINP(0.5);
		DPBO dpbo = LineprofileFactory.eINSTANCE.createDPBO();
		dpbo.setEnabled(true);
		PBOBreakpoint point = LineprofileFactory.eINSTANCE.createPBOBreakpoint();
		point.setToneIndex(40);
		point.setTonePSD(-40.5);
		dpbo.getEPSD().add(point);
		profile.setDPBOConfiguration(dpbo);

		PersistProfileObjectEvent add = new PersistProfileObjectEvent();
		add.setAddObject(profile);
		new ProfileConfigurationHandler().handleSynchronousEvent(add);
		Long id = add.getAddObject().getId();
		assertNotNull(id);

		GetAllProfilesEvents get = new GetAllProfilesEvents();
		get.setType(LineprofilePackage.eINSTANCE.getLineProfile().getName());
		new GetAllProfilesEventHandler().handleSynchronousEvent(get);
		LineProfile read = null;
		for (Object o : (List<?>) get.getResult())
			if (id.equals(((LineProfile) o).getId()))
				read = (LineProfile) o;
		assertEquals(profile.getName(), read.getName());
		assertEquals(20000, read.getDownFastMax());
		assertEquals(0.5, read.getDownMinINP());
		assertTrue(read.getDPBOConfiguration().isEnabled());
		assertEquals(-40.5, read.getDPBOConfiguration().getEPSD().get(0).getTonePSD());
	}

	@Test
	void lowMinimumMarginsGoBeforeTheirTargets() throws Exception {
		LineProfile profile = LineprofileFactory.eINSTANCE.createLineProfile();
		profile.setName("zz-margins-" + System.nanoTime());
		profile.setUPBOConfiguration(LineprofileFactory.eINSTANCE.createUPBO());
		profile.setDPBOConfiguration(LineprofileFactory.eINSTANCE.createDPBO());
		profile.setPSDConfiguration(LineprofileFactory.eINSTANCE.createPSD());
		NoiseMargin margins = LineprofileFactory.eINSTANCE.createNoiseMargin();
		margins.setNoiseDownMin(3);
		margins.setNoiseDownTarget(5);
		margins.setNoiseUpMin(3);
		margins.setNoiseUpTarget(5);
		profile.setNoiseConfiguration(margins);
		PersistProfileObjectEvent add = new PersistProfileObjectEvent();
		add.setAddObject(profile);
		new ProfileConfigurationHandler().handleSynchronousEvent(add);
		profile = (LineProfile) add.getAddObject();

		// both senders of a line profile: the profile helper and the line profile handler
		LineProfileHelper.INSTANCE.configureProfile(profile, "10.97.63.210");
		new HandleLineProfileEventHandler().addLineProfileToDevice(profile, "10.97.63.211");
		assertEquals(4, Dsl.SENT.size());
		for (Map<Integer, Object> sent : Arrays.asList(Dsl.SENT.get(1), Dsl.SENT.get(3))) {
			List<Object> keys = new ArrayList<Object>(((Map<?, ?>) sent.get(200)).keySet());
			assertTrue(keys.indexOf("vdslLineConfDownMinSnrMgn") < keys.indexOf("vdslLineConfDownTargetSnrMgn"));
			assertTrue(keys.indexOf("vdslLineConfUpMinSnrMgn") < keys.indexOf("vdslLineConfUpTargetSnrMgn"), String.valueOf(keys));
		}
	}
}
