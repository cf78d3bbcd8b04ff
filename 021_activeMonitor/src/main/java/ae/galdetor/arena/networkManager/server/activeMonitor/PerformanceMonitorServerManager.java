/*
 * Answers synchronous performance-monitor requests by matching the event id against known event
 * class names, casting the event to that type, calling the matching DAO or handler, and writing
 * the result back into the same event object, which is then returned. Group lookups go through the
 * two helper methods, which turn any lookup failure into an empty list. Exceptions inside a branch
 * are logged and attached to the event with setException rather than thrown, so callers must check
 * the returned event for an exception. An id that matches no branch leaves the event unchanged.
 * The upload-history path is the only one that can return null instead of the event.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.db.dao.ArenaAlertDAO;
import ae.galdetor.arena.networkManager.common.ConfigPaginationActionEnum;
import ae.galdetor.arena.networkManager.common.event.pagination.GetConfigInfoWithActionPaginationEvent;
import ae.galdetor.arena.networkManager.common.event.pagination.GetThresholdsPaginationEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.AccessPerformanceDetailsEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.AddNewPerformanceMonitorGroupEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.DeletePerformanceMonitorDevicesEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetACRougeEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetACStatusEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetAPResourceEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetAllPerformanceMonitorGroupEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetApModelEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetApPerformanceEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetApStatusEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetChannelClientEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetClientAmountEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetClientAuthTypeEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetClientLinkTypeEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetClientRadioTypeEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetClientSSIDCountEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetClientSSIDNameEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetClientUsageEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetMonitorGroupByNameEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetOfflineAPEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetSummaryEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetTopApCpuEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetTopApMemoryEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetTopApUsageEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetTopDevicesEventsEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.ModifyPerformanceMonitorGroupEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.QueryACByAPMac;
import ae.galdetor.arena.networkManager.db.dao.AcDAO;
import ae.galdetor.arena.networkManager.db.dao.AcGlobalThresholdDAO;
import ae.galdetor.arena.networkManager.db.dao.ApClientDAO;
import ae.galdetor.arena.networkManager.db.dao.ApPerformanceDAO;
import ae.galdetor.arena.networkManager.db.dao.ApRadioDAO;
import ae.galdetor.arena.networkManager.db.dao.ApResourceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.PerformanceMonitorGroupDAO;
import ae.galdetor.arena.networkManager.db.dao.SSIDCountDAO;
import ae.galdetor.arena.networkManager.db.model.AcGlobalThreshold;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.networkManager.db.model.PerformanceMonitorGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

public class PerformanceMonitorServerManager extends ServerManager implements
		IServerManager {
	/**
	 * Log instance.
	 */
	public static final Log LOG = ActiveMonitorLog.LOG;

	/**
	 * Singleton instance
	 */
	private static PerformanceMonitorServerManager instance;

	/**
	 * Constructor.
	 */
	public PerformanceMonitorServerManager() {
		// Each construction overwrites the shared static field, so getInstance returns the most
		// recently built manager, and returns null before any is built.
		instance = this;
	}

	/**
	 * Get singleton instance.
	 */
	public static final PerformanceMonitorServerManager getInstance() {
		return instance;
	}

	/**
	 * Returns all performance monitor groups, or an empty list if the lookup fails.
	 */
	public List<PerformanceMonitorGroup> getAllPerformanceMonitorGroups() {
		// Throwable is caught, so errors as well as exceptions yield the empty list, and a caller
		// cannot tell a failed lookup from a lookup that found no groups.
		try {
			return PerformanceMonitorGroupDAO.getInstance().findAll();
		} catch (Throwable e) {
			LOG.error("Unable to get all groups from DB", e);
		}
		return new ArrayList<PerformanceMonitorGroup>();
	}

	/**
	 * Returns the performance monitor groups with the given name, or an empty
	 * list if the lookup fails.
	 */
	public List<PerformanceMonitorGroup> getPerformanceMonitorGroupsByName(
			String groupName) {
		// The name is passed to the DAO as given. A failure is handled as in
		// getAllPerformanceMonitorGroups, ending in a fresh empty list.
		try {
			List<PerformanceMonitorGroup> monitorGroups = PerformanceMonitorGroupDAO
					.getInstance().getPerformanceMonitorGroupsByName(groupName);
			return monitorGroups;
		} catch (Throwable e) {
			LOG.error("Unable to get groups from DB", e);
		}
		return new ArrayList<PerformanceMonitorGroup>();
	}

	/**
	 * @see IServerManager.handleSynchronousEvent
	 */
	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		// The id is read outside the try, so a failure here propagates to the caller instead of
		// being attached to the event.
		String eventID = event.getId();
		try {
			// The first branches compare against literal fully qualified class names and later
			// ones use Class.getName(). Both forms match the same id string, so a renamed event
			// class breaks only the literal branches.
			if (eventID
					.equals("ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetAllPerformanceMonitorGroupEvent")) {
				if (LOG.isTraceEnabled()) {
					LOG.trace("PerformanceMonitorServerManager::GetAllPerformanceMonitorGroupEvent has reached..");
				}
				GetAllPerformanceMonitorGroupEvent ev = (GetAllPerformanceMonitorGroupEvent) (Object) event;
				ev.setPerformanceMonitorGroups(getAllPerformanceMonitorGroups());
			} else if (eventID
					.equals("ae.galdetor.arena.networkManager.common.event.performanceMonitor.AddNewPerformanceMonitorGroupEvent")) {
				AddNewPerformanceMonitorGroupEvent ev = (AddNewPerformanceMonitorGroupEvent) (Object) event;
				List<PerformanceMonitorGroup> groups = ev
						.getPerformanceMonitorGroups();
				// ptr follows the position of the enhanced for loop, so groups.get(ptr) is the
				// same element as group. Each group in the event's list takes the id returned by
				// its own save call. If a save throws partway through, earlier groups stay saved
				// and the outer catch attaches the exception.
				int ptr = 0;
				for (PerformanceMonitorGroup group : groups) {
					groups.get(ptr).setId(
							PerformanceMonitorGroupDAO.getInstance()
									.save(group));
					ptr++;
				}
			} else if (eventID
					.equals("ae.galdetor.arena.networkManager.common.event.performanceMonitor.ModifyPerformanceMonitorGroupEvent")) {
				ModifyPerformanceMonitorGroupEvent ev = (ModifyPerformanceMonitorGroupEvent) (Object) event;
				List<PerformanceMonitorGroup> groups = ev
						.getPerformanceMonitorGroups();
				Map<PerformanceMonitorGroup, String> dbOperation = ev
						.getDbOperation();
				// The warning is only logged and processing continues with the operation map. A
				// null group list then throws at the inner loop once the map has an entry, and the
				// outer catch attaches that exception.
				if (ev.getPerformanceMonitorGroups() == null
						|| ev.getPerformanceMonitorGroups().isEmpty()) {
					LOG.warn("ModifyPerformanceMonitorGroupEvent has sent to the server without any monitor assigned to delete...");
				}
				// The map pairs each group with an action code. "A" saves it and adopts the new
				// id, "U" updates it, and "D" deletes it. Any other code skips the database but
				// still runs the id copy below. A null code throws at action.equals.
				Set<PerformanceMonitorGroup> keySet = dbOperation.keySet();
				Iterator<PerformanceMonitorGroup> it = keySet.iterator();
				while (it.hasNext()) {
					PerformanceMonitorGroup key = it.next();
					String action = dbOperation.get(key);
					if (action.equals("A")) {
						key.setId(PerformanceMonitorGroupDAO.getInstance()
								.save(key));
					} else if (action.equals("U")) {
						PerformanceMonitorGroupDAO.getInstance().update(key);
					} else if (action.equals("D")) {
						PerformanceMonitorGroupDAO.getInstance().delete(key);
					}
					// After the database step, the key's id is copied into the first listed group
					// whose device id equals the key's device id, matching by device rather than
					// by object. For example, a key for device 7 saved with new id 42 gives id 42
					// to the first group in the list for device 7.
					int ptr = 0;
					for (PerformanceMonitorGroup group : groups) {
						if (group.getDevice().getId() == key.getDevice()
								.getId()) {
							groups.get(ptr).setId(key.getId());
							break;
						}
						ptr++;
					}
				}
			} else if (eventID
					.equals("ae.galdetor.arena.networkManager.common.event.performanceMonitor.DeletePerformanceMonitorDevicesEvent")) {
				DeletePerformanceMonitorDevicesEvent ev = (DeletePerformanceMonitorDevicesEvent) (Object) event;
				List<PerformanceMonitorGroup> deletingItems = ev
						.getPerformanceMonitorGroups();
				// A null or empty list only logs a warning, and nothing is changed.
				if (deletingItems != null && !deletingItems.isEmpty()) {
					// With a non-zero sibling count the rows are deleted. With a count of zero
					// each row is kept but detached from its device, by nulling the device and
					// then updating.
					if (ev.getSiblingCount() != 0) {
						for (PerformanceMonitorGroup item : deletingItems) {
							PerformanceMonitorGroupDAO.getInstance().delete(
									item);
						}
					} else {
						for (PerformanceMonitorGroup item : deletingItems) {
							item.setDevice(null);
							PerformanceMonitorGroupDAO.getInstance().update(
									item);
						}
					}
				} else {
					LOG.warn("DeletePerformanceMonitorDevicesEvent has sent to the server without any devices assigned!!");
				}
			} else if (eventID
					.equals("ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetMonitorGroupByNameEvent")) {
				if (LOG.isTraceEnabled()) {
					LOG.trace("PerformanceMonitorServerManager::GetPerformanceMonitorGroupByNameEvent has reached..");
				}
				GetMonitorGroupByNameEvent ev = (GetMonitorGroupByNameEvent) (Object) event;
				ev.setPerformanceMonitorGroups(getPerformanceMonitorGroupsByName(ev
						.getGroupName()));
			} else if (eventID
					.equals("ae.galdetor.arena.networkManager.common.event.performanceMonitor.AccessPerformanceDetailsEvent")) {
				if (LOG.isTraceEnabled()) {
					LOG.trace("PerformanceMonitorServerManager::AccessPerformanceDetailsEvent has reached..");
				}
				AccessPerformanceDetailsEvent ev = (AccessPerformanceDetailsEvent) (Object) event;
				// A new handler is built for each request and receives the action, parameter,
				// latest flag, date range and paging values. Its return value goes straight into
				// the event.
				ev.setResult(new AccessPerformanceDetailsEventHandler()
						.handleEvent(ev.getAction(), ev.getParameter(), ev.isLatest(),
								ev.getsDate(), ev.geteDate(),ev.getPageNumber(),ev.getPageSize()));
			} else if (eventID.equals(GetApModelEvent.class.getName())) {
				GetApModelEvent ev = (GetApModelEvent) (Object) event;
				ev.setModel(DeviceDAO.getInstance().getApModelCount(
						ev.getAcMac()));
			} else if (eventID.equals(GetApStatusEvent.class.getName())) {
				GetApStatusEvent ev = (GetApStatusEvent) (Object) event;
				ev.setStatus(DeviceDAO.getInstance().getApStatusCount(
						ev.getAcMac()));
			} else if (eventID.equals(GetOfflineAPEvent.class.getName())) {
				GetOfflineAPEvent ev = (GetOfflineAPEvent) (Object) event;
				ev.setDevList(DeviceDAO.getInstance().getOfflineAP());
			} else if (eventID.equals(GetChannelClientEvent.class.getName())) {
				GetChannelClientEvent ev = (GetChannelClientEvent) (Object) event;
				ev.setRadioList(ApRadioDAO.getInstance().getTopRecord(
						ev.getAcMac(), ev.getResultLimit()));
			} else if (eventID.equals(GetClientUsageEvent.class.getName())) {
				GetClientUsageEvent ev = (GetClientUsageEvent) (Object) event;
				// Failures in this branch are logged and attached to the event; the client list
				// stays unset.
				try {
					if (!StringUtil.isEmpty(ev.getMac())) {
						Device dev = DeviceDAO.getInstance().getDeviceByMac(
								ev.getMac());
						// Only a device of type "Access Controller" sets the flag to true; every
						// other type passes false. An unknown MAC makes dev null, and the
						// resulting exception is caught below and attached to the event.
						if (Device.ACCESS_CONTROLLER.equals(dev.getType())) {
							ev.setClientList(ApClientDAO.getInstance()
									.getTopRecord(ev.getMac(), true,
											ev.getResultLimit()));
						} else {
							ev.setClientList(ApClientDAO.getInstance()
									.getTopRecord(ev.getMac(), false,
											ev.getResultLimit()));
						}
					} else {
						// A null or empty MAC passes null as the MAC and false as the flag, with
						// the same result limit.
						ev.setClientList(ApClientDAO.getInstance().getTopRecord(
								null, false, ev.getResultLimit()));
					}
				} catch (Exception e) {
					LOG.error("Cannot query client usage.", e);
					event.setException(e);
				}
			} else if (eventID.equals(GetApPerformanceEvent.class.getName())) {
				GetApPerformanceEvent ev = (GetApPerformanceEvent) (Object) event;
				ev.setPerformanceList(ApPerformanceDAO.getInstance()
						.getTopRecord(ev.getAcMac(), ev.getResultLimit()));
			} else if (eventID.equals(GetSummaryEvent.class.getName())) {
				GetSummaryEvent ev = (GetSummaryEvent) (Object) event;
				ev.setAcList(AcDAO.getInstance().getSummary(ev.getAcMac()));
			} else if (eventID.equals(QueryACByAPMac.class.getName())) {
				QueryACByAPMac ev = (QueryACByAPMac) (Object) event;
				// If the lookup yields null, reading the controller throws. The outer catch then
				// attaches the exception, and the device stays unset.
				Device ap = DeviceDAO.getInstance().getDeviceByMac(ev.getApMac());
				ev.setDevice(ap.getController());
			} else if (eventID.equals(GetACRougeEvent.class.getName())) {
				GetACRougeEvent ev = (GetACRougeEvent) (Object) event;
				ev.setAcList(AcDAO.getInstance().getTopRecord(
						ev.getAcMacList(), ev.getResultLimit()));
			} else if (eventID.equals(GetClientAmountEvent.class.getName())) {
				GetClientAmountEvent ev = (GetClientAmountEvent) (Object) event;
				ev.setResult(AcDAO.getInstance().getClientNumberIn24Hours());
			} else if (eventID.equals(GetClientLinkTypeEvent.class.getName())) {
				GetClientLinkTypeEvent ev = (GetClientLinkTypeEvent) (Object) event;
				ev.setResult(ApClientDAO.getInstance().getClientLinkTypeCount());
			} else if (eventID.equals(GetClientAuthTypeEvent.class.getName())) {
				GetClientAuthTypeEvent ev = (GetClientAuthTypeEvent) (Object) event;
				ev.setResult(ApClientDAO.getInstance().getClientAuthTypeCount());
			} else if (eventID.equals(GetClientRadioTypeEvent.class.getName())) {
				GetClientRadioTypeEvent ev = (GetClientRadioTypeEvent) (Object) event;
				ev.setResult(ApClientDAO.getInstance().getClientRadioCount());
			} else if (eventID.equals(GetACStatusEvent.class.getName())) {
				GetACStatusEvent ev = (GetACStatusEvent) (Object) event;
				ev.setStatus(DeviceDAO.getInstance().getACStatusCount());
			} else if (eventID.equals(GetTopApUsageEvent.class.getName())) {
				GetTopApUsageEvent ev = (GetTopApUsageEvent) (Object) event;
				ev.setResult(ApResourceDAO.getInstance().getTopAPUsage(
						ev.getTopN()));
			} else if (eventID.equals(GetTopApCpuEvent.class.getName())) {
				GetTopApCpuEvent ev = (GetTopApCpuEvent) (Object) event;
				ev.setResult(ApResourceDAO.getInstance()
						.getTopAPCpu(ev.getTopN()));
			} else if (eventID.equals(GetTopApMemoryEvent.class.getName())) {
				GetTopApMemoryEvent ev = (GetTopApMemoryEvent) (Object) event;
				ev.setResult(ApResourceDAO.getInstance().getTopAPMemory(
						ev.getTopN()));
			} else if (eventID.equals(GetTopDevicesEventsEvent.class.getName())) {
				GetTopDevicesEventsEvent ev = (GetTopDevicesEventsEvent) (Object) event;
				ev.setResult(ArenaAlertDAO.getInstance().getTopDevicesEvents(ev.getTopN()));
			} else if (eventID.equals(GetAPResourceEvent.class.getName())) {
				GetAPResourceEvent ev = (GetAPResourceEvent) (Object) event;
				// Only the exact, case-sensitive value "radio" selects radio records. Any other
				// value, including null, selects traffic records.
				if("radio".equals(ev.getArgurment())){
					ev.setResourceList(ApResourceDAO.getInstance().getTopRadioRecord(ev.getAcMac(), ev.getResultLimit()));
				}else{
					ev.setResourceList(ApResourceDAO.getInstance().getTopTrafficRecord(ev.getAcMac(), ev.getResultLimit()));
				}
			} else if (eventID.equals(GetConfigInfoWithActionPaginationEvent.class.getName())) {
				GetConfigInfoWithActionPaginationEvent ev = (GetConfigInfoWithActionPaginationEvent) (Object) event;
				// Upload history is read directly from the file history DAO, keyed by the device's
				// MAC address. Every other action is delegated to the pagination handler.
				if (ev.getAction() == ConfigPaginationActionEnum.GET_UPLOAD_HISTORY) {
					IDevice device = DeviceDAO.getInstance().getDeviceByIdWithoutRelations(ev.getDeviceId());
					if (device == null) {
						// The only path that returns null instead of the event, which also skips
						// the closing trace log.
						return null;
					}
					try {
						// The total is counted only when requested. It uses the same history type
						// and search filters as the page query, so the cached count matches the
						// rows being paged.
						if (ev.isQueryTotalCount()) {
							long count = CMFileHistoryDAO.getInstance().getFileHistoryCountByCondition(device.getMacaddress(), ev.getHistoryType(), ev.getSearchColumn(), ev.getSearchKeywords());
							ev.setTotalCountCache(count);
						}
						List<CMFileHistory> result = CMFileHistoryDAO.getInstance().getFileHistoryByPagination(device.getMacaddress(), ev.getHistoryType(), ev.getPage(), ev.getRowCount(), ev.getOrderColumnName(), ev.getOrderBy(), ev.getSearchColumn(), ev.getSearchKeywords());
						ev.setResult(result);
					} catch (Exception e) {
						// Logged with the exception, which is also attached to the event. The
						// result stays unset.
						LOG.error("Cannot query file history by pagination.", e);
						event.setException(e);
					}
				} else {
					// The handler is kept in a local so its counters can be read after handleEvent
					// fills them. These reads must come after that call. The total count is copied
					// only when requested, total events only for GET_EVENTS with a count request,
					// and subtotal events for every GET_EVENTS request.
					GetConfigInfoWithActionPaginationEventHandler hanlder = new GetConfigInfoWithActionPaginationEventHandler();
					ev.setResult(hanlder.handleEvent(ev.getAction(), ev.isQueryTotalCount(),
							ev.getStartDate(), ev.getEndDate(), ev.getDeviceId(), ev.getPage(), ev.getRowCount(),
							ev.getOrderColumnName(), ev.getOrderBy(), ev.getSearchColumn(), ev.getSearchKeywords()));
					if (ev.isQueryTotalCount()) {
						ev.setTotalCountCache(hanlder.getTotalCount());
						if (ev.getAction().equals(ConfigPaginationActionEnum.GET_EVENTS)) {
							ev.setTotalEvents(hanlder.getTotalEvents());
						}
					}
					if (ev.getAction().equals(ConfigPaginationActionEnum.GET_EVENTS)) {
						ev.setSubtotalEvents(hanlder.getSubtotalEvents());
					}
				}
			} else if (eventID.equals(GetThresholdsPaginationEvent.class.getName())) {
				// Thresholds are paged without a device filter. When requested, the total is
				// counted first with the same search filters as the page query.
				GetThresholdsPaginationEvent pageEvent = (GetThresholdsPaginationEvent) (Object) event;
				try {
					if (pageEvent.isQueryTotalCount()) {
						long count = AcGlobalThresholdDAO.getInstance().getAcGlobalThresholdCountByCondition(
								pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
						pageEvent.setTotalCountCache(count);
					}
					List<AcGlobalThreshold> result = AcGlobalThresholdDAO.getInstance().getAcGlobalThresholdByPagination(pageEvent.getPage(), 
							pageEvent.getRowCount(), pageEvent.getOrderColumnName(), pageEvent.getOrderBy(), pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
					pageEvent.setResult(result);
				} catch (Exception e) {
					LOG.error("Cannot query AC global threshold by pagination.", e);
					event.setException(e);
				}
				
			} else if (eventID.equals(GetClientSSIDCountEvent.class.getName())) {
				GetClientSSIDCountEvent ssidEvent = (GetClientSSIDCountEvent) (Object) event;
				// Failures here and in the next branch are logged and attached to the event. The
				// result stays unset.
				try {
					ssidEvent.setResult(SSIDCountDAO.getInstance().getRecordBySsidAndTime(ssidEvent.getMac(), ssidEvent.getSsid(), ssidEvent.getDate()));
				} catch (Exception e) {
					LOG.error("Cannot query client SSID count.", e);
					event.setException(e);
				}
			} else if (eventID.equals(GetClientSSIDNameEvent.class.getName())) {
				GetClientSSIDNameEvent ssidEvent = (GetClientSSIDNameEvent) (Object) event;
				try {
					ssidEvent.setResult(SSIDCountDAO.getInstance().querySSIDName());
				} catch (Exception e) {
					LOG.error("Cannot query client SSID name.", e);
					event.setException(e);
				}
			}
		} catch (Exception e) {
			// Any Exception not caught by a branch ends here: it is logged with the event id and
			// attached to the event, which is still returned normally. Errors are not caught and
			// propagate to the caller.
			LOG.error(
					new StringBuilder("Unable to server event [")
							.append(eventID).append("]").toString(), e);
			event.setException(e);
		}
		// Runs on every path except the null return for an unknown device.
		if (LOG.isTraceEnabled()) {
			LOG.trace(new StringBuilder("Done of prcessing event ").append(
					eventID).toString());
		}
		// The caller gets back the same instance it sent, now carrying the result or the
		// exception.
		return event;
	}

}
