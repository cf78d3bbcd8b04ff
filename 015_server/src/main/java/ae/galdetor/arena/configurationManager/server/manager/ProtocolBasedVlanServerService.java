/*
 * Exposes protocol-based VLAN operations on a device, addressed by its IP address, through one
 * shared service object. Each of the six operations builds a fresh
 * ProtocolBasedVlanDeviceConfiguration and forwards its arguments to the method of the same name.
 * It returns that method's result, or lets its ConfModelException, TimeoutArenaEventException or
 * UnavailableDataException propagate unchanged. The service keeps no state beyond the shared
 * instance, so calls need no particular order.
 */
package ae.galdetor.arena.configurationManager.server.manager;

import ae.galdetor.arena.cm.enterprise.accton.model.vlan.ProtocolBasedVlan;
import ae.galdetor.arena.cm.enterprise.accton.model.vlan.ProtocolGroup;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.core.IProtocolBasedVlanService;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.vlan.protocol.ProtocolBasedVlanDeviceConfiguration;

import java.util.Collection;
import java.util.List;

public class ProtocolBasedVlanServerService implements IProtocolBasedVlanService {

    /**
     * Lazily created shared instance; the private constructor makes getInstance the only way to
     * obtain one.
     */
    private static ProtocolBasedVlanServerService instance;

    private ProtocolBasedVlanServerService() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ProtocolBasedVlanServerService getInstance() {
        if (instance == null)
            instance = new ProtocolBasedVlanServerService();
        return instance;
    }

    @Override
    public void addProtocolGroup(String ipAddress, ProtocolGroup protocolGroup) throws ConfModelException,
            TimeoutArenaEventException, UnavailableDataException {
        // A new configuration object is built per call, so nothing held by one call's
        // configuration object is reused by the next operation on this service.
        new ProtocolBasedVlanDeviceConfiguration().addProtocolGroup(ipAddress, protocolGroup);

    }

    @Override
    public void addProtocolVlanPortBridges(String ipAddress, Collection<ProtocolBasedVlan> bridges)
            throws ConfModelException, TimeoutArenaEventException, UnavailableDataException {
        new ProtocolBasedVlanDeviceConfiguration().addProtocolVlanPortBridges(ipAddress, bridges);
    }

    @Override
    public List<ProtocolGroup> getGroupProtocolInfo(String ipAddress) throws ConfModelException,
            TimeoutArenaEventException, UnavailableDataException {
        // The list is returned straight from the configuration object; this method neither copies
        // nor filters it.
        return new ProtocolBasedVlanDeviceConfiguration().getGroupProtocolInfo(ipAddress);
    }

    @Override
    public List<ProtocolBasedVlan> getProtocolVlanPortInfo(String ipAddress, int ifIndex) throws ConfModelException,
            TimeoutArenaEventException, UnavailableDataException {
        return new ProtocolBasedVlanDeviceConfiguration().getProtocolVlanPortInfo(ipAddress, ifIndex);
    }

    @Override
    public void removeProtocolGroup(String ipAddress, long groupId) throws ConfModelException,
            TimeoutArenaEventException, UnavailableDataException {
        new ProtocolBasedVlanDeviceConfiguration().removeProtocolGroup(ipAddress, groupId);
    }

    @Override
    public void removeProtocolVlanPortBridges(String ipAddress, Collection<ProtocolBasedVlan> bridges)
            throws ConfModelException, TimeoutArenaEventException, UnavailableDataException {
        new ProtocolBasedVlanDeviceConfiguration().removeProtocolVlanPortBridges(ipAddress, bridges);
    }

}
