/*
 * Loads every .ddx driver file in the plugin's driver directory into XML root nodes and answers
 * findCommand by locating an action element and a matching device element with XPath. It then
 * turns that device's command elements for the requested method into Command objects with SNMP,
 * CLI, script or custom sub-commands. The first getInstance call lists and parses the files into
 * static maps. Each lookup then works on those maps and on a cache of action nodes. Device
 * matching falls back from exact sysobjid and firmware, to sysobjid with firmware "*", to the
 * device series name. reset empties all static state so the next getInstance reloads everything
 * from disk.
 */
package ae.galdetor.arena.server.dde;

import ae.galdetor.arena.common.SeriesMemberHandler;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.server.dde.command.CliSubCommand;
import ae.galdetor.arena.server.dde.command.Command;
import ae.galdetor.arena.server.dde.command.CustomSubCommand;
import ae.galdetor.arena.server.dde.command.ISnmpCommandFilter;
import ae.galdetor.arena.server.dde.command.ScriptSubCommand;
import ae.galdetor.arena.server.dde.command.SnmpSubCommand;
import ae.galdetor.arena.server.dde.command.SubCommands;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Parses the DDX driver files and builds device commands from them.
 */
public class DDXParser {

	/**
	 * Element name of the device children that buildCommandFromNode turns into Command objects.
	 */
	private static final String COMMAND = "command"; //$NON-NLS-1$

	private static final String EXPRESSION_ACTION_NAME = "/DDX/action[@name='"; //$NON-NLS-1$

	private static final String EXPRESSION_DEVICE_SYSOBJID = "/device[@sysobjid='"; //$NON-NLS-1$

	private static final String EXPRESSION_DEVICE_NAME = "/device[@name='"; //$NON-NLS-1$

	private static final String EXPRESSION_FIRMWARE = "'][@firmwareVersion='"; //$NON-NLS-1$

	private static final String EXPRESSION_CLOSING = "']"; //$NON-NLS-1$

	private static final Log log = DDELog.LOG;

	/**
	 * Used in getDriverFile as the monitor object guarding the loading of the driver files.
	 */
	private static final byte[] sourceKey = new byte[] { 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0 };

	static final List<Command> UNSUPPORTED_COMMAND = Collections
			.unmodifiableList(Collections.<Command> emptyList());

	/**
	 * Names, not full paths, of the .ddx files found by loadDrivers; null means the directory has
	 * not been listed yet.
	 */
	private static String[] ddxFiles;

	/**
	 * Maps each file name to its /DDX root element, shared by all instances; a file whose parse
	 * throws is left out, and one without a DDX root is stored with a null node.
	 */
	private static Map<String, Node> DDX_INSTANCES = new HashMap<String, Node>();

	/**
	 * Maps an action name to the action node from a non-standard file where a device match was
	 * last found.
	 */
	private static Map<String, Node> actionCache = new HashMap<String, Node>();

	/**
	 * One XPath object serves every query, evaluated against either a node or an InputSource.
	 */
	static XPath xpath = XPathFactory.newInstance().newXPath();

	/**
	 * Created lazily by getInstance and cleared by reset.
	 */
	private static DDXParser instance;

	/**
	 * If loading fails the exception reaches getInstance before instance is assigned, so the next
	 * getInstance call tries again.
	 */
	private DDXParser() throws Exception {

		getDriverFile();
	}

	/**
	 * Static synchronized, so this holds the same class monitor as findCommand's block and reset.
	 */
	public static synchronized DDXParser getInstance() throws Exception {

		if (instance == null) {
			instance = new DDXParser();

		}

		return instance;
	}

	/**
	 * Returns null when no device element matches or when no command element carries the requested
	 * method.
	 */
	public Command findCommand(String sysObjId, String actionName,
			String actionMethod, String deviceFirmwareVersion) throws Exception {

		final List<Command> commands;
		// The class monitor is taken here and the instance monitor inside parseDriver, so reset
		// cannot clear the maps in the middle of a lookup.
		synchronized (DDXParser.class) {
			commands = parseDriver(sysObjId, actionName,
					actionMethod, deviceFirmwareVersion);
		}
		// When several command elements share the method, only the first in document order is
		// returned.
		if (commands != null && commands.size() != 0)
			return commands.get(0);
		return null;

	}

