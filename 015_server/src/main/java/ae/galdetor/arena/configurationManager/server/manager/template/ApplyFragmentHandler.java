/*
 * Pushes one stored configuration fragment onto devices, given either directly by id or, when no
 * ids are given, found under the given category groups. After loading the fragment, the handler
 * picks a builder by the fragment's DDE name: one for wireless networks, one for AP profiles, and
 * one each for RADIUS authentication and accounting servers. Each builder reads the device's
 * current table through a pull event. It matches the fragment's key value (SSID, profile name or
 * server address) to find an existing row index, or takes the row count plus one, and returns an
 * ordered list of set actions. The handler sends each device's list in one apply event and records
 * a failure on the returned request event.
 */
package ae.galdetor.arena.configurationManager.server.manager.template;

import ae.galdetor.arena.common.CRUD;
import ae.galdetor.arena.common.dde.AbstractDeviceInfo;
import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMCategory;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.APProfileInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.APProfileVAPInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.NetworkInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.RadiusAccountingConfigInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.RadiusAuthServerInfo;
import ae.galdetor.arena.configurationManager.event.internal.DDEActionApplyEvent;
import ae.galdetor.arena.configurationManager.event.internal.PullConfiguredDetailsEvent;
import ae.galdetor.arena.configurationManager.event.template.ApplyFragmentEvent;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.FragmentDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Fragment;
import ae.galdetor.arena.networkManager.db.model.FragmentAction;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Apply fragment settings event handler
 * 
 */
public class ApplyFragmentHandler extends ServerManager {

    /**
     * Shared server log used for every lookup and device-read failure in this handler.
     */
    protected static Log log = ServerLog.LOG;

    /*
     * (non-Javadoc)
     * 
     * @see
     * ae.galdetor.arena.common.manager.ServerManager#handleSynchronousEvent(ae.
     * sphere.arena.common.event.ArenaEvent)
     */
    @Override
    public ArenaEvent handleSynchronousEvent(final ArenaEvent event) throws Exception {
        // Group ids are consulted only when the device id list is empty. A failed lookup for one
        // device or group is logged and skipped, so the other targets still receive the fragment.
        ApplyFragmentEvent applyEvent = (ApplyFragmentEvent) event;
        Set<Device> deviceSet = new HashSet<Device>();
        // handle devices
        if (!applyEvent.getDeviceIds().isEmpty()) {
            for (final Long deviceId : applyEvent.getDeviceIds()) {
                try {
                    Device device = DeviceDAO.getInstance().get(deviceId); 
                    deviceSet.add(device);
                } catch (Exception e) {
                    log.error("Failed to look up device " + deviceId, e);
                }
                
            }
        }
        else {
            for (final Long groupId : applyEvent.getGroupIds()) {
                try {
                    CMCategory category = CMCategoryDAO.getInstance().getChildren(groupId);
                    queryAllDeviceByGroup(category, deviceSet);
                } catch (Exception e) {
                    log.error("Failed to resolve devices for group " + groupId, e);
                }
            }
        }
        // Load failures are swallowed here and surface only through the null-fragment check below.
        Fragment fragment = null;
        try {
            fragment = FragmentDAO.getInstance().loadFragment(applyEvent.getFragmentId());
        } catch (Exception ex) {
        }
        
        // Both early returns hand back the request event with no exception set, so the caller sees
        // no error for a missing fragment or an empty DDE name.
        if (fragment == null) {
            log.error("fragment not exit, cannot apply setting");
            return applyEvent;
        } 
        if (StringUtil.isEmpty(fragment.getDdeName())) {
            log.error("cannot accept null action");
            return applyEvent;
        }
        
        // Each device is handled on its own. A builder that returns null skips just that device. A
        // failed send is stored on the request event, where a later device's failure replaces an
        // earlier one.
        for (final Device device : deviceSet) {
            List<Action> ddeActions = null;
            // Only fragment type 2 is dispatched. Any other type, or an unmatched DDE name, leaves
            // ddeActions null, so the device is skipped. The missing break before default is
            // harmless because default is empty.
            switch (fragment.getType()) {
            case 2:
                if ("networkMgmtAction".equals(fragment.getDdeName())) {
                    // Network and profile lists get a trailing profile-apply action appended after
                    // their row changes. The RADIUS lists are sent exactly as the builders return
                    // them.
                    ddeActions = ssidAction(device, applyEvent.getAction(), fragment);
                    if (ddeActions != null) {
                        applyProfile(ddeActions);
                    }
                } else if ("apProfileMgmtAction".equals(fragment.getDdeName())) {
                    ddeActions = profileAction(device, applyEvent.getAction(), fragment);
                    if (ddeActions != null) {
                        applyProfile(ddeActions);
                    }
                } else if ("controllerRadiusServerMgmt".equals(fragment.getDdeName())) {
                    ddeActions = radiusAuthAction(device, applyEvent.getAction(), fragment);
                } else if ("radiusAccountingConfigMgmt".equals(fragment.getDdeName())) {
                    ddeActions = radiusAccountAction(device, applyEvent.getAction(), fragment);
                }
            default:
            }
            if (ddeActions == null) {
                continue;
            }
            // The whole list for one device goes out as a single apply event addressed by the
            // device's IP address and sysoid.
            DDEActionApplyEvent ddeEvent = new DDEActionApplyEvent(device.getIpaddress(), device.getSysoid(), ddeActions);
            try {
                EventManager.getInstance().sendServerEvent(ddeEvent);
                // The send can report failure by storing an exception on the event instead of
                // throwing, so it is rethrown here to reach the same catch as a thrown one.
                if (ddeEvent.getException() != null) {
                    throw ddeEvent.getException();
                }
            } catch (Exception e) {
                applyEvent.setException(e);
            }
        }
        return applyEvent;
    }

