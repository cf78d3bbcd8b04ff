/*
 * Serves the network map's server side: it answers map events from clients by reading and writing
 * device views, group views, devices and edges through DAO singletons, and forwards discovery and
 * map-refresh requests. Event ids are matched against event class names; synchronous events get
 * their result or caught exception written onto the same event object, which is then returned,
 * while asynchronous events return nothing. Group creation and deletion re-parent devices and
 * child groups inside synchronized methods that also hold the relevant DAO instance's monitor
 * during each batch of updates. Subnet device lookups can be filtered against configurations held
 * by other managers, comparing device MAC addresses with category names.
 */
package ae.galdetor.arena.networkManager.server.mapping;

import ae.galdetor.arena.anm.server.discovery.engine.auto.AutoDiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMCategory;
import ae.galdetor.arena.groupingManager.db.model.DGCategory;
import ae.galdetor.arena.networkManager.common.GetSubnetType;
import ae.galdetor.arena.networkManager.common.event.discovery.GetEntireNetworkOfGroupViewEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.TestEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.ChangeDeviceBackgroundColorEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetAllGroupViewsEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetDeviceTypeBySubnetEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetDeviceViewsBySubnetEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetDevicesBySubnetEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetEdgesBySubnetEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetSeedDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.LockDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.RefreshMapEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.ResetDeviceViewsBySubnetIdEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveDeviceViewByIdEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveDeviceViewEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveOrUpdateDeviceGroupViewEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveUserVisualGroupEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.UnlockDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.UpdateGroupViewEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.visualGroup.DeleteUserVisualGroupEvent;
import ae.galdetor.arena.networkManager.common.event.pagination.GetAddibleDeviceBySubnetPaginationEvent;
import ae.galdetor.arena.networkManager.common.event.pagination.GetDeviceBySubnetPaginationEvent;
import ae.galdetor.arena.networkManager.common.event.pagination.GetDeviceListPaginationEvent;
import ae.galdetor.arena.networkManager.db.dao.DGCategoryDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceGroupViewDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceViewDAO;
import ae.galdetor.arena.networkManager.db.dao.EdgeDAO;
import ae.galdetor.arena.networkManager.db.dao.HMDeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.PMCategoryDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupView;
import ae.galdetor.arena.networkManager.db.model.DeviceView;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.networkManager.db.model.HMDevice;
import ae.galdetor.arena.networkManager.db.model.INetworkElementView;
import ae.galdetor.arena.networkManager.db.model.PMCategory;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;

public class MappingServerManager extends ServerManager {

	/**
	 * Created lazily on the first getInstance call and reused by every later call.
	 */
	private static MappingServerManager instance;
	/**
	 * Shares the plugin's logger, so this manager's messages appear under the plugin's log
	 * category.
	 */
	private Log LOG = MappingServerPlugin.LOG;

	public static MappingServerManager getInstance() {
		if (instance == null) {
			instance = new MappingServerManager();
		}
		return instance;
	}

	@Override
	public void handleAsynchronousEvent(ArenaEvent e) {
		String eventID = e.getId();
		if (SaveOrUpdateDeviceGroupViewEvent.class.getName().equals(eventID)) {
			SaveOrUpdateDeviceGroupViewEvent event = (SaveOrUpdateDeviceGroupViewEvent) e;
			DeviceGroupView groupView = event.getGroupView();
			// Unlike the update branch below, this call is not wrapped here, so any exception it
			// throws leaves this method.
			DeviceGroupViewDAO.getInstance().saveOrUpdate(groupView);
		} else if (UpdateGroupViewEvent.class.getName().equals(eventID)) {
			UpdateGroupViewEvent ev = (UpdateGroupViewEvent) e;
			DeviceGroupView view = ev.getGroupView();
			updateDeviceGroupView(view);

		} else if (TestEvent.class.getName().equals(eventID)) {
			// Looks up four devices by fixed IP address, links the first three to the fourth and
			// saves and announces each new edge.
			createDummyLinks();
		}
	}

