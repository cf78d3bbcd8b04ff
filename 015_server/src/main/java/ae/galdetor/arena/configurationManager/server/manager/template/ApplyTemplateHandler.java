/*
 * Handles an apply-template request by resolving its target devices. Explicit device ids are
 * looked up one by one; otherwise each group id is expanded to its descendant categories, and
 * devices whose MAC matches a category name are taken. Devices go into a set local to the call,
 * and the same event object is returned. A lookup failure for one device or group is logged and
 * skipped, so the rest still resolve. Private helpers wrap synchronous server events: one pulls
 * configured details from a device by IP, the other pushes a configuration map with up to three
 * attempts.
 */
package ae.galdetor.arena.configurationManager.server.manager.template;

import ae.galdetor.arena.common.dde.AbstractDeviceInfo;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMCategory;
import ae.galdetor.arena.configurationManager.event.internal.ApplyDeviceConfigurationEvent;
import ae.galdetor.arena.configurationManager.event.internal.PullConfiguredDetailsEvent;
import ae.galdetor.arena.configurationManager.event.template.ApplyTemplateEvent;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

public class ApplyTemplateHandler extends ServerManager {

    protected static Log log = ServerLog.LOG;

    //Handling all the apply template Event.

    public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
        // Cast without an id check, so any other event type fails here with a ClassCastException
        // before any lookup.
        ApplyTemplateEvent aEvent = (ApplyTemplateEvent) event;
        Set<Device> deviceSet = new HashSet<Device>();
        // A non-empty device id list takes precedence, and group ids are then not consulted at
        // all.
        if (!aEvent.getDeviceIds().isEmpty()) {

            for (Long deviceId : aEvent.getDeviceIds()) {
                // Each id is looked up on its own, so a failing id is logged and the loop goes on
                // with the next one.
                try {
                    Device device = (Device) DeviceDAO.getInstance().getDeviceByIdWithoutRelations(deviceId);
                    deviceSet.add(device);
                }
                catch (Exception e) {
                    log.error("Failed to look up device " + deviceId, e);
                }
            }

            return aEvent;
        }

        //if the apply request don't have device list, just look which group(Or subgroup) the tar device belong to, and apply the template to all the device on this group
        for (Long groupId : aEvent.getGroupIds()) {
            try {
                // The returned category is passed on as the group whose descendants are searched;
                // a failure for one group is logged and the next group is tried.
                CMCategory category = CMCategoryDAO.getInstance().getChildren(groupId);
                //if the group has children, queury all devices in one or two level and add to the deviceList
                queryAllDeviceByGroup(category, deviceSet);
            }
            catch (Exception e) {
                log.error("Failed to resolve devices for group " + groupId, e);
            }
        }

        return aEvent;
    }

    /**
     * Queries the devices under a group.
     * @param group A CM Group.
     * @param deviceList A list of Devices
     */
    private void queryAllDeviceByGroup(CMCategory group, Set<Device> deviceList) {
        // The children's relation path is the group's relation string with its id appended. For
        // example, "3,7" with id 12 gives "3,7,12", and a group with no relation string uses just
        // "12".
        String relationString = group.getRelationString();
        if (relationString != null)
            relationString += "," + group.getId();
        else
            relationString = String.valueOf(group.getId());
        List<CMCategory> result = CMCategoryDAO.getInstance().getAllChildrenByGroupRelation(relationString, 2);

        for (CMCategory cm : result) {
            Device dev = null;
            try {
                // Category names are treated as MAC addresses; a name with no matching device
                // yields null and is skipped.
                dev = DeviceDAO.getInstance().getDeviceByMac(cm.getName());
                if (dev != null) {
                    //Controlled devices don't go here. They must be configured by configuring the controller.
                    if (dev.getController() == null && !StringUtil.isEmpty(dev.getSysoid())) {
                        // Besides having no controller, a device must have a non-empty sysoid to
                        // be added.
                        deviceList.add(dev);
                    }
                }
            }
            catch (Exception e) {
                log.error("cannot load device by mac:" + cm.getName(), e);
            }
        }
    }

    private AbstractDeviceInfo readDeviceInfo(Integer constant, String ipAddress) throws Exception { // NO_UCD
        return readDeviceInfo(constant, ipAddress, null);
    }

    private AbstractDeviceInfo readDeviceInfo(Integer constant, String ipAddress, Object property) throws Exception { // NO_UCD

        // A single-entry map keyed by the requested constant; the two-argument overload stores
        // null as the property.
        Map<Integer, Object> keys = new HashMap<Integer, Object>();
        keys.put(constant, property);

        PullConfiguredDetailsEvent event = new PullConfiguredDetailsEvent(ipAddress, keys);

        try {
            // Sent synchronously, so the details are read from the same event once the call
            // returns. Any failure, including a failed cast of the details, gives null instead of
            // an exception.
            EventManager.getInstance().sendServerEvent(event);
            return (AbstractDeviceInfo) event.getConfigDetails().getDetails();

        }
        catch (Exception e) {
            return null;
        }
    }

    private void sendApplyEvent(String ip, Map<Integer, Object> actionMap, boolean throwException) throws Exception {

        // Up to three attempts, each with a fresh event. Success is an event with no recorded
        // exception. A recorded exception waits one second and retries, and after three such
        // failures the method returns without throwing.
        for (int i = 0; i < 3; i++) {
            try {
                ApplyDeviceConfigurationEvent event = new ApplyDeviceConfigurationEvent(ip, actionMap);
                EventManager.getInstance().sendServerEvent(event);
                if (event.getException() == null) {
                    return;
                }
                else {
                    Thread.sleep(1000);
                }
            }
            catch (Exception e) {
                // Exceptions from sending or from the sleep are swallowed, except on the third
                // attempt when the caller asked for them.
                if (throwException && (i == 2)) {
                    throw e;
                }
            }
        }
    }
}
