/*
 * Drives a text CLI session over an input stream and an output stream: it writes commands, polls
 * the input for replies and works through login and enable prompts. Every read that gets data
 * stores the upper-cased reply in lastMsg. The login and enable steps choose what to send next by
 * looking in lastMsg for username or password prompts and for prompt characters listed in
 * indicators or configurationIndicators. The streams, opened and authenticated are never set here
 * beyond their defaults, so an implementing class must fill them before writes and the enable step
 * can work.
 */
package ae.galdetor.arena.server.dde.connectionhandler.cli.impl;

import ae.galdetor.arena.common.dde.Credentials;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.command.UnsupportedCommandException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.impl.IConfigurationHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class CliConfigHandler implements ICliHandler,
		IConfigurationHandler {

	// static fixed values used for reading/writing data
	protected static final String EMPTY_STRING = "";
	// temp fixed data used for indicators lookup
	protected String indicators;
	// temp fixed data used for connection indication
	protected boolean opened = false;
	// temp fixed data used for authentication indication
	protected boolean authenticated = false;
	// temp fixed data used for config mode indication
	protected boolean gotConfigureMode = false;
	// temp fixed data used to save internal recent outputs
	protected String lastMsg = EMPTY_STRING;
	// fixed data used for session initializing
	protected String ip;
	protected int port;
	protected int timeOut = 1000;
	// temp fixed data used for config indicators lookup
	protected String configurationIndicators;
	/**
	 * Stored upper-cased because read upper-cases every reply before it is matched.
	 */
	protected static List<String> usernameAliases = Arrays
			.asList(new String[] { "Username".toUpperCase(),
					"login".toUpperCase(), "User Name".toUpperCase() });
	protected static final String PASSWORD = "Password".toUpperCase();
	protected static final String ENABLE = "enable";
	protected InputStream in;
	protected PrintStream out;
	/**
	 * Pause in milliseconds before each poll. read() makes timeOut / readWaitTime polls, so the
	 * defaults give 1000 / 200 = 5 polls, about one second. A readWaitTime above timeOut gives
	 * zero polls, and a readWaitTime of zero throws ArithmeticException.
	 */
	private int readWaitTime = 200;

	@Override
	public String getIndicators() {
		return indicators;
	}

	@Override
	public void setIndicators(String indicators) {
		this.indicators = indicators;
	}

	@Override
	public String getConfigurationIndicators() {
		return configurationIndicators;
	}

	@Override
	public String readUntil() throws ConnectionClosedException,
			ArenaIOException {
		return readUntil(indicators);
	}

	@Override
	public void setConfigurationIndicators(String indicators) {
		this.configurationIndicators = indicators;

	}

	@Override
	public Object read(int readTimeout, int times)
			throws ConnectionClosedException, ArenaIOException {
		// The first chunk may take up to times polls. After it, further chunks are gathered with
		// one poll each until a poll finds nothing, so a reply arriving in pieces is joined.
		byte[] result = read((long) readTimeout, times);
		if (result == null) {
			// lastMsg is left as it was when nothing arrives, so callers that check lastMsg then
			// see the previous reply.
			return EMPTY_STRING;
		}
		StringBuilder buffer = new StringBuilder(result.length * 2);
		buffer.append(new String(result));
		while ((result = read((long) readTimeout, 1)) != null) {
			buffer.append(new String(result));
		}
		// Upper-casing here lets the prompt checks compare against the upper-case constants.
		lastMsg = buffer.toString().toUpperCase();
		if (DDELog.LOG.isDebugEnabled()) {
			DDELog.LOG.debug("msg is " + lastMsg);
		}
		return lastMsg;
	}

	@Override
	public Object read() throws ConnectionClosedException, ArenaIOException {
		return read(readWaitTime, timeOut / readWaitTime);
	}

	/*
	 * Polls the input stream, waiting readTimeout before each of up to times
	 * attempts; returns null when nothing arrived.
	 */
	private byte[] read(long readTimeout, int times)
			throws ConnectionClosedException, ArenaIOException {
		// times counts the polls left; each empty poll recurses with one fewer, so the total wait
		// is about times * readTimeout.
		if (times < 1) {
			return null;
		}
		int len = 0;
		try {
			try {
				// The sleep comes before every check, including the first, so even a reply that is
				// already waiting costs one readTimeout. An interrupt ends the sleep early and the
				// interrupt flag is set again.
				Thread.sleep(readTimeout);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			len = in.available();
			if (DDELog.LOG.isDebugEnabled()) {
				DDELog.LOG.debug("read intervals " + times);
			}
			if (len > 0) {
				byte[] tmp = new byte[len];
				// Reads only as many bytes as available() reported, so this call does not wait for
				// more input.
				in.read(tmp, 0, len);
				return tmp;
			} else {
				times--;
				return read(readTimeout, times);
			}
		} catch (IOException e) {
			DDELog.LOG.error("Can not read from device :0x134 ", e);
			throw new ArenaIOException(Messages.ArenaIOException_ErrorMessage);
		}
	}

	@Override
	public void writeln(Object obj) throws ConnectionClosedException,
			ArenaIOException {
		try {
			if (!opened) {
				DDELog.LOG.error("Can not write to device:session not open : 0x171");
				throw new ConnectionClosedException(
						Messages.ConnectionClosedException_ErrorMessage);
			}
			// Failures in these stream calls surface as RuntimeException and are rethrown as
			// ArenaIOException.
			out.println(obj);
			out.flush();

		} catch (RuntimeException e) {
			DDELog.LOG.error("Can not write to device:0x175", e);
			throw new ArenaIOException(Messages.ArenaIOException_ErrorMessage);
		}

	}

	@Override
	public void write(Object obj) throws ConnectionClosedException,
			ArenaIOException {
		try {
			if (!opened) {
				DDELog.LOG.error("Can not write to device:session not open : 0x171");
				throw new ConnectionClosedException(
						Messages.ConnectionClosedException_ErrorMessage);
			}
			out.print(obj);
			out.flush();

		} catch (RuntimeException e) {
			DDELog.LOG.error("Can not write to device:0x175", e);
			throw new ArenaIOException(Messages.ArenaIOException_ErrorMessage);
		}
	}

	@Override
	public Object executeCommand(Object object)
			throws ConnectionClosedException, UnsupportedCommandException,
			ArenaIOException {
		String str;
		writeln(object);
		// skip the echo of the command itself
		for (str = (String) read(); !StringUtil.isEmpty(str)
				&& str.equalsIgnoreCase((String) object); str = (String) read()) {
		}
		// The echo is compared ignoring case because read upper-cases it. Reading stops at the
		// first reply that differs from the command or at an empty read, and that reply is
		// returned.
		return str;
	}

	protected boolean validateCredentials(Credentials credentials,
			String indicators, int times) throws ConnectionClosedException,
			ArenaIOException {
		// times is the number of passes left: 0 gives false at once, and the two-argument form
		// starts at 2, which allows one retry after a blank line.
		if (times == 0) {
			return false;
		}
		if (!opened) {
			authenticated = false;
			DDELog.LOG.error("Telnet Session is not open :"
					+ ConnectionClosedException.ERROR_CODE);
			throw new ConnectionClosedException(
					Messages.ConnectionClosedException_ErrorMessage);
		}
		String usernameAlias = null;
		read();
		// An empty lastMsg here means no reply has ever been read on this handler; a silent read
		// after earlier output keeps the old text and does not throw.
		if (EMPTY_STRING.equals(lastMsg)) {
			throw new ArenaIOException(Messages.ArenaIOException_ErrorMessage);
		}
		// Any indicator character in the reply means a prompt is already showing, so no
		// credentials are sent.
		if (checkIndicators(lastMsg, indicators)) {
			return true;
		}
		for (String object : usernameAliases) {
			if (lastMsg.contains(object.toUpperCase())) {
				usernameAlias = object.toUpperCase();
				break;
			}
		}
		if (usernameAlias != null) {
			executeCommand(credentials.getUsername());
			if (checkIndicators(lastMsg, indicators)) {
				return true;
			}
			if (lastMsg.contains(PASSWORD)) {
				executeCommand(credentials.getPassword());
			}
			if (checkIndicators(lastMsg, indicators)) {
				return true;
			}
			// A run of as many '*' as the password has characters, for example "***" for a
			// three-letter password, triggers one more read before the last check. An empty
			// password gives a pattern that matches any reply.
			Pattern pattern = Pattern.compile("\\*{" + credentials.getPassword().length() + "}");
			Matcher matcher = pattern.matcher(lastMsg);
			if (matcher.find()){
				read();
				if (checkIndicators(lastMsg, indicators)) {
					return true;
				}
			}

		} else {
			if (lastMsg.contains(PASSWORD)) {
				executeCommand(credentials.getPassword());
				if (checkIndicators(lastMsg, indicators)) {
					return true;
				}
			} 
			else if (--times!= 0) {
				executeCommand(EMPTY_STRING);
				return validateCredentials(credentials, indicators, times);
			}
		}
		return false;
	}
	protected boolean validateCredentials(Credentials credentials,
			String indicators) throws ConnectionClosedException, ArenaIOException {
		return validateCredentials(credentials, indicators,2);
	}

	/**
	 * True when any single character of indicators occurs anywhere in the reply. With ">#", a
	 * reply ending in "SWITCH>" matches on '>'. A null indicators string throws
	 * NullPointerException.
	 */
	private boolean checkIndicators(String lastMsg, String indicators) {
		for (char n : indicators.toCharArray()) {
			if (lastMsg.indexOf(n) > -1) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean gainConfigurationMode(Credentials credentials)
			throws ConnectionClosedException, ArenaIOException {
		if (!opened) {
			authenticated = false;
			DDELog.LOG.error("Telnet Session is not open :"
					+ ConnectionClosedException.ERROR_CODE);
			throw new ConnectionClosedException(
					Messages.ConnectionClosedException_ErrorMessage);
		}
		if (!authenticated) {
			return false;
		}
		// If the last reply already shows a configuration prompt, enable is not sent.
		if (checkIndicators(lastMsg, getConfigurationIndicators())) {
			return true;
		}
		// After enable, validateCredentials reads the device's next prompt and answers a password
		// prompt if one appears. It succeeds once a configuration indicator shows.
		writeln(ENABLE);
		gotConfigureMode = validateCredentials(credentials,
				getConfigurationIndicators());
		return gotConfigureMode;
	}

	/**
	 * @return the readWaitTime
	 */
	public int getReadWaitTime() {
		return readWaitTime;
	}

	/**
	 * Sets the readWaitTime.
	 * 
	 * @param readWaitTime
	 *            the readWaitTime to set
	 */
	public void setReadWaitTime(int readWaitTime) {
		this.readWaitTime = readWaitTime;
	}

	/**
	 * @return the timeOut
	 */
	public int getTimeOut() {
		return timeOut;
	}

	/**
	 * Sets the timeOut.
	 * 
	 * @param timeOut
	 *            the timeOut to set
	 */
	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	@Override
	public Object executeCommands(String[] str)
			throws ConnectionClosedException, UnsupportedCommandException,
			DDEException, ArenaIOException {
		String tmp;
		for (String string : str) {
			writeln(string);
			for (tmp = (String) read(); !StringUtil.isEmpty(tmp)
					&& tmp.equalsIgnoreCase(string); tmp = (String) read()) {
			}
		}
		// Returns the commands it was given, not the replies; the replies only pass through
		// lastMsg, which keeps the last non-empty one.
		return str;
	}

}
