/*
 * Stores the result of one access-controller poll. SNMP rows are split into AP provisioning data
 * and managed-AP status data. The provisioning data decides whether the polled controller is
 * central or school. readInfoFromAc then creates or updates each reported AP, moves it to its
 * managing controller through checkRelation, updates its status, sends events and notifications,
 * and stores managed and failed counts. saveToDB then detaches stored APs that the poll no longer
 * reported. failOver instead marks every stored AP down. The controller handled throughout is the
 * inherited device field.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController;

import ae.galdetor.arena.common.dde.SnmpResult;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.time.Duration;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.enterprise.accton.accessController.MonitorAPStatusInfoImpl;
import ae.galdetor.arena.configurationManager.enterprise.accton.accessController.MonitorProvisionInfoImpl;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.APProvisioningMgmtInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.ManagedAPStatusInfo;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.event.discovery.DeviceStatusChangedEvent;
import ae.galdetor.arena.networkManager.db.dao.AcDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceStatusDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.networkManager.db.model.SnmpInterface;
import ae.galdetor.arena.networkManager.server.activeMonitor.model.MonitorResult;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * getResult, failOver and saveToDB are the hooks this class fills in for SaveDataThread, and each
 * works on the inherited device.
 */
public class SaveAPDataThread extends SaveDataThread {

    /**
     * Rows whose OID is in this list go to the provisioning parser; rows with any other OID go to
     * the AP status parser.
     */
    private List<String> provisionOids;

    {
        provisionOids = new ArrayList<String>(Arrays.asList(new String[] {".1.34.18.1.1.16", ".1.34.18.1.1.17"}));
    }

    /**
     * Controller roles used by saveToDB and readInfoFromAc: CENTRAL when the controller's own IP
     * appears as a redundant controller address in the provisioning data, SCHOOL otherwise, and
     * EMPTY only as the starting value.
     */
    private final static Integer EMPTY = 1;
    private final static Integer CENTRAL = 2;
    private final static Integer SCHOOL = 3;

    public SaveAPDataThread(String name) {
        super(name);
    }

    @Override
    protected MonitorResult getResult() {
        // Takes the next AP poll result from the shared AsyncMonitorUtil singleton.
        return AsyncMonitorUtil.getInstance().pollApMonitorResult();
    }
    
    @Override
    protected void failOver() throws Exception {
        // Unlike in saveToDB, a failure loading the controller's APs propagates out of failOver.
        List<Device> aps = DeviceDAO.getInstance().loadManageAPs(device.getId());
        for (Device ap : aps) {
            // Only APs not already at status 2 get a new status record, an event and an alert, so
            // a second failover in a row sends nothing again.
            if (ap.getStatus().status() != 2L) {
                DeviceStatus newStatus = new DeviceStatus();
                newStatus.setIpAddress(ap.getIpaddress());
                newStatus.setStatus(2L);
                ap.setDeviceStatus(newStatus);
                // A failed status save or event only logs a warning; the alert below is still
                // sent.
                try {
                    DeviceStatusDAO.getInstance().save(newStatus, ap);
                    EventManager.getInstance().sendAsynchronousEvent(new DeviceStatusChangedEvent(ap));
                } catch (Exception e) {
                    log.warn("cannot send device status change event");
                }
                String description = new StringBuilder("Device ").append(ap.getIpaddress()).
                append(" is ").append(newStatus.toString()).append(".").toString();
                AcMonitorUtil.getInstance().sendNotification(newStatus.getIpAddress(), 
                        description, Event.SEVERITY_ALERT);
            }
        }
        try {
            // Stores zero managed APs and every loaded AP as failed, e.g. 5 stored APs give (0,
            // 5); errors are ignored.
            AcDAO.getInstance().updateAPNumber(device.getId(), 0, aps.size());
        } catch (Exception e) {
        }
    }

