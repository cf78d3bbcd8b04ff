/*
 * Holds a synchronized set of device addresses marked unsupported; every run empties it and
 * reschedules itself an hour later, so a mark lasts about an hour at most unless supportDevice
 * removes it sooner.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class UnsupportedDeviceControllerJob extends Job {

	private Set<String> unsupportedDevices = Collections.synchronizedSet(new HashSet<String>());

	public UnsupportedDeviceControllerJob() {
		super("Unsupported devices tracker Job");
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		unsupportedDevices.clear();
		schedule(1000 * 60 * 60);
		return Status.OK_STATUS;
	}

	public void addUnsupportedDevice(String devIp) {
		unsupportedDevices.add(devIp);
	}

	/**
	 * True for any address not currently marked, including ones never seen.
	 */
	public boolean isSupporedDevice(String devIp) {
		return !unsupportedDevices.contains(devIp);
	}

	public void supportDevice(String devIp) {
		unsupportedDevices.remove(devIp);
	}

}
