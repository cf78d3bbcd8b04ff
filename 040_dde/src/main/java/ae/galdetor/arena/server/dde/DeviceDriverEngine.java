/*
 * Runs named device actions and configuration requests against network devices identified by IP
 * address and sysObjectID. For an action, findCommand looks up the command definition through the
 * DDXParser singleton, formatArgs substitutes the action's arguments into its SNMP, CLI or custom
 * subcommands, and findCommandHandler picks a handler by the command's type string to execute it.
 * Configuration and retrieval take a separate path: the D2XParser singleton yields a
 * ConfigElement, and only the SNMP config handler can process it. portValue is a static SNMP
 * lookup of an interface description and shares no state with the rest.
 */
package ae.galdetor.arena.server.dde;

import ae.galdetor.arena.common.ReplaceSysOidHandler;
import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.server.dde.command.CliSubCommand;
import ae.galdetor.arena.server.dde.command.Command;
import ae.galdetor.arena.server.dde.command.CustomSubCommand;
import ae.galdetor.arena.server.dde.command.SnmpSubCommand;
import ae.galdetor.arena.server.dde.command.SubCommand;
import ae.galdetor.arena.server.dde.command.SubCommands;
import ae.galdetor.arena.server.dde.commandhandler.CLICommandHandler;
import ae.galdetor.arena.server.dde.commandhandler.CustomCommandHandler;
import ae.galdetor.arena.server.dde.commandhandler.CustomCommandHandler2;
import ae.galdetor.arena.server.dde.commandhandler.ICommandHandler;
import ae.galdetor.arena.server.dde.commandhandler.SNMPCommandHandler;
import ae.galdetor.arena.server.dde.commandhandler.ScriptCommandHandler;
import ae.galdetor.arena.server.dde.commandhandler.SingleInstructionSnmpCommandHandler;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.server.dde.xhandler.ConfigElement;
import ae.galdetor.arena.server.dde.xhandler.D2XParser;
import ae.galdetor.arena.server.dde.xhandler.IConfigHandler;
import ae.galdetor.arena.server.dde.xhandler.snmp.SnmpConfigHandler;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

import org.apache.commons.logging.Log;
import org.eclipse.emf.ecore.EObject;

public class DeviceDriverEngine {
	private final static Log log = DDELog.LOG;
	public static DeviceDriverEngine instance;

	private DeviceDriverEngine() {

	}

	/**
	 * Creates the engine on the first call and returns that same object on later calls; the
	 * private constructor leaves this as the only way to get one.
	 */
	public static DeviceDriverEngine getInstance() {
		if (instance == null) {
			instance = new DeviceDriverEngine();
		}
		return instance;
	}

	/**
	 * executes the action on the specified device.
	 */
	public Object executeAction(String ipAddress, String sysOid, List<Action> actions) throws ArenaException {
		// An empty list returns null before the ip address and sysOid are checked at all.
		if (actions.isEmpty()) {
			return null;
		}
		Assert.isNotNull(ipAddress, "The ip address can't be null for action execution");
		// Checked here as well as in findCommand so that the missing sysOid is logged with the
		// device address before the generic cannot-execute error is thrown.
		if (sysOid == null) {
			log.warn("The sysObjId of the device is required for action execution (" + ipAddress + ")");
			throw new ArenaException(Messages.CanotExecuteActionException_ErrorMessage,
					Messages.CanotExecuteActionException_ErrorCode);
		}

		// Holds one result per action, in the order of the list.
		List<Object> data = new ArrayList<Object>(actions.size());

		for (Action action : actions) {
			try {
				Command command = findCommand(ipAddress, sysOid, action);
				if (command != null) {
					ICommandHandler handler = findCommandHandler(command);

					// The handler receives the sysOid returned by ReplaceSysOidHandler, while the
					// command itself was looked up with the original sysOid.
					String sysOidReplace = ReplaceSysOidHandler.getReplaceOid(sysOid);

					data.add(handler.executeCommand(ipAddress, sysOidReplace, action, command));
				} else {
					// findCommand returns null only for a device-port action with no definition.
					// The whole call then returns null, and results already collected for earlier
					// actions are dropped even though those commands have run.
					return null;
				}
			} catch (ArenaException ae) {
				// Rethrown unchanged so that specific errors, such as an unsupported action, keep
				// their message and code. Every other exception is replaced by the generic
				// cannot-execute error, without its cause.
				throw ae;
			} catch (Exception e) {
				throw new ArenaException(Messages.CanotExecuteActionException_ErrorMessage,
						Messages.CanotExecuteActionException_ErrorCode);
			}
		}
		// A single action yields its handler's result directly, and two or more yield the list.
		// For example, actions [a, b] return [resultA, resultB].
		return data.size() == 1 ? data.get(0) : data;
	}

