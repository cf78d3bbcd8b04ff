/*
 * Dispatches a VLAN Action to one of several device operations that each subclass implements. run
 * calls the init hook, records the system object id, reads the command name from the
 * VLAN_CONFIG_COMMAND argument and picks the operation. Each operation takes its inputs from the
 * action's argument map by key. Only the trunk-marking and VLAN-retrieval commands return data;
 * every other command, including an unknown or missing one, returns Boolean.TRUE.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.vlan;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;
import ae.galdetor.arena.networkManager.db.model.SnmpInterface;
import ae.galdetor.arena.networkManager.db.model.Vlan;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Basic configuration of a vlan
 * 
 */
public abstract class BasicVlanConfig implements IDeviceConfig {

		
	/**
	 * Set at the start of each run call so the operations run dispatches to can read it; it keeps
	 * the value from the most recent call.
	 */
	protected String sysObjId;
	
	/**
	 * Hook that run calls before anything else, outside the SnmpException handling; the default
	 * does nothing.
	 */
	protected void init(Map<String, String> commands){
		
	}
	
	@Override
	public Object run(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ArenaException {
		init(commands);
		try {
			this.sysObjId = sysObjId;
			String command = action.getArg("VLAN_CONFIG_COMMAND");
			if ("VLAN_CONFIG_CREATE".equals(command)) {
				createVlan(ipAddress, (Vlan)action.getArgs().get("VLAN"));
			} else if ("VLAN_CONFIG_DELETE".equals(command)) {
				// Deletion requested through run always passes remove as false.
				deleteVlan(ipAddress, (Integer)action.getArgs().get(DDEConstants.VLAN_Id), false);
			} else if ("VLAN_CONFIG_UPDATE".equals(command)) {
				updateVlan(ipAddress, (Vlan)action.getArgs().get("VLAN"));
			} else if ("MARK_ALL_TRUNK_PORTS".equals(command)) {
				return markAllTrunkPorts(ipAddress, (Integer)action.getArgs().get(DDEConstants.VLAN_Id), (Boolean)action.getArgs().get("MARK_ALL_TRUNK_PORTS_FLAG"));
			} else if ("VLAN_CONFIG_CHANGE_PORT_MODE".equals(command)) {
				changePortsState(ipAddress, (Collection<SnmpInterface>) action.getArgs().get("ports"));
			} else if ("VLAN_CONFIG_ASSIGN_VLAN_PORT".equals(command)) {
				assignPorts(ipAddress, (Collection<InterfaceVlanPort>) action.getArgs().get("ports"));
			} else if ("actionSpanningTreeGlobal".equals(command)) {
				// Both retrievals ask for VLAN type 0; this command passes checkIps as true and
				// RETRIEVE_LIGHT_VLAN passes false.
				return retrieveVlans(ipAddress, 0, true);
			} else if ("RETRIEVE_LIGHT_VLAN".equals(command)) {
				return retrieveVlans(ipAddress, 0, false);
			}
		} catch (SnmpException e) {
			// SNMP failures become ConfModelException carrying the device address in its message.
			throw new ConfModelException("could not configure the box "
					+ ipAddress, e);
		}
		return Boolean.TRUE;
	}
	
	public abstract void updateVlan(String ipAddress, Vlan vlan) throws SnmpException;
	
	public abstract void assignPorts(String ipAddress, Collection<InterfaceVlanPort> ports) throws SnmpException;

	public abstract List<Integer> markAllTrunkPorts(String ipAddress, int vlanId, boolean trunk) throws SnmpException;

	public abstract Vlan createVlan(String ipAddress, Vlan vlan) throws SnmpException;

	public abstract void deleteVlan(String ipAddress, int vlanId, boolean remove) throws SnmpException;

	public abstract void changePortsState(String ipAddress,
			Collection<SnmpInterface> ports) throws SnmpException;

	public abstract void changePortsStateInVlan(String ipAddress, int vlanId, Collection<InterfaceVlanPort> ports) throws SnmpException;

	
	public abstract List<Vlan> retrieveVlans(String ipAddress, int vlanType,
			boolean checkIps) throws SnmpException;
	
	/**
	 * Convenience overload that fixes checkIps to true.
	 */
	public List<Vlan> retrieveVlans(String ipaddress, int vlanType)throws SnmpException{
		return retrieveVlans(ipaddress, vlanType, true);
	}
	
	public abstract Vlan retrieveVlan(String ipaddress, int vlanId) throws SnmpException;

}
