/*
 * Answers paged table requests for stored files and for scheduled file upload tasks, selecting the
 * branch by event id. In both branches an optional total row count is computed first, using the
 * same search column and keywords, and cached on the event. One page of rows is then fetched with
 * the page number, row count, sort column and sort direction from the event, and set as the
 * result. Failures are logged and rethrown to the caller. Events with any other id are returned
 * unchanged.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.element;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDAO;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.networkManager.common.event.pagination.GetFilesPaginationEvent;
import ae.galdetor.arena.networkManager.common.event.pagination.GetScheduleFileTasksPaginationEvent;
import ae.galdetor.arena.networkManager.db.dao.ScheduleUploadTaskDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleUploadTask;

import java.util.List;

public class FilePaginationManager extends ServerManager implements IServerEventManager {

    @Override
    public void handleServerEvent(ArenaEvent event) throws Exception {
        handleSynchronousEvent(event);
    }

    @Override
    public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
        String eventId = event.getId();
        if (eventId.equals(GetFilesPaginationEvent.class.getName())) {
            GetFilesPaginationEvent pageEvent = (GetFilesPaginationEvent) event;
            try {
                // The file type string is turned into the category id that both the count query
                // and the page query filter on.
                int categoryId = getCategoryId(pageEvent.getType());
                // When the event does not ask for a count, the cached total on the event is left
                // as it is and only the page query runs.
                if (pageEvent.isQueryTotalCount()) {
                    long count = CMFileDAO.getInstance().getFilesCountByCondition(categoryId, pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
                    pageEvent.setTotalCountCache(count);
                }
                List<Object> result = CMFileDAO.getInstance().getFilesByPagination(categoryId,
                        pageEvent.getPage(), pageEvent.getRowCount(),
                        pageEvent.getOrderColumnName(), pageEvent.getOrderBy(),
                        pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
                pageEvent.setResult(result);
            } catch (Exception e) {
                // On failure the message and exception are logged, and the exception is passed
                // on to the caller.
                ConfServerPlugin.log.error("Cannot query files by pagination.", e);
                throw e;
            }
        } else if (eventId.equals(GetScheduleFileTasksPaginationEvent.class.getName())) {
            GetScheduleFileTasksPaginationEvent pageEvent = (GetScheduleFileTasksPaginationEvent) event;
            try {
                if (pageEvent.isQueryTotalCount()) {
                    long count = ScheduleUploadTaskDAO.getInstance().getScheduleUploadTasksCountByCondition(pageEvent.getSearchColumn(),  pageEvent.getSearchKeywords());
                    pageEvent.setTotalCountCache(count);
                }
                // Scheduled tasks have no category filter, so only the search and paging arguments
                // are passed.
                List<ScheduleUploadTask> result = ScheduleUploadTaskDAO.getInstance().getScheduleUploadTasksByPagination(
                        pageEvent.getPage(), pageEvent.getRowCount(),
                        pageEvent.getOrderColumnName(), pageEvent.getOrderBy(),
                        pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
                pageEvent.setResult(result);
            } catch (Exception e) {
                ConfServerPlugin.log.error("Cannot query schedule file tasks by pagination.", e);
                throw e;
            }
        }
        return event;
    }

    /**
     * Maps "firmware" to 4, "script" to 3 and "template" to 2. Any other string yields -1, which
     * is still passed on to the DAO queries. A null type throws NullPointerException, which the
     * calling branch's catch logs and rethrows.
     */
    private int getCategoryId(String type) {
        int categoryId = -1;

        if (type.equals("firmware")) {
            categoryId = 4;
        } else if (type.equals("script")) {
            categoryId = 3;
        } else if (type.equals("template")) {
            categoryId = 2;
        }
        return categoryId;
    }

}