	/**
	 * Only a ConfigElement of the SNMP type has a handler. Any other type ends in an
	 * ArenaException whose message names the operation number, not the element type.
	 */
	public Object configure(String ipAddress, String sysObjId, String type, EObject configData, int operation)
			throws ArenaException, SnmpException {
		D2XParser parser = D2XParser.getInstance();
		ConfigElement element = parser.parse(sysObjId, type);

		IConfigHandler handler = null;
		if (element.getType().equals(ConfigElement.TYPE_NAME_SNMP)) {
			handler = new SnmpConfigHandler();
		}

		if (handler == null) {
			throw new ArenaException("No handler found for operation of type: " + operation);
		}
		return handler.handle(element, configData, ipAddress, sysObjId, operation);
	}

	/**
	 * Calls configure with no config data and operation 0.
	 */
	public Object retrieve(String ipAddress, String sysObjId, String type) throws ArenaException, SnmpException {
		return configure(ipAddress, sysObjId, type, null, 0);
	}

	/**
	 * returns true if the action with this name is defined for the specified
	 * device. this enables us to know the possible actions for the device
	 */
	public boolean isSupportedAction(String ipAddress, String sysObjId, Action action) {
		// An action counts as supported when findCommand yields a command. The null result for an
		// undefined device-port action and any exception, including the unsupported-action error,
		// both give false. As a side effect, the found command is also run through formatArgs.
		try {
			if (log.isDebugEnabled()) {
				log.debug("checking the action " + action.getName() + " on device" + ipAddress);
			}
			if (findCommand(ipAddress, sysObjId, action) != null) {
				return true;
			}
		} catch (Exception e) {
			if (log.isDebugEnabled()) {
				log.debug("error while checking the action", e);
			}
			return false;
		}

		return false;
	}

	/**
	 * Does the same lookup as isSupportedAction but returns the command with its arguments already
	 * substituted, or null on any failure.
	 */
	public Command getCommands(String ipAddress, String sysObjId, Action action) {
		try {
			if (log.isDebugEnabled()) {
				log.debug("checking the action " + action.getName() + " on device" + ipAddress);
			}
			return findCommand(ipAddress, sysObjId, action);
		} catch (Exception e) {
			if (log.isDebugEnabled()) {
				log.debug("error while checking the action", e);
			}
			return null;
		}
	}