    /**
     * Builds actions that create or delete one wireless network row on a controller and bind or
     * unbind its VAPs. Returns null when the network table cannot be read, or when a delete names
     * an SSID that is not on the device.
     */
    private List<Action> ssidAction(Device device, final CRUD applyAction, Fragment fragment) {
        Action statusAction = new Action(fragment.getDdeName(), "set");
        Action propAction = new Action(fragment.getDdeName(), "set");
        String ssidName = "";
        // Every fragment setting is copied onto propAction except an empty WPA key, which is left
        // out of the set entirely. The SSID value is remembered so it can be matched against the
        // device's rows.
        for (FragmentAction act : fragment.getActions()) {
            
            if ("wsNetworkWPAKey".equals(act.getName())) {
                if (StringUtil.isEmpty(act.getValue())) {
                    continue;
                }
            }
            propAction.setArg(act.getName(), act.getValue());
            if ("wsNetworkSSID".equals(act.getName())) {
                ssidName = act.getValue();
            }
        }
        List<Action> ddeActions = new ArrayList<Action>(5);
        NetworkInfo info = null;
        // Up to four reads are made, and the loop stops early only when the table has at least one
        // row. An empty table after four tries is still used, so a create then takes index "1".
        for (int i = 0; i < 4; i++) {

            try {
                info = (NetworkInfo) readDeviceInfo(1835, device.getIpaddress());
            } catch (Exception ex) {
            }

            if (info == null) {
                log.error("cannot read target Device:" + device.getIpaddress() + " SSID information, try again " + i);
            } else if (info.getInstances() == null || info.getInstances().size() == 0) {
                log.error("cannot read target Device:" + device.getIpaddress() + " SSID information, try again " + i);
            } else {
                break;
            }
        }
        // Only a read that returned nothing at all raises an error trap; this return drops the
        // device.
        if (info == null) {
            log.error("still cannot read target Device:" + device.getIpaddress() + " SSID information");
            EventManager.getInstance().sendTrap(device.getIpaddress(), Event.SEVERITY_ERROR,
                    "Still cannot read the SSID information from the target device " + device.getIpaddress() + ".", 0);
            return null;
        }
        
        String ssidId = null;
        // Delete sets row status "6" and sends only the status action. Create sends the status and
        // property actions; status "4" is added only when the SSID is new, otherwise the status
        // action carries just the index. Example: with three rows and no match, the new SSID gets
        // index "4".
        if (CRUD.Delete.equals(applyAction)) {
            ssidId = generateSSIDId(info, ssidName);
            if (ssidId == null) {
                return null;
            }
            statusAction.setArg("wsNetworkIdRowStatus", "6");
            ddeActions.add(statusAction);
        } else if (CRUD.Create.equals(applyAction)) {
            ssidId = generateSSIDId(info, ssidName);
            if (ssidId == null) {
                ssidId = Integer.toString(info.getInstances().size() + 1);
                statusAction.setArg("wsNetworkIdRowStatus", "4");
            }
            ddeActions.add(statusAction);
            ddeActions.add(propAction);
        }
        // Both actions receive the resolved index here, after the branches, because only now is it
        // known.
        statusAction.setArg("wsNetworkId", ssidId);
        propAction.setArg("wsNetworkId", ssidId);

        APProfileVAPInfo vapInfo = null;
        try {
            // The VAP table is read once, with no retry. If it cannot be read or has no rows, the
            // network actions built so far are returned without any VAP binding.
            vapInfo = (APProfileVAPInfo) readDeviceInfo(1751, device.getIpaddress());
            if (vapInfo == null) {
                throw new Exception();
            }
        } catch (Exception e) {
            log.warn("cannot read profile vap information from AC " + device.getIpaddress());
            return ddeActions;    
        }
        if (vapInfo.getInstances() != null && vapInfo.getInstances().isEmpty()) {
            log.info("Device " + device.getIpaddress() + " vap is empty");
            return ddeActions;
        }
        
        // new ssid, automatic assign it to default group
        if (CRUD.Create.equals(applyAction)) {
            // For a create, VAP rows are walked in order and grouped by their "profile.radio" key.
            // The first group counts as radio 1 and every later group as radio 2, since change
            // flips once and never back. In each, a VAP already bound to this SSID wins; otherwise
            // the first VAP in mode "2" (the mode the delete branch writes when unbinding) is kept
            // as a fallback.
            String tempProfileRadio = "";
            String indexOfRadio1 = "";
            String tempIndexOfRadio1 = "";
            String indexOfRadio2 = "";
            String tempIndexOfRadio2 = "";
            Boolean change = false;
            // Example: rows (1.1, VAP 1, mode 1), (1.1, VAP 2, mode 2), (1.2, VAP 1, mode 2), none
            // bound to the SSID. VAP 2 becomes the radio 1 fallback and is promoted when key 1.2
            // starts. VAP 1 becomes the radio 2 fallback and is promoted after the loop. Result:
            // radio 1 uses VAP "2", radio 2 uses VAP "1".
            for (APProfileVAPInfo vInfo : vapInfo.getInstances()) {
                if (!tempProfileRadio.equals(vInfo.getWsAPProfileIdVAP() + "." + vInfo.getWsAPRadioInterfaceVAP())) {
                    if (!StringUtil.isEmpty(tempProfileRadio)) {
                        change = true;
                        if (!StringUtil.isEmpty(tempIndexOfRadio1) && StringUtil.isEmpty(indexOfRadio1)) {
                            indexOfRadio1 = tempIndexOfRadio1;
                        }
                        if (!StringUtil.isEmpty(tempIndexOfRadio2) && StringUtil.isEmpty(indexOfRadio2)) {
                            indexOfRadio2 = tempIndexOfRadio2;
                        }
                    }
                    tempProfileRadio = vInfo.getWsAPProfileIdVAP()  + "." + vInfo.getWsAPRadioInterfaceVAP();
                }
                if (ssidId.equals(vInfo.getWsVAPNetworkId())) {
                    if (!change) {
                        indexOfRadio1 = vInfo.getWsVAPId();
                    }
                    else {
                        indexOfRadio2 = vInfo.getWsVAPId();
                    }
                }
                if ("2".equals(vInfo.getWsVAPMode())) {
                    if (!change) {
                        if (StringUtil.isEmpty(tempIndexOfRadio1)) {
                            tempIndexOfRadio1 = vInfo.getWsVAPId();
                        } 
                    }
                    else {
                        if (StringUtil.isEmpty(tempIndexOfRadio2)) {
                            tempIndexOfRadio2 = vInfo.getWsVAPId();
                        }
                    }
                }
                
                // Stops as soon as both radios have an index, so later groups are not examined.
                if (!StringUtil.isEmpty(indexOfRadio1) && !StringUtil.isEmpty(indexOfRadio2)) {
                    // ssid ready in two frequencies
                    break;
                }
            }
            // Only the radio 2 fallback is promoted after the loop. The radio 1 fallback is
            // promoted only at the first group boundary, so with a single group it is never used.
            if (!StringUtil.isEmpty(tempIndexOfRadio2) && StringUtil.isEmpty(indexOfRadio2)) {
                indexOfRadio2 = tempIndexOfRadio2;
            }
            // Both binding actions target profile "1" with radio interfaces "1" and "2", whatever
            // groups the VAP indexes came from. Each sets mode "1" and points at the SSID index.
            // An index that was not found stays an empty string.
            Action radio1Action = new Action("apProfileVAPMgmtAction", "set");
            radio1Action.setArg("wsAPProfileIdVAP", "1");
            radio1Action.setArg("wsAPRadioInterfaceVAP", "1");
            radio1Action.setArg("wsVAPId", indexOfRadio1);
            radio1Action.setArg("wsVAPMode", "1");
            radio1Action.setArg("wsVAPNetworkId", ssidId);
            ddeActions.add(radio1Action);
            Action radio2Action = new Action("apProfileVAPMgmtAction", "set");
            radio2Action.setArg("wsAPProfileIdVAP", "1");
            radio2Action.setArg("wsAPRadioInterfaceVAP", "2");
            radio2Action.setArg("wsVAPId", indexOfRadio2);
            radio2Action.setArg("wsVAPMode", "1");
            radio2Action.setArg("wsVAPNetworkId", ssidId);
            ddeActions.add(radio2Action);
            return ddeActions;
        } else {
            // check any profile vap is using this network info
            for (APProfileVAPInfo vInfo : vapInfo.getInstances()) {
                // For a delete, each VAP in any profile that is bound to this SSID index is set
                // back to mode "2", keeping the network id in the action.
                if (ssidId.equals(vInfo.getWsVAPNetworkId())) {
                    Action vapAction = new Action("apProfileVAPMgmtAction", "set");
                    vapAction.setArg("wsAPProfileIdVAP", vInfo.getWsAPProfileIdVAP());
                    vapAction.setArg("wsAPRadioInterfaceVAP", vInfo.getWsAPRadioInterfaceVAP());
                    vapAction.setArg("wsVAPId", vInfo.getWsVAPId());
                    vapAction.setArg("wsVAPMode", "2");
                    vapAction.setArg("wsVAPNetworkId", ssidId);
                    ddeActions.add(vapAction);
                }
            }
        }
        return ddeActions;
    }
    
