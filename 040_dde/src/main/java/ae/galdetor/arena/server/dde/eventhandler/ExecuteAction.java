/*
 * Runs the event's action list through the device driver engine on the device named by its IP
 * address and sysObjId, and stores the engine's result on the event. Errors never propagate: an
 * ArenaException is attached as is, and any other exception is logged and replaced by a generic
 * cannot-execute ArenaException.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;

import org.apache.commons.logging.Log;

/**
 * Event handler class for executing action on the device.
 */
public class ExecuteAction implements ArenaEventHandler {

    private static final Log log = DDELog.LOG;

    @Override
    public String getId() {
        return ExecuteAction.class.getName();
    }

    @Override
    public void handleEvent(ArenaEvent event) {
        try {
            ExecuteActionEvent exe = (ExecuteActionEvent) (Object)event;
            Object result = DeviceDriverEngine
                  .getInstance().executeAction(exe.getIpAddress(),
                                                         exe.getSysObjId(), exe.getActions());
            // The result is set only when the engine call returns without throwing.
            exe.setResult(result);
      } catch (ArenaException e) {
         event.setException(e);
      } catch (Exception e) {
         log.error("ExecuteAction Error:", e);
         event.setException(new ArenaException(
               Messages.CanotExecuteActionException_ErrorMessage,
               Messages.CanotExecuteActionException_ErrorCode));
      }
   }
}
