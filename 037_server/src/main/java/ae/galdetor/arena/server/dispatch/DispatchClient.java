/*
 * Opens a new socket to a dispatch server on port 5656 for each call and trades serialized objects
 * over it. sendSyncEvent returns the server's reply event, sendAsyncEvent waits only for an
 * acknowledgement, and sendWorkSignal sends a "work=<flag>" string to the trap feature server.
 * Each exchange ends with a written null, which stops the server's read loop; failures are logged,
 * not thrown.
 */
package ae.galdetor.arena.server.dispatch;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.ArenaServerPlugin;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DispatchClient {

	private static DispatchClient instance;
	private static Log log = LogFactory.getLog(DispatchClient.class);

	private DispatchClient() {
	}

	/**
	 * Created lazily on the first call; it holds no state, so callers share it.
	 */
	public static DispatchClient getInstance() {
		if (instance == null) {
			instance = new DispatchClient();
		}
		return instance;
	}

	/**
	 * Returns null for an empty featureIP or when an I/O or class-loading error occurs.
	 */
	public ArenaEvent sendSyncEvent(ArenaEvent event, String featureIP) {
		if (StringUtil.isEmpty(featureIP)) {
			return null;
		}
		Socket dispatchSocket = null;
		try {
			dispatchSocket = new Socket(featureIP, 5656);
			ObjectOutputStream writer = new ObjectOutputStream(dispatchSocket.getOutputStream());
			writer.writeObject(event);

			// The reader's constructor waits for the stream header, which the server flushes right
			// after accepting, so it can safely follow the write.
			ObjectInputStream reader = new ObjectInputStream(dispatchSocket.getInputStream());
			ArenaEvent response = (ArenaEvent) reader.readObject();

			// a null object ends the exchange with the dispatch server
			writer.writeObject(null);

			writer.close();
			reader.close();
			dispatchSocket.close();
			// Nulling the reference stops the finally block from closing the socket again.
			dispatchSocket = null;
			return response;
		} catch (IOException e) {
			log.warn(e);
		} catch (ClassNotFoundException e) {
			log.warn(e);
		} finally {
			closeQuietly(dispatchSocket);
		}
		return null;
	}

	public void sendAsyncEvent(ArenaEvent event, String featureIP) {
		if (StringUtil.isEmpty(featureIP)) {
			return;
		}
		Socket dispatchSocket = null;
		try {
			dispatchSocket = new Socket(featureIP, 5656);
			ObjectOutputStream writer = new ObjectOutputStream(dispatchSocket.getOutputStream());
			writer.writeObject(event);
			writer.writeObject(null);

			// For an asynchronous event the server acknowledges before handling it, and a
			// synchronous one gets the event back; either reply is non-null, so the loop stops at
			// it.
			ObjectInputStream reader = new ObjectInputStream(dispatchSocket.getInputStream());

			// wait for the server's acknowledgement
			while ((reader.readObject()) == null) {

			}
			writer.close();
			reader.close();
			dispatchSocket.close();
			dispatchSocket = null;
		} catch (IOException e) {
			log.warn(e);
		} catch (ClassNotFoundException e) {
			log.warn(e);
		} finally {
			closeQuietly(dispatchSocket);
		}
	}

	public void sendWorkSignal(boolean signal) {
		// The receiving server applies the flag only when this host's address matches its master
		// or slave address.
		String featureIP = ArenaServerPlugin.getDefault().getFeatureServerIP("trap");
		if (StringUtil.isEmpty(featureIP)) {
			log.warn("cannot find trap server ip");
		} else {
			Socket dispatchSocket = null;
			try {
				dispatchSocket = new Socket(featureIP, 5656);
				ObjectOutputStream writer = new ObjectOutputStream(dispatchSocket.getOutputStream());
				ObjectInputStream reader = new ObjectInputStream(dispatchSocket.getInputStream());
				// For example, signal true gives "work=true", which the server splits at "=" and
				// parses with Boolean.valueOf.
				String msg = "work=" + String.valueOf(signal);
				writer.writeObject(msg);
				writer.writeObject(null);

				Object obj;
				// The server replies with an empty string, then null; the loop ends at the empty
				// string, which is then logged.
				while ((obj = reader.readObject()) == null) {
					log.info("set trap server result " + String.valueOf(obj));
				}
				log.info("set trap server result " + String.valueOf(obj));
				writer.close();
				reader.close();
				dispatchSocket.close();
				dispatchSocket = null;
			} catch (IOException e) {
				log.warn(e);
			} catch (ClassNotFoundException e) {
				log.warn(e);
			} finally {
				closeQuietly(dispatchSocket);
			}

		}

	}

	private static void closeQuietly(Socket socket) {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				log.warn(e);
			}
		}
	}
}
