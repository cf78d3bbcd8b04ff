/*
 * Returns the configured file name from the commands map: "running_file_name" when the action's
 * "config_file_type" argument equals DDEConstants.RUNNING_CONFIG, otherwise "startup_file_name". A
 * missing argument throws NullPointerException at equals, and a missing map key returns null.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.log.ServerLog;
import ae.galdetor.arena.server.dde.IDeviceConfig;

import java.util.Map;

import org.apache.commons.logging.Log;

public class GetConfigFileName implements IDeviceConfig {
	
	protected static Log log = ServerLog.LOG;
	
	@Override
	public Object run(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ArenaException {
		if (action.getArg("config_file_type").equals(DDEConstants.RUNNING_CONFIG)){
			log.info ("Returning running file name");
			return commands.get("running_file_name");
		}
		
		log.info ("Returning startup file name");
		return commands.get("startup_file_name");
		
	}

}
