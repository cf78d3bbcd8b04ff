package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorDAO;
import ae.galdetor.arena.server.startup.ArenaServerStartup;

import java.util.List;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * This class is called upon startup of arena server and is used for executing
 * all the available active monitor templates.
 * 
 */
public class ActiveMonitorStartUp extends ArenaServerStartup {

	
	public static final String POINT_ID = "ae.galdetor.arena.networkManager.server.activeMonitor.activeMonitorServerTemplate";
	public static final String SYS_MONITOR_POINT_ID = "ae.galdetor.arena.networkManager.server.activeMonitor.systemSensor";
	private static final Log LOG = ActiveMonitorLog.LOG;
	
	public ActiveMonitorStartUp() {
	}
	
	@Override
	public void start() throws Exception{
		// Work runs on a background job, so start returns before any monitor is registered.
		new Job("AM Start Up") {

			protected IStatus run(IProgressMonitor monitor) {
				IConfigurationElement[] activeMonitorsConfigurationElements = createAllConfigurationElements();
				IStatus status = Status.OK_STATUS;
				// The elements are used only for this null check.
				if(activeMonitorsConfigurationElements != null){
					try{
						runAllActiveMonitors();	
					}
					catch(Exception e){
						// Failures are logged as errors and reported in the job status.
						LOG.error("Could not runAllActiveMonitors", e);
						status = new Status(IStatus.ERROR, ActiveMonitorStartUp.class.getPackage().getName(), "Could not runAllActiveMonitors", e);
					}				
					// The real-time monitor is started even if runAllActiveMonitors throws.
					runRealTimeMonitor();			
				}				
				
				return status;
			}
		}.schedule();	
	}
	/**
	 * Creates all the extensions configuration elements and returns them
	 * 
	 * @return IConfigurationElement[] - Array of all extensions configuration elements
	 */
	public IConfigurationElement[] createAllConfigurationElements(){
		IExtensionRegistry registry = Platform.getExtensionRegistry();
        return registry.getConfigurationElementsFor(POINT_ID);
		
	}
	
	private void runRealTimeMonitor(){
		new SystemMonitorStartUp().start();
	}
	
	/**
	 * Will run all active monitors stored in the DB
	 * 
	 * @throws Exception
	 */
	private void runAllActiveMonitors() throws Exception {	
		LOG.warn("Active monitor system is using its own Snmp timeout :2000 millisconds.");
		LOG.trace("Trying to run all active monitors on arena server..");
		List<Long> allActiveMonitors = ActiveMonitorDAO.getInstance().getAllMonitorIds();

		// A null id list is logged and nothing is registered. An empty list registers nothing.
		if (allActiveMonitors != null) {
			LOG.trace("Got " + allActiveMonitors.size() + " active monitors in the DB..");
			for (Long monitorId : allActiveMonitors) {
				// Monitors are registered one by one in the order the DAO returns them. A
				// failing monitor is logged and the rest are still registered.
				try {
					ActiveMonitorManager.getInstance().registerNewMonitor(monitorId);
				} catch (Exception e) {
					LOG.error("Could not register active monitor " + monitorId, e);
				}
			}
		} else {
			LOG.trace("there is no active monitors in the DB..");
		}
		LOG.trace("The same has been done...");
	}	
}
