package ae.galdetor.arena.configurationManager.core;

import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.PrivateVlanInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.PrivateVlanPortInfo;
import ae.galdetor.arena.networkManager.db.model.Device;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The private VLAN settings of a device: VLANs, their ports and associations.
 */
public interface IPrivateVlanService {

	void createPrivateVlan(Device device, Map<String, String> vlan) throws ConfModelException, TimeoutArenaEventException, UnavailableDataException;

	void deletePrivateVlan(Device device, List<Map<String, String>> vlans) throws ConfModelException, TimeoutArenaEventException, UnavailableDataException;

	PrivateVlanInfo getPrivateVlans(Device device) throws ConfModelException, TimeoutArenaEventException, UnavailableDataException;

	List<PrivateVlanPortInfo> getPrivateVlanPortsConf(Device device) throws ConfModelException, TimeoutArenaEventException, UnavailableDataException;

	void configurePrivateVlanPorts(Device device, Set<PrivateVlanPortInfo> ports) throws ConfModelException, TimeoutArenaEventException, UnavailableDataException;

	void configureAssociation(Device device, List<Integer> vlanIds, Integer primaryVlanId) throws ConfModelException, TimeoutArenaEventException, UnavailableDataException;

}
