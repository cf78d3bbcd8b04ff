/*
 * Base monitor runnable that polls one system invocator over a list of devices and records each
 * device's outcome. run gives the device list to the invocator, calls retriveValues once, and
 * reads each device's entry from the result map by IP address. An Exception entry has its cause
 * classified by the subclass's analyzeException and is reported to the optional tracker as down or
 * not supported. Any other entry marks the device supported, is stored through the RRD persister
 * and, when CPU and memory are present, is saved as a DeviceResource row. setInvocator must be
 * called before run or getName.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.am.server.runtime.IMonitorRunnable;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.MonitorException;
import ae.galdetor.arena.common.jobs.IArenaRunnableListener;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.ISystemInvocator;
import ae.galdetor.arena.networkManager.db.dao.DeviceResourceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceResource;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.RRDSystemSensorPersister;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public abstract class SystemMonitorDeviceCommand implements IMonitorRunnable, Cloneable {
	private List<IArenaRunnableListener> listeners = new ArrayList<IArenaRunnableListener>();
	private List<Device> devices = new ArrayList<Device>();
	private ISystemInvocator invocator;
	/**
	 * Latest retriveValues map keyed by device IP; each value is either an Exception or a map of
	 * values.
	 */
	private Map result = null;
	/**
	 * One persister per command instance, reused on every run.
	 */
	private RRDSystemSensorPersister persister = new RRDSystemSensorPersister();
	/**
	 * Optional; when null, no reachability or support outcome is reported.
	 */
	private IDeviceSupportTracker deviceTracker = null;

	private static final Log log = ActiveMonitorLog.LOG;

	/**
	 * Categorizes the possible errors that could happen during the retrieve of the system monitor values.<br>
	 * Examples are :<li> Request Time Out<br>
	 * <li> Missing MIB identifier in the device <b>object-tree</b>
	 */
	public enum ErrorCause{
		/**
		 * Unreachable devices.
		 */
		Unreachable, 
		/**
		 * Unsupported devices during a round, for any reason such as the non-existence
		 * of a specific mib in the device <b>object-tree</b>
		 */
		Unsupported, 
		/**
		 * Represents any unknown errors that happened during the retrieve of the system monitor values.
		 */
		Unknown
	};

	protected abstract ErrorCause analyzeException(Throwable rootCause, String deviceIp);

	protected abstract List<Device> getDevices(String reqDeviceModels);
	
	@Override
	protected abstract Object clone() throws CloneNotSupportedException;

	public void setInvocator(ISystemInvocator invocator) {
		this.invocator = invocator;
	}
	
	public void setDeviceTracker(IDeviceSupportTracker deviceTracker) {
		this.deviceTracker = deviceTracker;
	}
	
	
	public void addArenaRunnableListener(IArenaRunnableListener listener) {
		this.listeners.add(listener);
	}

	@Override
	public List<IArenaRunnableListener> getListeners() {
		return listeners;
	}

	@Override
	public String getName() {
		// Calls invocator.getId, so it throws NullPointerException before setInvocator.
		return invocator.getId() + " on [" + AMUtil.getIps(devices) + "]";
	}

	@Override
	public IStatus run(IProgressMonitor monitor) {
		Assert.isNotNull(invocator, "Invocator shouldn't be null");
		// With no devices, the invocator is never called and the run ends with OK.
		if (devices == null || devices.isEmpty()) {
			ActiveMonitorServerManager.LOG.warn("No devices passed to system invocator!!");
			return Status.OK_STATUS;
		}
		if (log.isInfoEnabled())
			log.info("Running.... " + getName());
		// The list is handed over before each retrieval so the invocator queries exactly this
		// command's devices.
		invocator.setDevices(devices);
		Device deviceWithErr = null;
		try {
			result = invocator.retriveValues();
			for (Device dev : devices) {
				// Tracks the device being handled so the handlers below can name it; a failure
				// inside retriveValues itself is logged with "N/A".
				deviceWithErr = dev;
				Object val = result.get(dev.getIpaddress());
				if (val instanceof Exception) {
					if (log.isInfoEnabled())
						log.info("No values retrived for device '" + dev.getIpaddress() + "' on the system monitor "
								+ invocator.getId() + " due to the following exception : ");
					// The exception's cause is classified, not the exception itself, and a null
					// cause is passed on as null.
					ErrorCause exceptionCause = analyzeException(((Exception) val).getCause(), dev.getIpaddress());
					// Unreachable reports the device down, Unsupported reports it not supported,
					// and Unknown leaves the tracker untouched.
					switch (exceptionCause) {
					case Unreachable:
						if(deviceTracker != null)
							deviceTracker.deviceIsDown(dev.getIpaddress());
						break;
					case Unsupported:
							deviceSupportability(dev.getIpaddress(), false);
						break;
					case Unknown:
					default:
						break;
					}
				} else {
					if (log.isInfoEnabled())
						log.info("got value for the device ["+dev.getIpaddress()+"] on system monitor " + invocator.getId()
								+ " the value (" + val + ")");
					// Any entry that is not an exception counts as support, reported before the
					// values are stored.
					deviceSupportability(dev.getIpaddress(), true);
					Date d = new Date();
					Map<Object, Number> value = (Map<Object, Number>) result.get(dev.getIpaddress());
					// Values are stored under the device IP and the invocator's name with
					// timestamp d, and the same d stamps the DeviceResource row.
					Map<String, Number> v = persister.storeNewValues(dev.getIpaddress(), invocator.getName(), d, value);
					log.info(v + "-----> saved in file " + dev.getIpaddress() + " at " + d);
					DeviceResource resource;
					try {
						// A missing or non-Integer value throws and is logged. No row is then
						// written, although the RRD values above are already stored. shortValue
						// keeps only the low 16 bits.
						Integer cpuValue = (Integer) value.get("cpuUtilization");
						Integer memoryValue = (Integer) value.get("memoryUtil");
						resource = new DeviceResource();
						resource.setCpu(cpuValue.shortValue());
						resource.setMemory(memoryValue.shortValue());
						resource.setRecordTime(d);
						resource.setDevice(dev);
						DeviceResourceDAO.getInstance().saveOrUpdate(resource);
					} catch (Exception e) {
						// resource values are stored only when present
						log.warn("Unable to save resource values for device [" + dev.getIpaddress() + "] on system monitor "
								+ invocator.getId(), e);
					}
				}
				
			}
		} catch (MonitorException e) {
			// A failure outside the inner resource block ends the loop, so devices after the
			// failing one are not handled in this run.
			log.error("Unable to retrieve system sensors for device [" + (deviceWithErr == null ? "N/A" : deviceWithErr.getIpaddress() + "]"), e);
		} catch (ArenaException ex) {
			log.error("Unable to retrieve system sensors for device [" + (deviceWithErr == null ? "N/A" : deviceWithErr.getIpaddress() + "]"), ex);
		} catch (Throwable th) {
			log.error("Unable to retrieve system sensors for device [" + (deviceWithErr == null ? "N/A" : deviceWithErr.getIpaddress() + "]"), th);
		}

		// Always OK; failures are only logged or handed to the tracker.
		return Status.OK_STATUS;

	}

	/**
	 * true reports the device supported and false not supported; without a tracker nothing
	 * happens.
	 */
	private void deviceSupportability(String ipaddress, boolean b) {
		if(this.deviceTracker!= null) {
			if(b) {
				this.deviceTracker.deviceSupported(ipaddress);
			}else {
				this.deviceTracker.deviceNotSupported(ipaddress);
			}
		}
		
	}

	public void setDevices(List<Device> devices) {
		// Keeps the caller's list reference, so the next run sees any later change the caller
		// makes to it.
		this.devices = devices;
	}
	
	public int getDevicesCount() {
		// Returns 0 when the list is null.
		return devices == null ? 0 : devices.size();
	}
}
