/*
 * Answers synchronous active-monitor queries by matching the event id against each supported event
 * class name, casting the event, filling its result from a singleton view manager or a DAO, and
 * returning the same event object. Branches differ in whether they return at once or fall through
 * to the shared return at the end. An id that matches no branch comes back unchanged with no
 * result and no exception. Any Exception raised inside the dispatch is logged and attached to the
 * event instead of being thrown, so callers have to check the returned event for an attached
 * exception.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.manager.IServerManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.db.model.DataSourceResult;
import ae.galdetor.arena.networkManager.common.activeMonitor.managers.IAMManager;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.ActiveMonitorModel;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.ActiveMonitorModelAdaptee;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.EActiveMonitorDataLevel;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetActiveMonitorEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetActiveMonitorSystemOverview;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetActiveMonitorsTypeEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetAllMonitorsAssignedEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetDeviceAvailabilityEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetDeviceInfoEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetDeviceRMONEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetDeviceResourceEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetMonitorDataEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetSystemMonitorValuesEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetSystemMonitorsResultEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetThresholdDescriptionOfMonitorEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceRMONDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceResourceDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.DeviceResource;
import ae.galdetor.arena.networkManager.db.model.Threshold;
import ae.galdetor.arena.networkManager.server.activeMonitor.datahandler.AMDashboardServerManager;
import ae.galdetor.arena.networkManager.server.activeMonitor.datahandler.AMDeviceViewManager;
import ae.galdetor.arena.networkManager.server.activeMonitor.datahandler.AMInterfaceViewServerManager;
import ae.galdetor.arena.networkManager.server.activeMonitor.datahandler.AMMonitorServerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;

public class ActiveMonitorEventHandlerManager extends ServerManager implements IAMManager, IServerManager {

	private static final Log LOG = ActiveMonitorLog.LOG;

	/**
	 * Returns null, not an empty list, when the provider has no monitor types. Otherwise it
	 * returns one adapted entry per model, in the provider's order.
	 */
	public List<ActiveMonitorModelAdaptee> getActiveMonitorTypes() {
		List<ActiveMonitorModel> allMonitorTypes = ActiveMonitorExtensionProvider
				.getAllMonitorTypes();
		if (allMonitorTypes == null || allMonitorTypes.isEmpty())
			return null;
		List<ActiveMonitorModelAdaptee> result = new ArrayList<ActiveMonitorModelAdaptee>();
		for (ActiveMonitorModel activeMonitorModel : allMonitorTypes) {
			result.add((ActiveMonitorModelAdaptee)activeMonitorModel
					.getAdapter(ActiveMonitorModelAdaptee.class));
		}
		return result;
	}

	/**
	 * Each branch compares names with equals on the class name, so a null id matches none of them
	 * and the event is returned untouched.
	 */
	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {

		try {
			if (GetActiveMonitorsTypeEvent.class.getName().equals(e.getId())) {
				GetActiveMonitorsTypeEvent ev = (GetActiveMonitorsTypeEvent) e;
				ev.setMonitorTypes(getActiveMonitorTypes());
				return ev;
			} else if (GetAllMonitorsAssignedEvent.class.getName().equals(
					e.getId())) {
				GetAllMonitorsAssignedEvent gamEvnt = (GetAllMonitorsAssignedEvent) e;
				EActiveMonitorDataLevel fetchDataLevel = gamEvnt
						.getFetchDataLevel();
				// Switching on a null data level throws a NullPointerException, which the outer
				// catch attaches to the event.
				switch (fetchDataLevel) {
				// Interface-level requests narrow the lookup to one interface index on the device.
				case INTERFACE_LEVEL:
					gamEvnt.setAssignedMonitors(AMInterfaceViewServerManager
							.getInstance().getAllMonitorsAssigned(
									gamEvnt.getIpAddress(), gamEvnt.getIfIndex(),gamEvnt.getInterval()));
					return gamEvnt;
				case OTHER:
					gamEvnt.setAssignedMonitors(AMDeviceViewManager
							.getInstance().getAllMonitorsAssigned(
									gamEvnt.getIpAddress(),gamEvnt.getInterval()));
					return gamEvnt;
				// Any other level returns the event with its assigned monitors left unset.
				default:
					return gamEvnt;
				}
			} else if (GetDeviceInfoEvent.class.getName().equals(e.getId())) {
				GetDeviceInfoEvent devEvent = (GetDeviceInfoEvent) e;
				devEvent.setDeviceInfo(AMDeviceViewManager.getInstance()
						.getDeviceInfo(devEvent.getLinkToDeviceID()));
				return devEvent;
			} else if (GetDeviceAvailabilityEvent.class.getName().equals(
					e.getId())) {
				GetDeviceAvailabilityEvent avaEvent = (GetDeviceAvailabilityEvent) e;
				String ip = avaEvent.getIp();
				// A null ip means no single device was asked for, so availability is computed
				// dashboard-wide over the same interval.
				if (ip != null) {
					avaEvent.setAvailability(AMDeviceViewManager.getInstance()
							.getDeviceAvailability(ip, avaEvent.getInterval()));
					return avaEvent;
				} else {
					avaEvent.setAvailability(AMDashboardServerManager
							.getInstance().getAvailability(
									avaEvent.getInterval()));
					return avaEvent;
				}
			} else if (GetMonitorDataEvent.class.getName().equals(e.getId())) {
				GetMonitorDataEvent mdEvnt = (GetMonitorDataEvent) e;
				EActiveMonitorDataLevel fetchDataLevel = mdEvnt
						.getFetchDataLevel();
				switch (fetchDataLevel) {
				case INTERFACE_LEVEL:
					// A failed Assert throws a runtime exception, which the outer catch logs and
					// attaches, so the interface manager is never called without an index.
					Assert.isNotNull(
							mdEvnt.getIfIndex(),
							"The interface shoudn't be null, since the fetch request is interface based level");
					mdEvnt.setMonitorData(AMInterfaceViewServerManager
							.getInstance().getMonitorData(
									mdEvnt.getIpAddress(),
									mdEvnt.getIfIndex().toString(),
									mdEvnt.getMonitorTypeId(),
									mdEvnt.getLinkToTheMonitorID(),
									mdEvnt.getStartDate(), mdEvnt.getEndDate()));
					return mdEvnt;

				case OTHER:
					mdEvnt.setMonitorData(AMDeviceViewManager.getInstance()
							.getMonitorData(mdEvnt.getIpAddress(),
									mdEvnt.getMonitorTypeId(),
									mdEvnt.getLinkToTheMonitorID(),
									mdEvnt.getStartDate(), mdEvnt.getEndDate()));
					return mdEvnt;
				// The default case leaves the monitor data unset and reaches the shared return at
				// the end.
				default:
					break;
				}
			} else if (GetThresholdDescriptionOfMonitorEvent.class.getName()
					.equals(e.getId())) {
				GetThresholdDescriptionOfMonitorEvent gtdomEvnt = (GetThresholdDescriptionOfMonitorEvent) e;
				Map<Threshold.ThresholdSeverity, String> thresholdDescription = AMMonitorServerManager
						.getInstance().getThresholdDescription(
								gtdomEvnt.getMonitorId());
				gtdomEvnt.setThresholdDetails(thresholdDescription);
				return gtdomEvnt;
			} else if (GetActiveMonitorSystemOverview.class.getName().equals(
					e.getId())) {
				// This branch and the next three have no return of their own and reach the shared
				// return at the end.
				GetActiveMonitorSystemOverview ov = (GetActiveMonitorSystemOverview) e;
				ov.setResult(AMDashboardServerManager.getInstance()
						.getAllMonitorOverview());
			} else if (GetSystemMonitorsResultEvent.class.getName().equals(
					e.getId())) {
				GetSystemMonitorsResultEvent ev = (GetSystemMonitorsResultEvent) e;
				String dsName = ev.getDataSourceName();
				Assert.isNotNull(dsName,
						"Required Data source name shouldn't be null");
				// The interval and top-X count are passed through unchecked, so their meaning and
				// range are up to the dashboard manager.
				int interval = ev.getInterval();
				int topX = ev.getTopX();
				List<DataSourceResult> systemMonitorValues = AMDashboardServerManager
						.getInstance().getSystemMonitorValues(dsName, interval,
								topX);
				ev.setResult(systemMonitorValues);
			} else if (GetActiveMonitorEvent.class.getName().equals(e.getId())) {
				GetActiveMonitorEvent ev = (GetActiveMonitorEvent) e;
				// The id is checked before the lookup so a missing id is reported through the
				// event rather than handed to the manager.
				Assert.isNotNull(ev.getMonitorId(), "The monitor id shouldn't be null");
				ActiveMonitor monitorDetails = AMMonitorServerManager
						.getInstance().getMonitorDetails(ev.getMonitorId());
				ev.setResult(monitorDetails);
			} else if (GetSystemMonitorValuesEvent.class.getName().equals(
					e.getId())) {
				GetSystemMonitorValuesEvent ev = (GetSystemMonitorValuesEvent) e;
				// This inner try handles its own failures. UnavailableDataException is attached to
				// the event. Any other Throwable, including a failed Assert, is logged and attached
				// too, an Error wrapped in an Exception.
				try{
					String dsName = ev.getDataSourceName();
					String ip = ev.getIp();
					int interval = ev.getInterval();
					Assert.isNotNull(dsName,
							"Required Data source name shouldn't be null");
					Assert.isNotNull(ip, "IP address shouldn't be null");
					// The flag picks a single averaged value over the interval instead of the
					// series of values.
					if(ev.isAvgValue()){
						ev.setResult(AMDeviceViewManager
								.getInstance().getAVGSystemMonitorValue(ip,
										dsName, interval));
					}
					else{
						ev.setResult(AMDeviceViewManager.getInstance()
								.getSystemMonitorValues(ip, dsName, interval));
					}
				}catch(UnavailableDataException e1){
					// The data exception is attached without logging, unlike the Throwable case
					// below.
					e.setException(e1);
				}catch(Throwable th){
					LOG.error("Unable to get system monitor values from ["+ev.getIp()+"]",th);
					e.setException(th instanceof Exception ? (Exception) th : new Exception(th));
				}
			} else if (GetDeviceResourceEvent.class.getName().equals(e.getId())) {
				GetDeviceResourceEvent ev = (GetDeviceResourceEvent) e;
				// For the latest record, the single DAO result is wrapped in a one-element list so
				// the event gets a list in both cases.
				if (ev.getLatest()) {
					List<DeviceResource> list = new ArrayList<DeviceResource>(1);
					list.add(DeviceResourceDAO.getInstance().getLatestRecordByDeviceId(ev.getDeviceId()));
					ev.setResult(list);
				} else 
					ev.setResult(DeviceResourceDAO.getInstance().getRecordByDeviceIdAndDate(ev.getDeviceId(), ev.getStartDate(), ev.getEndDate()));
			}
			else if (GetDeviceRMONEvent.class.getName().equals(e.getId())) {
				GetDeviceRMONEvent ev = (GetDeviceRMONEvent) e;
				// Unlike the resource branch, the latest RMON record is passed to the event as the
				// DAO returns it, without a list around it.
				if (ev.getLatest())
					ev.setResult(DeviceRMONDAO.getInstance().getLatestRecordByDeviceId(ev.getDeviceId()));
				else
					ev.setResult(DeviceRMONDAO.getInstance().getRecordByDeviceIdAndDate(ev.getDeviceId(), ev.getStartDate(), ev.getEndDate()));
			}
		} catch (Exception e1) {
			LOG.error("Unable to process the event [" + e.getId()+"]", e1);
			e.setException(e1);
		}
		// The caller always gets back the event it passed in, with its result or exception set.
		return e;
	}
}
