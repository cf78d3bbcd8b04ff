/*
 * Logs in to a telnet device whose ready state is detected by the character "3": both indicator
 * setters ignore their argument and store "3". validateCredentials reads the first screen, then
 * answers a username prompt, a password prompt or both through executeCommand. After each step it
 * checks lastMsg for any indicator character.
 */
package ae.galdetor.arena.server.dde.connectionhandler.cli.impl;

import ae.galdetor.arena.common.dde.Credentials;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.server.dde.DDELog;

public class ThreeComSuperStackTelnetUtil extends TelnetUtil {

	public ThreeComSuperStackTelnetUtil() {
		super();
		this.setReadWaitTime(250);
		this.setTimeOut(1500);
	}

	@Override
	public void setIndicators(String indicators) {
		super.setIndicators("3");
	}
	
	@Override
	public void setConfigurationIndicators(String indicators) {
		super.setConfigurationIndicators("3");
	}
	
	/**
	 * Validates the credentials by sending 'username' and 'password' and checks
	 * the response for the passed in indicators.
	 */
	protected boolean validateCredentials(Credentials credentials,String indicators) throws ConnectionClosedException,
			ArenaIOException {
		String usernameAlias = null;
		if(!opened){
			authenticated=false;
			DDELog.LOG.error("Telnet Session is not open :"+ConnectionClosedException.ERROR_CODE);
			throw new ConnectionClosedException(Messages.ConnectionClosedException_ErrorMessage);
		}
		read();
		if ("".equals(lastMsg)) {
			throw new ArenaIOException(Messages.ArenaIOException_ErrorMessage);
		}
		// Each alias is upper-cased before matching, and the first one found in lastMsg in that
		// form is used.
		for (String object : this.usernameAliases) {
			if (lastMsg.contains(object.toUpperCase())) {
				usernameAlias = object.toUpperCase();
				break;
			}
		}
		// No username or password prompt but an indicator present means the session is already
		// usable, so nothing is sent.
		if (usernameAlias == null && !lastMsg.contains(PASSWORD) && checkIndicators(lastMsg,indicators)) {
			return true;
		}

		if (usernameAlias != null) {
			executeCommand(credentials.getUsername());
			if (checkIndicators(lastMsg,indicators)) {
				return true;
			}
			
			if (lastMsg.contains(PASSWORD)) {
				executeCommand(credentials.getPassword());
				// After the password, read(1000,1) waits again and its result replaces lastMsg
				// before the indicator check.
				lastMsg = (String) read(1000,1);
			}
			if (checkIndicators(lastMsg,indicators)) {
				return true;
			}
		} else {
			// With a password prompt but no username prompt, only the password is sent.
			if (lastMsg.contains(PASSWORD)) {
				executeCommand(credentials.getPassword());
				if (checkIndicators(lastMsg,indicators)) {
					return true;
				}
			}
		}

		return false;
	}

	private boolean checkIndicators(String lastMsg,String indicators) {
		//exact check for different devices
		char[] chars = indicators.toCharArray();
		// One indicator character anywhere in lastMsg is enough, so with "3" any output containing
		// that digit matches; an empty indicators string never matches.
		for(char n:chars){
			if(lastMsg.indexOf(n)>-1){
				return true;
			}
		}
		return false;
	}
}
