/*
 * Refreshes one stored device by IP: the constructor looks the device up once, and run re-reveals
 * its network environment, re-identifies it, resolves its MAC address, checks it is alive and
 * steps its status through a missed-check counter. The new status is written as a status record,
 * sent as an event, pushed to each device listener with a freshly loaded copy, and only then is
 * the device itself saved. The optional RefreshNodeListener is told once that save has been tried.
 */
package ae.galdetor.arena.anm.server.discovery.engine.actions;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.IDeviceListener;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.anm.server.discovery.engine.listener.RefreshNodeListener;
import ae.galdetor.arena.networkManager.db.dao.DeviceStatusDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Gathers the up-to-date data on a device, updates its status
 * and notifies the registered listeners.
 */
public class RefreshNodeAction extends DiscoveryJob {
	private static final Log log = DiscoveryLog.log;
	private String ip;
	private Device device;
	private RefreshNodeListener listener;
	private boolean sendTrap;

	public RefreshNodeAction(String ip, RefreshNodeListener listener, boolean sendTrap) {
		super(DiscoveryManager.getInstance(), "Refresh " + ip);
		this.ip = ip;
		this.listener = listener;
		// The device is read when the action is built, not when it runs, so a device missing here
		// makes run cancel without ever calling the listener.
		this.device = DeviceManager.getInstance().loadDevice(ip);
		this.sendTrap = sendTrap;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		if (null == device) {
			if (log.isWarnEnabled()) {
				log.warn("Could not refresh device [" + this.ip + "]; device was not found in db.");
			}
			return Status.CANCEL_STATUS;
		}
		
		NetworkEnvironment networkEnvironment = SubnetManager.getInstance(device.getIpaddress()).revealNetworkEnvironment(device);
		DeviceManager.identify(this, networkEnvironment, device, false);

		String ipAddress = device.getIpaddress();
		// setting MAC Address
		device.setMacaddress(DiscoveryManager.getInstance().resolve(ipAddress));
		
		boolean reachable = DiscoveryManager.getInstance().isAlive(ipAddress);
		// The status value is narrowed to int so it can be compared with the small codes below.
		int deviceStatusInt = (int) device.getStatus().status();

		// Current Status = 0  && reachable = false then new status 1
		// Current Status = 0  && reachable = true then new status 0
		// Current Status = 1  && reachable = false then new status 2
		// Current Status = 1  && reachable = true then new status 0
		// Current Status = 2  && reachable = false then new status 2
		// Current Status = 2  && reachable = true then new status 0

		if (deviceStatusInt == 0 && !reachable) {
			// Codes other than 0, 1 and 2 pass through unchanged, as do 0 when reachable and 2
			// when unreachable; so a device goes 0 to 1 on its first failed check, 1 to 2 on the
			// second, and any reachable result resets 1 or 2 to 0.
			deviceStatusInt = 1;
		} else if (deviceStatusInt == 1 && !reachable) {
			deviceStatusInt = 2;
		} else if (deviceStatusInt == 1 && reachable) {
			deviceStatusInt = 0;
		} else if (deviceStatusInt == 2 && reachable) {
			deviceStatusInt = 0;
		}

		device.setStatus(deviceStatusInt);

		//store Discovered DeviceStatus in database
		DeviceStatus deviceStatus = new DeviceStatus();
		deviceStatus.setIpAddress(ipAddress);
		deviceStatus.setStatus((long) deviceStatusInt);
		// The status record is saved before the device row itself, which is only saved inside the
		// try block below.
		DeviceStatusDAO.getInstance().save(deviceStatus, device);

		//send the device status changed event
		DiscoveryEventSender.getInstance().sendDeviceStatusChangedEvent(device);
		
		for (IDeviceListener deviceListener : DeviceManager.getInstance().getDeviceListeners()) {
			// Each listener gets the device reloaded by address rather than the in-memory object,
			// and is called before saveOrUpdate runs.
			deviceListener.statusChanged(DeviceManager.getInstance().loadDevice(ipAddress, true));
		}
		
		try {
			DeviceManager.getInstance().saveOrUpdate(device);
			if (log.isDebugEnabled()) {
				log.debug("Device successfully refreshed " + this.ip);
			}
			return Status.OK_STATUS;
		} catch (Exception ex) {
			// Only failures from saveOrUpdate land here; an exception thrown by identification,
			// the status save or the notifications above leaves run before this block, so the
			// listener is not told.
			log.warn("Error occured while updating db / notifying plaform", ex);
			return Status.CANCEL_STATUS;
		} finally {
			// Runs whether the save succeeded or failed, so the listener always hears about the
			// device once the save is tried.
			if (null != listener) { 
				listener.done(this.device);
			}
		}
	}

}
