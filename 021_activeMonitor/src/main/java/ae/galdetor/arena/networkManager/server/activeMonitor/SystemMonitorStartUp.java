/*
 * At start-up, a background job loads the set of device addresses whose status is not 0, then
 * creates one SystemMonitorJob per sensor and command pair from the extension provider, all
 * sharing that one set. Each job is registered as a tracker listener with the server manager and
 * first runs twenty seconds later.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.SystemMonitorSensor;
import ae.galdetor.arena.networkManager.db.dao.DeviceStatusDAO;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class SystemMonitorStartUp {

	public void start() {
		new Job("Starting up System Monitors") {
			protected IStatus run(IProgressMonitor monitor) {
				List<SPair<SystemMonitorSensor, SystemMonitorDeviceCommand>> systemInvocators = ActiveMonitorExtensionProvider
						.getSystemInvocators();
				if (ActiveMonitorServerManager.LOG.isInfoEnabled()) {
					ActiveMonitorServerManager.LOG.info(new StringBuilder("Got [").append(systemInvocators == null ? "0" : systemInvocators
							.size()).append(" ] system monitors..").toString());
				}
				Set<String> devices = getAllUnreachableDevices();
				for (SPair<SystemMonitorSensor, SystemMonitorDeviceCommand> systemMonitorSensorPair : systemInvocators) {
					SystemMonitorJob job = new SystemMonitorJob(systemMonitorSensorPair.first,
							systemMonitorSensorPair.second, devices);
					ActiveMonitorServerManager.getInstance().addTrackerListener(job);
					job.schedule(20 * 1000);
				}
				return Status.OK_STATUS;
			}

		}.schedule();
	}
	
	private Set<String> getAllUnreachableDevices() {
		// Copies the DAO result into a new mutable HashSet, since the jobs add and remove
		// addresses in it.
		return new HashSet<String>(DeviceStatusDAO.getInstance().getAllDevicesByNotStatus(0l));
	}

}