    /**
     * Builds actions that create or delete an AP profile row, matched by the fragment's profile
     * name. The status action always comes first, and on create the property action follows it.
     * Returns null if the profile table cannot be read or a delete names a missing profile.
     */
    private List<Action> profileAction(Device device, final CRUD applyAction, Fragment fragment) {
        Action statusAction = new Action(fragment.getDdeName(), "set");
        Action propAction = new Action(fragment.getDdeName(), "set");
        String profileName = "";
        for (FragmentAction act : fragment.getActions()) {           
            propAction.setArg(act.getName(), act.getValue());
            if ("wsAPProfileName".equals(act.getName())) {
                profileName = act.getValue();
            }
        }
        List<Action> ddeActions = new ArrayList<Action>(5);
        ddeActions.add(statusAction);
        APProfileInfo info = null;
        // Up to three reads are made, stopping early when the table has rows. Unlike the SSID and
        // RADIUS builders, a failed read here raises no trap.
        for (int i = 0; i < 3; i++) {
            try {
                info = (APProfileInfo) readDeviceInfo(1687, device.getIpaddress());
            } catch (Exception e) {
                log.error("cannot read profile information from AC " + device.getIpaddress() + " try again " + i);
            }
            if (info == null || info.getInstances() == null || info.getInstances().size() == 0) {
                
            } else {
                break;
            }
        }
        if (info == null) {
            log.error("still cannot retrieve profile info");
            return null;
        }
        
        String profileId = null;
        // Delete sets row status "6" and sends only the status action. Create on a new name takes
        // the row count plus one with status "4"; for example, two profiles give "3".
        if (CRUD.Delete.equals(applyAction)) {
            profileId = generateProfileId(info, profileName);
            if (profileId == null) {
                return null;
            }
            statusAction.setArg("wsAPProfileRowStatus", "6");
        }
        else if (CRUD.Create.equals(applyAction)) {
            profileId = generateProfileId(info, profileName);
            if (profileId == null) {
                profileId = Integer.toString(info.getInstances().size() + 1);
                statusAction.setArg("wsAPProfileRowStatus", "4");
            } 
            ddeActions.add(propAction);
        }
        statusAction.setArg("wsAPProfileId", profileId);
        propAction.setArg("wsAPProfileId", profileId);
        return ddeActions;
    }