	/**
	 * Synchronized on the manager so the update cannot run alongside the group save or delete
	 * methods; failures are logged and not rethrown.
	 */
	private synchronized void updateDeviceGroupView(DeviceGroupView view) {

		try {
			DeviceGroupViewDAO.getInstance().update(view);
		}

		catch (Exception e) {
			LOG.error("Unable to update the device group " + view, e);
		}
	}

	/**
	 * Removes a user-defined visual group by moving its devices and child groups up to the group's
	 * parent and then deleting it; the event is returned carrying the updated parent and children
	 * so the client can redraw.
	 */
	private synchronized DeleteUserVisualGroupEvent deleteUserVisualGroup(DeleteUserVisualGroupEvent event) {
		DeviceGroupView deletingGroupView = event.getDeletingGroup();
		DeviceGroupView parentOfDeletingGroupView = event.getParentOfDeletingGroup();
		List<Device> devices = event.getDevices();
		List<DeviceGroupView> childsGroups = event.getChildsGroups();

		// Devices and child groups are re-parented either way and get a null parent when there is
		// none.
		{
			// Holds the DeviceDAO singleton's monitor while the device views are rewritten;
			// notifyAll in the finally block wakes any thread waiting on that monitor even if an
			// update throws.
			synchronized (DeviceDAO.getInstance()) {
				try {
					for (Device device : devices) {
						device.getDeviceView().setDeviceGroupView(parentOfDeletingGroupView);
						DeviceViewDAO.getInstance().update(device.getDeviceView());
					}
				} finally {
					DeviceDAO.getInstance().notifyAll();
				}
			}
		}
		// Child groups are re-parented only after every device is moved, and the group is deleted
		// last, so no saved row still points at the group when it is removed.
		synchronized (DeviceGroupViewDAO.getInstance()) {
			try {
				for (DeviceGroupView view : childsGroups) {
					view.setParentGroupView(parentOfDeletingGroupView);
					DeviceGroupViewDAO.getInstance().update(view);
				}
			} finally {
				DeviceGroupViewDAO.getInstance().notifyAll();
			}
		}
		// If an update above throws, this delete is skipped and the group keeps whichever members
		// were not yet moved.
		DeviceGroupViewDAO.getInstance().delete(deletingGroupView);
		// The deleted group is not sent back to the client
		event.setDeletingGroup(null);
		// The parent and children are set back onto the event so they travel in the reply.
		event.setParentOfDeletingGroup(parentOfDeletingGroupView);
		event.setChildsGroups(childsGroups);
		return event;
	}

