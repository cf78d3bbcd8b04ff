/*
 * Serves syslog and syslog-filter requests that arrive as events. handleSynchronousEvent compares
 * the event's id string with known event class names, casts the event, and calls a DAO or a
 * private helper. It writes results, or any exception it catches, back onto the same event and
 * returns that event. The two syslog read paths rewrite each record's source as "ip (device
 * name)", using a per-call cache of device lookups. Filter writes store the filter and its rules
 * through separate DAOs, pointing each rule at its filter before saving it. Deleting syslogs
 * announces the deleted ids in an asynchronous follow-up event, and the asynchronous handler fills
 * historical-syslog requests and sends them on.
 */
package ae.galdetor.arena.networkManager.server.syslog;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.networkManager.common.event.nbi.GetSyslogByConditionEvent;
import ae.galdetor.arena.networkManager.common.event.pagination.GetSyslogPaginationEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.AddSyslogFilterEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.AddSyslogFilterListEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.DeleteSyslogEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.DeleteSyslogFilterListEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.EnableSyslogFilterEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.GetAllSyslogFiltersEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.GetAllSyslogsEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.GetHistoricalSyslogsEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.ModifySyslogFilterEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.ModifySyslogFilterMapEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.PostDeleteSyslogEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SyslogDAO;
import ae.galdetor.arena.networkManager.db.dao.SyslogFilterDAO;
import ae.galdetor.arena.networkManager.db.dao.SyslogFilterRuleDAO;
import ae.galdetor.arena.networkManager.db.model.Syslog;
import ae.galdetor.arena.networkManager.db.model.SyslogFilter;
import ae.galdetor.arena.networkManager.db.model.SyslogFilterRule;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.exception.ConstraintViolationException;

public class SyslogManager extends ServerManager {
        /**
         * Holds the most recently constructed manager; every constructor call overwrites it, so a
         * second construction replaces the shared instance.
         */
        public static SyslogManager instance;
        private static final Log LOG = LogFactory.getLog(SyslogManager.class);

        public SyslogManager() {
                // Registering in the constructor means a manager created directly, not through
                // getInstance, still becomes the shared instance.
                instance = this;
        }

        public static SyslogManager getInstance() {
                // Creates a manager only when none has been constructed yet; later calls return
                // the same object.
                if (instance == null)
                        instance = new SyslogManager();
                return instance;
        }

        /**
         * Repeats the save with a cleared id after a ConstraintViolationException. If the id was
         * already clear, that exception reaches the caller. Any other exception leaves the loop
         * and reaches the caller. The id is written back only after a successful save.
         */
        public void saveSyslog(Syslog syslog) {
                Long id = null;
                // The loop runs at most twice. A record carrying id 5 that violates a constraint
                // is retried with id null, and a second violation then rethrows because the id is
                // already null.
                while (true) {
                        try {
                                id = SyslogDAO.getInstance().save(syslog);
                                syslog.setId(id);
                                break;
                        } catch (ConstraintViolationException e) {
                                LOG.debug("Exception in saving SysLog " + e);
                                if (syslog.getId() == null) {
                                        throw e;
                                }
                                syslog.setId(null);
                        }

                }
        }

