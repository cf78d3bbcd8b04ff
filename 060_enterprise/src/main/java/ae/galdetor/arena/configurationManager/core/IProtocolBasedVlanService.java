package ae.galdetor.arena.configurationManager.core;

import ae.galdetor.arena.cm.enterprise.accton.model.vlan.ProtocolBasedVlan;
import ae.galdetor.arena.cm.enterprise.accton.model.vlan.ProtocolGroup;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import java.util.Collection;
import java.util.List;

/**
 * Protocol-based VLANs of a device: protocol groups and the port bridges that use them.
 */
public interface IProtocolBasedVlanService {

	void addProtocolGroup(String ipAddress, ProtocolGroup protocolGroup) throws ConfModelException, TimeoutArenaEventException, UnavailableDataException;

	void addProtocolVlanPortBridges(String ipAddress, Collection<ProtocolBasedVlan> bridges) throws ConfModelException, TimeoutArenaEventException, UnavailableDataException;

	List<ProtocolGroup> getGroupProtocolInfo(String ipAddress) throws ConfModelException, TimeoutArenaEventException, UnavailableDataException;

	List<ProtocolBasedVlan> getProtocolVlanPortInfo(String ipAddress, int ifIndex) throws ConfModelException, TimeoutArenaEventException, UnavailableDataException;

	void removeProtocolGroup(String ipAddress, long groupId) throws ConfModelException, TimeoutArenaEventException, UnavailableDataException;

	void removeProtocolVlanPortBridges(String ipAddress, Collection<ProtocolBasedVlan> bridges) throws ConfModelException, TimeoutArenaEventException, UnavailableDataException;

}
