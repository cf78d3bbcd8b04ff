/*
 * Configures private VLANs on a device by building named actions and wrapping them in an
 * ExecuteActionEvent addressed by the device's IP and sysoid. The event is sent synchronously
 * through the EventManager. Every configuration method follows the same pattern: send, rethrow any
 * exception the request carries, and turn whatever is caught into a ConfModelException holding
 * only the message. Reads use "get" actions and return the request's result cast to the expected
 * info type; writes use "set" actions with string arguments. The class is a lazily created
 * singleton with no other state.
 */
package ae.galdetor.arena.configurationManager.server.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.core.IPrivateVlanService;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.PrivateVlanInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.PrivateVlanPortInfo;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.EPrivateVlanPortType;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrivateVlanServerService implements IPrivateVlanService {
    
    private static PrivateVlanServerService instance;

    private PrivateVlanServerService() {

    }

    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static PrivateVlanServerService getInstance() {
        if (instance == null) {
            instance = new PrivateVlanServerService();
        }
        return instance;
    }

    @Override
    public void createPrivateVlan(Device device, Map<String, String> vlan) throws ConfModelException,
            TimeoutArenaEventException, UnavailableDataException {
        Action action = new Action("actionPrivateVlanCfg", "set");
        // Values are copied from the map unchanged, so a missing key gives a null argument.
        String vlanId = vlan.get(DDEConstants.VLAN_Id);
        String type = vlan.get("privateVlanVlanType");
        action.setArg(DDEConstants.VLAN_Id, vlanId);
        action.setArg("privateVlanVlanType", type);
        List<Action> actions = new ArrayList<Action>();
        actions.add(action);

        try {
            ExecuteActionEvent request = new ExecuteActionEvent(device.getIpaddress(), device.getSysoid(), actions);
            // A failure stored on the request is rethrown so that, like any exception from the
            // send itself, it is turned into ConfModelException below.
            EventManager.getInstance().sendServerEvent(request);
            if (request.getException() != null) {
                throw request.getException();
            }
            return;
        } catch (Exception e) {
            throw new ConfModelException(e.getMessage());
        }
    }

    @Override
    public void deletePrivateVlan(Device device, List<Map<String, String>> vlans)
            throws ConfModelException, TimeoutArenaEventException, UnavailableDataException {
        // Nothing is sent for a null or empty list. All VLANs go into one event with one action
        // each, so a single request covers them and one failure fails the whole call.
        if (vlans != null && vlans.size() > 0) {
            List<Action> actions = new ArrayList<Action>();
            for (Iterator<Map<String, String>> vlanIterator = vlans.iterator(); vlanIterator.hasNext();) {
                Map<String, String> vlan = vlanIterator.next();
                Action action = new Action("actionPrivateVlanCfg", "set");
                // String.valueOf turns a missing value into the text "null" rather than a null
                // argument, unlike createPrivateVlan.
                action.setArg(DDEConstants.VLAN_Id, String.valueOf(vlan.get(DDEConstants.VLAN_Id)));
                action.setArg("privateVlanVlanType", String.valueOf(vlan.get("privateVlanVlanType")));
                actions.add(action);
            }
            try {
                ExecuteActionEvent request = new ExecuteActionEvent(device.getIpaddress(), device.getSysoid(), actions);
                EventManager.getInstance().sendServerEvent(request);
                if (request.getException() != null) {
                    throw request.getException();
                }
                return;
            } catch (Exception e) {
                throw new ConfModelException(e.getMessage());
            }
        }
    }

    @Override
    public PrivateVlanInfo getPrivateVlans(Device device)
            throws ConfModelException, TimeoutArenaEventException, UnavailableDataException {
        Action action = new Action("actionPrivateVlanCfg", "get");
        List<Action> actions = new ArrayList<Action>();
        actions.add(action);
        try {
            ExecuteActionEvent request = new ExecuteActionEvent(device.getIpaddress(), device.getSysoid(), actions);
            EventManager.getInstance().sendServerEvent(request);
            if (request.getException() != null) {
                throw request.getException();
            }
            // Any exception, including a result of another type, is thrown as ConfModelException.
            return (PrivateVlanInfo) request.getResult();
        } catch (Exception e) {
            throw new ConfModelException(e.getMessage());
        }
    }

    @Override
    public List<PrivateVlanPortInfo> getPrivateVlanPortsConf(Device device) throws ConfModelException,
            TimeoutArenaEventException, UnavailableDataException {
        // Port settings are read with a different action name from the VLAN settings read by
        // getPrivateVlans.
        Action action = new Action("actionPrivateVlanPortCfg", "get");
        List<Action> actions = new ArrayList<Action>();
        actions.add(action);
        try {
            ExecuteActionEvent request = new ExecuteActionEvent(device.getIpaddress(), device.getSysoid(), actions);
            EventManager.getInstance().sendServerEvent(request);
            if (request.getException() != null) {
                throw request.getException();
            }
            // A null result gives null. Any failure is thrown as ConfModelException.
            PrivateVlanPortInfo info = (PrivateVlanPortInfo) request.getResult();
            return info == null ? null : info.getInstances();
        } catch (Exception e) {
            throw new ConfModelException(e.getMessage());
        }
    }

    @Override
    public void configurePrivateVlanPorts(Device device, Set<PrivateVlanPortInfo> ports) throws ConfModelException,
            TimeoutArenaEventException, UnavailableDataException {
        if (ports != null && ports.size() > 0) {
            // One event is sent per port, so a failing port does not stop the others. The first
            // failure is thrown once all ports have been sent.
            ConfModelException failure = null;
            for (PrivateVlanPortInfo port : ports) {
                // A new action list for each port keeps every event to that port's single action.
                List<Action> actions = new ArrayList<Action>();
                Action action = new Action("actionPrivateVlanPortCfg", "set");
                action.setArg(DDEConstants.PORT, String.valueOf(port.getPort()));
                int type = port.getVlanPortPrivateVlanType();
                action.setArg("vlanPortPrivateVlanType", String.valueOf(type));
                // The VLAN id goes into a different argument by port type: Promiscuous uses the
                // primary VLAN argument, Host the secondary one, Normal sets both to 0, and any
                // other type sends only the port and type. For example, port 3 as Host in VLAN 20
                // sends privateVlanPrivatePortSecondaryVlan = "20".
                if (type == EPrivateVlanPortType.Promiscuous.getType()) {
                    action.setArg("privateVlanPromPortPrimaryVlanId", String.valueOf(port.getVlanId()));
                } else if (type == EPrivateVlanPortType.Host.getType()) {
                    action.setArg("privateVlanPrivatePortSecondaryVlan", String.valueOf(port.getVlanId()));
                } else if (type == EPrivateVlanPortType.Normal.getType()) {
                    action.setArg("privateVlanPromPortPrimaryVlanId", String.valueOf(0));
                    action.setArg("privateVlanPrivatePortSecondaryVlan", String.valueOf(0));
                }
                actions.add(action);
                try {
                    ExecuteActionEvent request = new ExecuteActionEvent(device.getIpaddress(), device.getSysoid(),
                            actions);
                    EventManager.getInstance().sendServerEvent(request);
                    if (request.getException() != null) {
                        throw request.getException();
                    }
                } catch (Exception e) {
                    if (failure == null) {
                        failure = new ConfModelException(e.getMessage());
                    }
                }
            }
            if (failure != null) {
                throw failure;
            }
        }
    }

    @Override
    public void configureAssociation(Device device, List<Integer> vlanIds, Integer primaryVlanId)
            throws ConfModelException, TimeoutArenaEventException, UnavailableDataException {
        if (vlanIds != null && vlanIds.size() > 0) {
            // Each VLAN id is associated in its own event, and the loop stops at the first
            // failure, so VLANs earlier in the list stay associated. configurePrivateVlanPorts
            // differs here: it keeps going after a failure.
            for (Integer vlanId : vlanIds) {
                List<Action> actions = new ArrayList<Action>();
                Action action = new Action("actionPrivateVlanCfg", "set");
                action.setArg(DDEConstants.VLAN_Id, String.valueOf(vlanId));
                // A null primaryVlanId is sent as the text "null". For vlanIds [101, 102] and
                // primary 100, two events each carry privateVlanAssoicatedPrimaryVlan = "100".
                action.setArg("privateVlanAssoicatedPrimaryVlan", String.valueOf(primaryVlanId));
                actions.add(action);
                try {
                    ExecuteActionEvent request = new ExecuteActionEvent(device.getIpaddress(), device.getSysoid(),
                            actions);
                    EventManager.getInstance().sendServerEvent(request);
                    if (request.getException() != null) {
                        throw request.getException();
                    }
                } catch (Exception e) {
                    throw new ConfModelException(e.getMessage());
                }
            }
        }
    }
}