	/**
	 * pass the arguments of the action to the commands.
	 * 
	 * @param command
	 *            the command object holding the command to run
	 * @param action
	 *            the action holding the arguments
	 * @return the same command with the arguments substituted
	 */
	private Command formatArgs(Command command, Action action) {
		// Each argument replaces every ${name} placeholder. Argument values are passed to
		// replaceAll as literal replacement text.
		String regex;
		String value;

		Set<String> argNames = action.getArgKeys();
		for (String argName : argNames) {
			// Pattern form of the placeholder: argument port gives \$\{port\}, which matches the
			// text ${port}.
			regex = "\\$\\{" + argName + "\\}";

			// Literal placeholder text, used for plain contains checks where the regex form cannot
			// be used.
			value = "${" + argName + "}";
			// An argument without a value stays null, which fails only where its placeholder is found.
			String arg = action.getArg(argName);
			String replacement = arg == null ? null : Matcher.quoteReplacement(arg);
			List<SubCommands> subCommandsList = command.getSubCommands();

			Iterator<SubCommands> subCommandsIterator = subCommandsList.iterator();
			while (subCommandsIterator.hasNext()) {
				SubCommands subCommands = subCommandsIterator.next();

				// get the values of the selected ports
				Object selectedPorts = action.getArgs().get(argName);
				// An array argument, such as several selected ports, multiplies SNMP subcommands
				// instead of filling in a single value. Subcommand groups of other types are left
				// untouched by an array.
				if (selectedPorts instanceof Object[]) {
					Object[] portArr = (Object[]) selectedPorts;
					// no values given: leave the subcommands untouched
					if (portArr.length == 0){
						continue;
					}
					final int portArrSize = portArr.length;

					if (subCommands.getType() == SnmpSubCommand.TYPE) {
						Collection<SubCommand> subSnmpCommandsparams = subCommands.getSubCommands();
						ArrayList<SnmpSubCommand> transientSnmpSubCommand = new ArrayList<SnmpSubCommand>(
								subSnmpCommandsparams.size() * portArrSize);
						Iterator<SubCommand> snmpCommandsparamsIt = subSnmpCommandsparams.iterator();

						while (snmpCommandsparamsIt.hasNext()) {
							SnmpSubCommand subSnmpCommand = (SnmpSubCommand) snmpCommandsparamsIt.next();

							// Only subcommands that mention the placeholder in their OID or in the
							// String form of their value are replicated.
							if (subSnmpCommand.getOid().contains(value)
									|| String.valueOf(subSnmpCommand.getValue()).contains(value)) {

								// replicate each subcommand as many times as
								// the number of selected ports
								for (int i = 1; i < portArrSize; i++) {
									// A clone copies only the OID, value and type. Its value is
									// the String form of the original value, or null if that is null.
									SnmpSubCommand subSnmpCommand_clone = new SnmpSubCommand();
									subSnmpCommand_clone.setOid(subSnmpCommand.getOid().replaceAll(regex,
											String.valueOf(portArr[i])));
									subSnmpCommand_clone.setValue(subSnmpCommand.getValue() == null ? null
											: String.valueOf(subSnmpCommand.getValue())
											.replaceAll(regex, String.valueOf(portArr[i])));
									subSnmpCommand_clone.setType(subSnmpCommand.getType());
									transientSnmpSubCommand.add(subSnmpCommand_clone);
								}
								// With ports [3, 5] and OID ...7.${port}, the loop above adds one
								// clone with ...7.5 and this line rewrites the original to ...7.3.
								// The group therefore ends with one subcommand per port.
								subSnmpCommand.setOid(subSnmpCommand.getOid().replaceAll(regex,
										String.valueOf(portArr[0])));
								subSnmpCommand.setValue(subSnmpCommand.getValue() == null ? null
										: String.valueOf(subSnmpCommand.getValue()).replaceAll(regex,
										String.valueOf(portArr[0])));
							}
						}
						// Clones are collected separately and appended once iteration over the
						// group ends. They land after all original subcommands and are not
						// revisited.
						subCommands.getSubCommands().addAll(transientSnmpSubCommand);
					}
				} else {
					// A single value fills placeholders according to subcommand type: SNMP OID and
					// value, CLI read and write text, or custom name and value. Groups of any
					// other type are not changed.
					if (subCommands.getType() == SnmpSubCommand.TYPE) {
						Iterator<SubCommand> subSnmpCommandsparamsIt = subCommands.getSubCommands().iterator();
						while (subSnmpCommandsparamsIt.hasNext()) {
							SnmpSubCommand subSnmpCommand = (SnmpSubCommand) subSnmpCommandsparamsIt.next();
							subSnmpCommand.setOid(subSnmpCommand.getOid().replaceAll(regex, replacement));
							Object currValue = subSnmpCommand.getValue();
							
							// A value that is exactly the placeholder takes the raw argument
							// object and keeps its type, so an Integer 10 stays an Integer rather
							// than becoming the text 10. A value that only contains a placeholder
							// gets text substitution instead.
							if (("${" + argName+"}").equals(currValue)) {
								subSnmpCommand.setValue(action.getArgs().get(argName));
							}
							else if(currValue instanceof String && String.valueOf(currValue).contains("${"))
							{
								subSnmpCommand.setValue(String.valueOf(currValue).replaceAll(regex,
										replacement));
							}
						}
					} else if (subCommands.getType() == CliSubCommand.TYPE) {
						Iterator<SubCommand> subCliCommandsparamsIt = subCommands.getSubCommands().iterator();
						while (subCliCommandsparamsIt.hasNext()) {
							CliSubCommand subSnmpCommand = (CliSubCommand) subCliCommandsparamsIt.next();
							subSnmpCommand.setRead(subSnmpCommand.getRead().replaceAll(regex, replacement));
							subSnmpCommand.setWrite(subSnmpCommand.getWrite().replaceAll(regex, replacement));
						}
					} else if (subCommands.getType() == CustomSubCommand.TYPE) {
						Iterator<SubCommand> subCustomCommandsparamsIt = subCommands.getSubCommands().iterator();
						while (subCustomCommandsparamsIt.hasNext()) {
							CustomSubCommand subCustomCommand = (CustomSubCommand) subCustomCommandsparamsIt.next();
							subCustomCommand.setName(subCustomCommand.getName().replaceAll(regex, replacement));
							subCustomCommand.setValue(subCustomCommand.getValue().replaceAll(regex, replacement));
						}
					}
				}

			} // end while
		}
		// The command passed in is modified in place and returned.
		return command;
	}

