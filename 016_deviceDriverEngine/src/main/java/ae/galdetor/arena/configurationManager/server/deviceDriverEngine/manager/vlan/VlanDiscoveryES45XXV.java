/*
 * Discovers the VLANs on a device by running a single "get" action through the DeviceDriverEngine
 * singleton. Each returned Vlan is copied into a VlanStructure with its enabled flag, name, id and
 * port indexes. Any failure reaches the caller as an ArenaException.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.vlan;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.VlanStructure;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;
import ae.galdetor.arena.networkManager.db.model.Vlan;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;
import ae.galdetor.arena.server.dde.IDeviceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VlanDiscoveryES45XXV implements IDeviceConfig{
	
	public Object run(String ipAddress, String sysObjId, Action vlanAction,
			Map<String, String> commands) throws ArenaException {
		
		Action action = new Action("vlanConfigDelegator","get");
		Map<String, Object> args = new HashMap<String,Object>();
		// This command name is the only argument passed to the delegator action.
		args.put("VLAN_CONFIG_COMMAND","actionSpanningTreeGlobal");
		action.setArgs(args);
		
		
		try {
			
			List<Action> ddeActions = new ArrayList<Action>(1);
			ddeActions.add(action);
			@SuppressWarnings("unchecked")
			List<Vlan> result = (List<Vlan>)DeviceDriverEngine.getInstance().executeAction(ipAddress,sysObjId, ddeActions);
			List<VlanStructure> vlans = new ArrayList<VlanStructure>(result.size());
			VlanStructure vlanStr;
			for (Vlan vlan : result) {
				vlanStr = new VlanStructure();
				vlanStr.setEnabled(vlan.isEnabled());
				vlanStr.setName(vlan.getName());
				vlanStr.setVlanId(vlan.getVlanId());
				vlanStr.setPorts(getVlanPorts(vlan));
				// Every discovered VLAN is marked as not IP-based.
				vlanStr.setIpBased(false);vlans.add(vlanStr);
			}
			return vlans;
		} catch (ArenaException e) {
            // ArenaException passes through unchanged, and any other Exception is wrapped, so
            // callers only need to handle ArenaException.
            throw e;
        } catch (Exception e) {
            throw new ArenaException(e);
        }
	}
	
	/**
	 * Returns port indexes as decimal text in the set's iteration order, for example index 5
	 * becomes "5".
	 */
	private List<String> getVlanPorts(Vlan vlan)
	{
		Set<InterfaceVlanPort> inter = vlan.getInterfaceVlanPorts();
		List<String> result = new ArrayList<String>(inter.size());
		for (InterfaceVlanPort interfaceVlanPort : inter) {
			result.add(String.valueOf(interfaceVlanPort.getPortIndex()));
		}
		return result;
	}
}
