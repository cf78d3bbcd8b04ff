/*
 * Runs as an Eclipse Job that gathers dashboard figures and republishes them. Each run collects
 * device type counts, device status counts, access point status counts, alert counts by severity,
 * the top CPU and memory users, and the top access point radio, client and traffic records. Every
 * figure set goes out as its own PublishDashboardInfoEvent, tagged with a DashboardEnum value and
 * sent asynchronously through EventManager. Count maps are padded with zero entries for the
 * expected keys so each category is present, and keys that contain spaces are renamed with
 * underscores. After the last step the job schedules itself again.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.event.dashboard.GetAllDeviceStatusCountEvent;
import ae.galdetor.arena.common.event.dashboard.GetAllDeviceTypeCountEvent;
import ae.galdetor.arena.configurationManager.db.model.DataSourceResult;
import ae.galdetor.arena.db.dao.ArenaAlertDAO;
import ae.galdetor.arena.db.model.ArenaAlertSeverityLevel;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.PublishDashboardInfoEvent;
import ae.galdetor.arena.networkManager.common.util.DashboardEnum;
import ae.galdetor.arena.networkManager.common.util.DeviceResource;
import ae.galdetor.arena.networkManager.db.dao.ApClientDAO;
import ae.galdetor.arena.networkManager.db.dao.ApResourceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.ApClient;
import ae.galdetor.arena.networkManager.db.model.ApResource;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.networkManager.server.activeMonitor.datahandler.AMDashboardServerManager;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class DashboardMonitorJob extends Job {

	private static Log log = ActiveMonitorLog.LOG;

	/**
	 * Delay in milliseconds passed to schedule at the end of each run, so runs begin 15 seconds
	 * after the previous one finishes.
	 */
	private Long interval = 15000L;
	/**
	 * Starts false and is read and written only through shouldSchedule and setShouldSchedule.
	 */
	private boolean shouldSchedule;

	public DashboardMonitorJob(final String name) {

		super(name);
		// Priority 30 is the value of Job.LONG in the Eclipse jobs API.
		this.setPriority(30);
		shouldSchedule = false;
	}

	@Override
	protected IStatus run(final IProgressMonitor monitor) {
		log.info("Start to get monitor data");
		this.retrieveDeviceTypeDataFromServer();
		this.retrieveDeviceStatusDataFromServer();
		this.retrieveApStatusDataFromServer();
		this.retrieveEventCountDataFromServer();
		this.retrieveTopCpuDataFromServer();
		this.retrieveTopMemoryDataFromServer();
		this.retrieveApRadioDataFromServer();
		this.retrieveApClientDataFromServer();
		this.retrieveApPerformanceDataFromServer();
		// Rescheduling is the last step, so the next run is queued only when every step before it
		// returns normally.
		this.schedule(interval);
		return Status.OK_STATUS;
	}

	public boolean shouldSchedule() {
		return shouldSchedule;
	}

	public void setShouldSchedule(final boolean shouldSchedule) {
		this.shouldSchedule = shouldSchedule;
	}

	/**
	 * Asks the server for device counts per type by a synchronous server event; a failed request
	 * is logged and the empty default map is published padded with zeros.
	 */
	private void retrieveDeviceTypeDataFromServer() {
		final GetAllDeviceTypeCountEvent event = new GetAllDeviceTypeCountEvent();
		Map<String, Number> values = new HashMap<String, Number>();
		try {
			EventManager.getInstance().sendServerEvent(event);
			if (event.getException() != null) {
				throw event.getException();
			} else {
				values = event.getTypes();
			}
		} catch (final Exception e) {
			log.error(e);
		}

		// Missing types get an explicit 0 so the published map always holds each of the seven
		// keys.
		if (values.get("Switch") == null) {
			values.put("Switch", 0);
		}
		// Keys with spaces are moved to underscore names: a count map of {"Access Point": 4}
		// becomes {"Access_Point": 4}, and a missing entry becomes {"Access_Point": 0}.
		if (values.get("Access Point") == null) {
			values.put("Access_Point", 0);
		} else {
			values.put("Access_Point", values.get("Access Point"));
			values.remove("Access Point");
		}
		if (values.get("Access Controller") == null) {
			values.put("Access_Controller", 0);
		} else {
			values.put("Access_Controller", values.get("Access Controller"));
			values.remove("Access Controller");
		}
		if (values.get("Computer") == null) {
			values.put("Computer", 0);
		}
		if (values.get("Unmanaged") == null) {
			values.put("Unmanaged", 0);
		}
		if (values.get("Linux") == null) {
			values.put("Linux", 0);
		}
		if (values.get("Router") == null) {
			values.put("Router", 0);
		}
		try {

			final PublishDashboardInfoEvent e = new PublishDashboardInfoEvent();
			e.setDeviceTypeData(values);
			e.setType(DashboardEnum.DeviceType);
			EventManager.getInstance().sendAsynchronousEvent(e);
		} catch (final Exception e) {
			log.error(e);
		}
	}

	/**
	 * Works like the device type step but for the "Good", "Warning" and "Unreachable" status
	 * counts, which keep their names.
	 */
	private void retrieveDeviceStatusDataFromServer() {
		final GetAllDeviceStatusCountEvent event = new GetAllDeviceStatusCountEvent();
		Map<String, Number> values = new HashMap<String, Number>();
		try {
			EventManager.getInstance().sendServerEvent(event);
			if (event.getException() != null) {
				throw event.getException();
			} else {
				values = event.getStatuses();
			}
		} catch (final Exception e) {
			log.error(e);
		}

		if (values.get("Good") == null) {
			values.put("Good", 0);

		}
		if (values.get("Warning") == null) {
			values.put("Warning", 0);

		}
		if (values.get("Unreachable") == null) {
			values.put("Unreachable", 0);

		}
		try {
			final PublishDashboardInfoEvent e = new PublishDashboardInfoEvent();
			e.setDeviceStatusData(values);
			e.setType(DashboardEnum.DeviceStatus);
			EventManager.getInstance().sendAsynchronousEvent(e);
		} catch (final Exception e) {
			log.error(e);
		}
	}

	private void retrieveApStatusDataFromServer() {
		// Counts come straight from DeviceDAO instead of a server event, and the call sits outside
		// any try; "Connection Failed" is renamed to "Connection_Failed" in the same way as the
		// device type keys.
		final Map<String, Number> status = DeviceDAO.getInstance().getApStatusCount(null);
		if (status.get("Managed") == null) {
			status.put("Managed", 0);
		}
		if (status.get("Connection Failed") == null) {
			status.put("Connection_Failed", 0);
		} else {
			status.put("Connection_Failed", status.get("Connection Failed"));
			status.remove("Connection Failed");
		}
		try {
			final PublishDashboardInfoEvent e = new PublishDashboardInfoEvent();
			e.setApStatusData(status);
			e.setType(DashboardEnum.ApStatus);
			EventManager.getInstance().sendAsynchronousEvent(e);
		} catch (final Exception e) {
			log.error(e);
		}
	}

	private void retrieveEventCountDataFromServer() {
		final Map<String, Number> values = new HashMap<String, Number>();
		// Severity enum keys are turned into their textual names so the published map uses plain
		// string keys, and then any of the seven levels still missing is set to 0.
		final Map<ArenaAlertSeverityLevel, Integer> result = ArenaAlertDAO.getInstance().getAlertCountBySeverity();
		final Iterator<ArenaAlertSeverityLevel> keyItr = result.keySet().iterator();
		while (keyItr.hasNext()) {
			final ArenaAlertSeverityLevel key = keyItr.next();
			values.put(key.getTextualRepresentation(), result.get(key));
		}

		if (values.get("Emergency") == null)
			values.put("Emergency", 0);
		if (values.get("Alert") == null)
			values.put("Alert", 0);
		if (values.get("Critical") == null)
			values.put("Critical", 0);
		if (values.get("Error") == null)
			values.put("Error", 0);
		if (values.get("Warning") == null)
			values.put("Warning", 0);
		if (values.get("Notice") == null)
			values.put("Notice", 0);
		if (values.get("Information") == null)
			values.put("Information", 0);

		try {
			final PublishDashboardInfoEvent e = new PublishDashboardInfoEvent();
			e.setEventCountData(values);
			e.setType(DashboardEnum.EventCount);
			EventManager.getInstance().sendAsynchronousEvent(e);
		} catch (final Exception e) {
			log.error(e);
		}

	}

	/**
	 * Requests the ten highest "cpuUtilization" values with an interval of -1 and wraps each in a
	 * DeviceResource.
	 */
	private void retrieveTopCpuDataFromServer() {
		List<DataSourceResult> tempResult = null;
		List<DeviceResource> result = null;
		try {
			tempResult = AMDashboardServerManager.getInstance().getSystemMonitorValues("cpuUtilization",
					-1, 10);
			result = new ArrayList<DeviceResource>(tempResult.size());
			for (final DataSourceResult tempData : tempResult) {
				final DeviceResource newSource = new DeviceResource(tempData);
				// The device is looked up by the result's IP; when one is found its name is put on
				// the resource, and otherwise the resource is still added without a name.
				final IDevice aDevice = DeviceDAO.getInstance().getDeviceByIpWithoutRelations(tempData.getIp());
				if (aDevice != null) {
					final Device device = (Device) aDevice;
					newSource.setName(device.getName());
				}
				result.add(newSource);

			}

		}
		catch (final Exception e) {
			// When the lookup throws, result stays null, or holds the entries built so far, and
			// that value is still published below.
			log.error(e);
		}
		try {
			final PublishDashboardInfoEvent e = new PublishDashboardInfoEvent();
			e.setTopCpuData(result);
			e.setType(DashboardEnum.TopCPU);
			EventManager.getInstance().sendAsynchronousEvent(e);
		} catch (final Exception e) {
			log.error(e);
		}
	}

	/**
	 * Mirrors the top CPU step for the "memoryUtil" data source, again with interval -1 and a
	 * limit of 10.
	 */
	private void retrieveTopMemoryDataFromServer() {

		List<DataSourceResult> tempResult = null;
		List<DeviceResource> result = null;
		try {
			tempResult = AMDashboardServerManager.getInstance().getSystemMonitorValues(
					"memoryUtil", -1, 10);
			result = new ArrayList<DeviceResource>(10);
			for (final DataSourceResult tempData : tempResult) {
				final DeviceResource newSource = new DeviceResource(tempData);
				final IDevice aDevice = DeviceDAO.getInstance().getDeviceByIpWithoutRelations(tempData.getIp());
				if (aDevice != null) {
					final Device device = (Device) aDevice;
					newSource.setName(device.getName());
				}
				result.add(newSource);
			}

		}
		catch (final Exception e) {
			log.error(e);
		}
		try {
			final PublishDashboardInfoEvent e = new PublishDashboardInfoEvent();
			e.setTopMemoryData(result);
			e.setType(DashboardEnum.TopMemory);
			EventManager.getInstance().sendAsynchronousEvent(e);
		} catch (final Exception e) {
			log.error(e);
		}

	}

	private void retrieveApRadioDataFromServer() {
		// Publishes the top five radio records from ApResourceDAO, passing null as the first
		// argument.
		final List<ApResource> channels = ApResourceDAO.getInstance().getTopRadioRecord(null, 5);
		try {
			final PublishDashboardInfoEvent e = new PublishDashboardInfoEvent();
			e.setApRadioData(channels);
			e.setType(DashboardEnum.ApRadio);
			EventManager.getInstance().sendAsynchronousEvent(e);
		} catch (final Exception e) {
			log.error(e);
		}

	}

	private void retrieveApClientDataFromServer() {
		// Publishes the top ten client records, passing null and false as the first two arguments.
		final List<ApClient> clients = ApClientDAO.getInstance().getTopRecord(null, false, 10);
		try {
			final PublishDashboardInfoEvent e = new PublishDashboardInfoEvent();
			e.setApClientData(clients);
			e.setType(DashboardEnum.ApClient);
			EventManager.getInstance().sendAsynchronousEvent(e);
		} catch (final Exception e) {
			log.error(e);
		}
	}

	private void retrieveApPerformanceDataFromServer() {
		// Publishes the top five traffic records from ApResourceDAO; like the radio and client
		// steps, the DAO call is outside the try, so only publishing failures are caught and
		// logged.
		final List<ApResource> performances = ApResourceDAO.getInstance().getTopTrafficRecord(null, 5);
		try {
			final PublishDashboardInfoEvent e = new PublishDashboardInfoEvent();
			e.setApPerformanceData(performances);
			e.setType(DashboardEnum.ApPerformance);
			EventManager.getInstance().sendAsynchronousEvent(e);
		} catch (final Exception e) {
			log.error(e);
		}
	}

}