	/**
	 * Reads the interface description for ifIndex from the device; ifIndex 3 queries
	 * .1.3.6.1.2.1.2.2.1.2.3. A null reply becomes an invalid-port ArenaException, while SNMP
	 * timeouts and other SNMP errors are only logged and give null, so callers see both outcomes.
	 */
	public static String portValue(String ipAddress, String ifIndex) throws ArenaException {
		ISnmpHelper snmpHelper = SnmpHelper.createHelper(ipAddress);
		try {
			// ifDescr of the given interface index
			ISnmpValue value = snmpHelper
					.get(new SnmpOid(".1.3.6.1.2.1.2.2.1.2." + ifIndex));

			if (value == null) {
				log.error("Invalid interface index or device is unreachable");
				throw new ArenaException(Messages.InvalidPortNoException_ErrorMessage,
						Messages.InvalidPortNoException_ErrorCode);
			}
			return value.getValueAsString();
		} catch (SnmpTimedoutException e) {
			log.error("Timeout while getting interface description");
		} catch (SnmpException e) {
			log.error("Failed to retrieve interface description", e);
		}

		return null;
	}

	private Command findCommand(String ipAddress, String sysObjId, Action action) throws Exception {
		if (sysObjId == null) {
			throw new ArenaException(Messages.NoSysOidException_ErrorMessage,
					Messages.NoSysOidException_ErrorCode);
		}

		DDXParser parser = DDXParser.getInstance();
		Command command = parser.findCommand(sysObjId, action.getName(), action.getMethod(), null);
		if (command == null) {
			// A missing definition is tolerated only for the device-port action, which gives null.
			// Any other action is logged and raised as unsupported, with its name and the device
			// address.
			if (action.getName().equals(DDEConstants.ACTION_DEVICE_PORT)) {
				// TODO add a warning indicating that action is not supported
				// for this
				// device.
				return null;
			} else {
				log.error(Messages.bind(Messages.ActionNotSupportedException_ErrorMessage, action.getName(), ipAddress));
				throw new ArenaException(
						Messages.bind(Messages.ActionNotSupportedException_ErrorMessage, action.getName(), ipAddress),
						Messages.ActionNotSupportedException_ErrorCode);
			}
		}

		// Arguments are substituted into the found command before it reaches any caller, including
		// the support checks.
		return formatArgs(command, action);
	}

	/**
	 * Maps the command's type string to a new handler instance on each call. Two of the types are
	 * matched by literal strings rather than DDEConstants, and an unknown type is logged and
	 * reported as an unsupported action.
	 */
	private ICommandHandler findCommandHandler(Command command) throws Exception {
		ICommandHandler commandHandler = null;
		String type = command.getType();
		if (type.equals(DDEConstants.COMMAND_TYPE_SNMP)) {
			commandHandler = new SNMPCommandHandler();
		} else if (type.equals(DDEConstants.COMMAND_TYPE_CLI)) {
			commandHandler = new CLICommandHandler();
		} else if (type.equals(DDEConstants.COMMAND_TYPE_SCRIPT)) {
			commandHandler = new ScriptCommandHandler();
		} else if (type.equals(DDEConstants.COMMAND_TYPE_CUSTOM)) {
			commandHandler = new CustomCommandHandler();
		} else if (type.equals("CUSTOM2")) {
			commandHandler = new CustomCommandHandler2();
		} else if (type.equals("SNMPSingleSet")) {
			commandHandler = new SingleInstructionSnmpCommandHandler();
		}
		if (commandHandler == null) {
			log.error("DDE Handler Not found: " + command.getType());
			throw new ArenaException(Messages.ActionNotSupportedException_ErrorMessage,
					Messages.ActionNotSupportedException_ErrorCode);
		}
		return commandHandler;
	}
}