    /**
     * Appends to the caller's list, in place and as its last entry, a set on profile "1" with
     * apply flag "2", so it follows all the row changes already in the list.
     */
    private void applyProfile(List<Action> ddeActions) {
        Action profileApplyAction = new Action("apProfileMgmtAction", "set");
        profileApplyAction.setArg("wsAPProfileId", "1");
        profileApplyAction.setArg("wsAPProfileApply", "2");
        ddeActions.add(profileApplyAction);
    }
    
    /**
     * Collects the devices under a category. The category's own id is appended to its relation
     * string for the children query; for example, relation "1,4" and id 9 give "1,4,9", and no
     * relation string gives "9". Each child's name is looked up as a device MAC. A device is added
     * only if it is found, has no controller and has a non-empty sysoid.
     */
    private void queryAllDeviceByGroup(final CMCategory group, Set<Device> deviceList) {
        String relationString = group.getRelationString();
        if (relationString != null) {
            relationString += "," + String.valueOf(group.getId());
        } else {
            relationString = String.valueOf(group.getId());
        }
        List<CMCategory> result = CMCategoryDAO.getInstance().getAllChildrenByGroupRelation(relationString, 2);
        for (CMCategory cm : result) {
            Device dev = null;
            try {
                dev = DeviceDAO.getInstance().getDeviceByMac(cm.getName());
                if (dev != null) {
                    if (dev.getController() == null) {
                        if (StringUtil.isEmpty(dev.getSysoid())) {
                            
                        } else {
                            deviceList.add(dev);
                        }
                    }
                }
            } catch (Exception e) {
                // A failed lookup for one child is logged, and the remaining children are still
                // processed.
                log.error("cannot load device by mac:" + cm.getName(), e);
            }

        }
    }
    
