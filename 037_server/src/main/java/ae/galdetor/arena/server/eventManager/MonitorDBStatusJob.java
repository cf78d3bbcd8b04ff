package ae.galdetor.arena.server.eventManager;

import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.dao.UserDAO;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.server.redundant.RedundantCommandConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * On a redundant server, checks every 20 s that the database answers. After MAX_ERROR failed
 * checks in a row the heartbeat stops (so the peer takes over) and a critical trap is raised;
 * when the database answers again the heartbeat resumes.
 */
public class MonitorDBStatusJob extends Job {

	private static final Log log = LogFactory.getLog(MonitorDBStatusJob.class);

	private final int MAX_ERROR = 3;

	private int currentError = 0;

	public MonitorDBStatusJob() {
		super("monitor database status");
		setSystem(true);
		setPriority(LONG);
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		boolean alive;
		try {
			UserDAO.getInstance().getAllUsers();
			alive = true;
		} catch (Exception e) {
			alive = false;
		}
		if (alive) {
			if (currentError >= MAX_ERROR) {
				log.warn("Database is online.");
				RedundantCommandConstants.setHeartBeatStop(false);
				EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_INFORMATION, "Database is online.", 0);
			}
			currentError = 0;
		} else if (++currentError == MAX_ERROR) {
			log.warn("Database is offline.");
			RedundantCommandConstants.setHeartBeatStop(true);
			EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_CRITICAL, "Database is offline.", 0);
		}
		schedule(20000L);
		return Status.OK_STATUS;
	}
}
