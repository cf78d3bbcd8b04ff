/*
 * Handles discovery-related asynchronous events by matching the event id against known event class
 * names and running the matching action. The actions include starting and stopping automatic and
 * WMI discovery, manual discovery, refreshing nodes, changing device properties, and deleting
 * devices, SNMP profiles and subnets. Request/response events are processed only as REQUESTs from
 * other senders. They are then stamped as RESPONSE with the discovery plugin as sender and sent
 * back through EventManager. Errors are mostly attached to the event with setException instead of
 * being thrown to the caller.
 */
package ae.galdetor.arena.anm.server.discovery.engine.event;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.actions.RefreshNodeAction;
import ae.galdetor.arena.anm.server.discovery.engine.auto.AutoDiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.anm.server.discovery.engine.listener.RefreshNodeListener;
import ae.galdetor.arena.anm.server.discovery.engine.manual.ManualDiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi.WmiScannerManager;
import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.event.discovery.DeleteDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.DevicePropertyChangedEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.ManualDiscoveryEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.RefreshNodesEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.StartDiscoveryEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.StartWmiDiscoveryEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.StopDiscoveryEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.StopWmiDiscoveryEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.SubnetDeviceCountEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.DeleteSnmpProfileEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.DeleteSubnetEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveSnmpProfileEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.dao.SubnetDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.jobs.Job;

public class DiscoveryAsynchronousEventHandler extends DiscoveryEventManager {

    private static final Log  log = DiscoveryLog.log;
    /**
     * Lazily created on first getInstance call and shared afterwards.
     */
    private static DiscoveryAsynchronousEventHandler instance;

    protected DiscoveryAsynchronousEventHandler() {

    }

    public static DiscoveryAsynchronousEventHandler getInstance() {
        if (instance == null) {
            instance = new DiscoveryAsynchronousEventHandler();
        }
        return instance;
    }

