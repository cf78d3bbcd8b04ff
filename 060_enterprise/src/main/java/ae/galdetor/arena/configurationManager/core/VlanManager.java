package ae.galdetor.arena.configurationManager.core;

import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.configurationManager.core.IPrivateVlanService;
import ae.galdetor.arena.configurationManager.core.IProtocolBasedVlanService;
import ae.galdetor.arena.configurationManager.core.IVoiceVlanService;
import ae.galdetor.arena.networkManager.db.model.EInterfaceVlanPortType;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;
import ae.galdetor.arena.networkManager.db.model.Vlan;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The VLAN configuration of devices; the server creates the implementation, which becomes the shared instance.
 */
public abstract class VlanManager {

	private static VlanManager instance;

	/** Each construction makes the new object the shared instance. */
	protected VlanManager() {
		instance = this;
	}

	public static VlanManager getInstance() {
		return instance;
	}

	public abstract Vlan bindPorts(Vlan vlan, Map<Integer, EInterfaceVlanPortType> binds, String ipAddress, String sysOid) throws UnavailableDataException, ConfModelException;

	public abstract List<Vlan> createVlans(List<Vlan> vlans,List<Boolean> modifies) throws UnavailableDataException, ConfModelException;

	public abstract void deleteVlans(List<Vlan> vlans) throws UnavailableDataException,ConfModelException, TimeoutArenaEventException;

	public abstract void deleteVlan(Vlan vlan) throws UnavailableDataException,ConfModelException;

	public abstract List<Vlan> getAllVlans(String ipAddress, String sysOid, boolean withPort) throws UnavailableDataException;

	public abstract IProtocolBasedVlanService getProtocolBasedVlanService();

	public abstract IPrivateVlanService getPrivateVlanService();

	public abstract IVoiceVlanService getVoiceVlanService();

	public abstract Set<ISnmpInterface> changePortMode(Set<ISnmpInterface> snmpInterfaces,boolean tagFlag) throws UnavailableDataException, ConfModelException, TimeoutArenaEventException;

	public abstract Set<InterfaceVlanPort> changePortVlanMode(String deviceIp, String sysOid, Set<InterfaceVlanPort> ifVlanPorts) throws UnavailableDataException,ConfModelException, TimeoutArenaEventException;

	public abstract Object getAnnotatedVLANConfig(Class<?> vlanClazz, String ipaddress, String sysOid) throws ConfModelException;

	public abstract void setAnnotatedVLANConfig(Object vlanConfiguration, String ipaddress, String sysOid) throws ConfModelException, TimeoutArenaEventException;

}
