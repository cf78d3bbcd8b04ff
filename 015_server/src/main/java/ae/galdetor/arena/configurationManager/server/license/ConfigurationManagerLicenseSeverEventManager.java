/*
 * Answers Configuration Manager license queries from clients. A resource-count request is filled
 * with the count returned by the category DAO, and any other event is returned untouched.
 */
package ae.galdetor.arena.configurationManager.server.license;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.event.license.GetResourcesCountEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Server-side handling of Configuration Manager license events.
 */
public class ConfigurationManagerLicenseSeverEventManager extends ServerManager
{

    static final Log log = LogFactory.getLog(ConfigurationManagerLicenseSeverEventManager.class);

    /**
     * Null until the constructor first runs; each later construction replaces the stored instance.
     */
    protected static ConfigurationManagerLicenseSeverEventManager instance;

    public static ConfigurationManagerLicenseSeverEventManager getInstance()
    {
        return instance;
    }

    /**
     * Constructor of the class stores itself as the shared instance. 
     */
    public ConfigurationManagerLicenseSeverEventManager()
    {
        instance = this;
    }

    @Override
    public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception
    {

        if (GetResourcesCountEvent.class.getName().equals(e.getId()))
        {
            GetResourcesCountEvent event = (GetResourcesCountEvent) e;
            // The DAO count is narrowed to int by the cast before it is stored on the event.
            event.setResourceCount((int) CMCategoryDAO.getInstance().getCount());
        }

        return e;
    }

}
