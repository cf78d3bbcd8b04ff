/*
 * Serves synchronous requests that either act on one file history record (create, retrieve, update
 * or delete), delete a batch of history records, or save a file content part, choosing the path by
 * comparing the event id with the event class names. handleServerEvent forwards to
 * handleSynchronousEvent and drops its return value. History work runs while holding the lock of
 * the history DAO singleton, but content part saves take no lock. Failures are not thrown: history
 * errors are stored on the event, and content errors are logged and reported as a false result.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.element;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDataDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMFileData;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.element.ConfigCRUD;
import ae.galdetor.arena.configurationManager.event.element.ConfigFileHistoryEvent;
import ae.galdetor.arena.configurationManager.event.element.SaveContentPartEvent;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;

import java.util.List;

/**
 * Handles file history CRUD events and file content part save events.
 */
public class ConfigFileHistoryManager extends ServerManager implements IServerEventManager {
    @Override
    public void handleServerEvent(ArenaEvent event) throws Exception {
        handleSynchronousEvent(event);
    }

    @Override
    public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
        String eventId = event.getId();

        if (eventId.equals(ConfigFileHistoryEvent.class.getName())) {
            ConfigFileHistoryEvent configEvent = (ConfigFileHistoryEvent) event;
            CMFileHistoryDAO dao = CMFileHistoryDAO.getInstance();
            // Locking on the shared DAO instance makes this block wait for any other code that
            // synchronizes on the same singleton.
            synchronized (dao) {
                CMFileHistory element = configEvent.getElement();

                ConfigCRUD action = configEvent.getAction();        // Action data from event
                try {
                    // A non-empty history list with Delete takes the batch path, and in that case
                    // no result is set on the event. A non-empty list with any other action falls
                    // through to the single-record switch, and the list is ignored.
                    if (configEvent.getHistoryList().size() != 0 && action.equals(ConfigCRUD.Delete)) {
                        List<CMFileHistory> historyList = configEvent.getHistoryList();

                        for (CMFileHistory history : historyList) {
                            CMFileHistoryDAO.getInstance().delete(history);
                        }
                    } else {
                        switch (action) {
                            case Create:
                                CMFileHistoryDAO.getInstance().save(element);
                                break;
                            case Retrieve:
                                // Retrieve replaces the incoming element with the record loaded by
                                // its id, so the caller gets the stored copy. The other actions
                                // return the element they were given.
                                element = CMFileHistoryDAO.getInstance().getContent(element.getId());
                                break;
                            case Update:
                                CMFileHistoryDAO.getInstance().saveOrUpdate(element);
                                break;
                            case Delete:
                                CMFileHistoryDAO.getInstance().delete(element);
                                break;
                        }
                        configEvent.setResult(element);
                    }
                } catch (Exception e) {
                    configEvent.setException(e);
                }
            }
        } else if (eventId.equals(SaveContentPartEvent.class.getName())) {
            SaveContentPartEvent saveEvent = (SaveContentPartEvent) event;
            CMFileData data = saveEvent.getData();
            // The result only becomes true after saveOrUpdate returns, so any exception leaves the
            // caller with false.
            boolean result = false;
            try {
                CMFileDataDAO.getInstance().saveOrUpdate(data);
                result = true;
            } catch (Exception e) {
                ServerLog.LOG.warn(e);
                result = false;
            }
            saveEvent.setResult(result);
        }
        return event;
    }
}
