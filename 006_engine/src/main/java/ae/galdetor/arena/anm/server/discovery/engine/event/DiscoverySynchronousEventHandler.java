/*
 * Answers synchronous discovery requests: handleSynchronousEvent matches the incoming event's id
 * string against event class names, casts the event, calls the matching manager, helper or DAO,
 * and writes the answer back into that same event, which is then returned. Most branches catch
 * failures and record them on the event, so callers must inspect the returned event rather than
 * rely on a thrown exception. The single instance from getInstance keeps a group filter
 * (groupIdStr and deviceSet) between wireless queries; queryAllDeviceByGroupRelation fills that
 * set and getDeviceIdStringWithType turns it into an id list for the DAOs. Device-definition
 * changes call refreshDatabaseMappingRMON to push refresh and update events for devices whose
 * sysOid was touched.
 */
package ae.galdetor.arena.anm.server.discovery.engine.event;

import ae.galdetor.arena.anm.server.discovery.engine.DeviceIdIO;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryExplorer;
import ae.galdetor.arena.anm.server.discovery.engine.auto.AutoDiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetDiscovery;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetDiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.vlan.VlanAdapter;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi.WmiScannerManager;
import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dashboard.GetAllDeviceModelCountByVendorEvent;
import ae.galdetor.arena.common.event.dashboard.GetAllDeviceStatusCountEvent;
import ae.galdetor.arena.common.event.dashboard.GetAllDeviceTypeCountEvent;
import ae.galdetor.arena.common.event.dashboard.GetAllDeviceTypeStatusCountEvent;
import ae.galdetor.arena.common.event.dashboard.GetNetworkAvailabilityEvent;
import ae.galdetor.arena.common.event.device.GetDevicePropertyByAnotherUniqueProperty;
import ae.galdetor.arena.common.event.license.GetDiscoveredNodesCount;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.statistics.DeviceTypeStatus;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMCategory;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.WirelessInformationActionEnum;
import ae.galdetor.arena.networkManager.common.discovery.element.Vendor;
import ae.galdetor.arena.networkManager.common.event.AccessRMON_ListEvent;
import ae.galdetor.arena.networkManager.common.event.GetSupportedDeviceListEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.DeleteDeviceSyncEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.DeviceAliveEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.DiscoverDeviceVlansEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetAllAccessControllersEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetAllDevicesEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetAllLightWeightDevicesEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetDeviceByMacaddressEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetDeviceInfoByIPEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetDeviceInfoByIdEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetDevicesByModelEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetDevicesBySysOid;
import ae.galdetor.arena.networkManager.common.event.discovery.GetDevicesByTypesEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetDevicesByVersionEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetDiscoveryStatusEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetProtocolsEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetSnmpIffEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetWinDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetWirelessInformationByPageEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetWmiDiscoveryStatus;
import ae.galdetor.arena.networkManager.common.event.discovery.RefreshNodesEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.SubnetDeviceCountEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.SubnetDiscoveryEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.UpdateDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.DeleteCustomMappingActionDescriptorEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.DeleteDeviceGroupEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.DeleteDeviceIconEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.DeleteSnmpProfileEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.DeleteSubnetSyncEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.DeleteUsernamePasswordProfileEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetAllDeviceGroupsEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetAllDeviceIconsEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetAllDeviceProfilesEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetAllProfilesEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetAllSubnetEntitiesEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetAllSubnetsEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetAllUsernamePasswordProfilesEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetAllWindowsProfilesEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetCustomMappingActionDescriptorsByUserEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetDeviceVendorsEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetSNMPSettingsEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetSnmpProfileByNameEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveCustomMappingActionDescriptorEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveDeviceGroupEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveDeviceIconEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveOrUpdateSnmpProfileEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveSubnetEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveUsernamePasswordProfileEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SyncDeleteSnmpProfileEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.UpdateCustomMappingActionDescriptorEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.UpdateDeviceIdEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.UpdateDeviceTypeEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.updateSnmpProfileEvent;
import ae.galdetor.arena.networkManager.common.event.pagination.GetSnmpProfilesPaginationEvent;
import ae.galdetor.arena.networkManager.common.event.pagination.GetSubnetsPaginationEvent;
import ae.galdetor.arena.networkManager.common.event.pagination.GetWirelessAcInformationPaginationEvent;
import ae.galdetor.arena.networkManager.common.event.pagination.GetWirelessApResourcePaginationEvent;
import ae.galdetor.arena.networkManager.common.event.pagination.GetWirelessClientInformationPaginationEvent;
import ae.galdetor.arena.networkManager.db.dao.AcDAO;
import ae.galdetor.arena.networkManager.db.dao.ApClientDAO;
import ae.galdetor.arena.networkManager.db.dao.ApResourceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceIconDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.dao.SubnetDAO;
import ae.galdetor.arena.networkManager.db.dao.WMIProfileDAO;
import ae.galdetor.arena.networkManager.db.model.Ac;
import ae.galdetor.arena.networkManager.db.model.ApClient;
import ae.galdetor.arena.networkManager.db.model.ApResource;
import ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceGroup;
import ae.galdetor.arena.networkManager.db.model.DeviceIcon;
import ae.galdetor.arena.networkManager.db.model.DeviceProfileType;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile;
import ae.galdetor.arena.networkManager.db.model.WinDevice;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Assert;

/**
 * Handles discovery synchronous events.
 */
@SuppressWarnings("rawtypes")
public class DiscoverySynchronousEventHandler extends DiscoveryEventManager {

    /**
     * Group string that the cached deviceSet was built for. The value "1" means no device filter;
     * any other value is split on underscores into category ids. It starts null, so the first
     * request whose group string is not "1" always rebuilds the set.
     */
    private String groupIdStr;
    /**
     * Devices collected from the categories named by groupIdStr. Later wireless requests with the
     * same group string reuse it, and it is replaced by a new set whenever the string changes. As
     * instance state of the shared handler, it is seen by every caller that goes through
     * getInstance.
     */
    Set<Device> deviceSet;

    /**
     * Created lazily by getInstance and then reused, so the group cache fields above live as long
     * as this object.
     */
    private static DiscoverySynchronousEventHandler instance;

    /**
     * Protected, so outside code goes through getInstance while subclasses can still be
     * constructed.
     */
    protected DiscoverySynchronousEventHandler() {
        // prevent creating instances
    }