	/**
	 * Creates a new visual group and moves the given devices and child groups into it, nesting it
	 * under the original group when one is supplied.
	 */
	private synchronized SaveUserVisualGroupEvent saveUserVisualGroup(SaveUserVisualGroupEvent event) {
		DeviceGroupView originalGroupView = event.getOriginalGroup();
		DeviceGroupView creatingGroupView = event.getCreatingGroup();
		List<Device> devices = event.getDevices();
		List<DeviceGroupView> childViews = event.getChildsGroups();

		// With no original group the new group is saved with whatever parent it already carries.
		if (originalGroupView != null) {
			creatingGroupView.setParentGroupView(originalGroupView);
		}
		// Saved first so the new group is persisted before any device view or child group is
		// pointed at it.
		DeviceGroupViewDAO.getInstance().save(creatingGroupView);
		// Holds the DeviceViewDAO singleton's monitor across the whole batch of device view
		// updates and wakes waiters on it afterwards, even when an update fails.
		synchronized (DeviceViewDAO.getInstance()) {
			try {
				for (Device device : devices) {
					device.getDeviceView().setDeviceGroupView(creatingGroupView);
					DeviceViewDAO.getInstance().update(device.getDeviceView());
				}
			} finally {
				DeviceViewDAO.getInstance().notifyAll();
			}
		}
		// Each child group is re-pointed at the new group, so for example three children
		// previously under the original group end up one level deeper.
		synchronized (DeviceGroupViewDAO.getInstance()) {
			try {
				for (DeviceGroupView view : childViews) {
					view.setParentGroupView(creatingGroupView);
					DeviceGroupViewDAO.getInstance().update(view);
				}
			} finally {
				DeviceGroupViewDAO.getInstance().notifyAll();
			}

		}
		// The event is filled with the saved objects so the reply carries the new group, which has
		// been through save, to the client.
		event.setDevices(devices);
		event.setOriginalGroup(originalGroupView);
		event.setCreatingGroup(creatingGroupView);
		event.setChildsGroups(childViews);
		return event;
	}

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
		String eventID = e.getId();
		try {

			if (SaveDeviceViewEvent.class.getName().equals(eventID)) {
				SaveDeviceViewEvent event = (SaveDeviceViewEvent) e;

				DeviceView deviceView = event.getDeviceView();

				// A view without an id has never been stored, so it is inserted; otherwise the
				// existing row is updated.
				if (deviceView.getId() == null) {
					DeviceViewDAO.getInstance().save(deviceView);
				} else {
					DeviceViewDAO.getInstance().update(deviceView);
				}
			} else if (GetSeedDeviceEvent.class.getName().equals(eventID)) {
				GetSeedDeviceEvent event = (GetSeedDeviceEvent) e;
				Device seedDev = DeviceDAO.getInstance().getSeedDevice();
				// When no seed device exists the event's result is left unset.
				if (seedDev != null) {
					seedDev.initLazyRelationsSize(-1); // means equals to the
														// total number of
														// records
					event.setResult(seedDev.getDeviceView());
				}
			} else if (LockDeviceEvent.class.getName().equals(eventID)) {
				if (LOG.isTraceEnabled()) {
					LOG.trace("LockDeviceEvent has reached..");
				}
				LockDeviceEvent event = (LockDeviceEvent) e;
				// The same list of element views goes to both the device view DAO and the group
				// view DAO to store coordinates.
				List<INetworkElementView> devViews = event.getViews();
				DeviceViewDAO.getInstance().updateCoordinates(devViews);
				DeviceGroupViewDAO.getInstance().updateCoordinates(devViews);
				DeviceGroupView groupView = event.getGroupView();
				// The group's lock flag is changed only when the client sent a group view;
				// otherwise only the coordinates are stored.
				if (groupView != null) {
					DeviceGroupViewDAO.getInstance().updateLock(groupView, true);
				}
				if (LOG.isTraceEnabled()) {
					LOG.trace("Lock the selected device has been done successfully..");
				}
			} else if (UnlockDeviceEvent.class.getName().equals(eventID)) {
				if (LOG.isTraceEnabled()) {
					LOG.trace("UnlockDeviceEvent has reached..");
				}
				UnlockDeviceEvent event = (UnlockDeviceEvent) e;
				List<INetworkElementView> devViews = event.getViews();
				// Mirrors the lock branch: locks on the listed views are released through both
				// DAOs, and the group is unlocked only if one was given.
				DeviceViewDAO.getInstance().releaseLock(devViews);
				DeviceGroupViewDAO.getInstance().releaseLock(devViews);
				DeviceGroupView groupView = event.getGroupView();
				if (groupView != null) {
					DeviceGroupViewDAO.getInstance().updateLock(groupView, false);
				}
				if (LOG.isTraceEnabled()) {
					LOG.trace("unlock the selected device has been done successfully..");
				}
			} else if (GetEntireNetworkOfGroupViewEvent.class.getName().equals(eventID)) {
				GetEntireNetworkOfGroupViewEvent ev = (GetEntireNetworkOfGroupViewEvent) e;
				// Devices and edges come from two separate DAO queries keyed by the same group id
				// and are copied onto the event.
				SPair<List<Device>, List<Edge>> result = getEntireNetworkOfGroupView(ev.getGroupId());
				ev.setDevices(result.first);
				ev.setEdges(result.second);
			} else if (SaveUserVisualGroupEvent.class.getName().equals(eventID)) {
				SaveUserVisualGroupEvent ev = (SaveUserVisualGroupEvent) e;
				if (LOG.isTraceEnabled()) {
					LOG.trace("New Request reached to the mapping server " + eventID);
				}
				// The helper returns the same event object it was given, now filled with the saved
				// group data.
				ev = saveUserVisualGroup(ev);
				if (LOG.isTraceEnabled()) {
					LOG.trace("Saved succefully & going to send the response");
				}
			} else if (DeleteUserVisualGroupEvent.class.getName().equals(eventID)) {
				DeleteUserVisualGroupEvent ev = (DeleteUserVisualGroupEvent) e;
				if (LOG.isTraceEnabled()) {
					LOG.trace("New Request reached to the mapping server " + eventID);
				}
				ev = deleteUserVisualGroup(ev);
				if (LOG.isTraceEnabled()) {
					LOG.trace("Delete group has been done succefully & going to send the response");
				}
			} else if (GetAllGroupViewsEvent.class.getName().equals(eventID)) {
				// nothing to do for this event
			}

			else if (GetDeviceViewsBySubnetEvent.class.getName().equals(eventID)) {
				GetDeviceViewsBySubnetEvent ev = (GetDeviceViewsBySubnetEvent) e;
				ev.setResult(DeviceViewDAO.getInstance().getDeviceViewsInSubnet(ev.getSubnet()));
			} else if (GetEdgesBySubnetEvent.class.getName().equals(eventID)) {
				GetEdgesBySubnetEvent ev = (GetEdgesBySubnetEvent) e;
				ev.setResult(DeviceViewDAO.getInstance().getEdgesInSubnet(ev.getSubnet()));
			} else if (GetDevicesBySubnetEvent.class.getName().equals(eventID)) {
				GetDevicesBySubnetEvent ev = (GetDevicesBySubnetEvent) e;
				// With type none the DAO filters the subnet directly by the event's flags; any
				// other type goes through the configuration cross-check in getDevices.
				if (ev.getType().equals(GetSubnetType.none)) {
					ev.setResult(DeviceDAO.getInstance().getDevicesBySubnet(ev.getSubnetIp(), ev.isGetAllDevice(),
							ev.isGetComputer(), ev.isGetSnmpEnabled()));
				} else {
					ev.setResult(getDevices(ev));
				}
			} else if (GetDeviceTypeBySubnetEvent.class.getName().equals(eventID)) {
				GetDeviceTypeBySubnetEvent ev = (GetDeviceTypeBySubnetEvent) e;
				List<Device> devList = DeviceDAO.getInstance().getDeviceTypeBySubnet(ev.getSubnetIp(), ev.getDeviceType());
				ev.setResult(devList);
			} else if (eventID.equals(GetAddibleDeviceBySubnetPaginationEvent.class.getName())) {
				GetAddibleDeviceBySubnetPaginationEvent pageEvent = (GetAddibleDeviceBySubnetPaginationEvent) e;
				// The total row count is queried only when the client asks for it and is cached on
				// the event; the requested page is fetched on every call.
				if (pageEvent.isQueryTotalCount()) {
					long count = DeviceDAO.getInstance().getDevicesBySubnetCountByCondition("nonAdded", pageEvent.getSubnetId(),
							pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
					pageEvent.setTotalCountCache(count);
				}

				// The nonAdded condition selects the devices in the subnet for the add-device
				// list, with paging, ordering and keyword search passed through unchanged.
				List<Device> result = DeviceDAO.getInstance().getDevicesBySubnetByPagination("nonAdded", pageEvent.getSubnetId(),
						pageEvent.getPage(), pageEvent.getRowCount(), pageEvent.getOrderColumnName(), pageEvent.getOrderBy(),
						pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());

				pageEvent.setResult(result);
			} else if (eventID.equals(GetDeviceBySubnetPaginationEvent.class.getName())) {
				GetDeviceBySubnetPaginationEvent pageEvent = (GetDeviceBySubnetPaginationEvent) e;
				if (pageEvent.isQueryTotalCount()) {
					long count = DeviceDAO.getInstance().getDevicesBySubnetCountByCondition("scheduleTask", pageEvent.getSubnetId(),
							pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
					pageEvent.setTotalCountCache(count);
				}

				// Same flow as the branch above, with the scheduleTask condition passed to both
				// the count and the page query.
				List<Device> result = DeviceDAO.getInstance().getDevicesBySubnetByPagination("scheduleTask", pageEvent.getSubnetId(),
						pageEvent.getPage(), pageEvent.getRowCount(), pageEvent.getOrderColumnName(), pageEvent.getOrderBy(),
						pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());

				pageEvent.setResult(result);
			} else if (eventID.equals(GetDeviceListPaginationEvent.class.getName())) {
				GetDeviceListPaginationEvent pageEvent = (GetDeviceListPaginationEvent) e;

				List<Device> result = null;
				if (pageEvent.isQueryTotalCount()) {
					// This listing can also filter by device type and status, in both the count
					// and the page query.
					long count = DeviceDAO.getInstance().getAllDevicesCountByCondition(pageEvent.getSubnetId(), pageEvent.getType(),
							pageEvent.getStatus(), pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
					pageEvent.setTotalCountCache(count);
				}

				result = DeviceDAO.getInstance().getAllDevicesByPagination(pageEvent.getSubnetId(), pageEvent.getType(),
						pageEvent.getStatus(), pageEvent.getPage(), pageEvent.getRowCount(), pageEvent.getOrderColumnName(),
						pageEvent.getOrderBy(), pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
				pageEvent.setResult(result);
			} else if (eventID.equals(SaveDeviceViewByIdEvent.class.getName())) {
				SaveDeviceViewByIdEvent saveEvent = (SaveDeviceViewByIdEvent) e;
				// Only the position of the view with this id is written, so the client does not
				// need to send the full view object.
				DeviceViewDAO.getInstance().updateDevicePositionById(saveEvent.getViewId(), saveEvent.getX(), saveEvent.getY());
			} else if (eventID.equals(ResetDeviceViewsBySubnetIdEvent.class.getName())) {
				ResetDeviceViewsBySubnetIdEvent resetEvent = (ResetDeviceViewsBySubnetIdEvent) e;
				// Clears the stored views of every device in the given subnet.
				DeviceViewDAO.getInstance().clearDeviceViewBySubnet(resetEvent.getSubnetId());
			}

		} catch (Exception e1) {
			// Logging here and storing the exception on the event lets the client see the failure
			// in the reply.
			LOG.error("Unable to serve the event [" + eventID + "]", e1);
			// The failure is reported back through the event instead of being thrown
			e.setException(e1);
		}
		return e;
	}

	/**
	 * Splits a subnet's devices into those already present in the requesting manager's
	 * configuration and those not yet added, returning one list depending on the event type.
	 * Example: devices with MACs A, B and C where the manager holds entries named A and C gives
	 * configured [A, C] and non-added [B].
	 */
	private List<Device> getDevices(GetDevicesBySubnetEvent ev) {
		List<Device> orgDevices = DeviceDAO.getInstance().getDevicesBySubnet(ev.getSubnetIp());
		List<?> configedDevices = null;
		// Each source keeps its configured devices in a different entity type, so the lookup DAO
		// is chosen by the event's source.
		switch (ev.getSource()) {
		case configurationManager:
			configedDevices = CMCategoryDAO.getInstance().getConfiguredDevices(orgDevices);
			break;
		case deviceGrouping:
			configedDevices = DGCategoryDAO.getInstance().getConfiguredDevices(orgDevices);
			break;
		case activeMonitor:
			configedDevices = PMCategoryDAO.getInstance().getConfiguredDevices(orgDevices);
			break;
		case heatMap:
			configedDevices = HMDeviceDAO.getInstance().getConfiguredDevices(orgDevices);
			break;
		default:
			break;
		}

		List<Device> nonAddedList = new ArrayList<>();
		List<Device> configuredList = new ArrayList<>();
		for (Device dv : orgDevices) {
			boolean exist = false;
			// Checks each device against every configured entry, so the cost grows with devices
			// times entries.
			for (Object configured : configedDevices) {
				String mac = null;
				switch (ev.getSource()) {
				// For the three category sources the category name is compared with the device MAC
				// address; heat map entries carry an explicit MAC field instead.
				case configurationManager:
					mac = ((CMCategory) configured).getName();
					break;
				case deviceGrouping:
					mac = ((DGCategory) configured).getName();
					break;
				case activeMonitor:
					mac = ((PMCategory) configured).getName();
					break;
				case heatMap:
					mac = ((HMDevice) configured).getMacAddress();
					break;
				default:
					break;
				}

				if (mac.equals(dv.getMacaddress())) {
					exist = true;
					configuredList.add(dv);
					// Stops at the first matching entry, so a device is added to the configured
					// list at most once even if several entries match.
					break;
				}
			}
			if (!exist) {
				nonAddedList.add(dv);
			}
		}

		// Every type other than configured, including none if it arrives here, returns the
		// non-added devices.
		if (ev.getType().equals(GetSubnetType.configured)) {
			return configuredList;
		} else {
			return nonAddedList;
		}
	}

	private void createDummyLinks() {
		Device d1 = DeviceDAO.getInstance().getDeviceByIp("192.168.1.42");
		Device d2 = DeviceDAO.getInstance().getDeviceByIp("192.168.1.1");
		Device d3 = DeviceDAO.getInstance().getDeviceByIp("192.168.1.191");
		Device d4 = DeviceDAO.getInstance().getDeviceByIp("10.0.1.1");

		List<Edge> edges = new ArrayList<Edge>();

		edges.add(createEdge(d1, d4));
		edges.add(createEdge(d2, d4));
		edges.add(createEdge(d3, d4));

		// Each edge is saved before its new-edge event is sent, so listeners are told about edges
		// that are already stored.
		for (Edge edge : edges) {
			EdgeDAO.getInstance().save(edge);
			DiscoveryEventSender.getInstance().sendNewEdgeEvent(edge);
		}

	}

	/**
	 * Builds an unsaved edge with fixed link attributes: speed 100, ethernetCsmacd type, ports X1
	 * and X2 and no link status.
	 */
	private Edge createEdge(Device source, Device target) {
		Edge e1 = new Edge();

		e1.setDeviceBySource(source);
		e1.setDeviceByTarget(target);
		e1.setLinkSpeed(100L);
		e1.setLinkStatus(null);
		e1.setLinkType("ethernetCsmacd");
		e1.setSourceport("X1");
		e1.setTargetport("X2");

		return e1;
	}

	private SPair<List<Device>, List<Edge>> getEntireNetworkOfGroupView(Long groupId) {
		SPair<List<Device>, List<Edge>> result = new SPair<List<Device>, List<Edge>>();
		result.first = DeviceDAO.getInstance().getAllDevicesOfEntireGroup(groupId);
		result.second = EdgeDAO.getInstance().getAllEdgesOfDeviceGroupId(groupId);

		return result;
	}

	@Override
	public void startDiscovery() {
		// Hands discovery to the auto-discovery manager, always passing 0L as its argument.
		AutoDiscoveryManager.getInstance().startDiscovery(0L);
	}

	@Override
	public void stopDiscovery() {
		// not supported
	}

	@Override
	public void restartDiscovery() {
		AutoDiscoveryManager.getInstance().restartDiscovery();
	}

	@Override
	public void refreshMap() {
		try {
			// The map refresh is broadcast as an asynchronous event, and any exception from
			// sending it is dropped.
			EventManager.getInstance().sendAsynchronousEvent(new RefreshMapEvent());
		} catch (Exception e) {
		}
	}

	@Override
	public void changeBackGroundColor(int red, int green, int blue, String ipAddress) {

		ChangeDeviceBackgroundColorEvent backgroundColorEvent = new ChangeDeviceBackgroundColorEvent();
		backgroundColorEvent.setRed(red);
		backgroundColorEvent.setGreen(green);
		backgroundColorEvent.setBlue(blue);
		backgroundColorEvent.setIpAddess(ipAddress);

		try {
			EventManager.getInstance().sendAsynchronousEvent(backgroundColorEvent);
		} catch (Exception e) {
			LOG.error("Unable to send the background color event for " + ipAddress, e);
		}

	}

}
