/*
 * Collects auditable events in memory and hands them to UserAuditServerService in batches from a
 * background job that reschedules itself one minute after each run ends. Callers add events
 * through addToAuditableEvents while run drains the list; both methods synchronize on the job, so
 * an event added during a delivery waits until that delivery completes.
 */
package ae.galdetor.arena.server.useraudit;

import ae.galdetor.arena.common.event.IAuditableEvent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class UserAuditJob extends Job {
    private List<IAuditableEvent> auditDetailList = new ArrayList<IAuditableEvent>();
    private Log LOG = LogFactory.getLog(UserAuditJob.class);
    /**
     * 1 * 60 * 1000 = 60000 ms, the delay given to schedule, so batches go out about once a
     * minute.
     */
    private static final int USER_AUDIT_EVENT_TIMEOUT = 1 * 60 * 1000;

    public UserAuditJob() {
        super("User Audit");
    }

    @Override
    protected synchronized IStatus run(IProgressMonitor monitor) {
        try {
            if (!auditDetailList.isEmpty()) {
                UserAuditServerService.INSTANCE.logUserActions(auditDetailList);
            }
            // Reached only when logUserActions returns normally; if it throws, the list is not
            // cleared.
            auditDetailList.clear();
        }
        catch (Exception e) {
            LOG.error("Unable to dilever the user audit actions", e);
        }
        finally {
            // A failed batch stays in the list and is delivered with the next run.
            schedule(USER_AUDIT_EVENT_TIMEOUT);
        }
        return Status.OK_STATUS;
    }

    public synchronized void addToAuditableEvents(IAuditableEvent event) {
        auditDetailList.add(event);
    }
}