	private synchronized List<Command> parseDriver(String sysObjId,
			String actionName, String actionMethod, String deviceFirmwareVersion)
			throws Exception {
		List<Command> commands = null;
		Node deviceNode = null;
		String deviceExpression = "";

		// Actions whose names start with "standard" are looked up only in Standard.ddx, and the
		// first device under the action is taken with no sysobjid or firmware test.
		if (actionName.startsWith("standard")) { //$NON-NLS-1$
			// For "standardReboot" this gives /DDX/action[@name='standardReboot']/device.
			deviceExpression = new StringBuilder(EXPRESSION_ACTION_NAME).append(actionName)
					.append(EXPRESSION_CLOSING).append("/device").toString(); //$NON-NLS-1$
			deviceNode = (Node) xpath.evaluate(deviceExpression, DDX_INSTANCES
					.get("Standard.ddx"), XPathConstants.NODE); //$NON-NLS-1$

		} else if (!actionCache.containsKey(actionName)
				|| (deviceNode = getDeviceAction(sysObjId, actionCache
						.get(actionName), actionName, deviceFirmwareVersion)) == null) {
			// HashMap iteration order is not defined, so if two files both hold a matching action
			// and device, which one is cached is not fixed.
			for (Iterator<String> keyset = DDX_INSTANCES.keySet().iterator(); keyset
					.hasNext();) {
				String fileName = keyset.next();
				Node fileNode = DDX_INSTANCES.get(fileName);
				// Standard.ddx is skipped here because standard actions never reach this branch,
				// and null roots from files without a DDX element are skipped too.
				if (fileNode != null && !fileName.equals("Standard.ddx")) { //$NON-NLS-1$
					final String actionExpression = new StringBuilder(
							EXPRESSION_ACTION_NAME).append(actionName).append(
							EXPRESSION_CLOSING).toString();
					Node actionNode = null;
					try {
						actionNode = (Node) xpath.evaluate(actionExpression,
								fileNode, XPathConstants.NODE);
					} catch (XPathExpressionException e) {

						log.error(new StringBuilder(
								"cannot find action: ").append(actionName).append(                  //$NON-NLS-1$
								" on DDX:").append(fileName).toString(), e); //$NON-NLS-1$
					}
					// A file that has the action but no matching device does not stop the loop;
					// the search goes on to the next file.
					if (actionNode != null) {
						deviceNode = getDeviceAction(sysObjId, actionNode,
								actionName, deviceFirmwareVersion);
						if (deviceNode != null) {
							// The action node is cached only when a device matched. Later calls
							// for this action try this file first, then search all files.
							actionCache.put(actionName, actionNode);
							log.debug(new StringBuilder(
									"command added ").append(actionName).toString()); //$NON-NLS-1$
							break;
						}
					}
				}
			}

		}
		// On a cache hit the condition above has already looked the device up.
		if (deviceNode == null) {

			log.warn("cannot get ddx command"); //$NON-NLS-1$
			return null;
		}
		// The Command list is built from the device's own child elements, so a device matched
		// through the series fallback gets the series' commands.
		commands = buildCommandFromNode(deviceFirmwareVersion, deviceNode,
				actionMethod);

		// Each command goes through clone() before it leaves the parser.
		return copyOfCommands(commands);
	}

