/*
 * Performs create, retrieve, update and delete of templates for an AccessTemplateEvent, storing
 * any result back on the event and returning it. Errors are logged and rethrown.
 */
package ae.galdetor.arena.configurationManager.server.manager.template;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.event.template.AccessTemplateEvent;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.networkManager.db.dao.TemplateDAO;
import ae.galdetor.arena.networkManager.db.model.Template;

import java.util.List;

import org.apache.commons.logging.Log;

public class TemplateManager extends ServerManager {

    protected static Log log = ServerLog.LOG;

    //Handling all the Template Event( segregated from the Fragment event, the one with fragment in template have more complex work)

    public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
        // Cast without checking the id, so another event type fails here, outside the try block.
        AccessTemplateEvent aEvent = (AccessTemplateEvent) event;
        Template template = aEvent.getTemplate();
        List<Long> ids = aEvent.getIds();

        try {
            switch (aEvent.getAction()) {

                case Create :
                    // Create and Update both call saveOrUpdate on the template, and fragments
                    // inside it get no separate save here.
                    TemplateDAO.getInstance().saveOrUpdate(template);
                    break;
                case Retrieve :
                    aEvent.setResult(TemplateDAO.getInstance().findAll());
                    break;
                case Update :
                    TemplateDAO.getInstance().saveOrUpdate(template);

                    break;
                case Delete :
                    // Ids are deleted one by one, and a failure stops the remaining deletions.
                    for (Long l : ids) {
                        TemplateDAO.getInstance().delete(l);
                    }
                    break;
            }

        } catch (Exception e) {
            // Errors are logged, then passed on to the caller.
            log.error("caanot execute template action: " + aEvent.getAction(), e);
            throw e;
        }

        return event;
    }
}
