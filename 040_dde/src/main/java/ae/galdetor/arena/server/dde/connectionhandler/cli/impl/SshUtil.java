/*
 * Opens an interactive shell on a device over SSH using the JSch library and reads the device's
 * output from it. The three-argument connect builds the session and shell channel and sets the
 * inherited in/out streams and the opened and authenticated flags that readUntil and disconnect
 * depend on. authenticate just runs that connect against the ip and port saved by the two-argument
 * connect, which only probes the port. readUntil returns whatever is already buffered, stopping
 * early at a prompt character or at the match text.
 */
package ae.galdetor.arena.server.dde.connectionhandler.cli.impl;

import ae.galdetor.arena.common.dde.Credentials;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;

public class SshUtil extends CliConfigHandler {

	JSch jsch;
	Session session;
	Channel channel;
	
	@Override
	public String readUntil(String match) throws ArenaIOException, ConnectionClosedException {
		String msg = "";
		
		//put some delay in order to prevent premature EOF
		try {
			// The half-second pause gives the device time to send output before polling, because
			// the loop below stops as soon as available() reports nothing.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers can still see it; the read goes on anyway.
			Thread.currentThread().interrupt();
		}
		
		try {
			if(!opened){
				DDELog.LOG.error("SSH Session is not open :0x46");
				throw new ConnectionClosedException(Messages.ConnectionClosedException_ErrorMessage);
			}
			StringBuilder sb = new StringBuilder();
			// available() only counts bytes already received, so a reply still in transit is
			// returned in part; each byte is cast straight to a char, so multi-byte characters are
			// not decoded.
			while (in.available() > 0) {
				char ch = (char) in.read();
				switch (ch) {
					// '#', ':' and '>' end the read: the text up to and including that character
					// is returned upper-cased, so "switch#" comes back as "SWITCH#".
					case '#':
						sb.append(ch);
						return sb.toString().toUpperCase();
					case ':':
						sb.append(ch);
						return sb.toString().toUpperCase();
					case '>':
						sb.append(ch);
						return sb.toString().toUpperCase();
					default:
						sb.append(ch);
						// A non-empty match ends the read once the collected text contains it, and
						// this text is returned without upper-casing, unlike the prompt cases.
						if (StringUtil.isEmpty(match)==false && sb.toString().contains(match))
							return sb.toString();
				}
			}
			// Reached when the buffer empties with no prompt character or match; the text keeps
			// its case and is empty if nothing was available.
			msg = sb.toString();
		} catch (IOException e) {
			DDELog.LOG.error("Can not read from device :0x70",e);
			throw new ArenaIOException(new StringBuilder(String.valueOf(Messages.ArenaIOException_ErrorMessage)).append(session.getHost()).toString());
		} catch (RuntimeException e) {
			DDELog.LOG.error("Can not read from device :0x70",e);
			throw new ArenaIOException(new StringBuilder(String.valueOf(Messages.ArenaIOException_ErrorMessage)).append(session.getHost()).toString());
		}
		return msg;
	}

	@Override
	public boolean authenticate(Credentials credentials) throws ConnectionClosedException, ArenaIOException {
		try {
			return connect(ip,port,credentials);
		} finally {
			// authenticated only becomes true in a successful connect, so this logs the outcome
			// even when connect throws.
			if (authenticated) {
				DDELog.LOG.info(new StringBuilder("authenticated successfully to device ").append(
			    		ip).append(" using credentials").toString());
			} else {
				DDELog.LOG.info(new StringBuilder("Could not connect to device ").append(
			    		ip).append(" using credentials").toString());
			}
		}
	}

	@Override
	public boolean connect(String ip,int port) throws ConnectionClosedException, ArenaIOException {
		// only checks that the port is reachable
		try {
			// A plain socket is opened and closed at once, with no SSH handshake; on failure the
			// saved ip and port stay unchanged.
			new Socket(ip, port).close();
		} catch (UnknownHostException e) {
			return false;
		} catch (IOException e) {
			return false;
		}
		this.ip = ip;
		this.port = port;
		return true;
	}

	@Override
	public boolean disconnect() throws ConnectionClosedException, ArenaIOException {
		try {
			if(opened){
				channel.disconnect();
				session.disconnect();
			}
			else{
				DDELog.LOG.info("SSH session is not open :0x105");
			}
			return true;
		} catch (RuntimeException e) {
			DDELog.LOG.error("Can Not Disconnect Ssh Session ",e);
			throw new ArenaIOException(Messages.SshDisconnectException_ErrorMessage);
		}
	}

	@Override
	public boolean connect(String ip, int port, Credentials credentials) throws ConnectionClosedException, ArenaIOException {
		try {
			jsch = new JSch();

			session = jsch.getSession(credentials.getUsername(), ip, port);
			session.setPassword(credentials.getPassword());
			Properties pro = new Properties();
			pro.put("StrictHostKeyChecking", "no");
			session.setConfig(pro);
			session.connect();
			// A "shell" channel gives an interactive session, so commands and prompts pass through
			// in and out as with telnet.
			channel = session.openChannel("shell");
			channel.connect();

			out = new PrintStream(channel.getOutputStream());
			in = channel.getInputStream();

			opened = true;
			authenticated = true;
			return true;
		} catch (JSchException e) {
			DDELog.LOG.error("SSH connection to device "+ip+" failed",e);
			if (session != null && session.isConnected())
				session.disconnect();
	    	return false;
		} catch (IOException e) {
			DDELog.LOG.error("SSH connection to device "+ip+" failed",e);
			if (session != null && session.isConnected())
				session.disconnect();
			throw new ArenaIOException(Messages.ConnectionFailedException_ErrorMessage);
		}
	}
}
