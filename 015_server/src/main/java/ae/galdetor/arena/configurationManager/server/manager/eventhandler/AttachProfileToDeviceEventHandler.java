/*
 * Answers a synchronous event with whatever the private attachProfileToDeviceEvent step returns,
 * logging debug banners before and after, and offers a helper for sending traps through
 * EventManager.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.networkManager.common.event.configurationManager.AttachProfileToDeviceEvent;
import ae.galdetor.arena.server.eventManager.EventManager;

import org.apache.commons.logging.Log;

/**
 * @Purpose: handler for AttachProfileToDeviceEvent
 */
public class AttachProfileToDeviceEventHandler extends ServerManager
{
    /**
     * Shares the server-wide log from ServerLog.
     */
    protected static Log log = ServerLog.LOG;
    /* (non-Javadoc)
     * @see ae.galdetor.arena.common.manager.ServerManager#handleSynchronousEvent(ae.galdetor.arena.common.event.ArenaEvent)
     */
    @Override
    public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception
    {
        if (log.isDebugEnabled())
            log.debug("=============STARTING HANDLER AttachProfileToDeviceEvent=================");
        
        // The value returned to the caller is this step's result, not the incoming event e.
        AttachProfileToDeviceEvent event = attachProfileToDeviceEvent(e);
        
        if (log.isDebugEnabled())
            log.debug("=============QUITTING HANDLER AttachProfileToDeviceEvent=================");

        return event;
    }
    
    private AttachProfileToDeviceEvent  attachProfileToDeviceEvent(ArenaEvent e)
    {
        return null;
    }
    
    /**
     * @param msg
     */
    protected void sendTrap(String msg, int severity) {
        // The literal 3 is the same product code that AbstractEventHandler keeps in PRODUCT_ACM.
        EventManager.getInstance()
            .sendTrap(ConfServerPlugin.getTrapSource(), severity, msg, 3);
    }
}
