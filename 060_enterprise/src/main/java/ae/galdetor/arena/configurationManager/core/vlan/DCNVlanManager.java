package ae.galdetor.arena.configurationManager.core.vlan;

import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.SnmpInterface;
import ae.galdetor.arena.networkManager.db.model.Vlan;
import java.util.Collection;
import java.util.List;

/**
 * VLAN port modes of the DCN series switches; the server creates the implementation, which becomes the shared instance.
 */
public abstract class DCNVlanManager {

	private static DCNVlanManager instance;

	/** Each construction makes the new object the shared instance. */
	protected DCNVlanManager() {
		instance = this;
	}

	public static DCNVlanManager getInstance() {
		return instance;
	}

	public abstract void addTrunkNativeVLAN(String ip, int port, long vlan) throws UnavailableDataException, ConfModelException, TimeoutArenaEventException;

	public abstract void assignPortToVLAN(String ip, Vlan vlan, ISnmpInterface interf) throws UnavailableDataException, ConfModelException, TimeoutArenaEventException;

	public abstract void configurePortMode(String ip, ISnmpInterface interf) throws ConfModelException, TimeoutArenaEventException;

	public abstract Collection<ISnmpInterface> getPortModeConfiguration(String ip) throws UnavailableDataException, ConfModelException, TimeoutArenaEventException;

	public abstract List<Vlan> getVlansPortsAssociation(String ip) throws UnavailableDataException, ConfModelException, TimeoutArenaEventException;

	public abstract void removePortFromVLAN(String ip, Long vlanId, SnmpInterface interf) throws UnavailableDataException, ConfModelException, TimeoutArenaEventException;

	public abstract void removeTrunkNativeVLAN(String ip, int port, long vlanId) throws UnavailableDataException, ConfModelException, TimeoutArenaEventException;

	public abstract void setTrunkAllowVLAN(String ip, int port, List<String> vlanIds) throws UnavailableDataException, ConfModelException, TimeoutArenaEventException;

}
