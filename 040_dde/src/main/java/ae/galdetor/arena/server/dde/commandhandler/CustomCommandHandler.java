/*
 * Runs a device action by loading a Java class named in the subcommands and calling its
 * IDeviceConfig.run. For each SubCommands group it adds name/value pairs to one map, picks a class
 * loader from an optional bundle id, instantiates the class and passes it the map. The result of
 * the last group is kept. Failures are logged with their cause chain and rethrown.
 */
package ae.galdetor.arena.server.dde.commandhandler;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.command.Command;
import ae.galdetor.arena.server.dde.command.CustomSubCommand;
import ae.galdetor.arena.server.dde.command.SubCommand;
import ae.galdetor.arena.server.dde.command.SubCommands;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Handler for the Custom commands.
 * 
 * This class simply executes the particular action using the script written in java.
 * 
 */
public class CustomCommandHandler implements ICommandHandler {

	private static final Log log = DDELog.LOG;

	/**
	 * Implementation of the abstract method defined in ICommandHandler
	 */
	public Object executeCommand(String ipAddress, String sysObjId, Action action, Command command) throws Exception {

		// Returned unchanged when the command has no groups.
		Object result = new Object();
		try {
			/*
			 * retrieve commands from the command
			 */
			HashMap<String, String> commands = new HashMap<String, String>();
			for (Iterator<SubCommands> it1 = command.getSubCommands().iterator(); it1.hasNext();) {
				SubCommands subCommandsObj = it1.next();
				for (Iterator<SubCommand> it2 = subCommandsObj.getSubCommands().iterator(); it2.hasNext();) {
					CustomSubCommand subCommand = (CustomSubCommand) it2.next();
					// The map is not cleared between groups, so entries from earlier groups carry
					// over and a repeated name keeps the latest value.
					commands.put(subCommand.getName(), subCommand.getValue());
				}

				String bundleId = commands.get("bundle_id");
				Class<?> deviceClass = null;
				if (bundleId == null) {
					// Without bundle_id the class comes from Class.forName; a missing class_name
					// entry throws NullPointerException here.
					deviceClass = Class.forName(commands.get("class_name").toString());
				} else {
					Bundle bundle = Platform.getBundle(bundleId);
					if (bundle == null) {
						log.warn("could not find bundle : " + bundleId + "; try with local classloader");
						deviceClass = Class.forName(commands.get("class_name").toString());
					} else {
						deviceClass = bundle.loadClass(commands.get("class_name").toString());
					}
				}
				IDeviceConfig deviceConfig = (IDeviceConfig) deviceClass.newInstance();

				String overridedSysoid = commands.get("sysoid");
				// A sysoid entry, if present, replaces the device's sysObjId.
				result = deviceConfig.run(ipAddress, (overridedSysoid == null ? sysObjId : overridedSysoid), action, commands);
			}
		} catch (Exception e) {
			String msg = "error occurs while handling action " + action.getName();
			msg += "\n[error msg: " + e.getMessage() + "] ";

			// Walks the whole cause chain so nested messages reach the log.
			Throwable e1 = e.getCause();
			while (e1 != null) {
				msg += "\nCaused by: " + e1.getMessage();
				e1 = e1.getCause();
			}
			log.error(msg);

			throw e;
		}
		return result;
	}

}
