package ae.galdetor.arena.database.management;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.dbbackup.SchedulerDBBackupEvent;
import ae.galdetor.arena.database.common.dataPurging.AbstractPurgerManager;
import ae.galdetor.arena.database.management.backup.SchedulerFacade;
import ae.galdetor.arena.database.management.backup.SchedulerUpdateEventHandler;
import ae.galdetor.arena.database.management.purging.DataPurger;
import ae.galdetor.arena.database.management.purging.DatabasePurger;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DbManagementTest {

	@BeforeAll
	static void registry() throws Exception {
		TestParts.join("061_database", "017_management");
	}

	@Test
	void startupWritesTheDefaultsAndTheRegisteredPurgerRemovesOldBackups() throws Exception {
		new DbManagementStartup().start();
		assertNotNull(ArenaPreferenceKeyDAO.getInstance().getArenaPreference("ae.galdetor.arena.preferences.db.backup.scheduler"));
		ArenaPreferenceKeyDAO.getInstance().putArenaPreference("ae.galdetor.arena.preferences.db.purger", "30", null);

		File folder = new File("backup/ecview");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-hh-mm.ss");
		Calendar old = Calendar.getInstance();
		old.add(Calendar.DAY_OF_YEAR, -31);
		File oldBackup = new File(folder, format.format(old.getTime()) + "_1.0.0");
		File newBackup = new File(folder, format.format(Calendar.getInstance().getTime()) + "_1.0.0");
		new File(oldBackup, "ecview").mkdirs();
		newBackup.mkdirs();

		List<AbstractPurgerManager> purgers = DataPurger.getINSTANCE().getAllPurgerManagers();
		AbstractPurgerManager purger = purgers.stream().filter(p -> p instanceof DatabasePurger).findFirst().get();
		assertEquals(24, purger.getIntervalHours());
		purger.purge();
		assertFalse(oldBackup.exists());
		assertTrue(newBackup.exists());
		newBackup.delete();
	}

	@Test
	void backupEventChangesTheScheduleOrBacksUpNow() throws Exception {
		SchedulerUpdateEventHandler handler = new SchedulerUpdateEventHandler();
		handler.handleSynchronousEvent(new SchedulerDBBackupEvent(true, 2, "1 3"));
		assertNotNull(scheduler());
		handler.handleSynchronousEvent(new SchedulerDBBackupEvent(false, 2, "1 3"));
		assertNull(scheduler());

		// without the bundled database (conf/server.properties) a backup takes no copy
		SchedulerDBBackupEvent now = new SchedulerDBBackupEvent();
		now.setBackupImmediate(true);
		assertNull(handler.handleSynchronousEvent(now).getException());
		File[] copies = new File("backup").listFiles((dir, name) -> !"ecview".equals(name));
		assertTrue(copies == null || copies.length == 0);
	}

	private static Object scheduler() throws Exception {
		Field f = SchedulerFacade.class.getDeclaredField("scheduler");
		f.setAccessible(true);
		return f.get(SchedulerFacade.getInstance());
	}
}
