/*
 * Runs a device configuration over a telnet CLI session. The public run looks up the telnet
 * connection factory for the device's sysObjId. The private run then connects on port 23, fetches
 * candidate credentials through a server event, logs in, enters enable mode and calls the
 * subclass's doConfiguration. The connection util is held in a field so the public run's finally
 * block can disconnect it however the private run ends. doConfiguration is only called after
 * gainConfigurationMode has returned true on the open session.
 */
package ae.galdetor.arena.server.dde.connectionhandler.cli;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.Credentials;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.event.proxy.GetCredentialsEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.AuthenticationFailedException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.common.exception.connection.ConnectionFailedException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.connectionhandler.ConnectionFactoryRegistry;
import ae.galdetor.arena.server.dde.connectionhandler.IConnectionUtilFactory;
import ae.galdetor.arena.server.dde.connectionhandler.cli.inspector.ResponseInspector;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class CliDeviceConfig implements IDeviceConfig {

	/**
	 * Assigned by each call of the private run; protected so doConfiguration in subclasses can
	 * reach the open session.
	 */
	protected CliConfigUtil util;

	/**
	 * Key in the action's arguments under which session output may be left; when a value is
	 * present it is handed to ResponseInspector after configuration.
	 */
	protected static final String TELNET_SESSION_FEEDBACK = "TELNET_SESSION_FEEDBACK";

	private Object run(String ipAddress, String sysObjId,
			Action action, Map<String, String> commands,
			IConnectionUtilFactory factory, int port)
			throws ConnectionClosedException, ConnectionFailedException,
			AuthenticationFailedException, ArenaIOException, ArenaException,
			DDEException {
		// The factory registered for TELNET must create a CliConfigUtil, because any other type
		// fails this cast with ClassCastException.
		util = (CliConfigUtil) factory.create();
		boolean enableMode = false;
		// Indicators must be set before login, because authenticate and gainConfigurationMode test
		// the device output against them.
		initIndicators();
		if (util.connect(ipAddress, port)) {
			GetCredentialsEvent gce = new GetCredentialsEvent(ipAddress);
			try {
				EventManager.getInstance().sendServerEvent(gce);
			} catch (Exception e) {
				throw new ArenaException("Can't obtain the credentials from ANM!", e);
			}
			// A null result means no credentials came back for this device, and it is reported as
			// an incorrect profile.
			if (gce.getResult() == null) {
				throw new ArenaException(
						Messages.IncorrectProfileException_ErrorMessage,
						Messages.IncorrectProfileException_ErrorCode);
			}

			Set<Credentials> credentialSet = (Set<Credentials>) gce.getResult();
			//relying on any of the same credential set for enable commands
			Set<Credentials> credentialSetCopy = new HashSet(credentialSet);
			for (Credentials telnetLogin : credentialSet) {
				if (util.authenticate(telnetLogin)) {
					for (Credentials configModeLogin : credentialSetCopy) {
						if (util.gainConfigurationMode(configModeLogin)) {
							enableMode = true;
							boolean result = doConfiguration(ipAddress, sysObjId, action, commands);
							String actionResult = null;
							if (action != null) {
								String feedback = (String) action.getArgs().get(TELNET_SESSION_FEEDBACK);
								if (feedback != null) {
									ResponseInspector.getInstance().inspect(feedback);
								}
								
								actionResult = action.getArg("___result");
								// A string left under "___result" by the configuration takes
								// precedence over the boolean returned by doConfiguration.
								return actionResult != null ? actionResult : result;
							}
							return result;
						}
					}
					if (enableMode) {
						break;
					}
				}
			}
			// Reached when no credential pair got past both login and enable.
			if (!enableMode) {
				throw new AuthenticationFailedException();
			}
		}
		// Reached only when connect returned false, because every path inside the if either
		// returns or throws.
		throw new ConnectionFailedException(Messages.ConnectionFailedException_ErrorMessage + ipAddress);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object run(String ipAddress, String sysObjId,  Action action,
			Map<String, String> commands) throws ArenaException {
		IConnectionUtilFactory factory = ConnectionFactoryRegistry
				.getInstance().getFactoryByDevice(sysObjId,
						CliUtil.TELNET);
		if (factory == null) {
			throw new ArenaException(
					Messages.NoTelnetFactoryException_ErrorMessage,
					Messages.NoTelnetFactoryException_ErrorCode);
		}
		try {
			// The telnet port is fixed at 23 here.
			return run(ipAddress, sysObjId,  action, commands, factory,
					23);
		} catch (ConnectionFailedException e) {
			// A connection failure is rethrown as an ArenaException carrying the message and code
			// taken from Messages.
			throw new ArenaException(
					Messages.NoSshFactoryException_ErrorMessage,
					Messages.NoSshFactoryException_ErrorCode);
		} finally {
			// Disconnects whether the run returned or threw.
			if (util != null) {
				util.disconnect();
			}
		}
	}

	/**
	 * The configuration indicator '#' is also one of the login indicators '>#', so a login that
	 * already lands on a '#' prompt also counts as configuration mode.
	 */
	private void initIndicators() {
		util.setConfigurationIndicators("#");
		util.setIndicators(">#");
	}

	/**
	 * True when a value holds a line break, which would end the CLI command and send the rest as
	 * new commands. A null value holds none.
	 */
	protected static boolean hasLineBreak(String... values) {
		for (String value : values) {
			if (value != null && (value.indexOf('\n') > -1 || value.indexOf('\r') > -1))
				return true;
		}
		return false;
	}

	/*
	 * subclasses implement this template to perform the config steps
	 */
	protected abstract boolean doConfiguration(
			String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ConnectionClosedException,
			ArenaIOException, DDEException;

}
