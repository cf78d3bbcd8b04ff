package ae.galdetor.arena.configurationManager.server.manager.eventhandler;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.annotation.DDEGetAction;
import ae.galdetor.arena.common.dde.annotation.DDESetAction;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.AbstractInstanceDeviceInfo;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.reflection.strategy.snmpset.IConfigSnmpSetStrategy;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.reflection.strategy.snmpset.SingleElementConfigStrategy;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  <pre>
 *  Fetches configuration from a device and applies configuration to it,
 *  driven by the DDE action annotations of the configuration class.
 * </pre>
 */

public class Reflectivehandler {


    /**
     * The instance is created eagerly when the class loads, and it is the only instance because
     * the constructor is private.
     */
    private static final Reflectivehandler instance = new Reflectivehandler();

    private Reflectivehandler() {

    }

    /**
     * @return returns the singleton instance of this class.
     */
    public static Reflectivehandler getInstance() {
        return instance;
    }


    /**
     * @param clazz
     * @return the list of config fetched from device. For single element
     *         <code>List.get(0)</code> will contain config object.
     * @throws ConfModelException
     */
    public List<?> getConfig(Class<?> clazz, String ipAddress, String sysOid)
			throws ConfModelException {

		if (clazz == null) {
			throw new NullPointerException("class cannot be null");
		}
		// A class without a DDEGetAction annotation yields an empty list and causes no device
		// request.
		DDEGetAction ddeAction = clazz.getAnnotation(DDEGetAction.class);
		if (ddeAction != null) {
			Action action = new Action(ddeAction.actionName(), "get");

			// For this action the argument comes from the annotation's first argument, and it is
			// left unset when there are none. Every other action sends the class's canonical name.
			if (ddeAction.actionName().equals("accton_retrieve_device_info")) {
				String[] arguments = ddeAction.actionArguments();

				if (arguments.length != 0) {
					action.setArg("acctonDeviceInfo", ddeAction
							.actionArguments()[0]);
				}

			} else {
				action.setArg("acctonDeviceInfo", clazz.getCanonicalName());
			}

			List<Action> actions = new ArrayList<Action>();
			actions.add(action);
			ExecuteActionEvent request = new ExecuteActionEvent(ipAddress, sysOid, actions);
			try {
				EventManager.getInstance().sendServerEvent(request);
				if (request.getException() != null) {
					throw request.getException();
				}
				
				// For instance-type classes the device result's instance list is returned. Any
				// other class gets a one-element list wrapping the result.
				if(AbstractInstanceDeviceInfo.class.isAssignableFrom(clazz)){
	                return ((AbstractInstanceDeviceInfo)request.getResult()).getInstances();
	            } else {
	                List<Object> result = new ArrayList<Object>();
                    result.add( request.getResult());
                    return result;
	            }
			} catch (Exception e) {
				ConfServerPlugin.log.error("Unable  "
						+ ipAddress + "Details " + e);
				// Only the message of the original exception is kept in the ConfModelException.
				throw new ConfModelException(e.getMessage());
			}
		}

        return Collections.emptyList();
    }



    /**
     * @param config is the new state into which the device is to be configured.
     * @throws ConfModelException if underlying SNMP infra could not perform
     *                            expected job.
     */
    public void setConfig(Object config, String ipAddress, String sysOid)
            throws ConfModelException {
        DDESetAction ddeAction = config.getClass().getAnnotation(
                DDESetAction.class);

        // A missing annotation or a bulk set returns silently without touching the device.
        if (ddeAction == null || ddeAction.bulkSet()) {
            // only single element sets are handled
            return;
        }

        IConfigSnmpSetStrategy configStrategy = new SingleElementConfigStrategy(
                config, ipAddress, sysOid);
        try {
            configStrategy.setConfig();
        } catch (Exception e) {
            ConfServerPlugin.log.error("Unable  "
                    					+ ipAddress + "Details " + e);
            // A ConfModelException is rethrown unchanged. Any other exception is rewrapped with
            // its message only.
            if(e instanceof ConfModelException){
                throw (ConfModelException)e;
            } else {
                throw new ConfModelException(e.getMessage());
            }
            
        }

    }


}
