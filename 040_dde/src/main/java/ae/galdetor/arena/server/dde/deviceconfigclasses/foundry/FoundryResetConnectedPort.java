/*
 * Implements IDeviceConfig with a run that ignores its arguments, sends nothing to the device and
 * always returns null.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.foundry;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.IDeviceConfig;

import java.util.Map;

public class FoundryResetConnectedPort implements IDeviceConfig {

	@Override
	public Object run(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ArenaException {
		Object retMessage = null;

		return retMessage;
	}

}
