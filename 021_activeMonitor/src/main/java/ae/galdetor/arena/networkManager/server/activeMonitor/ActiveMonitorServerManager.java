/*
 * Receives active-monitor events through three handler entry points (asynchronous, synchronous and
 * server-wide) and turns them into database work, history storage creation and visitor
 * registrations on the same-package ActiveMonitorManager. Adding a monitor follows a fixed
 * sequence: defaults, threshold schedulers, interface instances, save, instance back-links,
 * storage and then registration. Reads of monitors resolve each threshold's notification id into a
 * scheduler object through one batched GetSchedulerNotificationListEvent. Device status and WMI
 * profile events are passed on to the registered trackers. Admin-state changes are persisted and
 * announced as traps, and every trap goes through the varargs sendTrap.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.CRUD;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.eventViewer.SendEventEvent;
import ae.galdetor.arena.common.event.notifications.AddSchedulerNotificationListEvent;
import ae.galdetor.arena.common.event.notifications.GetSchedulerNotificationListEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.PersistDataException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.iff.IfType;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.configurationManager.db.model.EDsType;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.NotificationScheduler;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.ActiveMonitorModel;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.AddNewActiveMonitorsEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.DeleteActiveMonitorsEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetAllActiveMonitorsEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetNetworkInterfacesEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.ModifyActiveMonitorsEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.TriggerApPollingEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.DeleteDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.DeviceStatusChangedEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.ProfileToDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.pagination.GetActiveMonitorsPaginationEvent;
import ae.galdetor.arena.networkManager.common.event.preferences.AccessPeriodicCheckEvent;
import ae.galdetor.arena.networkManager.common.event.preferences.PeriodicCheckEnum;
import ae.galdetor.arena.networkManager.common.util.Util;
import ae.galdetor.arena.networkManager.db.dao.AcPeriodicCheckDAO;
import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.MonitoredIntanceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.AcPeriodicCheck;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceProfileType;
import ae.galdetor.arena.networkManager.db.model.IDeviceProfile;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.MonitorAdminState;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;
import ae.galdetor.arena.networkManager.db.model.MonitoredIntance;
import ae.galdetor.arena.networkManager.db.model.Threshold;
import ae.galdetor.arena.networkManager.server.activeMonitor.snmp.AlarmHandler;
import ae.galdetor.arena.networkManager.server.activeMonitor.visitor.ActiveMonitorClientDeleteVisitor;
import ae.galdetor.arena.networkManager.server.activeMonitor.visitor.ActiveMonitorClientDeletionVisitor;
import ae.galdetor.arena.networkManager.server.activeMonitor.visitor.ActiveMonitorClientModificationVisitor;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

public class ActiveMonitorServerManager extends ServerManager implements IServerEventManager
{
	public static final Log LOG = ActiveMonitorLog.LOG;
	/**
	 * Set by every constructor call, so the most recently built manager wins; getInstance returns
	 * null until one has been constructed.
	 */
	private static ActiveMonitorServerManager instance;
	public static final String POINT_ID = "ae.galdetor.arena.networkManager.server.activeMonitor.activeMonitorServerTemplate";
	/**
	 * Trackers are notified in registration order from handleServerEvent; nothing prevents the
	 * same tracker being added twice, which would notify it twice.
	 */
	private List<IDeviceSupportTracker> trackers = new ArrayList<IDeviceSupportTracker>();

	public ActiveMonitorServerManager()
	{
		ActiveMonitorServerManager.instance = this;
	}

	public static final ActiveMonitorServerManager getInstance()
	{
		return instance;
	}

	public void addTrackerListener(IDeviceSupportTracker tracker)
	{
		trackers.add(tracker);
	}

	/**
	 * Each monitor is processed fully before the next one, so an exception at any step other than
	 * storage creation stops the loop and propagates to the caller. Monitors earlier in the list
	 * stay saved and registered.
	 */
	private void addNewActiveMonitors(List<ActiveMonitor> monitors) throws Exception
	{
		if (LOG.isInfoEnabled())
			LOG.info("----Add Some new active monitors------------");

		for (ActiveMonitor monitor : monitors)
		{
			// The model is looked up by the plugin id of the monitor's type and must exist,
			// because the next line dereferences it to decide whether the monitor is IP based.
			ActiveMonitorModel model = ActiveMonitorExtensionProvider.getInstance()
					.getActiveMonitorModelById(
							monitor.getActiveMonitorType().getStrpluginid());
			monitor.setIpBased(model.getMonitorBusinessClass().isIPBased());
			// The creation time is set before the default admin state is built, because
			// setDefaultAdminState copies it as the state's start time.
			monitor.setCreationTime(new Date());
			if (monitor.getMonitorAdminState() == null)
				setDefaultAdminState(monitor);

			// The stored state code is narrowed to a byte to look up the Status constant printed
			// in the trace.
			LOG.trace(new StringBuilder("\t\tThe admin status of monitor ")
					.append(monitor.getName())
					.append(" with the admin status [")
					.append(ActiveMonitor.Status.valueOf((byte) monitor
							.getMonitorAdminState().getStateCode()))
					.append("]").toString());

			// Schedulers are saved first because saving writes the generated notification ids back
			// into the thresholds, and those ids must be present when the monitor itself is saved
			// below.
			if (monitor.getThresholds() != null)
				saveNotificatioSchedulers(monitor.getThresholds());

			// Only monitors that are neither IP based nor custom-instance get their devices' SNMP
			// interfaces as instances; any instances already on those devices are cleared and
			// rebuilt first.
			if (!model.isCustomInstanceMonitor() && !monitor.isIpBased())
				ActiveMonitorServerManager.attachInstances(monitor
						.getMonitoredDevices());

			// The id is generated by this save, which is why instances cannot carry it earlier and
			// are updated one by one in the loop that follows.
			Long monitorId = ActiveMonitorDAO.getInstance().save(monitor);
			LOG.trace(new StringBuilder(" \tThe monitor [")
					.append(monitor.getName()).append("] has been saved with ID [")
					.append(monitorId).append("]").toString());
			LOG.trace("\t\tTrying to update the monitored instance with the generated monitor id");
			// The loop assumes the monitored-device set is not null; a device whose instance
			// collection is null is skipped.
			Set<MonitoredDevice> mDevices = monitor.getMonitoredDevices();
			for (MonitoredDevice mDevice : mDevices)
			{
				Collection<MonitoredIntance> monitoredInstances = mDevice
						.getMonitoredInstances();
				if (monitoredInstances != null)
					for (MonitoredIntance mInstance : monitoredInstances)
					{
						mInstance.setMonitorId(monitorId);
						MonitoredIntanceDAO.getInstance().update(mInstance);
						LOG.trace(new StringBuilder(" \t\t\tInstance [")
								.append(mInstance.getName())
								.append(" ] has been updated.. ").toString());
					}
			}

			LOG.trace(" \tTrying to store RRD storage... ");
			// Storage failures are caught as Throwable, Errors included, so the monitor is still
			// registered and runs without stored history; custom-instance monitors skip this step
			// because their instances are only known at run time.
			if (!model.isCustomInstanceMonitor())
				try
				{
					createRRDStorage(monitor, model);
				} catch (Throwable e)
				{
					LOG.fatal(
							new StringBuilder(
									"Unable to create RRD files for monitor [")
									.append(monitor.getName()).append(
											"], this monitor will run without "
													+ "saving data!!").toString(), e);
				}
			else
				LOG
						.trace("Postpone create RRD, it is custom instance monitor, dosn't know the instances unless it runs");
			LOG
					.trace(new StringBuilder(
							" About to register the monitor [").append(
							monitor.getName()).append(
							"] to be illigible to be scheduled.").toString());
			// Registration comes last, so by the time the monitor can be scheduled it already has
			// its id, its instance links and, where possible, its storage.
			ActiveMonitorManager.getInstance().registerNewMonitor(monitor);
		}

		if (LOG.isInfoEnabled())
			LOG.info("-----------  finish of adding monitors  --------------------------");
	}

	/**
	 * Adds one instance per usable SNMP interface found for the device's IP to the instances
	 * already on the device; this overload clears nothing itself.
	 */
	public static void attachInstances(MonitoredDevice dev)
	{
		Collection<ISnmpInterface> iffs = SnmpInterfaceDAO.getInstance()
				.findDeviceInterfaces(dev.getIp());
		Set<MonitoredIntance> instances = ActiveMonitorServerManager
				.adaptToMonitoreInstances(iffs, dev);
		if (instances != null)
			for (MonitoredIntance monitoredIntance : instances)
				dev.addTomonitoredInstances(monitoredIntance);
		else
			return;// No monitored Interface \NO Snmo Interface.
	}

	/**
	 * Null or empty input is ignored; for each device the existing instance set is cleared before
	 * reattaching, so repeated calls do not accumulate instances.
	 */
	public static void attachInstances(
			Collection<MonitoredDevice> monitoredDevices)
	{
		if (monitoredDevices == null || monitoredDevices.isEmpty())
			return;
		for (MonitoredDevice monitoredDevice : monitoredDevices)
		{
			Set<MonitoredIntance> monitoredInstances = monitoredDevice
					.getMonitoredInstances();
			if (monitoredInstances != null)
				monitoredInstances.clear();
			ActiveMonitorServerManager.attachInstances(monitoredDevice);
		}
	}

	/**
	 * Returns an empty set, not null, when there are no interfaces. Interfaces of type software
	 * loopback, propVirtual, other or rs232 are dropped before conversion.
	 */
	private static Set<MonitoredIntance> adaptToMonitoreInstances(
			Collection<ISnmpInterface> interfaces, MonitoredDevice device)
	{
		Set<MonitoredIntance> mInterfaces = new HashSet<MonitoredIntance>();
		MonitoredIntance mInstance = null;
		if (interfaces == null || interfaces.isEmpty())
			return mInterfaces;
		Set<Integer> filters = new HashSet<Integer>();
		filters.add(IfType.softwareLoopback.getType());
		filters.add(IfType.propVirtual.getType());
		filters.add(IfType.other.getType());
		filters.add(IfType.rs232.getType());
		Collection<ISnmpInterface> filteredInterfaces = Util
				.getFilteredInstance(interfaces, filters);
		for (ISnmpInterface iff : filteredInterfaces)
		{
			mInstance = new MonitoredIntance();
			mInstance.setName(iff.getDisplayName());
			mInstance.setSnmpIffId(iff.getId());
			mInstance.setDescription(iff.getDescription());
			mInstance.setDeviceIP(device.getIp());
			mInstance.setInstanceId(iff.getIndex());
			// The interface index serves as both the numeric instance id and the text tech name,
			// so index 3 gives instanceId 3 and techname "3".
			mInstance.setTechname(String.valueOf(iff.getIndex()));
			mInstance.setMonitoredDevice(device);
			mInterfaces.add(mInstance);
		}
		return mInterfaces;
	}

	/**
	 * Returns early when the model has no data-source type, so when storage is built through this
	 * method the COUNTER fallback in createRRDStorageForDevice is never reached.
	 */
	private void createRRDStorage(ActiveMonitor monitor, ActiveMonitorModel model)
			throws ArenaException
	{
		if (model.getType() == null)
			return;

		Collection<MonitoredDevice> devices = monitor.getMonitoredDevices();
		if (devices != null)
			for (MonitoredDevice monitoredDevice : devices)
			{
				createRRDStorageForDevice(monitoredDevice, model);
			}
	}

	/**
	 * Reads the IP-based flag, interval and id from the device's own monitor, so that monitor and
	 * its scheduler must already be set and saved. IP-based monitors get one storage named by the
	 * monitor id; the others get one per instance.
	 */
	public void createRRDStorageForDevice(MonitoredDevice monitoredDevice,
			ActiveMonitorModel model) throws ArenaException
	{
		boolean ipBased = monitoredDevice.getActiveMonitor().isIpBased();
		int interval = monitoredDevice.getActiveMonitor()
				.getActiveMonitorScheduler().getInterval();
		Long id = monitoredDevice.getActiveMonitor().getId();

		Double minValue = model.getMinValue();
		Double maxValue = model.getMaxValue();
		EDsType type = model.getType() == null ? EDsType.COUNTER : model
				.getType();

		// The storage start time passed on is one second before the current time.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.SECOND, -1);

		if (ipBased)
			ae.galdetor.arena.am.server.engine.ActiveMonitorManager.getInstance().getMonitorPersistenceManager()
					.createHistoryStorage(monitoredDevice.getIp(), interval,
							String.valueOf(id), String.valueOf(id),
							minValue == null ? Double.NaN : minValue,
							maxValue == null ? Double.NaN : maxValue, type,
							c.getTime());
		else
			createRRDStorageForInstances(monitoredDevice, model, c.getTime());
	}

	/**
	 * Builds a single storage call for all instances of one device, keyed by the monitor id and
	 * the list of instance indexes.
	 */
	private void createRRDStorageForInstances(MonitoredDevice monitoredDevice,
			ActiveMonitorModel model, Date theDate) throws ArenaException
	{
		Collection<MonitoredIntance> monitoredInstances = monitoredDevice
				.getMonitoredInstances();
		String ip = monitoredDevice.getIp();
		String monitorName = monitoredDevice.getActiveMonitor().getName();
		int interval = monitoredDevice.getActiveMonitor()
				.getActiveMonitorScheduler().getInterval();
		Long monitorId = monitoredDevice.getActiveMonitor().getId();

		Double minValue = model.getMinValue();
		Double maxValue = model.getMaxValue();
		EDsType type = model.getType() == null ? EDsType.COUNTER : model
				.getType();

		// A null instance collection only logs a warning and returns, so the monitor runs without
		// stored history for this device.
		if (monitoredInstances == null)
		{
			ActiveMonitorServerManager.LOG.warn(" No instances attached to the device ["
							+ monitoredDevice.getIp() + "] to monitor, no RRD storage");
			return;// No instances to have storage for
		}
		// Get the indexes of the monitored instances
		List<String> instanceIndexes = MonitoredIntance
				.adaptToIndexes(monitoredInstances);
		if (instanceIndexes != null && instanceIndexes.size() > 0)
		{
			// The indexes are Strings, so the sort is lexicographic: ["2", "10", "1"] becomes
			// ["1", "10", "2"].
			Collections.sort(instanceIndexes);
			ae.galdetor.arena.am.server.engine.ActiveMonitorManager.getInstance().getMonitorPersistenceManager()
					.createHistoryStorage(ip, interval,
							String.valueOf(monitorId), instanceIndexes, minValue,
							maxValue, type, theDate);
			ActiveMonitorServerManager.LOG.trace(" RRD storage has been created to the monitor ("
							+ monitorName
							+ "), device ("
							+ ip
							+ "), instance("
							+ instanceIndexes.toString() + ")");
		} else
			ActiveMonitorServerManager.LOG.warn(new StringBuilder(
					"Unable to create RRD archives for monitor ").append(
					monitorName).append(" and IP ").append(ip).append(
					" , because the monitor is interface based "
							+ "and there is not interfaces found for the IP ").append(ip)
					.toString());
	}

	/**
	 * Save the new schedules to be added to the thresholds of a newly added
	 * monitor
	 *
	 * @param thresholds
	 *            - collection of thresholds of a new monitor
	 * @throws PersistDataException
	 */
	@SuppressWarnings("unchecked")
	public void saveNotificatioSchedulers(Collection<Threshold> thresholds)
			throws PersistDataException
	{
		// Converts the thresholds into schedulers. When there are none, nothing is sent and the
		// thresholds keep whatever notification ids they already had.
		List<NotificationScheduler> schedulers = Threshold
				.adaptToSchedulers(thresholds);
		if (schedulers == null || schedulers.isEmpty())
		{
			LOG.trace("No notifications are set ...");
			return;
		}

		// Save all the schedulers
		AddSchedulerNotificationListEvent event = new AddSchedulerNotificationListEvent(
				schedulers);
		try
		{
			// The saved list, with generated ids, is read back from the same event object after
			// sendServerEvent returns.
			EventManager.getInstance().sendServerEvent(event);
			List<NotificationScheduler> notificationSchedulerList = event
					.getNotificationSchedulerList();
			// Get all the saved schedules, as the thresholds hold only the
			// logical names and the ids are needed to store them
			for (Threshold threshold : thresholds)
			{
				// Thresholds carry only the scheduler name, so each one is matched by name. A
				// threshold with no match is logged and left unchanged, and the loop carries on.
				NotificationScheduler scheduler = NotificationScheduler
						.getNotificationByName(notificationSchedulerList,
								threshold.getNotificationname());
				if (scheduler != null)
					threshold.setNotificationid(scheduler.getId());
				else
				{
					ActiveMonitorServerManager.LOG.fatal(
									"Unable to find the notification scheduler for "
											+ threshold.getNotificationname());
				}
			}
		} catch (Exception e)
		{
			// Any failure, including a failed send or a failed lookup, reaches the caller only as
			// a PersistDataException.
			throw new PersistDataException(e);
		}
	}

	/**
	 * Applied only when a new monitor has no admin state: it starts in the Running state from the
	 * monitor's creation time.
	 */
	private void setDefaultAdminState(ActiveMonitor monitor)
	{
		MonitorAdminState state = new MonitorAdminState();
		state.setStartTime(monitor.getCreationTime());
		state.setStateCode(ActiveMonitor.Status.Running.getStatusCode());
		monitor.setMonitorAdminState(state);
	}

	/**
	 * The DAO removes the assignments for the given device IPs and returns the affected monitors;
	 * a delete visitor is then registered for each of them.
	 */
	public void deleteAssignedMonitoresOfDevices(List<String> devices)
			throws Exception
	{
		List<ActiveMonitor> monitors = ActiveMonitorDAO.getInstance()
				.removeAssignedMonitors(devices);
		deattachDevices(monitors);
	}

	/**
	 * Any Throwable, including a failed scheduler lookup, turns into an empty list, so callers
	 * cannot tell a failure from an empty table.
	 */
	public List<ActiveMonitor> getAllMonitors()
	{
		try
		{
			List<ActiveMonitor> allMonitors = ActiveMonitorDAO.getInstance()
					.findAll();
			attachSchedulers(allMonitors);
			return allMonitors;
		} catch (Throwable e)
		{
			ActiveMonitorServerManager.LOG.error("Unable to get all monitors from DB", e);
			return new ArrayList<ActiveMonitor>();
		}

	}

	/**
	 * Collects the notification ids of all monitors and resolves them with one event instead of
	 * one per monitor. When no ids are found, the thresholds are left without notification
	 * objects.
	 */
	private void attachSchedulers(List<ActiveMonitor> allMonitors)
			throws UnavailableDataException
	{
		List<Long> allNotificationIds = getNotificationIds(allMonitors);
		if (allNotificationIds == null || allNotificationIds.size() <= 0)
			return;

		GetSchedulerNotificationListEvent ev = new GetSchedulerNotificationListEvent(
				allNotificationIds);
		try
		{
			EventManager.getInstance().sendServerEvent(ev);
			List<NotificationScheduler> notificationSchedulerList = ev
					.getNotificationSchedulerList();
			for (ActiveMonitor monitor : allMonitors)
				attachSchedulerToMonitor(monitor, notificationSchedulerList);
		} catch (Exception e)
		{
			ActiveMonitorServerManager.LOG.error("Unable to attach the nootifications to the thresholds", e);
			// An UnavailableDataException is rethrown as it is; any other exception is wrapped in
			// one, so callers see a single exception type.
			if (e instanceof UnavailableDataException)
				throw (UnavailableDataException) e;
			else
				throw new UnavailableDataException(e);
		}
	}

	/**
	 * Each threshold's notification is replaced by the lookup result for its id, overwriting
	 * whatever was attached before.
	 */
	private static void attachSchedulerToMonitor(ActiveMonitor monitor,
			List<NotificationScheduler> notifications)
	{
		Collection<Threshold> thresholds = monitor.getThresholds();
		if (thresholds == null || thresholds.isEmpty())
			return;
		for (Threshold threshold : thresholds)
		{
			NotificationScheduler notification = NotificationScheduler
					.getNotificationById(notifications, threshold
							.getNotificationid());
			threshold.setNotification(notification);
		}
	}

	/**
	 * Duplicate ids are kept, since a list is used and several thresholds may share a scheduler;
	 * monitors without thresholds add nothing.
	 */
	private static List<Long> getNotificationIds(List<ActiveMonitor> allMonitors)
	{
		List<Long> ids = new ArrayList<Long>();
		for (ActiveMonitor monitor : allMonitors)
		{
			List<Long> notificationIds = ActiveMonitorServerManager
					.getNotificationIds(monitor);
			if (notificationIds != null && notificationIds.size() > 0)
				ids.addAll(notificationIds);
		}
		return ids;
	}

	/**
	 * Returns null rather than an empty list for a null monitor or a monitor without thresholds;
	 * callers check for both.
	 */
	private static List<Long> getNotificationIds(ActiveMonitor monitor)
	{
		if (monitor == null || monitor.getThresholds() == null
				|| monitor.getThresholds().isEmpty())
			return null;
		List<Long> ids = new ArrayList<Long>();
		Collection<Threshold> thresholds = monitor.getThresholds();
		for (Threshold threshold : thresholds)
			ids.add(threshold.getNotificationid());
		return ids;
	}

	/**
	 * Dispatches by comparing the event id with the event class name. Failures are not thrown but
	 * stored on the event through setException, so the sender must check the event afterwards.
	 */
	public void handleAsynchronousEvent(ArenaEvent event)
	{
		String eventID = event.getId();
		try
		{
			if (eventID
					.equals(AddNewActiveMonitorsEvent.class.getName()))
			{
				AddNewActiveMonitorsEvent ev = (AddNewActiveMonitorsEvent) event;
				this.addNewActiveMonitors(ev.getActiveMonitors());
			} else if (eventID
					.equals(DeleteActiveMonitorsEvent.class.getName()))
			{
				DeleteActiveMonitorsEvent ev = (DeleteActiveMonitorsEvent) event;
				this.deleteMonitors(ev.getActiveMonitors());
				// The result is the same list that was sent in, whether or not any deletion
				// visitor was registered.
				ev.setResult(ev.getActiveMonitors());
			} else if (DeleteDeviceEvent.class.getName().equals(eventID))
			{
				DeleteDeviceEvent deleteDeviceEvent = (DeleteDeviceEvent) event;
				List<String> devices = deleteDeviceEvent.getDeviceIPs();
				// An empty IP list means there is nothing to unassign, so the DAO is not called.
				if (devices.isEmpty())
					return;
				this.deleteAssignedMonitoresOfDevices(devices);
			} else if (eventID.equals(SendEventEvent.class.getName()))
			{
				SendEventEvent trapEvent = (SendEventEvent) event;
				if (trapEvent.getAlerts() != null)
				{
					// Source names are rewritten first, so AlarmHandler sees sources in the form
					// "ip (name)"; alerts that are Event instances are skipped.
					attachSourceName(trapEvent.getAlerts());
					for (ArenaAlert alert : trapEvent.getAlerts())
						if (!(alert instanceof Event))
							AlarmHandler.INSTANCE.alarmRecieved(alert);
				}
			}
		} catch (Exception th)
		{
			ActiveMonitorServerManager.LOG.error(new StringBuilder("Coudn't perform the response of the event : ")
					.append(eventID).toString(), th);
			event.setException(th);
		}
	}

	/**
	 * Deletes the given monitors by registering a deletion visitor with the
	 * local active monitor engine.
	 *
	 * @param activeMonitors
	 *            - a list of monitors to be deleted
	 */
	private void deleteMonitors(List<ActiveMonitor> activeMonitors)
			throws ArenaException
	{
		// A null or empty list only logs a warning and returns without throwing.
		if (activeMonitors == null || activeMonitors.isEmpty())
		{
			ActiveMonitorServerManager.LOG.warn("DeleteActiveMonitorsEvent has sent to the server without any monitor assigned!!");
			return;
		}
		ActiveMonitorClientDeletionVisitor visitor = new ActiveMonitorClientDeletionVisitor();
		ActiveMonitorManager.getInstance().registerVisitor(activeMonitors,
				visitor);
	}

	/**
	 * Unlike the other two handlers, this one lets exceptions propagate to its caller. A good
	 * device status clears the device from the unsupported set and notifies deviceIsUp; any other
	 * status notifies deviceIsDown.
	 */
	public void handleServerEvent(ArenaEvent e) throws Exception
	{
		String eventID = e.getId();
		if (eventID.equals(DeviceStatusChangedEvent.class.getName()))
		{
			DeviceStatusChangedEvent event = (DeviceStatusChangedEvent) e;
			Device device = event.getDevice();
			if (device.getStatus().equals(DeviceStatus.DevStatus.DEVICE_STATUS_GOOD))
			{
				DeviceDecisionMaker.INSTANCE.removeUnSupportedDevice(device
						.getIpaddress());
				for (IDeviceSupportTracker tracker : trackers)
					tracker.deviceIsUp(device.getIpaddress());
			} else
				for (IDeviceSupportTracker tracker : trackers)
					tracker.deviceIsDown(device.getIpaddress());
		} else if (ProfileToDeviceEvent.class.getName().equals(eventID))
		{
			ProfileToDeviceEvent ev = (ProfileToDeviceEvent) e;
			// Only WMI profile assignments matter here; the profile is cast to IDeviceProfile to
			// read its type.
			if (((IDeviceProfile) ev.getProfile()).getProfileType().equals(
					DeviceProfileType.WMI_PROFILE))
			{
				final CRUD mode = ev.getMode();
				// Create, Update and Delete are all handled the same way: the device ids are
				// mapped to IPs, each IP is cleared from the unsupported set and every tracker is
				// told the device is supported.
				switch (mode)
				{
				case Create:
				case Update:
				case Delete:
					if (ev.getDeviceIds() == null || ev.getDeviceIds().isEmpty())
						break;// No Devices to go with
					if (ev.getDeviceIds() == null)
						break;
					List<String> devicesForIds = DeviceDAO.getInstance()
							.getIpsFromIds(ev.getDeviceIds());
					if (devicesForIds == null)
						break;
					for (String ipAddress : devicesForIds)
					{
						DeviceDecisionMaker.INSTANCE
								.removeUnSupportedDevice(ipAddress);
						for (IDeviceSupportTracker tracker : trackers)
							tracker.deviceSupported(ipAddress);
					}
					break;
				default:
					break;
				}
			}
		} else if (TriggerApPollingEvent.class.getName().equals(eventID))
			; // nothing is done for this event
	}

	/**
	 * Uses the same id dispatch as the asynchronous handler, but always returns the event it was
	 * given. Any failure is recorded on the event through setException instead of being thrown.
	 */
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception
	{
		String eventID = event.getId();

		try
		{
			if (eventID.equals(AddNewActiveMonitorsEvent.class
					.getName()))
			{
				AddNewActiveMonitorsEvent ev = (AddNewActiveMonitorsEvent) event;
				addNewActiveMonitors(ev.getActiveMonitors());
			} else if (eventID.equals(DeleteActiveMonitorsEvent.class
					.getName()))
			{
				DeleteActiveMonitorsEvent ev = (DeleteActiveMonitorsEvent) event;
				List<ActiveMonitor> activeMonitors = ev.getActiveMonitors();
				// Repeats the checks of deleteMonitors inline: an empty request only logs a
				// warning, yet the input list is still set as the result.
				if (activeMonitors == null || activeMonitors.isEmpty())
					LOG.warn("DeleteActiveMonitorsEvent has sent to the server without any monitor assigned!!");
				else
				{
					ActiveMonitorClientDeletionVisitor visitor = new ActiveMonitorClientDeletionVisitor();
					ActiveMonitorManager.getInstance().registerVisitor(
							activeMonitors, visitor);
				}
				ev.setResult(ev.getActiveMonitors());
			} else if (eventID.equals(ModifyActiveMonitorsEvent.class
					.getName()))
			{
				ModifyActiveMonitorsEvent ev = (ModifyActiveMonitorsEvent) event;
				// The warning does not stop processing; modifyMonitors is still called with the
				// event's list.
				if (ev.getActiveMonitors() == null
						|| ev.getActiveMonitors().isEmpty())
					LOG.warn("ModifyActiveMonitorsEvent has sent to the server without any monitor assigned to delete...");

				modifyMonitors(ev.getActiveMonitors());
				ev.setResult(ev.getActiveMonitors());
			} else if (eventID.equals(GetAllActiveMonitorsEvent.class
					.getName()))
			{
				if (ActiveMonitorServerManager.LOG.isTraceEnabled())
					ActiveMonitorServerManager.LOG
							.trace("ActiveMonitorServerManager::GetAllActiveMonitorsEvent has reached..");
				GetAllActiveMonitorsEvent ev = (GetAllActiveMonitorsEvent) event;
				ev.setActiveMonitors(this.getAllMonitors());
			} else if (eventID
					.equals("ae.galdetor.arena.networkManager.common.event.discovery.DeleteDeviceEvent2"))
			{
				; // nothing is done for this event
			} else if (eventID.equals(GetNetworkInterfacesEvent.class.getName()))
			{
				GetNetworkInterfacesEvent ev = (GetNetworkInterfacesEvent) event;
				String ipAddress = ev.getIpAddress();
				List<ISnmpInterface> interfaces = null;
				try
				{
					interfaces = ActiveMonitorProvider.getInstance()
							.getDeviceInterfaces(ipAddress);
				} catch (Exception e)
				{
					ActiveMonitorServerManager.LOG.error(
							new StringBuilder("unable to get the interfaces of ")
									.append(ipAddress).toString(), e);
					ev.setException(e);
				}
				ev.setResult(interfaces);
			} else if (eventID.equals(GetActiveMonitorsPaginationEvent.class
					.getName()))
			{
				GetActiveMonitorsPaginationEvent pageEvent = (GetActiveMonitorsPaginationEvent) event;
				try
				{
					// The total count is queried only when the event asks for it, and it is cached
					// on the event before the page itself is fetched.
					if (pageEvent.isQueryTotalCount())
					{
						long count = ActiveMonitorDAO.getInstance()
								.getActiveMonitorCountByCondition(
										pageEvent.getSearchColumn(),
										pageEvent.getSearchKeywords());
						pageEvent.setTotalCountCache(count);
					}
					List<ActiveMonitor> result = ActiveMonitorDAO
							.getInstance()
							.getActiveMonitorByPagination(
									pageEvent.getPage(),
									pageEvent.getRowCount(),
									pageEvent.getOrderColumnName(),
									pageEvent.getOrderBy(),
									pageEvent.getSearchColumn(),
									pageEvent.getSearchKeywords());
					// Thresholds of the page's monitors get their scheduler objects resolved
					// before the page is returned.
					attachSchedulers(result);
					pageEvent.setResult(result);
				} catch (Exception e)
				{
					LOG.error("Cannot query active monitor by pagination.", e);
					pageEvent.setException(e);
				}
			} else if (eventID.equals(AccessPeriodicCheckEvent.class.getName()))
			{
				AccessPeriodicCheckEvent e = (AccessPeriodicCheckEvent) event;
				switch (e.getAction())
				{
				case GET:
					List<AcPeriodicCheck> checks = AcPeriodicCheckDAO
					.getInstance().getPeriodicChecks();
					((AccessPeriodicCheckEvent) event)
					.setPeriodicCheck(checks);
					break;
				// For ADD and MODIFY each check is saved and then passed to the periodic job map
				// on its own, with a null id list.
				case ADD:
				case MODIFY:
					for (AcPeriodicCheck periodic : e.getPeriodicCheck())
					{
						AcPeriodicCheckDAO.getInstance().saveOrUpdate(periodic);
						ActiveMonitorPlugin.getDefault().modifyPeriodicJobMap(e.getAction(), periodic, null);
					}
					break;
				case DELETE:
					for (Long id : e.getIdList())
					{
						AcPeriodicCheckDAO.getInstance().delete(id);
					}
					// For DELETE all ids are removed from the database first, then the job map is
					// updated once with the whole id list.
					ActiveMonitorPlugin.getDefault().modifyPeriodicJobMap(e.getAction(), null, e.getIdList());
					break;
				default:
					break;
				}
			}

		} catch (Exception e)
		{
			ActiveMonitorServerManager.LOG.error(new StringBuilder("Unable to server event [")
					.append(eventID).append("]").toString(), e);
			event.setException(e);
		}

		// Logged whether or not the event failed.
		if (ActiveMonitorServerManager.LOG.isTraceEnabled())
			ActiveMonitorServerManager.LOG.trace(new StringBuilder("Done of prcessing event ")
					.append(eventID).toString());

		return event;
	}

	/**
	 * Registers one modification visitor per monitor, built from that monitor; the list must not
	 * be null.
	 */
	private void modifyMonitors(List<ActiveMonitor> activeMonitors)
			throws ArenaException
	{
		for (ActiveMonitor activeMonitor : activeMonitors)
		{
			ActiveMonitorClientModificationVisitor visitor = new ActiveMonitorClientModificationVisitor(
					activeMonitor);
			ActiveMonitorManager.getInstance().registerVisitor(activeMonitor,
					visitor);
		}
	}

	/**
	 * Registers a delete visitor for each of the given monitors, whose devices
	 * have been removed.
	 *
	 * @throws ArenaException
	 */
	private void deattachDevices(List<ActiveMonitor> activeMonitors)
			throws ArenaException
	{
		for (ActiveMonitor activeMonitor : activeMonitors)
		{
			ActiveMonitorClientDeleteVisitor visitor = new ActiveMonitorClientDeleteVisitor(
					activeMonitor);
			ActiveMonitorManager.getInstance().registerVisitor(activeMonitor,
					visitor);
		}
	}

	/**
	 * The monitor must already have an admin state. If the requested status code equals the stored
	 * one, nothing is written or sent; otherwise the new state is persisted and a notice trap
	 * naming the monitor is sent with its id as the object identifier.
	 */
	public void changeActiveMonitorStatus(ActiveMonitor monitor, ActiveMonitor.Status status)
			throws PersistDataException
	{
		if (LOG.isTraceEnabled())
			LOG.trace(new StringBuilder(
					"Going to change the status of monitor ")
					.append(monitor.getName()).append(" from ").append(
							monitor.getMonitorAdminState().getStateCode())
					.append(" to ").append(status).toString());
		if (status.getStatusCode() == monitor.getMonitorAdminState()
				.getStateCode())
		{
			if (LOG.isTraceEnabled())
				LOG.trace("no need to change the status");
		} else
		{
			ActiveMonitorDAO.getInstance().updateMonitorAdminState(monitor,
					status);
			String serverIp = getServerIP();
			sendTrapMessage(new StringBuilder("Monitor ")
					.append(monitor.getName()).append(" has changed its status to be ")
					.append(status).toString(), serverIp, Event.SEVERITY_NOTICE,
					null, monitor.getId().toString());
			this.sendMonitorStatisticsToAll();
		}
	}

	private void sendMonitorStatisticsToAll()
	{
	}

	private String getServerIP()
	{
		String ip = "127.0.0.1";
		try
		{
			Enumeration<NetworkInterface> interfaces = NetworkInterface
					.getNetworkInterfaces();
			if (interfaces == null)
				return ip;
			while (interfaces.hasMoreElements())
			{
				NetworkInterface ni = interfaces.nextElement();
				Enumeration<InetAddress> addresses = ni.getInetAddresses();
				while (addresses.hasMoreElements())
				{
					String ipAdd = addresses.nextElement().getHostAddress();
					if ("127.0.0.1".equals(ipAdd)
							|| ipAdd.contains("localhost"))
						continue;
					else
						return ipAdd;

				}
			}
		} catch (SocketException e)
		{
			return ip;
		}
		return ip;
	}

	/**
	 * Stamps the trap with the current time and forwards it to the six-argument sendTrap.
	 */
	private void sendTrapMessage(String message, String ip, int severity,
			Map<String, Object> actionParameters, String objectIdentifier)
	{
		sendTrap(message, ip, severity, new Date(), objectIdentifier,
				actionParameters);
	}

	public void sendTrap(String message, String objectIdentifier)
	{
		String ip = "127.0.0.1";
		try
		{
			ip = IPUtil.getLocalHostIpForTrap();
		} catch (Exception e)
		{
			ip = "127.0.0.1";
		}
		sendTrap(message, ip, Event.SEVERITY_INFORMATION, new Date(),
				objectIdentifier, null);
	}

	/**
	 * Reorders the arguments into the varargs form, passing the single message as the only
	 * element.
	 */
	public void sendTrap(String message, String ip, int severity, Date date,
			String objectIdentifier, Map<String, Object> actionParameters)
	{
		sendTrap(ip, severity, date, actionParameters, objectIdentifier,
				message);
	}

	/**
	 * Every sendTrap overload ends here; it passes a fixed 0 and the source label "ActiveMonitor"
	 * along with the caller's values.
	 */
	public void sendTrap(String ip, int severity, Date date,
			Map<String, Object> actionParameters, String objectIdentifier,
			String... messages)
	{
		EventManager.getInstance().sendTrap(ip, severity, 0,
				"ActiveMonitor",
				objectIdentifier, actionParameters, messages);
	}

	/**
	 * Resolves scheduler objects for one monitor's thresholds with the same lookup event as
	 * attachSchedulers, and the same exception wrapping.
	 */
	public void attachSchedulerToThreshold(ActiveMonitor monitor)
			throws UnavailableDataException
	{
		List<Long> notificationIds = getNotificationIds(monitor);
		if (notificationIds == null || notificationIds.isEmpty())
			return;
		GetSchedulerNotificationListEvent ev = new GetSchedulerNotificationListEvent(
				notificationIds);
		try
		{
			EventManager.getInstance().sendServerEvent(ev);
			List<NotificationScheduler> notificationSchedulerList = ev
					.getNotificationSchedulerList();
			attachSchedulerToMonitor(monitor, notificationSchedulerList);
		} catch (Exception e)
		{
			LOG.error("Unable to attach the notifications to the thresholds", e);
			if (e instanceof UnavailableDataException)
				throw (UnavailableDataException) e;
			else
				throw new UnavailableDataException(e);
		}
	}
	private void attachSourceName(List<ArenaAlert> alerts)
	{
		for (ArenaAlert alert : alerts)
		{
			String name = null;
			try
			{
				name = DeviceDAO.getInstance().getDeviceNameByIp(alert.getSource());
			} catch (Exception e){
				LOG.error("Cannot query the device name by IP.");
			}
			if (name == null) name = "";
			if (!name.equals(""))
			{
				alert.setSource(new StringBuilder(String.valueOf(alert.getSource())).append(" (").append(name).append(")").toString());
			}
		}
	}
}
