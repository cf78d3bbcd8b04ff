/*
 * Starts the data purgers declared under the dataPurger extension point. Each manager is built
 * from its extension attributes and wrapped in a background Eclipse Job. Each job first runs five
 * minutes after startup, then reschedules itself after every run, either for the next midnight or
 * after its interval in hours.
 */
package ae.galdetor.arena.database.management.purging;

import ae.galdetor.arena.database.common.dataPurging.AbstractPurgerManager;
import ae.galdetor.arena.database.management.DBLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class DataPurger {

	private static final String EXTENTION_ID = "ae.galdetor.arena.database.common.dataPurger";
	
	private static final String PURGER_CLASS_TAG_NAME = "purgerClass";
	
	private static final String PURGER_MANAGER_NAME_TAG = "name";
	
	private static final String PURGER_MANAGER_ID_TAG = "id";
	
	private static final String PURGER_MANAGER_DESC_TAG = "description";
	
	private static final String PURGER_MANAGER_INTERVAL_HOURS_TAG = "intervalHours";
	
	private static final String PURGER_MANAGER_DELAY_HOURS_TAG = "delayHours";
	
	private static final String PURGER_MANAGER_PRIORITY_TAG = "priority";
	
	
	private static DataPurger INSTANCE = null;
	
	
	private DataPurger() {
		INSTANCE = this;
	}

	 /**
	  * Lazily creates the singleton; the constructor stores itself in INSTANCE.
	  */
	 public static DataPurger getINSTANCE() {
		if (INSTANCE == null)
			new DataPurger();

		return INSTANCE;
	}
	
	
	public void startPurgers(){
		List<AbstractPurgerManager> managers = getAllPurgerManagers();
		for(AbstractPurgerManager manager : managers){
			DataPurgerJob job = new DataPurgerJob(manager);
			job.setPriority(manager.getPriority());
			job.setSystem(true);
			job.setUser(false);
			// The first run is delayed by 300000 ms, which is five minutes after startup.
			job.schedule(300000);
		}
	}
	
	
	/**
	 * Builds one manager per configuration element from its purgerClass and its attributes. An
	 * element that fails to instantiate or configure is logged and skipped, so the list may be
	 * shorter than the number of extensions.
	 */
	public List<AbstractPurgerManager> getAllPurgerManagers(){
		List<AbstractPurgerManager> result = new ArrayList<AbstractPurgerManager>();
		IConfigurationElement[] members = 
				Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENTION_ID);
		AbstractPurgerManager purgerManager;
		for (int i = 0; i < members.length; i++) {
			IConfigurationElement member = members[i];
			try {
				purgerManager = (AbstractPurgerManager) member
						.createExecutableExtension(PURGER_CLASS_TAG_NAME);
				purgerManager.setName(member.getAttribute(PURGER_MANAGER_NAME_TAG));
				purgerManager.setId(member.getAttribute(PURGER_MANAGER_ID_TAG));
				purgerManager.setDescription(member.getAttribute(PURGER_MANAGER_DESC_TAG));
				purgerManager.setIntervalHours(member.getAttribute(PURGER_MANAGER_INTERVAL_HOURS_TAG));
				purgerManager.setDelayHours(member.getAttribute(PURGER_MANAGER_DELAY_HOURS_TAG));
				purgerManager.setPriority(member.getAttribute(PURGER_MANAGER_PRIORITY_TAG));
				result.add(purgerManager);
			} catch (Exception e) {
				DBLog.LOG.error("Unable to read all the extensions for the ID :" + EXTENTION_ID, e);
			}
		}
		return result;
	}
	
	
	private final class DataPurgerJob extends Job {
		
		private AbstractPurgerManager purgerManager;
		
		public DataPurgerJob(AbstractPurgerManager purgerManager) {
			super(purgerManager.getName());
			this.purgerManager = purgerManager;
		}

		/**
		 * Rescheduling sits in finally so that a failed purge still runs again. The job always
		 * reports OK status.
		 */
		protected IStatus run(IProgressMonitor monitor) {
			try {
				purgerManager.purge();
			} catch (Exception e) {
				DBLog.LOG.error("Unable to purge the data using " +
						purgerManager.getName(), e);
			}
			finally {
				//Wake up the job next time.
				if (purgerManager.getIntervalHours() == 24) {
					// A 24-hour interval is aligned to midnight. For example, a run finishing at
					// 22:30 sets midnight of the next day as the start time, giving a delay of
					// 5,400,000 ms, which is 1.5 hours.
					Calendar cal = Calendar.getInstance();
					Long now = cal.getTimeInMillis();
					cal.add(Calendar.DAY_OF_YEAR, 1);
					cal.set(Calendar.HOUR_OF_DAY, 0);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					
					Long startTime = cal.getTimeInMillis();
					schedule(startTime - now);
				} else {
					// Other intervals are relative to the end of this run; for example, 6 hours
					// gives 6 × 3,600,000 = 21,600,000 ms.
					schedule((1000 * 60 * 60) * purgerManager.getIntervalHours());
				}
			}
			return Status.OK_STATUS;
		}
	}
}
