/*
 * Queues events and delivers them, one connection per event, to the mainService server's port
 * 5657, where DispatchClientEventServer reads them. putEvent adds to an unbounded queue; the job,
 * scheduled at startup, drains it and reschedules itself every 10 seconds. An event is removed
 * once acknowledged or after a stream or class error, so a plain connection failure leaves it at
 * the head for the next run.
 */
package ae.galdetor.arena.server.dispatch;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.ArenaServerPlugin;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class NotifyClient extends Job {

	private static NotifyClient instance;
	private LinkedBlockingQueue<ArenaEvent> eventQueue;

	private static Log log = LogFactory.getLog(NotifyClient.class);

	private NotifyClient() {
		super("notify client job");
		setSystem(true);
		eventQueue = new LinkedBlockingQueue<ArenaEvent>();
	}

	public static NotifyClient getInstance() {
		if (instance == null) {
			instance = new NotifyClient();
		}
		return instance;
	}

	/**
	 * Logs and drops the event if the caller is interrupted while enqueuing.
	 */
	public void putEvent(ArenaEvent event) {
		try {
			eventQueue.put(event);
		} catch (InterruptedException e) {
			log.warn(e);
		}
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		String ipAddress = ArenaServerPlugin.getDefault().getFeatureServerIP("mainService");
		if (StringUtil.isEmpty(ipAddress)) {
			// With no mainService address, everything queued is discarded.
			eventQueue.clear();
			return Status.OK_STATUS;
		}

		while (!eventQueue.isEmpty()) {
			// Peeked, not taken, so an event whose delivery hits an I/O error stays queued in
			// order.
			ArenaEvent event = eventQueue.peek();
			Socket dispatchSocket = null;
			try {
				dispatchSocket = new Socket(ipAddress, 5657);
				ObjectOutputStream writer = new ObjectOutputStream(dispatchSocket.getOutputStream());
				writer.writeObject(event);

				writer.writeObject(null);

				ObjectInputStream reader = new ObjectInputStream(dispatchSocket.getInputStream());

				// wait for the server's acknowledgement
				while (reader.readObject() == null) {

				}
				writer.close();
				reader.close();
				dispatchSocket.close();
				dispatchSocket = null;
				eventQueue.poll();

			} catch (ObjectStreamException e) {
				// A stream error drops the event; a plain I/O error below keeps it and stops this
				// run.
				log.warn(e);
				eventQueue.poll();
			} catch (IOException e) {
				log.warn(e);
				break;
			} catch (ClassNotFoundException e) {
				log.warn(e);
				eventQueue.poll();
			} finally {
				if (dispatchSocket != null) {
					try {
						dispatchSocket.close();
					} catch (IOException e) {
						log.warn(e);
					}
				}
			}
		}
		schedule(10000L);
		return Status.OK_STATUS;
	}

}
