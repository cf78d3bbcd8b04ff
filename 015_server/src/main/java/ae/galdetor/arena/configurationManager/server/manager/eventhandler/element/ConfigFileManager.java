/*
 * Serves file-level requests carried by a ConfigFileEvent: batch delete of a file list, create,
 * retrieve, update or delete of one file, and three lookups on its history (whether any history
 * exists, the last history and the baseline history). Every event is cast to ConfigFileEvent
 * without checking its id. All work runs while holding the lock of the file DAO singleton. Before
 * a history record is returned, getUserName fills in its user name from the user table, and errors
 * are stored on the event rather than thrown.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.element;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.element.ConfigCRUD;
import ae.galdetor.arena.configurationManager.event.element.ConfigFileEvent;
import ae.galdetor.arena.db.dao.UserDAO;
import ae.galdetor.arena.db.model.User;

import java.util.Iterator;
import java.util.List;

public class ConfigFileManager extends ServerManager implements IServerEventManager {

    public void handleServerEvent(ArenaEvent event) throws Exception {
        handleSynchronousEvent(event);
    }

    public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
        ConfigFileEvent configEvent = (ConfigFileEvent) event;
        CMFileDAO dao = CMFileDAO.getInstance();
        synchronized (dao) {
            CMFile element = configEvent.getElement();
            ConfigCRUD action = configEvent.getAction();        // Action data from event
            Iterator<CMFileHistory> histItr = null;

            try {
                // The batch rule matches the history handler: a non-empty list plus Delete deletes
                // every listed file and sets no result, while a non-empty list with another action
                // is ignored.
                if (configEvent.getFileList().size() != 0 && action.equals(ConfigCRUD.Delete)) {
                    List<CMFile> fileList = configEvent.getFileList();

                    for (CMFile file : fileList) {
                        CMFileDAO.getInstance().delete(file);
                    }

                } else {
                    switch (action) {
                        case Create:
                            CMFileDAO.getInstance().save(element);
                            break;
                        case Retrieve:
                            element = CMFileDAO.getInstance().getFile((element.getId()));
                            // Each history of the loaded file gets its user name resolved, so the
                            // returned file carries names as well as user ids.
                            histItr = element.getHistories().iterator();
                            while (histItr.hasNext()) {
                                getUserName(histItr.next());
                            }
                            break;
                        case Update:
                            CMFileDAO.getInstance().saveOrUpdate(element);
                            break;
                        case Delete:
                            CMFileDAO.getInstance().delete(element);
                            break;
                        // The three history lookups set their own result (a Boolean, or a
                        // CMFileHistory that may be null) and return early, which skips the
                        // setResult of the element below. Returning from inside the synchronized
                        // block releases the lock.
                        case CheckChildren:
                            Boolean hasChild = CMFileHistoryDAO.getInstance().hasHistory(element.getId());
                            configEvent.setResult(hasChild);
                            return event;
                        case Retrieve_Last_History:
                            CMFileHistory history = CMFileHistoryDAO.getInstance().getLastHistory(element.getId(), true);
                            if (history != null) {
                                getUserName(history);
                            }
                            configEvent.setResult(history);
                            return event;
                        case Retrieve_Baseline_History:
                            CMFileHistory baselineUnit = CMFileHistoryDAO.getInstance().getBaseLineHistory(element.getId());
                            if (baselineUnit != null) {
                                getUserName(baselineUnit);
                            }
                            configEvent.setResult(baselineUnit);
                            return event;
                    }
                    configEvent.setResult(element);
                }
            } catch (Exception e) {
                configEvent.setException(e);
            }
        }
        return event;
    }

    /**
     * Sets the display name for a history's user id. Ids above zero are looked up, and if no user
     * is found the name is left as it was. Zero or negative ids become "system". For example,
     * userId 0 gives "system", while userId 7 with no matching user keeps its previous name.
     */
    private void getUserName(CMFileHistory history) {
        if (history.getUserId() > 0) {
            User user;
            user = UserDAO.getInstance().get(history.getUserId());
            if (user != null) {
                history.setUserName(user.getUsername());
            }
        } else {
            history.setUserName("system");
        }
    }
}