	/**
	 * The expression is absolute (/DDX/...), so evaluating it against actionNode searches the
	 * whole document that node belongs to. The node picks the file, and the action name in the
	 * path picks the action.
	 */
	private Node getDeviceAction(String sysObjId, Node actionNode,
			String actionName, String deviceFirmwareVersion) {
		Node deviceNode = null;
		String actionExpression = new StringBuilder(EXPRESSION_ACTION_NAME).append(
				actionName).append(EXPRESSION_CLOSING).toString();
		String deviceExpression = ""; //$NON-NLS-1$
		try {
			// device sys obj id
			deviceExpression = new StringBuilder(
					actionExpression).append(EXPRESSION_DEVICE_SYSOBJID).append(
					sysObjId).append(EXPRESSION_FIRMWARE).append(
					deviceFirmwareVersion).append(EXPRESSION_CLOSING).toString();
			deviceNode = (Node) xpath.evaluate(deviceExpression, actionNode,
					XPathConstants.NODE);
			if (deviceNode != null) {
				return deviceNode;
			}
			// device sys obj id, any firmware
			deviceExpression = new StringBuilder(
					actionExpression).append(EXPRESSION_DEVICE_SYSOBJID).append(
					sysObjId).append(EXPRESSION_FIRMWARE).append("*").append( //$NON-NLS-1$
					EXPRESSION_CLOSING).toString();
			// The "*" sits inside quotes, so it matches a firmwareVersion attribute whose literal
			// value is *, not any value.
			deviceNode = (Node) xpath.evaluate(deviceExpression, actionNode,
					XPathConstants.NODE);
			if (deviceNode != null) {
				return deviceNode;
			}
			// device series
			String series = SeriesMemberHandler.getSeries(sysObjId);
			if (series == null) {
				return null;
			}
			// This fallback matches on the device name attribute alone and ignores firmware.
			deviceExpression = new StringBuilder(actionExpression).append(
					EXPRESSION_DEVICE_NAME).append(series).append(
					EXPRESSION_CLOSING).toString();
			deviceNode = (Node) xpath.evaluate(deviceExpression, actionNode,
					XPathConstants.NODE);
			if (deviceNode == null) {

				return null;
			}

			return deviceNode;
		} catch (final XPathExpressionException e) {
			log.error(                                                  
					new StringBuilder("cannot get any device information in ").append(actionNode.getNodeName()).toString()); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Only direct element children named command whose method attribute equals actionMethod are
	 * kept. A command without a method attribute throws a NullPointerException, and any failure
	 * inside createCommandFromNode throws too. Both are caught and logged below, and the loop
	 * moves on to the next child.
	 */
	private static List<Command> buildCommandFromNode(
			String deviceFirmwareVersion, Node deviceNode, String actionMethod) {
		NodeList deviceChildren = deviceNode.getChildNodes();

		List<Command> commands = new ArrayList<Command>(1);
		for (int i = 0; i < deviceChildren.getLength(); i++) {
			Node commandNode = deviceChildren.item(i);

			try {
				if (commandNode.getNodeType() == Node.ELEMENT_NODE
						&& commandNode.getNodeName().equals(COMMAND)
						&& commandNode.getAttributes().getNamedItem("method") //$NON-NLS-1$
								.getNodeValue().equals(actionMethod))
					commands.add(createCommandFromNode(commandNode));
			} catch (Exception e) {
				log.error("cannot parse ddx command, command maybe empty"); //$NON-NLS-1$
			}
		}

		if (commands.size() == 1) {
			return commands;
		}
		final ArrayList<Command> result = new ArrayList<Command>(commands
				.size());
		result.addAll(commands);
		return result;
	}

	/**
	 * buildCommandFromNode never returns null, so commands is always a list here.
	 */
	private List<Command> copyOfCommands(List<Command> commands) {
		final List<Command> result = new ArrayList<Command>(commands.size());

		for (Command command : commands) {
			result.add(command.clone());
		}

		return result;
	}

	/**
	 * File paths are built by appending the file name directly to driverPath, so the path must end
	 * with a separator: "/drivers/" plus "Standard.ddx" gives "/drivers/Standard.ddx".
	 */
	private void getDriverFile() throws Exception {

		synchronized (sourceKey) {
			String driverPath = DeviceDriverEnginePlugin.getDefault()
					.getDriverPath();

			loadDrivers(driverPath);
			Node ddxNode = null;

			// Files are parsed only while the map is empty: on first construction and after reset.
			if (DDX_INSTANCES.isEmpty()) {

				for (String ddxFile : ddxFiles) {
					final ByteArrayInputStream stream = new ByteArrayInputStream(
							decryptInput(getInputBytes(new StringBuilder(
									driverPath).append(ddxFile)
									.toString()), null));
					final InputSource inputSource = new InputSource(stream);
					// Forces the parser to read the bytes as US-ASCII instead of detecting the
					// charset.
					inputSource.setEncoding("US-ASCII"); //$NON-NLS-1$
					final String expression = "/DDX"; //$NON-NLS-1$
					try {

						// Evaluating /DDX against an InputSource parses the whole stream and
						// returns the root DDX element, or null if there is none.
						ddxNode = (Node) xpath.evaluate(expression,
								inputSource, XPathConstants.NODE);
						if (log.isDebugEnabled()) {
							log.debug(new StringBuilder("System loaded ").append(ddxFile).toString()); //$NON-NLS-1$
						}
						DDX_INSTANCES.put(ddxFile, ddxNode);
					} catch (Exception e) {
						if (log.isDebugEnabled()) {
							log.debug(new StringBuilder("System cannot loaded ").append(ddxFile).toString());//$NON-NLS-1$
						}

						continue;

					} finally {

						try {
							if (stream != null) {
								stream.close();
							}
						} catch (Exception e) {
							continue;
						}
					}

				}
			}
		}
	}

	/**
	 * The directory is listed only while ddxFiles is null. File.list returns null when the path is
	 * not a directory or cannot be read, which becomes an ArenaException. An empty directory
	 * yields an empty array, so no error is raised and no drivers are loaded.
	 */
	private void loadDrivers(String driverPath) throws ArenaException {
		if (ddxFiles == null) {
			final File dir = new File(driverPath);
			final FilenameFilter ddxFilter = new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return name.endsWith(".ddx"); //$NON-NLS-1$
				}
			};

			ddxFiles = dir.list(ddxFilter);
			if (ddxFiles == null) {
				throw new ArenaException(
						Messages.LoadDriverException_ErrorMessage,
						Messages.LoadDriverException_ErrorCode);
			}
		}
	}

