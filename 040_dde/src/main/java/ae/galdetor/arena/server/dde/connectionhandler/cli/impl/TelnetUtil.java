/*
 * Telnet client built on the Apache Commons Net TelnetClient that opens a session, logs in through
 * validateCredentials and reads device output. connect sets the inherited in/out streams and the
 * opened flag, and wraps the input in bufferInput, which both readUntil methods use. Each read
 * busy-waits until bytes arrive, then drains them with readToEnd, which lower-cases everything.
 * The three-argument connect calls connect and then authenticate in that order. Device-specific
 * subclasses override validateCredentials and the indicator setters.
 */
package ae.galdetor.arena.server.dde.connectionhandler.cli.impl;

import ae.galdetor.arena.common.dde.Credentials;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.server.dde.DDELog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.SocketException;

import org.apache.commons.net.telnet.EchoOptionHandler;
import org.apache.commons.net.telnet.InvalidTelnetOptionException;
import org.apache.commons.net.telnet.TelnetClient;

public class TelnetUtil extends CliConfigHandler {

	/**
	 * bufferInput is null until connect succeeds, so reading before then cannot work.
	 */
	private TelnetClient telnet;
	private BufferedInputStream bufferInput;
	
	@Override
	public String readUntil(String match) throws ConnectionClosedException, ArenaIOException {
		try {
			if(!opened){
				DDELog.LOG.error("Telnet Session is not open :0x46");
				throw new ConnectionClosedException(Messages.ConnectionClosedException_ErrorMessage);
			}
			StringBuilder sb = new StringBuilder();
			int packetAvailableCount;
			// readToEnd lower-cases everything, so the match must be given in lower case to be
			// found; the loop only ends once it appears.
			while (!sb.toString().toLowerCase().contains(match)) {
				packetAvailableCount = 0;
				// Spins without sleeping until at least one byte is buffered.
				while (packetAvailableCount == 0){ // data is not yet completely arrived..wait..
					packetAvailableCount = bufferInput.available();
				}
				String result = readToEnd();
				sb.append(result);
			}
			return sb.toString();
		} catch (IOException e) {
			DDELog.LOG.error("Can not read from device :0x70",e);
			throw new ArenaIOException(new StringBuilder(String.valueOf(Messages.ArenaIOException_ErrorMessage)).append(telnet.getRemoteAddress()).toString());
		} catch (RuntimeException e) {
			DDELog.LOG.error("Can not read from device :0x70",e);
			throw new ArenaIOException(Messages.ArenaIOException_ErrorMessage);
		}
	}
	

