/*
 * Turns a VLAN parameter map into actions for the "actionVlanMgt" profile. Scalar entries are
 * merged into one main action that carries the VLAN id and, when present, ACL_IDX. That action is
 * placed first in the list. Each entry whose value is a map becomes its own action through
 * createActions1, with the entry's key used as its ACL_IDX.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.vlan;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.ProfileDeviceInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VlanDeviceInterface extends ProfileDeviceInterface{
	
	@Override
	protected String getProfileName(){
		return "actionVlanMgt";
	}
	
	/**
	 * Parameter key that must hold the VLAN id; every action built here carries the id under this
	 * key.
	 */
	static String INSTANCE_KEY = DDEConstants.VLAN_Id;
	
	
	@Override
	public List<Action> createActions(String ipAddress,int action, Map<String, Object> parameters) {
		String instance=null;
		Number aclIdx = null;
		// A missing VLAN id fails the assertion; otherwise the value is turned into text, for
		// example Integer 10 becomes "10".
		Assert.isNotNull(parameters.get(INSTANCE_KEY),"Instance should be there");
		instance = String.valueOf(parameters.get(INSTANCE_KEY));
		// When present, ACL_IDX must be a Number, or the cast throws ClassCastException.
		aclIdx = (Number) parameters.get("ACL_IDX");
		List<Action> actions = new ArrayList<Action>(15);
		Action actionExe = new Action(getProfileName());
		for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
			if(parameter.getValue() instanceof Map)
			{
				// a nested map becomes an action of its own.
				actions.addAll(createActions1(ipAddress,instance,parameter.getKey(),(Map)parameter.getValue()));
			}
			else
			{
				// The id and ACL_IDX are set only once a real scalar entry is seen, so they alone
				// never make the main action non-empty.
				if (!parameter.getKey().equals(INSTANCE_KEY) && !parameter.getKey().equals("ACL_IDX"))
				{
					actionExe.setArg(INSTANCE_KEY,instance);
					if (aclIdx != null)
					{
						actionExe.setArg("ACL_IDX", aclIdx.toString());
					}
				if (parameter.getValue() instanceof Boolean) {
					// Booleans pass through the inherited getStatus, while other values go
					// straight into the args map with their own type.
					actionExe.setArg(parameter.getKey(), getStatus((Boolean) parameter.getValue()));
				} else {
					// try to keep the Original Value...
					actionExe.getArgs().put(parameter.getKey(), parameter.getValue());
				}}
			}
		}
		// If there were no scalar entries besides the id and ACL_IDX, the main action has no args
		// and is dropped.
		if (!actionExe.getArgKeys().isEmpty())
		{
			// Inserting at index 0 puts the main action ahead of the actions built from nested
			// maps.
			actions.add(0,actionExe);
		}
		return actions;
	}
	
	protected List<Action> createActions1(String ipAddress,String instance ,String arg, Map<String, Object> values)
	{
		List<Action> actions = new ArrayList<Action>();
		Action action = new Action(getProfileName());
		// Instance key has to be Vlan Id
		action.setArg(INSTANCE_KEY,instance);
		action.setArg("ACL_IDX",arg);
		for (Map.Entry<String, Object> valueEntry : values.entrySet()) {
			// Each nested value is stored as its toString text, so a null value throws
			// NullPointerException.
			action.setArg(valueEntry.getKey(), valueEntry.getValue().toString());
		}
		actions.add(action);
		return actions;
		
	}
}
