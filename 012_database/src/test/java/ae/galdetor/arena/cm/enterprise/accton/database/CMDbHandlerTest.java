package ae.galdetor.arena.cm.enterprise.accton.database;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ae.galdetor.arena.cm.enterprise.accton.database.dao.AcctonCMDBStartup;
import ae.galdetor.arena.cm.enterprise.accton.database.dao.ProfileDAO;
import ae.galdetor.arena.cm.enterprise.accton.database.handler.CMDbHandler;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.AlarmProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.ProfileFactory;
import ae.galdetor.arena.common.event.connection.ReconnectCMDBEvent;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.junit.jupiter.api.Test;

/**
 * The configuration-manager store started as the server starts it (settings of
 * conf/anm.db.properties), against the PostgreSQL here.
 */
public class CMDbHandlerTest {

	@Test
	void reconnectReopensTheStoreAndProfilesAreReadAfterIt() throws Exception {
		new AcctonCMDBStartup().start();
		AlarmProfile profile = ProfileFactory.eINSTANCE.createAlarmProfile();
		profile.setName("zz-cm-alarm");
		profile.setThreshES(7);
		AlarmProfile saved = (AlarmProfile) ProfileDAO.getInstance().saveAndReturn(profile);
		try {
			new CMDbHandler().handleServerEvent(new ReconnectCMDBEvent());
			List<EObject> found = ProfileDAO.getInstance().getAllProfiles("AlarmProfile",
					Arrays.asList(saved.getId(), saved.getId()));
			assertEquals(2, found.size());
			assertEquals("zz-cm-alarm", ((AlarmProfile) found.get(1)).getName());
			assertEquals(7, ((AlarmProfile) found.get(1)).getThreshES());
		} finally {
			ProfileDAO.getInstance().delete(saved);
		}
	}
}