        /**
         * Only the first matching branch runs, and an unmatched id returns the event unchanged.
         * The filter branches, enable, by-condition and pagination branches catch DAO failures and
         * store them on the event. The all-syslogs, all-filters and delete branches let exceptions
         * propagate out of this method.
         */
        public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
                String eventID = event.getId();
                // Failures from getAllSyslogs propagate to the caller, but failed device-name
                // lookups below are only logged.
                if (eventID.equals("ae.galdetor.arena.networkManager.common.event.syslog.GetAllSyslogsEvent")) {

                        List<Syslog> syslogs = getAllSyslogs();
                        Map<String, String> ipNameMap = new HashMap<String, String>();
                        for (Syslog syslog : syslogs) {
                                String ip = syslog.getSource();
                                // Cache hit. A cached empty name leaves the source exactly as
                                // stored.
                                if (ipNameMap.get(ip) != null) {
                                        if (!ipNameMap.get(ip).equals("")) {
                                                syslog.setSource(ip + " (" + ipNameMap.get(ip) + ")");
                                        }
                                } else {
                                        // The name stays null if the lookup throws or finds
                                        // nothing. Either way it becomes "" below, so that IP is
                                        // cached and not queried again during this call.
                                        String name = null;
                                        try {
                                                name = DeviceDAO.getInstance().getDeviceNameByIp(ip);
                                        } catch (Exception e) {
                                                LOG.error("Cannot query the device name by IP."); //$NON-NLS-1$
                                        }
                                        if (name == null) {
                                                name = ""; //$NON-NLS-1$
                                        }
                                        if (!name.equals("")) { //$NON-NLS-1$
                                                syslog.setSource(ip + " (" + name + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                        }
                                        // The key is the raw IP read before decoration, so later
                                        // records with the same undecorated source hit the cache.
                                        ipNameMap.put(ip, name);
                                }
                        }
                        ((GetAllSyslogsEvent) event).setAllSyslogs(syslogs);
                        // This branch returns at once; every other branch falls through to the
                        // shared return at the end.
                        return event;
                } else
                // If Event is AddSyslogFilterListEvent
                if (eventID.equals("ae.galdetor.arena.networkManager.common.event.syslog.AddSyslogFilterListEvent")) {

                        AddSyslogFilterListEvent anEvent = (AddSyslogFilterListEvent) event;
                        try {
                                SyslogPlugin.log.info("Adding NotificationList:" + event);
                                // Filters and rules saved before a failing one are not undone
                                // here. The caller has to check the event's exception, because
                                // nothing is thrown.
                                addSyslogFilters(anEvent.getSyslogFilterList());
                        } catch (Exception exe) {
                                event.setException(exe);
                        }
                }
                // If Event is AddSyslogFilterEvent
                else if (eventID.equals("ae.galdetor.arena.networkManager.common.event.syslog.AddSyslogFilterEvent")) {
                        AddSyslogFilterEvent anEvent = (AddSyslogFilterEvent) event;
                        try {
                                SyslogPlugin.log.info("Adding Notification:" + event);
                                addSyslogFilter(anEvent.getSyslogFilter());
                        } catch (Exception exe) {
                                event.setException(exe);
                        }
                }
                // If Event is ModifySyslogFilterMapEvent
                else if (eventID.equals("ae.galdetor.arena.networkManager.common.event.syslog.ModifySyslogFilterMapEvent")) {
                        ModifySyslogFilterMapEvent anEvent = (ModifySyslogFilterMapEvent) event;
                        try {
                                SyslogPlugin.log.info("Modifying Notifications:" + event);
                                // Each key in the map is the replacement filter and its value is
                                // the filter it replaces.
                                modifySyslogFilters(anEvent.getSyslogFilterMap());
                        } catch (Exception exe) {
                                event.setException(exe);
                        }
                }
                // If Event is ModifySyslogFilterEvent
                else if (eventID.equals("ae.galdetor.arena.networkManager.common.event.syslog.ModifySyslogFilterEvent")) {
                        ModifySyslogFilterEvent anEvent = (ModifySyslogFilterEvent) event;
                        try {
                                SyslogPlugin.log.info("Modifying Notification:" + event);
                                // New filter first, old filter second; the old one supplies both
                                // the rules to delete and the id to reuse.
                                modifySyslogFilter(anEvent.getNewSyslogFilter(), anEvent.getOldSyslogFilter());
                        } catch (Exception exe) {
                                event.setException(exe);
                        }
                }
                // If Event is DeleteSyslogFilterListEvent
                else if (eventID.equals("ae.galdetor.arena.networkManager.common.event.syslog.DeleteSyslogFilterListEvent")) {
                        DeleteSyslogFilterListEvent anEvent = (DeleteSyslogFilterListEvent) event;
                        try {
                                SyslogPlugin.log.info("Delteing Notification:" + event);
                                deleteSyslogFilters(anEvent.getSyslogFilterList());
                        } catch (Exception exe) {
                                event.setException(exe);
                        }
                }
                // If Event is GetAllSyslogFiltersEvent
                else if (eventID.equals("ae.galdetor.arena.networkManager.common.event.syslog.GetAllSyslogFiltersEvent")) {
                        ((GetAllSyslogFiltersEvent) event).setAllSyslogFilters(getAllSyslogFilters());
                } else if (eventID.equals("ae.galdetor.arena.networkManager.common.event.syslog.EnableSyslogFilterEvent")) {
                        EnableSyslogFilterEvent anEvent = (EnableSyslogFilterEvent) event;
                        try {
                                // Stores the filter object exactly as the event carries it. Its
                                // rules are not touched, unlike in the add and modify paths.
                                SyslogFilterDAO.getInstance().saveOrUpdate(anEvent.getSyslogFilter());
                        } catch (Exception exe) {
                                event.setException(exe);
                        }
                }

                else if (DeleteSyslogEvent.class.getName().equals(eventID)) {
                        DeleteSyslogEvent deleteEvent = (DeleteSyslogEvent) event;
                        List<Long> ids = deleteEvent.getSysLogIds();
                        // The DAO returns the ids it actually deleted, which can be fewer than the
                        // ids requested.
                        Collection<Long> deleted = SyslogDAO.getInstance().delete(ids);

                        // Reports the count of deleted rows, not the number of ids requested.
                        deleteEvent.setDeletedSyslogs(deleted.size());
                        PostDeleteSyslogEvent postEvent = new PostDeleteSyslogEvent();
                        // The raw cast assumes the DAO hands back a List; any other Collection
                        // type would fail here with a ClassCastException.
                        postEvent.setSysLogIds((List) deleted);
                        // The follow-up event lists only ids that were really deleted. A send
                        // failure propagates, because this branch has no catch.
                        EventManager.getInstance().sendAsynchronousEvent(postEvent);
                }

                else if (GetSyslogByConditionEvent.class.getName().equals(eventID)) {
                        GetSyslogByConditionEvent getSyslogsEvent = (GetSyslogByConditionEvent) event;
                        Date startDate = getSyslogsEvent.getStartDate();
                        Date endDate = getSyslogsEvent.getEndDate();
                        List<Syslog> syslogs = null;
                        try {
                                // A non-null severity narrows the date-range query; otherwise
                                // every syslog between the two dates is fetched.
                                if (getSyslogsEvent.getSeverity() != null) {
                                        syslogs = SyslogDAO.getInstance().getSyslogsBy(startDate, endDate, getSyslogsEvent.getSeverity());

                                } else {
                                        syslogs = SyslogDAO.getInstance().getSyslogsBetween(startDate, endDate);
                                }
                        } catch (Exception e) {
                                LOG.error("Cannot query the syslog by condition.", e); //$NON-NLS-1$
                                // After a failure syslogs stays null, so the guard below skips
                                // decoration and the event's result is set to null.
                                event.setException(e);
                        }
                        if (syslogs != null) {
                                // Same per-call IP-to-device-name cache and source decoration as
                                // the all-syslogs branch.
                                Map<String, String> ipNameMap = new HashMap<String, String>();
                                for (Syslog syslog : syslogs) {
                                        String ip = syslog.getSource();
                                        if (ipNameMap.get(ip) != null) {
                                                if (!ipNameMap.get(ip).equals("")) {
                                                        syslog.setSource(ip + " (" + ipNameMap.get(ip) + ")");
                                                }
                                        } else {
                                                String name = null;
                                                try {
                                                        name = DeviceDAO.getInstance().getDeviceNameByIp(ip);
                                                } catch (Exception e) {
                                                        LOG.error("Cannot query the device name by IP."); //$NON-NLS-1$
                                                }
                                                if (name == null) {
                                                        name = ""; //$NON-NLS-1$
                                                }
                                                if (!name.equals("")) { //$NON-NLS-1$
                                                        syslog.setSource(ip + " (" + name + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                                }
                                                ipNameMap.put(ip, name);
                                        }
                                }
                        }
                        getSyslogsEvent.setResult(syslogs);
                }

                else if (eventID.equals(GetSyslogPaginationEvent.class.getName())) {
                        GetSyslogPaginationEvent syslogEvent = (GetSyslogPaginationEvent) event;
                        try {
                                // The total count is queried only when the event asks for it.
                                // Otherwise whatever count the event already caches stays as it
                                // was.
                                if (syslogEvent.isQueryTotalCount()) {
                                        long count = SyslogDAO.getInstance().getSyslogCountByCondition(syslogEvent.getStartDate(), syslogEvent.getEndDate(), syslogEvent.getSearchColumn(), syslogEvent.getSearchKeywords());
                                        syslogEvent.setTotalCountCache(count);
                                }
                                // Uses the same date range and search column and keywords as the
                                // count query, so the page and the total describe the same set of
                                // rows.
                                List<Syslog> result = SyslogDAO.getInstance().getSyslogByPagination(syslogEvent.getStartDate(), syslogEvent.getEndDate(), syslogEvent.getPage(), syslogEvent.getRowCount(), syslogEvent.getOrderColumnName(), syslogEvent.getOrderBy(), syslogEvent.getSearchColumn(), syslogEvent.getSearchKeywords());
                                syslogEvent.setResult(result);
                        } catch (Exception e) {
                                // On failure the error is logged and set on the event; the event's
                                // result is left as it was.
                                LOG.error("Cannot query the syslog by pagination.", e); //$NON-NLS-1$
                                event.setException(e);
                        }
                }

                // Return the modified event
                return event;
        }

        /**
         * Handles only GetHistoricalSyslogsEvent; any other asynchronous event is ignored.
         */
        public void handleAsynchronousEvent(ArenaEvent event) {
                String eventID = event.getId();

                if (eventID.equals("ae.galdetor.arena.networkManager.common.event.syslog.GetHistoricalSyslogsEvent")) {
                        GetHistoricalSyslogsEvent getHistoricalSyslogsEvent = (GetHistoricalSyslogsEvent) event;
                        Date startDate = getHistoricalSyslogsEvent.getStartDate();
                        Date endDate = getHistoricalSyslogsEvent.getEndDate();
                        // A failure in this query is not caught here and leaves the method before
                        // anything is sent.
                        List<Syslog> syslogs = SyslogDAO.getInstance().getSyslogsBetween(startDate, endDate);
                        getHistoricalSyslogsEvent.setSyslogs(syslogs);
                        try {
                                // Sends the same event object onward, now carrying the syslogs; a
                                // send failure is only printed.
                                EventManager.getInstance().sendAsynchronousEvent(getHistoricalSyslogsEvent);
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                }
        }

        private List<Syslog> getAllSyslogs() throws Exception {
                return SyslogDAO.getInstance().getAllSyslogs();
        }

        // get all SyslogFilters
        private List<SyslogFilter> getAllSyslogFilters() throws Exception {
                return SyslogFilterDAO.getInstance().findAll();
        }

        // For addSyslogFilters
        private void addSyslogFilters(List<SyslogFilter> filterList) {
                // Each filter is saved before its rules, so its generated id is set on the object
                // the rules will reference.
                for (SyslogFilter filter : filterList) {
                        // SyslogFilter is saved to get the Id
                        Long id = SyslogFilterDAO.getInstance().save(filter);
                        filter.setId(id);
                        // SyslogFilterRules are saved too
                        for (SyslogFilterRule rule : filter.getSyslogFilterRules()) {
                                // Set the syslogFilter to the current rule save the
                                // rule
                                rule.setSyslogFilter(filter);
                                // The rule is saved only after it points at its filter, which by
                                // then carries its id.
                                SyslogFilterRuleDAO.getInstance().save(rule);
                        }
                }
        }

        // For addSyslogFilter
        private void addSyslogFilter(SyslogFilter filter) {
                // SyslogFilter is saved to get the Id
                Long id = SyslogFilterDAO.getInstance().save(filter);
                // The id is written back so the caller's filter object matches its stored row.
                filter.setId(id);
                // SyslogFilterRules are saved too
                for (SyslogFilterRule rule : filter.getSyslogFilterRules()) {
                        // Set the syslogFilter to the current rule and save it
                        rule.setSyslogFilter(filter);
                        Long ruleId = SyslogFilterRuleDAO.getInstance().save(rule);
                        // Writing each rule id back leaves the caller's filter and rules carrying
                        // their stored ids.
                        rule.setId(ruleId);
                }
        }

        // For modifySyslogFilters
        private void modifySyslogFilters(Map<SyslogFilter, SyslogFilter> filterMap) {

                // For each replacement, the old rules are deleted by id first, then the filter is
                // updated, then the new rules are saved against it. Nothing here copies the old
                // filter's id onto the new one.
                for (SyslogFilter newFilter : filterMap.keySet()) {
                        // get the old SyslogFilter
                        SyslogFilter oldFilter = filterMap.get(newFilter);
                        // delete the old filter rules

                        for (SyslogFilterRule rule : oldFilter.getSyslogFilterRules()) {
                                // Deletes by the ids of the old filter's rules, so only rules that
                                // carry ids are affected.
                                SyslogFilterRuleDAO.getInstance().delete(rule.getId());
                        }
                        // Update the Filter without removing it from DB
                        SyslogFilterDAO.getInstance().saveOrUpdate(newFilter);
                        // Save the new filter rules
                        for (SyslogFilterRule rule : newFilter.getSyslogFilterRules()) {
                                // SyslogFilterRules are saved too
                                rule.setSyslogFilter(newFilter);
                                SyslogFilterRuleDAO.getInstance().save(rule);
                        }
                }
        }

        // For modifySyslogFilter
        private void modifySyslogFilter(SyslogFilter newFilter, SyslogFilter oldFilter) {

                // delete the old filter rules
                for (SyslogFilterRule rule : oldFilter.getSyslogFilterRules()) {
                        // The old rules go first, so after this call the stored filter keeps only
                        // the new filter's rules.
                        SyslogFilterRuleDAO.getInstance().delete(rule.getId());
                }

                // Update the Filter without removing it from DB
                newFilter.setId(oldFilter.getId());
                // The id copied just above ties the new filter to the old filter's stored row
                // rather than to a fresh one.
                SyslogFilterDAO.getInstance().saveOrUpdate(newFilter);
                // Save the new filter rules
                for (SyslogFilterRule rule : newFilter.getSyslogFilterRules()) {
                        // save the rules into DB
                        rule.setSyslogFilter(newFilter);
                        // Each new rule is saved after the filter update, pointing at the new
                        // filter that now carries the old id.
                        Long ruleId = SyslogFilterRuleDAO.getInstance().save(rule);
                        rule.setId(ruleId);
                }

        }

        // For deleteSyslogFilters
        private void deleteSyslogFilters(List<SyslogFilter> filterList) {
                // For each filter, every listed rule is deleted by id before the filter itself, so
                // no rule is left pointing at a filter that is already gone.
                for (SyslogFilter filter : filterList) {
                        for (SyslogFilterRule rule : filter.getSyslogFilterRules()) {
                                SyslogFilterRuleDAO.getInstance().delete(rule.getId());
                        }
                        // Deletes the filter by id alone; rules not present in the filter's rule
                        // collection are not touched here.
                        SyslogFilterDAO.getInstance().delete(filter.getId());
                }
        }

}
