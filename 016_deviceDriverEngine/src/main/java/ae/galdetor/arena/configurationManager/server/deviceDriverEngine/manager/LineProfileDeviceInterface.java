/*
 * Builds DDE actions for the "acctonDslLineProfile" profile. Without an INSTANCE parameter it uses
 * the base class, which puts all scalar parameters on one action. With an INSTANCE it makes one
 * action per parameter, each carrying that instance. For example, {INSTANCE:"3", rate:100,
 * enabled:true} gives two actions, one with rate "100" and one with enabled set to the enable
 * status string.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LineProfileDeviceInterface extends ProfileDeviceInterface {

	@Override
	protected String getProfileName() {
		return "acctonDslLineProfile";
	}

	@Override
	public List<Action> createActions(String ipAddress, int action, Map<String, Object> parameters) {
	
		String instance;		
		if ((instance = (String) parameters.get(DDEConstants.INSTANCE)) == null) { 
			return super.createActions(ipAddress, action, parameters);
		}
		
		List<Action> actions = new ArrayList<Action>(50);
		for (Map.Entry<String, Object> parameter: parameters.entrySet()) {
			// Map values are checked before the INSTANCE skip, so each map entry becomes a
			// BREAKPOINT action through the base helper.
			if (parameter.getValue() instanceof Map) {
				actions.addAll(createActions(ipAddress, instance, parameter.getKey(), (Map<Integer, Object>) parameter.getValue()));
				continue;
			}			
			
			if (parameter.getKey().equals(DDEConstants.INSTANCE)) continue;
			
			Action actionExe = new Action(getProfileName());
			actionExe.setArg(DDEConstants.INSTANCE, (String) parameters.get(DDEConstants.INSTANCE));
			if (parameter.getValue() instanceof Boolean) {				
				actionExe.setArg(parameter.getKey(), getStatus((Boolean) parameter.getValue())); 
			} else { 
				// A null parameter value throws NullPointerException here.
				actionExe.setArg(parameter.getKey(), parameter.getValue().toString());
			}
			actions.add(actionExe);
		}
		return actions;
	}
	
}
