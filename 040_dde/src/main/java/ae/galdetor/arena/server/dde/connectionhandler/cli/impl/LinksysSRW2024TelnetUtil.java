package ae.galdetor.arena.server.dde.connectionhandler.cli.impl;

import ae.galdetor.arena.common.dde.Credentials;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.server.dde.DDELog;

public class LinksysSRW2024TelnetUtil extends TelnetUtil{

	public LinksysSRW2024TelnetUtil() {
		super();
		this.setReadWaitTime(250);
		this.setTimeOut(1500);
	}

	/**
	 * Authenticates against the device using the indicators of this handler.
	 */
	public boolean authenticate(Credentials credentials) throws ConnectionClosedException, ArenaIOException {
		authenticated=validateCredentials(credentials,indicators);
		return authenticated;
	}
	
	/**
	 * Reads the login prompt, sends 'username' and 'password', then leaves the menu
	 * and logs in to the 'lcli' shell, checking for the passed in response indicators.
	 */
	protected boolean validateCredentials(Credentials credentials,String indicators) throws ConnectionClosedException,
			ArenaIOException {
		String usernameAlias = null;
		if(!opened){
			authenticated=false;
			DDELog.LOG.error("Telnet Session is not open :"+ConnectionClosedException.ERROR_CODE);
			throw new ConnectionClosedException(Messages.ConnectionClosedException_ErrorMessage);
		}
		
		read();	//read and discard login prompt
		writeln(""); //writing enter key to get the 'press any key' prompt
		read(); //reading and discarding the prompt
		if ("".equals(lastMsg)) {
			DDELog.LOG.error("Expecting output from console, Cannot read from device " + ip);
			throw new ArenaIOException(Messages.ArenaIOException_ErrorMessage);
		}
		if (checkIndicators(lastMsg,indicators)) {
			return true;
		}

		for (String object : usernameAliases) {
			if (lastMsg.contains(object)) {
				usernameAlias = object;
				if(DDELog.LOG.isDebugEnabled()){
					DDELog.LOG.debug("got username");
				}
				break;
			}
		}
		if (usernameAlias != null) {
			write(credentials.getUsername());

			if (checkIndicators(lastMsg,indicators)) {
				return true;
			}

			if (lastMsg.contains("Password".toUpperCase())) {
				write("\t");
				read();
	
				write(credentials.getPassword());
				if(DDELog.LOG.isDebugEnabled()){
					DDELog.LOG.debug("wrote password");
				}
				read();
			}
			
			write("\u001B"); // 'ESC' key
			read();
			
			String s=new String(new byte[]{0x1B,0x5B,0x43}); // ESC [ C (cursor right)
			
			write(s);
			read();
			
			writeln(""); //writing enter key to get the 'press any key' prompt
			read(); //reading and discarding the prompt
			
			write("\u001A"); // 'CTRL-Z' key
			read();

			write("\u001A"); // 'CTRL-Z' key
			if(DDELog.LOG.isDebugEnabled()){
				DDELog.LOG.debug("wrote CTRL-Z");
			}
			read();
			
			writeln("lcli"); // login
			if(DDELog.LOG.isDebugEnabled()){
				DDELog.LOG.debug("waiting for lcli username");
			}
			read(1100, 3);
			
			for (String object : usernameAliases) {
				if (lastMsg.contains(object)) {
					writeln(credentials.getUsername());
					if(DDELog.LOG.isDebugEnabled()){
						DDELog.LOG.debug("wrote lcli username");
					}
					read();
					break;
				}
			}
			if (checkIndicators(lastMsg,indicators)) {
				return true;
			}

			if (lastMsg.contains(PASSWORD)) {
				writeln(credentials.getPassword());
				if(DDELog.LOG.isDebugEnabled()){
					DDELog.LOG.debug("wrote lcli password");
				}
				read();
			}

			if (checkIndicators(lastMsg,indicators)) {
				if(DDELog.LOG.isDebugEnabled()){
					DDELog.LOG.debug("got super mode");
				}
				
				return true;
			}
			
			return false;
		}
		return false;
	}

	private boolean checkIndicators(String lastMsg,String indicators) {
		//exact check for different devices
		char[] chars = indicators.toCharArray();
		for(int i=0;i<chars.length;i++){
			if(lastMsg.indexOf(chars[i])>-1){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void setIndicators(String indicators) {
		//this device returns # as indicator.
		super.setIndicators("#");
	}

	public boolean gainConfigurationMode(Credentials credentials) throws ConnectionClosedException, ArenaIOException {
		if(!opened){
			authenticated=false;
			DDELog.LOG.error("Telnet Session is not open :"+ConnectionClosedException.ERROR_CODE);
			throw new ConnectionClosedException(Messages.ConnectionClosedException_ErrorMessage);
		}
		if (!authenticated)
			return false;

		if(checkIndicators(lastMsg, this.getConfigurationIndicators())) return true;
		else return false;
	}

}
