package ae.galdetor.arena.configurationManager.server.manager.eventhandler;

import ae.galdetor.arena.common.dde.Action;

/**
 * Implementations fill device action arguments. The index lets one implementation attach different
 * arguments to each action in a sequence.
 */
public interface IDeviceRequestHandler {



    /**
     * fill action arguments to be sent to device
     *
     * @param action the action to be executed
     * @param object  the object parameter to be passed
     * @param index  the index of the action while it is executed, to be used for identifying which argument to be attached
     */

    abstract public void fillArguments(Action action, Object object, int index);

    
}
