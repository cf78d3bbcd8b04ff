/*
 * Serves fragment events against the database. The event's id string, compared with event class
 * names, picks either a create/update/retrieve/delete request or a paginated search. Results are
 * written back onto the same event, which is returned, and events with any other id pass through
 * untouched. Database errors are logged and rethrown.
 */
package ae.galdetor.arena.configurationManager.server.manager.template;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.event.template.AccessFragmentEvent;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.networkManager.common.event.pagination.GetFragmentPaginationEvent;
import ae.galdetor.arena.networkManager.db.dao.FragmentActionDAO;
import ae.galdetor.arena.networkManager.db.dao.FragmentDAO;
import ae.galdetor.arena.networkManager.db.model.Fragment;
import ae.galdetor.arena.networkManager.db.model.FragmentAction;

import java.util.List;

import org.apache.commons.logging.Log;

public class FragmentManager extends ServerManager {

    protected static Log log = ServerLog.LOG;

    //Handling the Fragment create/update/delete/retrive Event.
    //Performs the CURD operation on the DB.
    public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
        String eventID = event.getId();

        // Dispatch is by the id string equal to the event class's full name, not by the object's
        // type.
        if (eventID.equals(AccessFragmentEvent.class.getName())) {
            AccessFragmentEvent fragmentEvent = (AccessFragmentEvent) event;
            Fragment fragment = fragmentEvent.getFragment();
            List<Long> ids = fragmentEvent.getIds();
            try {
                switch (fragmentEvent.getAction()) {
                    case Create :
                    case Update :
                        // Create and Update share one path: the fragment is saved first, then each
                        // of its actions separately, after their fragment.
                        FragmentDAO.getInstance().saveOrUpdate(fragment);
                        for (FragmentAction action : fragment.getActions()) {
                            FragmentActionDAO.getInstance().saveOrUpdate(action);
                        }
                        break;
                    case Retrieve :
                        // Retrieve ignores the fragment and ids and puts every stored fragment on
                        // the event.
                        fragmentEvent.setResult(FragmentDAO.getInstance().loadAll());
                        break;
                    case Delete :
                        // Ids are deleted one at a time, and an exception on one id stops the loop
                        // and is rethrown.
                        for (Long id : ids) {
                            FragmentDAO.getInstance().delete(id);
                        }
                        break;
                }

            } catch (Exception e) {
                // Failures are logged, then passed on to the caller.
                log.error("cannot execute fragment action: " + fragmentEvent.getAction(), e);
                throw e;
            }
        }

        else if (eventID.equals(GetFragmentPaginationEvent.class.getName())) {

            GetFragmentPaginationEvent pageEvent = (GetFragmentPaginationEvent) event;

            try {
                // The total count is computed only when requested, using the same search column
                // and keywords as the page query.
                if (pageEvent.isQueryTotalCount()) {
                    long count = FragmentDAO.getInstance().getFragmentCountByCondition(pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
                    pageEvent.setTotalCountCache(count);
                }

                // Page number, row count, ordering and search filter all come from the event
                // unchanged.
                List<Fragment> result = FragmentDAO.getInstance().getFragmentByPagination(pageEvent.getPage(), pageEvent.getRowCount(), pageEvent.getOrderColumnName(), pageEvent.getOrderBy(), pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());

                pageEvent.setResult(result);

            } catch (Exception e) {
                log.error("Cannot query fragment by pagination.", e);
                throw e;
            }
        }

        return event;
    }
}