    /**
     * Returns the index of the first network row whose SSID equals the name, or null, which
     * callers treat as "not present".
     */
    private String generateSSIDId(NetworkInfo info, String ssidName) {
        for (NetworkInfo nInfo : info.getInstances()) {
            if (ssidName.equals(nInfo.getWsNetworkSSID())) {
                return nInfo.getWsNetworkId();
            }
        }
        return null;
    }
    
    /**
     * Returns the index of the first profile row whose name matches, or null when none does.
     */
    private String generateProfileId(APProfileInfo info, String profileName) {
        for (APProfileInfo nInfo : info.getInstances()) {
            if (profileName.equals(nInfo.getWsAPProfileName())) {
                return nInfo.getWsAPProfileId();
            }
        }
        return null;
    }
    
    /**
     * Convenience form that pulls the item with no property value.
     */
    private AbstractDeviceInfo readDeviceInfo(Integer constant, String ipAddress) throws Exception {
        return readDeviceInfo(constant, ipAddress, null);
    }

    /**
     * Requests one configured item from the device through a pull event, keyed by the numeric item
     * constant, and returns the details cast to device info. Any exception while sending, reading
     * or casting yields null, so callers see a failed read as null rather than as an exception.
     */
    private AbstractDeviceInfo readDeviceInfo(Integer constant, String ipAddress,
            Object property) throws Exception {

        Map<Integer, Object> keys = new HashMap<Integer, Object>();
        keys.put(constant, property);
        PullConfiguredDetailsEvent event = new PullConfiguredDetailsEvent(ipAddress, keys);
        try {
            EventManager.getInstance().sendServerEvent(event);
            return (AbstractDeviceInfo) event.getConfigDetails().getDetails();
        } catch (Exception e) {
            return null;
        }
        
    }

