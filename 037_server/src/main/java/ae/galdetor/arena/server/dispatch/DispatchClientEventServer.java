/*
 * Runs as a system job that accepts one connection per run on port 5657, the port NotifyClient
 * sends to. Each event read is acknowledged with an empty string and then handed to
 * EventManager.sendAsynchronousEvent, until the client writes null. The accept waits up to 10
 * seconds, and the job reschedules itself one second after each run unless cancelled.
 */
package ae.galdetor.arena.server.dispatch;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class DispatchClientEventServer extends Job {

	private ServerSocket serverSocket;
	private static Log log = LogFactory.getLog(DispatchClientEventServer.class);

	public DispatchClientEventServer() {
		super("dispatch server");
		setSystem(true);
		try {
			// If binding fails, serverSocket stays null, an emergency trap is sent, and run
			// returns at once without rescheduling.
			serverSocket = new ServerSocket(5657);
			serverSocket.setSoTimeout(10000);
		} catch (IOException e) {
			log.error(e);
			EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_EMERGENCY,
					"Cannot bind the dispatch notification server to port 5657",
					0);
		}
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		if (serverSocket == null) {
			return Status.OK_STATUS;
		}
		Socket clientSocket = null;
		try {
			clientSocket = serverSocket.accept();
			ObjectOutputStream writer = new ObjectOutputStream(clientSocket.getOutputStream());
			// Flushing the header first lets the client's reader constructor return before this
			// side starts reading.
			writer.flush();
			ObjectInputStream reader = new ObjectInputStream(clientSocket.getInputStream());
			reader.setObjectInputFilter(DispatchServerEventServer.EVENT_CLASSES);

			try {
				Object object;
				// events are read until the client sends null
				while ((object = reader.readObject()) != null) {
					// The acknowledgement goes out before the cast, so an object that is not an
					// ArenaEvent is acknowledged and then ends the loop with a ClassCastException.
					writer.writeObject(new String());
					ArenaEvent event = (ArenaEvent) object;
					EventManager.getInstance().sendAsynchronousEvent(event);
				}
			} catch (Exception e) {
				log.warn(e);
				// A waiting sender still gets an acknowledgement when reading or handling fails.
				writer.writeObject(new String());
			}

			reader.close();
			reader = null;

			clientSocket.close();
			clientSocket = null;

		} catch (IOException e) {
			// A timeout only means no client connected within 10 seconds.
			if (!(e instanceof SocketTimeoutException)) {
				log.warn(e);
			}
		} catch (Exception e) {
			log.warn(e);
		} finally {
			if (clientSocket != null) {
				try {
					clientSocket.close();
				} catch (IOException e) {
					log.warn(e);
				}
			}
		}
		if (!monitor.isCanceled()) {
			schedule(1000);
		}
		return Status.OK_STATUS;
	}

}