    @Override
    protected void saveToDB(List<SnmpResult> rows) throws Exception {
        MonitorProvisionInfoImpl provisionInfo = new MonitorProvisionInfoImpl();
        MonitorAPStatusInfoImpl statusInfo = new MonitorAPStatusInfoImpl();
        // Each row becomes a one-entry map keyed by the instance parsed for its OID; a row whose
        // parse or put throws a RuntimeException is dropped without logging.
        for (SnmpResult snmp : rows) {
            if (provisionOids.contains(snmp.getOid())) {
                try {
                    Map<Object, String> instanceValues = new LinkedHashMap<Object, String>();
                    instanceValues.put(provisionInfo.parseInstance(snmp.getOid(), 
                            snmp.getInstance()), snmp.getValue());
                    provisionInfo.put(snmp.getOid(), instanceValues);
                } catch (RuntimeException e) {
                    continue;
                }
            } else {
                try {
                    Map<Object, String> instanceValues = new LinkedHashMap<Object, String>();
                    instanceValues.put(statusInfo.parseInstance(snmp.getOid(), 
                            snmp.getInstance()), snmp.getValue());
                    statusInfo.put(snmp.getOid(), instanceValues);
                } catch (RuntimeException e) {
                    continue;
                }
            }
        }
        int controller_status = EMPTY;
        String redundant1 = "";
        String redundant2 = "";
        for (APProvisioningMgmtInfo info : provisionInfo.getInstances()) {
            if (info.getWsAPProvACIP2() != null && !("0.0.0.0".equals(info.getWsAPProvACIP2()))) {
                redundant1 = info.getWsAPProvACIP2();
            }
            if (info.getWsAPProvACIP3() != null && !("0.0.0.0".equals(info.getWsAPProvACIP3()))) {
                redundant2 = info.getWsAPProvACIP3();
            }
            if (!StringUtil.isEmpty(redundant1) && !StringUtil.isEmpty(redundant2)) {
                break;
            }
        }
        if (device.getIpaddress().equals(redundant1) || device.getIpaddress().equals(redundant2)) {
            controller_status = CENTRAL;
        } else {
            controller_status = SCHOOL;
        }
        Set<Device> newRecords = new HashSet<Device>();
        List<Device> rawAPList = null;
        // A failed or null load yields an empty list, so readInfoFromAc finds APs only by the
        // global MAC lookup and the detach sweep below is skipped.
        try {
            rawAPList = DeviceDAO.getInstance().loadManageAPs(device.getId());
        } catch (Exception e) {
        }
        if (rawAPList == null) {
            rawAPList = new ArrayList<Device>();
        }
        if (controller_status == EMPTY) {
            log.error(new StringBuilder("cannot get provising data from ").append(device.getIpaddress()).toString());
            return;
        }
        readInfoFromAc(newRecords, rawAPList, statusInfo, controller_status);

        if (rawAPList.isEmpty()) {
            return;
        }

        // Any AP stored under this controller that the poll did not report is detached; one the
        // poll reported under another controller was moved to it and is left there. A detached
        // AP's controller is cleared, its type is reset to Node, its control status becomes
        // "failure" and its status becomes 2.
        int count = 0;
        for (Device ap : rawAPList) {
            boolean find = false;
            for (Device newAP : newRecords) {
                // Stored and reported APs are matched by database id, not by MAC.
                if (newAP.getId().longValue() == ap.getId().longValue()) {
                    find = true;
                    break;
                }
            }
            if (!find && ap.getController().getId().longValue() == device.getId().longValue()) {
                count += 1;
                ap.setController(null);
                ap.setType(Device.UNRESOLVED);
                ap.setControlStatus("failure");
                DeviceStatus status = new DeviceStatus();
                status.setIpAddress(ap.getIpaddress());
                status.setStatus(2L);
                ap.setDeviceStatus(status);
                try {
                    DeviceDAO.getInstance().saveOrUpdate(ap);
                } catch (Exception e) {
                    log.error("cannot save ap in DB");
                }
            }
        }
        if (log.isWarnEnabled() && count > 0) {
            log.warn(new StringBuilder("device: ").append(device.getIpaddress()).append(" clear ").append(count).append(" ap").toString());
        }
    }

