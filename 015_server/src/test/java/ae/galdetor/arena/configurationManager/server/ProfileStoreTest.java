package ae.galdetor.arena.configurationManager.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.cm.enterprise.accton.database.dao.AcctonCMDBStartup;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.DPBO;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineprofileFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineprofilePackage;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.PBOBreakpoint;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.device.GetAllProfilesEventHandler;
import ae.galdetor.arena.configurationManager.server.profile.ProfileConfigurationHandler;
import ae.galdetor.arena.networkManager.common.event.configurationManager.GetAllProfilesEvents;
import ae.galdetor.arena.networkManager.common.event.configurationManager.PersistProfileObjectEvent;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A line profile added from the profile screens is kept in the configuration-manager store with
 * its nested settings and is listed again by type.
 */
class ProfileStoreTest {

	@BeforeAll
	static void start() throws Exception {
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
}