    /**
     * Builds actions for a RADIUS accounting server row, matched by server address. Port and
     * secret go on the second property action and every other setting on the first, so on create
     * the first is listed before them. For a new server, row status "4" rides on the first
     * property action; statusAction is sent only on delete.
     */
    private List<Action> radiusAccountAction(Device device, CRUD applyAction, Fragment fragment) {
        Action statusAction = new Action(fragment.getDdeName(), "set");
        Action prop1Action = new Action(fragment.getDdeName(), "set");
        Action prop2Action = new Action(fragment.getDdeName(), "set");
        String serverIP = "";
        for (FragmentAction act : fragment.getActions()) {
            if ("agentRadiusAccountingPort".equals(act.getName())) {
                prop2Action.setArg(act.getName(), act.getValue());
            } else if ("agentRadiusAccountingSecret".equals(act.getName())) {
                prop2Action.setArg(act.getName(), act.getValue());
            } else {
                prop1Action.setArg(act.getName(), act.getValue());
            }
            
            if ("agentRadiusAccountingServerAddress".equals(act.getName())) {
                serverIP = act.getValue();
            }
        }
        List<Action> ddeActions = new ArrayList<Action>(5);
        RadiusAccountingConfigInfo info = null;
        // Same four-try read as for networks, here on the accounting table, with an error trap
        // only when nothing was returned.
        for (int i = 0; i < 4; i++) {

            try {
                info = (RadiusAccountingConfigInfo) readDeviceInfo(1849,
                        device.getIpaddress());
            } catch (Exception ex) {
            }

            if (info == null) {
                log.error("cannot read target Device:" + device.getIpaddress() + " radius account information, try again " + i);
            } else if (info.getInstances() == null || info.getInstances().size() == 0) {
                log.error("cannot read target Device:" + device.getIpaddress() + " radius account information, try again " + i);
            } else {
                break;
            }
        }
        if (info == null) {
            log.error("still cannot read target Device:" + device.getIpaddress() + " radius account information");
            EventManager.getInstance().sendTrap(device.getIpaddress(), Event.SEVERITY_ERROR,
                    "Still cannot read the radius account information from the target device " + device.getIpaddress() + ".", 0);
            return null;
        }
        
        String serverId = null;
        // Delete needs an existing row matched by address, otherwise the device is skipped. Create
        // reuses the matched index or takes the row count plus one.
        if (CRUD.Delete.equals(applyAction)) {
            serverId = generateRadiusAccountId(info, serverIP);
            if (serverId == null) {
                return null;
            }
            statusAction.setArg("agentRadiusAccountingStatus", "6");
            ddeActions.add(statusAction);
        } else if (CRUD.Create.equals(applyAction)) {
            serverId = generateRadiusAccountId(info, serverIP);
            ddeActions.add(prop1Action);
            if (serverId == null) {
                serverId = Integer.toString(info.getInstances().size() + 1);
                prop1Action.setArg("agentRadiusAccountingStatus", "4");
            }
            ddeActions.add(prop2Action);
        }
        // All three actions receive the index, including any that are not in the returned list.
        statusAction.setArg("agentRadiusAccountingServerIndex", serverId);
        prop1Action.setArg("agentRadiusAccountingServerIndex", serverId);
        prop2Action.setArg("agentRadiusAccountingServerIndex", serverId);
        return ddeActions;
    }
    