	/**
	 * Same wait as readUntil(String), but it returns after a single readToEnd drain without
	 * looking for any text.
	 */
	public String readUntil() throws ConnectionClosedException, ArenaIOException {
		try {
			if(!opened){
				DDELog.LOG.error("Telnet Session is not open :0x46");
				throw new ConnectionClosedException(Messages.ConnectionClosedException_ErrorMessage);
			}
			int packetAvailableCount = 0;
			while(packetAvailableCount==0){
				packetAvailableCount=bufferInput.available();
			}
			return readToEnd();
		} catch (IOException e) {
			DDELog.LOG.error("Can not read from device :0x70",e);
			throw new ArenaIOException(new StringBuilder(String.valueOf(Messages.ArenaIOException_ErrorMessage)).append(telnet.getRemoteAddress()).toString());
		} catch (RuntimeException e) {
			DDELog.LOG.error("Can not read from device :0x70",e);
			throw new ArenaIOException(Messages.ArenaIOException_ErrorMessage);
		}
	}
	private String readToEnd() {
		StringBuilder builder = new StringBuilder();
		try{
		int count = 0;
		// stops after three polls that found no data
		while (count < 3) {
			// Each pass reads exactly the bytes available at that moment. Only passes that find
			// zero bytes increase count, and count is never reset, so the drain stops at the third
			// empty poll overall, not three in a row: empty, data, empty, empty stops there, with
			// about 30 ms of sleeps in total.
			int packetAvailableCount = bufferInput.available();
			byte[] byteString=new byte[packetAvailableCount];
			int readCount = 0;
			// read may return fewer bytes than asked, so it is repeated until the whole available
			// amount is in the array.
			while (readCount <= packetAvailableCount && readCount != packetAvailableCount) {
				readCount += bufferInput.read(byteString, readCount, packetAvailableCount - readCount);
			}
			// Each chunk is decoded as UTF-8 and lower-cased on its own.
			String result = new String(byteString, 0, readCount, "UTF-8").toLowerCase();
			builder.append(result);
			if (packetAvailableCount == 0) {
				try {
					//put some delay in order to prevent premature EOF
					Thread.sleep(10);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				count++;
			}
		}
	} catch (IOException e) {
			// passed on so the calling methods report it as a read failure
			throw new IllegalStateException(e);
	}
		return builder.toString().toLowerCase();
	}

	public boolean authenticate(Credentials credentials) throws ConnectionClosedException, ArenaIOException {
		try {
			// getIndicators supplies the prompt characters stored by setIndicators, which
			// subclasses override with fixed values.
			authenticated = validateCredentials(credentials, getIndicators());
			return authenticated;
		} finally {
			if (authenticated) {
				DDELog.LOG.info(new StringBuilder("authenticated successfully to device ").append(
			    		ip).append(" with its credentials").toString());
			} else {
				DDELog.LOG.info(new StringBuilder("Could not connect to device ").append(
			    		ip).append(" using credentials").toString());
			}
		}
	}

	public boolean connect(String ip) throws ArenaIOException, ConnectionClosedException {
		// 23 is the standard telnet port.
		return connect(ip,23);
	}
	
	public boolean connect(String ip,int port) throws ArenaIOException, ConnectionClosedException {
		try {
			telnet = new TelnetClient();
			try {
				// Asks for echo on both the local and remote side and accepts it from the device.
				telnet.addOptionHandler(new EchoOptionHandler(true, true, true, true));
			} catch (InvalidTelnetOptionException e) {
				DDELog.LOG.error(new StringBuilder("Invalid telnet echo option handler").
						append(ip).append("at port: ").append(23).toString());
				opened =false;
				return false;
			}
			telnet.connect(ip, port);
			// ip is saved before the connected check so that later log lines and authenticate
			// messages can name the device.
			this.ip = ip;
			if (telnet.isConnected()) {
				DDELog.LOG.info(new StringBuilder("telnet session open to ").
						append(ip).toString());
				
				in = telnet.getInputStream();
				
				bufferInput = new BufferedInputStream(in);
				
				out = new PrintStream(telnet.getOutputStream());
				
				opened = true;
				
				return true;
			}
			DDELog.LOG.error(new StringBuilder("telnet session not open to ").
					append(ip).toString());
			opened = false;
			return false;
		} catch (SocketException e) {
			DDELog.LOG.error(new StringBuilder("Telnet connection to device ").
					append(ip).append(" failed").toString(), e);
			return false;
		} catch (IOException e) {
			DDELog.LOG.error(new StringBuilder("Telnet connection to device ").
					append(ip).append(" failed").toString(), e);
			return false;
		} catch (RuntimeException e) {
			DDELog.LOG.error(new StringBuilder("Telnet connection to device ").
					append(ip).append(" failed").toString(), e);
			throw e;
		} 
	}

	public boolean disconnect() throws ConnectionClosedException, ArenaIOException {
		try {
			if(opened){
				telnet.disconnect();
				DDELog.LOG.info("telnet session successfully closed");
			}
			else{
				DDELog.LOG.info("telnet session is not open :0x105");
			}
			// opened is cleared so that later reads throw ConnectionClosedException.
			opened = false;
			return true;
		} catch (IOException e) {
			DDELog.LOG.error("Can Not Disconnect Telnet Session :0x109");
			throw new ArenaIOException(Messages.TelnetDisconnectException_ErrorMessage);
		} catch (RuntimeException e) {
			DDELog.LOG.error("Can Not Disconnect Telnet Session ",e);
			throw new ArenaIOException(Messages.TelnetDisconnectException_ErrorMessage);
		}
	}

	public boolean connect(String ip, int port, Credentials credentials) throws ArenaIOException, ConnectionClosedException {
		// authenticate runs whatever connect returned; the subclass versions of
		// validateCredentials shown throw ConnectionClosedException when opened is false.
		this.connect(ip, port);
		return authenticate(credentials);
	}

}
