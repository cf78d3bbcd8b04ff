/*
 * Turns a DeviceRequestEvent into device actions sent as ExecuteActionEvents through the
 * EventManager. A retrieve request sends one "get" action and stores the device's answer on the
 * request. Other requests send "set" actions whose arguments are filled by an
 * IDeviceRequestHandler, chosen by action name from handlers loaded once from the plugin's
 * extension registry.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler;

import ae.galdetor.arena.common.dde.AbstractDeviceInfo;
import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.configurationManager.enterprise.AbstractInstanceDeviceInfo;
import ae.galdetor.arena.configurationManager.event.DeviceRequestEvent;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * @Purpose: handles the communication between device drivers and the server
 */
@SuppressWarnings("unchecked")
public class DeviceRequestEventHandler extends ServerManager {
	private final static Log log = ServerLog.LOG;

	/**
	 * @see ae.galdetor.arena.common.manager.ServerManager#handleSynchronousEvent(ae.galdetor.arena.common.event.ArenaEvent)
	 */
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		try {
			// Any failure, including this type check, is stored on the event and then rethrown by
			// the catch below.
			Assert.isLegal(event instanceof DeviceRequestEvent, "The event "
					+ event + " must be a DeviceRequestEvent");

			DeviceRequestEvent request = (DeviceRequestEvent) event;
			Device device = request.getDevice();

			String actionName = request.getActionName();

			if (request.retrieve()) {
				Object result = retrieve(device, actionName);
				request.setResult(result);
			} else if (request.create() && request.modify()) {
				configure(device, actionName, request.getElements(), 4);
				configure(device, actionName, request.getElements(), 2);
			} else {
				configure(device, actionName, request.getElements(), request
						.getFlag());
			}
		} catch (Exception e) {
			// The exception is both recorded on the event and rethrown, so callers see it either
			// way.
			event.setException(e);
			throw e;
		}
		return event;
	}

	/**
	 * @param device
	 * @param property
	 * @return
	 * @throws Exception
	 */
	public static Object retrieve(Device device, String property)
			throws Exception {
		// A single "get" action named after the requested property.
		Action action = new Action(property, "get");
		List<Action> actions = new ArrayList<Action>();
		actions.add(action);

		try {
			ExecuteActionEvent event;
			// The event is assigned inside the call, and its result is read right after
			// sendServerEvent returns.
			EventManager
					.getInstance()
					.sendServerEvent(
							event = new ExecuteActionEvent(
									device.getIpaddress(), device.getSysoid(),
									actions));
			AbstractDeviceInfo info = (AbstractDeviceInfo) event.getResult();

			// For an AbstractInstanceDeviceInfo, its instances are returned instead of the info
			// object; any other result, including null, is returned as it is.
			return info instanceof AbstractInstanceDeviceInfo ? ((AbstractInstanceDeviceInfo) info)
					.getInstances()
					: info;
		} catch (Exception e) {
			String msg = "Could not retrieve " + property + " from device "
					+ device.getIpaddress();
			log.error(msg, e);
			// Any failure, including a failed cast of the result, becomes an ArenaException whose
			// message names the property and device IP.
			throw new ArenaException(msg, e);
		}
	}

	/**
	 * @param device
	 * @param actionName
	 * @param element
	 * @param operation
	 * @throws Exception
	 */
	protected void configure(Device device, String actionName, Object element,
			int operation) throws Exception {

		// One "set" Action is reused: for each element the handler refills its arguments and a
		// separate device call is made, so a list of three elements sends three
		// ExecuteActionEvents, and an empty list sends none.
		List<Action> actions = new ArrayList<Action>();
		Action action = new Action(actionName, "set");
		actions.add(action);

		IDeviceRequestHandler handler = getHandler(actionName);

		if (element instanceof List) {
			List elements = (List) element;
			for (Object element2 : elements) {
				handler.fillArguments(action, element2, operation);
				execute(device, actions);
			}
		} else {
			handler.fillArguments(action, element, operation);
			execute(device, actions);
		}
	}

	/**
	 * @param device
	 * @param actions
	 * @throws ArenaException
	 */
	private void execute(Device device, List<Action> actions) throws ArenaException {
		try {
			ExecuteActionEvent ex;
			EventManager.getInstance().sendServerEvent(
					ex = new ExecuteActionEvent(device.getIpaddress(), device
							.getSysoid(), actions));
			
		    // An exception stored on the executed event is rethrown so that it reaches the catches
		    // below.
		    if (ex.getException() != null) {
		        throw ex.getException();
		    }
		} catch (ArenaException e) {
			// An ArenaException passes through unchanged; anything else is logged and wrapped with
			// the device IP in the message.
			throw e;
		} catch (Exception e) {
			String msg = "Could not execute actions on device "
					+ device.getIpaddress();
			log.error(msg, e);
			throw new ArenaException(msg, e);
		}
	}

	/**
	 * @param element
	 * @return
	 */
	protected Object getElements(Object element) {
		// Both branches return the same reference; the cast does not change the object.
		return element instanceof List ? (List) element : element;
	}

	/**************************************************************************
	 * the following methods deal with the plugin handlers
	 *************************************************************************/

	private static Map<String, IDeviceRequestHandler> handlers;

	/**
	 * Synchronized so the handler map is built only once, on the first call, even with several
	 * threads.
	 */
	private static synchronized IDeviceRequestHandler getHandler(String actionName) {
		if (handlers == null) {
			handlers = new HashMap<String, IDeviceRequestHandler>();
			// load all the plugin handlers
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			// Handlers come from the extension point named after the plugin bundle's symbolic name
			// followed by ".handlers".
			IConfigurationElement[] handlerElements = registry
					.getConfigurationElementsFor(ConfServerPlugin
							.getInstance().getBundle().getSymbolicName()
							+ ".handlers");
			IConfigurationElement handlerElement;
			for (int i = 0; i < handlerElements.length; i++) {
				handlerElement = handlerElements[i];
				try {
					DeviceRequestHandler handler = (DeviceRequestHandler) handlerElement
							.createExecutableExtension("class");
					// Handlers are keyed by action name; a later handler with the same name
					// replaces an earlier one.
					handlers.put(handler.getActionName(), handler);
				} catch (CoreException e) {
					// A handler that fails to load is logged and skipped, and loading goes on with
					// the rest.
					if (log.isErrorEnabled()) {
						log.error("Could not load handler {" + i
								+ "} properly!", e);
					}
				}
			}
		}
		// Returns null for an action name that no loaded handler declared.
		return handlers.get(actionName);
	}
}
