/*
 * Turns an ACL parameter map into DDE actions under the "aclMgt" profile. Each map-valued
 * parameter becomes its own action through createActions1, with the parameter key used as ACL_IDX.
 * Every other parameter is collected into one combined action that also carries the instance name
 * and the optional index. The combined action is put first in the returned list.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.util.Assert;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * This class gives device interface for ACL manipulation
 *
 */
public class AclDeviceInterface extends ProfileDeviceInterface {

	/*
	 * (non-Javadoc)
	 * 
	 * @see ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.ProfileDeviceInterface#getProfileName()
	 */
	@Override
	protected String getProfileName() {
		return "aclMgt";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.ProfileDeviceInterface#createActions(java.lang.String,
	 *      int, java.util.Map)
	 */
	@Override
	public List<Action> createActions(String ipAddress, int action, Map<String, Object> parameters) {
		String instance = null;
		Number indx = null;
		// ACL_NAME is read inside the assertion call and supplies the instance written into every
		// action this method builds.
		Assert.isNotNull(instance = (String) parameters.get("ACL_NAME"), "Instance should be there");
		indx = (Number)parameters.get("ACL_IDX");
		String ACL_TYPE = (String) parameters.get("ACL_TYPE");
		List<Action> actions = new ArrayList<Action>(15);

		Action actionExe = new Action(getProfileName());
		for (Entry<String, Object> parameter : parameters.entrySet()) {
			if (parameter.getValue() instanceof Map) {
				// The outer key of a nested map becomes ACL_IDX for its action. For example, key
				// "5" mapping to {src=any} yields an action with ACL_IDX "5" and src "any".
				actions.addAll(createActions1(ipAddress, instance, ACL_TYPE, parameter.getKey(), (Map<String, Object>) parameter.getValue()));
				continue;
			} else if (parameter.getKey().equals(DDEConstants.INSTANCE) || parameter.getKey().equals("ACL_IDX")) {
				// These keys are skipped because the instance and index are set explicitly.
				// ACL_NAME and ACL_TYPE are not skipped, so they are also copied as ordinary
				// arguments.
				continue;
			}
			actionExe.setArg(DDEConstants.INSTANCE, instance);
			if (indx != null)
				actionExe.setArg("ACL_IDX", indx.toString());

			// booleans are translated to a status string
			if (parameter.getValue() instanceof Boolean) {
				// Booleans go through the inherited getStatus. Other values are put straight into
				// the args map without being converted to strings.
				actionExe.setArg(parameter.getKey(), getStatus((Boolean) parameter.getValue()));
			} else {
				actionExe.getArgs().put(parameter.getKey(), parameter.getValue());
			}

		}

		if (!actionExe.getArgKeys().isEmpty()) {
			// Index 0 places the combined action before all the nested-map actions that were added
			// during the loop.
			actions.add(0, actionExe);
		}

		return actions;
	}

	/**
	 * Builds one action per nested map. The ACL type value itself is used as an argument key with
	 * an empty value. Each entry value is stringified with toString, so a null value throws
	 * NullPointerException.
	 */
	protected List<Action> createActions1(String ipAddress, String instance, String aclType, String index, Map<String, Object> values) {
		List<Action> actions = new ArrayList<Action>(1);
		Action action = new Action(getProfileName());
		action.setArg("ACL_NAME", instance);
		action.setArg("ACL_IDX", index);
		action.setArg(aclType, "");

		for (Entry<String, Object> valueEntry : values.entrySet()) {
			action.setArg(valueEntry.getKey(), valueEntry.getValue().toString());
		}
		actions.add(action);
		return actions;
	}
}
