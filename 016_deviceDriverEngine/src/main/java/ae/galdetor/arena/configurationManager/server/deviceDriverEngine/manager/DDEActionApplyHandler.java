/*
 * Handles an apply event by running its DDE actions on the event's device and storing a Boolean
 * result on the event. A List result counts as success; any other result is cast to Boolean. An
 * ArenaException from the engine becomes a ConfModelException that keeps its error code.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.event.internal.DDEActionApplyEvent;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;

import java.util.List;

public class DDEActionApplyHandler extends AbstractInternalConfigurationEventHandler{

    /**
     * Public, static and not final; getHandleableEventId returns whatever value has been assigned
     * here.
     */
    public static String DDE_Action_Apply_Id;

    @SuppressWarnings("unchecked")
    @Override
    protected void handleEvent(SynchronousConfigurationManagerEvent event) throws ConfModelException {

        DDEActionApplyEvent applyEvent = (DDEActionApplyEvent) event;
        try {

            Object resultObject = DeviceDriverEngine.getInstance().executeAction(applyEvent.getIpAddress(), applyEvent.getSysoid(), applyEvent.getDdeActions());
            Boolean b;
            // A non-List result that is not a Boolean makes the cast throw ClassCastException,
            // which the ArenaException catch does not handle; a null result is stored as null.
            if (resultObject instanceof List) {
                b = true;
            } else {
                b = (Boolean)resultObject; // success or failed
            }

            applyEvent.setResult(b);
            if (log.isDebugEnabled())
                log.debug("DDE executed the action and the result is : " + b);
        } catch (ArenaException e) {
            log.error("Exception caught while applying configuration "  + e);
            throw new ConfModelException("Failed to configure device : " + applyEvent.getIpAddress() + " due to " + e.getMessage(), e.getErrorCode());
        }
    }

    @Override
    protected String getHandleableEventId() {
        return DDE_Action_Apply_Id;
    }

}
