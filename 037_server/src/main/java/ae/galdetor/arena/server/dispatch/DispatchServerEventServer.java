/*
 * Runs as a system job serving port 5656, the port DispatchClient and MonitorDispatchServerJob
 * connect to, one connection per run. Objects pass the EVENT_CLASSES filter and are read until the
 * client writes null: a synchronous ArenaEvent is handled and written back, an asynchronous one is
 * acknowledged and then handled, and a String is read as a "check" or "work=<flag>" command. The
 * job reschedules itself one second after each run unless cancelled.
 */
package ae.galdetor.arena.server.dispatch;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;
import ae.galdetor.arena.server.redundant.RedundantUtil;

import java.io.IOException;
import java.io.ObjectInputFilter;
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

public class DispatchServerEventServer extends Job {

	private ServerSocket serverSocket;
	private static Log log = LogFactory.getLog(DispatchServerEventServer.class);

	/**
	 * The classes that the events the cluster's servers exchange are made of: the JDK's, the
	 * program's and its core library's, the Hibernate collections and proxies of the models, the
	 * PostgreSQL error details, and any exception an event carries. An object of another class is
	 * refused before it is read.
	 */
	static final ObjectInputFilter EVENT_CLASSES = new ObjectInputFilter() {
		private final ObjectInputFilter packages = ObjectInputFilter.Config.createFilter("java.**;javax.**;ae.galdetor.**;com.galretra.**;"
				+ "org.hibernate.collection.*;org.hibernate.proxy.**;javassist.util.proxy.*;org.postgresql.util.*;!*");

		public Status checkInput(FilterInfo info) {
			Class<?> c = info.serialClass();
			// A Throwable subclass is allowed before the patterns are consulted, so its package
			// does not matter; any other class goes to the pattern list, whose last entry rejects
			// the rest.
			return c != null && Throwable.class.isAssignableFrom(c) ? Status.ALLOWED : packages.checkInput(info);
		}
	};

	public DispatchServerEventServer() {
		super("dispatch server");
		setSystem(true);
		try {
			// Without a bound socket the field stays null and run returns without rescheduling, so
			// this job stops.
			serverSocket = new ServerSocket(5656);
			serverSocket.setSoTimeout(10000);
		} catch (IOException e) {
			log.error(e);
			EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_EMERGENCY,
					"Cannot bind the dispatch server to port 5656", 0);
		}
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		if (serverSocket == null) {
			return Status.OK_STATUS;
		}
		try (Socket clientSocket = serverSocket.accept()) {
			// Reads on the accepted connection use the same 10-second limit, so a client that
			// stops sending cannot hold the job.
			clientSocket.setSoTimeout(serverSocket.getSoTimeout());
			ObjectOutputStream writer = new ObjectOutputStream(clientSocket.getOutputStream());
			// Sent before building the reader, so both sides' reader constructors find a header
			// waiting.
			writer.flush();
			ObjectInputStream reader = new ObjectInputStream(clientSocket.getInputStream());
			reader.setObjectInputFilter(EVENT_CLASSES);

			try {
				Object object;
				while ((object = reader.readObject()) != null) {
					// An object that is neither an ArenaEvent nor a String gets no reply, and the
					// loop reads on.
					if (object instanceof ArenaEvent) {
						ArenaEvent event = (ArenaEvent) object;
						if (event.isSynchronous()) {
							EventManager.getInstance().recieveSynchronousEvent(event, event.getId());
							// The event is written back after the handler returns; sendSyncEvent
							// reads it as its response.
							writer.writeObject(event);
						} else {
							// Acknowledged before handling, so the sender is released without
							// waiting for the event manager.
							writer.writeObject(new String());
							EventManager.getInstance().recieveAsynchronousEvent(event);
						}
					} else if (object instanceof String) {
						String msg = String.valueOf(object);
						// the work signal is taken only from a server of the redundant pair, the one taking over
						String sender = clientSocket.getInetAddress().getHostAddress();
						if (msg.startsWith("check")) {
							writer.writeObject(new String("alive"));
							writer.writeObject(null);
						} else if (msg.startsWith("work") && (sender.equals(RedundantUtil.getMasterIP()) || sender.equals(RedundantUtil.getSlaveIP()))) {
							log.info("receive work signel");
							// For example, "work=true" splits into "work" and "true" and sets the
							// flag true; any text other than "true", in any case, gives false, and
							// a message with no "=" fails here and reaches the catch below.
							String[] arg = msg.split("=");
							EventManagerPlugin.getDefault().setShouldWork(Boolean.valueOf(arg[1]), "");
							writer.writeObject(new String());
							writer.writeObject(null);
						} else {
							log.info("receive wrong msg: " + msg);
							writer.writeObject(new String());
							writer.writeObject(null);
						}

					}
				}
			} catch (Exception e) {
				log.warn(e);
				// A client waiting for an acknowledgement still receives one after a failure.
				writer.writeObject(new String());
			} finally {
				reader.close();
				reader = null;

				writer.close();
				writer = null;
			}

		} catch (IOException e) {
			if (!(e instanceof SocketTimeoutException)) {
				log.warn(e);
			}
		} catch (Exception e) {
			log.warn(e);
		}
		if (!monitor.isCanceled()) {
			schedule(1000);
		}
		return Status.OK_STATUS;
	}

}