    /**
     * Creates the handler on the first call and returns that same object on every later call.
     */
    public static DiscoverySynchronousEventHandler getInstance() {
        if (instance == null) {
            instance = new DiscoverySynchronousEventHandler();
        }
        return instance;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventManager
     * #handleSynchronousEvent(ae.galdetor.arena.common.event.ArenaEvent)
     */
    @Override
    public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
        // Each branch compares this id string with one event class name; an event whose id matches
        // no branch falls through untouched and is returned as received. Results travel back
        // through setters on the event, and the early returns in some branches hand back the same
        // object the final return would.
        String eventID = event.getId();
        // An explicit id list takes priority: when the event carries device ids only those devices
        // are loaded, otherwise every device is returned. An empty but non-null id list still
        // takes the first path.
        if (eventID.equals(GetAllDevicesEvent.class.getName())) {
            try {
                GetAllDevicesEvent allDevicesEvent = (GetAllDevicesEvent) event;
                List<Device> devices = null;
                if (allDevicesEvent.getDeviceIds() != null) {
                    devices = DiscoveryManager.getInstance()
                            .getDevicesForIds(allDevicesEvent.getDeviceIds());
                } else {
                    devices = DiscoveryManager.getInstance().getAllDevices();
                }
                ((GetAllDevicesEvent) event).setDevices(devices);
            } catch (Exception e) {
                // setException is inherited from DiscoveryEventManager; the failure is attached to
                // the event and this method still returns normally.
                setException(event, e);
            }
        } else if (GetAllLightWeightDevicesEvent.class.getName().equals(eventID)) {
            try {
                GetAllLightWeightDevicesEvent e = (GetAllLightWeightDevicesEvent) event;
                // Loads devices without their related objects, filtered by the excluded IPs and
                // required types taken straight from the event.
                List<IDevice> allDevicesWihoutRelations = DeviceDAO.getInstance()
                        .getAllDevicesWihoutRelations(e.getExcludedIps(), e.getRequiredTypes());
                e.setResult(allDevicesWihoutRelations);

            } catch (Exception e) {
                setException(event, e);
            }
        } else if (GetDeviceEvent.class.getName().equals(eventID)) {
            try {
                GetDeviceEvent ev = (GetDeviceEvent) event;
                // The helper is given the id, IP address and MAC address from the event to locate
                // the device; a null result is still stored so callers can see that nothing
                // matched.
                Device d = DiscoverySynchronousEventHelper.getDevice(ev.getDeviceId(),
                        ev.getIpAddress(), ev.getMacAddress());
                // Only a found device has its lazy relations initialised, using the relation names
                // the event asked for, so those associations are filled before the device is
                // handed back.
                if (d != null) {
                    d.initLazyRelations(ev.relations);
                }
                ev.setResult(d);
            } catch (Exception ex) {
                setException(event, ex);
            }
        } else if (GetWinDeviceEvent.class.getName().equals(eventID)) {
            GetWinDeviceEvent ev = (GetWinDeviceEvent) event;
            // The assertion runs before the try block, so a missing IP address escapes as an
            // assertion failure instead of being recorded on the event.
            Assert.isNotNull(ev.getIpAddress());
            try {
                // The event's load flag is passed through unchanged together with the IP address.
                WinDevice winDeviceByIp =
                        DiscoverySynchronousEventHelper.getWinDeviceByIp(ev.getIpAddress(),
                                ev.isLoadDevice()
                                );
                ev.setResult(winDeviceByIp);
            } catch (Exception e) {
                // Records the error on the event directly instead of through the inherited
                // setException.
                ev.setException(e);
            }
        } else if (eventID.equals(GetDevicesByTypesEvent.class.getName())) {
            try {
                // Type filtering is delegated to DiscoveryManager; the returned list becomes the
                // event result.
                List<IDevice> devices = DiscoveryManager.getInstance().getDevicesByTypes(
                        ((GetDevicesByTypesEvent) event).getRequiredTypes());
                ((GetDevicesByTypesEvent) event).setResult(devices);
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetDevicesBySysOid.class.getName())) {
            // Unlike most branches, this try catches only UnavailableDataException, so any other
            // failure from the sysOid lookup leaves this method as a thrown exception.
            try {

                GetDevicesBySysOid ev = (GetDevicesBySysOid) event;
                // Passes the required sysOid list together with the event's excluded devices, and
                // stores whatever list comes back.
                List<IDevice> devices =
                        DiscoveryManager.getInstance().getIDevicesBySisOids(ev.getRequiredSysOIDs(),
                                ev.getExcludedDevices());
                ev.setResult(devices);
            } catch (UnavailableDataException e) {
                setException(event, e);
            }
        } else if (eventID.equals(SaveCustomMappingActionDescriptorEvent.class.getName())) {
            try {
                // Persists the descriptor carried by the event; nothing is written back on
                // success.
                DiscoveryManager.getInstance().saveCustomMappingActionDescriptor(
                        ((SaveCustomMappingActionDescriptorEvent) event)
                                .getCustomMappingActionDescriptor());
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetCustomMappingActionDescriptorsByUserEvent.class.getName())) {
            try {
                // Fetches the descriptors for the event's user and stores the list on the event.
                GetCustomMappingActionDescriptorsByUserEvent gcmade =
                        (GetCustomMappingActionDescriptorsByUserEvent) event;
                List<Custommappingactiondescriptor> customMappingActionDescriptors =
                        DiscoveryManager.getInstance().getCustomMappingActionDescriptorsByUser(
                                gcmade.getUser());
                ((GetCustomMappingActionDescriptorsByUserEvent) event)
                        .setCustomMappingActionDescriptors(customMappingActionDescriptors);
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(DeleteCustomMappingActionDescriptorEvent.class.getName())) {
            try {
                DiscoveryManager.getInstance().deleteCustomMappingActionDescriptor(
                        ((DeleteCustomMappingActionDescriptorEvent) event)
                                .getCustomMappingActionDescriptor());
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(UpdateCustomMappingActionDescriptorEvent.class.getName())) {
            try {
                // Both the old and the new descriptor are read from the event and handed to
                // DiscoveryManager together, old first.
                Custommappingactiondescriptor old =
                        ((UpdateCustomMappingActionDescriptorEvent) event)
                                .getOldCustomMappingActionDescriptor();
                Custommappingactiondescriptor nwe =
                        ((UpdateCustomMappingActionDescriptorEvent) event)
                                .getNewCustomMappingActionDescriptor();

                DiscoveryManager.getInstance().updateCustomMappingActionDescriptor(old, nwe);
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetSnmpProfileByNameEvent.class.getName())) {
            // No try block here: a failing profile lookup propagates to the caller instead of
            // being stored on the event. The early return yields the same event the end of the
            // method would.
            GetSnmpProfileByNameEvent gsnmpEvent = (GetSnmpProfileByNameEvent) event;
            gsnmpEvent.setProfile(SnmpProfileDAO.getInstance().getProfileByName(
                    gsnmpEvent.getName()));
            return gsnmpEvent;
        } else if (eventID.equals(GetSNMPSettingsEvent.class.getName())) {
            try {
                // SNMP settings are resolved for the device carried by the event and stored as its
                // SNMP profile.
                GetSNMPSettingsEvent gsnmpse = (GetSNMPSettingsEvent) event;
                gsnmpse.setSnmpProfile(DiscoverySynchronousEventHelper.getSnmpSettings(gsnmpse
                        .getDevice()));
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetAllDeviceGroupsEvent.class.getName())) {
            try {
                // Device groups are fetched for the user id taken from the event.
                GetAllDeviceGroupsEvent gadg = (GetAllDeviceGroupsEvent) event;
                List<DeviceGroup> deviceGroups =
                        DiscoverySynchronousEventHelper.getAllDeviceGroups(gadg.getUserId());
                ((GetAllDeviceGroupsEvent) event).setDeviceGroups(deviceGroups);
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(SaveDeviceGroupEvent.class.getName())) {
            try {
                SaveDeviceGroupEvent sdge = (SaveDeviceGroupEvent) event;
                DiscoverySynchronousEventHelper.saveDeviceGroup(sdge.getDeviceGroup());
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(SaveUsernamePasswordProfileEvent.class.getName())) {
            try {
                // The profile is saved together with its attach and detach device lists in one
                // helper call, so the device links change along with the profile.
                SaveUsernamePasswordProfileEvent sdge = (SaveUsernamePasswordProfileEvent) event;
                DiscoverySynchronousEventHelper.saveUsernamePasswordProfile(
                        sdge.getUsernamePasswordProfile(), sdge.getDevicesToAttach(),
                        sdge.getDevicesToDetach());
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(SaveOrUpdateSnmpProfileEvent.class.getName())) {
            try {
                // Same pattern as the username/password profile: the SNMP profile and both device
                // lists go to the helper in one call.
                SaveOrUpdateSnmpProfileEvent ev = (SaveOrUpdateSnmpProfileEvent) event;
                DiscoverySynchronousEventHelper.saveOrUpdateSnmpProfile(ev.getSnmpProfile(),
                        ev.getDevicesToAttach(), ev.getDevicesToDetach());
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(SyncDeleteSnmpProfileEvent.class.getName())) {
            // Profiles are deleted one at a time; if any step throws, the loop stops, profiles
            // already deleted stay deleted, and the error is recorded on the event.
            SyncDeleteSnmpProfileEvent ev = (SyncDeleteSnmpProfileEvent) event;
            List<String> ipsOfProfile = null;
            try {
                for (SnmpProfile profile : ev.getSnmpProfiles()) {
                    // The IPs of devices using the profile are read before the profile is deleted,
                    // so the notification below can still list them.
                    ipsOfProfile = DeviceDAO.getInstance().getIpsAttachedToProfile(profile);
                    SnmpProfileDAO.getInstance().delete(profile);
                    // A notification goes out only when at least one device used the profile; a
                    // null or empty list sends nothing.
                    if (ipsOfProfile != null && !ipsOfProfile.isEmpty()) {
                        // The event is marked as a response, carries the plugin module name both
                        // as constructor argument and as sender, and is sent asynchronously.
                        DeleteSnmpProfileEvent sdge = new DeleteSnmpProfileEvent(profile,
                                "ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin");
                        sdge.setDeviceIpList(ipsOfProfile);
                        sdge.setEventType(ArenaAsynchronousTwoDirectionsEvent.EventType.RESPONSE);
                        sdge.setSenderModule("ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin");
                        EventManager.getInstance().sendAsynchronousEvent(sdge);
                    }
                }
                return event;
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(DeleteUsernamePasswordProfileEvent.class.getName())) {
            try {
                DeleteUsernamePasswordProfileEvent sdge =
                        (DeleteUsernamePasswordProfileEvent) event;
                // Each profile is deleted through the helper in list order; a failure stops the
                // loop and leaves earlier deletions in place.
                for (UsernamePasswordProfile profile : sdge.getUsernamePasswordProfiles()) {
                    DiscoverySynchronousEventHelper.deleteUsernamePasswordProfile(profile);
                }
                return event;
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(SaveDeviceEvent.class.getName())) {
            try {
                SaveDeviceEvent sdge = (SaveDeviceEvent) event;
                // Saves through DeviceManager, while UpdateDeviceTypeEvent below saves straight
                // through DeviceDAO.
                DeviceManager.getInstance().saveOrUpdate(sdge.getDevice());
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetAllProfilesEvent.class.getName())) {
            try {
                GetAllProfilesEvent sdge = (GetAllProfilesEvent) event;
                // The same helper also serves the SNMP_PROFILE case of GetAllDeviceProfilesEvent
                // below.
                sdge.setAllProfiles(DiscoverySynchronousEventHelper.getAllProfiles());
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetAllUsernamePasswordProfilesEvent.class.getName())) {
            try {
                GetAllUsernamePasswordProfilesEvent sdge =
                        (GetAllUsernamePasswordProfilesEvent) event;
                sdge.setAllUsernamePasswordProfilesEvent(DiscoverySynchronousEventHelper
                        .getAllUserProfiles());
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (GetAllDeviceProfilesEvent.class.getName().equals(eventID)) {
            try {
                GetAllDeviceProfilesEvent e = (GetAllDeviceProfilesEvent) event;
                // A null profile type makes the switch throw, which is caught and recorded; any
                // type other than the two listed leaves the result unset.
                DeviceProfileType profileType = e.getProfileType();
                switch (profileType) {
                case SNMP_PROFILE:
                    e.setResult(DiscoverySynchronousEventHelper.getAllProfiles());
                    break;
                case USERNAME_PASS_PROFILE:
                    e.setResult(DiscoverySynchronousEventHelper.getAllUserProfiles());
                    break;
                default:
                    break;
                }
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(updateSnmpProfileEvent.class.getName())) {
            try {
                updateSnmpProfileEvent sdge = (updateSnmpProfileEvent) event;
                DiscoverySynchronousEventHelper.updateSnmpProfile(sdge.getSnmpProfile());
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(SaveSubnetEvent.class.getName())) {
            try {
                SaveSubnetEvent sse = (SaveSubnetEvent) event;
                // The helper's return value replaces the subnet on the event, so the caller
                // receives what the helper returned rather than the object it sent.
                sse.setSubnet(DiscoverySynchronousEventHelper.saveSubnet(sse.getSubnet()));
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetAllSubnetsEvent.class.getName())) {
            try {
                GetAllSubnetsEvent sdge = (GetAllSubnetsEvent) event;
                sdge.setAllSubnets(DiscoverySynchronousEventHelper.getAllSubnets());
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (GetAllSubnetEntitiesEvent.class.getName().equals(eventID)) {
            // Returns subnet entities straight from SubnetDAO, while GetAllSubnetsEvent above goes
            // through the helper.
            GetAllSubnetEntitiesEvent ev = (GetAllSubnetEntitiesEvent) event;
            try {
                ev.setResult(SubnetDAO.getInstance().getAllSubnets());
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(DeleteDeviceGroupEvent.class.getName())) {
            try {
                DeleteDeviceGroupEvent ddge = (DeleteDeviceGroupEvent) event;
                DiscoverySynchronousEventHelper.deleteDeviceGroup(ddge.getDeviceGroup());
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(SaveDeviceIconEvent.class.getName())) {
            try {
                SaveDeviceIconEvent sdie = (SaveDeviceIconEvent) event;
                DeviceIconDAO.getInstance().saveOrUpdate(sdie.getDeviceIcon());
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(DeleteDeviceIconEvent.class.getName())) {
            try {
                // Deletion is by the icon's id, so a null icon on the event throws and is
                // recorded.
                DeleteDeviceIconEvent ddie = (DeleteDeviceIconEvent) event;
                DeviceIcon deviceIcon = ddie.getDeviceIcon();
                DeviceIconDAO.getInstance().delete(deviceIcon.getId());
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetAllDeviceIconsEvent.class.getName())) {
            try {
                // Icons are fetched for the user id carried by the event.
                GetAllDeviceIconsEvent gadie = (GetAllDeviceIconsEvent) event;
                gadie.setDeviceIcons(DeviceIconDAO.getInstance().getAllDeviceIcons(
                        gadie.getUserId()));
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetDiscoveredNodesCount.class.getName())) {
            // Has no try block, so a failure while counting discovered nodes escapes to the
            // caller.
            GetDiscoveredNodesCount gdnc = (GetDiscoveredNodesCount) event;
            gdnc.setDiscoveredNodeCount(DiscoverySynchronousEventHelper.getDiscoveredNodeCount());
        } else if (eventID.equals(UpdateDeviceTypeEvent.class.getName())) {
            try {
                // Saves the device carried by the event directly through DeviceDAO, so any changed
                // type must already be set on that device.
                UpdateDeviceTypeEvent udte = (UpdateDeviceTypeEvent) event;
                DeviceDAO.getInstance().saveOrUpdate(udte.getDevice());
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (GetDevicePropertyByAnotherUniqueProperty.class.getName().equals(eventID)) {
            try {
                GetDevicePropertyByAnotherUniqueProperty  ev=(GetDevicePropertyByAnotherUniqueProperty) event;
                // The pair's first and second values and the queried property are passed to
                // getFieldOfDeviceBy in that order.
                Object property = DeviceDAO.getInstance().getFieldOfDeviceBy(ev.getUniqueProperty().first, ev.getUniqueProperty().second, ev.getQueriedProperty());
                // A null lookup leaves the event's result untouched rather than setting it to
                // null.
                if (property != null) {
                    ev.setResult(property);
                }
            } catch (Exception e) {
                setException(event, e);
            }

        } else if (eventID.equals(GetDeviceInfoByIPEvent.class.getName())) {
            try {
                GetDeviceInfoByIPEvent ev = (GetDeviceInfoByIPEvent) event;
                // Looks the device up by IP without loading its relations; as above, a miss leaves
                // the result unset.
                IDevice aDevice = DeviceDAO.getInstance().getDeviceByIpWithoutRelations(ev.getIpAddress());
                if (aDevice != null) {
                    ev.setResult(aDevice);
                }
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetSnmpIffEvent.class.getName())) {
            try {
                GetSnmpIffEvent ev = (GetSnmpIffEvent) event;
                // Interfaces are fetched by device id; a null set leaves the result unset, while
                // an empty set is still stored.
                Set<ISnmpInterface> snmpIffs = SnmpInterfaceDAO.getInstance().findDeviceInterfaces(ev
                        .getDeviceId());
                if (snmpIffs != null) {
                    ev.setResult(snmpIffs);
                }
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetAllDeviceStatusCountEvent.class.getName())) {
            try {
                // Dashboard figures come from the helper as maps from string keys to numbers and
                // are copied onto the event unchanged.
                Map<String, Number> devices = DiscoverySynchronousEventHelper.getAllDeviceStatuses();
                ((GetAllDeviceStatusCountEvent) event).setStatuses(devices);
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetNetworkAvailabilityEvent.class.getName())) {
            try {
                Double availability = DiscoverySynchronousEventHelper.getNetworkAvailability();
                ((GetNetworkAvailabilityEvent)event).setNetworkAvailability(availability);
            } catch (Exception e) {
                setException(event, e); 
            }
        } else if (eventID.equals(GetAllDeviceTypeCountEvent.class.getName())) {
            try {
                Map<String, Number> types = DiscoverySynchronousEventHelper.getDeviceTypeCount();
                ((GetAllDeviceTypeCountEvent) event).setTypes(types);
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetAllDeviceModelCountByVendorEvent.class.getName())) {
            try {
                // The access-point flag is read as a field and the vendor through its getter; both
                // are passed to the helper to select which models are counted.
                GetAllDeviceModelCountByVendorEvent countByVendorEvent =
                        (GetAllDeviceModelCountByVendorEvent) event;
                Map<String, Number> models =
                        DiscoverySynchronousEventHelper.getModelCount(
                                countByVendorEvent.isAccessPoint, countByVendorEvent.getVendor());

                ((GetAllDeviceModelCountByVendorEvent) event).setModels(models);
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetAllDeviceTypeStatusCountEvent.class.getName())) {
            try {
                List<DeviceTypeStatus> devices =
                        DiscoverySynchronousEventHelper.getAllDeviceTypeStatuses();
                ((GetAllDeviceTypeStatusCountEvent) event).setStatuses(devices);
            } catch (Exception e) {
                // Uses event.setException directly instead of the inherited setException helper.
                event.setException(e);
            }
        } else if (eventID.equals(GetDiscoveryStatusEvent.class.getName())) {
            GetDiscoveryStatusEvent gdse = (GetDiscoveryStatusEvent) event;
            // Reports whether automatic discovery is running at this moment; there is no try
            // block, so errors propagate.
            gdse.setDiscoveryRunning(AutoDiscoveryManager.getInstance().isDiscoveryRunning());

        } else if (eventID.equals(GetProtocolsEvent.class.getCanonicalName())) {
            // This and several later branches compare against getCanonicalName; for top-level
            // classes that equals getName, so matching works the same way as elsewhere.
            GetProtocolsEvent gpe = (GetProtocolsEvent) event;
            gpe.setProtocols(DiscoverySynchronousEventHelper.getProtocolPreferences());
        } else if (eventID.equals(GetDeviceVendorsEvent.class.getCanonicalName())) {
            GetDeviceVendorsEvent gdve = (GetDeviceVendorsEvent) event;
            // Vendors come from DeviceIdIO, the same store the device-definition branch below
            // edits.
            gdve.setVendors(DeviceIdIO.getVendors());
        } else if (eventID.equals(DiscoverDeviceVlansEvent.class.getCanonicalName())) {
            DiscoverDeviceVlansEvent VlanEvent = (DiscoverDeviceVlansEvent) event;
            // A new VlanAdapter is built for the event's device and processes its VLANs within
            // this call; nothing is written back to the event.
            new VlanAdapter(VlanEvent.getDevice()).processVlans();
        } else if (DeviceAliveEvent.class.getName().equals(eventID)) {
            DeviceAliveEvent ev = (DeviceAliveEvent) event;
            // Checks reachability of the event's IP with its timeout and echo count; the boolean
            // answer becomes the result. No try block, so failures propagate.
            boolean alive =
                    DiscoveryManager.getInstance().isAlive(ev.getIpAddress(), ev.getTimeout(),
                            ev.getEchos());
            ev.setResult(alive);
        } else if (GetWmiDiscoveryStatus.class.getName().equals(eventID)) {
            GetWmiDiscoveryStatus e = (GetWmiDiscoveryStatus) event;
            // The scanner status pair supplies the message in first and the boolean result in
            // second.
            SPair<String, Boolean> currentStatus =
                    WmiScannerManager.getInstance().getCurrentStatus();
            e.setMessage(currentStatus.first);
            e.setResult(currentStatus.second);
        } else if (GetAllWindowsProfilesEvent.class.getName().equals(eventID)) {
            GetAllWindowsProfilesEvent ev = (GetAllWindowsProfilesEvent) event;
            // Returns every profile from WMIProfileDAO.findAll; DAO errors propagate to the
            // caller.
            ev.setResult(WMIProfileDAO.getInstance().findAll());
        } else if (eventID.equals(UpdateDeviceIdEvent.class.getCanonicalName())) {
            // The numeric type selects the operation: 0 deletes each device in the delete list, 1
            // adds, 2 modifies, 3 reads device information, and any other value leaves the result
            // null.
            UpdateDeviceIdEvent updateDeviceInfoEvent = (UpdateDeviceIdEvent) event;
            Vendor vendor = updateDeviceInfoEvent.getVendor();
            String sysGroupId = updateDeviceInfoEvent.getSysGroupId();
            Device device = updateDeviceInfoEvent.getDevice();
            Integer type = updateDeviceInfoEvent.getType();
            try {
                // DeviceIdIO reports failure by returning an ArenaException rather than throwing,
                // so every branch checks the result type before refreshing devices and sending a
                // notification.
                AccessRMON_ListEvent accessRMON_ListEvent = new AccessRMON_ListEvent();
                Object result = null;
                // A null type throws on intValue, and the catch below turns that exception into
                // the event result.
                if (type.intValue() == 0) {
                    // A fresh notification event is made for each deleted device. The event result
                    // ends up as the last device's outcome, and an empty delete list leaves it
                    // null.
                    List<Device> deleteList = updateDeviceInfoEvent.getDeleteDeviceList();
                    for (Device dev : deleteList) {
                        accessRMON_ListEvent = new AccessRMON_ListEvent();
                        result = DeviceIdIO.deleteDevice(dev);

                        if (!(result instanceof ArenaException)) {
                            String deletedOid = dev.getSysoid();
                            // Devices still carrying the removed sysOid are refreshed before the
                            // notification with that sysOid is sent.
                            refreshDatabaseMappingRMON(deletedOid);
                            accessRMON_ListEvent.setType(2);
                            accessRMON_ListEvent.setOid(dev.getSysoid());
                            EventManager.getInstance().sendAsynchronousEvent(accessRMON_ListEvent);
                        }
                    }

                } else if (type.intValue() == 1) {
                    // The add path uses the event's vendor, system group id and device; on success
                    // the new sysOid is refreshed and announced.
                    result = DeviceIdIO.addDevice(vendor, sysGroupId, device);
                    if (!(result instanceof ArenaException)) {
                        String addOid = device.getSysoid();
                        refreshDatabaseMappingRMON(addOid);
                        accessRMON_ListEvent.setType(1);
                        accessRMON_ListEvent.setOid(device.getSysoid());
                        EventManager.getInstance().sendAsynchronousEvent(accessRMON_ListEvent);
                    }
                } else if (type.intValue() == 2) {
                    // Modification refreshes devices under both the old and the new sysOid, then
                    // sends one notification holding both values.
                    String oldDeviceOid = updateDeviceInfoEvent.getOldDeviceOid();
                    result = DeviceIdIO.modifyDevice(oldDeviceOid, vendor, sysGroupId, device);
                    if (!(result instanceof ArenaException)) {
                        String newOid = device.getSysoid();
                        refreshDatabaseMappingRMON(oldDeviceOid);
                        refreshDatabaseMappingRMON(newOid);
                        accessRMON_ListEvent.setType(3);
                        accessRMON_ListEvent.setOid(oldDeviceOid);
                        accessRMON_ListEvent.setNewOid(device.getSysoid());
                        EventManager.getInstance().sendAsynchronousEvent(accessRMON_ListEvent);
                    }
                } else if (type.intValue() == 3) {
                    // Only reads the device information; nothing is refreshed or announced.
                    result = DeviceIdIO.getDeviceInfo();
                }
                updateDeviceInfoEvent.setResult(result);
            } catch (Exception ex) {
                // Exceptions become the result itself, not the event's exception, so callers must
                // test the result's type.
                updateDeviceInfoEvent.setResult(ex);
            }
        } else if (eventID.equals(GetSupportedDeviceListEvent.class.getCanonicalName())) {
            GetSupportedDeviceListEvent getSupportedDeviceListEvent =
                    (GetSupportedDeviceListEvent) event;
            // System default OIDs come first, then user-defined ones, with duplicates kept. On
            // failure the exception replaces the list as the result.
            List<String> result = new ArrayList<String>();
            try {
                List<String> oidList1 = DeviceIdIO.getSystemDefaultOidList();
                List<String> oidList2 = DeviceIdIO.getUserDefineOidList();
                result.addAll(oidList1);
                result.addAll(oidList2);
                getSupportedDeviceListEvent.setResult(result);
            } catch (Exception ex) {
                getSupportedDeviceListEvent.setResult(ex);
            }
        } else if (SubnetDiscoveryEvent.class.getName().equals(eventID)) {
            SubnetDiscoveryEvent subnetEvent = (SubnetDiscoveryEvent) event;
            // Each subnet id is loaded in turn; ids with no stored subnet, no network environment
            // or no explorer are skipped without any error.
            List<Integer> subnetIds = subnetEvent.getSubnetId();
            try {
                for (Integer subnetId : subnetIds) {
                    Subnet subnet = SubnetDAO.getInstance().load(subnetId);
                    if (subnet == null) {
                        continue;
                    }
                    // SubnetManager is obtained for the subnet's IP address and reveals the
                    // network environment the discovery will use.
                    SubnetManager subnetManager = SubnetManager.getInstance(subnet.getIpAddress());
                    NetworkEnvironment envior = subnetManager.revealNetworkEnvironment(subnet);
                    IDiscoveryExplorer explorer =
                            DiscoveryManager.getInstance().findExplorer(subnet.getIpAddress());
                    if (envior == null || explorer == null) {
                        continue;
                    }
                    // A SubnetDiscovery is assembled from a new SubnetDiscoveryManager, the
                    // explorer and the environment, then handed to schedule with the value 3000.
                    SubnetDiscovery subnetDiscovery =
                            new SubnetDiscovery(new SubnetDiscoveryManager(), explorer, envior);
                    subnetDiscovery.schedule(3000);
                }
                // true is reported even when every id was skipped; it means only that the loop
                // finished without an exception.
                subnetEvent.setResult(true);
                return event;
            } catch (Exception e) {
                // On failure the result is false and the exception is kept; discoveries scheduled
                // before the failure remain scheduled.
                subnetEvent.setResult(false);
                subnetEvent.setException(e);
            }

        } else if (GetDevicesByModelEvent.class.getName().equals(eventID)) {
            // No try block in this branch or the next; DAO failures propagate to the caller.
            GetDevicesByModelEvent modelEvent = (GetDevicesByModelEvent) event;
            List<Device> devList =
                    DeviceDAO.getInstance().getDeviceByModel(modelEvent.getModel());

            modelEvent.setResult(devList);
        } else if (GetDevicesByVersionEvent.class.getName().equals(eventID)) {
            GetDevicesByVersionEvent versionEvent = (GetDevicesByVersionEvent) event;
            // The equal flag, self-software value and version are forwarded to DeviceDAO
            // unchanged.
            List<Device> devList =
                    DeviceDAO.getInstance().getDeviceByVersion(versionEvent.getEqual(),
                            versionEvent.getSelfSoftware(), versionEvent.getVersion());

            versionEvent.setResult(devList);
        } else if (GetDeviceByMacaddressEvent.class.getName().equals(eventID)) {
            try {
                GetDeviceByMacaddressEvent ev = (GetDeviceByMacaddressEvent) event;
                // Both branches store the lookup result, so a missing device leaves the event's
                // device null.
                Device device = DeviceDAO.getInstance().getDeviceByMac(ev.getMacaddress());
                if (device != null) {
                    ev.setDevice(device);
                } else {
                    ev.setDevice(null);
                }
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (GetDeviceInfoByIdEvent.class.getName().equals(eventID)) {
            GetDeviceInfoByIdEvent ev = (GetDeviceInfoByIdEvent) event;
            try {
                // Loads the full device by id; a miss stores whatever the DAO returns.
                Device device = DeviceDAO.getInstance().get(ev.getDeviceId());
                ev.setResult(device);
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (GetAllAccessControllersEvent.class.getName().equals(eventID)) {
            try {
                // Access controllers come from DiscoveryManager and are stored as the event's
                // controller list.
                List<Device> acList = DiscoveryManager.getInstance()
                        .getAllAccessControllers();
                ((GetAllAccessControllersEvent) event).setAcList(acList);
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (GetWirelessInformationByPageEvent.class.getName().equals(eventID)) {
            GetWirelessInformationByPageEvent ev = (GetWirelessInformationByPageEvent) event;
            try {
                WirelessInformationActionEnum action = ev.getAction();
                Long recordCount = null;
                String searchContent = null;
                // Group string "1" clears the filter: the cached string becomes "1" and the set is
                // emptied, so the check below is false and the queries run with no device id
                // restriction.
                if (ev.getGroupIdStr().equals("1")) {
                    groupIdStr = ev.getGroupIdStr();
                    deviceSet = new HashSet<Device>();
                }
                // A different group string rebuilds the set: for example "5_9" is split into 5 and
                // 9, and the devices under each category are added. An id that fails to parse or
                // load is skipped silently. A string equal to the cached one reuses the previous
                // set without any database access.
                if (!ev.getGroupIdStr().equals(groupIdStr)) {
                    groupIdStr = ev.getGroupIdStr();
                    deviceSet = new HashSet<Device>();
                    String[] groupIds = groupIdStr.split("_");
                    for (String id : groupIds) {
                        try {
                            CMCategory category =
                                    CMCategoryDAO.getInstance().getChildren(Long.parseLong(id));
                            queryAllDeviceByGroupRelation(category, deviceSet);
                        } catch (Exception e) {
                        }
                    }
                }
                // An empty id string means no device restriction for the DAOs; it is filled only
                // when a group filter is active.
                String queryDeviceIdStr = "";
                // A null action makes this switch throw, and the catch below records it on the
                // event.
                switch (action) {
                case GET_AC_INFO_BY_PAGE:
                    // With a group filter, only access controllers from the cached set are
                    // queried; if there are none, the data is set to null and the break leaves the
                    // switch without a database call.
                    if (!groupIdStr.equals("1")) {
                        queryDeviceIdStr = getDeviceIdStringWithType(deviceSet, Device.ACCESS_CONTROLLER);
                        if (queryDeviceIdStr.equals("")) {
                            ev.setWirelessData(null);
                            break;
                        }
                    }
                    // The marker words firstCharIsDot and firstCharIsColon are turned back into
                    // '.' and ':', so "firstCharIsColon1A:2B" becomes ":1A:2B". For the MAC
                    // column, colons then become spaces, giving " 1A 2B", the space-separated form
                    // that the controller MAC conversion elsewhere turns back into colons.
                    if (ev.getSearchContent() != null) {
                        searchContent = ev.getSearchContent().replace("firstCharIsDot", ".");
                        searchContent = searchContent.replace("firstCharIsColon", ":");
                        if (ev.getSearchColumn().equals("ac_macaddress")) {
                            searchContent = searchContent.replace(":", " ");
                        }
                    }
                    // Column names arrive with underscores and are passed with dots, so
                    // "ac_macaddress" becomes "ac.macaddress"; the MAC check above compares the
                    // underscore form.
                    List<Ac> acResult =
                            AcDAO.getInstance().getAcInformationByPage(ev.getStartDate(),
                                    ev.getEndDate(), ev.getPageNumber(), ev.getPageSize(), ev
                                            .getColumn().replace("_", "."), ev.getMethod(),
                                    queryDeviceIdStr, ev.getDeviceStatus(), ev.getSearchColumn()
                                            .replace("_", "."), searchContent);

                    for (Ac ac : acResult) {
                        // 1048576 is 1024 times 1024 bytes, and a null counter shows as 0. For
                        // example 3670016 received bytes gives 3.5, formatted as "3.5": grouping
                        // is off, at most two fraction digits are kept, and the default locale
                        // decides the decimal separator.
                        double megabyteUnit = 1048576.0;
                        double receive =
                                ac.getReceive() == null ? 0 : (ac.getReceive() / megabyteUnit);
                        double transmit =
                                ac.getTransmit() == null ? 0 : (ac.getTransmit() / megabyteUnit);
                        NumberFormat nf = NumberFormat.getInstance();
                        nf.setGroupingUsed(false);
                        nf.setMaximumFractionDigits(2);
                        ac.setReceiveMegabyte(nf.format(receive));
                        ac.setTransmitMegabyte(nf.format(transmit));
                    }
                    ev.setWirelessData(acResult);
                    break;
                case GET_AP_INFO_BY_PAGE:
                    // AP queries filter on ACCESS_POINT devices from the cached set instead of
                    // access controllers.
                    if (!groupIdStr.equals("1")) {
                        queryDeviceIdStr = getDeviceIdStringWithType(deviceSet, Device.ACCESS_POINT);
                        if (queryDeviceIdStr.equals("")) {
                            ev.setWirelessData(null);
                            break;
                        }
                    }
                    if (ev.getSearchContent() != null) {
                        searchContent = ev.getSearchContent().replace("firstCharIsDot", ".");
                        searchContent = searchContent.replace("firstCharIsColon", ":");
                        if (ev.getSearchColumn().equals("ap_macaddress")) {
                            searchContent = searchContent.replace(":", " ");
                        }
                    }
                    List<ApResource> apResult =
                            ApResourceDAO.getInstance().getApResourceInformationByPage(
                                    ev.getStartDate(), ev.getEndDate(), ev.getPageNumber(),
                                    ev.getPageSize(), ev.getColumn().replace("_", "."),
                                    ev.getMethod(), queryDeviceIdStr, ev.getDeviceStatus(),
                                    ev.getSearchColumn().replace("_", "."), searchContent);
                    for (ApResource ap : apResult) {
                        double receive = 0.0;
                        double transmit = 0.0;
                        double megabyteUnit = 1048576.0;
                        // Here the megabyte values are rounded with Math.round and written back
                        // into the byte fields themselves, so 2621440 bytes, which is 2.5 MB, is
                        // stored as 3.
                        receive =
                                ap.getLastWlanReceiveBytes() == null ? 0
                                        : (ap.getLastWlanReceiveBytes() / megabyteUnit);
                        transmit =
                                ap.getLastWlanTransmitBytes() == null ? 0
                                        : (ap.getLastWlanTransmitBytes() / megabyteUnit);
                        NumberFormat nf = NumberFormat.getInstance();
                        nf.setGroupingUsed(false);
                        nf.setMaximumFractionDigits(2);

                        ap.setLastWlanReceiveBytes(Math.round(receive));
                        ap.setLastWlanTransmitBytes(Math.round(transmit));
                        // Controller details are copied from each row's AP, so every row needs an
                        // AP with a controller; a missing one throws and the whole request is
                        // recorded as failed. Spaces in the controller MAC become colons.
                        ap.setControllerName(ap.getAp().getController().getName());
                        ap.setControllerIP(ap.getAp().getController().getIpaddress());
                        ap.setControllerMac(ap.getAp().getController().getMacaddress()
                                .replace(" ", ":"));
                    }
                    ev.setWirelessData(apResult);
                    break;
                // Radio data uses the same ApResource page query as AP info; only the controller
                // details are added, and the byte counters are left as stored.
                case GET_AP_RADIO_BY_PAGE:
                    if (!groupIdStr.equals("1")) {
                        queryDeviceIdStr = getDeviceIdStringWithType(deviceSet, Device.ACCESS_POINT);
                        if (queryDeviceIdStr.equals("")) {
                            ev.setWirelessData(null);
                            break;
                        }
                    }
                    if (ev.getSearchContent() != null) {
                        searchContent = ev.getSearchContent().replace("firstCharIsDot", ".");
                        searchContent = searchContent.replace("firstCharIsColon", ":");
                        if (ev.getSearchColumn().equals("ap_macaddress")) {
                            searchContent = searchContent.replace(":", " ");
                        }
                    }
                    List<ApResource> apRadioResult =
                            ApResourceDAO.getInstance().getApResourceInformationByPage(
                                    ev.getStartDate(), ev.getEndDate(), ev.getPageNumber(),
                                    ev.getPageSize(), ev.getColumn().replace("_", "."),
                                    ev.getMethod(), queryDeviceIdStr, ev.getDeviceStatus(),
                                    ev.getSearchColumn().replace("_", "."), searchContent);
                    for (ApResource apRadio : apRadioResult) {
                        apRadio.setControllerName(apRadio.getAp().getController().getName());
                        apRadio.setControllerIP(apRadio.getAp().getController().getIpaddress());
                        apRadio.setControllerMac(apRadio.getAp().getController().getMacaddress()
                                .replace(" ", ":"));
                    }
                    ev.setWirelessData(apRadioResult);
                    break;
                // Client rows are restricted by the ids of access point devices in the group, not
                // by client ids.
                case GET_CLIENT_INFO_BY_PAGE:
                    if (!groupIdStr.equals("1")) {
                        queryDeviceIdStr = getDeviceIdStringWithType(deviceSet, Device.ACCESS_POINT);
                        if (queryDeviceIdStr.equals("")) {
                            ev.setWirelessData(null);
                            break;
                        }
                    }
                    if (ev.getSearchContent() != null) {
                        searchContent = ev.getSearchContent().replace("firstCharIsDot", ".");
                        searchContent = searchContent.replace("firstCharIsColon", ":");
                        // Both the client MAC column and the AP MAC column get their colons
                        // replaced by spaces.
                        if (ev.getSearchColumn().equals("clientMac")) {
                            searchContent = searchContent.replace(":", " ");
                        } else if (ev.getSearchColumn().equals("ap_macaddress")) {
                            searchContent = searchContent.replace(":", " ");
                        }
                    }
                    // Unlike the AC and AP queries, the client query takes no device status
                    // argument.
                    List<ApClient> clientResult =
                            ApClientDAO.getInstance().getClientInformationByPage(ev.getStartDate(),
                                    ev.getEndDate(), ev.getPageNumber(), ev.getPageSize(), ev
                                            .getColumn().replace("_", "."), ev.getMethod(),
                                    queryDeviceIdStr, ev.getSearchColumn().replace("_", "."),
                                    searchContent);
                    for (ApClient client : clientResult) {
                        double receive = 0.00;
                        double transmit = 0.00;
                        // Client traffic keeps up to five fraction digits, so 1536 bytes, which is
                        // 0.00146484375 MB, is formatted as "0.00146".
                        double megabyteUnit = 1048576.00;
                        receive =
                                client.getReceiveBytes() == null ? 0.00 : (client.getReceiveBytes() / megabyteUnit);
                        transmit =
                                client.getTransmitBytes() == null ? 0.00 : (client.getTransmitBytes() / megabyteUnit);

                        NumberFormat nf = NumberFormat.getInstance();
                        nf.setGroupingUsed(false);
                        nf.setMaximumFractionDigits(5);
                        client.setReceiveMegaByte(nf.format(receive));
                        client.setTransmitMegaByte(nf.format(transmit));
                        client.setControllerName(client.getAp().getController().getName());
                        client.setControllerIP(client.getAp().getController().getIpaddress());
                        client.setControllerMac(client.getAp().getController().getMacaddress()
                                .replace(" ", ":"));

                    }
                    ev.setWirelessData(clientResult);
                    break;
                // Count actions mirror the list actions but return a Long; an empty group filter
                // yields 0L instead of null.
                case GET_AC_INFO_COUNT:
                    if (!groupIdStr.equals("1")) {
                        queryDeviceIdStr = getDeviceIdStringWithType(deviceSet, Device.ACCESS_CONTROLLER);
                        if (queryDeviceIdStr.equals("")) {
                            ev.setWirelessData(0L);
                            break;
                        }
                    }
                    if (ev.getSearchContent() != null) {
                        searchContent = ev.getSearchContent().replace("firstCharIsDot", ".");
                        searchContent = searchContent.replace("firstCharIsColon", ":");
                        if (ev.getSearchColumn().equals("ac_macaddress")) {
                            searchContent = searchContent.replace(":", " ");
                        }
                    }
                    recordCount =
                            AcDAO.getInstance().getAcInformationCount(
                                    ev.getStartDate(),
                                    ev.getEndDate(),
                                    queryDeviceIdStr,
                                    ev.getDeviceStatus(),
                                    ev.getSearchColumn().replace("_", "."),
                                    searchContent
                                    );
                    ev.setWirelessData(recordCount);
                    break;
                // Counts AP rows with the same filter and search handling as GET_AP_INFO_BY_PAGE.
                case GET_AP_INFO_COUNT:
                    if (!groupIdStr.equals("1")) {
                        queryDeviceIdStr = getDeviceIdStringWithType(deviceSet, Device.ACCESS_POINT);
                        if (queryDeviceIdStr.equals("")) {
                            ev.setWirelessData(0L);
                            break;
                        }
                    }
                    if (ev.getSearchContent() != null) {
                        searchContent = ev.getSearchContent().replace("firstCharIsDot", ".");
                        searchContent = searchContent.replace("firstCharIsColon", ":");
                        if (ev.getSearchColumn().equals("ap_macaddress")) {
                            searchContent = searchContent.replace(":", " ");
                        }
                    }
                    recordCount =
                            ApResourceDAO.getInstance().getApResourceInformationCount(
                                    ev.getStartDate(), ev.getEndDate(), queryDeviceIdStr,
                                    ev.getDeviceStatus(), ev.getSearchColumn().replace("_", "."),
                                    searchContent);
                    ev.setWirelessData(recordCount);
                    break;
                // The radio count uses the same ApResource count query as the AP info count.
                case GET_AP_RADIO_COUNT:
                    if (!groupIdStr.equals("1")) {
                        queryDeviceIdStr = getDeviceIdStringWithType(deviceSet, Device.ACCESS_POINT);
                        if (queryDeviceIdStr.equals("")) {
                            ev.setWirelessData(0L);
                            break;
                        }
                    }
                    if (ev.getSearchContent() != null) {
                        searchContent = ev.getSearchContent().replace("firstCharIsDot", ".");
                        searchContent = searchContent.replace("firstCharIsColon", ":");
                        if (ev.getSearchColumn().equals("ap_macaddress")) {
                            searchContent = searchContent.replace(":", " ");
                        }
                    }
                    recordCount =
                            ApResourceDAO.getInstance().getApResourceInformationCount(
                                    ev.getStartDate(), ev.getEndDate(), queryDeviceIdStr,
                                    ev.getDeviceStatus(), ev.getSearchColumn().replace("_", "."),
                                    searchContent);
                    ev.setWirelessData(recordCount);
                    break;
                case GET_CLIENT_INFO_COUNT:
                    if (!groupIdStr.equals("1")) {
                        queryDeviceIdStr = getDeviceIdStringWithType(deviceSet, Device.ACCESS_POINT);
                        if (queryDeviceIdStr.equals("")) {
                            ev.setWirelessData(0L);
                            break;
                        }
                    }
                    if (ev.getSearchContent() != null) {
                        searchContent = ev.getSearchContent().replace("firstCharIsDot", ".");
                        searchContent = searchContent.replace("firstCharIsColon", ":");
                        if (ev.getSearchColumn().equals("clientMac")) {
                            searchContent = searchContent.replace(":", " ");
                        } else if (ev.getSearchColumn().equals("ap_macaddress")) {
                            searchContent = searchContent.replace(":", " ");
                        }
                    }
                    recordCount =
                            ApClientDAO.getInstance().getClientInformationCount(ev.getStartDate(),
                                    ev.getEndDate(), queryDeviceIdStr, ev.getSearchColumn()
                                            .replace("_", "."), searchContent);
                    ev.setWirelessData(recordCount);
                    break;
                }
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetSnmpProfilesPaginationEvent.class.getName())) {
            // The total row count is computed only when the event asks for it and kept through
            // setTotalCountCache; the page itself is always fetched with the paging, ordering and
            // search values from the event.
            GetSnmpProfilesPaginationEvent pageEvent = (GetSnmpProfilesPaginationEvent) event;
            try {
                if (pageEvent.isQueryTotalCount()) {
                    long count =
                            SnmpProfileDAO.getInstance().getSnmpProfilesCountByCondition(
                                    pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
                    pageEvent.setTotalCountCache(count);
                }
                List<SnmpProfile> result =
                        SnmpProfileDAO.getInstance().getSnmpProfilesByPagination(
                                pageEvent.getPage(), pageEvent.getRowCount(),
                                pageEvent.getOrderColumnName(), pageEvent.getOrderBy(),
                                pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());

                pageEvent.setResult(result);
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetSubnetsPaginationEvent.class.getName())) {
            // Same count-then-page pattern as the SNMP profile pagination, applied to subnets.
            GetSubnetsPaginationEvent pageEvent = (GetSubnetsPaginationEvent) event;
            try {
                if (pageEvent.isQueryTotalCount()) {
                    long count =
                            SubnetDAO.getInstance().getSubnetsCountByCondition(
                                    pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
                    pageEvent.setTotalCountCache(count);
                }
                List<Subnet> result =
                        SubnetDAO.getInstance().getSubnetsByPagination(pageEvent.getPage(),
                                pageEvent.getRowCount(), pageEvent.getOrderColumnName(),
                                pageEvent.getOrderBy(), pageEvent.getSearchColumn(),
                                pageEvent.getSearchKeywords());

                pageEvent.setResult(result);
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetWirelessAcInformationPaginationEvent.class.getName())) {
            // The same group cache as the wireless page queries is refreshed here, outside any try
            // block, so a null group string throws out of this method instead of being recorded.
            GetWirelessAcInformationPaginationEvent pageEvent =
                    (GetWirelessAcInformationPaginationEvent) event;

            if (pageEvent.getGroupIdStr().equals("1")) {
                groupIdStr = pageEvent.getGroupIdStr();
                deviceSet = new HashSet<Device>();
            }
            if (!pageEvent.getGroupIdStr().equals(groupIdStr)) {
                groupIdStr = pageEvent.getGroupIdStr();
                deviceSet = new HashSet<Device>();
                String[] groupIds = groupIdStr.split("_");
                for (String id : groupIds) {
                    try {
                        CMCategory category =
                                CMCategoryDAO.getInstance().getChildren(Long.parseLong(id));
                        queryAllDeviceByGroupRelation(category, deviceSet);
                    } catch (Exception e) {
                    }
                }
            }

            String queryDeviceIdStr = "";
            // An active filter with no access controllers answers with count 0 and an empty list
            // and returns before any DAO call.
            if (!groupIdStr.equals("1")) {
                queryDeviceIdStr = getDeviceIdStringWithType(deviceSet, Device.ACCESS_CONTROLLER);
                if (queryDeviceIdStr.equals("")) {
                    pageEvent.setTotalCountCache(0L);
                    pageEvent.setResult(new ArrayList<Ac>());
                    return event;
                }
            }

            try {
                if (pageEvent.isQueryTotalCount()) {
                    long count =
                            AcDAO.getInstance().getAcInformationCountByCondition(queryDeviceIdStr,
                                    pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
                    pageEvent.setTotalCountCache(count);
                }
                // The device id string, which stays empty when no filter is active, is passed to
                // both the count and the page query.
                List<Ac> result =
                        AcDAO.getInstance().getAcInformationByPagination(queryDeviceIdStr,
                                pageEvent.getPage(), pageEvent.getRowCount(),
                                pageEvent.getOrderColumnName(), pageEvent.getOrderBy(),
                                pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());

                pageEvent.setResult(result);
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetWirelessApResourcePaginationEvent.class.getName())) {
            GetWirelessApResourcePaginationEvent pageEvent =
                    (GetWirelessApResourcePaginationEvent) event;

            if (pageEvent.getGroupIdStr().equals("1")) {
                groupIdStr = pageEvent.getGroupIdStr();
                deviceSet = new HashSet<Device>();
            }
            if (!pageEvent.getGroupIdStr().equals(groupIdStr)) {
                groupIdStr = pageEvent.getGroupIdStr();
                deviceSet = new HashSet<Device>();
                String[] groupIds = groupIdStr.split("_");
                for (String id : groupIds) {
                    try {
                        CMCategory category =
                                CMCategoryDAO.getInstance().getChildren(Long.parseLong(id));
                        queryAllDeviceByGroupRelation(category, deviceSet);
                    } catch (Exception e) {
                    }
                }
            }

            String queryDeviceIdStr = "";
            // Same early answer for APs: an active filter with no access point devices gives count
            // 0 and an empty list.
            if (!groupIdStr.equals("1")) {
                queryDeviceIdStr = getDeviceIdStringWithType(deviceSet, Device.ACCESS_POINT);
                if (queryDeviceIdStr.equals("")) {
                    pageEvent.setTotalCountCache(0L);
                    pageEvent.setResult(new ArrayList<ApResource>());
                    return event;
                }
            }

            try {
                if (pageEvent.isQueryTotalCount()) {
                    long count =
                            ApResourceDAO.getInstance().getApInformationCountByCondition(
                                    queryDeviceIdStr, pageEvent.getSearchColumn(),
                                    pageEvent.getSearchKeywords());
                    pageEvent.setTotalCountCache(count);
                }
                List<ApResource> result =
                        ApResourceDAO.getInstance().getApInformationByPagination(queryDeviceIdStr,
                                pageEvent.getPage(), pageEvent.getRowCount(),
                                pageEvent.getOrderColumnName(), pageEvent.getOrderBy(),
                                pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
                // Controller name, IP and MAC are copied from each row's AP, with the MAC's spaces
                // turned into colons; a row without an AP or controller throws and is recorded.
                for (ApResource resource : result) {
                    resource.setControllerName(resource.getAp().getController().getName());
                    resource.setControllerIP(resource.getAp().getController().getIpaddress());
                    resource.setControllerMac(resource.getAp().getController().getMacaddress()
                            .replace(" ", ":"));
                }

                pageEvent.setResult(result);
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(GetWirelessClientInformationPaginationEvent.class.getName())) {
            GetWirelessClientInformationPaginationEvent pageEvent =
                    (GetWirelessClientInformationPaginationEvent) event;
            // Client pagination repeats the group cache refresh, again outside the try block.
            if (pageEvent.getGroupIdStr().equals("1")) {
                groupIdStr = pageEvent.getGroupIdStr();
                deviceSet = new HashSet<Device>();
            }
            if (!pageEvent.getGroupIdStr().equals(groupIdStr)) {
                groupIdStr = pageEvent.getGroupIdStr();
                deviceSet = new HashSet<Device>();
                String[] groupIds = groupIdStr.split("_");
                for (String id : groupIds) {
                    try {
                        CMCategory category =
                                CMCategoryDAO.getInstance().getChildren(Long.parseLong(id));
                        queryAllDeviceByGroupRelation(category, deviceSet);
                    } catch (Exception e) {
                    }
                }
            }
            String queryDeviceIdStr = "";
            // Clients are restricted by access point device ids, as in the page-by-action branch
            // above.
            if (!groupIdStr.equals("1")) {
                queryDeviceIdStr = getDeviceIdStringWithType(deviceSet, Device.ACCESS_POINT);
                if (queryDeviceIdStr.equals("")) {
                    pageEvent.setTotalCountCache(0L);
                    pageEvent.setResult(new ArrayList<ApClient>());
                    return event;
                }
            }

            try {
                if (pageEvent.isQueryTotalCount()) {
                    long count =
                            ApClientDAO.getInstance().getClientInformationCountByCondition(
                                    queryDeviceIdStr, pageEvent.getSearchColumn(),
                                    pageEvent.getSearchKeywords());
                    pageEvent.setTotalCountCache(count);
                }
                List<ApClient> result =
                        ApClientDAO.getInstance().getClientInformationByPagination(
                                queryDeviceIdStr, pageEvent.getPage(), pageEvent.getRowCount(),
                                pageEvent.getOrderColumnName(), pageEvent.getOrderBy(),
                                pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
                // Controller details are copied onto each client row in the same way as for AP
                // resources.
                for (ApClient client : result) {
                    client.setControllerIP(client.getAp().getController().getIpaddress());
                    client.setControllerName(client.getAp().getController().getName());
                    client.setControllerMac(client.getAp().getController().getMacaddress()
                            .replace(" ", ":"));
                }

                pageEvent.setResult(result);
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(DeleteSubnetSyncEvent.class.getName())) {
            // Subnets are deleted in the event's order; the first failure is recorded and returned
            // at once, leaving earlier subnets deleted and later ones untouched.
            DeleteSubnetSyncEvent sdge = (DeleteSubnetSyncEvent) event;
            for (Subnet subnet : sdge.getSubnets()) {
                try {
                    List<Device> devices = DeviceDAO.getInstance().getDevicesInSubnet(subnet);
                    // When the subnet holds devices, their count is announced asynchronously
                    // before the devices are deleted through the helper. A null device list throws
                    // and stops the loop.
                    if (!devices.isEmpty()) {
                        EventManager.getInstance().sendAsynchronousEvent(
                                new SubnetDeviceCountEvent(subnet.getIpAddress(), devices.size()));
                        DiscoverySynchronousEventHelper.deleteDevices(devices);
                    }
                    // The stored subnet is deleted, then removed from the SubnetManager for its
                    // IP, and a warning trap from the local host reports it with a message of the
                    // form "Subnet <ip> (<name>) has been deleted."
                    SubnetDAO.getInstance().delete(subnet);
                    SubnetManager.getInstance(subnet.getIpAddress()).removeSubnet(subnet);
                    DiscoveryEventSender.sendTrap(IPUtil.getLocalHostIpForTrap(),
                            Event.SEVERITY_WARNING, new StringBuilder("Subnet ")
                                    .append(subnet.getIpAddress()).append(" (")
                                    .append(subnet.getName()).append(")").append(" has been deleted.")
                                    .toString());
                } catch (Exception e) {
                    event.setException(e);
                    return event;
                }
            }
        } else if (eventID.equals(DeleteDeviceSyncEvent.class.getName())) {
            DeleteDeviceSyncEvent ev = (DeleteDeviceSyncEvent) event;
            try {
                // Deletes every device whose id is in the event's list through the helper,
                // recording any failure on the event.
                DiscoverySynchronousEventHelper.deleteDevicesById(ev.getDeviceIds());
            } catch (Exception e) {
                setException(ev, e);
            }
        }
        return event;
    }

    /**
     * Joins the ids of the devices of the given type into a comma separated list.
     */
    private String getDeviceIdStringWithType(Set<Device> deviceSet, String Type) {
        // Type matching calls equals on the device's type, so a device with a null type throws.
        // Matching ids 7 and 12 build "7, 12, " and cutting at the last comma leaves "7, 12", in
        // the set's iteration order. No match gives the empty string, which callers treat as
        // nothing to query.
        String result = "";
        for (Device device : deviceSet) {
            if (device.getType().equals(Type)) {
                result += device.getId() + ", ";
            }
        }
        // The trim runs only when something was appended, since lastIndexOf would return -1 on the
        // empty string.
        if (!result.equals("")) {
            result = result.substring(0, result.lastIndexOf(","));
        }
        return result;
    }

    /**
     * @param deviceOid
     * @throws Exception
     */
    private void refreshDatabaseMappingRMON(String deviceOid) throws Exception {
        // Wraps the single sysOid in a list because the DiscoveryManager lookup takes a list; null
        // is passed for the second argument.
        List<String> sysOids = new ArrayList<String>();
        sysOids.add(deviceOid);

        List<Device> devices =
                DiscoveryManager.getInstance().getDevicesBySisOids(sysOids, null);
        // With no device using this sysOid there is nothing to refresh, so no events are produced.
        if (devices.size() == 0) return;
        RefreshNodesEvent refreshNodesEvent = new RefreshNodesEvent(devices);
        refreshNodesEvent.setDbRefresh(true);
        // The refresh event goes into the event manager through recieveAsynchronousEvent, while
        // each per-device UpdateDeviceEvent below goes out through sendAsynchronousEvent.
        EventManager.getInstance().recieveAsynchronousEvent(refreshNodesEvent);
        for (Device updateDevice : devices) {
            UpdateDeviceEvent updateDeviceEvent = new UpdateDeviceEvent(updateDevice);
            EventManager.getInstance().sendAsynchronousEvent(updateDeviceEvent);
        }
    }

    /**
     * Adds the devices of all children of the given group, looked up by MAC address.
     */
    private void queryAllDeviceByGroupRelation(CMCategory group, Set<Device> deviceList) {
        // Children are looked up by a path made of the group's relation string, a comma and the
        // group's own id, so relation "1,4" with id 9 gives "1,4,9"; the 2 is passed through as
        // given.
        List<CMCategory> result =
                CMCategoryDAO.getInstance().getAllChildrenByGroupRelation(
                        group.getRelationString() + "," + String.valueOf(group.getId()),
                        2);
        for (CMCategory cm : result) {
            Device dev = null;
            try {
                // Each child category's name is used as a MAC address. Children with no device, or
                // whose lookup throws, are skipped, and the set drops devices it already holds.
                dev = DeviceDAO.getInstance().getDeviceByMac(cm.getName());
                if(dev ==null)
                    continue;
                deviceList.add(dev);
            } catch (Exception e) {
            }
        }
    }

}
