/*
 * Handles a device configuration request synchronously. It checks the request's IP address and
 * changed-property map, forwards both to DDE in an internal apply-configuration server event, and
 * copies that event's Boolean result back onto the request. A failure is stored on the request,
 * raised as an error trap if the request asks for one, and rethrown as a ConfModelException. On
 * success, the names of the ACTION constants that match the changed keys are written into the
 * request's audit details.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.device;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.IAuditableEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.event.internal.ApplyDeviceConfigurationEvent;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.configurationManager.DeviceConfigurationConstants;
import ae.galdetor.arena.networkManager.common.event.configurationManager.ConfigureDeviceEvent;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;

public class ConfigureDeviceEventHandler extends ServerManager implements IServerEventManager {

	protected static Log log = ServerLog.LOG;

	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
		if (log.isDebugEnabled()) {
			log.debug("=============STARTING HANDLER CONFIGURE_DEVICE_EVENT=================");
		}
		ConfigureDeviceEvent event = (ConfigureDeviceEvent) e;
		String ipAddress = event.getIpAddress();
		Assert.isNotNull(ipAddress,
		      "Device's ipaddress cannot be NULL");
		Map<Integer, Object> changedProperties = event.getPropertyValueMap();
		Assert.isNotNull(changedProperties,
		      "Changed properties cannot be NULL");
		// Names are resolved before sending so that both the failure traps and the audit text can
		// use them. The list is empty when no key matches an ACTION constant.
		List<String> actionNameList = getActionName(changedProperties.entrySet());

		if (log.isDebugEnabled()) {
			log.debug("Ip Address : " + ipAddress);
		}
		// send server event to DDE
		if (log.isDebugEnabled()) {
			log.debug("Send Server event to DDE for applying the configuration changes");
		}
		ApplyDeviceConfigurationEvent applyDeviceConfigurationEvent =
		      new ApplyDeviceConfigurationEvent(ipAddress, changedProperties);
		try {
			// We will have to wrap exception in this layer and rethrow it
			EventManager.getInstance().sendServerEvent(
			      applyDeviceConfigurationEvent);
			// The server event reports failures in its exception field. Rethrowing it routes it to
			// the catch blocks below, so a reported ConfModelException passes through unchanged
			// and any other exception is wrapped.
			if (applyDeviceConfigurationEvent.getException() != null) {
				throw applyDeviceConfigurationEvent.getException();
			}
			// setting the result returned by the DDE
			event.setResult((Boolean)applyDeviceConfigurationEvent.getResult());
		} catch (ConfModelException confModelException) {
			StringBuilder builder = new StringBuilder();
			for (String actionName : actionNameList) {
				builder.append(" action : ").append(actionName).append(",");
			}
			event.setException(confModelException);
			log.error("DDE Failed to configure device ", confModelException);
			// With two matched actions A and B, the trap text ends with " action : A, action :
			// B,".
			if (event.isShowTrap()) {
			sendTrap("DDE Failed to configure device " + ipAddress + builder.toString(), Event.SEVERITY_ERROR);
			}
			// Sibling catch blocks do not see each other's throws, so this exception is not
			// wrapped again below.
			throw confModelException;
		} catch (Exception exception) {
			StringBuilder builder = new StringBuilder();
			for (String actionName : actionNameList) {
				builder.append(" action : ").append(actionName).append(",");
			}
			event.setException(exception);
			if (event.isShowTrap()) {
				sendTrap("DDE Failed to configure device " + ipAddress
						+ builder.toString(), Event.SEVERITY_ERROR);
			}
			// The wrapper keeps the original exception as cause and puts the request id in the
			// message.
			throw new ConfModelException("problem whill sending server event "
					+ event.getId(), exception);
		}

		// An audit failure only produces a warning trap and never fails the configuration that was
		// already applied.
		try {
			String lineSeparator = System.getProperty("line.separator");
			StringBuilder description = new StringBuilder();
			IAuditableEvent auditableEvent = event.getAuditableDetails();
			if (auditableEvent != null) {
				for (String actionName : actionNameList) {
					// Each matched action gives one "Configure <ip> with <name>" line, ended by
					// the platform line separator.
					description.append("Configure ").append(ipAddress).append(
							" with ").append(actionName).append(lineSeparator);
				}
				auditableEvent.setActionDescription(description.toString());
			}			
		} catch (Exception e1) {
			sendTrap("UserAudit log error " + ipAddress, Event.SEVERITY_WARNING);
		
		}

		if (log.isDebugEnabled()) {
			log.debug("=============QUITTING HANDLER CONFIGURE_DEVICE_EVENT=================");
		}
		return event;
	}

	protected void sendTrap(String msg, int severity) {
		EventManager.getInstance().sendTrap(ConfServerPlugin.getTrapSource(),
				severity, msg, 3);
	}

	/**
	 * Resolves the names of the int ACTION constants in DeviceConfigurationConstants
	 * whose values match the changed property keys.
	 */
	@SuppressWarnings("unchecked")
	private List<String> getActionName(
			Set<Map.Entry<Integer, Object>> changedPropertiesSet) {
		List<String> actionNameList = new ArrayList<String>();
		try {
			for (Map.Entry<Integer, Object> property : changedPropertiesSet) {
				Class clss = DeviceConfigurationConstants.class;
				// The field list is re-read for every entry, and only int fields whose names
				// contain ACTION take part.
				Field[] fields = clss.getDeclaredFields();
				int key = property.getKey();
				for (int counter = 0; counter < fields.length; counter++) {
					if (fields[counter].getType().getName().equals("int")
							&& fields[counter].getName().contains("ACTION")) {
						int value = fields[counter].getInt(fields[counter]);
						// A key equal to several such constants adds each name, and a key matching
						// none adds nothing.
						if (key == value) {
							actionNameList.add(fields[counter].getName());
						}
					}
				}
			}
			return actionNameList;
		} catch (Exception e) {
		}
		// A reflection failure ends the scan and returns the names collected so far.
		return actionNameList;
	}

	/* (non-Javadoc)
	 * @see ae.galdetor.arena.common.manager.IServerEventManager#handleServerEvent(ae.galdetor.arena.common.event.ArenaEvent)
	 */
	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		// The returned event is the same object that was passed in, so the result and exception
		// are still visible on it.
		handleSynchronousEvent(event);

	}
}
