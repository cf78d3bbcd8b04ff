/*
 * Starts a script for a device action by sending an ExecuteScriptEvent to the EventManager rather
 * than running it here. The subcommand named filename gives the script file, and every other
 * name/value pair becomes an argument. Action arguments are merged on top, then an informational
 * success event for the device is sent. Any failure is wrapped in ArenaException.
 */
package ae.galdetor.arena.server.dde.commandhandler;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.script.ExecuteScriptEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.server.dde.DeviceDriverEnginePlugin;
import ae.galdetor.arena.server.dde.command.Command;
import ae.galdetor.arena.server.dde.command.ScriptSubCommand;
import ae.galdetor.arena.server.dde.command.SubCommand;
import ae.galdetor.arena.server.dde.command.SubCommands;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Handler to execute the scripts.
 * 
 */
public class ScriptCommandHandler implements ICommandHandler {
	
	/**
	 * Posts a event to the plugin EventManager to execute the script command. So it is same 
	 * with executing the script from the toolbar. 
	 */
	public Object executeCommand(String ipAddress, String sysObjId, Action action, Command command) throws ArenaException {
		// A plain Object is returned; callers get no script output.
		Object result = new Object();
		String scriptFileName = null;

		try {
			String username = "Administrator";
			HashMap<String, Object> arguments = new HashMap<String, Object>();

			for (Iterator<SubCommands> it1 = command.getSubCommands().iterator(); it1.hasNext();) {
				SubCommands subCommandsObj = it1.next();	
				for (Iterator<SubCommand> it2 = subCommandsObj.getSubCommands().iterator(); it2.hasNext();) {
					ScriptSubCommand subCommand = (ScriptSubCommand) it2.next();
					// If several subcommands are named filename, the last one wins.
					if ("filename".equals(subCommand.getName())) {
						scriptFileName = subCommand.getValue();
						Assert.isNotNull(scriptFileName, "The ScriptName cannot be null");
					} else {
						arguments.put(subCommand.getName(), subCommand.getValue());
					}
				}
			}

			if (action.getArgs() != null && !action.getArgs().isEmpty()) {
				// Merged after the subcommand values, so an action argument replaces a subcommand
				// argument with the same name.
				arguments.putAll(action.getArgs());
			}

			// If no subcommand is named filename, the event gets a null script name.
			ExecuteScriptEvent event = new ExecuteScriptEvent(username, scriptFileName, arguments, new Date());
			EventManager eventMgr = EventManager.getInstance();
			eventMgr.sendServerEvent(event);
			// Sent once the script event has been posted.
			DeviceDriverEnginePlugin.getDefault().sendEvent(ipAddress, Event.SEVERITY_INFORMATION, "Action(" + action.getName() + ") configuration on " + ipAddress + " succeeded");
		} catch (Exception e) {
			throw new ArenaException(e);
		}
		return result;
	}
}
