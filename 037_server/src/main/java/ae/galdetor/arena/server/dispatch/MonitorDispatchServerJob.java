/*
 * Checks every 20 seconds whether each dispatch server known at construction answers on port 5656,
 * and raises traps on state changes. A server counts as alive when it answers a ping within 5
 * seconds and a "check" exchange, and becomes ready the first time it is seen alive. For a ready
 * server, consecutive failures are counted; the third sends an offline trap, stops work and sets
 * the heartbeat stop, and the next success sends an online trap and resets the count.
 */
package ae.galdetor.arena.server.dispatch;

import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;
import ae.galdetor.arena.server.redundant.RedundantCommandConstants;
import ae.galdetor.arena.server.redundant.RedundantUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class MonitorDispatchServerJob extends Job {

	private static Log log = LogFactory.getLog(MonitorDispatchServerJob.class);

	private final int MAX_ERROR = 3;

	/**
	 * Consecutive failures per address since the server was last seen alive; reset to 0 on
	 * success.
	 */
	private Map<String, Integer> current_error;

	/**
	 * Set once a server is first seen alive and never cleared, so a server never reached raises no
	 * offline trap.
	 */
	private Map<String, Boolean> dispatchServerReady;

	private Set<String> ipSet;

	private String redundantIP = "";

	public MonitorDispatchServerJob() {
		super("monitor dispath server");
		setSystem(true);
		setPriority(LONG);
		ipSet = ArenaServerPlugin.getDefault().getDispatchServerIPs();
		current_error = new HashMap<String, Integer>();
		dispatchServerReady = new HashMap<String, Boolean>();
		for (String ip : ipSet) {
			dispatchServerReady.put(ip, false);
			current_error.put(ip, 0);
		}
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {

		// Looked up again on each run while it is still empty.
		if ("".equals(redundantIP)) {
			redundantIP = RedundantUtil.getRedundantIP();
		}

		Map<String, Boolean> clusterAlive = new HashMap<String, Boolean>();

		for (String ip : ipSet) {
			clusterAlive.put(ip, true);
			try {
				// Addresses are checked one after another, so each unreachable server can add
				// about 5 seconds to a run.
				if (!InetAddress.getByName(ip).isReachable(5000)) {
					clusterAlive.put(ip, false);
					continue;
				}
				Socket dispatchSocket = new Socket(ip, 5656);
				try {

				ObjectOutputStream writer = new ObjectOutputStream(dispatchSocket.getOutputStream());
				writer.writeObject(new String("check"));
				writer.writeObject(null);

				ObjectInputStream reader = new ObjectInputStream(dispatchSocket.getInputStream());
				try {
					// Only the first reply, "alive", is read; a ClassNotFoundException still
					// leaves the server counted alive.
					String str = String.valueOf(reader.readObject());
					log.trace("dispatch server = " + str);
				} catch (ClassNotFoundException e) {
				}

				writer.close();
				writer = null;

				reader.close();
				reader = null;

				dispatchSocket.close();
				dispatchSocket = null;
				} finally {
					if (dispatchSocket != null) {
						dispatchSocket.close();
					}
				}
			} catch (IOException e) {
				// Any I/O failure, including a refused connection, marks the address dead for this
				// run.
				clusterAlive.put(ip, false);
			}
		}

		Iterator<String> keyItr = clusterAlive.keySet().iterator();
		while (keyItr.hasNext()) {
			String ip = keyItr.next();
			// Keys come from ipSet, which also seeded both maps, so these lookups find entries
			// while the set is unchanged.
			boolean alive = clusterAlive.get(ip);
			boolean ready = dispatchServerReady.get(ip);
			int crt_error = current_error.get(ip);
			if (!alive && ready) {
				if (crt_error < MAX_ERROR) {
					log.warn("cluster is not alive");
				}
				if (crt_error + 1 > Integer.MAX_VALUE) {
					crt_error = MAX_ERROR + 1;
				}
				// For example, a ready server failing three runs in a row goes 1, 2, 3, and the
				// check below fires only at 3; later failures reach 4, 5 and stay silent.
				current_error.put(ip, ++crt_error);
			} else if (alive && !ready) {
				dispatchServerReady.put(ip, true);
				EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_INFORMATION,
						"Cluster server(" + ip + ") is ready.", 0);
				log.info("cluster servers ready!!");
			} else if (alive && ready) {
				if (crt_error >= MAX_ERROR) {
					log.warn("Cluster server(" + ip + ") is online.");
					EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_INFORMATION,
							"Cluster server(" + ip + ") is online.", 0);
				}
				RedundantCommandConstants.setHeartBeatStop(false);
				current_error.put(ip, 0);
				continue;
			}
			// the offline trap is sent once, when the error count reaches the limit
			if (crt_error == MAX_ERROR) {
				log.warn("Cluster server(" + ip + ") is offline.");
				EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_CRITICAL,
						"Cluster server(" + ip + ") is offline.", 0);
				EventManagerPlugin.getDefault().setShouldWork(false, redundantIP);
				RedundantCommandConstants.setHeartBeatStop(true);
			}

		}
		clusterAlive.clear();
		// Rescheduled unconditionally, whatever the monitor reports.
		schedule(20000L);
		return Status.OK_STATUS;
	}
}
