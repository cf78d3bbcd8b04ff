/*
 * Turns queued auditable events into UserAudit records, stores them and notifies listeners. The
 * single INSTANCE creates the batching job and starts it at once. forwordAuditableEvent feeds
 * events to that job, which later calls logUserActions with the collected list.
 */
package ae.galdetor.arena.server.useraudit;

import ae.galdetor.arena.common.event.IAuditableEvent;
import ae.galdetor.arena.common.event.user.audit.RefreshUserActionsEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.db.dao.UserAuditDAO;
import ae.galdetor.arena.db.model.UserAudit;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.jobs.Job;

public class UserAuditServerService {
    public static UserAuditServerService INSTANCE = new UserAuditServerService();
    private Log LOG = LogFactory.getLog(UserAuditServerService.class);
    /**
     * Created once in the constructor and never replaced, so every forwarded event goes into the
     * same job's list.
     */
    private UserAuditJob auditJob = null;

    private UserAuditServerService() {
        auditJob = new UserAuditJob();
        auditJob.setPriority(Job.LONG);
        // Scheduled with no delay, so the first run starts as soon as the job manager picks it up;
        // later runs come from the job rescheduling itself.
        auditJob.schedule();
    }

    public void forwordAuditableEvent(IAuditableEvent auditDetail) {
        auditJob.addToAuditableEvents(auditDetail);
    }

    public void logUserActions(List<IAuditableEvent> auditDetailList) throws ArenaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("Tryign to log ").append(auditDetailList.size()).append(" user audit actions").toString());
        }
        ArrayList<UserAudit> userAudits = new ArrayList<UserAudit>();
        if (auditDetailList != null && auditDetailList.size() != 0) {
            // Each event yields one record, and the action description fills both the full and the
            // short description.
            for (IAuditableEvent ev : auditDetailList) {
                try {
                    UserAudit uAudit = new UserAudit();
                    uAudit.setActionTime(ev.getActionTime());
                    uAudit.setSourceIP(ev.getSourceIP());
                    uAudit.setFullDescription(ev.getActionDescription());
                    uAudit.setSeverity(ev.getSeverity());
                    uAudit.setUsername(ev.getUser().getUsername());
                    uAudit.setShortDescription(ev.getActionDescription());
                    userAudits.add(uAudit);
                }
                catch (Exception e) {
                    // events that cannot be converted are skipped
                    LOG.warn("Unable to convert auditable event, it is skipped: " + ev, e);
                }

            }
        }
        try {
            // All converted records are saved in one DAO call. The same list is then sent as a
            // RefreshUserActionsEvent, which happens only if the save returned without an
            // exception.
            UserAuditDAO.getInstance().logUserAuditActions(userAudits);
            if (LOG.isTraceEnabled()) {
                LOG.trace("Saving auditing has been successfuly done...");
            }
            RefreshUserActionsEvent event = new RefreshUserActionsEvent();
            event.setUserActions(userAudits);
            EventManager.getInstance().sendAsynchronousEvent(event);
        }
        catch (Exception e) {
            // The job logs this and keeps the batch for its next run.
            throw new ArenaException("Unable to save all user actions ", e);
        }
    }

}