    /**
     * Builds actions for a RADIUS authentication server row, matched by IP. Settings are split
     * three ways: the IP on prop1, the server name on prop2 and the rest on prop3, which is
     * appended last on every create.
     */
    private List<Action> radiusAuthAction(Device device, CRUD applyAction, Fragment fragment) {
        Action statusAction = new Action(fragment.getDdeName(), "set");
        Action prop1Action = new Action(fragment.getDdeName(), "set");
        Action prop2Action = new Action(fragment.getDdeName(), "set");
        Action prop3Action = new Action(fragment.getDdeName(), "set");
        String serverIP = "";
        String serverName = "";
        for (FragmentAction act : fragment.getActions()) {
            if (DDEConstants.IP.equals(act.getName())) {
                prop1Action.setArg(act.getName(), act.getValue());
                serverIP = act.getValue();
            } else if ("agentRadiusServerName".equals(act.getName())) {
                prop2Action.setArg(act.getName(), act.getValue());
                serverName = act.getValue();
            } else {
                prop3Action.setArg(act.getName(), act.getValue());
            }
        }
        List<Action> ddeActions = new ArrayList<Action>(2);
        RadiusAuthServerInfo info = null;
        // Same four-try read as the other builders, here on the authentication server table.
        for (int i = 0; i < 4; i++) {

            try {
                info = (RadiusAuthServerInfo) readDeviceInfo(1845,
                        device.getIpaddress());
            } catch (Exception ex) {
            }

            if (info == null) {
                log.error("cannot read target Device:" + device.getIpaddress() + " radius account information, try again " + i);
            } else if (info.getInstances() == null || info.getInstances().size() == 0) {
                log.error("cannot read target Device:" + device.getIpaddress() + " radius account information, try again " + i);
            } else {
                break;
            }
        }
        if (info == null) {
            log.error("still cannot read target Device:" + device.getIpaddress() + " radius account information");
            EventManager.getInstance().sendTrap(device.getIpaddress(), Event.SEVERITY_ERROR,
                    "Still cannot read the radius account information from the target device " + device.getIpaddress() + ".", 0);
            return null;
        }
        
        String serverId = null;
        if (CRUD.Delete.equals(applyAction)) {
            serverId = generateRadiusAuthId(info, serverIP);
            if (serverId == null) {
                return null;
            }
            statusAction.setArg(DDEConstants.STATUS, "6");
            ddeActions.add(statusAction);
        } else if (CRUD.Create.equals(applyAction)) {
            // Create has three outcomes. No row with this IP creates a new row. A row with this IP
            // but a different name is deleted and recreated under a new index. A row with the same
            // IP and name keeps its index and receives only prop3. Example: with row "1" holding
            // IP A named X, applying A named Y deletes "1" and creates "2", while A named X just
            // updates "1".
            serverId = generateRadiusAuthId(info, serverIP);
            if (serverId == null) {
                // new server
                serverId = Integer.toString(info.getInstances().size() + 1);
                statusAction.setArg(DDEConstants.STATUS, "4");
                ddeActions.add(prop1Action);
                ddeActions.add(prop2Action);
                ddeActions.add(statusAction);
            } else {
                // same ip, we need to check if the name is also same
                String deleteId = checkDeleteRadius(info, serverIP, serverName);
                if (deleteId != null) {
                    // The delete action carries its own instance, so the index assignments at the
                    // end of the method do not overwrite it.
                    Action deleteAction = new Action(fragment.getDdeName(), "set");
                    deleteAction.setArg(DDEConstants.INSTANCE, deleteId);
                    deleteAction.setArg(DDEConstants.STATUS, "6");
                    ddeActions.add(deleteAction);
                    
                    // A recreated entry takes the instance count plus one as its index. For
                    // example, three entries give index "4".
                    serverId = Integer.toString(info.getInstances().size() + 1);
                    statusAction.setArg(DDEConstants.STATUS, "4");
                    ddeActions.add(prop1Action);
                    ddeActions.add(prop2Action);
                    ddeActions.add(statusAction);
                }
            }
            ddeActions.add(prop3Action);
            
        } 
        // All four actions receive the index, even those not in the returned list.
        statusAction.setArg(DDEConstants.INSTANCE, serverId);
        prop1Action.setArg(DDEConstants.INSTANCE, serverId);
        prop2Action.setArg(DDEConstants.INSTANCE, serverId);
        prop3Action.setArg(DDEConstants.INSTANCE, serverId);
        return ddeActions;
    }
    
    /**
     * Returns the index of the first accounting row whose server address matches, or null.
     */
    private String generateRadiusAccountId(RadiusAccountingConfigInfo info, String serverIP) {
        for (RadiusAccountingConfigInfo nInfo : info.getInstances()) {
            if (serverIP.equals(nInfo.getAgentRadiusAccountingServerAddress())) {
                return nInfo.getAgentRadiusAccountingServerIndex();
            }
        }
        return null;
    }
    
    /**
     * Returns the index of the first authentication row whose IP matches, or null.
     */
    private String generateRadiusAuthId(RadiusAuthServerInfo info, String serverIP) {
        for (RadiusAuthServerInfo nInfo : info.getInstances()) {
            if (serverIP.equals(nInfo.getAgentRadiusServerInetAddress())) {
               return nInfo.getIndex();
            }
        }
        return null;
    }
    
    /**
     * Returns the index of the first row with this IP whose name differs from serverName, skipping
     * rows with the same IP and name. Null means no row has this IP, or every row with it already
     * has that name.
     */
    private String checkDeleteRadius(RadiusAuthServerInfo info, String serverIP, String serverName) {
        for (RadiusAuthServerInfo nInfo : info.getInstances()) {
            if (serverIP.equals(nInfo.getAgentRadiusServerInetAddress())) {
                if (serverName.equals(nInfo.getAgentRadiusServerName())) {
                    continue;
                }
                return nInfo.getIndex();
            }
        }
        return null;
    }
    
    
}