    @Override
    public void handleAsynchronousEvent(ArenaEvent event) {
        String eventID = event.getId();
        if (eventID.equals(ManualDiscoveryEvent.class.getCanonicalName())) {
            new ManualDiscoveryManager().startManualDiscovery((ManualDiscoveryEvent) event);
        } else if (eventID.equals(StartDiscoveryEvent.class.getCanonicalName())) {

            try {
                log.info("Start Discovery Event received!");
                // A start request while discovery is already running is only logged, and the
                // requested interval is ignored.
                if (!AutoDiscoveryManager.getInstance().isDiscoveryRunning()) {

                    StartDiscoveryEvent startDiscoveryEvent = (StartDiscoveryEvent) event;
                    long milisecond = startDiscoveryEvent.getMiliSecond();
                    AutoDiscoveryManager.getInstance().startDiscovery(milisecond);
                } else {
                    log.info("Couldn't Start Discovery ");

                }
            } catch (Exception e) {
                log.error("Unable to Start Discovery!", e);
            }
        } else if (eventID.equals(StopDiscoveryEvent.class.getCanonicalName())) {
            try {
                log.info("Stop Discovery Event received!");
                AutoDiscoveryManager.getInstance().stopDiscovery();
            } catch (Exception e) {
                log.error("Unable to Stop Discovery!", e);
            }
        } else if (RefreshNodesEvent.class.getName().equals(eventID)) {
            log.info("RefreshNodeEvent received");
            RefreshNodesEvent rne = (RefreshNodesEvent) event;
            // Only the REQUEST direction triggers a refresh; other directions of the same event
            // are ignored here.
            if (rne.getEventType().equals(ArenaAsynchronousTwoDirectionsEvent.EventType.REQUEST)) {
                refreshNodes(rne.getDevices(), rne.isWithProgressMonitor(), rne.isSendTrap());
            }
        } else if (DevicePropertyChangedEvent.class.getName().equals(eventID)) {
            DevicePropertyChangedEvent dpce = (DevicePropertyChangedEvent) event;
            try {
                // The property is applied only when the change-success value is 0; an
                // ArenaException is stored on the event instead of propagating.
                if (dpce.getChangeSuccessfuly() == 0) {
                    DiscoverySynchronousEventHelper.devicePropertyChanged(dpce.getDevice(), dpce
                            .getProperty(), dpce.getValue());
                }

            } catch (ArenaException e) {
                dpce.setException(e);
            }

        }

        else if (DeleteDeviceEvent.class.getName().equals(eventID)) {
            DeleteDeviceEvent ev = (DeleteDeviceEvent) event;
            // Skipping events whose sender is the discovery plugin stops this handler from
            // reprocessing the responses it sends back itself.
            if (!ev.getSenderModule().equals(
                    "ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin")) {
                if (ev.getEventType().equals(ArenaAsynchronousTwoDirectionsEvent.EventType.REQUEST)) {
                    try {
                        DiscoverySynchronousEventHelper.deleteDevicesById(ev.getDeviceIds());
                    } catch (Exception e) {
                        setException(ev, e);
                    } finally {
                        // send back the asynchronous event
                        ev.setEventType(ArenaAsynchronousTwoDirectionsEvent.EventType.RESPONSE);
                        ev
                                .setSenderModule("ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin");
                        sendAsyncEventBack(ev);
                        // then send server event
                        sendServerEventBack(ev);
                    }
                }
            }
        }
        // case save snmpProfileEvent
        else if (eventID.equals(SaveSnmpProfileEvent.class.getName())) {
            try {
                SaveSnmpProfileEvent sdge = (SaveSnmpProfileEvent) event;
                SnmpProfileDAO.getInstance().saveOrUpdate(sdge.getSnmpProfile());

                EventManager.getInstance().sendServerEvent(sdge);
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (eventID.equals(DeleteSnmpProfileEvent.class.getName())) {
            DeleteSnmpProfileEvent sdge = (DeleteSnmpProfileEvent) event;
            List<String> deviceList = new ArrayList<String>();
            if (!sdge.getSenderModule().equals(
                    "ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin")) {
                if (sdge.getEventType().equals(ArenaAsynchronousTwoDirectionsEvent.EventType.REQUEST)) {
                    try {

                        // Device IPs are collected before the profile is deleted, so the list
                        // reflects the devices attached at deletion time; on failure an empty list
                        // is returned.
                        deviceList = getDevicesForSnmpProfile(sdge.getSnmpProfile());
                        SnmpProfileDAO.getInstance().delete(sdge.getSnmpProfile());
                    } catch (Exception e) {
                        setException(event, e);
                    } finally {
                        // The response always carries a device list, possibly empty, even if the
                        // lookup or delete threw.
                        sdge.setDeviceIpList(deviceList);
                        sdge
                                .setEventType(ArenaAsynchronousTwoDirectionsEvent.EventType.RESPONSE);
                        sdge
                                .setSenderModule("ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin");
                        sendAsyncEventBack(sdge);
                    }
                }
            }
        } else if (eventID.equals(DeleteSubnetEvent.class.getName())) {
            try {
                DeleteSubnetEvent sdge = (DeleteSubnetEvent) event;
                List<Subnet> subnets = sdge.getSubnets();

                deleteSubnet(subnets);

                // The fully qualified name separates this discovery-package DeleteSubnetEvent from
                // the imported mapping-package event with the same simple name.
                ae.galdetor.arena.networkManager.common.event.discovery.DeleteSubnetEvent returnEvent = new ae.galdetor.arena.networkManager.common.event.discovery.DeleteSubnetEvent(
                        subnets);

                try {
                    EventManager.getInstance().sendAsynchronousEvent(returnEvent);
                } catch (Exception e) {
                    log.error("Coudn't delete subnet view !!", e);
                }
            } catch (Exception e) {
                setException(event, e);
            }
        } else if (StartWmiDiscoveryEvent.class.getName().equals(eventID)) {
            try {
                StartWmiDiscoveryEvent ev = (StartWmiDiscoveryEvent) event;

                WmiScannerManager.getInstance().runScanner(ev.getIpAddresses(), ev.getWmiProfile());
            } catch (ArenaException e) {
                setException(event, e);
            } catch (Exception e) {
                // Non-Arena exceptions are wrapped so the event always carries an ArenaException.
                setException(event, new ArenaException(e));

            }

        } else if (StopWmiDiscoveryEvent.class.getName().equals(eventID)) {
            WmiScannerManager.getInstance().requestToCancel();
        }
    }

    /**
     * Send delete device event to core
     */
    private void sendServerEventBack(DeleteDeviceEvent event) {
        // Failures are logged and not rethrown, so the response path in the caller completes.
        try {
            EventManager.getInstance().sendServerEvent(event);
        } catch (Exception e) {
            log.error("Unable to send a delete device event ", e);
        }

    }

    /**
     * Returns the IPs of devices using the profile, or an empty list if the DAO call fails.
     */
    private List<String> getDevicesForSnmpProfile(SnmpProfile profile) {
        List<String> result = new ArrayList<String>();
        try {
            result = DeviceDAO.getInstance().getDevicesIPAttachedtoProfile(profile);
        } catch (Exception e) {
            log.error("Error occured while getting devices with snmp profile: "
                    + profile.getProfileName(), e);
        }

        return result;
    }

    /**
     * Sends back a response event
     */
    protected void sendAsyncEventBack(ArenaEvent event) {
        // Send failures are only logged, so the caller is not told whether the response arrived.
        try {
            EventManager.getInstance().sendAsynchronousEvent(event);
        } catch (Exception e1) {
            log.error("Unable to send the response back for event " + event.getId(), e1);
        }
    }

    /**
     * For each subnet it reports the device count when devices exist, then deletes those devices.
     * It then deletes the subnet row, removes the subnet from its SubnetManager and sends a
     * warning trap. A failure for one subnet is logged and the loop continues with the next.
     */
    public static void deleteSubnet(List<Subnet> subnets) {
        for (Subnet subnet : subnets) {

            // first send event to ui
            try {
                List<Device> devices = DeviceDAO.getInstance().getDevicesInSubnet(subnet);
                // A subnet with no devices sends no count event and deletes no devices, but is
                // still removed.
                if (!devices.isEmpty()) {

                    EventManager.getInstance().sendAsynchronousEvent(
                            new SubnetDeviceCountEvent(subnet.getIpAddress(), devices.size()));

                    DiscoverySynchronousEventHelper.deleteDevices(devices);
                }
                SubnetDAO.getInstance().delete(subnet);
                SubnetManager.getInstance(subnet.getIpAddress()).removeSubnet(subnet);
                if (log.isInfoEnabled()) {
                    log.info("Deleted subnet " + subnet.getName());
                }

                DiscoveryEventSender.sendTrap(IPUtil.getLocalHostIpForTrap(),
                        Event.SEVERITY_WARNING, "Subnet " + subnet.getIpAddress() + " ("
                                + subnet.getName() + ") has been deleted.");

            } catch (Exception e) {
                log.error("Unable to delete the subnet [" + subnet + " ]", e);
            }
        }
    }

    /**
     * Schedules one RefreshNodeAction per distinct IP; every job shares a single listener built
     * from the full IP set. The jobs are marked as system jobs with Eclipse Jobs INTERACTIVE
     * priority and run after this method returns.
     */
    private void refreshNodes(List<Device> devices, boolean isWithProgressMonitor, boolean sendTrap) {
        Set<String> ips = getIps(devices);
        RefreshNodeListener listener = new RefreshNodeListener(ips, isWithProgressMonitor);

        for (String ip : ips) {
            RefreshNodeAction refreshNodeJob = new RefreshNodeAction(ip, listener, sendTrap);
            refreshNodeJob.setSystem(true);
            refreshNodeJob.setPriority(Job.INTERACTIVE);
            refreshNodeJob.schedule();

        }
    }

    /**
     * Deduplicates device IPs and skips devices with empty IPs; a null collection gives an empty
     * set.
     */
    private Set<String> getIps(Collection<Device> devices) {
        Set<String> result = new HashSet<String>();
        if (devices != null) {
            for (Device dev : devices) {
                if (!StringUtil.isEmpty(dev.getIpaddress())) {
                    result.add(dev.getIpaddress());
                }
            }

            return result;
        }

        return result;
    }

}
