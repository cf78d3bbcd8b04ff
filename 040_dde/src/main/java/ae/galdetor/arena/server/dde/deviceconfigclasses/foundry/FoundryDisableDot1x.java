package ae.galdetor.arena.server.dde.deviceconfigclasses.foundry;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.IDeviceConfig;

import java.util.Map;

/**
 * run sends nothing to the device and always returns null, whatever action or commands are passed.
 */
public class FoundryDisableDot1x implements IDeviceConfig
{

	/**
	 * @param ipAddress device ipAddress
	 * @param sysObjId Device ObjectID
	 * @param action performed Action
	 * @param commands commands for given action and device
	 */
	@Override
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException {
		Object retMessage = null;

		return retMessage;
	}
}
