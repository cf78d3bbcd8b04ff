package ae.galdetor.arena.wmi.manager;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.wmi.WMIInstanceValue;
import ae.galdetor.arena.networkManager.common.event.wmi.WMIExecuteWQLQueryEvent;
import ae.galdetor.arena.networkManager.common.event.wmi.WMISelectPropertiesEvent;
import ae.galdetor.arena.networkManager.common.event.wmi.WMISelectPropertyEvent;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.wmi.activator.WMICorePlugin;
import ae.galdetor.arena.wmi.model.AWMIObject;
import ae.galdetor.arena.wmi.model.AWMIProperty;
import ae.galdetor.arena.wmi.model.IWMIException;
import ae.galdetor.arena.wmi.model.IWMILocator;
import ae.galdetor.arena.wmi.model.IWMIService;
import ae.galdetor.arena.wmi.model.WMIConstants;
import ae.galdetor.arena.wmi.model.WMILocatorFactory;
import ae.galdetor.arena.wmi.model.WMISerializableException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Runs the WMI server events on the device through the locator of WMILocatorFactory, connected to
 * Root\CIMv2 with the credentials of the event's WMI profile. A failure is handed back as the
 * event's exception, always an IWMIException, as the senders read it.
 */
public class WMIServerEventManager implements IServerEventManager {

	private final IWMILocator locator;

	public WMIServerEventManager() {
		this(WMILocatorFactory.createSWbemLocator());
	}

	WMIServerEventManager(IWMILocator locator) {
		this.locator = locator;
	}

	public void handleServerEvent(ArenaEvent event) throws Exception {
		try {
			if (event instanceof WMIExecuteWQLQueryEvent) {
				WMIExecuteWQLQueryEvent ev = (WMIExecuteWQLQueryEvent) event;
				IWMIService service = connect(ev.getIpAddress(), ev.getWmiProfile());
				ev.setResult(getInstanceValues(service.getWMIResultFromWQLQuery(ev.getWqlQuery())));
			} else if (event instanceof WMISelectPropertyEvent) {
				WMISelectPropertyEvent ev = (WMISelectPropertyEvent) event;
				IWMIService service = connect(ev.getIpAddress(), ev.getWmiProfile());
				ev.setResult(getPropertyValue(service.getProperty(ev.getClassName(), ev.getProperty())));
			} else if (event instanceof WMISelectPropertiesEvent) {
				WMISelectPropertiesEvent ev = (WMISelectPropertiesEvent) event;
				IWMIService service = connect(ev.getIpAddress(), (WMIProfile) ev.getWmiProfile());
				ev.setResult(getInstanceValues(service.getSelectedProperties(ev.getClassName(), ev.getProperties(), null, null)));
			}
		} catch (IWMIException e) {
			WMICorePlugin.LOG.error("Unable to run " + event.getId() + " on device", e);
			event.setException(e);
		} catch (Exception e) {
			WMICorePlugin.LOG.error("Unable to run " + event.getId() + " on device", e);
			event.setException(new WMISerializableException(e));
		}
	}

	/**
	 * Connects with the profile's authority and its first username/password combination; a null
	 * profile connects with empty credentials.
	 */
	private IWMIService connect(String ipAddress, WMIProfile profile) throws Exception {
		String authority = "", userName = "", password = "";
		if (profile != null) {
			authority = valueOf(profile.getAuthority());
			Collection<UsernamePasswordCombination> combinations = profile.getUsernamePasswordCombinations();
			if (combinations != null && !combinations.isEmpty()) {
				UsernamePasswordCombination combination = combinations.iterator().next();
				userName = valueOf(combination.getUsername());
				password = valueOf(combination.getPassword());
			}
		}
		return locator.connectServer(ipAddress, WMIConstants.DEFAULT_NAMESPACE, authority, userName, password);
	}

	private static String valueOf(Object value) {
		return value == null ? "" : value.toString();
	}

	/**
	 * One WMIInstanceValue per instance, holding each of its properties by name.
	 */
	private static List<WMIInstanceValue> getInstanceValues(List<AWMIObject> objects) {
		List<WMIInstanceValue> result = new ArrayList<WMIInstanceValue>(objects.size());
		try {
			for (AWMIObject object : objects) {
				WMIInstanceValue instanceValue = new WMIInstanceValue();
				for (AWMIProperty property : object.getProperties(true)) {
					instanceValue.setPropertyValue(property.getName(), property.getValue());
				}
				result.add(instanceValue);
			}
		} finally {
			for (AWMIObject object : objects) {
				object.dispose();
			}
		}
		return result;
	}

	/**
	 * The value of the single instance, the list of values of several, null for none.
	 */
	private static Object getPropertyValue(List<AWMIProperty> properties) {
		if (properties.isEmpty()) {
			return null;
		}
		if (properties.size() == 1) {
			return properties.get(0).getValue();
		}
		List<Object> values = new ArrayList<Object>(properties.size());
		for (AWMIProperty property : properties) {
			values.add(property.getValue());
		}
		return values;
	}
}
