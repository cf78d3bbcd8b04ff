/*
 * Base class that turns a parameter map into DDE actions named by the subclass's getProfileName.
 * The public createActions puts every scalar parameter on one main action, which is always first
 * in the list even when there are none. Each Map-valued parameter is expanded by the protected
 * createActions into one action per map entry. For example, {on:true, speed:{1:"a", 2:"b"}} gives
 * the main action with on set to the enable status string, plus two actions with BREAKPOINT "1"
 * and "2".
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.InfoStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ProfileDeviceInterface {

	public List<Action> createActions(String ipAddress, int action, Map<String, Object> parameters) {
		
		List<Action> actions = new ArrayList<Action>();
		 
		Action actionExe = new Action(getProfileName());
		actions.add(actionExe);
		
		for (Map.Entry<String, Object> parameter: parameters.entrySet()) {
			if (parameter.getValue() instanceof Boolean) {
				actionExe.setArg(parameter.getKey(), getStatus((Boolean) parameter.getValue())); 
			} else if (parameter.getValue() instanceof Map){				
				// The instance comes from the INSTANCE parameter and is null if that key is
				// absent. A String INSTANCE is also copied onto the main action by the last
				// branch.
				actions.addAll(createActions(ipAddress, (String) parameters.get(DDEConstants.INSTANCE), parameter.getKey(), (Map<Integer, Object>) parameter.getValue()));	
			} else {
				actionExe.setArg(parameter.getKey(), parameter.getValue().toString());
			}
		}
		return actions;
	}

	protected List<Action> createActions(String ipAddress, String instance, String arg, Map<Integer, Object> values) {
		List<Action> actions = new ArrayList<Action>();
		for (Map.Entry<Integer, Object> valueEntry: values.entrySet()) {
			Action action = new Action(getProfileName());
			action.setArg(DDEConstants.INSTANCE, instance);
			// The map key is turned into a decimal string, e.g. 2 becomes "2".
			action.setArg("BREAKPOINT", String.valueOf(valueEntry.getKey()));
			// A null map value throws NullPointerException here.
			action.setArg(arg, valueEntry.getValue().toString());
			actions.add(action);
		}
		return actions;
	}
	
	protected abstract String getProfileName();
	
	protected String getStatus(boolean enable) {
		// Encodes the flag as the decimal string of the InfoStatus enable or disable ordinal.
		return Integer.toString(enable ? InfoStatus.enable.ordinal() : InfoStatus.disable.ordinal()); 
	}
	
}
