/*
 * Answers synchronous requests for user audit data and forwards auditable server events into the
 * audit queue. handleSynchronousEvent picks a branch by comparing the event id with a request
 * class name, casts the event, calls the matching DAO and writes the answer back onto the same
 * event, which it returns. Ids that match no branch come back unchanged. handleServerEvent passes
 * only events with the auditable id to UserAuditServerService, where they wait for the next batch.
 */
package ae.galdetor.arena.server.useraudit.eventHandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.pagination.GetUserAuditPaginationEvent;
import ae.galdetor.arena.common.event.user.audit.GetAllAuditFiltersEvent;
import ae.galdetor.arena.common.event.user.audit.GetAllUserActionsEvent;
import ae.galdetor.arena.common.event.user.audit.PersistAuditFilterEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.db.DbPlugin;
import ae.galdetor.arena.db.dao.UserAuditDAO;
import ae.galdetor.arena.db.dao.UserAuditFilterDAO;
import ae.galdetor.arena.db.model.UserAudit;
import ae.galdetor.arena.db.model.UserAuditFilter;
import ae.galdetor.arena.server.useraudit.UserAuditServerService;

import java.util.List;

public class UserAuditServerEventHandler extends ServerManager implements IServerEventManager {
    /**
     * Per-object field set to this in the constructor, so getINSTANCE returns the object it is
     * called on.
     */
    private UserAuditServerEventHandler INSTANCE = null;

    public UserAuditServerEventHandler() {
        INSTANCE = this;
    }

    public UserAuditServerEventHandler getINSTANCE() {
        return INSTANCE;
    }

    public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
        if (e.getId().equals(GetAllUserActionsEvent.class.getName())) {
            GetAllUserActionsEvent event = (GetAllUserActionsEvent) e;
            List<UserAudit> userAudits = null;
            // Without a start date, the DAO is asked for a number of records given by getCount;
            // with one, it is asked for the records between the start and end dates.
            if (event.getStartDate() == null) {
                userAudits = UserAuditDAO.getInstance().getAllUserAudits(event.getCount());
            }
            else {
                userAudits = UserAuditDAO.getInstance().getUserAuditsBetween(event.getStartDate(), event.getEndDate());
            }
            event.setUserActions(userAudits);
        }
        else if (e.getId().equals(GetAllAuditFiltersEvent.class.getName())) {
            GetAllAuditFiltersEvent event = (GetAllAuditFiltersEvent) e;
            List<UserAuditFilter> filters = UserAuditFilterDAO.getInstance().getAllFilters();
            DbPlugin.LOG.info(new StringBuilder("Got ").append(filters.size()).append(" users..").toString());
            event.setAuditFilters(filters);
        }
        else if (e.getId().equals(PersistAuditFilterEvent.class.getName())) {
            PersistAuditFilterEvent event = (PersistAuditFilterEvent) e;
            // Only one change is applied per event, checked in the order added, modified, deleted;
            // an event carrying both an added and a deleted filter only saves the added one.
            if (event.getAddedFilter() != null) {
                UserAuditFilter filter = event.getAddedFilter();
                // The field is cleared before saving and refilled only with the reloaded row, so
                // if save returns a null id the caller gets a null added filter back.
                event.setAddedFilter(null);
                Long id = UserAuditFilterDAO.getInstance().save(filter);
                if (id != null) {
                    event.setAddedFilter(UserAuditFilterDAO.getInstance().load(id));
                }
            }
            else if (event.getModifiedFilter() != null) {
                UserAuditFilter filter = event.getModifiedFilter();
                // Cleared the same way, so the caller gets the filter as reloaded by id after the
                // update; if update throws, the exception leaves this method with the field still
                // null.
                event.setModifiedFilter(null);
                UserAuditFilterDAO.getInstance().update(filter);
                event.setModifiedFilter(UserAuditFilterDAO.getInstance().load(filter.getId()));
            }
            else if (event.getDeletedFilter() != null) {
                UserAuditFilterDAO.getInstance().delete(event.getDeletedFilter());
                // A deletion reports success through setResult rather than by returning a filter.
                event.setResult(true);
            }
        }
        else if(e.getId().equals(GetUserAuditPaginationEvent.class.getName())){
            GetUserAuditPaginationEvent pageEvent = (GetUserAuditPaginationEvent)e;
            try {
                // The count query runs only when the flag is set and its value is stored on the
                // event; the page query below runs on every request.
                if(pageEvent.isQueryTotalCount()){
                    long count =UserAuditDAO.getInstance().getUserAuditCountByCondition(pageEvent.getStartDate(),pageEvent.getEndDate(),pageEvent.getSearchColumn(),pageEvent.getSearchKeywords());
                    pageEvent.setTotalCountCache(count);
                }
                // Uses the same date and search filters as the count, plus page, row count and
                // ordering.
                List<UserAudit> result = UserAuditDAO.getInstance().getUserAuditByPagination(pageEvent.getStartDate(),pageEvent.getEndDate(),pageEvent.getPage(),pageEvent.getRowCount(),pageEvent.getOrderColumnName(),pageEvent.getOrderBy(),pageEvent.getSearchColumn(),pageEvent.getSearchKeywords());
                pageEvent.setResult(result);
            } catch (Exception e1) {
                // Failures are logged and passed on to the caller.
                DbPlugin.LOG.error("Cannot query user audit by pagination.", e1);
                pageEvent.setException(e1);
            }
        }
        return e;
    }

    @Override
    public void handleServerEvent(ArenaEvent e) throws Exception {
        // The id is compared with a fixed string rather than a class name; events with any other
        // id are ignored.
        String id = e.getId();
        if (id.equals("ae.galdetor.arena.common.event.user.AuditableEvent")) {
            UserAuditServerService.INSTANCE.forwordAuditableEvent(e.getAuditableDetails());
        }
    }
}