    /**
     * Handles each status instance in three independent try blocks: basic data, configuration
     * status, then running status. rawAPList holds the controller's stored APs, newRecords
     * collects the APs kept under this controller, and controller_status decides which APs are
     * skipped or created.
     */
    private void readInfoFromAc(Set<Device> newRecords, List<Device> rawAPList, ManagedAPStatusInfo apInfo, int controller_status) {
        Device otherController;
        String mac;
        Device ap;
        SnmpInterface if2nd;
        Long devStatus;
        int managed = 0;
        int fail = 0;
        for (ManagedAPStatusInfo info : apInfo.getInstances()) {
            mac = null;
            ap = null;
            otherController = null;
            if2nd = null;
            try {
                boolean isCentral = controller_status == CENTRAL;
                // && binds tighter than ||, so a central controller skips APs whose status is not
                // "4", and every controller skips APs with an invalid IP; this continue also skips
                // the status counting below.
                if (isCentral && !("4".equals(info.getWsManagedAPStatus())) || !IPUtil.isValidIP(info.getWsManagedAPIpAddress())) {
                    continue;
                }
                mac = MACUtil.convertMacToHexFormat(info.getMacAddress());
                // A managing-switch value of "2" means another controller manages the AP, found by
                // the switch MAC; if the lookup returns null, otherController stays null and the
                // AP is treated as this controller's.
                if ("2".equals(info.getWsManagedAPManagingSwitch())) {

                    // not manage by this AC
                    try {
                        String acMac = MACUtil.formatMac(info.getWsManagedAPSwitchMacAddress());
                        otherController = DeviceDAO.getInstance().getDeviceByMac(acMac);
                    } catch (Exception e) {
                        log.error("cannot get correct controller");
                        continue;
                    }

                }

                // Matches by MAC string, so a stored MAC must be in the same format as
                // convertMacToHexFormat returns.
                for (Device tempAP : rawAPList) {
                    if (!mac.equals(tempAP.getMacaddress())) {
                        continue;
                    }
                    ap = tempAP; 
                    if (otherController != null) {
                        checkRelation(otherController, ap);
                    } else {
                        checkRelation(device, ap);
                    }
                    break;
                }
                // An AP not stored under this controller may still exist in the database under
                // another one.
                if (ap == null) {
                    ap = DeviceDAO.getInstance().getDeviceByMac(mac);
                }
                if (ap == null) {
                    // A central controller never creates APs; a school controller saves a new one
                    // with status 0 plus a second-port interface.
                    if (isCentral) {
                        continue;
                    }
                    ap = new Device();
                    ap.setMacaddress(mac);
                    ap.setIpaddress(info.getWsManagedAPIpAddress());
                    DeviceStatus status = new DeviceStatus();
                    status.setStatus(0L);
                    status.setIpAddress(info.getWsManagedAPIpAddress());
                    ap.setDeviceStatus(status);
                    try {
                        DeviceDAO.getInstance().saveOrUpdate(ap);
                    } catch (Exception e) {
                        log.error(new StringBuilder("cannot save AP ").append(mac).append(" in DB").toString());
                        continue;
                    }
                    // The added interface has index 2, type 6 and admin status 1; its operational
                    // status is 1 when eth1 status is "1", otherwise 2.
                    if2nd = new SnmpInterface();
                    if2nd.setDevice(ap);
                    if2nd.setType(6);
                    if2nd.setIndex(2);
                    if2nd.setAdminStatus(1);
                    if ("1".equals(info.getWsManagedAPEth1status())) {
                        if2nd.setOperationalStatus(1);
                    } else {
                        if2nd.setOperationalStatus(2);
                    }
                    if2nd.setDescription("2nd port");
                    if2nd.setLastChangedDate(Calendar.getInstance().getTime());
                    try {
                        SnmpInterfaceDAO.getInstance().save(if2nd);
                    } catch (Exception e) {
                        // The log names the controller's IP, not the AP's.
                        log.error(new StringBuilder("cannot add 2nd port for AP: ").append(device.getIpaddress()).toString());
                    }
                }
                if (otherController != null) {
                    ap.setController(otherController);
                } else {
                    ap.setController(device);
                }
                // This save happens before the field updates below; those reach the database
                // through the save at the end of the iteration.
                try {
                    DeviceDAO.getInstance().saveOrUpdate(ap);
                } catch (Exception e) {
                }

                // A changed IP also clears the subnet.
                if (!ap.getIpaddress().equals(info.getWsManagedAPIpAddress())) {
                    ap.setIpaddress(info.getWsManagedAPIpAddress());
                    ap.setSubnet(null);
                }

                // Vendor, type and model are forced to fixed values, while serial number, software
                // version and name (from the AP location) always end up equal to the polled
                // values.
                String hwType = "ECW7220-L"; 
                if (!"Edge-Core".equals(ap.getVendor())) {
                    ap.setVendor("Edge-Core");
                }
                if (ap.getType() == null || !ap.getType().equals(Device.ACCESS_POINT)) {
                    ap.setType(Device.ACCESS_POINT);
                }
                if (!hwType.equals(ap.getModel())) {
                    ap.setModel(hwType);
                }
                if (StringUtil.isEmpty(ap.getSerialNumber())) {
                    ap.setSerialNumber(info.getWsManagedAPSerialNumber());
                } else if (!ap.getSerialNumber().equals(info.getWsManagedAPSerialNumber())) {
                    ap.setSerialNumber(info.getWsManagedAPSerialNumber());
                }
                if (StringUtil.isEmpty(ap.getSwVersion())) {
                    ap.setSwVersion(info.getWsManagedAPSoftwareVersion());
                } else if (!ap.getSwVersion().equals(info.getWsManagedAPSoftwareVersion())) {
                    ap.setSwVersion(info.getWsManagedAPSoftwareVersion());
                }
                if (StringUtil.isEmpty(ap.getName())) {
                    ap.setName(info.getWsManagedAPLocation());
                } else if (!ap.getName().equals(info.getWsManagedAPLocation())) {
                    ap.setName(info.getWsManagedAPLocation());
                }

                if (!StringUtil.isEmpty(ap.getSysoid())) {
                    ap.setSysoid("");
                }
                ap.setOsdescription("");
                ap.setContactperson("");
                String sysupTime = info.getWsManagedAPSysUpTime();
                // A non-numeric uptime throws, which ends this block before the SNMP profile is
                // cleared.
                ap.setSysUpTime(sysupTime == null ? "" : Duration.convertElapsedTime(Long.parseLong(sysupTime)));
                if (ap.getSnmpProfile() != null) {
                    ap.setSnmpProfile(null);
                }
            } catch (Exception e) {
                // The error is only logged, and processing goes on with whatever ap holds,
                // possibly null.
                log.error("query AP basic information failed");
            }
            try {

                String cfgStatus = "";
                // Codes 0 to 10 map to text and any other number gives ""; a parse failure, or a
                // null ap, is logged and leaves the control status unchanged.
                int cfgStatusInt = Integer.parseInt(info.getWsManagedAPCfgStatus());
                switch (cfgStatusInt) {
                case 0:
                    cfgStatus = "not started";
                    break;
                case 1:
                    cfgStatus = "requested";
                    break;
                case 2:
                    cfgStatus = "in progress";
                    break;
                case 3:
                    cfgStatus = "code transfer in progress";
                    break;
                case 4:
                    cfgStatus = "waiting for aps finish download";
                    break;
                case 5:
                    cfgStatus = "success";
                    break;
                case 6:
                    cfgStatus = "partial success";
                    break;
                case 7:
                    cfgStatus = "aborted";
                    break;
                case 8:
                    cfgStatus = "nvram update in progress";
                    break;
                case 9:
                    cfgStatus = "timeout";
                    break;
                case 10:
                    cfgStatus = "failure";
                    break;
                default:
                    cfgStatus = "";
                }
                if (!cfgStatus.equals(ap.getControlStatus())) {
                    ap.setControlStatus(cfgStatus);
                }
            } catch (Exception e) {
                log.error(new StringBuilder("cannot get AP ").append(mac).append("cfg status").toString());
            }

            devStatus = 0L;
            try {
                // Status "4" counts as managed with device status 0; any other number counts as
                // failed with status 2; an unparsable value gives status 2 but is not counted.
                int status = Integer.parseInt(info.getWsManagedAPStatus());
                switch (status) {
                case 4:
                    devStatus = 0L;
                    ++managed;
                    break;
                default:
                    devStatus = 2L;
                    ++fail;
                }
            } catch (Exception e) {
                devStatus = 2L;
            }

            // The counts above were already updated even when no AP record was found.
            if (ap == null) {
                continue;
            }
            // set status
            if (ap.getStatus().status() != devStatus.longValue()) {
                DeviceStatus newStatus = new DeviceStatus();
                newStatus.setIpAddress(ap.getIpaddress());
                newStatus.setStatus(devStatus);
                ap.setDeviceStatus(newStatus);
                try {
                    DeviceStatusDAO.getInstance().save(newStatus, ap);
                    EventManager.getInstance().sendAsynchronousEvent(new DeviceStatusChangedEvent(ap));
                    EventManager.getInstance().sendServerEvent(new DeviceStatusChangedEvent(ap));
                } catch (Exception e) {
                    log.warn("cannot send device status change event");
                }
                try {
                    // Severity is NOTICE for status 0, ERROR for 1 and EMERGENCY otherwise; only 0
                    // or 2 arrive here. Only status 0 gets the "in" and " state" wording.
                    int severity = devStatus.longValue() == 0L ? Event.SEVERITY_NOTICE :
                        (devStatus.longValue() == 1L ? Event.SEVERITY_ERROR : Event.SEVERITY_EMERGENCY);
                    String description = new StringBuilder("Device ").append(ap.getIpaddress()).
                    append(" is ").append(devStatus.longValue() == 2L ? "" : "in ").append(newStatus.toString()).
                    append(devStatus.longValue() == 2L ? "" : " state").toString();
                    AcMonitorUtil.getInstance().sendNotification(newStatus.getIpAddress(), description, severity);
                }catch (Exception e) {
                    log.warn("cannot send device status change notify");
                }
            }
            try {
                // This final save writes every change made to the AP in this iteration.
                DeviceDAO.getInstance().saveOrUpdate(ap);
            } catch (Exception e) {
                log.error("cannot updated AP status information to DB");
            }
            // APs managed by another controller are left out of newRecords; the caller's sweep
            // leaves them with that controller.
            if (otherController == null) {
                newRecords.add(ap);
            }
        }
        // A central controller always stores zero failed APs.
        if (controller_status == CENTRAL) {
            fail = 0;
        }
        try {
            AcDAO.getInstance().updateAPNumber(device.getId(), managed, fail);
        } catch (Exception e) {
        }
    }
    
    /**
     * Reassigns the AP to device when the controller ids differ and saves it, ignoring save
     * errors; device must really be a Device for the cast to succeed.
     */
    private Device checkRelation(IDevice device, Device ap) {
        if (device == null) {
            return null;
        }
        if (device.getId().longValue() != ap.getController().getId().longValue()) {
            ap.setController((Device) device);
            try {
                DeviceDAO.getInstance().saveOrUpdate(ap);
            } catch (Exception e) {
            }
        }
        return ap;
    }

}