	/**
	 * Reads the file into a buffer that grows by 10000 bytes whenever a read fills it, then trims
	 * the result. For a 25000-byte file: 10000 is read, the buffer grows to 20000, another 10000
	 * is read and it grows to 30000. A 5000-byte read ends at off 25000, the next read returns -1,
	 * and a 25000-byte copy is returned.
	 */
	private static byte[] getInputBytes(String fileName) throws ArenaException {

		int off = 0, mx = 10000;
		byte[] finalResult = new byte[mx];
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(fileName);

			int length = fis.read(finalResult, off, finalResult.length - off);
			while (length > -1) {
				if (length == finalResult.length - off) {
					// filled the buffer up..increase
					byte[] tmp = new byte[finalResult.length + mx];
					System.arraycopy(finalResult, 0, tmp, 0,
							finalResult.length);
					finalResult = tmp;
				}
				off += length;
				// A read shorter than the free space ends the loop without a further read.
				if (length < (finalResult.length - off))
					break; // we are done!!
				length = fis.read(finalResult, off, finalResult.length - off);

			}

			// result is ready...return it, minus the extra allocation!
			if (finalResult.length != off) {
				byte[] tmp = new byte[off];
				System.arraycopy(finalResult, 0, tmp, 0, off);
				return tmp;
			} else {
				return finalResult;
			}

		} catch (FileNotFoundException e) {

			// A missing file stops the whole load with an ArenaException. Other I/O errors return
			// an empty array, whose parse then fails and is skipped in getDriverFile.
			throw new ArenaException(
					Messages.CanotExecuteActionException_ErrorMessage,
					Messages.CanotExecuteActionException_ErrorCode);
		} catch (IOException e) {
			log.error("io error", e); //$NON-NLS-1$
			return new byte[0];
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {

					log.error("io error", e);                                   //$NON-NLS-1$
				}
			}
		}
	}

	private static byte[] decryptInput(byte[] input, SecretKey secretKeyDesKey)
			throws IOException {

		boolean decrypt = false;
		if (!decrypt)
			return input;
		byte[] bytesToBeDecrypted = input;

		// Store the results here
		byte[] bytesDecryptedData = (byte[]) null;
		try {
			Cipher cipherDes = Cipher.getInstance("DESede"); //$NON-NLS-1$

			cipherDes.init(Cipher.DECRYPT_MODE, secretKeyDesKey);
			// Decrypt the data
			bytesDecryptedData = cipherDes.doFinal(bytesToBeDecrypted);
		} catch (Exception ex) {
			log.error("error:", ex); //$NON-NLS-1$
		}

		return bytesDecryptedData;
	}

	/**
	 * Each element child of a command starts as SNMP-typed SubCommands and is retyped for CLI,
	 * script or custom children. A child with any other element name builds a SubCommands that is
	 * never added, though its filter class is still loaded.
	 */
	private static Command createCommandFromNode(Node commandNode) {
		final Command command = new Command();

		String type = getAttribute(commandNode, "type"); //$NON-NLS-1$
		command.setType(type);
		NodeList commandChildren = commandNode.getChildNodes();
		for (int i = 0; i < commandChildren.getLength(); i++) {
			Node commandChildNode = commandChildren.item(i);
			if (commandChildNode.getNodeType() == Node.ELEMENT_NODE) {
				final SubCommands subCommands = new SubCommands(
						SnmpSubCommand.TYPE);
				String poll = null;
				String filter = null;
				String filterBundleId = null;

				// A filter class is loaded from the named OSGi bundle, or from this class's loader
				// when no bundle is given or found. It is instantiated through its no-argument
				// constructor and cast to ISnmpCommandFilter. On any failure the error is logged
				// and the sub-commands are kept without a filter.
				if ((filter = getAttribute(commandChildNode, "filter")) != null) { //$NON-NLS-1$

					try {
						filterBundleId = getAttribute(commandChildNode,
								"filter_bundle"); //$NON-NLS-1$

						Class<?> deviceClass = null;
						if (filterBundleId == null) {

							deviceClass = Class.forName(filter);
						} else {

							Bundle bundle = Platform.getBundle(filterBundleId);
							if (bundle == null) {
								log.warn(new StringBuilder(
										"could not find bundle : ").append(filterBundleId).append("; try with local classloader").toString());   //$NON-NLS-1$

								deviceClass = Class.forName(filter);

							} else {

								deviceClass = bundle.loadClass(filter);
							}
						}
						subCommands
								.setCommandFilter((ISnmpCommandFilter) deviceClass
										.newInstance());
					} catch (Exception e) {

						log.error(new StringBuilder(
								"could not instatiate class, ").append(filter).toString(), e);  //$NON-NLS-1$
					}
				}

				if (commandChildNode.getNodeName().equals("snmpCommands")) { //$NON-NLS-1$

					NodeList snmpCommandsChildren = commandChildNode
							.getChildNodes();
					for (int j = 0; j < snmpCommandsChildren.getLength(); j++) {
						Node snmpCommandNode = snmpCommandsChildren.item(j);
						if (snmpCommandNode.getNodeType() == Node.ELEMENT_NODE
								&& snmpCommandNode.getNodeName().equals(
										"snmpCommand")) { //$NON-NLS-1$
							SnmpSubCommand subCommand = new SnmpSubCommand();
							subCommand
									.setOid(getAttribute(snmpCommandNode, "oid")); //$NON-NLS-1$
							subCommand.setType(getAttribute(snmpCommandNode,
									"type")); //$NON-NLS-1$
							subCommand.setValue(getAttribute(snmpCommandNode,
									"value")); //$NON-NLS-1$
							// The timeout, match and checkBeforeSet attributes are read only when
							// poll is present; without poll they are ignored.
							poll = getAttribute(snmpCommandNode, "poll"); //$NON-NLS-1$

							if (poll != null) {
								// Any value other than "true" makes the sub-command non-pollable.
								subCommand.setPollable(poll.equals("true")); //$NON-NLS-1$

								if (getAttribute(snmpCommandNode, "timeout") != null) { //$NON-NLS-1$
									// A non-numeric timeout throws NumberFormatException, which is
									// not caught here; buildCommandFromNode then drops the whole
									// command.
									subCommand.setTimeout(Integer
											.parseInt(getAttribute(
													snmpCommandNode, "timeout"))); //$NON-NLS-1$
								}
								final String match = getAttribute(
										snmpCommandNode, "match"); //$NON-NLS-1$

								if (match != null) {

									subCommand.setMatch(match.equals("true")); //$NON-NLS-1$
								} else {
									subCommand.setMatch(false);
								}
							
								// "true" and "false" map to the two SnmpSubCommand constants and
								// any other value is read as an integer, e.g. "2" gives 2. An
								// unparsable value is logged and the setting is left as it was.
								final String checkBefore = getAttribute(snmpCommandNode, "checkBeforeSet");
								if(checkBefore != null) {
									if(checkBefore.equals("true")) {
										subCommand.setCheckBeforeSet(SnmpSubCommand.CHECK_BEFORE_SET);
									} else if(checkBefore.equals("false")) {
										subCommand.setCheckBeforeSet(SnmpSubCommand.DONT_CHECK);
									} else {
										try {
											subCommand.setCheckBeforeSet(Integer.valueOf(checkBefore));
										} catch (NumberFormatException nfe) {
											log.error(new StringBuilder("could not cover check before set value ").append(checkBefore).append("to integer or to boolean").toString());
										}
									}
								}
							}
							
							subCommands.addSubCommand(subCommand);
						}
					}
					command.addSubCommands(subCommands);

				} else if (commandChildNode.getNodeName().equals("cliCommand")) { //$NON-NLS-1$

					// The CLI container element and its children both carry the name cliCommand.
					NodeList cliCommandsChildren = commandChildNode
							.getChildNodes();
					for (int j = 0; j < cliCommandsChildren.getLength(); j++) {
						Node cliCommandNode = cliCommandsChildren.item(j);
						if (cliCommandNode.getNodeType() == Node.ELEMENT_NODE
								&& cliCommandNode.getNodeName().equals(
										"cliCommand")) { //$NON-NLS-1$
							CliSubCommand subCommand = new CliSubCommand();
							subCommand.setRead(getAttribute(cliCommandNode,
									"read")); //$NON-NLS-1$
							subCommand.setWrite(getAttribute(cliCommandNode,
									"write")); //$NON-NLS-1$

							subCommands.addSubCommand(subCommand);
						}
					}
					// The type is set after the loop, replacing the SNMP type given at
					// construction.
					subCommands.setType(CliSubCommand.TYPE);
					command.addSubCommands(subCommands);
				} else if (commandChildNode.getNodeName().equals(
						"scriptCommands")) { //$NON-NLS-1$

					NodeList scriptCommandsChildren = commandChildNode
							.getChildNodes();
					for (int j = 0; j < scriptCommandsChildren.getLength(); j++) {
						Node scriptCommandNode = scriptCommandsChildren.item(j);
						if (scriptCommandNode.getNodeType() == Node.ELEMENT_NODE
								&& scriptCommandNode.getNodeName().equals(
										"scriptCommand")) { //$NON-NLS-1$
							ScriptSubCommand subCommand = new ScriptSubCommand();
							subCommand.setName(getAttribute(scriptCommandNode,
									"name")); //$NON-NLS-1$

							subCommand.setValue(getAttribute(scriptCommandNode,
									"value"));                   //$NON-NLS-1$

							subCommands.addSubCommand(subCommand);
						}
					}
					subCommands.setType(ScriptSubCommand.TYPE);
					command.addSubCommands(subCommands);

				}

				if (commandChildNode.getNodeName()
						.equals("customCommandArgs")) { //$NON-NLS-1$
					NodeList customCommandsChildren = commandChildNode
							.getChildNodes();
					for (int j = 0; j < customCommandsChildren.getLength(); j++) {
						Node customCommandNode = customCommandsChildren.item(j);
						if (customCommandNode.getNodeType() == Node.ELEMENT_NODE
								&& customCommandNode.getNodeName().equals(
										"customCommandArg")) { //$NON-NLS-1$
							CustomSubCommand subCommand = new CustomSubCommand();
							subCommand.setName(getAttribute(customCommandNode,
									"name")); //$NON-NLS-1$

							subCommand.setValue(getAttribute(customCommandNode,
									"value"));                  //$NON-NLS-1$

							subCommands.addSubCommand(subCommand);
						}
					}
					subCommands.setType(CustomSubCommand.TYPE);
					command.addSubCommands(subCommands);

				}
			}
		}
		return command;
	}

	/**
	 * Returns null when the attribute is absent; the node must be an element, since getAttributes
	 * returns null for other node types.
	 */
	private static String getAttribute(Node node, String attributeName) {
		Node n = node.getAttributes().getNamedItem(attributeName);
		if (n != null)
			return n.getNodeValue();
		return null;

	}

	/**
	 * Under the class monitor, clears both maps, the file list and the singleton, so the next
	 * getInstance lists the directory and parses every file again. A DDXParser reference held from
	 * before still works, but its lookups see the emptied maps.
	 */
	public void reset() {
		synchronized (DDXParser.class) {
			actionCache.clear();
			DDX_INSTANCES.clear();
			ddxFiles = null;
			instance = null;
		}

	}
}
