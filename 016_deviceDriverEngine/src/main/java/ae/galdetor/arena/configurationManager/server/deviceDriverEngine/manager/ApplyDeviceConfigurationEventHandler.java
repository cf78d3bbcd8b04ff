/*
 * Turns a set of changed configuration properties for one device into a list of named actions and
 * hands the whole list to DeviceDriverEngine in a single call. handleEvent looks the device up by
 * IP address and walks the property map. It sends each entry, by its integer key, to eventGroup1,
 * eventGroup2 or eventGroup3, which build Action objects from the entry's nested map, list or
 * Boolean. Shared helpers convert values on the way: getArgs, putArgs, getInfoStatusValue,
 * getPolicyValue and getInstanceFromName. The engine's answer becomes the boolean result stored on
 * the event, and engine failures are rethrown as ConfModelException.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.InfoStatus;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.accton.DhcpPolicy;
import ae.galdetor.arena.configurationManager.enterprise.accton.DslProfile;
import ae.galdetor.arena.configurationManager.enterprise.accton.ProfileStatus;
import ae.galdetor.arena.configurationManager.enterprise.accton.radio.RadioConfParameter;
import ae.galdetor.arena.configurationManager.enterprise.accton.radio.RadioInfo;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.event.internal.ApplyDeviceConfigurationEvent;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.reflection.ReflectiveHandler;
import ae.galdetor.arena.networkManager.common.configurationManager.DeviceConfigurationConstants;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.eclipse.core.runtime.Assert;

/**
 *
 * This handler class handles the synchronous internal event i.e. ApplyDeviceConfigurationEvent 
 * when the configuration is applied to the physical device.
 *
 */
public class ApplyDeviceConfigurationEventHandler extends AbstractInternalConfigurationEventHandler {	
	
	/**
	 * Apply Device Configuration Event ID
	 */
	public static String Apply_Device_Configuration_Event_Id ;
	

	/**
	 * Reports which event ID this handler accepts by returning the static field's current value at
	 * call time. The field has no initializer in this class, so this returns null until some code
	 * assigns it.
	 */
	@Override
	protected String getHandleableEventId() {
		return Apply_Device_Configuration_Event_Id ;
	}	
	
		
	/**
	 * Converts a Boolean flag to the ordinal of InfoStatus.enable or InfoStatus.disable, which the
	 * DHCP option and DSL global cases then send as text. The argument must really be a Boolean:
	 * any other type fails the cast with ClassCastException, and null fails on unboxing with
	 * NullPointerException. The IGMP cases further down map false to InfoStatus.disable2 rather
	 * than using this helper, so the two paths can send different values for false.
	 */
	private int getInfoStatusValue(Object infoStatus) {
		Boolean state = (Boolean) infoStatus ;
		
		if(state) {
			return InfoStatus.enable.ordinal();
		}
		
		return InfoStatus.disable.ordinal();
	}
	
	
	
	/**
	 * Maps the policy's text to a DhcpPolicy value by exact, case-sensitive comparison, so "drop"
	 * or "Drop " do not match "Drop". toString() is called first, so a null argument throws
	 * NullPointerException before any comparison.
	 */
	private int getPolicyValue(Object optionPolicy) {
		String policyState = optionPolicy.toString();
		
		if(policyState.equals("Drop")) {
			return DhcpPolicy.getDropValue();
		}
		
		if(policyState.equals("Keep")) {
			return DhcpPolicy.getKeepValue();
		}
		
		if(policyState.equals("Replace")) {
			return DhcpPolicy.getReplaceValue();
		}	
		
		// Every unmatched policy text ends here and gets this fixed number; no DhcpPolicy method
		// supplies it.
		return 21;
	}

		
	
	
	/**
	 * Apply the device configuration to a physical device
	 * 
	 * DDE is invoked to apply the configuration
	 * 
	 * This method first finds the group of the property if it is eventGroup1,eventGroup2 or eventGroup3
	 * the. It calls the eventGroup1, eventGroup2 or eventGroup3 method to create ddeaction accrodingly 
	 * 
	 */
	@Override
	protected void handleEvent(
			SynchronousConfigurationManagerEvent synchronousEvent) throws ConfModelException {		
		// This banner and each later debug line are built only when debug logging is on, so their
		// string concatenation costs nothing otherwise.
		if(log.isDebugEnabled()) {	
			log.debug("=============STARTING HANDLER APPLY DEVICE CONFIGURATION EVENT=================");
		}
		
		// Marks the event as failed before any work, so a failed assertion, a missing device or an
		// engine exception leaves false as the result instead of a stale value from earlier.
		synchronousEvent.setResult(false);
		
		// Going through Object lets the compiler accept a cast between these two types; at run
		// time it throws ClassCastException unless the event really is an
		// ApplyDeviceConfigurationEvent. From here on, event and synchronousEvent name the same
		// object.
		ApplyDeviceConfigurationEvent event = (ApplyDeviceConfigurationEvent) (Object) synchronousEvent;
				
		// Get ip address
		String ipAddress = event.getIpAddress();
		// Eclipse's Assert.isNotNull throws the unchecked AssertionFailedException, which is not a
		// ConfModelException, so it leaves this method unwrapped and the result stays false.
		Assert.isNotNull(ipAddress,"Device's ipaddress cannot be NULL");

		// Get changed values
		Map<Integer,Object> changedProperties = event.getPropertyValueMap();
		// An empty map passes this check; it produces an empty action list, which is still sent to
		// the engine below.
		Assert.isNotNull(changedProperties, "Changed properties cannot be NULL");
		
		if(log.isDebugEnabled()) {
			log.debug("Ip Address : " + ipAddress);
		}
		
		// The stored device row supplies the address and sysoid used for execution; if no row
		// matches this address, the next assertion stops the handler with the result still false.
		Device device = DeviceDAO.getInstance().getDeviceByIp(ipAddress);		
		Assert.isNotNull(device, "Device from DB cannot be NULL");
		
		if(log.isDebugEnabled()) {			
			log.debug("Device got succesfully from DB.");
		}
		
			
		// Actions are collected in the map's iteration order, so an ordered map makes the device
		// receive them in property order, while a hash map gives no fixed order.
		Set<Map.Entry<Integer,Object>> changedPropertiesSet = changedProperties.entrySet();	
				
		// One list gathers the actions of every property, so all changes reach the engine in one
		// executeAction call rather than one call per property; the capacity of two is only a
		// starting size.
		List<Action> ddeActions = new ArrayList<Action>(2);
		
		for(Map.Entry<Integer,Object> property : changedPropertiesSet) {
			if(log.isDebugEnabled()) {
				log.debug("Property Key:" + property.getKey());
				log.debug("Property Value:" + property.getValue());
			}
			
			// Route by property key: below 1544 and 15010 go to group 1, 1544 to 1850 to group 2,
			// any other key from 1851 up to group 3. Only group 1 also needs the IP address.
			if(property.getKey() < 1544 || property.getKey() == 15010) {
				// Negative keys also pass the below-1544 test, which is how the RADIUS keys -1256
				// to -1254 reach group 1. Worked routing: key 896 goes here, 1650 to group 2, 1863
				// to group 3, and 15010 comes here through its explicit test.
				ddeActions.addAll(eventGroup1(property, ipAddress));
			} 
			else if(property.getKey() < 1851) {
				// A key from 1544 to 1850 that eventGroup2 has no case for comes back as an empty
				// list, so addAll adds nothing and no error is raised.
				ddeActions.addAll(eventGroup2(property));
			}
			else {
				// Every key of 1851 or more other than 15010 lands here, including keys above
				// 1886, for which eventGroup3 returns an empty list.
				ddeActions.addAll(eventGroup3(property));
			}
		}	
				
		// Assigned only inside the try; the catch rethrows, so outcome is always assigned before
		// it is read below.
		Boolean outcome;
		
		try {			
			// The stored row's address and sysoid go with the action list to the engine in one
			// call, so every action built above is executed against this one device.
			Object resultObject = DeviceDriverEngine.getInstance().executeAction(device.getIpaddress(), device.getSysoid(), ddeActions); 
							
			// A List answer counts as success whatever it contains, even when it is empty; only a
			// non-List answer is read as the outcome itself.
			if(resultObject instanceof List<?>) {
				outcome = true;
			}
			else {
				// A non-List answer must be a Boolean or null: another type throws
				// ClassCastException, which the catch below does not handle, and null becomes a
				// null outcome.
				outcome = (Boolean) resultObject;
			}
			
			// Written inside the try, so when executeAction throws this line is skipped and the
			// false stored at the start remains the result.
			synchronousEvent.setResult(outcome);
			
			if(log.isDebugEnabled()) {
				log.debug("DDE executed the action and the result is : "+ outcome);	
			}
		} catch (ArenaException e) {
			// The exception is appended to the message through its toString rather than passed as
			// a throwable, so no stack trace is logged here.
			log.error("Exception caught while applying configuration " + e);
			// Only ArenaException is translated; the new ConfModelException carries the device
			// address, the original message and the original error code, and the event result
			// stays false.
			throw new ConfModelException("Failed to configure device : " + ipAddress + " due to " + e.getMessage(),e.getErrorCode());
		}		
		
		if(log.isDebugEnabled()) {
			log.debug("Setting result in the ApplyDeviceConfigurationEvent " + outcome) ;
		}
		
		// event is the same object as synchronousEvent, so this stores the same outcome again
		// through the subtype reference.
		event.setResult(outcome);
		
		if(log.isDebugEnabled()) {
			log.debug("=============QUITTING HANDLER APPLY DEVICE CONFIGURATION EVENT=================");
		}
	}


	// Backing array of the RadioConfParameter switch map.
	private static int[] $SWITCH_TABLE$ae$sphere$arena$configurationManager$enterprise$accton$radio$RadioConfParameter;

	/**
	 * Builds the actions for one group 1 property: the integer key selects a case, and each case
	 * reads the value, a map, list or Boolean of the shape it expects, into action arguments. Most
	 * arguments go through String.valueOf, so an unguarded lookup of a missing key still sets its
	 * argument to the text "null", while guarded lookups leave the argument out. A value of the
	 * wrong shape throws ClassCastException. Keys without a case fall to the default and return an
	 * empty list.
	 */
	private List<Action> eventGroup1(Map.Entry<Integer, Object> property,
			String ipAddress) {
		// Only an initial capacity; cases that loop over lists or maps can add many more actions.
		List<Action> ddeActions = new ArrayList<Action>(2);
		// intValue() unboxes the key, so a null key would throw NullPointerException here before
		// any case runs.
		switch (property.getKey().intValue()) {
		// The three negative keys and 1254 share this builder; each reads the same nested keys,
		// with key 1111 as the instance and keys 1257 to 1260 as status, address, port and key.
		case -1256:
		case -1255:
		case -1254:
		case 1254: {
			// The unchecked cast trusts the event to carry a Map with Integer keys; a different
			// value type throws ClassCastException on the first get.
			Map<Integer, Object> radiusData = (Map<Integer, Object>) property.getValue();
			Action radiusAction = getArgs("apRadiusServerMgmt");
			radiusAction.setArg(DDEConstants.INSTANCE, String.valueOf(radiusData.get(1111)));
			radiusAction.setArg("radiusServerAdminStatus", String.valueOf(radiusData.get(1257)));
			radiusAction.setArg("radiusServerIPAddress", String.valueOf(radiusData.get(1258)));
			radiusAction.setArg("radiusServerPort", String.valueOf(radiusData.get(1259)));
			radiusAction.setArg("radiusServerKey", String.valueOf(radiusData.get(1260)));
			// The interim update timeout is sent only when the instance text is exactly "3"; for
			// other instances the argument is left out, not sent empty.
			if (String.valueOf(radiusData.get(1111)).equals("3")) {
				radiusAction.setArg("radiusServerInterimUpdateTimeout", String.valueOf(radiusData.get(1261)));
			}
			ddeActions.add(radiusAction);
			break;
		}
		// Location, contact and hostname are each optional: only keys holding non-null values
		// become arguments, so an empty map yields an action with no arguments, which is still
		// added.
		case 1: {
			Action basic_Action = getArgs("standardBasicAction");
			final Map<Integer, Object> basicMap = (Map<Integer, Object>) property
					.getValue();
			if (basicMap.get(2) != null) {
				basic_Action.setArg("location", String.valueOf(basicMap.get(2)));
			}
			if (basicMap.get(3) != null) {
				basic_Action.setArg("contact", String.valueOf(basicMap.get(3)));
			}
			if (basicMap.get(1) != null) {
				basic_Action.setArg("hostname", String.valueOf(basicMap.get(1)));
			}
			ddeActions.add(basic_Action);
			break;
		}
		// Key 10 can yield several actions: one shared action for the flags, policy and circuit
		// ID, plus one separate action per port for remote IDs and one per instance for server
		// addresses.
		case 10: {
			Action action_configure_dhcp = getArgs("configure_dhcp");
			Map<Integer, Object> configureDhcpData = (Map<Integer, Object>) property.getValue();
			Set<Map.Entry<Integer, Object>> dhcpdata = configureDhcpData.entrySet();
			Iterator<Map.Entry<Integer, Object>> iterator = dhcpdata.iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, Object> entry = iterator.next();
				switch (entry.getKey().intValue()) {
				// Keys 4 and 5 must hold Booleans; getInfoStatusValue turns each into an
				// InfoStatus ordinal, sent as text.
				case 4:
					action_configure_dhcp.setArg("dhcpOptionRemoteIDEnable",
							Integer.toString(getInfoStatusValue(entry.getValue())));
					break;
				case 5:
					action_configure_dhcp.setArg("dhcpOptionCircuitIDEnable",
							Integer.toString(getInfoStatusValue(entry.getValue())));
					break;
				// Key 6 goes through getPolicyValue, so any text other than Drop, Keep or Replace
				// sends that helper's fixed fallback number.
				case 6:
					action_configure_dhcp.setArg("dhcpOptionPolicy",
							Integer.toString(getPolicyValue(entry.getValue())));
					break;
				case 7:
					action_configure_dhcp.setArg("dhcpOptionCircuitIDValue", entry.getValue().toString());
					break;
				// Each port in the key 8 map gets its own action, added at once, so these per-port
				// actions come before the shared action that is added after the loop.
				case 8: {
					Map<Object, Object> portValueMap = (Map<Object, Object>) entry.getValue();
					Set<Map.Entry<Object, Object>> portValueData = portValueMap.entrySet();
					for (Map.Entry<Object, Object> data : portValueData) {
						Action action_remoteId_value_dhcp = getArgs("configure_dhcp");
						action_remoteId_value_dhcp.setArg(DDEConstants.PORT, data.getKey().toString());
						action_remoteId_value_dhcp.setArg("dhcpOptionRemoteIDValue", data.getValue().toString());
						ddeActions.add(action_remoteId_value_dhcp);
					}
					break;
				}
				// Same pattern as key 8, but the map key becomes the instance and the value the
				// DHCP server address.
				case 9: {
					Map<Object, Object> portServerMap = (Map<Object, Object>) entry.getValue();
					Set<Map.Entry<Object, Object>> portServerData = portServerMap.entrySet();
					for (Map.Entry<Object, Object> data : portServerData) {
						Action action_relay_configure_dhcp = getArgs("configure_dhcp");
						action_relay_configure_dhcp.setArg(DDEConstants.INSTANCE, data.getKey().toString());
						action_relay_configure_dhcp.setArg("dhcpServerIpAddress", data.getValue().toString());
						ddeActions.add(action_relay_configure_dhcp);
					}
					break;
				}
				default:
					break;
				}
			}
			// The shared action is added only if a flag, policy or circuit ID was set; a change
			// made only of keys 8 and 9 sends only the per-entry actions.
			if (!action_configure_dhcp.getArgs().isEmpty()) {
				ddeActions.add(action_configure_dhcp);
			}
			break;
		}
		// Built with the no-argument constructor and setName instead of getArgs, so it is not
		// given the "set" argument that getArgs passes, and it is added even when no flag was
		// present.
		case 11: {
			Action action_configureDslGlobalCfg = new Action();
			action_configureDslGlobalCfg.setName("acctonDslGlobalConfig");
			Map<Integer, Object> configureData = (Map<Integer, Object>) property.getValue();
			Set<Map.Entry<Integer, Object>> data = configureData.entrySet();
			Iterator<Map.Entry<Integer, Object>> iterator = data.iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, Object> entry = iterator.next();
				switch (entry.getKey().intValue()) {
				// Keys 12, 13 and 14 must each hold a Boolean; any other key in the map is ignored
				// by the default.
				case 12:
					action_configureDslGlobalCfg.setArg("dslGlobalAlertEnable",
							Integer.toString(getInfoStatusValue(entry.getValue())));
					break;
				case 13:
					action_configureDslGlobalCfg.setArg("dslGlobalFailureFLPREnable",
							Integer.toString(getInfoStatusValue(entry.getValue())));
					break;
				case 14:
					action_configureDslGlobalCfg.setArg("dslGlobalFailureEnable",
							Integer.toString(getInfoStatusValue(entry.getValue())));
					break;
				default:
					break;
				}
			}
			ddeActions.add(action_configureDslGlobalCfg);
			break;
		}
		// Creates an alarm profile: the row status is the ordinal of ProfileStatus.Active and the
		// instance comes from DslProfile.generateInstance on the profile name, which is the whole
		// property value here.
		case 16: {
			Action actionCreateAlarmProfile = getArgs("acctonDslLineAlarmProfile");
			actionCreateAlarmProfile.setArg("dslLineAlarmProfileRowStatus",
					String.valueOf(ProfileStatus.Active.ordinal()));
			actionCreateAlarmProfile.setArg(DDEConstants.INSTANCE,
					DslProfile.generateInstance(property.getValue().toString()));
			ddeActions.add(actionCreateAlarmProfile);
			break;
		}
		// Updates an existing alarm profile: key 18 names it and becomes the instance, while keys
		// 19 to 23 and 27 to 31, 33 and 34 carry thresholds. Keys not listed, such as 24 to 26 and
		// 32, are skipped.
		case 17: {
			Action actionSetAlarmProfile = getArgs("acctonDslLineAlarmProfile");
			final Map<Integer, Object> alarmProfileDetails = (Map<Integer, Object>) property
					.getValue();
			Set<Map.Entry<Integer, Object>> details = alarmProfileDetails
					.entrySet();
			Iterator<Map.Entry<Integer, Object>> iterator = details.iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, Object> entry = iterator.next();
				switch (entry.getKey().intValue()) {
				case 18:
					actionSetAlarmProfile.setArg(DDEConstants.INSTANCE, DslProfile
							.generateInstance(entry.getValue().toString()));
					break;
				case 19:
					actionSetAlarmProfile.setArg("dslLineAlarmProfileThresh15MinFESs",
							entry.getValue().toString());
					break;
				case 20:
					actionSetAlarmProfile.setArg("dslLineAlarmProfileThresh15MinFSESs",
							entry.getValue().toString());
					break;
				case 21:
					actionSetAlarmProfile.setArg("dslLineAlarmProfileThresh15MinFUASs",
							entry.getValue().toString());
					break;
				case 22:
					actionSetAlarmProfile.setArg("dslLineAlarmProfileThresh15MinCodeViolations",
							entry.getValue().toString());
					break;
				case 23:
					actionSetAlarmProfile.setArg("dslLineAlarmProfileThresh15MinFCodeViolations",
							entry.getValue().toString());
					break;
				case 27:
					actionSetAlarmProfile.setArg("vdslLineAlarmConfThresh15MinLofs",
							entry.getValue().toString());
					break;
				case 28:
					actionSetAlarmProfile.setArg("vdslLineAlarmConfThresh15MinLoss",
							entry.getValue().toString());
					break;
				case 29:
					actionSetAlarmProfile.setArg("vdslLineAlarmConfThresh15MinLprs",
							entry.getValue().toString());
					break;
				case 30:
					actionSetAlarmProfile.setArg("vdslLineAlarmConfThresh15MinLols",
							entry.getValue().toString());
					break;
				case 31:
					actionSetAlarmProfile.setArg("vdslLineAlarmConfThresh15MinESs",
							entry.getValue().toString());
					break;
				case 33:
					actionSetAlarmProfile.setArg("vdslLineAlarmConfThresh15MinSESs",
							entry.getValue().toString());
					break;
				case 34:
					actionSetAlarmProfile.setArg("vdslLineAlarmConfThresh15MinUASs",
							entry.getValue().toString());
					break;
				default:
					break;
				}
			}
			ddeActions.add(actionSetAlarmProfile);
			break;
		}
		// Binds a profile to a port: key 18 holds the profile name, sent as is rather than through
		// generateInstance, and key 25 the port.
		case 24: {
			Action actionProfToPorts = getArgs("acctonDslLineAlarmProfile");
			final Map<Integer, Object> profToPortsData = (Map<Integer, Object>) property
					.getValue();
			Set<Map.Entry<Integer, Object>> profPortSet = profToPortsData
					.entrySet();
			Iterator<Map.Entry<Integer, Object>> itrProfPortSet = profPortSet
					.iterator();
			while (itrProfPortSet.hasNext()) {
				Map.Entry<Integer, Object> profPort = itrProfPortSet.next();
				switch (profPort.getKey().intValue()) {
				case 18:
					actionProfToPorts.setArg("dslAlarmProfileName",
							profPort.getValue().toString());
					break;
				case 25:
					actionProfToPorts.setArg(DDEConstants.PORT,
							profPort.getValue().toString());
					break;
				default:
					break;
				}
			}
			ddeActions.add(actionProfToPorts);
			break;
		}
		// Mirror of the create case with ProfileStatus.Destroy; the profile name again comes
		// straight from the property value.
		case 26: {
			Action actiondeleteAlarmProfile = getArgs("acctonDslLineAlarmProfile");
			actiondeleteAlarmProfile.setArg("dslLineAlarmProfileRowStatus",
					String.valueOf(ProfileStatus.Destroy.ordinal()));
			actiondeleteAlarmProfile.setArg(DDEConstants.INSTANCE,
					DslProfile.generateInstance(property.getValue().toString()));
			ddeActions.add(actiondeleteAlarmProfile);
			break;
		}
		// Delegates to a fresh RateLimitDeviceInterface2, passing the IP address, the key and the
		// value map, and adds whatever actions it returns; this is one of the reasons group 1
		// receives the address.
		case 100: {
			ddeActions.addAll(new RateLimitDeviceInterface2().createActions(ipAddress, property.getKey().intValue(),
					(Map<String, Object>) property.getValue()));
			break;
		}
		// Five keys share RateLimitProfileDeviceInterface; the key itself is passed along so the
		// helper can tell them apart.
		case 102:
		case 103:
		case 104:
		case 105:
		case 107: {
			ddeActions.addAll(new RateLimitProfileDeviceInterface().createActions(ipAddress, property.getKey().intValue(),
					(Map<String, Object>) property.getValue()));
			break;
		}
		// Keys 108 and 109 run the same code on the same two String keys, so the effect on the
		// port depends on the status value the map supplies.
		case 108: {
			Map<String, Object> portProps = (Map<String, Object>) property.getValue();
			Action assignPort = getArgs("acctonRateLimitPortCfg");
			assignPort.setArg("rateLimitProfileMapMapStatus",
					String.valueOf(portProps.get("rateLimitProfileMapMapStatus")));
			assignPort.setArg(DDEConstants.PORT, String.valueOf(portProps.get(DDEConstants.PORT)));
			ddeActions.add(assignPort);
			break;
		}
		case 109: {
			Map<String, Object> portProp = (Map<String, Object>) property.getValue();
			Action deassignPort = getArgs("acctonRateLimitPortCfg");
			deassignPort.setArg("rateLimitProfileMapMapStatus",
					String.valueOf(portProp.get("rateLimitProfileMapMapStatus")));
			deassignPort.setArg(DDEConstants.PORT, String.valueOf(portProp.get(DDEConstants.PORT)));
			ddeActions.add(deassignPort);
			break;
		}
		// Same action name as 108 and 109, but it sends the profile name in place of a status.
		case 112: {
			Map<String, Object> profProps = (Map<String, Object>) property.getValue();
			Action assignPort = getArgs("acctonRateLimitPortCfg");
			assignPort.setArg("rateLimitProfileMapProfileName",
					String.valueOf(profProps.get("rateLimitProfileMapProfileName")));
			assignPort.setArg(DDEConstants.PORT, String.valueOf(profProps.get(DDEConstants.PORT)));
			ddeActions.add(assignPort);
			break;
		}
		// Line profile keys 200 to 202 go to a fresh LineProfileDeviceInterface together with the
		// IP address.
		case 200:
		case 201:
		case 202: {
			ddeActions.addAll(new LineProfileDeviceInterface().createActions(ipAddress, property.getKey().intValue(),
					(Map<String, Object>) property.getValue()));
			break;
		}
		// Each entry maps a VLAN (the map key) to a port (the value); every entry becomes its own
		// action.
		case 731: {
			final Map<Object, Object> portValueMap = (Map<Object, Object>) property.getValue();
			Set<Map.Entry<Object, Object>> portValueData = portValueMap.entrySet();
			for (Map.Entry<Object, Object> portValue : portValueData) {
				Action vlanPortAction = getArgs("actionVlanPortCfg");
				vlanPortAction.setArg("VLAN", portValue.getKey().toString());
				vlanPortAction.setArg(DDEConstants.PORT, portValue.getValue().toString());
				ddeActions.add(vlanPortAction);
			}
			break;
		}
		// All seven spanning tree settings are optional; absent keys leave their arguments unset,
		// but the action is always added.
		case 732: {
			final Map<Integer, Object> spanningTreeGlobalData = (Map<Integer, Object>) property.getValue();
			Action spanningTreeGlobalConfigAction = getArgs("actionSpanningTreeGlobal");
			if (spanningTreeGlobalData.get(724) != null) {
				spanningTreeGlobalConfigAction.setArg("spanningTreeEnable", String.valueOf(spanningTreeGlobalData.get(724)));
			}
			if (spanningTreeGlobalData.get(728) != null) {
				spanningTreeGlobalConfigAction.setArg("mstpMaxhop", String.valueOf(spanningTreeGlobalData.get(728)));
			}
			if (spanningTreeGlobalData.get(729) != null) {
				spanningTreeGlobalConfigAction.setArg("mstpMode", String.valueOf(spanningTreeGlobalData.get(729)));
			}
			if (spanningTreeGlobalData.get(1049) != null) {
				spanningTreeGlobalConfigAction.setArg("staTxHoldCount", String.valueOf(spanningTreeGlobalData.get(1049)));
			}
			if (spanningTreeGlobalData.get(1051) != null) {
				spanningTreeGlobalConfigAction.setArg("staPathCostMethod", String.valueOf(spanningTreeGlobalData.get(1051)));
			}
			if (spanningTreeGlobalData.get(1858) != null) {
				spanningTreeGlobalConfigAction.setArg("staSystemBPDUFlooding", String.valueOf(spanningTreeGlobalData.get(1858)));
			}
			if (spanningTreeGlobalData.get(1859) != null) {
				spanningTreeGlobalConfigAction.setArg("staCiscoPrestandardCompatibility",
						String.valueOf(spanningTreeGlobalData.get(1859)));
			}
			ddeActions.add(spanningTreeGlobalConfigAction);
			break;
		}
		// Status (key 736) and port (key 25) are always set, as the text "null" if absent; the
		// rate (key 737) only when present.
		case 742: {
			final Map<Integer, Object> multiCastControlData = (Map<Integer, Object>) property.getValue();
			Action multiCastControlAction = getArgs("MulticastControlMgmt");
			multiCastControlAction.setArg("multicastPacketStatus", String.valueOf(multiCastControlData.get(736)));
			if (multiCastControlData.get(737) != null) {
				multiCastControlAction.setArg("multicastcastPacketRate", String.valueOf(multiCastControlData.get(737)));
			}
			multiCastControlAction.setArg(DDEConstants.PORT, String.valueOf(multiCastControlData.get(25)));
			ddeActions.add(multiCastControlAction);
			break;
		}
		// Unlike the multicast and broadcast cases, the unicast rate is set unconditionally.
		case 743: {
			final Map<Integer, Object> uniCastControlData = (Map<Integer, Object>) property.getValue();
			Action uniCastControlAction = getArgs("UnicastControlMgmt");
			uniCastControlAction.setArg("unicastPacketStatus", String.valueOf(uniCastControlData.get(738)));
			uniCastControlAction.setArg("unicastPacketRate", String.valueOf(uniCastControlData.get(739)));
			uniCastControlAction.setArg(DDEConstants.PORT, String.valueOf(uniCastControlData.get(25)));
			ddeActions.add(uniCastControlAction);
			break;
		}
		case 744: {
			final Map<Integer, Object> broadCastControlData = (Map<Integer, Object>) property.getValue();
			Action broadCastControlAction = getArgs("BroadCastControlMgmt");
			broadCastControlAction.setArg("broadcastPacketStatus", String.valueOf(broadCastControlData.get(740)));
			if (broadCastControlData.get(741) != null) {
				broadCastControlAction.setArg("broadcastPacketRate", String.valueOf(broadCastControlData.get(741)));
			}
			broadCastControlAction.setArg(DDEConstants.PORT, String.valueOf(broadCastControlData.get(25)));
			ddeActions.add(broadCastControlAction);
			break;
		}
		// Every storm control field is sent: thirteen arguments including the port, each turned to
		// text whether present or not.
		case 745: {
			final Map<Integer, Object> broadCastAtcData = (Map<Integer, Object>) property.getValue();
			Action broadCastAtcAction = getArgs("ATCBroadCastMgmt");
			broadCastAtcAction.setArg("atcBcastStormTcApplyTime", String.valueOf(broadCastAtcData.get(761)));
			broadCastAtcAction.setArg("atcBcastStormTcReleaseTime", String.valueOf(broadCastAtcData.get(762)));
			broadCastAtcAction.setArg(DDEConstants.PORT, String.valueOf(broadCastAtcData.get(25)));
			broadCastAtcAction.setArg("atcBcastStormEnable", String.valueOf(broadCastAtcData.get(763)));
			broadCastAtcAction.setArg("atcBcastStormAutoRelease", String.valueOf(broadCastAtcData.get(764)));
			broadCastAtcAction.setArg("atcBcastStormSampleType", String.valueOf(broadCastAtcData.get(765)));
			broadCastAtcAction.setArg("atcBcastStormAlarmFireThreshold", String.valueOf(broadCastAtcData.get(766)));
			broadCastAtcAction.setArg("atcBcastStormAlarmClearThreshold", String.valueOf(broadCastAtcData.get(767)));
			broadCastAtcAction.setArg("atcBcastStormTcAction", String.valueOf(broadCastAtcData.get(768)));
			broadCastAtcAction.setArg("atcBcastStormAlarmFireTrapStatus", String.valueOf(broadCastAtcData.get(769)));
			broadCastAtcAction.setArg("atcBcastStormAlarmClearTrapStatus", String.valueOf(broadCastAtcData.get(770)));
			broadCastAtcAction.setArg("atcBcastStormTcApplyTrapStatus", String.valueOf(broadCastAtcData.get(771)));
			broadCastAtcAction.setArg("atcBcastStormTcReleaseTrapStatus", String.valueOf(broadCastAtcData.get(772)));
			ddeActions.add(broadCastAtcAction);
			break;
		}
		// Same layout as the broadcast case, using keys 748 to 759 and port key 25.
		case 746: {
			final Map<Integer, Object> multiCastAtcData = (Map<Integer, Object>) property.getValue();
			Action multiCastAtcAction = getArgs("ATCMulticastMgmt");
			multiCastAtcAction.setArg("atcMcastStormTcApplyTime", String.valueOf(multiCastAtcData.get(748)));
			multiCastAtcAction.setArg("atcMcastStormTcReleaseTime", String.valueOf(multiCastAtcData.get(749)));
			multiCastAtcAction.setArg(DDEConstants.PORT, String.valueOf(multiCastAtcData.get(25)));
			multiCastAtcAction.setArg("atcMcastStormEnable", String.valueOf(multiCastAtcData.get(750)));
			multiCastAtcAction.setArg("atcMcastStormAutoRelease", String.valueOf(multiCastAtcData.get(751)));
			multiCastAtcAction.setArg("atcMcastStormSampleType", String.valueOf(multiCastAtcData.get(752)));
			multiCastAtcAction.setArg("atcMcastStormAlarmFireThreshold", String.valueOf(multiCastAtcData.get(753)));
			multiCastAtcAction.setArg("atcMcastStormAlarmClearThreshold", String.valueOf(multiCastAtcData.get(754)));
			multiCastAtcAction.setArg("atcMcastStormTcAction", String.valueOf(multiCastAtcData.get(755)));
			multiCastAtcAction.setArg("atcMcastStormAlarmFireTrapStatus", String.valueOf(multiCastAtcData.get(756)));
			multiCastAtcAction.setArg("atcMcastStormAlarmClearTrapStatus", String.valueOf(multiCastAtcData.get(757)));
			multiCastAtcAction.setArg("atcMcastStormTcApplyTrapStatus", String.valueOf(multiCastAtcData.get(758)));
			multiCastAtcAction.setArg("atcMcastStormTcReleaseTrapStatus", String.valueOf(multiCastAtcData.get(759)));
			ddeActions.add(multiCastAtcAction);
			break;
		}
		// Map keys must be Strings holding a decimal number; parsing then printing normalises
		// them, so "007" is sent as instance "7", and a non-numeric key throws
		// NumberFormatException.
		case 773: {
			final Map<Object, Object> ratleLimitMap = (Map<Object, Object>) property.getValue();
			Set<Map.Entry<Object, Object>> ratleLimitData = ratleLimitMap.entrySet();
			for (Map.Entry<Object, Object> rateLimitValue : ratleLimitData) {
				Action vlanPortAction = getArgs("rateLimitMgmtAction");
				int rateLimitInstance = Integer.parseInt((String) rateLimitValue.getKey());
				Map<Integer, String> map = (Map<Integer, String>) rateLimitValue.getValue();
				vlanPortAction.setArg(DDEConstants.INSTANCE, String.valueOf(rateLimitInstance));
				vlanPortAction.setArg("rateLimitInputEnable", String.valueOf(map.get(774)));
				vlanPortAction.setArg("rateLimitInputRate", String.valueOf(map.get(776)));
				vlanPortAction.setArg("rateLimitOutputEnable", String.valueOf(map.get(775)));
				vlanPortAction.setArg("rateLimitOutputRate", String.valueOf(map.get(777)));
				ddeActions.add(vlanPortAction);
			}
			break;
		}
		// Thirteen optional SNTP and time zone fields, each sent only when its key holds a value.
		case 778: {
			final Map<Integer, Object> sntpMap = (Map<Integer, Object>) property.getValue();
			Action sntpMgmtAction = getArgs("actionSntpMgt");
			if (sntpMap.get(781) != null) {
				sntpMgmtAction.setArg("sntpStatus", String.valueOf(sntpMap.get(781)));
			}
			if (sntpMap.get(782) != null) {
				sntpMgmtAction.setArg("sntpPollInterval", String.valueOf(sntpMap.get(782)));
			}
			if (sntpMap.get(786) != null) {
				sntpMgmtAction.setArg("sysCurrentTime", String.valueOf(sntpMap.get(786)));
			}
			if (sntpMap.get(787) != null) {
				sntpMgmtAction.setArg("sysTimeZone", String.valueOf(sntpMap.get(787)));
			}
			if (sntpMap.get(788) != null) {
				sntpMgmtAction.setArg("sysTimeZoneName", String.valueOf(sntpMap.get(788)));
			}
			if (sntpMap.get(789) != null) {
				sntpMgmtAction.setArg("sysTimeZonePredefined", String.valueOf(sntpMap.get(789)));
			}
			if (sntpMap.get(790) != null) {
				sntpMgmtAction.setArg("sysSummerTimeZoneName", String.valueOf(sntpMap.get(790)));
			}
			if (sntpMap.get(791) != null) {
				sntpMgmtAction.setArg("sysSummerTimeMode", String.valueOf(sntpMap.get(791)));
			}
			if (sntpMap.get(792) != null) {
				sntpMgmtAction.setArg("sysSummerTimeRecurringTime", String.valueOf(sntpMap.get(792)));
			}
			if (sntpMap.get(793) != null) {
				sntpMgmtAction.setArg("sysSummerTimeDateTime", String.valueOf(sntpMap.get(793)));
			}
			if (sntpMap.get(794) != null) {
				sntpMgmtAction.setArg("sysSummerTimePredefinedRegion", String.valueOf(sntpMap.get(794)));
			}
			if (sntpMap.get(795) != null) {
				sntpMgmtAction.setArg("sysSummerTimeOffset", String.valueOf(sntpMap.get(795)));
			}
			if (sntpMap.get(796) != null) {
				sntpMgmtAction.setArg("sysSummerTimeEffect", String.valueOf(sntpMap.get(796)));
			}
			ddeActions.add(sntpMgmtAction);
			break;
		}
		// Six optional NTP fields; the action is added even if none is present.
		case 780: {
			final Map<Integer, Object> ntpMap = (Map<Integer, Object>) property.getValue();
			Action ntpMgmtAction = getArgs("actionNtpMgt");
			if (ntpMap.get(797) != null) {
				ntpMgmtAction.setArg("ntpStatus", String.valueOf(ntpMap.get(797)));
			}
			if (ntpMap.get(798) != null) {
				ntpMgmtAction.setArg("ntpPollInterval", String.valueOf(ntpMap.get(798)));
			}
			if (ntpMap.get(799) != null) {
				ntpMgmtAction.setArg("ntpAuthenticateStatus", String.valueOf(ntpMap.get(799)));
			}
			if (ntpMap.get(800) != null) {
				ntpMgmtAction.setArg("ntpServerStatus", String.valueOf(ntpMap.get(800)));
			}
			if (ntpMap.get(801) != null) {
				ntpMgmtAction.setArg("ntpServer", String.valueOf(ntpMap.get(801)));
			}
			if (ntpMap.get(803) != null) {
				ntpMgmtAction.setArg("ntpServerKeyId", String.valueOf(ntpMap.get(803)));
			}
			ddeActions.add(ntpMgmtAction);
			break;
		}
		// Key (802) and status (804) are always sent, the key word (805) only when present.
		case 810: {
			final Map<Integer, Object> authKeyMap = (Map<Integer, Object>) property.getValue();
			Action ntpAuthAction = getArgs("ntpAuthKeyMgmt");
			ntpAuthAction.setArg("ntpAuthKey", String.valueOf(authKeyMap.get(802)));
			if (authKeyMap.get(805) != null) {
				ntpAuthAction.setArg("ntpAuthKeyWord", String.valueOf(authKeyMap.get(805)));
			}
			ntpAuthAction.setArg("ntpAuthKeyStatus", String.valueOf(authKeyMap.get(804)));
			ddeActions.add(ntpAuthAction);
			break;
		}
		// Source, destination and status are always set; the mirror type only when present.
		case 818: {
			final Map<Integer, Object> mirrorMap = (Map<Integer, Object>) property.getValue();
			Action mirrorMgmtAction = getArgs("mirrorInfoMgmtAction");
			mirrorMgmtAction.setArg("mirrorSourcePort", String.valueOf(mirrorMap.get(812)));
			mirrorMgmtAction.setArg("mirrorDestinationPort", String.valueOf(mirrorMap.get(813)));
			if (mirrorMap.get(815) != null) {
				mirrorMgmtAction.setArg("mirrorType", String.valueOf(mirrorMap.get(815)));
			}
			mirrorMgmtAction.setArg("mirrorStatus", String.valueOf(mirrorMap.get(814)));
			ddeActions.add(mirrorMgmtAction);
			break;
		}
		// The value is a list; each element map yields one IP action keyed by its VLAN ID, with
		// address, mask and primary flag only when present.
		case 822: {
			List<Map<Integer, Object>> ipMgmtList = (List<Map<Integer, Object>>) property.getValue();
			Iterator<Map<Integer, Object>> ipIterator = ipMgmtList.iterator();
			while (ipIterator.hasNext()) {
				Map<Integer, Object> ipMgmtData = ipIterator.next();
				Action ipMgmtAction = getArgs("actionIPMgmt");
				ipMgmtAction.setArg(DDEConstants.VLAN_Id, String.valueOf(ipMgmtData
						.get(DeviceConfigurationConstants.VLAN_ID)));
				if (ipMgmtData.get(1303) != null) {
					ipMgmtAction.setArg(DDEConstants.IP, String.valueOf(ipMgmtData.get(1303)));
				}
				if (ipMgmtData.get(1265) != null) {
					ipMgmtAction.setArg("subnetmask", String.valueOf(ipMgmtData.get(1265)));
				}
				if (ipMgmtData.get(1266) != null) {
					ipMgmtAction.setArg("iPAddrPrimaryInterface", String.valueOf(ipMgmtData.get(1266)));
				}
				String status = String.valueOf(ipMgmtData.get(1267));
				if (status != null) {
					ipMgmtAction.setArg("iPAddrStatus", status);
				}
				ddeActions.add(ipMgmtAction);
			}
			break;
		}
		// Port keys are parsed as in the rate limit case; each port's submap supplies status,
		// action and maximum MAC count.
		case 827: {
			final Map<Object, Object> portSecurityMap = (Map<Object, Object>) property.getValue();
			Set<Map.Entry<Object, Object>> portSecurityMapData = portSecurityMap.entrySet();
			for (Map.Entry<Object, Object> portSecurityValue : portSecurityMapData) {
				Action portSecurityAction = getArgs("actionPortSecurityMgmt");
				int port = Integer.parseInt((String) portSecurityValue.getKey());
				Map<Integer, String> map = (Map<Integer, String>) portSecurityValue.getValue();
				portSecurityAction.setArg(DDEConstants.PORT, String.valueOf(port));
				portSecurityAction.setArg("portSecPortStatus", String.valueOf(map.get(824)));
				portSecurityAction.setArg("portSecAction", String.valueOf(map.get(825)));
				portSecurityAction.setArg("portSecMaxMacCount", String.valueOf(map.get(826)));
				ddeActions.add(portSecurityAction);
			}
			break;
		}
		// Keys 836 and 837 are cast to Integer, so those values must be Integers; key 835 is
		// accepted as any type.
		case 828: {
			Map<Integer, Object> actionSshServerHostKeyData = (Map<Integer, Object>) property.getValue();
			Action actionSshServerHostKeyAction = getArgs("actionSshHostKeyMgmt");
			Object act = actionSshServerHostKeyData.get(835);
			if (act != null) {
				actionSshServerHostKeyAction.setArg("sshHostKeyGenAction", String.valueOf(act));
			}
			Integer isSave = (Integer) actionSshServerHostKeyData.get(836);
			if (isSave != null) {
				actionSshServerHostKeyAction.setArg("sshHostKeySaveAction", isSave.toString());
			}
			Integer isClear = (Integer) actionSshServerHostKeyData.get(837);
			if (isClear != null) {
				actionSshServerHostKeyAction.setArg("sshHostKeyDelAction", isClear.toString());
			}
			ddeActions.add(actionSshServerHostKeyAction);
			break;
		}
		// All four SSH server settings are sent unconditionally.
		case 829: {
			Map<Integer, Object> actionSshServerSecurityData = (Map<Integer, Object>) property.getValue();
			Action actionSshServerSecurityAction = getArgs("actionSshServerSecurityMgmt");
			actionSshServerSecurityAction.setArg("sshServerStatus", String.valueOf(actionSshServerSecurityData.get(830)));
			actionSshServerSecurityAction.setArg("sshTimeout", String.valueOf(actionSshServerSecurityData.get(831)));
			actionSshServerSecurityAction.setArg("sshAuthRetries", String.valueOf(actionSshServerSecurityData.get(832)));
			actionSshServerSecurityAction.setArg("sshKeySize", String.valueOf(actionSshServerSecurityData.get(833)));
			ddeActions.add(actionSshServerSecurityAction);
			break;
		}
		// Keys 1 to 4 of this map hold interface index, physical address, net address and type,
		// each optional.
		case 838: {
			Map<Integer, Object> arpInfo = (Map<Integer, Object>) property.getValue();
			Action arpAction = getArgs("standardArpMgmtAction");
			if (arpInfo.get(1) != null) {
				arpAction.setArg("ipNetToMediaIfIndex", String.valueOf(arpInfo.get(1)));
			}
			if (arpInfo.get(2) != null) {
				arpAction.setArg("ipNetToMediaPhysAddress", String.valueOf(arpInfo.get(2)));
			}
			if (arpInfo.get(3) != null) {
				arpAction.setArg("ipNetToMediaNetAddress", String.valueOf(arpInfo.get(3)));
			}
			if (arpInfo.get(4) != null) {
				arpAction.setArg("ipNetToMediaType", String.valueOf(arpInfo.get(4)));
			}
			ddeActions.add(arpAction);
			break;
		}
		// Fourteen optional port settings, with the port from key 25 always set last.
		case 839: {
			Map<Integer, Object> portConfigData = (Map<Integer, Object>) property.getValue();
			Action portConfigAction = getArgs("portMgmtAction");
			if (portConfigData.get(841) != null) {
				portConfigAction.setArg("portSpeedDpxCfg", String.valueOf(portConfigData.get(841)));
			}
			if (portConfigData.get(844) != null) {
				portConfigAction.setArg("portAutonegotiation", String.valueOf(portConfigData.get(844)));
			}
			if (portConfigData.get(842) != null) {
				portConfigAction.setArg("portFlowCtrlCfg", String.valueOf(portConfigData.get(842)));
			}
			if (portConfigData.get(845) != null) {
				portConfigAction.setArg("portComboForcedMode", String.valueOf(portConfigData.get(845)));
			}
			if (portConfigData.get(846) != null) {
				portConfigAction.setArg("portMasterSlaveModeCfg", String.valueOf(portConfigData.get(846)));
			}
			if (portConfigData.get(843) != null) {
				portConfigAction.setArg("portCapabilities", String.valueOf(portConfigData.get(843)));
			}
			if (portConfigData.get(848) != null) {
				portConfigAction.setArg("ifOperStatus", String.valueOf(portConfigData.get(848)));
			}
			if (portConfigData.get(1240) != null) {
				portConfigAction.setArg("flowControlStatus", String.valueOf(portConfigData.get(1240)));
			}
			if (portConfigData.get(1241) != null) {
				portConfigAction.setArg("receiveBandwidth", String.valueOf(portConfigData.get(1241)));
			}
			if (portConfigData.get(1242) != null) {
				portConfigAction.setArg("transmitBandwidth", String.valueOf(portConfigData.get(1242)));
			}
			if (portConfigData.get(1244) != null) {
				portConfigAction.setArg("shutdown", String.valueOf(portConfigData.get(1244)));
			}
			if (portConfigData.get(1245) != null) {
				portConfigAction.setArg("loopback", String.valueOf(portConfigData.get(1245)));
			}
			if (portConfigData.get(1247) != null) {
				portConfigAction.setArg("portMode", String.valueOf(portConfigData.get(1247)));
			}
			if (portConfigData.get(1248) != null) {
				portConfigAction.setArg("pvid", String.valueOf(portConfigData.get(1248)));
			}
			portConfigAction.setArg(DDEConstants.PORT, String.valueOf(portConfigData.get(25)));
			ddeActions.add(portConfigAction);
			break;
		}
		// MSTP port settings: the port plus six values, all sent unconditionally.
		case 864: {
			Map<Integer, Object> mstpData = (Map<Integer, Object>) property.getValue();
			Action confMstpAction = getArgs("dcnMstpPortMgmt");
			confMstpAction.setArg(DDEConstants.PORT, String.valueOf(mstpData.get(25)));
			confMstpAction.setArg("mstpEnable", String.valueOf(mstpData.get(866)));
			confMstpAction.setArg("mstpPortLinkType", String.valueOf(mstpData.get(869)));
			confMstpAction.setArg("mstpPortFast", String.valueOf(mstpData.get(870)));
			confMstpAction.setArg("mstpPortFormat", String.valueOf(mstpData.get(871)));
			confMstpAction.setArg("mstpPortDigestStatus", String.valueOf(mstpData.get(872)));
			confMstpAction.setArg("mstpPortTcFlush", String.valueOf(mstpData.get(873)));
			ddeActions.add(confMstpAction);
			break;
		}
		// Binds VLANs to an MSTP instance: instance from key 875, VLAN list from key 881.
		case 865: {
			Map<Integer, Object> mstpInsData = (Map<Integer, Object>) property.getValue();
			Action confMstpInstAction = getArgs("dcnMstpInstanceMgmt");
			confMstpInstAction.setArg(DDEConstants.INSTANCE, String.valueOf(mstpInsData.get(875)));
			confMstpInstAction.setArg("mstpInstanceVlans", String.valueOf(mstpInsData.get(881)));
			ddeActions.add(confMstpInstAction);
			break;
		}
		// Per port and instance: port, instance and three port values, all unconditional.
		case 880: {
			Map<Integer, Object> mstpInsPortData = (Map<Integer, Object>) property.getValue();
			Action confMstpInstPortAction = getArgs("dcnMstpInstancePortMgmt");
			confMstpInstPortAction.setArg(DDEConstants.PORT, String.valueOf(mstpInsPortData.get(25)));
			confMstpInstPortAction.setArg(DDEConstants.INSTANCE, String.valueOf(mstpInsPortData.get(875)));
			confMstpInstPortAction.setArg("mstpInstancePortCost", String.valueOf(mstpInsPortData.get(876)));
			confMstpInstPortAction.setArg("mstpInstancePortPriority", String.valueOf(mstpInsPortData.get(877)));
			confMstpInstPortAction.setArg("mstpInstancePortRootGuard", String.valueOf(mstpInsPortData.get(878)));
			ddeActions.add(confMstpInstPortAction);
			break;
		}
		// Same port and instance keys as 880, but it sends priority and admin path cost under
		// another action name.
		case 884: {
			Map<Integer, Object> mInstData = (Map<Integer, Object>) property.getValue();
			Action mstpPConfigAction = getArgs("MstpPortMgmtAction");
			mstpPConfigAction.setArg(DDEConstants.INSTANCE, String.valueOf(mInstData.get(875)));
			mstpPConfigAction.setArg(DDEConstants.PORT, String.valueOf(mInstData.get(25)));
			mstpPConfigAction.setArg("xstInstancePortPriority", String.valueOf(mInstData.get(885)));
			mstpPConfigAction.setArg("xstInstancePortAdminPathCost", String.valueOf(mInstData.get(886)));
			ddeActions.add(mstpPConfigAction);
			break;
		}
		// GARP timers per port; every field, the port included, is optional.
		case 894: {
			Map<Integer, Object> gvrpPortData = (Map<Integer, Object>) property.getValue();
			Action gvrpOnPortAction = getArgs("standardDot1qGarpAction");
			if (gvrpPortData.get(25) != null) {
				gvrpOnPortAction.setArg(DDEConstants.PORT, String.valueOf(gvrpPortData.get(25)));
			}
			if (gvrpPortData.get(891) != null) {
				gvrpOnPortAction.setArg("dot1dPortGarpLeaveTime", String.valueOf(gvrpPortData.get(891)));
			}
			if (gvrpPortData.get(892) != null) {
				gvrpOnPortAction.setArg("dot1dPortGarpLeaveAllTime", String.valueOf(gvrpPortData.get(892)));
			}
			if (gvrpPortData.get(890) != null) {
				gvrpOnPortAction.setArg("dot1dPortGarpJoinTime", String.valueOf(gvrpPortData.get(890)));
			}
			ddeActions.add(gvrpOnPortAction);
			break;
		}
		// GVRP global enable, port and port enable, each optional.
		case 895: {
			Map<Integer, Object> gvrpData = (Map<Integer, Object>) property.getValue();
			Action gvrpAction = getArgs("standardDot1qGvrpAction");
			if (gvrpData.get(862) != null) {
				gvrpAction.setArg("gvrpEnable", String.valueOf(gvrpData.get(862)));
			}
			if (gvrpData.get(25) != null) {
				gvrpAction.setArg(DDEConstants.PORT, String.valueOf(gvrpData.get(25)));
			}
			if (gvrpData.get(888) != null) {
				gvrpAction.setArg("gvrpPortEnable", String.valueOf(gvrpData.get(888)));
			}
			ddeActions.add(gvrpAction);
			break;
		}
		case 896: {
			Map<Integer, Object> igmpConfData = (Map<Integer, Object>) property.getValue();
			Action igmpConfAction = getArgs("IGMPGlobalMgmaAction");
			// The SNMP timeout grows by one second for every attribute that is set.
			int queryTimeout = 2000;
			if (igmpConfData.get(898) != null) {
				igmpConfAction.setArg("igmpSnoopStatus", String.valueOf(igmpConfData.get(898)));
				queryTimeout += 1000;
			}
			if (igmpConfData.get(899) != null) {
				igmpConfAction.setArg("igmpSnoopQuerier", String.valueOf(igmpConfData.get(899)));
				queryTimeout += 1000;
			}
			if (igmpConfData.get(900) != null) {
				igmpConfAction.setArg("igmpSnoopQueryCount", String.valueOf(igmpConfData.get(900)));
				queryTimeout += 1000;
			}
			if (igmpConfData.get(901) != null) {
				igmpConfAction.setArg("igmpSnoopQueryInterval", String.valueOf(igmpConfData.get(901)));
				queryTimeout += 1000;
			}
			if (igmpConfData.get(902) != null) {
				igmpConfAction.setArg("igmpSnoopQueryMaxResponseTime", String.valueOf(igmpConfData.get(902)));
				queryTimeout += 1000;
			}
			if (igmpConfData.get(903) != null) {
				igmpConfAction.setArg("igmpSnoopRouterPortExpireTime", String.valueOf(igmpConfData.get(903)));
				queryTimeout += 1000;
			}
			if (igmpConfData.get(904) != null) {
				igmpConfAction.setArg("igmpSnoopVersion", String.valueOf(igmpConfData.get(904)));
				queryTimeout += 1000;
			}
			if (igmpConfData.get(905) != null) {
				igmpConfAction.setArg("igmpSnoopLeaveProxy", String.valueOf(igmpConfData.get(905)));
				queryTimeout += 1000;
			}
			if (igmpConfData.get(935) != null) {
				igmpConfAction.setArg("igmpSnoopFilterStatus", String.valueOf(igmpConfData.get(935)));
				queryTimeout += 1000;
			}
			if (igmpConfData.get(1452) != null) {
				igmpConfAction.setArg("igmpSnoopProxyReporting", String.valueOf(igmpConfData.get(1452)));
				queryTimeout += 1000;
			}
			if (igmpConfData.get(1453) != null) {
				igmpConfAction.setArg("igmpSnoopTcnFlood", String.valueOf(igmpConfData.get(1453)));
				queryTimeout += 1000;
			}
			if (igmpConfData.get(1454) != null) {
				igmpConfAction.setArg("igmpSnoopTcnQuerySolicit", String.valueOf(igmpConfData.get(1454)));
				queryTimeout += 1000;
			}
			if (igmpConfData.get(1455) != null) {
				igmpConfAction.setArg("igmpSnoopRouterAlertOptionCheck", String.valueOf(igmpConfData.get(1455)));
				queryTimeout += 1000;
			}
			if (igmpConfData.get(1456) != null) {
				igmpConfAction.setArg("igmpSnoopForwardingPriority", String.valueOf(igmpConfData.get(1456)));
				queryTimeout += 1000;
			}
			if (igmpConfData.get(1457) != null) {
				igmpConfAction.setArg("igmpSnoopVersionExclusive", String.valueOf(igmpConfData.get(1457)));
				queryTimeout += 1000;
			}
			if (igmpConfData.get(1458) != null) {
				igmpConfAction.setArg("igmpSnoopUnsolicitedReportInterval", String.valueOf(igmpConfData.get(1458)));
				queryTimeout += 1000;
			}
			if (igmpConfData.get(1459) != null) {
				igmpConfAction.setArg("igmpSnoopUnregisteredDataFlooding", String.valueOf(igmpConfData.get(1459)));
				queryTimeout += 1000;
			}
			// Worked example: with keys 898, 904 and 935 present the timeout is 2000 + 3 × 1000 =
			// 5000; with all seventeen keys it is 19000. It travels as a string argument alongside
			// the settings.
			igmpConfAction.setArg("SnmpTimeout", String.valueOf(queryTimeout));
			ddeActions.add(igmpConfAction);
			break;
		}
		// Immediate leave and VLAN, both sent unconditionally; the VLAN comes from key 1001.
		case 906: {
			Map<Integer, Object> igmpConfVlanData = (Map<Integer, Object>) property.getValue();
			Action igmpConfVlanAction = getArgs("igmpVlanMgmtAction");
			igmpConfVlanAction.setArg("igmpSnoopCurrentVlanImmediateLeave", String.valueOf(igmpConfVlanData.get(908)));
			igmpConfVlanAction.setArg("VLAN", String.valueOf(igmpConfVlanData.get(1001)));
			ddeActions.add(igmpConfVlanAction);
			break;
		}
		// The instance from key 1111 is always set; static ports and status only when present.
		case 909: {
			final Map<Integer, Object> igmpRouterMap = (Map<Integer, Object>) property.getValue();
			Action igmpConfRouterAction = getArgs("igmpRouterMgmtAction");
			igmpConfRouterAction.setArg(DDEConstants.INSTANCE, String.valueOf(igmpRouterMap.get(1111)));
			if (igmpRouterMap.get(910) != null) {
				igmpConfRouterAction.setArg("igmpSnoopRouterStaticPorts", String.valueOf(igmpRouterMap.get(910)));
			}
			if (igmpRouterMap.get(911) != null) {
				igmpConfRouterAction.setArg("igmpSnoopRouterStaticStatus", String.valueOf(igmpRouterMap.get(911)));
			}
			ddeActions.add(igmpConfRouterAction);
			break;
		}
		case 917: {
			// The cast is to ArrayList, so another List type throws ClassCastException; each
			// element becomes one static member action with instance and address always set.
			final List<Map<Integer, Object>> mapPConfList = (ArrayList<Map<Integer, Object>>) property.getValue();
			for (Map<Integer, Object> arrayMap : mapPConfList) {
				Action igmpConfMemberAction = getArgs("igmpMulticastMgmt");
				if (arrayMap.get(915) != null) {
					igmpConfMemberAction.setArg("igmpSnoopMulticastStaticPorts", String.valueOf(arrayMap.get(915)));
				}
				igmpConfMemberAction.setArg(DDEConstants.INSTANCE, String.valueOf(arrayMap.get(1111)));
				if (arrayMap.get(916) != null) {
					igmpConfMemberAction.setArg("igmpSnoopMulticastStaticStatus", String.valueOf(arrayMap.get(916)));
				}
				igmpConfMemberAction.setArg("IPADDRESS", String.valueOf(arrayMap.get(1303)));
				ddeActions.add(igmpConfMemberAction);
			}
			break;
		}
		// Each element maps a protocol (key 922) to a group VLAN (key 923), one action per
		// element.
		case 920: {
			List<Map<Integer, Object>> tunnelList = (List<Map<Integer, Object>>) property.getValue();
			Iterator<Map<Integer, Object>> tunnelIterator = tunnelList.iterator();
			while (tunnelIterator.hasNext()) {
				Map<Integer, Object> protocolInfo = tunnelIterator.next();
				Action vlanPAction = getArgs("actionProtocolVlan");
				vlanPAction.setArg("PROTOCOL", String.valueOf(protocolInfo.get(922)));
				vlanPAction.setArg("protocolVlanGroupVid", String.valueOf(protocolInfo.get(923)));
				ddeActions.add(vlanPAction);
			}
			break;
		}
		// MAC VLAN fields are all optional; keys 1 and 2 of this map carry priority and mask.
		case 929: {
			Map<Integer, Object> macInstData = (Map<Integer, Object>) property.getValue();
			Action macAction = getArgs("actionMacVlan");
			if (macInstData.get(930) != null) {
				macAction.setArg(DDEConstants.INSTANCE, String.valueOf(macInstData.get(930)));
			}
			if (macInstData.get(932) != null) {
				macAction.setArg("macVlanStatus", String.valueOf(macInstData.get(932)));
			}
			if (macInstData.get(931) != null) {
				macAction.setArg("macVlanId", String.valueOf(macInstData.get(931)));
			}
			if (macInstData.get(1) != null) {
				macAction.setArg("macVlanPriority", String.valueOf(macInstData.get(1)));
			}
			if (macInstData.get(2) != null) {
				macAction.setArg("macVlanMacMask", String.valueOf(macInstData.get(2)));
			}
			ddeActions.add(macAction);
			break;
		}
		// The port is always set; the three 802.1X extension fields only when present.
		case 934: {
			Map<Integer, Object> eight02PortData = (Map<Integer, Object>) property.getValue();
			Action eight02PortAction = getArgs("dot1xAuthMgmtAction");
			eight02PortAction.setArg(DDEConstants.PORT, String.valueOf(eight02PortData.get(25)));
			if (eight02PortData.get(926) != null) {
				eight02PortAction.setArg("dot1xAuthConfigExtOperMode", String.valueOf(eight02PortData.get(926)));
			}
			if (eight02PortData.get(927) != null) {
				eight02PortAction.setArg("dot1xAuthConfigExtMultiHostMaxCnt", String.valueOf(eight02PortData.get(927)));
			}
			if (eight02PortData.get(928) != null) {
				eight02PortAction.setArg("dot1xAuthConfigExtPortIntrusionAction", String.valueOf(eight02PortData.get(928)));
			}
			ddeActions.add(eight02PortAction);
			break;
		}
		// A list of profile range maps, cast to ArrayList; each map yields one action with its
		// optional fields.
		case 937: {
			final List<Map<Integer, Object>> igmpRangeList = (ArrayList<Map<Integer, Object>>) property.getValue();
			for (Map<Integer, Object> igmpRangeData : igmpRangeList) {
				Action igmpProfileGroupAction = getArgs("igmpProfileRangeMgmt");
				if (igmpRangeData.get(1111) != null) {
					igmpProfileGroupAction.setArg(DDEConstants.INSTANCE, String.valueOf(igmpRangeData.get(1111)));
				}
				if (igmpRangeData.get(945) != null) {
					igmpProfileGroupAction.setArg("igmpSnoopProfileCtlInetAddressType", String.valueOf(igmpRangeData.get(945)));
				}
				if (igmpRangeData.get(946) != null) {
					igmpProfileGroupAction.setArg("igmpSnoopProfileCtlStartInetAddress", String.valueOf(igmpRangeData.get(946)));
				}
				if (igmpRangeData.get(947) != null) {
					igmpProfileGroupAction.setArg("igmpSnoopProfileCtlEndInetAddress", String.valueOf(igmpRangeData.get(947)));
				}
				if (igmpRangeData.get(949) != null) {
					igmpProfileGroupAction.setArg("igmpSnoopProfileCtlAction", String.valueOf(igmpRangeData.get(949)));
				}
				if (igmpRangeData.get(940) != null) {
					igmpProfileGroupAction.setArg("igmpSnoopProfileStatus", String.valueOf(igmpRangeData.get(940)));
				}
				if (igmpRangeData.get(942) != null) {
					igmpProfileGroupAction.setArg("igmpSnoopProfileAction", String.valueOf(igmpRangeData.get(942)));
				}
				ddeActions.add(igmpProfileGroupAction);
			}
			break;
		}
		// Keys are Strings here: the key "status" sets the global filter status, and any other key
		// is taken as a port whose value is a profile ID. Example: {status=1, 5=3} yields two
		// actions, one with status 1 and one for port 5 with profile 3.
		case 938: {
			final Map<String, Object> filterMap = (Map<String, Object>) property.getValue();
			Set<String> portFilterData = filterMap.keySet();
			for (String key : portFilterData) {
				String value = String.valueOf(filterMap.get(key));
				Action mldSnoopIfStatisticsAction = getArgs("IGMPFilterPortMgmtAction");
				if ("status".equals(key)) {
					mldSnoopIfStatisticsAction.setArg("igmpSnoopFilterStatus", value);
					ddeActions.add(mldSnoopIfStatisticsAction);
				} else {
					mldSnoopIfStatisticsAction.setArg(DDEConstants.PORT, key);
					mldSnoopIfStatisticsAction.setArg("igmpSnoopFilterPortProfileId", value);
					ddeActions.add(mldSnoopIfStatisticsAction);
				}
			}
			break;
		}
		// One throttle action per list element with max groups, action and port, all
		// unconditional.
		case 939: {
			final List<Map<Integer, Object>> igmpThrottleList = (List<Map<Integer, Object>>) property.getValue();
			Iterator<Map<Integer, Object>> igmpThrottleIterator = igmpThrottleList.iterator();
			while (igmpThrottleIterator.hasNext()) {
				Map<Integer, Object> igmpThrottleMap = igmpThrottleIterator.next();
				Action filterPortAction = getArgs("IGMPThrottlePortMgmtAction");
				filterPortAction.setArg("igmpSnoopThrottlePortMaxGroups", String.valueOf(igmpThrottleMap.get(950)));
				filterPortAction.setArg("igmpSnoopThrottlePortAction", String.valueOf(igmpThrottleMap.get(1000)));
				filterPortAction.setArg(DDEConstants.PORT, String.valueOf(igmpThrottleMap.get(25)));
				ddeActions.add(filterPortAction);
			}
			break;
		}
		// The value is a bare Boolean; false maps to InfoStatus.disable2, not the disable constant
		// that getInfoStatusValue uses.
		case 970: {
			final Boolean igmpGblData = (Boolean) property.getValue();
			Action igmpGblAction = getArgs("dcnIGMPGlobalAction");
			int enableStatus = igmpGblData.booleanValue() ? InfoStatus.enable.ordinal() : InfoStatus.disable2.ordinal();
			igmpGblAction.setArg("priIgmpSnoopingGlobalEnable", String.valueOf(enableStatus));
			ddeActions.add(igmpGblAction);
			break;
		}
		// Map from instance to Boolean; each entry becomes one action with the same
		// enable-or-disable2 mapping.
		case 971: {
			final Map<Integer, Object> igmpPCData = (Map<Integer, Object>) property.getValue();
			for (Map.Entry<Integer, Object> entry : igmpPCData.entrySet()) {
				Action igmpPCAction = getArgs("dcnIGMPPortAction");
				igmpPCAction.setArg(DDEConstants.INSTANCE, String.valueOf(entry.getKey()));
				int igmpPCStatus = ((Boolean) entry.getValue()).booleanValue() ? InfoStatus.enable.ordinal() : InfoStatus.disable2.ordinal();
				igmpPCAction.setArg("priIgmpSnoopingvlanEnable", String.valueOf(igmpPCStatus));
				ddeActions.add(igmpPCAction);
			}
			break;
		}
		// Each entry's submap must hold Booleans at keys 973 and 974; a missing one throws
		// NullPointerException on unboxing. Group and source counts go out as text.
		case 972: {
			final Map<Integer, Object> igmpCData = (Map<Integer, Object>) property.getValue();
			for (Map.Entry<Integer, Object> entry : igmpCData.entrySet()) {
				Action igmpCAction = getArgs("dcnIGMPConfigAction");
				igmpCAction.setArg(DDEConstants.INSTANCE, String.valueOf(entry.getKey()));
				Map<Integer, Object> igmpCSubData = (Map<Integer, Object>) entry.getValue();
				int igmpCStatus = ((Boolean) igmpCSubData.get(973)).booleanValue() ? InfoStatus.enable.ordinal() : InfoStatus.disable2.ordinal();
				igmpCAction.setArg("priIgmpSnoopingleave", String.valueOf(igmpCStatus));
				igmpCStatus = ((Boolean) igmpCSubData.get(974)).booleanValue() ? InfoStatus.enable.ordinal() : InfoStatus.disable2.ordinal();
				igmpCAction.setArg("priIgmpSnoopingL2gen", String.valueOf(igmpCStatus));
				igmpCAction.setArg("priIgmpSnoopingGroupNum", String.valueOf(igmpCSubData.get(975)));
				igmpCAction.setArg("priIgmpSnoopingSourceNum", String.valueOf(igmpCSubData.get(976)));
				ddeActions.add(igmpCAction);
			}
			break;
		}
		// Instance from key 985 and port time from key 979, both unconditional.
		case 977: {
			final Map<Integer, Object> igmpMRData = (Map<Integer, Object>) property.getValue();
			Action igmpMRAction = getArgs("dcnIGMPMRouterAction");
			igmpMRAction.setArg(DDEConstants.INSTANCE, String.valueOf(igmpMRData.get(985)));
			igmpMRAction.setArg("priIgmpSnoopingPortTime", String.valueOf(igmpMRData.get(979)));
			ddeActions.add(igmpMRAction);
			break;
		}
		// Interval, max response and robustness are always set; suppression only when present.
		case 980: {
			final Map<Integer, Object> igmpQData = (Map<Integer, Object>) property.getValue();
			Action igmpQAction = getArgs("dcnIGMPQueryAction");
			igmpQAction.setArg(DDEConstants.INSTANCE, String.valueOf(igmpQData.get(985)));
			igmpQAction.setArg("priIgmpSnoopingQueryInterval", String.valueOf(igmpQData.get(981)));
			igmpQAction.setArg("priIgmpSnoopingQueryMrsp", String.valueOf(igmpQData.get(982)));
			igmpQAction.setArg("priIgmpSnoopingQueryRobustness", String.valueOf(igmpQData.get(983)));
			if (igmpQData.get(984) != null) {
				igmpQAction.setArg("priIgmpSnoopingSuppression", String.valueOf(igmpQData.get(984)));
			}
			ddeActions.add(igmpQAction);
			break;
		}
		// These four VLAN fields go in through getArgs().put with the raw value instead of setArg
		// with a string, so their original type reaches the engine.
		case 986: {
			Map<Integer, Object> mstpIData = (Map<Integer, Object>) property.getValue();
			Action confMstpIAction = getArgs("MSTPInstanceMgmt");
			confMstpIAction.setArg(DDEConstants.INSTANCE, String.valueOf(mstpIData.get(1111)));
			if (mstpIData.get(881) != null) {
				confMstpIAction.getArgs().put("mstpInstanceVlans", mstpIData.get(881));
			}
			if (mstpIData.get(2) != null) {
				confMstpIAction.getArgs().put("mstpInstanceVlans1", mstpIData.get(2));
			}
			if (mstpIData.get(3) != null) {
				confMstpIAction.getArgs().put("mstpInstanceVlans2", mstpIData.get(3));
			}
			if (mstpIData.get(4) != null) {
				confMstpIAction.getArgs().put("mstpInstanceVlans3", mstpIData.get(4));
			}
			ddeActions.add(confMstpIAction);
			break;
		}
		// The port is always set; status and member ports only when present.
		case 992: {
			Map<Integer, Object> trunkData = (Map<Integer, Object>) property.getValue();
			Action gvrpTrunkEntryAction = getArgs("trunkInfoMgmtAction");
			gvrpTrunkEntryAction.setArg(DDEConstants.PORT, String.valueOf(trunkData.get(25)));
			if (trunkData.get(996) != null) {
				gvrpTrunkEntryAction.setArg("trunkStatus", String.valueOf(trunkData.get(996)));
			}
			if (trunkData.get(994) != null) {
				gvrpTrunkEntryAction.setArg("trunkPorts", String.valueOf(trunkData.get(994)));
			}
			ddeActions.add(gvrpTrunkEntryAction);
			break;
		}
		// STP port settings with every field optional, the port included.
		case 998: {
			Map<Integer, Object> stpInstData = (Map<Integer, Object>) property.getValue();
			Action stpPConfigAction = getArgs("actionSTPPortMgmt");
			if (stpInstData.get(25) != null) {
				stpPConfigAction.setArg(DDEConstants.PORT, String.valueOf(stpInstData.get(25)));
			}
			if (stpInstData.get(1005) != null) {
				stpPConfigAction.setArg("staPortFastForward", String.valueOf(stpInstData.get(1005)));
			}
			if (stpInstData.get(1006) != null) {
				stpPConfigAction.setArg("staPortAdminPointToPoint", String.valueOf(stpInstData.get(1006)));
			}
			if (stpInstData.get(1007) != null) {
				stpPConfigAction.setArg("staPortSystemStatus", String.valueOf(stpInstData.get(1007)));
			}
			if (stpInstData.get(1008) != null) {
				stpPConfigAction.setArg("staPortRootGuardAdminStatus", String.valueOf(stpInstData.get(1008)));
			}
			if (stpInstData.get(1009) != null) {
				stpPConfigAction.setArg("staPortBpduGuard", String.valueOf(stpInstData.get(1009)));
			}
			if (stpInstData.get(1010) != null) {
				stpPConfigAction.setArg("staPortAdminEdgePortWithAuto", String.valueOf(stpInstData.get(1010)));
			}
			if (stpInstData.get(1011) != null) {
				stpPConfigAction.setArg("staPortBpduFilter", String.valueOf(stpInstData.get(1011)));
			}
			if (stpInstData.get(1046) != null) {
				stpPConfigAction.setArg("staLoopbackDetectionPortStatus", String.valueOf(stpInstData.get(1046)));
			}
			if (stpInstData.get(1047) != null) {
				stpPConfigAction.setArg("staLoopbackDetectionPortTrapStatus", String.valueOf(stpInstData.get(1047)));
			}
			if (stpInstData.get(1048) != null) {
				stpPConfigAction.setArg("staLoopbackDetectionPortReleaseMode", String.valueOf(stpInstData.get(1048)));
			}
			ddeActions.add(stpPConfigAction);
			break;
		}
		// The instance from key 1014 is always set; name and status are optional.
		case 1003: {
			Map<Integer, Object> qosData = (Map<Integer, Object>) property.getValue();
			Action qosAction = getArgs("actionQosClassConfiguration");
			qosAction.setArg(DDEConstants.INSTANCE, String.valueOf(qosData.get(1014)));
			if (qosData.get(1012) != null) {
				qosAction.setArg("diffServClassMapName", String.valueOf(qosData.get(1012)));
			}
			if (qosData.get(1013) != null) {
				qosAction.setArg("diffServClassMapStatus", String.valueOf(qosData.get(1013)));
			}
			ddeActions.add(qosAction);
			break;
		}
		// The attach index is always sent; element type, element index and action only when
		// present.
		case 1015: {
			Map<Integer, Object> qosConfData = (Map<Integer, Object>) property.getValue();
			Action qosConfAction = getArgs("actionQosClassMapConfiguration");
			qosConfAction.setArg("diffServClassMapAttachCtlIndex", String.valueOf(qosConfData.get(1016)));
			if (qosConfData.get(1017) != null) {
				qosConfAction.setArg("diffServClassMapAttachCtlElementIndexType", String.valueOf(qosConfData.get(1017)));
			}
			if (qosConfData.get(1020) != null) {
				qosConfAction.setArg("diffServClassMapAttachCtlElementIndex", String.valueOf(qosConfData.get(1020)));
			}
			if (qosConfData.get(1019) != null) {
				qosConfAction.setArg("diffServClassMapAttachCtlAction", String.valueOf(qosConfData.get(1019)));
			}
			ddeActions.add(qosConfAction);
			break;
		}
		// DHCP pool: the pool name at key 1199 is required and encoded by getInstanceFromName, so
		// pool "ab" gets instance "2.97.98". Values read with a String cast must hold Strings.
		case 1201: {
			Map<Integer, Object> dhcpPoolMap = (Map<Integer, Object>) property.getValue();
			Action dhcpPoolAction = getArgs("dcnDhcpPoolMgmt");
			dhcpPoolAction.setArg(DDEConstants.INSTANCE, getInstanceFromName((String) dhcpPoolMap.get(1199)));
			String poolStatus = (String) dhcpPoolMap.get(1202);
			if (poolStatus != null) {
				dhcpPoolAction.setArg("dhcpPoolStatus", poolStatus);
			}
			// The address group is sent only with an address type; the address and MAC status
			// reuse the pool status, which is null here if key 1202 was absent.
			String addressType = (String) dhcpPoolMap.get(1203);
			if (addressType != null) {
				dhcpPoolAction.setArg("dhcpPoolAddressType", addressType);
				dhcpPoolAction.setArg("dhcpPoolAddress", (String) dhcpPoolMap.get(1204));
				String poolAddressPrefix = (String) dhcpPoolMap.get(1205);
				dhcpPoolAction.setArg("dhcpPoolAddressPrefix",
						poolAddressPrefix != null ? poolAddressPrefix : "0.0.0.0");
				dhcpPoolAction.setArg("dhcpPoolAddressStatus", poolStatus);
				String poolMacAddress = (String) dhcpPoolMap.get(1207);
				if (poolMacAddress != null) {
					dhcpPoolAction.setArg("dhcpPoolMacAddress", poolMacAddress);
					dhcpPoolAction.setArg("dhcpPoolMacStatus", poolStatus);
				}
				if (dhcpPoolMap.get(1208) != null) {
					dhcpPoolAction.setArg("dhcpPoolProType", (String) dhcpPoolMap.get(1208));
				}
			}
			if (dhcpPoolMap.get(1328) != null) {
				dhcpPoolAction.setArg("dhcpPoolNetbiosNodeType", String.valueOf(dhcpPoolMap.get(1328)));
			}
			if (dhcpPoolMap.get(1329) != null) {
				dhcpPoolAction.setArg("dhcpPoolDomainName", (String) dhcpPoolMap.get(1329));
			}
			if (dhcpPoolMap.get(1330) != null) {
				dhcpPoolAction.setArg("dhcpPoolBootFile", (String) dhcpPoolMap.get(1330));
			}
			if (dhcpPoolMap.get(1331) != null) {
				dhcpPoolAction.setArg("dhcpPoolCLid", (String) dhcpPoolMap.get(1331));
			}
			if (dhcpPoolMap.get(1332) != null) {
				dhcpPoolAction.setArg("dhcpPoolCLname", (String) dhcpPoolMap.get(1332));
			}
			if (dhcpPoolMap.get(1333) != null) {
				dhcpPoolAction.setArg("dhcpPoolExpandstatus", (String) dhcpPoolMap.get(1333));
			}
			if (dhcpPoolMap.get(1307) != null) {
				dhcpPoolAction.setArg("dhcpLeaseTimeType", String.valueOf(dhcpPoolMap.get(1307)));
			}
			if (dhcpPoolMap.get(1308) != null) {
				dhcpPoolAction.setArg("dhcpLeaseTimeDay", String.valueOf(dhcpPoolMap.get(1308)));
			}
			if (dhcpPoolMap.get(1309) != null) {
				dhcpPoolAction.setArg("dhcpLeaseTimeHours", String.valueOf(dhcpPoolMap.get(1309)));
			}
			if (dhcpPoolMap.get(1310) != null) {
				dhcpPoolAction.setArg("dhcpLeaseTimeMinutes", String.valueOf(dhcpPoolMap.get(1310)));
			}
			if (dhcpPoolMap.get(1311) != null) {
				dhcpPoolAction.setArg("dhcpLeaseTimeStatus", (String) dhcpPoolMap.get(1311));
			}
			ddeActions.add(dhcpPoolAction);
			break;
		}
		// Port keys are parsed to int and written back, so "03" becomes port "3"; the value
		// becomes the LACP status.
		case 1236: {
			final Map<Object, Object> lacpPortMap = (Map<Object, Object>) property.getValue();
			Set<Map.Entry<Object, Object>> lacpPortMapData = lacpPortMap.entrySet();
			for (Map.Entry<Object, Object> lacpPortValue : lacpPortMapData) {
				Action lacpPortAction = getArgs("lacpMgmtAction");
				int port = Integer.parseInt((String) lacpPortValue.getKey());
				lacpPortAction.setArg(DDEConstants.PORT, String.valueOf(port));
				lacpPortAction.setArg("lacpPortStatus", String.valueOf(lacpPortValue.getValue()));
				ddeActions.add(lacpPortAction);
			}
			break;
		}
		case 1262: {
			Map<Integer, Object> vlanIffMap = (Map<Integer, Object>) property.getValue();
			Action vlanIffAction = getArgs("dcnVlanIffMgmt");
			// The instance is "1." followed by key 1111's value, so 10 gives "1.10", and an absent
			// key gives "1.null".
			vlanIffAction.setArg(DDEConstants.INSTANCE, String.valueOf("1." + vlanIffMap.get(1111)));
			String vlanIffValue = (String) vlanIffMap.get(1263);
			if (vlanIffValue != null) {
				vlanIffAction.setArg("intfaceStatus", vlanIffValue);
			}
			ddeActions.add(vlanIffAction);
			break;
		}
		// Layer 3 interface: status, mask and primary flag are Strings, each sent only when
		// present.
		case 1264: {
			Map<Integer, Object> l3IffMap = (Map<Integer, Object>) property.getValue();
			Action l3IffAction = getArgs("dcnL3IffIpMgmt");
			l3IffAction.setArg(DDEConstants.INSTANCE, String.valueOf(l3IffMap.get(1111)));
			String l3IffValue = (String) l3IffMap.get(1267);
			if (l3IffValue != null) {
				l3IffAction.setArg("iPAddrStatus", l3IffValue);
			}
			l3IffValue = (String) l3IffMap.get(1265);
			if (l3IffValue != null) {
				l3IffAction.setArg("iPAddrSubnetMask", l3IffValue);
			}
			l3IffValue = (String) l3IffMap.get(1266);
			if (l3IffValue != null) {
				l3IffAction.setArg("iPAddrPrimaryInterface", l3IffValue);
			}
			ddeActions.add(l3IffAction);
			break;
		}
		// Can emit two actions. When key 1281 holds a status, a status-only action for the
		// instance goes first; the second, always added, carries the global settings and this
		// server's address, ports, key, retries and timeout.
		case 1275: {
			Map<Integer, Object> radiusServMap = (Map<Integer, Object>) property.getValue();
			String radiusServValue = (String) radiusServMap.get(1281);
			if (radiusServValue != null) {
				Action radiusServAction1 = getArgs("RadiusServerMgmt");
				radiusServAction1.setArg(DDEConstants.INSTANCE, String.valueOf(radiusServMap.get(1111)));
				radiusServAction1.setArg("radiusServerStatus", radiusServValue);
				ddeActions.add(radiusServAction1);
			}
			Action radiusServAction2 = getArgs("RadiusServerMgmt");
			String gblRadiusValue = (String) radiusServMap.get(1270);
			if (gblRadiusValue != null) {
				radiusServAction2.setArg("radiusServerGlobalAuthPort", gblRadiusValue);
			}
			gblRadiusValue = (String) radiusServMap.get(1271);
			if (gblRadiusValue != null) {
				radiusServAction2.setArg("radiusServerGlobalAcctPort", gblRadiusValue);
			}
			gblRadiusValue = (String) radiusServMap.get(1272);
			if (gblRadiusValue != null) {
				radiusServAction2.setArg("radiusServerGlobalKey", gblRadiusValue);
			}
			gblRadiusValue = (String) radiusServMap.get(1273);
			if (gblRadiusValue != null) {
				radiusServAction2.setArg("radiusServerGlobalRetransmit", gblRadiusValue);
			}
			gblRadiusValue = (String) radiusServMap.get(1274);
			if (gblRadiusValue != null) {
				radiusServAction2.setArg("radiusServerGlobalTimeout", gblRadiusValue);
			}
			radiusServAction2.setArg(DDEConstants.INSTANCE, String.valueOf(radiusServMap.get(1111)));
			radiusServValue = (String) radiusServMap.get(1276);
			if (radiusServValue != null) {
				radiusServAction2.setArg("radiusServerAddress", radiusServValue);
			}
			radiusServValue = (String) radiusServMap.get(1277);
			if (radiusServValue != null) {
				radiusServAction2.setArg("radiusServerAuthPortNumber", radiusServValue);
			}
			radiusServValue = (String) radiusServMap.get(1278);
			if (radiusServValue != null) {
				radiusServAction2.setArg("radiusServerAcctPortNumber", radiusServValue);
			}
			radiusServValue = (String) radiusServMap.get(1260);
			if (radiusServValue != null) {
				radiusServAction2.setArg("radiusServerKey", radiusServValue);
			}
			radiusServValue = (String) radiusServMap.get(1279);
			if (radiusServValue != null) {
				radiusServAction2.setArg("radiusServerRetransmit", radiusServValue);
			}
			radiusServValue = (String) radiusServMap.get(1280);
			if (radiusServValue != null) {
				radiusServAction2.setArg("radiusServerTimeout", radiusServValue);
			}
			ddeActions.add(radiusServAction2);
			break;
		}
		// Same two-action shape as the RADIUS server case: a status action when key 1291 is
		// present, then one action with global and per-server fields.
		case 1287: {
			Map<Integer, Object> tacasServMap = (Map<Integer, Object>) property.getValue();
			if (tacasServMap.get(1291) != null) {
				Action tacacsServAction1 = getArgs("TacacsServerMgmt");
				tacacsServAction1.setArg(DDEConstants.INSTANCE, String.valueOf(tacasServMap.get(1111)));
				tacacsServAction1.setArg("tacacsPlusServerStatus", (String) tacasServMap.get(1291));
				ddeActions.add(tacacsServAction1);
			}
			Action tacacsServAction2 = getArgs("TacacsServerMgmt");
			String tacasGblValue = (String) tacasServMap.get(1283);
			if (tacasGblValue != null) {
				tacacsServAction2.setArg("tacacsPlusServerGlobalPortNumber", tacasGblValue);
			}
			tacasGblValue = (String) tacasServMap.get(1285);
			if (tacasGblValue != null) {
				tacacsServAction2.setArg("tacacsPlusServerGlobalRetransmit", tacasGblValue);
			}
			tacasGblValue = (String) tacasServMap.get(1284);
			if (tacasGblValue != null) {
				tacacsServAction2.setArg("tacacsPlusServerGlobalKey", tacasGblValue);
			}
			tacasGblValue = (String) tacasServMap.get(1286);
			if (tacasGblValue != null) {
				tacacsServAction2.setArg("tacacsPlusServerGlobalTimeout", tacasGblValue);
			}
			tacasGblValue = String.valueOf(tacasServMap.get(1111));
			if (tacasGblValue != null) {
				tacacsServAction2.setArg(DDEConstants.INSTANCE, String.valueOf(tacasGblValue));
			}
			if (tacasServMap.get(1288) != null) {
				tacacsServAction2.setArg("tacacsPlusServerAddress", (String) tacasServMap.get(1288));
			}
			if (tacasServMap.get(1290) != null) {
				tacacsServAction2.setArg("tacacsPlusServerKey", (String) tacasServMap.get(1290));
			}
			if (tacasServMap.get(1289) != null) {
				tacacsServAction2.setArg("tacacsPlusServerPortNumber", (String) tacasServMap.get(1289));
			}
			if (tacasServMap.get(1289) != null) {
				tacacsServAction2.setArg("tacacsPlusServerPortNumber", (String) tacasServMap.get(1289));
			}
			if (tacasServMap.get(1292) != null) {
				tacacsServAction2.setArg("tacacsPlusServerRetransmit", (String) tacasServMap.get(1292));
			}
			if (tacasServMap.get(1293) != null) {
				tacacsServAction2.setArg("tacacsPlusServerTimeout", (String) tacasServMap.get(1293));
			}
			ddeActions.add(tacacsServAction2);
			break;
		}
		// Only the restart flag from key 1295 is sent.
		case 1294: {
			Map<Integer, Object> dhcpRestartData = (Map<Integer, Object>) property.getValue();
			Action dhcpRestartAction = getArgs("actionRestartDHCP");
			dhcpRestartAction.setArg("ipDhcpRestart", String.valueOf(dhcpRestartData.get(1295)));
			ddeActions.add(dhcpRestartAction);
			break;
		}
		// Gateway, HTTP state and port, HTTPS port and state, all optional; keys 821 and 820 carry
		// the HTTP port and the HTTPS state.
		case 1301: {
			Map<Integer, Object> httpData = (Map<Integer, Object>) property.getValue();
			Action httpAction = getArgs("netConfigMgmtAction");
			if (httpData.get(1304) != null) {
				httpAction.setArg("gatewayIP", String.valueOf(httpData.get(1304)));
			}
			if (httpData.get(1299) != null) {
				httpAction.setArg("ipHttpState", String.valueOf(httpData.get(1299)));
			}
			if (httpData.get(821) != null) {
				httpAction.setArg("ipHttpPort", String.valueOf(httpData.get(821)));
			}
			if (httpData.get(1300) != null) {
				httpAction.setArg("ipHttpsPort", String.valueOf(httpData.get(1300)));
			}
			if (httpData.get(820) != null) {
				httpAction.setArg("ipHttpsState", String.valueOf(httpData.get(820)));
			}
			ddeActions.add(httpAction);
			break;
		}
		case 1305: {
			final Map<Integer, Object> dhcpOptionMap = (Map<Integer, Object>) property.getValue();
			Action dhcpOptionAction = getArgs("dcnDhcpOptionMgmt");
			String poolName = getInstanceFromName((String) dhcpOptionMap.get(1199));
			String optionIndex = (String) dhcpOptionMap.get(1306);
			dhcpOptionAction.setArg(DDEConstants.INSTANCE, poolName + "." + optionIndex);
			dhcpOptionAction.setArg("dhcpPoolOptionId", (String) dhcpOptionMap.get(1301));
			String optionType = (String) dhcpOptionMap.get(1302);
			if (optionType != null) {
				dhcpOptionAction.setArg("dhcpPoolOptionType", optionType);
				dhcpOptionAction.setArg("dhcpPoolOption", (String) dhcpOptionMap.get(1303));
			}
			dhcpOptionAction.setArg("dhcpPoolOptionStatus", (String) dhcpOptionMap.get(1304));
			ddeActions.add(dhcpOptionAction);
			break;
		}
		// Up to eight DNS server addresses at keys 1314 to 1321 plus a status at key 1322; the
		// WINS, next server and default router cases below use the same key layout.
		case 1313: {
			final Map<Integer, Object> dhcpDnsServerMap = (Map<Integer, Object>) property.getValue();
			Action dhcpDSAction = getArgs("dhcpPoolDnsSerConfig");
			String pDSName = getInstanceFromName((String) dhcpDnsServerMap.get(1199));
			dhcpDSAction.setArg(DDEConstants.INSTANCE, pDSName);
			if (dhcpDnsServerMap.get(1314) != null) {
				dhcpDSAction.setArg("dhcpPoolDnsSerIpAddress1", (String) dhcpDnsServerMap.get(1314));
			}
			if (dhcpDnsServerMap.get(1315) != null) {
				dhcpDSAction.setArg("dhcpPoolDnsSerIpAddress2", (String) dhcpDnsServerMap.get(1315));
			}
			if (dhcpDnsServerMap.get(1316) != null) {
				dhcpDSAction.setArg("dhcpPoolDnsSerIpAddress3", (String) dhcpDnsServerMap.get(1316));
			}
			if (dhcpDnsServerMap.get(1317) != null) {
				dhcpDSAction.setArg("dhcpPoolDnsSerIpAddress4", (String) dhcpDnsServerMap.get(1317));
			}
			if (dhcpDnsServerMap.get(1318) != null) {
				dhcpDSAction.setArg("dhcpPoolDnsSerIpAddress5", (String) dhcpDnsServerMap.get(1318));
			}
			if (dhcpDnsServerMap.get(1319) != null) {
				dhcpDSAction.setArg("dhcpPoolDnsSerIpAddress6", (String) dhcpDnsServerMap.get(1319));
			}
			if (dhcpDnsServerMap.get(1320) != null) {
				dhcpDSAction.setArg("dhcpPoolDnsSerIpAddress7", (String) dhcpDnsServerMap.get(1320));
			}
			if (dhcpDnsServerMap.get(1321) != null) {
				dhcpDSAction.setArg("dhcpPoolDnsSerIpAddress8", (String) dhcpDnsServerMap.get(1321));
			}
			dhcpDSAction.setArg("dhcpPoolDnsSerStatus", (String) dhcpDnsServerMap.get(1322));
			ddeActions.add(dhcpDSAction);
			break;
		}
		// Same layout as the DNS case with WINS argument names.
		case 1323: {
			final Map<Integer, Object> dhcpWinsServerMap = (Map<Integer, Object>) property.getValue();
			Action dhcpWSAction = getArgs("dhcpPoolWinsSerConfig");
			String pWSName = getInstanceFromName((String) dhcpWinsServerMap.get(1199));
			dhcpWSAction.setArg(DDEConstants.INSTANCE, pWSName);
			if (dhcpWinsServerMap.get(1314) != null) {
				dhcpWSAction.setArg("dhcpPoolWinsIpAddress1", (String) dhcpWinsServerMap.get(1314));
			}
			if (dhcpWinsServerMap.get(1315) != null) {
				dhcpWSAction.setArg("dhcpPoolWinsIpAddress2", (String) dhcpWinsServerMap.get(1315));
			}
			if (dhcpWinsServerMap.get(1316) != null) {
				dhcpWSAction.setArg("dhcpPoolWinsIpAddress3", (String) dhcpWinsServerMap.get(1316));
			}
			if (dhcpWinsServerMap.get(1317) != null) {
				dhcpWSAction.setArg("dhcpPoolWinsIpAddress4", (String) dhcpWinsServerMap.get(1317));
			}
			if (dhcpWinsServerMap.get(1318) != null) {
				dhcpWSAction.setArg("dhcpPoolWinsIpAddress5", (String) dhcpWinsServerMap.get(1318));
			}
			if (dhcpWinsServerMap.get(1319) != null) {
				dhcpWSAction.setArg("dhcpPoolWinsIpAddress6", (String) dhcpWinsServerMap.get(1319));
			}
			if (dhcpWinsServerMap.get(1320) != null) {
				dhcpWSAction.setArg("dhcpPoolWinsIpAddress7", (String) dhcpWinsServerMap.get(1320));
			}
			if (dhcpWinsServerMap.get(1321) != null) {
				dhcpWSAction.setArg("dhcpPoolWinsIpAddress8", (String) dhcpWinsServerMap.get(1321));
			}
			dhcpWSAction.setArg("dhcpPoolWinsStatus", (String) dhcpWinsServerMap.get(1322));
			ddeActions.add(dhcpWSAction);
			break;
		}
		// Same layout again for next server addresses.
		case 1324: {
			final Map<Integer, Object> dhcpNextServerMap = (Map<Integer, Object>) property.getValue();
			Action dhcpNSAction = getArgs("dhcpPoolNextSerConfig");
			String pNSName = getInstanceFromName((String) dhcpNextServerMap.get(1199));
			dhcpNSAction.setArg(DDEConstants.INSTANCE, pNSName);
			if (dhcpNextServerMap.get(1314) != null) {
				dhcpNSAction.setArg("dhcpPoolNextServerIpAddress1", (String) dhcpNextServerMap.get(1314));
			}
			if (dhcpNextServerMap.get(1315) != null) {
				dhcpNSAction.setArg("dhcpPoolNextServerIpAddress2", (String) dhcpNextServerMap.get(1315));
			}
			if (dhcpNextServerMap.get(1316) != null) {
				dhcpNSAction.setArg("dhcpPoolNextServerIpAddress3", (String) dhcpNextServerMap.get(1316));
			}
			if (dhcpNextServerMap.get(1317) != null) {
				dhcpNSAction.setArg("dhcpPoolNextServerIpAddress4", (String) dhcpNextServerMap.get(1317));
			}
			if (dhcpNextServerMap.get(1318) != null) {
				dhcpNSAction.setArg("dhcpPoolNextServerIpAddress5", (String) dhcpNextServerMap.get(1318));
			}
			if (dhcpNextServerMap.get(1319) != null) {
				dhcpNSAction.setArg("dhcpPoolNextServerIpAddress6", (String) dhcpNextServerMap.get(1319));
			}
			if (dhcpNextServerMap.get(1320) != null) {
				dhcpNSAction.setArg("dhcpPoolNextServerIpAddress7", (String) dhcpNextServerMap.get(1320));
			}
			if (dhcpNextServerMap.get(1321) != null) {
				dhcpNSAction.setArg("dhcpPoolNextServerIpAddress8", (String) dhcpNextServerMap.get(1321));
			}
			dhcpNSAction.setArg("dhcpPoolNextServerStatus", (String) dhcpNextServerMap.get(1322));
			ddeActions.add(dhcpNSAction);
			break;
		}
		// Same layout again for default router addresses.
		case 1325: {
			final Map<Integer, Object> dhcpDefRouterMap = (Map<Integer, Object>) property.getValue();
			Action dhcpDRAction = getArgs("dhcpPoolDefaultRouterSerConfig");
			String pDRName = getInstanceFromName((String) dhcpDefRouterMap.get(1199));
			dhcpDRAction.setArg(DDEConstants.INSTANCE, pDRName);
			if (dhcpDefRouterMap.get(1314) != null) {
				dhcpDRAction.setArg("dhcpPoolDefaultRouterIpAddress1", (String) dhcpDefRouterMap.get(1314));
			}
			if (dhcpDefRouterMap.get(1315) != null) {
				dhcpDRAction.setArg("dhcpPoolDefaultRouterIpAddress2", (String) dhcpDefRouterMap.get(1315));
			}
			if (dhcpDefRouterMap.get(1316) != null) {
				dhcpDRAction.setArg("dhcpPoolDefaultRouterIpAddress3", (String) dhcpDefRouterMap.get(1316));
			}
			if (dhcpDefRouterMap.get(1317) != null) {
				dhcpDRAction.setArg("dhcpPoolDefaultRouterIpAddress4", (String) dhcpDefRouterMap.get(1317));
			}
			if (dhcpDefRouterMap.get(1318) != null) {
				dhcpDRAction.setArg("dhcpPoolDefaultRouterIpAddress5", (String) dhcpDefRouterMap.get(1318));
			}
			if (dhcpDefRouterMap.get(1319) != null) {
				dhcpDRAction.setArg("dhcpPoolDefaultRouterIpAddress6", (String) dhcpDefRouterMap.get(1319));
			}
			if (dhcpDefRouterMap.get(1320) != null) {
				dhcpDRAction.setArg("dhcpPoolDefaultRouterIpAddress7", (String) dhcpDefRouterMap.get(1320));
			}
			if (dhcpDefRouterMap.get(1321) != null) {
				dhcpDRAction.setArg("dhcpPoolDefaultRouterIpAddress8", (String) dhcpDefRouterMap.get(1321));
			}
			dhcpDRAction.setArg("dhcpPoolDefaultRouterStatus", (String) dhcpDefRouterMap.get(1322));
			ddeActions.add(dhcpDRAction);
			break;
		}
		// Only the map's values are read, each a submap for one VLAN; the outer keys are ignored.
		case 1347: {
			final Map<Integer, Object> dhcpVlanEnableMap = (Map<Integer, Object>) property.getValue();
			for (Object valueObj : dhcpVlanEnableMap.values()) {
				final Map<Integer, String> vEnableMap = (Map<Integer, String>) valueObj;
				Action dhcpVlanEnableAction = getArgs("DhcpVlanMgmt");
				dhcpVlanEnableAction.setArg(DDEConstants.INSTANCE,
						vEnableMap.get(DeviceConfigurationConstants.VLAN_ID));
				dhcpVlanEnableAction.setArg("dhcpSnoopVlanEnable",
						vEnableMap.get(DeviceConfigurationConstants.DHCP_SNOOP_VLAN_ENABLE));
				ddeActions.add(dhcpVlanEnableAction);
			}
			break;
		}
		// As above, one action per port submap, identified by interface index.
		case 1348: {
			final Map<Integer, Object> dhcpPortEnableMap = (Map<Integer, Object>) property.getValue();
			for (Object valueObj : dhcpPortEnableMap.values()) {
				final Map<Integer, String> pEnableMap = (Map<Integer, String>) valueObj;
				Action dhcpPortEnableAction = getArgs("DhcpPortMgmt");
				dhcpPortEnableAction.setArg(DDEConstants.INSTANCE,
						pEnableMap.get(DeviceConfigurationConstants.IF_INDEX));
				dhcpPortEnableAction.setArg("dhcpSnoopPortTrustEnable",
						pEnableMap.get(DeviceConfigurationConstants.DHCP_SNOOP_PORT_TRUST_ENABLE));
				ddeActions.add(dhcpPortEnableAction);
			}
			break;
		}
		// Global snooping flags, each optional; key 1861 carries the encode format.
		case 1349: {
			final Map<Integer, Object> dhcpSnoopMap = (Map<Integer, Object>) property.getValue();
			Action dhcpSnoopEnableAction = getArgs("DhcpSnoopMgmt");
			if (dhcpSnoopMap.get(DeviceConfigurationConstants.DHCP_SNOOP_ENABLE) != null)
				dhcpSnoopEnableAction.setArg("dhcpSnoopEnable",
						String.valueOf(dhcpSnoopMap.get(DeviceConfigurationConstants.DHCP_SNOOP_ENABLE)));
			if (dhcpSnoopMap.get(DeviceConfigurationConstants.DHCP_SNOOP_VERIFY_MAC_ADDRESS_ENABLE) != null)
				dhcpSnoopEnableAction.setArg("dhcpSnoopVerifyMacAddressEnable",
						String.valueOf(dhcpSnoopMap.get(DeviceConfigurationConstants.DHCP_SNOOP_VERIFY_MAC_ADDRESS_ENABLE)));
			if (dhcpSnoopMap.get(DeviceConfigurationConstants.DHCP_SNOOP_INFORMATION_OPTION_ENABLE) != null)
				dhcpSnoopEnableAction.setArg("dhcpSnoopInformationOptionEnable",
						String.valueOf(dhcpSnoopMap.get(DeviceConfigurationConstants.DHCP_SNOOP_INFORMATION_OPTION_ENABLE)));
			if (dhcpSnoopMap.get(DeviceConfigurationConstants.DHCP_SNOOP_INFORMATION_OPTION_POLICY) != null)
				dhcpSnoopEnableAction.setArg("dhcpSnoopInformationOptionPolicy",
						String.valueOf(dhcpSnoopMap.get(DeviceConfigurationConstants.DHCP_SNOOP_INFORMATION_OPTION_POLICY)));
			if (dhcpSnoopMap.get(DeviceConfigurationConstants.DHCP_SNOOP_BINDINGS_TABLE_CTL_ACTION) != null)
				dhcpSnoopEnableAction.setArg("dhcpSnoopBindingsTableCtlAction",
						String.valueOf(dhcpSnoopMap.get(DeviceConfigurationConstants.DHCP_SNOOP_BINDINGS_TABLE_CTL_ACTION)));
			if (dhcpSnoopMap.get(1861) != null)
				dhcpSnoopEnableAction.setArg("dhcpSnoopInformationOptionEncodeFormat",
						String.valueOf(dhcpSnoopMap.get(1861)));
			ddeActions.add(dhcpSnoopEnableAction);
			break;
		}
		// SNTP fields cast to String, each sent only when present.
		case 1350: {
			final Map<Integer, Object> dcnSntpMap = (Map<Integer, Object>) property.getValue();
			Action dcnSntp = getArgs("dcnSntpMgmtAction");
			if (dcnSntpMap.get(DeviceConfigurationConstants.SNTP_POLL_TIME) != null) {
				dcnSntp.setArg("sntpPollTime", (String) dcnSntpMap.get(DeviceConfigurationConstants.SNTP_POLL_TIME));
			}
			if (dcnSntpMap.get(DeviceConfigurationConstants.SNTP_TIME_ZONE_NAME) != null) {
				dcnSntp.setArg("sntpTimeZoneName", (String) dcnSntpMap.get(DeviceConfigurationConstants.SNTP_TIME_ZONE_NAME));
			}
			if (dcnSntpMap.get(DeviceConfigurationConstants.SNTP_TIME_ZONE_TYPE) != null) {
				dcnSntp.setArg("sntpTimeZoneType", (String) dcnSntpMap.get(DeviceConfigurationConstants.SNTP_TIME_ZONE_TYPE));
			}
			if (dcnSntpMap.get(DeviceConfigurationConstants.SNTP_TIME_ZONE_TIME) != null) {
				dcnSntp.setArg("sntpTimeZoneTime", (String) dcnSntpMap.get(DeviceConfigurationConstants.SNTP_TIME_ZONE_TIME));
			}
			if (dcnSntpMap.get(DeviceConfigurationConstants.SNTP_TIME_ZONE_STATUS) != null) {
				dcnSntp.setArg("sntpTimeZoneStatus", (String) dcnSntpMap.get(DeviceConfigurationConstants.SNTP_TIME_ZONE_STATUS));
			}
			if (dcnSntpMap.get(DeviceConfigurationConstants.SNTP_SERVER_4INSTANCE) != null) {
				dcnSntp.setArg("sntpServer4Instance", (String) dcnSntpMap.get(DeviceConfigurationConstants.SNTP_SERVER_4INSTANCE));
			}
			if (dcnSntpMap.get(DeviceConfigurationConstants.SNTP_SERVER_4STATUS) != null) {
				dcnSntp.setArg("sntpServer4Status", (String) dcnSntpMap.get(DeviceConfigurationConstants.SNTP_SERVER_4STATUS));
			}
			if (dcnSntpMap.get(DeviceConfigurationConstants.SNTP_SERVER_6INSTANCE) != null) {
				dcnSntp.setArg("sntpServer6Instance", (String) dcnSntpMap.get(DeviceConfigurationConstants.SNTP_SERVER_6INSTANCE));
			}
			if (dcnSntpMap.get(DeviceConfigurationConstants.SNTP_SERVER_6STATUS) != null) {
				dcnSntp.setArg("sntpServer6Status", (String) dcnSntpMap.get(DeviceConfigurationConstants.SNTP_SERVER_6STATUS));
			}
			ddeActions.add(dcnSntp);
			break;
		}
		// Map keys are port numbers as Strings; Integer.valueOf parses them, so a non-numeric key
		// throws NumberFormatException. The mode comes from key 1362.
		case 1364: {
			final Map<Object, Object> portIpSrcGrdMap = (Map<Object, Object>) property.getValue();
			Set<Map.Entry<Object, Object>> portIpSrcGrdData = portIpSrcGrdMap.entrySet();
			for (Map.Entry<Object, Object> portSecurityValue : portIpSrcGrdData) {
				Action portSecurityAction = getArgs("IPSrcGrdPortMgmt");
				int port = Integer.valueOf((String) portSecurityValue.getKey());
				Map<Integer, String> map = (Map<Integer, String>) portSecurityValue.getValue();
				portSecurityAction.setArg(DDEConstants.INSTANCE, String.valueOf(port));
				portSecurityAction.setArg("ipSrcGuardMode", String.valueOf(map.get(1362)));
				ddeActions.add(portSecurityAction);
			}
			break;
		}
		// Flash level, RAM level and status are always set; the command log only when present.
		case 1365: {
			Map<Integer, Object> syslogData = (Map<Integer, Object>) property.getValue();
			Action syslogAction = getArgs("systemLogMgmtAction");
			syslogAction.setArg("sysLogHistoryFlashLevel", String.valueOf(syslogData.get(3)));
			syslogAction.setArg("sysLogHistoryRamLevel", String.valueOf(syslogData.get(1)));
			syslogAction.setArg("sysLogStatus", String.valueOf(syslogData.get(2)));
			if (syslogData.get(4) != null) {
				syslogAction.setArg("commandLogStatus", String.valueOf(syslogData.get(4)));
			}
			ddeActions.add(syslogAction);
			break;
		}
		// Two parts: global settings go in one action only if at least one was present, and key
		// 1111, when present, holds a list of server maps that each become their own action.
		case 1367: {
			final Map<Integer, Object> smtpData = (Map<Integer, Object>) property.getValue();
			Action smtpAction = getArgs("smtpMgmtAction");
			if (smtpData.get(1383) != null) {
				smtpAction.setArg("smtpStatus", String.valueOf(smtpData.get(1383)));
			}
			if (smtpData.get(1384) != null) {
				smtpAction.setArg("smtpSourceEMail", String.valueOf(smtpData.get(1384)));
			}
			if (smtpData.get(1385) != null) {
				smtpAction.setArg("smtpSeverityLevel", String.valueOf(smtpData.get(1385)));
			}
			if (!(smtpAction.getArgs().isEmpty())) {
				ddeActions.add(smtpAction);
			}
			if (smtpData.get(1111) != null) {
				List<Map<Integer, Object>> smtpServerIpList = (ArrayList<Map<Integer, Object>>) smtpData.get(1111);
				Iterator<Map<Integer, Object>> smtpServerIpListIter = smtpServerIpList.iterator();
				while (smtpServerIpListIter.hasNext()) {
					Map<Integer, Object> stmpServerIPData = smtpServerIpListIter.next();
					Action smtpServerIpAction = getArgs("smtpMgmtAction");
					if (stmpServerIPData.get(1303) != null) {
						smtpServerIpAction.setArg(DDEConstants.IP, String.valueOf(stmpServerIPData.get(1303)));
					}
					if (stmpServerIPData.get(1387) != null) {
						smtpServerIpAction.setArg("smtpServerIpStatus", String.valueOf(stmpServerIPData.get(1387)));
					}
					ddeActions.add(smtpServerIpAction);
				}
			}
			break;
		}
		// One action per element of the list, which must be an ArrayList.
		case 1368: {
			final List<Map<Integer, Object>> emailData = (ArrayList<Map<Integer, Object>>) property.getValue();
			Iterator<Map<Integer, Object>> emailItr = emailData.iterator();
			while (emailItr.hasNext()) {
				Map<Integer, Object> emailEntry = emailItr.next();
				Action emailSettingsAction = getArgs("smtpMailMgmtAction");
				if (emailEntry.get(1384) != null) {
					emailSettingsAction.setArg("smtpSourceEMail", String.valueOf(emailEntry.get(1384)));
				}
				if (emailEntry.get(1389) != null) {
					emailSettingsAction.setArg("smtpDestEMailStatus", String.valueOf(emailEntry.get(1389)));
				}
				ddeActions.add(emailSettingsAction);
			}
			break;
		}
		// Same split as the SMTP case: a global action only if a global field is set, then one
		// action per server map in the list at key 1111.
		case 1377: {
			final Map<Integer, Object> remoteLogsData = (Map<Integer, Object>) property.getValue();
			Action remoteLogsAction = getArgs("remoteLogMgmtAction");
			if (remoteLogsData.get(1) != null) {
				remoteLogsAction.setArg("remoteLogFacilityType", String.valueOf(remoteLogsData.get(1)));
			}
			if (remoteLogsData.get(2) != null) {
				remoteLogsAction.setArg("remoteLogLevel", String.valueOf(remoteLogsData.get(2)));
			}
			if (remoteLogsData.get(3) != null) {
				remoteLogsAction.setArg("remoteLogStatus", String.valueOf(remoteLogsData.get(3)));
			}
			if (!(remoteLogsAction.getArgs().isEmpty())) {
				ddeActions.add(remoteLogsAction);
			}
			if (remoteLogsData.get(1111) != null) {
				final List<Map<Integer, Object>> instanceData = (ArrayList<Map<Integer, Object>>) remoteLogsData.get(1111);
				Iterator<Map<Integer, Object>> instanceItr = instanceData.iterator();
				while (instanceItr.hasNext()) {
					Map<Integer, Object> instData = instanceItr.next();
					Action instAction = getArgs("remoteLogMgmtAction");
					if (instData.get(DeviceConfigurationConstants.TYPE) != null) {
						instAction.setArg(DDEConstants.TYPE,
								String.valueOf(instData.get(DeviceConfigurationConstants.TYPE)));
					}
					if (instData.get(1303) != null) {
						instAction.setArg(DDEConstants.IP, String.valueOf(instData.get(1303)));
					}
					if (instData.get(25) != null) {
						instAction.setArg(DDEConstants.PORT, String.valueOf(instData.get(25)));
					}
					if (instData.get(4) != null) {
						instAction.setArg("remoteLogServerStatus", String.valueOf(instData.get(4)));
					}
					ddeActions.add(instAction);
				}
			}
			break;
		}
		// Instance from key 1393 and status from key 1394 are always set; type, address and port
		// index are optional.
		case 1391: {
			final Map<Integer, Object> ipSrcGuardData = (Map<Integer, Object>) property.getValue();
			Action ipSrcGrdAction = getArgs("IPSrcGrdBindingMgmt");
			ipSrcGrdAction.setArg(DDEConstants.INSTANCE, String.valueOf(ipSrcGuardData.get(1393)));
			if (ipSrcGuardData.get(1) != null) {
				ipSrcGrdAction.setArg("ipSrcGuardBindingsAddrType", String.valueOf(ipSrcGuardData.get(1)));
			}
			if (ipSrcGuardData.get(2) != null) {
				ipSrcGrdAction.setArg("ipSrcGuardBindingsIpAddress", String.valueOf(ipSrcGuardData.get(2)));
			}
			if (ipSrcGuardData.get(3) != null) {
				ipSrcGrdAction.setArg("ipSrcGuardBindingsPortIfIndex", String.valueOf(ipSrcGuardData.get(3)));
			}
			ipSrcGrdAction.setArg("ipSrcGuardBindingsStatus", String.valueOf(ipSrcGuardData.get(1394)));
			ddeActions.add(ipSrcGrdAction);
			break;
		}
		// VLAN mirror: instance from key 1398 and action from key 1399.
		case 1395: {
			final Map<Integer, Object> vlanMirrorData = (Map<Integer, Object>) property.getValue();
			Action vlanMirrorAction = getArgs("mirrorVlanMgmtAction");
			vlanMirrorAction.setArg(DDEConstants.INSTANCE, String.valueOf(vlanMirrorData.get(1398)));
			vlanMirrorAction.setArg("action", String.valueOf(vlanMirrorData.get(1399)));
			ddeActions.add(vlanMirrorAction);
			break;
		}
		// Three input shapes. With a name: a status action, then a name-and-bitmap action, both on
		// instance 1111. With only a status: the status action alone. Otherwise every value is
		// taken as a group submap and gets a bitmap-only action.
		case 1406: {
			Map<Integer, Object> radGrpMap = (Map<Integer, Object>) property.getValue();
			if (radGrpMap.get(DeviceConfigurationConstants.NAME) != null) {
				Action radGrpAction = getArgs("RadiusGroupMgmt");
				radGrpAction.setArg(DDEConstants.INSTANCE, String.valueOf(radGrpMap.get(1111)));
				radGrpAction.setArg("aaaRadiusGroupStatus",
						String.valueOf(radGrpMap.get(DeviceConfigurationConstants.STATUS)));
				ddeActions.add(radGrpAction);
				Action radGrpAction2 = getArgs("RadiusGroupMgmt");
				radGrpAction2.setArg(DDEConstants.INSTANCE, String.valueOf(radGrpMap.get(1111)));
				radGrpAction2.setArg("aaaRadiusGroupName",
						String.valueOf(radGrpMap.get(DeviceConfigurationConstants.NAME)));
				radGrpAction2.setArg("aaaRadiusGroupServerBitMap",
						String.valueOf(radGrpMap.get(DeviceConfigurationConstants.SERVER_BIT_MAP)));
				ddeActions.add(radGrpAction2);
			} else if (radGrpMap.get(DeviceConfigurationConstants.STATUS) != null) {
				Action radGrpAction1 = getArgs("RadiusGroupMgmt");
				radGrpAction1.setArg(DDEConstants.INSTANCE, String.valueOf(radGrpMap.get(1111)));
				radGrpAction1.setArg("aaaRadiusGroupStatus",
						String.valueOf(radGrpMap.get(DeviceConfigurationConstants.STATUS)));
				ddeActions.add(radGrpAction1);
			} else {
				Action radGrpAction3;
				for (Object value : radGrpMap.values()) {
					Map<Integer, Object> eachGrp = (Map<Integer, Object>) value;
					radGrpAction3 = getArgs("RadiusGroupMgmt");
					radGrpAction3.setArg(DDEConstants.INSTANCE, String.valueOf(eachGrp.get(1111)));
					radGrpAction3.setArg("aaaRadiusGroupServerBitMap",
							String.valueOf(eachGrp.get(DeviceConfigurationConstants.SERVER_BIT_MAP)));
					ddeActions.add(radGrpAction3);
				}
			}
			break;
		}
		// Same three shapes as the RADIUS group case. With a name, four actions go out in order:
		// status, name, client type with the optional mode from PREV_LEVEL, then group name with
		// the mode from MODE.
		case 1411: {
			Map<Integer, Object> accSettingsMap = (Map<Integer, Object>) property.getValue();
			if (accSettingsMap.get(DeviceConfigurationConstants.NAME) != null) {
				Action accSettingsAction1 = getArgs("AAAMethodMgmt");
				accSettingsAction1.setArg(DDEConstants.INSTANCE, String.valueOf(accSettingsMap.get(1111)));
				accSettingsAction1.setArg("aaaMethodStatus",
						(String) accSettingsMap.get(DeviceConfigurationConstants.STATUS));
				ddeActions.add(accSettingsAction1);
				Action accSettingsAction2 = getArgs("AAAMethodMgmt");
				accSettingsAction2.setArg(DDEConstants.INSTANCE, String.valueOf(accSettingsMap.get(1111)));
				accSettingsAction2.setArg("aaaMethodName",
						(String) accSettingsMap.get(DeviceConfigurationConstants.NAME));
				ddeActions.add(accSettingsAction2);
				Action accSettingsAction3 = getArgs("AAAMethodMgmt");
				accSettingsAction3.setArg(DDEConstants.INSTANCE, String.valueOf(accSettingsMap.get(1111)));
				if (accSettingsMap.get(DeviceConfigurationConstants.PREV_LEVEL) != null) {
					accSettingsAction3.setArg("aaaMethodMode",
							(String) accSettingsMap.get(DeviceConfigurationConstants.PREV_LEVEL));
				}
				accSettingsAction3.setArg("aaaMethodClientType",
						(String) accSettingsMap.get(DeviceConfigurationConstants.TYPE));
				ddeActions.add(accSettingsAction3);
				Action accSettingsAction = getArgs("AAAMethodMgmt");
				accSettingsAction.setArg(DDEConstants.INSTANCE, String.valueOf(accSettingsMap.get(1111)));
				accSettingsAction.setArg("aaaMethodGroupName",
						(String) accSettingsMap.get(DeviceConfigurationConstants.GROUP_NAME));
				accSettingsAction.setArg("aaaMethodMode",
						(String) accSettingsMap.get(DeviceConfigurationConstants.MODE));
				ddeActions.add(accSettingsAction);
			} else if (accSettingsMap.get(DeviceConfigurationConstants.STATUS) != null) {
				Action accSettingsAction = getArgs("AAAMethodMgmt");
				accSettingsAction.setArg(DDEConstants.INSTANCE, String.valueOf(accSettingsMap.get(1111)));
				accSettingsAction.setArg("aaaMethodStatus",
						(String) accSettingsMap.get(DeviceConfigurationConstants.STATUS));
				ddeActions.add(accSettingsAction);
			} else {
				for (Object value : accSettingsMap.values()) {
					Map<Integer, Object> eachGrp = (Map<Integer, Object>) value;
					Action accSettingsAction = getArgs("AAAMethodMgmt");
					accSettingsAction.setArg(DDEConstants.INSTANCE, String.valueOf(eachGrp.get(1111)));
					accSettingsAction.setArg("aaaMethodGroupName",
							(String) eachGrp.get(DeviceConfigurationConstants.GROUP_NAME));
					ddeActions.add(accSettingsAction);
				}
			}
			break;
		}
		// These keys carry a configuration object at key 0; ReflectiveHandler turns it into one
		// action, and whatever it returns is added.
		case 1417:
		case 1430:
		case 1436:
		case 1437:
		case 1438:
		case 1439:
		case 1440:
		case 1458: {
			Map<Integer, Object> reflectiveMap = (Map<Integer, Object>) property.getValue();
			Object confObject = reflectiveMap.get(0);
			ddeActions.add(ReflectiveHandler.getInstance().getAction(confObject));
			break;
		}
		// Each value is a submap with the instance at key 1111 and optional console and telnet
		// commands.
		case 1420: {
			Map<Integer, Object> commandsMap = (Map<Integer, Object>) property.getValue();
			for (Object objMap : commandsMap.values()) {
				Map<Integer, String> accCommandsMap = (Map<Integer, String>) objMap;
				Action accCommandsAction = getArgs("AAACommandsMgmt");
				accCommandsAction.setArg(DDEConstants.INSTANCE, accCommandsMap.get(1111));
				if (accCommandsMap.get(DeviceConfigurationConstants.CONSOLE) != null) {
					accCommandsAction.setArg("consoleCommand",
							accCommandsMap.get(DeviceConfigurationConstants.CONSOLE));
				}
				if (accCommandsMap.get(DeviceConfigurationConstants.TELNET) != null) {
					accCommandsAction.setArg("telnetCommand",
							accCommandsMap.get(DeviceConfigurationConstants.TELNET));
				}
				ddeActions.add(accCommandsAction);
			}
			break;
		}
		// Console and telnet exec settings, each optional, in one action.
		case 1421: {
			Map<Integer, Object> accExecMap = (Map<Integer, Object>) property.getValue();
			Action accExecAction = getArgs("AAAExecuteMgmt");
			if (accExecMap.get(DeviceConfigurationConstants.CONSOLE) != null) {
				accExecAction.setArg("consoleExec",
						String.valueOf(accExecMap.get(DeviceConfigurationConstants.CONSOLE)));
			}
			if (accExecMap.get(DeviceConfigurationConstants.TELNET) != null) {
				accExecAction.setArg("telnetExec",
						String.valueOf(accExecMap.get(DeviceConfigurationConstants.TELNET)));
			}
			ddeActions.add(accExecAction);
			break;
		}
		// One account action per value submap with optional method name and status.
		case 1422: {
			Map<Integer, Object> portAccsMap = (Map<Integer, Object>) property.getValue();
			for (Object objMap : portAccsMap.values()) {
				Map<Integer, String> accPortSetMap = (Map<Integer, String>) objMap;
				Action accPortSetAction = getArgs("AAAAccountMgmt");
				accPortSetAction.setArg(DDEConstants.INSTANCE, accPortSetMap.get(1111));
				if (accPortSetMap.get(DeviceConfigurationConstants.NAME) != null) {
					accPortSetAction.setArg("aaaAccountMethodName",
							accPortSetMap.get(DeviceConfigurationConstants.NAME));
				}
				if (accPortSetMap.get(DeviceConfigurationConstants.STATUS) != null) {
					accPortSetAction.setArg("aaaAccountStatus",
							accPortSetMap.get(DeviceConfigurationConstants.STATUS));
				}
				ddeActions.add(accPortSetAction);
			}
			break;
		}
		// One network access action per port submap; every field except the instance is optional.
		case 1423: {
			Map<Integer, Object> nwAccessAllPortMap = (Map<Integer, Object>) property.getValue();
			for (Object pMap : nwAccessAllPortMap.values()) {
				Map<Integer, String> nwAccessPortMap = (Map<Integer, String>) pMap;
				Action nwAccessPortAction = getArgs(DDEConstants.ACTION_NWACCESS_PORT_MGMT);
				nwAccessPortAction.setArg(DDEConstants.INSTANCE, nwAccessPortMap.get(1111));
				if (nwAccessPortMap.get(DeviceConfigurationConstants.COUNT) != null) {
					nwAccessPortAction.setArg(DDEConstants.NETWORK_ACCESS_PORT_MAX_MAC_COUNT,
							nwAccessPortMap.get(DeviceConfigurationConstants.COUNT));
				}
				if (nwAccessPortMap.get(DeviceConfigurationConstants.FILTER_ID) != null) {
					nwAccessPortAction.setArg(DDEConstants.NETWORK_ACCESS_PORT_MAC_FILTER,
							nwAccessPortMap.get(DeviceConfigurationConstants.FILTER_ID));
				}
				if (nwAccessPortMap.get(DeviceConfigurationConstants.VLAN_ID) != null) {
					nwAccessPortAction.setArg(DDEConstants.NETWORK_ACCESS_PORT_GUEST_VLAN,
							nwAccessPortMap.get(DeviceConfigurationConstants.VLAN_ID));
				}
				if (nwAccessPortMap.get(DeviceConfigurationConstants.STATUS) != null) {
					nwAccessPortAction.setArg(DDEConstants.NETWORK_ACCESS_PORT_LINK_DETECTION_STATUS,
							nwAccessPortMap.get(DeviceConfigurationConstants.STATUS));
				}
				if (nwAccessPortMap.get(DeviceConfigurationConstants.MODE) != null) {
					nwAccessPortAction.setArg(DDEConstants.NETWORK_ACCESS_PORT_LINK_DETECTION_MODE,
							nwAccessPortMap.get(DeviceConfigurationConstants.MODE));
				}
				if (nwAccessPortMap.get(1399) != null) {
					nwAccessPortAction.setArg(DDEConstants.NETWORK_ACCESS_PORT_LINK_DETECTION_ACITON,
							nwAccessPortMap.get(1399));
				}
				if (nwAccessPortMap.get(DeviceConfigurationConstants.DYNAMIC_QOS) != null) {
					nwAccessPortAction.setArg(DDEConstants.NETWORK_ACCESS_PORT_DYNAMIC_QOS,
							nwAccessPortMap.get(DeviceConfigurationConstants.DYNAMIC_QOS));
				}
				if (nwAccessPortMap.get(1862) != null) {
					nwAccessPortAction.setArg(DDEConstants.NETWORK_ACCESS_PORT_DYNAMIC_VLAN,
							nwAccessPortMap.get(1862));
				}
				ddeActions.add(nwAccessPortAction);
			}
			break;
		}
		// MAC settings, each optional and cast to String.
		case 1427: {
			Map<Integer, Object> confNwAccessMacMap = (Map<Integer, Object>) property.getValue();
			Action confNwAccessMacAct = getArgs("nwAccessMacMgmt");
			if (confNwAccessMacMap.get(DeviceConfigurationConstants.AGING) != null) {
				confNwAccessMacAct.setArg("networkAccessAging",
						(String) confNwAccessMacMap.get(DeviceConfigurationConstants.AGING));
			}
			if (confNwAccessMacMap.get(DeviceConfigurationConstants.ATTRIBUTE) != null) {
				confNwAccessMacAct.setArg("networkAccessClearMacAddressAttribute",
						(String) confNwAccessMacMap.get(DeviceConfigurationConstants.ATTRIBUTE));
			}
			if (confNwAccessMacMap.get(930) != null) {
				confNwAccessMacAct.setArg("networkAccessClearMacAddressMacAddress",
						(String) confNwAccessMacMap.get(930));
			}
			if (confNwAccessMacMap.get(25) != null) {
				confNwAccessMacAct.setArg("networkAccessClearMacAddressPort",
						(String) confNwAccessMacMap.get(25));
			}
			if (confNwAccessMacMap.get(1399) != null) {
				confNwAccessMacAct.setArg("networkAccessClearMacAddressAction",
						(String) confNwAccessMacMap.get(1399));
			}
			if (confNwAccessMacMap.get(DeviceConfigurationConstants.TIME) != null) {
				confNwAccessMacAct.setArg("macAuthReauthTime",
						(String) confNwAccessMacMap.get(DeviceConfigurationConstants.TIME));
			}
			ddeActions.add(confNwAccessMacAct);
			break;
		}
		// One MAC authentication action per port submap.
		case 1431: {
			Map<Integer, Object> macPortMap = (Map<Integer, Object>) property.getValue();
			for (Object pMap : macPortMap.values()) {
				Map<Integer, String> macPortAuthMap = (Map<Integer, String>) pMap;
				Action nwAccessPortAction = getArgs("nwAccessMacAuthMgmt");
				nwAccessPortAction.setArg(DDEConstants.INSTANCE, macPortAuthMap.get(1111));
				if (macPortAuthMap.get(DeviceConfigurationConstants.COUNT) != null) {
					nwAccessPortAction.setArg("macAuthPortMaxMacCount",
							macPortAuthMap.get(DeviceConfigurationConstants.COUNT));
				}
				if (macPortAuthMap.get(1399) != null) {
					nwAccessPortAction.setArg("macAuthPortIntrusionAction", macPortAuthMap.get(1399));
				}
				ddeActions.add(nwAccessPortAction);
			}
			break;
		}
		// Key 0 must hold a RadioInfo and key 3 a RadioConfParameter or null. Null sends the whole
		// radio; otherwise only the one named setting is sent. Booleans go out as "1" or "0".
		case 1445: {
			Action action = getArgs("RadioMgmt");
			final Map<Integer, Object> reflectiveMap = (Map<Integer, Object>) property.getValue();
			final Object confObject = reflectiveMap.get(0);
			final RadioConfParameter parameter = (RadioConfParameter) reflectiveMap.get(3);
			final RadioInfo radio = (RadioInfo) confObject;
			// The full form sends fourteen settings; the preamble length is not among them and is
			// sent only when it is the named parameter.
			if (parameter == null) {
				action.setArg("wirelessRadioHighThroughputMode", String.valueOf(radio.getWirelessRadioHighThroughputMode()));
				action.setArg("wirelessRadioChannel", String.valueOf(radio.getWirelessRadioChannel()));
				action.setArg("wirelessRadioAutoChannelAdminStatus", radio.isWirelessRadioAutoChannelAdminStatus() ? "1" : "0");
				action.setArg("wirelessRadioTransmitPower", String.valueOf(radio.getWirelessRadioTransmitPower()));
				action.setArg("wirelessRadioMode", String.valueOf(radio.getWirelessRadioMode()));
				action.setArg("wirelessRadioBeaconInterval", String.valueOf(radio.getWirelessRadioBeaconInterval()));
				action.setArg("wirelessRadioDataBeaconRate", String.valueOf(radio.getWirelessRadioDataBeaconRate()));
				action.setArg("wirelessRadioFragmentLength", String.valueOf(radio.getWirelessRadioFragmentLength()));
				action.setArg("wirelessRadioRTSThreshold", String.valueOf(radio.getWirelessRadioRTSThreshold()));
				action.setArg("wirelessRadioShortGuardIntervalAdminStatus",
						radio.isWirelessRadioShortGuardIntervalAdminStatus() ? "1" : "0");
				action.setArg("wirelessRadioAggregateMACProtocolDataUnitAdminStatus",
						radio.isWirelessRadioAggregateMACProtocolDataUnitAdminStatus() ? "1" : "0");
				action.setArg("wirelessRadioAMPDULengthLimit", String.valueOf(radio.getWirelessRadioAMPDULengthLimit()));
				action.setArg("wirelessRadioAggregateMACServiceDataUnitAdminStatus",
						radio.isWirelessRadioAggregateMACServiceDataUnitAdminStatus() ? "1" : "0");
				action.setArg("wirelessRadioAMSDULengthLimit", String.valueOf(radio.getWirelessRadioAMSDULengthLimit()));
			} else {
				// The table maps the enum ordinal to a case label; for example RADIOCHANNEL is
				// second in the table's order, maps to 2, and sets only the channel.
				switch ($SWITCH_TABLE$ae$sphere$arena$configurationManager$enterprise$accton$radio$RadioConfParameter()[parameter.ordinal()]) {
				case 1:
					action.setArg("wirelessRadioHighThroughputMode", String.valueOf(radio.getWirelessRadioHighThroughputMode()));
					break;
				case 2:
					action.setArg("wirelessRadioChannel", String.valueOf(radio.getWirelessRadioChannel()));
					break;
				case 3:
					action.setArg("wirelessRadioAutoChannelAdminStatus",
							radio.isWirelessRadioAutoChannelAdminStatus() ? "1" : "0");
					break;
				case 4:
					action.setArg("wirelessRadioTransmitPower", String.valueOf(radio.getWirelessRadioTransmitPower()));
					break;
				case 5:
					action.setArg("wirelessRadioMode", String.valueOf(radio.getWirelessRadioMode()));
					break;
				case 6:
					action.setArg("wirelessRadioPreambleLength", String.valueOf(radio.getWirelessRadioPreambleLength()));
					break;
				case 7:
					action.setArg("wirelessRadioBeaconInterval", String.valueOf(radio.getWirelessRadioBeaconInterval()));
					break;
				case 8:
					action.setArg("wirelessRadioDataBeaconRate", String.valueOf(radio.getWirelessRadioDataBeaconRate()));
					break;
				case 9:
					action.setArg("wirelessRadioFragmentLength", String.valueOf(radio.getWirelessRadioFragmentLength()));
					break;
				case 10:
					action.setArg("wirelessRadioRTSThreshold", String.valueOf(radio.getWirelessRadioRTSThreshold()));
					break;
				case 11:
					action.setArg("wirelessRadioShortGuardIntervalAdminStatus",
							radio.isWirelessRadioShortGuardIntervalAdminStatus() ? "1" : "0");
					break;
				case 12:
					action.setArg("wirelessRadioAggregateMACProtocolDataUnitAdminStatus",
							radio.isWirelessRadioAggregateMACProtocolDataUnitAdminStatus() ? "1" : "0");
					break;
				case 13:
					action.setArg("wirelessRadioAMPDULengthLimit", String.valueOf(radio.getWirelessRadioAMPDULengthLimit()));
					break;
				case 14:
					action.setArg("wirelessRadioAggregateMACServiceDataUnitAdminStatus",
							radio.isWirelessRadioAggregateMACServiceDataUnitAdminStatus() ? "1" : "0");
					break;
				default:
					action.setArg("wirelessRadioAMSDULengthLimit", String.valueOf(radio.getWirelessRadioAMSDULengthLimit()));
					break;
				}
			}
			ddeActions.add(action);
			break;
		}
		// Argument names are the digits "0" and "1", taken from map keys 0 and 1, both cast to
		// String.
		case 1451: {
			final Map<Integer, Object> passwordMap = (Map<Integer, Object>) property.getValue();
			Action passwordAction = getArgs("SetEAPPassword");
			passwordAction.setArg(String.valueOf(0), (String) passwordMap.get(0));
			passwordAction.setArg(String.valueOf(1), (String) passwordMap.get(1));
			ddeActions.add(passwordAction);
			break;
		}
		// OLT settings: the port always, the other fields only when present.
		case 1461: {
			Map<Integer, Object> configData = (Map<Integer, Object>) property.getValue();
			Action oltConfigAction = getArgs("oltConfigAction");
			oltConfigAction.setArg(DDEConstants.PORT, String.valueOf(configData.get(25)));
			if (configData.get(1) != null) {
				oltConfigAction.setArg("mnetOltAdminState", String.valueOf(configData.get(1)));
			}
			if (configData.get(4) != null) {
				oltConfigAction.setArg("mnetMaxOntSupported", String.valueOf(configData.get(4)));
			}
			if (configData.get(5) != null) {
				oltConfigAction.setArg("mnetOltKeyExchange", String.valueOf(configData.get(5)));
			}
			if (configData.get(6) != null) {
				oltConfigAction.setArg("mnetOltKeyInterval", String.valueOf(configData.get(6)));
			}
			if (configData.get(7) != null) {
				oltConfigAction.setArg("mnetOltFecMode", String.valueOf(configData.get(7)));
			}
			if (configData.get(8) != null) {
				oltConfigAction.setArg("mnetOltLoopback", String.valueOf(configData.get(8)));
			}
			ddeActions.add(oltConfigAction);
			break;
		}
		case 1472: {
			Map<Integer, Object> ecb2100igmpConfData = (Map<Integer, Object>) property.getValue();
			Action actionECB2100IGMPConfInfo = getArgs("actionECB2100IGMPConfInfo");
			// The timeout starts at 2000 and rises to 3000 when the snooping flag at key 1473 is
			// present.
			int ecb2100queryTimeout = 2000;
			if (ecb2100igmpConfData.get(1473) != null) {
				actionECB2100IGMPConfInfo.setArg("mnetIgmpSnoopingEnable", String.valueOf(ecb2100igmpConfData.get(1473)));
				ecb2100queryTimeout += 1000;
			}
			actionECB2100IGMPConfInfo.setArg("SnmpTimeout", String.valueOf(ecb2100queryTimeout));
			ddeActions.add(actionECB2100IGMPConfInfo);
			break;
		}
		// ONT settings at keys 1 to 4, each optional.
		case 1474: {
			Map<Integer, Object> ontCurrentConfigData = (Map<Integer, Object>) property.getValue();
			Action ontCurrentConfigAction = getArgs("ontCurrentConfigAction");
			if (ontCurrentConfigData.get(1) != null) {
				ontCurrentConfigAction.setArg("oltId", String.valueOf(ontCurrentConfigData.get(1)));
			}
			if (ontCurrentConfigData.get(2) != null) {
				ontCurrentConfigAction.setArg("ontId", String.valueOf(ontCurrentConfigData.get(2)));
			}
			if (ontCurrentConfigData.get(3) != null) {
				ontCurrentConfigAction.setArg("profileId", String.valueOf(ontCurrentConfigData.get(3)));
			}
			if (ontCurrentConfigData.get(4) != null) {
				ontCurrentConfigAction.setArg("deactivate", String.valueOf(ontCurrentConfigData.get(4)));
			}
			ddeActions.add(ontCurrentConfigAction);
			break;
		}
		// Static ONT entry at keys 1 to 5, each optional.
		case 1476: {
			Map<Integer, Object> ontStaticAddData = (Map<Integer, Object>) property.getValue();
			Action ontStaticAddAction = getArgs("ontStaticConfigAction");
			if (ontStaticAddData.get(1) != null) {
				ontStaticAddAction.setArg("oltId", String.valueOf(ontStaticAddData.get(1)));
			}
			if (ontStaticAddData.get(2) != null) {
				ontStaticAddAction.setArg("ontId", String.valueOf(ontStaticAddData.get(2)));
			}
			if (ontStaticAddData.get(3) != null) {
				ontStaticAddAction.setArg("serialNumber", String.valueOf(ontStaticAddData.get(3)));
			}
			if (ontStaticAddData.get(4) != null) {
				ontStaticAddAction.setArg("profileId", String.valueOf(ontStaticAddData.get(4)));
			}
			if (ontStaticAddData.get(5) != null) {
				ontStaticAddAction.setArg("rowStatus", String.valueOf(ontStaticAddData.get(5)));
			}
			ddeActions.add(ontStaticAddAction);
			break;
		}
		// Trap entry: the instance, three row statuses and eleven notify and target fields are
		// always sent as text; the address and three security fields only when present.
		case 1478: {
			Map<Integer, Object> ecb2100TrapsMap = (Map<Integer, Object>) property.getValue();
			Action ecb2100TrapsAction = getArgs("actionECB2100TrapNotifyEntry");
			ecb2100TrapsAction.setArg(DDEConstants.INSTANCE, String.valueOf(ecb2100TrapsMap.get(1111)));

			ecb2100TrapsAction.setArg("snmpNotifyRowStatus",
					String.valueOf(ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_NOTIFY_ROW_STATUS)));
			ecb2100TrapsAction.setArg("snmpTargetAddrRowStatus",
					String.valueOf(ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_ADDR_ROW_STATUS)));
			ecb2100TrapsAction.setArg("snmpTargetParamsRowStatus",
					String.valueOf(ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_PARAMS_ROW_STATUS)));

			if (ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_ADDR_TADDRESS) != null) {
				ecb2100TrapsAction.setArg("snmpTargetAddrTAddress",
						(String) ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_ADDR_TADDRESS));
			}
			if (ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_PARAMS_SECURITY_MODEL) != null) {
				ecb2100TrapsAction.setArg("snmpTargetParamsSecurityModel",
						(String) ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_PARAMS_SECURITY_MODEL));
			}
			if (ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_PARAMS_SECURITY_NAME) != null) {
				ecb2100TrapsAction.setArg("snmpTargetParamsSecurityName",
						(String) ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_PARAMS_SECURITY_NAME));
			}
			if (ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_PARAMS_SECURITY_LEVEL) != null) {
				ecb2100TrapsAction.setArg("snmpTargetParamsSecurityLevel",
						(String) ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_PARAMS_SECURITY_LEVEL));
			}

			ecb2100TrapsAction.setArg("snmpNotifyTag",
					String.valueOf(ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_NOTIFY_TAG)));
			ecb2100TrapsAction.setArg("snmpNotifyType",
					String.valueOf(ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_NOTIFY_TYPE)));
			ecb2100TrapsAction.setArg("snmpNotifyStorageType",
					String.valueOf(ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_NOTIFY_STORAGE_AGE)));
			ecb2100TrapsAction.setArg("snmpTargetAddrTDomain",
					String.valueOf(ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_ADDR_TDOMAIN)));
			ecb2100TrapsAction.setArg("snmpTargetAddrTimeout",
					String.valueOf(ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_ADDR_TIMEOUT)));
			ecb2100TrapsAction.setArg("snmpTargetAddrRetryCount",
					String.valueOf(ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_ADDR_RETRY_COUNT)));
			ecb2100TrapsAction.setArg("snmpTargetAddrTagList",
					String.valueOf(ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_ADDR_TAG_LIST)));
			ecb2100TrapsAction.setArg("snmpTargetAddrParams",
					String.valueOf(ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_ADDR_PARAMS)));
			ecb2100TrapsAction.setArg("snmpTargetAddrStorageType",
					String.valueOf(ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_ADDR_STORAGE_AGE)));
			ecb2100TrapsAction.setArg("snmpTargetParamsMPModel",
					String.valueOf(ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_PARAMS_MPMODEL)));
			ecb2100TrapsAction.setArg("snmpTargetParamsStorageType",
					String.valueOf(ecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_PARAMS_STORAGE_AGE)));

			ddeActions.add(ecb2100TrapsAction);
			break;
		}
		// Deletion sends only the instance and the three row statuses.
		case 1479: {
			Map<Integer, Object> delecb2100TrapsMap = (Map<Integer, Object>) property.getValue();
			Action delecb2100TrapsAction = getArgs("actionDelECB2100TrapNotifyEntry");
			delecb2100TrapsAction.setArg(DDEConstants.INSTANCE, String.valueOf(delecb2100TrapsMap.get(1111)));

			delecb2100TrapsAction.setArg("snmpNotifyRowStatus",
					String.valueOf(delecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_NOTIFY_ROW_STATUS)));
			delecb2100TrapsAction.setArg("snmpTargetAddrRowStatus",
					String.valueOf(delecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_ADDR_ROW_STATUS)));
			delecb2100TrapsAction.setArg("snmpTargetParamsRowStatus",
					String.valueOf(delecb2100TrapsMap.get(DeviceConfigurationConstants.ECB2100_TRAP_TARGET_PARAMS_ROW_STATUS)));
			ddeActions.add(delecb2100TrapsAction);
			break;
		}
		// One action per list element with up to thirteen optional fields; the list's maps hold
		// Strings.
		case 1502: {
			List<Map<Integer, String>> ontVoipSipInfoList = (List<Map<Integer, String>>) property.getValue();
			for (Map<Integer, String> ontVoipSipInfo : ontVoipSipInfoList) {
				Action ontVoipSipInfoListAction = getArgs("ontVoipSipInfoListAction");
				if (ontVoipSipInfo.get(1) != null) {
					ontVoipSipInfoListAction.setArg("oltId", String.valueOf(ontVoipSipInfo.get(1)));
				}
				if (ontVoipSipInfo.get(2) != null) {
					ontVoipSipInfoListAction.setArg("ontId", String.valueOf(ontVoipSipInfo.get(2)));
				}
				if (ontVoipSipInfo.get(3) != null) {
					ontVoipSipInfoListAction.setArg("potsId", String.valueOf(ontVoipSipInfo.get(3)));
				}
				if (ontVoipSipInfo.get(4) != null) {
					ontVoipSipInfoListAction.setArg("signalPort", String.valueOf(ontVoipSipInfo.get(4)));
				}
				if (ontVoipSipInfo.get(5) != null) {
					ontVoipSipInfoListAction.setArg("proxyServer", String.valueOf(ontVoipSipInfo.get(5)));
				}
				if (ontVoipSipInfo.get(6) != null) {
					ontVoipSipInfoListAction.setArg("registerServer", String.valueOf(ontVoipSipInfo.get(6)));
				}
				if (ontVoipSipInfo.get(7) != null) {
					ontVoipSipInfoListAction.setArg("outboundProxy", String.valueOf(ontVoipSipInfo.get(7)));
				}
				if (ontVoipSipInfo.get(8) != null) {
					ontVoipSipInfoListAction.setArg("phoneNum", String.valueOf(ontVoipSipInfo.get(8)));
				}
				if (ontVoipSipInfo.get(9) != null) {
					ontVoipSipInfoListAction.setArg("userName", String.valueOf(ontVoipSipInfo.get(9)));
				}
				if (ontVoipSipInfo.get(10) != null) {
					ontVoipSipInfoListAction.setArg("password", String.valueOf(ontVoipSipInfo.get(10)));
				}
				if (ontVoipSipInfo.get(11) != null) {
					ontVoipSipInfoListAction.setArg("realm", String.valueOf(ontVoipSipInfo.get(11)));
				}
				if (ontVoipSipInfo.get(12) != null) {
					ontVoipSipInfoListAction.setArg("rtpPortMin", String.valueOf(ontVoipSipInfo.get(12)));
				}
				if (ontVoipSipInfo.get(13) != null) {
					ontVoipSipInfoListAction.setArg("rtpPortMax", String.valueOf(ontVoipSipInfo.get(13)));
				}
				ddeActions.add(ontVoipSipInfoListAction);
			}
			break;
		}
		// Three modes. If key 11 is present, one action updates the ports of the VLAN at key 5. If
		// key 4 is the String "6", each VLAN in the list at key 99 gets an action with that row
		// status. Otherwise the range from key 5 to key 6 is scanned.
		case 1503: {
			Map<Integer, Object> standardVlansMap = (Map<Integer, Object>) property.getValue();
			Action standardVlansAction;
			if (standardVlansMap.get(11) != null) {
				standardVlansAction = getArgs("standardVlanAction");
				standardVlansAction.setArg(DDEConstants.INSTANCE, String.valueOf(standardVlansMap.get(5)));
				if (standardVlansMap.get(1) != null) {
					standardVlansAction.setArg("dot1qVlanStaticEgressPorts", String.valueOf(standardVlansMap.get(1)));
				}
				if (standardVlansMap.get(2) != null) {
					standardVlansAction.setArg("dot1qVlanForbiddenEgressPorts", String.valueOf(standardVlansMap.get(2)));
				}
				if (standardVlansMap.get(3) != null) {
					standardVlansAction.setArg("dot1qVlanStaticUntaggedPorts", String.valueOf(standardVlansMap.get(3)));
				}
				ddeActions.add(standardVlansAction);
			} else if ("6".equals(standardVlansMap.get(4))) {
				List<Integer> removeList = (List<Integer>) standardVlansMap.get(99);
				for (Integer integer : removeList) {
					int vlanId = integer;
					standardVlansAction = getArgs("standardVlanAction");
					standardVlansAction.setArg(DDEConstants.INSTANCE, String.valueOf(vlanId));
					if (standardVlansMap.get(4) != null) {
						standardVlansAction.setArg("dot1qVlanStaticRowStatus", String.valueOf(standardVlansMap.get(4)));
					}
					ddeActions.add(standardVlansAction);
				}
			} else {
				int startVlan = Integer.parseInt(String.valueOf(standardVlansMap.get(5)));
				int endVlan = Integer.parseInt(String.valueOf(standardVlansMap.get(6)));
				List<Integer> newInstanceList = (List<Integer>) standardVlansMap.get(7);
				List<Integer> updateList = (List<Integer>) standardVlansMap.get(8);
				boolean newInstance;
				boolean redo = false;
				// Only VLANs in the new list (key 7) or the update list (key 8), or one being
				// revisited, get an action; others in the range are skipped.
				while (startVlan <= endVlan) {
					if (newInstanceList.contains(startVlan) || updateList.contains(startVlan) || redo) {
						redo = false;
						standardVlansAction = getArgs("standardVlanAction");
						standardVlansAction.setArg(DDEConstants.INSTANCE, String.valueOf(startVlan));
						newInstance = false;
						if (newInstanceList.contains(startVlan)) {
							newInstance = true;
						}
						if (standardVlansMap.get(4) != null && newInstance) {
							standardVlansAction.setArg("dot1qVlanStaticRowStatus", String.valueOf(standardVlansMap.get(4)));
							// The removal edits the list stored in the event's map, so the revisit
							// no longer counts the VLAN as new. Key 9 must hold a number here, or
							// parseInt throws.
							newInstanceList.remove(newInstanceList.indexOf(startVlan));
							// With a status of 2 the same VLAN is visited once more to send its settings separately.
							if (Integer.parseInt(String.valueOf(standardVlansMap.get(9))) == 2) {
								redo = true;
								startVlan = startVlan - 1;
							}
						}
						// On the revisit, key 9 becomes the row status, except for VLAN 1 when
						// that status is "2". Trace: range 10 to 11, new list [10], key 4 "4", key
						// 9 2: VLAN 10 gets status "4", the loop steps back, VLAN 10 gets a second
						// action with status "2", VLAN 11 is skipped.
						if (standardVlansMap.get(9) != null
								&& (!(newInstance) && (!(startVlan == 1 && String
										.valueOf(standardVlansMap.get(9))
										.equals("2"))))) {
							standardVlansAction.setArg("dot1qVlanStaticRowStatus", String.valueOf(standardVlansMap.get(9)));
						}
						if (standardVlansMap.get(1) != null) {
							standardVlansAction.setArg("dot1qVlanStaticEgressPorts", String.valueOf(standardVlansMap.get(1)));
						}
						if (standardVlansMap.get(2) != null) {
							standardVlansAction.setArg("dot1qVlanForbiddenEgressPorts", String.valueOf(standardVlansMap.get(2)));
						}
						if (standardVlansMap.get(3) != null) {
							standardVlansAction.setArg("dot1qVlanStaticUntaggedPorts", String.valueOf(standardVlansMap.get(3)));
						}
						if (standardVlansMap.get(1505) != null) {
							standardVlansAction.setArg("dot1qVlanStaticName", String.valueOf(standardVlansMap.get(1505)));
						}
						ddeActions.add(standardVlansAction);
					}
					// After a step back, this increment returns the loop to the same VLAN for its
					// second action.
					startVlan++;
				}
			}
			break;
		}
		// Key 1 holds pairs of port and PVID; each pair becomes one action, and an absent list
		// sends nothing.
		case 1514: {
			Map<Integer, Object> portAndPvidData = (Map<Integer, Object>) property.getValue();
			if (portAndPvidData.get(1) != null) {
				List<SPair<Integer, Integer>> newPvidList = (List<SPair<Integer, Integer>>) portAndPvidData.get(1);
				Iterator<SPair<Integer, Integer>> iterator = newPvidList.iterator();
				while (iterator.hasNext()) {
					SPair<Integer, Integer> pair = iterator.next();
					Action portAndPvidAction = getArgs("standardVlanPortAction");
					portAndPvidAction.setArg(DDEConstants.INSTANCE, String.valueOf(pair.first));
					portAndPvidAction.setArg("dot1qPvid", String.valueOf(pair.second));
					ddeActions.add(portAndPvidAction);
				}
			}
			break;
		}
		// OLT, ONT and VLAN are always set; egress, untagged ports and row status only when
		// present.
		case 1516: {
			Map<Integer, Object> portAssignmentDataMap = (Map<Integer, Object>) property.getValue();
			Action portAssignmentAction = getArgs("actionECB2100OntVlanPortAssignment");
			portAssignmentAction.setArg("oltId", String.valueOf(portAssignmentDataMap.get(1)));
			portAssignmentAction.setArg("ontId", String.valueOf(portAssignmentDataMap.get(2)));
			portAssignmentAction.setArg("vlanId", String.valueOf(portAssignmentDataMap.get(3)));
			if (portAssignmentDataMap.get(4) != null) {
				portAssignmentAction.setArg("mnetOntAllocVlanEgressPorts", String.valueOf(portAssignmentDataMap.get(4)));
			}
			if (portAssignmentDataMap.get(5) != null) {
				portAssignmentAction.setArg("mnetOntAllocVlanUntaggedPorts", String.valueOf(portAssignmentDataMap.get(5)));
			}
			if (portAssignmentDataMap.get(6) != null) {
				portAssignmentAction.setArg("mnetOntAllocVlanRowStatus", String.valueOf(portAssignmentDataMap.get(6)));
			}
			ddeActions.add(portAssignmentAction);
			break;
		}
		// OLT and ONT IDs are read once and shared by every port-and-PVID pair in the list at key
		// 3.
		case 1517: {
			Map<Integer, Object> ontVlanPortPvidDataMap = (Map<Integer, Object>) property.getValue();
			String oltIdStr = String.valueOf(ontVlanPortPvidDataMap.get(1));
			String ontIdStr = String.valueOf(ontVlanPortPvidDataMap.get(2));

			if (ontVlanPortPvidDataMap.get(3) != null) {
				List<SPair<Integer, Integer>> newPvidList = (List<SPair<Integer, Integer>>) ontVlanPortPvidDataMap.get(3);
				Iterator<SPair<Integer, Integer>> iterator = newPvidList.iterator();
				while (iterator.hasNext()) {
					SPair<Integer, Integer> pair = iterator.next();
					Action portAndPvidAction = getArgs("ontVlanPortPvidInfoListAction");
					portAndPvidAction.setArg("oltId", oltIdStr);
					portAndPvidAction.setArg("ontId", ontIdStr);
					portAndPvidAction.setArg("portId", String.valueOf(pair.first));
					portAndPvidAction.setArg("mnetOntPvid", String.valueOf(pair.second));
					ddeActions.add(portAndPvidAction);
				}
			}
			break;
		}
		// These cases pass raw map values through getArgs().put, so the engine receives each value
		// in its original type, not as text.
		case 1518: {
			Map<Integer, Object> oldApIpDataMap = (Map<Integer, Object>) property.getValue();
			Action oldApIpMgmtAction = getArgs("oldApIpMgmt");
			if (oldApIpDataMap.get(1) != null) {
				oldApIpMgmtAction.getArgs().put("ipAddress", oldApIpDataMap.get(1));
			}
			if (oldApIpDataMap.get(2) != null) {
				oldApIpMgmtAction.getArgs().put("subnetMask", oldApIpDataMap.get(2));
			}
			if (oldApIpDataMap.get(3) != null) {
				oldApIpMgmtAction.getArgs().put("defaultGateway", oldApIpDataMap.get(3));
			}
			if (oldApIpDataMap.get(4) != null) {
				oldApIpMgmtAction.getArgs().put("dhcpState", oldApIpDataMap.get(4));
			}
			if (oldApIpDataMap.get(5) != null) {
				oldApIpMgmtAction.getArgs().put("dnsPrimaryServer", oldApIpDataMap.get(5));
			}
			if (oldApIpDataMap.get(6) != null) {
				oldApIpMgmtAction.getArgs().put("dnsSecondaryServer", oldApIpDataMap.get(6));
			}
			ddeActions.add(oldApIpMgmtAction);
			break;
		}
		// Syslog settings, each optional, with key 1111 as the instance.
		case 1519: {
			Map<Integer, Object> smc2555AG2SystemLogDataMap = (Map<Integer, Object>) property.getValue();
			Action smc2555AG2SystemLogAction = getArgs("oldApSyslogMgmt");
			if (smc2555AG2SystemLogDataMap.get(1111) != null) {
				smc2555AG2SystemLogAction.getArgs().put(DDEConstants.INSTANCE, smc2555AG2SystemLogDataMap.get(1111));
			}
			if (smc2555AG2SystemLogDataMap.get(1) != null) {
				smc2555AG2SystemLogAction.getArgs().put("syslogState", smc2555AG2SystemLogDataMap.get(1));
			}
			if (smc2555AG2SystemLogDataMap.get(2) != null) {
				smc2555AG2SystemLogAction.getArgs().put("syslogConsoleState", smc2555AG2SystemLogDataMap.get(2));
			}
			if (smc2555AG2SystemLogDataMap.get(3) != null) {
				smc2555AG2SystemLogAction.getArgs().put("syslogLevel", smc2555AG2SystemLogDataMap.get(3));
			}
			if (smc2555AG2SystemLogDataMap.get(4) != null) {
				smc2555AG2SystemLogAction.getArgs().put("syslogServerState", smc2555AG2SystemLogDataMap.get(4));
			}
			if (smc2555AG2SystemLogDataMap.get(5) != null) {
				smc2555AG2SystemLogAction.getArgs().put("syslogServerIpAddress", smc2555AG2SystemLogDataMap.get(5));
			}
			if (smc2555AG2SystemLogDataMap.get(6) != null) {
				smc2555AG2SystemLogAction.getArgs().put("syslogServerPort", smc2555AG2SystemLogDataMap.get(6));
			}
			ddeActions.add(smc2555AG2SystemLogAction);
			break;
		}
		// One action per radio map in the list, with instance and three optional settings.
		case 1520: {
			List<Map<Integer, Object>> smc2555AG2RadioConfigDataList = (List<Map<Integer, Object>>) property.getValue();
			for (int counter = 0; counter < smc2555AG2RadioConfigDataList.size(); counter++) {
				Map<Integer, Object> smc2555AG2RadioConfigDataMap = smc2555AG2RadioConfigDataList.get(counter);
				Action smc2555AG2RadioConfigAction = getArgs("oldApRadioMgmt");
				if (smc2555AG2RadioConfigDataMap.get(1111) != null) {
					smc2555AG2RadioConfigAction.getArgs().put(DDEConstants.INSTANCE, smc2555AG2RadioConfigDataMap.get(1111));
				}
				if (smc2555AG2RadioConfigDataMap.get(1) != null) {
					smc2555AG2RadioConfigAction.getArgs().put("vlanId", smc2555AG2RadioConfigDataMap.get(1));
				}
				if (smc2555AG2RadioConfigDataMap.get(2) != null) {
					smc2555AG2RadioConfigAction.getArgs().put("closedSystem", smc2555AG2RadioConfigDataMap.get(2));
				}
				if (smc2555AG2RadioConfigDataMap.get(3) != null) {
					smc2555AG2RadioConfigAction.getArgs().put("lifeTime", smc2555AG2RadioConfigDataMap.get(3));
				}
				ddeActions.add(smc2555AG2RadioConfigAction);
			}
			break;
		}
		// Wireless settings at keys 1 to 3, each optional.
		case 1521: {
			Map<Integer, Object> smc2555AG2WirelessConfigDataMap = (Map<Integer, Object>) property.getValue();
			Action smc2555AG2WireliessConfigAction = getArgs("oldApWirelessMgmt");
			if (smc2555AG2WirelessConfigDataMap.get(1111) != null) {
				smc2555AG2WireliessConfigAction.getArgs().put(DDEConstants.INSTANCE, smc2555AG2WirelessConfigDataMap.get(1111));
			}
			if (smc2555AG2WirelessConfigDataMap.get(1) != null) {
				smc2555AG2WireliessConfigAction.getArgs().put("autoChannel", smc2555AG2WirelessConfigDataMap.get(1));
			}
			if (smc2555AG2WirelessConfigDataMap.get(2) != null) {
				smc2555AG2WireliessConfigAction.getArgs().put("transmitPower", smc2555AG2WirelessConfigDataMap.get(2));
			}
			if (smc2555AG2WirelessConfigDataMap.get(3) != null) {
				smc2555AG2WireliessConfigAction.getArgs().put("dataRate", smc2555AG2WirelessConfigDataMap.get(3));
			}
			ddeActions.add(smc2555AG2WireliessConfigAction);
			break;
		}
		// One action per filter protocol map in the list.
		case 1522: {
			final List<Map<Integer, Object>> smc2555AG2FilterProtocolDataMapList = (List<Map<Integer, Object>>) property.getValue();
			Iterator<Map<Integer, Object>> filterProtocolIterator = smc2555AG2FilterProtocolDataMapList.iterator();
			while (filterProtocolIterator.hasNext()) {
				Map<Integer, Object> smc2555AG2FilterProtocolDataMap = filterProtocolIterator.next();
				Action smc2555AG2FilterProtocolAction = getArgs("filterProtocolAction");
				if (smc2555AG2FilterProtocolDataMap.get(1111) != null) {
					smc2555AG2FilterProtocolAction.getArgs().put(DDEConstants.INSTANCE, smc2555AG2FilterProtocolDataMap.get(1111));
				}
				if (smc2555AG2FilterProtocolDataMap.get(3) != null) {
					smc2555AG2FilterProtocolAction.getArgs().put("enterpriseApFilterProtocolState", smc2555AG2FilterProtocolDataMap.get(3));
				}
				ddeActions.add(smc2555AG2FilterProtocolAction);
			}
			break;
		}
		// Admin name and password, each optional.
		case 1523: {
			Map<Integer, Object> smc2555AG2AdministrationDataMap = (Map<Integer, Object>) property.getValue();
			Action smc2555AG2AdministrationAction = getArgs("oldApAdministratorMgmt");
			if (smc2555AG2AdministrationDataMap.get(1) != null) {
				smc2555AG2AdministrationAction.getArgs().put("admin", smc2555AG2AdministrationDataMap.get(1));
			}
			if (smc2555AG2AdministrationDataMap.get(2) != null) {
				smc2555AG2AdministrationAction.getArgs().put("password", smc2555AG2AdministrationDataMap.get(2));
			}
			ddeActions.add(smc2555AG2AdministrationAction);
			break;
		}
		// When key 3 holds a String array, each entry gets its own action carrying filter status
		// "32"; otherwise one action sets default and status.
		case 1524: {
			Map<Integer, Object> smc2555AG2MacAuthenticationDataMap = (Map<Integer, Object>) property.getValue();
			if (smc2555AG2MacAuthenticationDataMap.get(3) != null) {
				final String deleteList[] = (String[]) smc2555AG2MacAuthenticationDataMap.get(3);
				for (int counter = 0; counter < deleteList.length; counter++) {
					final Action smc2555AG2MacAuthenticationAction = getArgs("oldApMacAuthenticationMgmt");
					smc2555AG2MacAuthenticationAction.getArgs().put(DDEConstants.INSTANCE, deleteList[counter]);
					smc2555AG2MacAuthenticationAction.getArgs().put("filterStatus", "32");
					ddeActions.add(smc2555AG2MacAuthenticationAction);
				}
			} else {
				final Action smc2555AG2MacAuthenticationAction = getArgs("oldApMacAuthenticationMgmt");
				if (smc2555AG2MacAuthenticationDataMap.get(1111) != null) {
					smc2555AG2MacAuthenticationAction.getArgs().put(DDEConstants.INSTANCE, smc2555AG2MacAuthenticationDataMap.get(1111));
				}
				if (smc2555AG2MacAuthenticationDataMap.get(1) != null) {
					smc2555AG2MacAuthenticationAction.getArgs().put("filterDefault", smc2555AG2MacAuthenticationDataMap.get(1));
				}
				if (smc2555AG2MacAuthenticationDataMap.get(2) != null) {
					smc2555AG2MacAuthenticationAction.getArgs().put("filterStatus", smc2555AG2MacAuthenticationDataMap.get(2));
				}
				ddeActions.add(smc2555AG2MacAuthenticationAction);
			}
			break;
		}
		// Authentication state, user and password, each optional.
		case 1525: {
			Map<Integer, Object> smc2555AG2AuthenticationDataMap = (Map<Integer, Object>) property.getValue();
			Action smc2555AG2AuthenticationAction = getArgs("oldApAuthenticationMgmt");
			if (smc2555AG2AuthenticationDataMap.get(1) != null) {
				smc2555AG2AuthenticationAction.getArgs().put("state", smc2555AG2AuthenticationDataMap.get(1));
			}
			if (smc2555AG2AuthenticationDataMap.get(2) != null) {
				smc2555AG2AuthenticationAction.getArgs().put("user", smc2555AG2AuthenticationDataMap.get(2));
			}
			if (smc2555AG2AuthenticationDataMap.get(3) != null) {
				smc2555AG2AuthenticationAction.getArgs().put("password", smc2555AG2AuthenticationDataMap.get(3));
			}
			ddeActions.add(smc2555AG2AuthenticationAction);
			break;
		}
		// Authentication server settings at keys 1 to 7, each optional.
		case 1526: {
			Map<Integer, Object> smc2555AG2AuthenticationServerDataMap = (Map<Integer, Object>) property.getValue();
			Action smc2555AG2AuthenticationServerAction = getArgs("oldApAuthenticationServerMgmt");
			if (smc2555AG2AuthenticationServerDataMap.get(1111) != null) {
				smc2555AG2AuthenticationServerAction.getArgs().put(DDEConstants.INSTANCE, smc2555AG2AuthenticationServerDataMap.get(1111));
			}
			if (smc2555AG2AuthenticationServerDataMap.get(1) != null) {
				smc2555AG2AuthenticationServerAction.getArgs().put("ipAddress", smc2555AG2AuthenticationServerDataMap.get(1));
			}
			if (smc2555AG2AuthenticationServerDataMap.get(2) != null) {
				smc2555AG2AuthenticationServerAction.getArgs().put("port", smc2555AG2AuthenticationServerDataMap.get(2));
			}
			if (smc2555AG2AuthenticationServerDataMap.get(3) != null) {
				smc2555AG2AuthenticationServerAction.getArgs().put("key", smc2555AG2AuthenticationServerDataMap.get(3));
			}
			if (smc2555AG2AuthenticationServerDataMap.get(4) != null) {
				smc2555AG2AuthenticationServerAction.getArgs().put("retransmit", smc2555AG2AuthenticationServerDataMap.get(4));
			}
			if (smc2555AG2AuthenticationServerDataMap.get(5) != null) {
				smc2555AG2AuthenticationServerAction.getArgs().put("timeout", smc2555AG2AuthenticationServerDataMap.get(5));
			}
			if (smc2555AG2AuthenticationServerDataMap.get(6) != null) {
				smc2555AG2AuthenticationServerAction.getArgs().put("acctPort", smc2555AG2AuthenticationServerDataMap.get(6));
			}
			if (smc2555AG2AuthenticationServerDataMap.get(7) != null) {
				smc2555AG2AuthenticationServerAction.getArgs().put("update", smc2555AG2AuthenticationServerDataMap.get(7));
			}
			ddeActions.add(smc2555AG2AuthenticationServerAction);
			break;
		}
		// SSH settings at keys 1 to 3, each optional.
		case 1527: {
			Map<Integer, Object> smc2555AG2SSHDataMap = (Map<Integer, Object>) property.getValue();
			Action smc2555AG2SSHAction = getArgs("oldApSSHServerMgmt");
			if (smc2555AG2SSHDataMap.get(1) != null) {
				smc2555AG2SSHAction.getArgs().put("sshServerEnabled", smc2555AG2SSHDataMap.get(1));
			}
			if (smc2555AG2SSHDataMap.get(2) != null) {
				smc2555AG2SSHAction.getArgs().put("sshServerPort", smc2555AG2SSHDataMap.get(2));
			}
			if (smc2555AG2SSHDataMap.get(3) != null) {
				smc2555AG2SSHAction.getArgs().put("sshTelnetServerEnabled", smc2555AG2SSHDataMap.get(3));
			}
			ddeActions.add(smc2555AG2SSHAction);
			break;
		}
		case 1528: {
			Map<Integer, Object> smc2555AG2HttpAndHttpsDataMap = (Map<Integer, Object>) property.getValue();
			Action smc2555AG2HttpAndHttpsAction = getArgs("oldApHttpAndHttpsMgmt");
			if (smc2555AG2HttpAndHttpsDataMap.get(1) != null) {
				smc2555AG2HttpAndHttpsAction.getArgs().put("httpState", smc2555AG2HttpAndHttpsDataMap.get(1));
			}
			if (smc2555AG2HttpAndHttpsDataMap.get(2) != null) {
				smc2555AG2HttpAndHttpsAction.getArgs().put("httpPort", smc2555AG2HttpAndHttpsDataMap.get(2));
			}
			if (smc2555AG2HttpAndHttpsDataMap.get(3) != null) {
				smc2555AG2HttpAndHttpsAction.getArgs().put("httpsState", smc2555AG2HttpAndHttpsDataMap.get(3));
			}
			if (smc2555AG2HttpAndHttpsDataMap.get(4) != null) {
				smc2555AG2HttpAndHttpsAction.getArgs().put("httpsPort", smc2555AG2HttpAndHttpsDataMap.get(4));
			}
			// The timeout is put as the Integer 20000, not as text like the IGMP timeouts.
			smc2555AG2HttpAndHttpsAction.getArgs().put("SnmpTimeout", 20000);
			ddeActions.add(smc2555AG2HttpAndHttpsAction);
			break;
		}
		// Native VLAN and state, each optional.
		case 1529: {
			Map<Integer, Object> smc2555AG2VlanConfigDataMap = (Map<Integer, Object>) property.getValue();
			Action smc2555AG2VlanConfigAction = getArgs("oldApVlanMgmt");
			if (smc2555AG2VlanConfigDataMap.get(1) != null) {
				smc2555AG2VlanConfigAction.getArgs().put("nativeId", smc2555AG2VlanConfigDataMap.get(1));
			}
			if (smc2555AG2VlanConfigDataMap.get(2) != null) {
				smc2555AG2VlanConfigAction.getArgs().put("state", smc2555AG2VlanConfigDataMap.get(2));
			}
			ddeActions.add(smc2555AG2VlanConfigAction);
			break;
		}
		// Each interface map becomes a standardSTPPortMgmt action with priority and path cost.
		case 1531: {
			final List<Map<Integer, Object>> smc2555AG2WirelessInterfaceDataList = (List<Map<Integer, Object>>) property.getValue();
			for (int counter = 0; counter < smc2555AG2WirelessInterfaceDataList.size(); counter++) {
				Map<Integer, Object> smc2555AG2WirelessInterfaceDataMap = smc2555AG2WirelessInterfaceDataList.get(counter);
				Action smc2555AG2WirelessInterfaceAction = getArgs("standardSTPPortMgmt");
				if (smc2555AG2WirelessInterfaceDataMap.get(1111) != null) {
					smc2555AG2WirelessInterfaceAction.getArgs().put(DDEConstants.INSTANCE, smc2555AG2WirelessInterfaceDataMap.get(1111));
				}
				if (smc2555AG2WirelessInterfaceDataMap.get(1) != null) {
					smc2555AG2WirelessInterfaceAction.getArgs().put("dot1dStpPortPriority", smc2555AG2WirelessInterfaceDataMap.get(1));
				}
				if (smc2555AG2WirelessInterfaceDataMap.get(2) != null) {
					smc2555AG2WirelessInterfaceAction.getArgs().put("dot1dStpPortPathCost", smc2555AG2WirelessInterfaceDataMap.get(2));
				}
				ddeActions.add(smc2555AG2WirelessInterfaceAction);
			}
			break;
		}
		// SNMP community and destination settings, each optional.
		case 1532: {
			Map<Integer, Object> smc2555AG2SnmpConfDataMap = (Map<Integer, Object>) property.getValue();
			Action smc2555AG2SnmpConfAction = getArgs("oldApSnmpMgmt");
			if (smc2555AG2SnmpConfDataMap.get(1111) != null) {
				smc2555AG2SnmpConfAction.getArgs().put(DDEConstants.INSTANCE, smc2555AG2SnmpConfDataMap.get(1111));
			}
			if (smc2555AG2SnmpConfDataMap.get(1) != null) {
				smc2555AG2SnmpConfAction.getArgs().put("readOnly", smc2555AG2SnmpConfDataMap.get(1));
			}
			if (smc2555AG2SnmpConfDataMap.get(2) != null) {
				smc2555AG2SnmpConfAction.getArgs().put("readWrite", smc2555AG2SnmpConfDataMap.get(2));
			}
			if (smc2555AG2SnmpConfDataMap.get(3) != null) {
				smc2555AG2SnmpConfAction.getArgs().put("destinationCommunity", smc2555AG2SnmpConfDataMap.get(3));
			}
			if (smc2555AG2SnmpConfDataMap.get(4) != null) {
				smc2555AG2SnmpConfAction.getArgs().put("destinationIP", smc2555AG2SnmpConfDataMap.get(4));
			}
			if (smc2555AG2SnmpConfDataMap.get(5) != null) {
				smc2555AG2SnmpConfAction.getArgs().put("destinationState", smc2555AG2SnmpConfDataMap.get(5));
			}
			ddeActions.add(smc2555AG2SnmpConfAction);
			break;
		}
		// Up to 28 trap flags read from keys 1 to 28, each sent only when present.
		case 1533: {
			Map<Integer, Object> smc2555AG2TrapConfDataMap = (Map<Integer, Object>) property.getValue();
			Action smc2555AG2TrapConfAction = getArgs("oldApTrapMgmt");
			if (smc2555AG2TrapConfDataMap.get(1) != null) {
				smc2555AG2TrapConfAction.getArgs().put("sysSystemUp", smc2555AG2TrapConfDataMap.get(1));
			}
			if (smc2555AG2TrapConfDataMap.get(2) != null) {
				smc2555AG2TrapConfAction.getArgs().put("sysSystemDown", smc2555AG2TrapConfDataMap.get(2));
			}
			if (smc2555AG2TrapConfDataMap.get(3) != null) {
				smc2555AG2TrapConfAction.getArgs().put("sysRadiusServerChanged", smc2555AG2TrapConfDataMap.get(3));
			}
			if (smc2555AG2TrapConfDataMap.get(4) != null) {
				smc2555AG2TrapConfAction.getArgs().put("sysConfigVersionChanged", smc2555AG2TrapConfDataMap.get(4));
			}
			if (smc2555AG2TrapConfDataMap.get(5) != null) {
				smc2555AG2TrapConfAction.getArgs().put("dot11StationAssociation", smc2555AG2TrapConfDataMap.get(5));
			}
			if (smc2555AG2TrapConfDataMap.get(6) != null) {
				smc2555AG2TrapConfAction.getArgs().put("dot11StationReAssociation", smc2555AG2TrapConfDataMap.get(6));
			}
			if (smc2555AG2TrapConfDataMap.get(7) != null) {
				smc2555AG2TrapConfAction.getArgs().put("dot11StationAuthentication", smc2555AG2TrapConfDataMap.get(7));
			}
			if (smc2555AG2TrapConfDataMap.get(8) != null) {
				smc2555AG2TrapConfAction.getArgs().put("dot11StationReQuestFail", smc2555AG2TrapConfDataMap.get(8));
			}
			if (smc2555AG2TrapConfDataMap.get(9) != null) {
				smc2555AG2TrapConfAction.getArgs().put("dot11InterfaceBFail", smc2555AG2TrapConfDataMap.get(9));
			}
			if (smc2555AG2TrapConfDataMap.get(10) != null) {
				smc2555AG2TrapConfAction.getArgs().put("dot11InterfaceAGFail", smc2555AG2TrapConfDataMap.get(10));
			}
			if (smc2555AG2TrapConfDataMap.get(11) != null) {
				smc2555AG2TrapConfAction.getArgs().put("dot11MacAddrAuthSuccess", smc2555AG2TrapConfDataMap.get(11));
			}
			if (smc2555AG2TrapConfDataMap.get(12) != null) {
				smc2555AG2TrapConfAction.getArgs().put("dot1xMacAddrAuthFail", smc2555AG2TrapConfDataMap.get(12));
			}
			if (smc2555AG2TrapConfDataMap.get(13) != null) {
				smc2555AG2TrapConfAction.getArgs().put("dot1xAuthNotInitiated", smc2555AG2TrapConfDataMap.get(13));
			}
			if (smc2555AG2TrapConfDataMap.get(14) != null) {
				smc2555AG2TrapConfAction.getArgs().put("dot1xAuthSuccess", smc2555AG2TrapConfDataMap.get(14));
			}
			if (smc2555AG2TrapConfDataMap.get(15) != null) {
				smc2555AG2TrapConfAction.getArgs().put("dot1xAuthFail", smc2555AG2TrapConfDataMap.get(15));
			}
			if (smc2555AG2TrapConfDataMap.get(16) != null) {
				smc2555AG2TrapConfAction.getArgs().put("localMacAddrAuthSuccess", smc2555AG2TrapConfDataMap.get(16));
			}
			if (smc2555AG2TrapConfDataMap.get(17) != null) {
				smc2555AG2TrapConfAction.getArgs().put("localMacAddrAuthFail", smc2555AG2TrapConfDataMap.get(17));
			}
			if (smc2555AG2TrapConfDataMap.get(18) != null) {
				smc2555AG2TrapConfAction.getArgs().put("pppLogonFail", smc2555AG2TrapConfDataMap.get(18));
			}
			if (smc2555AG2TrapConfDataMap.get(19) != null) {
				smc2555AG2TrapConfAction.getArgs().put("iappStationRoamedFrom", smc2555AG2TrapConfDataMap.get(19));
			}
			if (smc2555AG2TrapConfDataMap.get(20) != null) {
				smc2555AG2TrapConfAction.getArgs().put("iappStationRoamedTo", smc2555AG2TrapConfDataMap.get(20));
			}
			if (smc2555AG2TrapConfDataMap.get(21) != null) {
				smc2555AG2TrapConfAction.getArgs().put("iappContextDataSent", smc2555AG2TrapConfDataMap.get(21));
			}
			if (smc2555AG2TrapConfDataMap.get(22) != null) {
				smc2555AG2TrapConfAction.getArgs().put("sntpServerFail", smc2555AG2TrapConfDataMap.get(22));
			}
			if (smc2555AG2TrapConfDataMap.get(23) != null) {
				smc2555AG2TrapConfAction.getArgs().put("dot1xSuppAuthenticated", smc2555AG2TrapConfDataMap.get(23));
			}
			if (smc2555AG2TrapConfDataMap.get(24) != null) {
				smc2555AG2TrapConfAction.getArgs().put("dot11FailedTrasmits", smc2555AG2TrapConfDataMap.get(24));
			}
			if (smc2555AG2TrapConfDataMap.get(25) != null) {
				smc2555AG2TrapConfAction.getArgs().put("dot11ActFailures", smc2555AG2TrapConfDataMap.get(25));
			}
			if (smc2555AG2TrapConfDataMap.get(25) != null) {
				smc2555AG2TrapConfAction.getArgs().put("dot11ActFailures", smc2555AG2TrapConfDataMap.get(25));
			}
			if (smc2555AG2TrapConfDataMap.get(26) != null) {
				smc2555AG2TrapConfAction.getArgs().put("dot11FCSErrors", smc2555AG2TrapConfDataMap.get(26));
			}
			if (smc2555AG2TrapConfDataMap.get(27) != null) {
				smc2555AG2TrapConfAction.getArgs().put("rogueAPDetected", smc2555AG2TrapConfDataMap.get(27));
			}
			if (smc2555AG2TrapConfDataMap.get(28) != null) {
				smc2555AG2TrapConfAction.getArgs().put("possibleRougueAPDetected", smc2555AG2TrapConfDataMap.get(28));
			}
			ddeActions.add(smc2555AG2TrapConfAction);
			break;
		}
		// SNTP and daylight saving settings at keys 1 to 9, each optional.
		case 1534: {
			Map<Integer, Object> smc2555AG2SntpDataMap = (Map<Integer, Object>) property.getValue();
			Action smc2555AG2SntpAction = getArgs("oldApSntpMgmt");
			if (smc2555AG2SntpDataMap.get(1) != null) {
				smc2555AG2SntpAction.getArgs().put("state", smc2555AG2SntpDataMap.get(1));
			}
			if (smc2555AG2SntpDataMap.get(2) != null) {
				smc2555AG2SntpAction.getArgs().put("primaryServer", smc2555AG2SntpDataMap.get(2));
			}
			if (smc2555AG2SntpDataMap.get(3) != null) {
				smc2555AG2SntpAction.getArgs().put("secondaryServer", smc2555AG2SntpDataMap.get(3));
			}
			if (smc2555AG2SntpDataMap.get(4) != null) {
				smc2555AG2SntpAction.getArgs().put("timeZone", smc2555AG2SntpDataMap.get(4));
			}
			if (smc2555AG2SntpDataMap.get(5) != null) {
				smc2555AG2SntpAction.getArgs().put("dst", smc2555AG2SntpDataMap.get(5));
			}
			if (smc2555AG2SntpDataMap.get(6) != null) {
				smc2555AG2SntpAction.getArgs().put("dstStartMonth", smc2555AG2SntpDataMap.get(6));
			}
			if (smc2555AG2SntpDataMap.get(7) != null) {
				smc2555AG2SntpAction.getArgs().put("dstStartDay", smc2555AG2SntpDataMap.get(7));
			}
			if (smc2555AG2SntpDataMap.get(8) != null) {
				smc2555AG2SntpAction.getArgs().put("dstEndMonth", smc2555AG2SntpDataMap.get(8));
			}
			if (smc2555AG2SntpDataMap.get(9) != null) {
				smc2555AG2SntpAction.getArgs().put("dstEndDay", smc2555AG2SntpDataMap.get(9));
			}
			ddeActions.add(smc2555AG2SntpAction);
			break;
		}
		// Filter control flags at keys 1 to 3, each optional.
		case 1535: {
			Map<Integer, Object> smc2555AG2FilterControlDataMap = (Map<Integer, Object>) property.getValue();
			final Action smc2555AG2FilterControlAction = getArgs("oldApFilterControl");
			if (smc2555AG2FilterControlDataMap.get(1) != null) {
				smc2555AG2FilterControlAction.getArgs().put("bridge", smc2555AG2FilterControlDataMap.get(1));
			}
			if (smc2555AG2FilterControlDataMap.get(2) != null) {
				smc2555AG2FilterControlAction.getArgs().put("apManage", smc2555AG2FilterControlDataMap.get(2));
			}
			if (smc2555AG2FilterControlDataMap.get(3) != null) {
				smc2555AG2FilterControlAction.getArgs().put("ethernet", smc2555AG2FilterControlDataMap.get(3));
			}
			ddeActions.add(smc2555AG2FilterControlAction);
			break;
		}
		// The first element also yields an extra action with radio index and AP role, added before
		// its peer action, so n maps give n + 1 actions; an empty list gives none.
		case 1536: {
			final List<Map<Integer, Object>> smc2555AG2WDSDataMapList = (List<Map<Integer, Object>>) property.getValue();
			final Iterator<Map<Integer, Object>> wdsIterator = smc2555AG2WDSDataMapList.iterator();
			boolean isFirstTime = true;
			while (wdsIterator.hasNext()) {
				final Map<Integer, Object> smc2555AG2wdsDataMap = wdsIterator.next();
				if (isFirstTime) {
					final Action smc2555AG2wdsAction = getArgs("wdsAction");
					if (smc2555AG2wdsDataMap.get(1) != null) {
						smc2555AG2wdsAction.getArgs().put("radioIndex", smc2555AG2wdsDataMap.get(1));
					}
					if (smc2555AG2wdsDataMap.get(3) != null) {
						smc2555AG2wdsAction.getArgs().put("apRole", smc2555AG2wdsDataMap.get(3));
					}
					ddeActions.add(smc2555AG2wdsAction);
					isFirstTime = false;
				}
				final Action smc2555AG2wdsAction = getArgs("wdsAction");
				if (smc2555AG2wdsDataMap.get(1) != null) {
					smc2555AG2wdsAction.getArgs().put("radioIndex", smc2555AG2wdsDataMap.get(1));
				}
				if (smc2555AG2wdsDataMap.get(2) != null) {
					smc2555AG2wdsAction.getArgs().put("peerIndex", smc2555AG2wdsDataMap.get(2));
				}
				if (smc2555AG2wdsDataMap.get(4) != null) {
					smc2555AG2wdsAction.getArgs().put("peerBssid", smc2555AG2wdsDataMap.get(4));
				}
				ddeActions.add(smc2555AG2wdsAction);
			}
			break;
		}
		// 802.1X and WPA settings, each optional; keys 3, 5, 6 and 9 are not read.
		case 1537: {
			Map<Integer, Object> smc2555AG28021xDataMap = (Map<Integer, Object>) property.getValue();
			Action smc2555AG28021xAction = getArgs("oldAp802.1xMgmt");
			if (smc2555AG28021xDataMap.get(1111) != null) {
				smc2555AG28021xAction.getArgs().put(DDEConstants.INSTANCE, smc2555AG28021xDataMap.get(1111));
			}
			if (smc2555AG28021xDataMap.get(1) != null) {
				smc2555AG28021xAction.getArgs().put("state", smc2555AG28021xDataMap.get(1));
			}
			if (smc2555AG28021xDataMap.get(2) != null) {
				smc2555AG28021xAction.getArgs().put("authType", smc2555AG28021xDataMap.get(2));
			}
			if (smc2555AG28021xDataMap.get(4) != null) {
				smc2555AG28021xAction.getArgs().put("wpaMode", smc2555AG28021xDataMap.get(4));
			}
			if (smc2555AG28021xDataMap.get(10) != null) {
				smc2555AG28021xAction.getArgs().put("wepEnabled", smc2555AG28021xDataMap.get(10));
			}
			if (smc2555AG28021xDataMap.get(8) != null) {
				smc2555AG28021xAction.getArgs().put("wpaPsk", smc2555AG28021xDataMap.get(8));
			}
			if (smc2555AG28021xDataMap.get(7) != null) {
				smc2555AG28021xAction.getArgs().put("wpaPskType", smc2555AG28021xDataMap.get(7));
			}
			if (smc2555AG28021xDataMap.get(11) != null) {
				smc2555AG28021xAction.getArgs().put("wpaCipherSuite", smc2555AG28021xDataMap.get(11));
			}
			if (smc2555AG28021xDataMap.get(12) != null) {
				smc2555AG28021xAction.getArgs().put("wpaPreAuthentication", smc2555AG28021xDataMap.get(12));
			}
			ddeActions.add(smc2555AG28021xAction);
			break;
		}
		// PoE usage threshold and notification control, each optional.
		case 1538: {
			Map<Integer, Object> standardPoeMap = (Map<Integer, Object>) property.getValue();
			Action standadrPoeAction = getArgs("standardPoeMgmtAction");
			if (standardPoeMap.get(1111) != null) {
				standadrPoeAction.getArgs().put(DDEConstants.INSTANCE, standardPoeMap.get(1111));
			}
			if (standardPoeMap.get(1) != null) {
				standadrPoeAction.getArgs().put("usageThreshold", standardPoeMap.get(1));
			}
			if (standardPoeMap.get(2) != null) {
				standadrPoeAction.getArgs().put("notificationControl", standardPoeMap.get(2));
			}
			ddeActions.add(standadrPoeAction);
			break;
		}
		// One port PoE action per list element with status and priority.
		case 1539: {
			final List<Map<Integer, Object>> standardPortPoEDataMapList = (List<Map<Integer, Object>>) property.getValue();
			final Iterator<Map<Integer, Object>> portPoEDataMapIterator = standardPortPoEDataMapList.iterator();
			while (portPoEDataMapIterator.hasNext()) {
				final Map<Integer, Object> standardPortPoEDataMap = portPoEDataMapIterator.next();
				final Action standardPortPoEAction = getArgs("standardPortPoeMgmtAction");
				if (standardPortPoEDataMap.get(1111) != null) {
					standardPortPoEAction.getArgs().put(DDEConstants.INSTANCE, standardPortPoEDataMap.get(1111));
				}
				if (standardPortPoEDataMap.get(3) != null) {
					standardPortPoEAction.getArgs().put("status", standardPortPoEDataMap.get(3));
				}
				if (standardPortPoEDataMap.get(5) != null) {
					standardPortPoEAction.getArgs().put("priority", standardPortPoEDataMap.get(5));
				}
				ddeActions.add(standardPortPoEAction);
			}
			break;
		}
		// One layer 3 interface action per list element.
		case 1541: {
			final List<Map<Integer, Object>> l3VlanInterfaceList = (List<Map<Integer, Object>>) property.getValue();
			final Iterator<Map<Integer, Object>> l3VlanInterfaceIterator = l3VlanInterfaceList.iterator();
			while (l3VlanInterfaceIterator.hasNext()) {
				final Map<Integer, Object> layer3InterfaceDataMap = l3VlanInterfaceIterator.next();
				final Action layer3InterfaceAction = getArgs("vlanL3InterfaceAction");
				if (layer3InterfaceDataMap.get(1111) != null) {
					layer3InterfaceAction.getArgs().put(DDEConstants.INSTANCE, layer3InterfaceDataMap.get(1111));
				}
				if (layer3InterfaceDataMap.get(1) != null) {
					layer3InterfaceAction.getArgs().put("layer3Interface", layer3InterfaceDataMap.get(1));
				}
				ddeActions.add(layer3InterfaceAction);
			}
			break;
		}
		// STP bridge timers and priority, each optional.
		case 1542: {
			final Map<Integer, Object> standardSTP_DataMap = (Map<Integer, Object>) property.getValue();
			final Action standardSTP_Action = getArgs("standardSTP_Action");
			if (standardSTP_DataMap.get(1) != null) {
				standardSTP_Action.getArgs().put("dot1dStpMaxAge", standardSTP_DataMap.get(1));
			}
			if (standardSTP_DataMap.get(2) != null) {
				standardSTP_Action.getArgs().put("dot1dStpHelloTime", standardSTP_DataMap.get(2));
			}
			if (standardSTP_DataMap.get(3) != null) {
				standardSTP_Action.getArgs().put("dot1dStpForwardDelay", standardSTP_DataMap.get(3));
			}
			if (standardSTP_DataMap.get(1050) != null) {
				standardSTP_Action.getArgs().put("dot1dStpPriority", standardSTP_DataMap.get(1050));
			}
			ddeActions.add(standardSTP_Action);
			break;
		}
		// Port and admin status, each optional.
		case 1543: {
			final Map<Integer, Object> standardIf = (Map<Integer, Object>) property.getValue();
			final Action standardIf_Action = getArgs("standardInterfaceAction");
			if (standardIf.get(25) != null) {
				standardIf_Action.setArg(DDEConstants.PORT, String.valueOf(standardIf.get(25)));
			}
			if (standardIf.get(840) != null) {
				standardIf_Action.setArg("ifAdminStatus", String.valueOf(standardIf.get(840)));
			}
			ddeActions.add(standardIf_Action);
			break;
		}
		// Reached only through the explicit 15010 test in handleEvent; instance and row status are
		// always set, the used flag only when present.
		case 15010: {
			Map<Integer, Object> ecb2100OntVlansMap = (Map<Integer, Object>) property.getValue();
			Action ecb2100OntVlansAction = getArgs("actionECB2100OntVlanCreate");
			ecb2100OntVlansAction.setArg(DDEConstants.INSTANCE, String.valueOf(ecb2100OntVlansMap.get(1111)));

			ecb2100OntVlansAction.setArg("mnetOntCreateVlanRowStatus", String.valueOf(ecb2100OntVlansMap.get(1513)));

			if (ecb2100OntVlansMap.get(1512) != null) {
				ecb2100OntVlansAction.setArg("mnetOntCreateVlanUsed", String.valueOf(ecb2100OntVlansMap.get(1512)));
			}
			ddeActions.add(ecb2100OntVlansAction);
			break;
		}
		// Keys with no case, such as 2 or 1540, add nothing and an empty list is returned.
		default:
			break;
		}
		return ddeActions;
	}


	// Maps configuration property IDs 1851 to 1886 to the device actions that apply them.
	private List<Action> eventGroup3(Map.Entry<Integer, Object> property) {
		// Starts empty; keys with no case, such as 1858 or anything above 1886, return it
		// unchanged.
		List<Action> commands = new ArrayList<Action>(2);
		
		// The boxed key is unboxed for the switch; each case reads the value through an unchecked
		// raw Map cast, so the shape is trusted.
		switch(property.getKey()) {
		// Sixteen optional rate limit fields at keys 1 to 16, all in one action that is added even
		// when none is present.
		case 1851://property-AP-profile-rate-limiting-managment
			Map<Integer, Object> propertyMap1851=(Map)property.getValue();
			Action Action1851 = getArgs("apProfileRateLimitMgmt");
			if(propertyMap1851.get(1)!=null){
				Action1851.setArg("wsAPProfileId", String.valueOf(propertyMap1851.get(1)));
			}
			if(propertyMap1851.get(2)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryIndexValue", String.valueOf(propertyMap1851.get(2)));
			}
			if(propertyMap1851.get(3)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryCommittedRatest", String.valueOf(propertyMap1851.get(3)));
			}
			if(propertyMap1851.get(4)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryDestIP", String.valueOf(propertyMap1851.get(4)));
			}
			if(propertyMap1851.get(5)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryDestMask", String.valueOf(propertyMap1851.get(5)));
			}
			if(propertyMap1851.get(6)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryDestMac", String.valueOf(propertyMap1851.get(6)));
			}
			if(propertyMap1851.get(7)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryDestMacMask", String.valueOf(propertyMap1851.get(7)));
			}
			if(propertyMap1851.get(8)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryDestPort", String.valueOf(propertyMap1851.get(8)));
			}
			if(propertyMap1851.get(9)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntrySourceIP", String.valueOf(propertyMap1851.get(9)));
			}
			if(propertyMap1851.get(10)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntrySourceMask", String.valueOf(propertyMap1851.get(10)));
			}
			if(propertyMap1851.get(11)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntrySourceMac", String.valueOf(propertyMap1851.get(11)));
			}
			if(propertyMap1851.get(12)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntrySourceMacMask", String.valueOf(propertyMap1851.get(12)));
			}
			if(propertyMap1851.get(13)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntrySourcePort", String.valueOf(propertyMap1851.get(13)));
			}
			if(propertyMap1851.get(14)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryProtocal", String.valueOf(propertyMap1851.get(14)));
			}
			if(propertyMap1851.get(15)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryRowStatus", String.valueOf(propertyMap1851.get(15)));
			}
			if(propertyMap1851.get(16)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryDeletAll", String.valueOf(propertyMap1851.get(16)));
			}

			commands.add(Action1851);	
			break;
		// Timeout and baud rate, both optional.
		case 1852://property-AC-serial-port-managment
			Map<Integer, Object> propertyMap1852=(Map)property.getValue();
			Action Action1852 = getArgs("acSerialPortMgmt");
			if(propertyMap1852.get(1)!=null){
				Action1852.setArg("agentSerialTimeout", String.valueOf(propertyMap1852.get(1)));
			}
			if(propertyMap1852.get(2)!=null){
				Action1852.setArg("agentSerialBaudrate", String.valueOf(propertyMap1852.get(2)));
			}
			
			commands.add(Action1852);	
			break;
		// Twelve optional password policy fields at keys 1 to 12.
		case 1853://property-AC-password-managment
			Map<Integer, Object> propertyMap1853=(Map)property.getValue();
			Action Action1853 = getArgs("acPasswordMgmt");
			if(propertyMap1853.get(1)!=null){
				Action1853.setArg("agentPasswordManagementMinLength", String.valueOf(propertyMap1853.get(1)));
			}
			if(propertyMap1853.get(3)!=null){
				Action1853.setArg("agentPasswordManagementAging", String.valueOf(propertyMap1853.get(3)));
			}
			if(propertyMap1853.get(2)!=null){
				Action1853.setArg("agentPasswordManagementHistory", String.valueOf(propertyMap1853.get(2)));
			}
			if(propertyMap1853.get(4)!=null){
				Action1853.setArg("agentPasswordManagementLockAttempts", String.valueOf(propertyMap1853.get(4)));
			}
			if(propertyMap1853.get(5)!=null){
				Action1853.setArg("agentPasswordManagementPasswordStrengthCheck", String.valueOf(propertyMap1853.get(5)));
			}
			if(propertyMap1853.get(6)!=null){
				Action1853.setArg("agentPasswordManagementStrengthMinUpperCase", String.valueOf(propertyMap1853.get(6)));
			}
			if(propertyMap1853.get(7)!=null){
				Action1853.setArg("agentPasswordManagementStrengthMinLowerCase", String.valueOf(propertyMap1853.get(7)));
			}
			if(propertyMap1853.get(8)!=null){
				Action1853.setArg("agentPasswordManagementStrengthMinNumericNumbers", String.valueOf(propertyMap1853.get(8)));
			}
			if(propertyMap1853.get(9)!=null){
				Action1853.setArg("agentPasswordManagementStrengthMinSpecialCharacters", String.valueOf(propertyMap1853.get(9)));
			}
			if(propertyMap1853.get(11)!=null){
				Action1853.setArg("agentPasswordManagementStrengthMaxRepeatedCharacters", String.valueOf(propertyMap1853.get(11)));
			}
			if(propertyMap1853.get(10)!=null){
				Action1853.setArg("agentPasswordManagementStrengthMaxConsecutiveCharacters", String.valueOf(propertyMap1853.get(10)));
			}
			if(propertyMap1853.get(12)!=null){
				Action1853.setArg("agentPasswordManagementStrengthMinCharacterClasses", String.valueOf(propertyMap1853.get(12)));
			}
			
			commands.add(Action1853);	
			break;
		// Six optional settings at keys 1 to 6.
		case 1854://property-AC-QuickManager-managment
			Map<Integer, Object> propertyMap1854=(Map)property.getValue();
			Action Action1854 = getArgs("acQuickManager");
			
			if(propertyMap1854.get(1)!=null){
				Action1854.setArg("wsGlobalConfigQuickManageAdminStatus", String.valueOf(propertyMap1854.get(1)));
			}
			if(propertyMap1854.get(2)!=null){
				Action1854.setArg("wsGlobalConfigQuickManageMappingOUI", String.valueOf(propertyMap1854.get(2)));
			}
			if(propertyMap1854.get(3)!=null){
				Action1854.setArg("wsGlobalConfigQuickManageLocation", String.valueOf(propertyMap1854.get(3)));
			}
			if(propertyMap1854.get(4)!=null){
				Action1854.setArg("wsGlobalConfigQuickManageAPMode", String.valueOf(propertyMap1854.get(4)));
			}
			if(propertyMap1854.get(6)!=null){
				Action1854.setArg("wsGlobalConfigQuickManageMappingHwType", String.valueOf(propertyMap1854.get(6)));
			}
			if(propertyMap1854.get(5)!=null){
				Action1854.setArg("wsGlobalConfigQuickManageMappingProfileId", String.valueOf(propertyMap1854.get(5)));
			}
			
			commands.add(Action1854);	
			break;
		// Six optional history control fields at keys 1 to 6.
		case 1855://property-port-History-Control-managment
			Map<Integer, Object> propertyMap1855=(Map)property.getValue();
			Action Action1855 = getArgs("portHistControlMgmt");
			
			if(propertyMap1855.get(1)!=null){
				Action1855.setArg("portHistControlIndex", String.valueOf(propertyMap1855.get(1)));
			}
			if(propertyMap1855.get(2)!=null){
				Action1855.setArg("portHistControlName", String.valueOf(propertyMap1855.get(2)));
			}
			if(propertyMap1855.get(3)!=null){
				Action1855.setArg("portHistControlDataSource", String.valueOf(propertyMap1855.get(3)));
			}
			if(propertyMap1855.get(4)!=null){
				Action1855.setArg("portHistControlInterval", String.valueOf(propertyMap1855.get(4)));
			}
			if(propertyMap1855.get(5)!=null){
				Action1855.setArg("portHistControlBucketsRequested", String.valueOf(propertyMap1855.get(5)));
			}
			if(propertyMap1855.get(6)!=null){
				Action1855.setArg("portHistControlStatus", String.valueOf(propertyMap1855.get(6)));
			}
			
			commands.add(Action1855);	
			break;
		// The balance mode from key 1 only.
		case 1856://property-trunk-balance-mode-managment
			Map<Integer, Object> propertyMap1856=(Map)property.getValue();
			Action Action1856 = getArgs("trunkBalanceModeMgmt");
			
			if(propertyMap1856.get(1)!=null){
				Action1856.setArg("trunkBalanceMode", String.valueOf(propertyMap1856.get(1)));
			}
			
			commands.add(Action1856);	
			break;
		// Interface index and status, both optional.
		case 1857://property-power-saving-Config-managment
			Map<Integer, Object> propertyMap1857=(Map)property.getValue();
			Action Action1857 = getArgs("powerSavingMgmt");
			
			if(propertyMap1857.get(1)!=null){
				Action1857.setArg("powerSavingIfIndex", String.valueOf(propertyMap1857.get(1)));
			}
			if(propertyMap1857.get(2)!=null){
				Action1857.setArg("powerSavingStatus", String.valueOf(propertyMap1857.get(2)));
			}
			
			commands.add(Action1857);	
			break;
		// Index, DSCP and status, each optional.
		case 1860://property-IPv6-port-and-protocol-IP-acl-ace-managment
			Map<Integer, Object> propertyMap1860=(Map)property.getValue();
			Action Action1860 = getArgs("ipv6AceMgmt");	
			
			if(propertyMap1860.get(1)!=null){
				Action1860.setArg("diffServIpv6AceIndex", String.valueOf(propertyMap1860.get(1)));
			}
			if(propertyMap1860.get(2)!=null){
				Action1860.setArg("diffServIpv6AceDscp", String.valueOf(propertyMap1860.get(2)));
			}
			if(propertyMap1860.get(3)!=null){
				Action1860.setArg("diffServIpv6AceStatus", String.valueOf(propertyMap1860.get(3)));
			}
			
			commands.add(Action1860);	
			break;
		// Keys are port indexes as Strings, parsed with Integer.parseInt; each submap's key 2
		// becomes the mode. One action per port.
		case 1863://property-vlanPort-managment
			Map<Object, Object> vlanPortTableMap=(Map)property.getValue();
			Set<Map.Entry<Object, Object>> vlanPortdata= vlanPortTableMap.entrySet();

			for(Map.Entry<Object, Object> vlanPortValue :vlanPortdata ){
				Action Action1863 = getArgs("vlanPortMgmt");
				
				int instance= Integer.parseInt((String)vlanPortValue.getKey());
				Map<Integer,String> map = (Map<Integer,String>)vlanPortValue.getValue();
				
				Action1863.setArg("vlanPortIndex", String.valueOf(instance));
				Action1863.setArg("vlanPortMode", String.valueOf(map.get(2)));
				
				commands.add(Action1863);
				
			}
	
			break;
		// Same key parsing; each port sends PVID from key 1 and acceptable frame types from key 2.
		case 1864://property-Standard-vlanPort-managment
			Map<Object, Object> sVlanPortTableMap=(Map)property.getValue();
			Set<Map.Entry<Object, Object>> sVlanPortdata= sVlanPortTableMap.entrySet();

			for(Map.Entry<Object, Object> sVlanPortValue :sVlanPortdata ){
				Action Action1864 = getArgs("standardVlanPortAction");
								
				int instance= Integer.parseInt((String)sVlanPortValue.getKey());
				Map<Integer,String> map = (Map<Integer,String>)sVlanPortValue.getValue();
				
				Action1864.setArg(DDEConstants.INSTANCE, String.valueOf(instance));
				Action1864.setArg("dot1qPvid", String.valueOf(map.get(1)));
				Action1864.setArg("dot1qPortAcceptableFrameTypes", String.valueOf(map.get(2)));
				
				commands.add(Action1864);
				
			}
			
			break;
		// User settings, each optional, with name and status looked up through
		// DeviceConfigurationConstants.
		case 1865://property-AC-user-managment
			Map<Integer, Object> propertyMap1865=(Map)property.getValue();	
			Action Action1865 = getArgs("acUserMgmt");	
			
			if(propertyMap1865.get(1)!=null){
				Action1865.setArg("agentUserConfigCreate", String.valueOf(propertyMap1865.get(1)));
			}
			if(propertyMap1865.get(1111)!=null){
				Action1865.setArg(DDEConstants.INSTANCE, String.valueOf(propertyMap1865.get(1111)));
			}
			if(propertyMap1865.get(DeviceConfigurationConstants.NAME)!=null){
				Action1865.setArg("username", String.valueOf(propertyMap1865.get(DeviceConfigurationConstants.NAME)));
			}
			if(propertyMap1865.get(2)!=null){
				Action1865.setArg("password", String.valueOf(propertyMap1865.get(2)));
			}
			if(propertyMap1865.get(3)!=null){
				Action1865.setArg("agentUserAccessMode", String.valueOf(propertyMap1865.get(3)));
			}
			if(propertyMap1865.get(DeviceConfigurationConstants.STATUS)!=null){
				Action1865.setArg(DDEConstants.STATUS, String.valueOf(propertyMap1865.get(DeviceConfigurationConstants.STATUS)));
			}
			
			commands.add(Action1865);	
			break;
		// Status key 4 decides: the String "4" builds one action with index, name and type; "6"
		// builds one action per index in the list at key 99. An Integer never equals "4", and any
		// other value adds nothing.
		case 1866://diffServ-acl-mgmt-extend
			Map<Integer, Object> propertyMap1866=(Map)property.getValue();
			// Calling equals on the value requires key 4 to be present; a missing key throws
			// NullPointerException.
			if(propertyMap1866.get(4).equals("4")){
				Action ac1866 = getArgs("diffServAclMgmt");
					
				ac1866.setArg("diffServAclStatus",String.valueOf(propertyMap1866.get(4)));

				if(propertyMap1866.get(1)!=null){
					ac1866.setArg("diffServAclIndex",String.valueOf(propertyMap1866.get(1)));
				}
				if(propertyMap1866.get(2)!=null){
					ac1866.setArg("diffServAclName",String.valueOf(propertyMap1866.get(2)));
				}
				if(propertyMap1866.get(3)!=null){
					ac1866.setArg("diffServAclType",String.valueOf(propertyMap1866.get(3)));
				}

				commands.add(ac1866);
				
				// This break leaves the switch early; the delete branch reaches the break at the
				// end of the case.
				break;
			}else if(propertyMap1866.get(4).equals("6")){
				List<Integer> removeList =(List<Integer>)propertyMap1866.get(99);
				for(int aclIndex : removeList){
					Action ac1866 = getArgs("diffServAclMgmt");
					
					ac1866.setArg("diffServAclIndex", String.valueOf(aclIndex));
					ac1866.setArg("diffServAclStatus",String.valueOf(propertyMap1866.get(4)));	
					
					commands.add(ac1866);
				}
			}
			
			break;
		// Status key 19 selects create ("4") or one delete per index in key 99 ("6"); the create
		// action carries up to eighteen optional fields at keys 1 to 18.
		case 1867://diffServ-acl-ace-mgmt-extend
			Map<Integer, Object> propertyMap1867=(Map)property.getValue();
			if(propertyMap1867.get(19).equals("4")){
				Action Action1867 = getArgs("diffServIpAceMgmt");
					
				Action1867.setArg("diffServIpAceStatus",String.valueOf(propertyMap1867.get(19)));

				if(propertyMap1867.get(1)!=null){	
					Action1867.setArg("diffServIpAceIndex",String.valueOf(propertyMap1867.get(1)));
				}
				if(propertyMap1867.get(2)!=null){
					Action1867.setArg("diffServIpAceType",String.valueOf(propertyMap1867.get(2)));
				}
				if(propertyMap1867.get(3)!=null){
					Action1867.setArg("diffServIpAceAccess",String.valueOf(propertyMap1867.get(3)));
				}
				if(propertyMap1867.get(4)!=null){
					Action1867.setArg("diffServIpAceSourceIpAddr",String.valueOf(propertyMap1867.get(4)));
				}
				if(propertyMap1867.get(5)!=null){
					Action1867.setArg("diffServIpAceSourceIpAddrBitmask",String.valueOf(propertyMap1867.get(5)));
				}
				if(propertyMap1867.get(6)!=null){
					Action1867.setArg("diffServIpAceDestIpAddr",String.valueOf(propertyMap1867.get(6)));
				}
				if(propertyMap1867.get(7)!=null){
					Action1867.setArg("diffServIpAceDestIpAddrBitmask",String.valueOf(propertyMap1867.get(7)));
				}
				if(propertyMap1867.get(8)!=null){
					Action1867.setArg("diffServIpAceProtocol",String.valueOf(propertyMap1867.get(8)));
				}
				if(propertyMap1867.get(9)!=null){
					Action1867.setArg("diffServIpAcePrec",String.valueOf(propertyMap1867.get(9)));
				}
				if(propertyMap1867.get(10)!=null){
					Action1867.setArg("diffServIpAceDscp",String.valueOf(propertyMap1867.get(10)));
				}
				if(propertyMap1867.get(11)!=null){
					Action1867.setArg("diffServIpAceSourcePortOp",String.valueOf(propertyMap1867.get(11)));
				}
				if(propertyMap1867.get(12)!=null){
					Action1867.setArg("diffServIpAceMinSourcePort",String.valueOf(propertyMap1867.get(12)));
				}
				if(propertyMap1867.get(13)!=null){
					Action1867.setArg("diffServIpAceSourcePortBitmask",String.valueOf(propertyMap1867.get(13)));
				}
				if(propertyMap1867.get(14)!=null){
					Action1867.setArg("diffServIpAceDestPortOp",String.valueOf(propertyMap1867.get(14)));
				}
				if(propertyMap1867.get(15)!=null){
					Action1867.setArg("diffServIpAceMinDestPort",String.valueOf(propertyMap1867.get(15)));
				}
				if(propertyMap1867.get(16)!=null){
					Action1867.setArg("diffServIpAceDestPortBitmask",String.valueOf(propertyMap1867.get(16)));
				}
				if(propertyMap1867.get(17)!=null){
					Action1867.setArg("diffServIpAceControlCode",String.valueOf(propertyMap1867.get(17)));
				}
				if(propertyMap1867.get(18)!=null){
					Action1867.setArg("diffServIpAceControlCodeBitmask",String.valueOf(propertyMap1867.get(18)));
				}
				
				commands.add(Action1867);
				
				// When the type is "1", a second action for the same index follows the create
				// action and sets status "1" on it.
				if(String.valueOf(propertyMap1867.get(2)).equals("1")){ //type standard

					Action1867 = getArgs("diffServIpAceMgmt");
					Action1867.setArg("diffServIpAceStatus","1");  //status active
					Action1867.setArg("diffServIpAceIndex",String.valueOf(propertyMap1867.get(1)));

					commands.add(Action1867);
				}
			
				break;
			}else if(propertyMap1867.get(19).equals("6")){
				List<Integer> removeList =(List<Integer>)propertyMap1867.get(99);
				for(int aclIndex : removeList){
					Action Action1867 = getArgs("diffServIpAceMgmt");
					
					Action1867.setArg("diffServIpAceIndex", String.valueOf(aclIndex));
					Action1867.setArg("diffServIpAceStatus",String.valueOf(propertyMap1867.get(19)));	
					
					commands.add(Action1867);
				}
			}
			
			break;
		// Same create-or-delete split with status at key 14; the other sixteen fields are
		// optional.
		case 1868://diffServ-mac-acl-mgmt-extend
			Map<Integer, Object> propertyMap1868=(Map)property.getValue();
			if(propertyMap1868.get(14).equals("4")){
				Action Action1868 = getArgs("diffServMacAceMgmt");
					
				Action1868.setArg("diffServMacAceStatus",String.valueOf(propertyMap1868.get(14)));

				if(propertyMap1868.get(1)!=null){
					Action1868.setArg("diffServMacAceIndex",String.valueOf(propertyMap1868.get(1)));
				}
				if(propertyMap1868.get(2)!=null){
					Action1868.setArg("diffServMacAceAccess",String.valueOf(propertyMap1868.get(2)));
				}
				if(propertyMap1868.get(3)!=null){
					Action1868.setArg("diffServMacAcePktformat",String.valueOf(propertyMap1868.get(3)));
				}
				if(propertyMap1868.get(4)!=null){
					Action1868.setArg("diffServMacAceSourceMacAddr",String.valueOf(propertyMap1868.get(4)));
				}
				if(propertyMap1868.get(5)!=null){
					Action1868.setArg("diffServMacAceSourceMacAddrBitmask",String.valueOf(propertyMap1868.get(5)));
				}
				if(propertyMap1868.get(6)!=null){
					Action1868.setArg("diffServMacAceDestMacAddr",String.valueOf(propertyMap1868.get(6)));
				}
				if(propertyMap1868.get(7)!=null){
					Action1868.setArg("diffServMacAceDestMacAddrBitmask",String.valueOf(propertyMap1868.get(7)));
				}
				if(propertyMap1868.get(8)!=null){
					Action1868.setArg("diffServMacAceVidOp",String.valueOf(propertyMap1868.get(8)));
				}
				if(propertyMap1868.get(9)!=null){
					Action1868.setArg("diffServMacAceMinVid",String.valueOf(propertyMap1868.get(9)));
				}
				if(propertyMap1868.get(10)!=null){
					Action1868.setArg("diffServMacAceVidBitmask",String.valueOf(propertyMap1868.get(10)));
				}
				if(propertyMap1868.get(11)!=null){
					Action1868.setArg("diffServMacAceEtherTypeOp",String.valueOf(propertyMap1868.get(11)));
				}
				if(propertyMap1868.get(12)!=null){
					Action1868.setArg("diffServMacAceEtherTypeBitmask",String.valueOf(propertyMap1868.get(12)));
				}
				if(propertyMap1868.get(13)!=null){
					Action1868.setArg("diffServMacAceMinEtherType",String.valueOf(propertyMap1868.get(13)));
				}
				if(propertyMap1868.get(15)!=null){
					Action1868.setArg("diffServMacAceCosOp",String.valueOf(propertyMap1868.get(15)));
				}
				if(propertyMap1868.get(16)!=null){
					Action1868.setArg("diffServMacAceCosBitmask",String.valueOf(propertyMap1868.get(16)));
				}
				if(propertyMap1868.get(17)!=null){
					Action1868.setArg("diffServMacAceMinCos",String.valueOf(propertyMap1868.get(17)));
				}

				commands.add(Action1868);
			
				break;
			}else if(propertyMap1868.get(14).equals("6")){
				List<Integer> removeList =(List<Integer>)propertyMap1868.get(99);
				for(int aclIndex : removeList){
					Action Action1868 = getArgs("diffServMacAceMgmt");
					
					Action1868.setArg("diffServMacAceIndex", String.valueOf(aclIndex));
					Action1868.setArg("diffServMacAceStatus",String.valueOf(propertyMap1868.get(14)));	
					
					commands.add(Action1868);
				}
			}
			
			break;
		// Status at key 10; create adds up to fifteen optional fields and, for type "1", a
		// follow-up action.
		case 1869://diffServ-ipv6-acl-ace-mgmt-extend
			Map<Integer, Object> propertyMap1869=(Map)property.getValue();
			if(propertyMap1869.get(10).equals("4")){
				Action Action1869 = getArgs("diffServIpv6AceMgmt");
					
				Action1869.setArg("diffServIpv6AceStatus",String.valueOf(propertyMap1869.get(10)));

				if(propertyMap1869.get(1)!=null){
					Action1869.setArg("diffServIpv6AceIndex",String.valueOf(propertyMap1869.get(1)));
				}
				if(propertyMap1869.get(2)!=null){
					Action1869.setArg("diffServIpv6AceType",String.valueOf(propertyMap1869.get(2)));
				}
				if(propertyMap1869.get(3)!=null){
					Action1869.setArg("diffServIpv6AceAccess",String.valueOf(propertyMap1869.get(3)));
				}
				if(propertyMap1869.get(4)!=null){
					Action1869.setArg("diffServIpv6AceSourceIpAddr",String.valueOf(propertyMap1869.get(4)));
				}
				if(propertyMap1869.get(5)!=null){
					Action1869.setArg("diffServIpv6AceSourceIpAddrPrefixLen",String.valueOf(propertyMap1869.get(5)));
				}
				if(propertyMap1869.get(6)!=null){
					Action1869.setArg("diffServIpv6AceDestIpAddr",String.valueOf(propertyMap1869.get(6)));
				}
				if(propertyMap1869.get(7)!=null){
					Action1869.setArg("diffServIpv6AceDestIpAddrPrefixLen",String.valueOf(propertyMap1869.get(7)));
				}
				if(propertyMap1869.get(8)!=null){
					Action1869.setArg("diffServIpv6AceNextHeader",String.valueOf(propertyMap1869.get(8)));
				}
				if(propertyMap1869.get(9)!=null){
					Action1869.setArg("diffServIpv6AceDscp",String.valueOf(propertyMap1869.get(9)));
				}
				if(propertyMap1869.get(11)!=null){
					Action1869.setArg("diffServIpv6AceSourcePortOp",String.valueOf(propertyMap1869.get(11)));
				}
				if(propertyMap1869.get(12)!=null){
					Action1869.setArg("diffServIpv6AceSourcePort",String.valueOf(propertyMap1869.get(12)));
				}
				if(propertyMap1869.get(13)!=null){
					Action1869.setArg("diffServIpv6AceSourcePortBitmask",String.valueOf(propertyMap1869.get(13)));
				}
				if(propertyMap1869.get(14)!=null){
					Action1869.setArg("diffServIpv6AceDestPortOp",String.valueOf(propertyMap1869.get(14)));
				}
				if(propertyMap1869.get(15)!=null){
					Action1869.setArg("diffServIpv6AceDestPort",String.valueOf(propertyMap1869.get(15)));
				}
				if(propertyMap1869.get(16)!=null){
					Action1869.setArg("diffServIpv6AceDestPortBitmask",String.valueOf(propertyMap1869.get(16)));
				}
				
				commands.add(Action1869);
				
				if(String.valueOf(propertyMap1869.get(2)).equals("1")){ //type standard

					Action1869 = getArgs("diffServIpv6AceMgmt");
					Action1869.setArg("diffServIpv6AceStatus","1");  //status active
					Action1869.setArg("diffServIpv6AceIndex",String.valueOf(propertyMap1869.get(1)));

					commands.add(Action1869);
				}
			
				break;
			}else if(propertyMap1869.get(10).equals("6")){
				List<Integer> removeList =(List<Integer>)propertyMap1869.get(99);
				for(int aclIndex : removeList){
					Action Action1869 = getArgs("diffServIpv6AceMgmt");
					
					Action1869.setArg("diffServIpv6AceIndex", String.valueOf(aclIndex));
					Action1869.setArg("diffServIpv6AceStatus",String.valueOf(propertyMap1869.get(10)));	
					
					commands.add(Action1869);
				}
			}
			
			break;
		// Status at key 13, twelve optional fields, create or delete as above, with no follow-up
		// action.
		case 1870://diffServ-arp-acl-ace-mgmt-extend
			Map<Integer, Object> propertyMap1870=(Map)property.getValue();
			if(propertyMap1870.get(13).equals("4")){
				Action Action1870 = getArgs("diffServArpAceMgmt");
					
				Action1870.setArg("diffServArpAceStatus",String.valueOf(propertyMap1870.get(13)));

				if(propertyMap1870.get(1)!=null){
					Action1870.setArg("diffServArpAceIndex",String.valueOf(propertyMap1870.get(1)));
				}
				if(propertyMap1870.get(2)!=null){
					Action1870.setArg("diffServArpAceAction",String.valueOf(propertyMap1870.get(2)));
				}
				if(propertyMap1870.get(3)!=null){
					Action1870.setArg("diffServArpAcePktType",String.valueOf(propertyMap1870.get(3)));
				}
				if(propertyMap1870.get(4)!=null){
					Action1870.setArg("diffServArpAceSourceIpAddr",String.valueOf(propertyMap1870.get(4)));
				}
				if(propertyMap1870.get(5)!=null){
					Action1870.setArg("diffServArpAceSourceIpAddrBitmask",String.valueOf(propertyMap1870.get(5)));
				}
				if(propertyMap1870.get(6)!=null){
					Action1870.setArg("diffServArpAceDestIpAddr",String.valueOf(propertyMap1870.get(6)));
				}
				if(propertyMap1870.get(7)!=null){
					Action1870.setArg("diffServArpAceDestIpAddrBitmask",String.valueOf(propertyMap1870.get(7)));
				}
				if(propertyMap1870.get(8)!=null){
					Action1870.setArg("diffServArpAceSourceMacAddr",String.valueOf(propertyMap1870.get(8)));
				}
				if(propertyMap1870.get(9)!=null){
					Action1870.setArg("diffServArpAceSourceMacAddrBitmask",String.valueOf(propertyMap1870.get(9)));
				}
				if(propertyMap1870.get(10)!=null){
					Action1870.setArg("diffServArpAceDestMacAddr",String.valueOf(propertyMap1870.get(10)));
				}
				if(propertyMap1870.get(11)!=null){
					Action1870.setArg("diffServArpAceDestMacAddrBitmask",String.valueOf(propertyMap1870.get(11)));
				}
				if(propertyMap1870.get(12)!=null){
					Action1870.setArg("diffServArpAceLogStatus",String.valueOf(propertyMap1870.get(12)));
				}
				
				commands.add(Action1870);
			
				break;
			}else if(propertyMap1870.get(13).equals("6")){
				List<Integer> removeList =(List<Integer>)propertyMap1870.get(99);
				for(int aclIndex : removeList){
					Action Action1870 = getArgs("diffServArpAceMgmt");
					
					Action1870.setArg("diffServArpAceIndex", String.valueOf(aclIndex));
					Action1870.setArg("diffServArpAceStatus",String.valueOf(propertyMap1870.get(13)));	
					
					commands.add(Action1870);
				}
			}
			
			break;
		// One attach action with four optional fields.
		case 1871://diffServ-attach-acl-mgmt
			Map<Integer, Object> propertyMap1871=(Map)property.getValue();
			Action Action1871 = getArgs("diffServAclAttachCtlMgmt");
			
			if(propertyMap1871.get(1)!=null){
				Action1871.setArg("diffServAclAttachCtlIndex",String.valueOf(propertyMap1871.get(1)));
			}
			if(propertyMap1871.get(2)!=null){
				Action1871.setArg("diffServAclAttachCtlAceType",String.valueOf(propertyMap1871.get(2)));
			}
			if(propertyMap1871.get(3)!=null){
				Action1871.setArg("diffServAclAttachCtlAceIndex",String.valueOf(propertyMap1871.get(3)));
			}
			if(propertyMap1871.get(4)!=null){
				Action1871.setArg("diffServAclAttachCtlAction",String.valueOf(propertyMap1871.get(4)));
			}
			
			commands.add(Action1871);
			
			break;
		// Here "1" creates and "2" deletes each index in the list at key 99.
		case 1872://time-based-mgmt-ableTimeRangeTable
			Map<Integer, Object> propertyMap1872=(Map)property.getValue();	
			if(propertyMap1872.get(3).equals("1")){
				Action Action1872 = getArgs("timeRangeTableMgmt");	
				
				Action1872.setArg("timeRangeStatus",String.valueOf(propertyMap1872.get(3)));
				
				if(propertyMap1872.get(1)!=null){
					Action1872.setArg("timeRangeIndex",String.valueOf(propertyMap1872.get(1)));
				}
				if(propertyMap1872.get(2)!=null){
					Action1872.setArg("timeRangeName",String.valueOf(propertyMap1872.get(2)));
				}
				
				commands.add(Action1872);	
				break;
			}else if(propertyMap1872.get(3).equals("2")){		
				List<Integer> removeList =(List<Integer>)propertyMap1872.get(99);
				for(int timeRangeIndex : removeList){
					Action Action1872 = getArgs("timeRangeTableMgmt");
	
					Action1872.setArg("timeRangeIndex", String.valueOf(timeRangeIndex));
					Action1872.setArg("timeRangeStatus",String.valueOf(propertyMap1872.get(3)));	
					
					commands.add(Action1872);
				}
			}
			
			break;
		// Periodic ranges: "1" creates with all seven fields sent unconditionally; "2" deletes
		// entries given as dotted strings.
		case 1873://time-based-mgmt-ablePeriodicTable
			Map<Integer, Object> propertyMap1873=(Map)property.getValue();	
			if(propertyMap1873.get(8).equals("1")){
				Action Action1873 = getArgs("timeRangePeriodicMgmt");	
				
				Action1873.setArg("timeRangePeriodicStatus",String.valueOf(propertyMap1873.get(8)));
			
				Action1873.setArg("timeRangePeriodicTimeRangeIndex",String.valueOf(propertyMap1873.get(1)));
				Action1873.setArg("timeRangePeriodicStartDaysOfTheWeek",String.valueOf(propertyMap1873.get(2)));
				Action1873.setArg("timeRangePeriodicStartHours",String.valueOf(propertyMap1873.get(3)));
				Action1873.setArg("timeRangePeriodicStartMinutes",String.valueOf(propertyMap1873.get(4)));
				Action1873.setArg("timeRangePeriodicEndDaysOfTheWeek",String.valueOf(propertyMap1873.get(5)));
				Action1873.setArg("timeRangePeriodicEndHours",String.valueOf(propertyMap1873.get(6)));
				Action1873.setArg("timeRangePeriodicEndMinutes",String.valueOf(propertyMap1873.get(7)));
				
				commands.add(Action1873);	
				break;
			}else if(propertyMap1873.get(8).equals("2")){		
				List<String> removeList =(List<String>)propertyMap1873.get(99);
				for(String timeRangeIndex : removeList){
					// Each delete entry needs at least seven dot-separated parts, or indexing
					// throws ArrayIndexOutOfBoundsException. Example: "3.1.8.0.5.17.30" gives
					// index 3, start day 1 at 8:00, end day 5 at 17:30.
					String index[] = timeRangeIndex.split("\\.");
					Action Action1873 = getArgs("timeRangePeriodicMgmt");
	
					Action1873.setArg("timeRangePeriodicStatus",String.valueOf(propertyMap1873.get(8)));
					
					Action1873.setArg("timeRangePeriodicTimeRangeIndex",index[0]);
					Action1873.setArg("timeRangePeriodicStartDaysOfTheWeek",index[1]);
					Action1873.setArg("timeRangePeriodicStartHours",index[2]);
					Action1873.setArg("timeRangePeriodicStartMinutes",index[3]);
					Action1873.setArg("timeRangePeriodicEndDaysOfTheWeek",index[4]);
					Action1873.setArg("timeRangePeriodicEndHours",index[5]);
					Action1873.setArg("timeRangePeriodicEndMinutes",index[6]);
					
					commands.add(Action1873);
				}
			}
			
			break;
		// Absolute ranges: same pattern with eleven fields; each delete entry needs eleven
		// dot-separated parts, or indexing throws ArrayIndexOutOfBoundsException.
		case 1874://time-based-mgmt-ableAbsoluteTable
			Map<Integer, Object> propertyMap1874=(Map)property.getValue();	
			if(propertyMap1874.get(12).equals("1")){
				Action Action1874 = getArgs("timeRangeAbsoluteMgmt");	
				
				Action1874.setArg("timeRangeAbsoluteStatus",String.valueOf(propertyMap1874.get(12)));
			
				Action1874.setArg("timeRangeAbsoluteTimeRangeIndex",String.valueOf(propertyMap1874.get(1)));
				Action1874.setArg("timeRangeAbsoluteStartYears",String.valueOf(propertyMap1874.get(2)));
				Action1874.setArg("timeRangeAbsoluteStartMonths",String.valueOf(propertyMap1874.get(3)));
				Action1874.setArg("timeRangeAbsoluteStartDays",String.valueOf(propertyMap1874.get(4)));
				Action1874.setArg("timeRangeAbsoluteStartHours",String.valueOf(propertyMap1874.get(5)));
				Action1874.setArg("timeRangeAbsoluteStartMinutes",String.valueOf(propertyMap1874.get(6)));
				Action1874.setArg("timeRangeAbsoluteEndYears",String.valueOf(propertyMap1874.get(7)));
				Action1874.setArg("timeRangeAbsoluteEndMonths",String.valueOf(propertyMap1874.get(8)));
				Action1874.setArg("timeRangeAbsoluteEndDays",String.valueOf(propertyMap1874.get(9)));
				Action1874.setArg("timeRangeAbsoluteEndHours",String.valueOf(propertyMap1874.get(10)));
				Action1874.setArg("timeRangeAbsoluteEndMinutes",String.valueOf(propertyMap1874.get(11)));
				
				commands.add(Action1874);	
				break;
			}else if(propertyMap1874.get(12).equals("2")){	
				List<String> removeList =(List<String>)propertyMap1874.get(99);
				for(String timeRangeIndex : removeList){
					String index[] = timeRangeIndex.split("\\.");
					Action Action1874 = getArgs("timeRangeAbsoluteMgmt");
	
					Action1874.setArg("timeRangeAbsoluteStatus",String.valueOf(propertyMap1874.get(12)));
					
					Action1874.setArg("timeRangeAbsoluteTimeRangeIndex",index[0]);
					Action1874.setArg("timeRangeAbsoluteStartYears",index[1]);
					Action1874.setArg("timeRangeAbsoluteStartMonths",index[2]);
					Action1874.setArg("timeRangeAbsoluteStartDays",index[3]);
					Action1874.setArg("timeRangeAbsoluteStartHours",index[4]);
					Action1874.setArg("timeRangeAbsoluteStartMinutes",index[5]);
					Action1874.setArg("timeRangeAbsoluteEndYears",index[6]);
					Action1874.setArg("timeRangeAbsoluteEndMonths",index[7]);
					Action1874.setArg("timeRangeAbsoluteEndDays",index[8]);
					Action1874.setArg("timeRangeAbsoluteEndHours",index[9]);
					Action1874.setArg("timeRangeAbsoluteEndMinutes",index[10]);
					
					commands.add(Action1874);
				}
			}
			
			break;				
		// Status key 7 equal to "6" sends one action with status "6" on interface index, direction
		// and type. Any other value builds up to three actions on those indexes: for "pass", one
		// with status "6" first and the main action with "5"; otherwise the main action takes key
		// 7; a last action with status "1" follows.
		case 1875://diffServ-access-group-mgmt
			Map<Integer, Object> propertyMap1875=(Map)property.getValue();
			if(propertyMap1875.get(7).equals("6")){	
				Action Action1875 = getArgs("diffServAccessGroupMgmt");
					
				Action1875.setArg("diffServAccessGroupStatus",String.valueOf(propertyMap1875.get(7)));

				Action1875.setArg("diffServAccessGroupIfIndex",String.valueOf(propertyMap1875.get(1)));
				Action1875.setArg("diffServAccessGroupDirection",String.valueOf(propertyMap1875.get(2)));
				Action1875.setArg("diffServAccessGroupType",String.valueOf(propertyMap1875.get(3)));
					
				commands.add(Action1875);
				break;
			}else{
				Action Action1875 = getArgs("diffServAccessGroupMgmt");	
				
				Action1875.setArg("diffServAccessGroupIfIndex",String.valueOf(propertyMap1875.get(1)));
				Action1875.setArg("diffServAccessGroupDirection",String.valueOf(propertyMap1875.get(2)));
				Action1875.setArg("diffServAccessGroupType",String.valueOf(propertyMap1875.get(3)));

				// For "pass", the status "6" action is added before the main one, so the list
				// holds it, then the main action, then the status "1" action.
				if(!propertyMap1875.get(7).equals("pass")){
					Action1875.setArg("diffServAccessGroupStatus",String.valueOf(propertyMap1875.get(7)));
				}else{
					Action deleteAction = getArgs("diffServAccessGroupMgmt");	
					deleteAction.setArg("diffServAccessGroupStatus","6");
					deleteAction.setArg("diffServAccessGroupIfIndex",String.valueOf(propertyMap1875.get(1)));
					deleteAction.setArg("diffServAccessGroupDirection",String.valueOf(propertyMap1875.get(2)));
					deleteAction.setArg("diffServAccessGroupType",String.valueOf(propertyMap1875.get(3)));
					commands.add(deleteAction);
					
					Action1875.setArg("diffServAccessGroupStatus","5");
				}
				if(propertyMap1875.get(4)!=null){
					Action1875.setArg("diffServAccessGroupAclIndex",String.valueOf(propertyMap1875.get(4)));
				}
				if(propertyMap1875.get(5)!=null){
					Action1875.setArg("diffServAccessGroupTimeRangeName",String.valueOf(propertyMap1875.get(5)));
				}
				if(propertyMap1875.get(6)!=null){
					Action1875.setArg("diffServAccessGroupCounterStatus",String.valueOf(propertyMap1875.get(6)));
				}
				
				commands.add(Action1875);		
				
				if(propertyMap1875.get(7)!=null){
					Action1875 = getArgs("diffServAccessGroupMgmt");	
					Action1875.setArg("diffServAccessGroupStatus","1");
					
					Action1875.setArg("diffServAccessGroupIfIndex",String.valueOf(propertyMap1875.get(1)));
					Action1875.setArg("diffServAccessGroupDirection",String.valueOf(propertyMap1875.get(2)));
					Action1875.setArg("diffServAccessGroupType",String.valueOf(propertyMap1875.get(3)));
					
					commands.add(Action1875);		
				}
				
				// Both branches break, so control never falls into the next case.
				break;
			}
			
		// Five optional counter fields in one action.
		case 1876://acl-rule-packet-hit-count-switch
			Map<Integer, Object> propertyMap1876=(Map)property.getValue();
			Action Action1876 = getArgs("diffServAclHwCounterMgmt");	
				
			if(propertyMap1876.get(1)!=null){
				Action1876.setArg("diffServAclHwCounterIfIndex",String.valueOf(propertyMap1876.get(1)));
			}
			if(propertyMap1876.get(2)!=null){
				Action1876.setArg("diffServAclHwCounterDirection",String.valueOf(propertyMap1876.get(2)));
			}
			if(propertyMap1876.get(3)!=null){
				Action1876.setArg("diffServAclHwCounterAclIndex",String.valueOf(propertyMap1876.get(3)));
			}
			if(propertyMap1876.get(4)!=null){
				Action1876.setArg("diffServAclHwCounterAceIndex",String.valueOf(propertyMap1876.get(4)));
			}
			if(propertyMap1876.get(5)!=null){
				Action1876.setArg("diffServAclHwCounterAceHitCount",String.valueOf(propertyMap1876.get(5)));
			}
			
			commands.add(Action1876);		
			break;
		// One action per list element; the instance from key 1111 is always set, as the text
		// "null" if absent.
		case 1879://RogueAP-mgmt-AttackMgmtTable-NAC
			List<Map<Integer,Object>> attackMgmtList=(List<Map<Integer,Object>>)property.getValue();
			Iterator<Map<Integer, Object>> attackIter=attackMgmtList.iterator();

			while(attackIter.hasNext()){
				Map<Integer,Object> attackData =attackIter.next();
				Action Action1879 = getArgs("manualAttackMgmt");
				
				
				Action1879.setArg(DDEConstants.INSTANCE, String.valueOf(attackData.get(1111)));
				
				if(attackData.get(DeviceConfigurationConstants.STATUS)!=null){
					Action1879.setArg(DDEConstants.STATUS, String.valueOf(attackData.get(DeviceConfigurationConstants.STATUS)));
				}
				if(attackData.get(1)!=null){
					Action1879.setArg("wsRogueManagementAuthAction", String.valueOf(attackData.get(1)));
				}
				if(attackData.get(2)!=null){
					Action1879.setArg("wsRogueManagementName", String.valueOf(attackData.get(2)));
				}

				commands.add(Action1879);	
			}
			
			break;
		// Instance, status and name, each optional.
		case 1880://AP-grobal-config ACL
			Map<Integer, Object> propertyMap1880=(Map)property.getValue();	
			Action Action1880 = getArgs("apAclMgmt");	
			
			if(propertyMap1880.get(1111)!=null){
				Action1880.setArg(DDEConstants.INSTANCE, String.valueOf(propertyMap1880.get(1111)));
			}
			if(propertyMap1880.get(DeviceConfigurationConstants.STATUS)!=null){
				Action1880.setArg(DDEConstants.STATUS, String.valueOf(propertyMap1880.get(DeviceConfigurationConstants.STATUS)));
			}
			if(propertyMap1880.get(DeviceConfigurationConstants.NAME)!=null){
				Action1880.setArg(DDEConstants.NAME, String.valueOf(propertyMap1880.get(DeviceConfigurationConstants.NAME)));
			}
			
			commands.add(Action1880);	
			
			break;
		// Instance, status and eight optional rule fields at keys 1 to 8.
		case 1881://AP-grobal-config ACLRule
			Map<Integer, Object> propertyMap1881=(Map)property.getValue();
			Action Action1881 = getArgs("apAclRuleMgmt");	
			
			if(propertyMap1881.get(1111)!=null){
				Action1881.setArg(DDEConstants.INSTANCE, String.valueOf(propertyMap1881.get(1111)));
			}
			if(propertyMap1881.get(DeviceConfigurationConstants.STATUS)!=null){
				Action1881.setArg(DDEConstants.STATUS, String.valueOf(propertyMap1881.get(DeviceConfigurationConstants.STATUS)));
			}
			if(propertyMap1881.get(1)!=null){
				Action1881.setArg("wsAPGrobalConfigIPACLRuleDataIndexDestIP", String.valueOf(propertyMap1881.get(1)));
			}
			if(propertyMap1881.get(2)!=null){
				Action1881.setArg("wsAPGrobalConfigIPACLRuleDataIndexDestMask", String.valueOf(propertyMap1881.get(2)));
			}
			if(propertyMap1881.get(3)!=null){
				Action1881.setArg("wsAPGrobalConfigIPACLRuleDataIndexSourceIP", String.valueOf(propertyMap1881.get(3)));
			}
			if(propertyMap1881.get(4)!=null){
				Action1881.setArg("wsAPGrobalConfigIPACLRuleDataIndexSourceMask", String.valueOf(propertyMap1881.get(4)));
			}
			if(propertyMap1881.get(5)!=null){
				Action1881.setArg("wsAPGrobalConfigIPACLRuleDataIndexDestPort", String.valueOf(propertyMap1881.get(5)));
			}
			if(propertyMap1881.get(6)!=null){
				Action1881.setArg("wsAPGrobalConfigIPACLRuleDataIndexSourcePort", String.valueOf(propertyMap1881.get(6)));
			}
			if(propertyMap1881.get(7)!=null){
				Action1881.setArg("wsAPGrobalConfigIPACLRuleDataIndexAct", String.valueOf(propertyMap1881.get(7)));
			}
			if(propertyMap1881.get(8)!=null){
				Action1881.setArg("wsAPGrobalConfigIPACLRuleDataIndexProtocal", String.valueOf(propertyMap1881.get(8)));
			}
			
			commands.add(Action1881);	
			
			break;
		// Instance, status and name, each optional.
		case 1882://AP-grobal-config Ratelimit
			Map<Integer, Object> propertyMap1882=(Map)property.getValue();
			Action Action1882 = getArgs("apRatelimitMgmt");	
			
			if(propertyMap1882.get(1111)!=null){
				Action1882.setArg(DDEConstants.INSTANCE, String.valueOf(propertyMap1882.get(1111)));
			}
			if(propertyMap1882.get(DeviceConfigurationConstants.STATUS)!=null){
				Action1882.setArg(DDEConstants.STATUS, String.valueOf(propertyMap1882.get(DeviceConfigurationConstants.STATUS)));
			}
			if(propertyMap1882.get(DeviceConfigurationConstants.NAME)!=null){
				Action1882.setArg(DDEConstants.NAME, String.valueOf(propertyMap1882.get(DeviceConfigurationConstants.NAME)));
			}
			
			commands.add(Action1882);	
			
			break;
		// Instance, status and nineteen optional rule fields at keys 1 to 19.
		case 1883://AP-grobal-config RateLimitRule
			Map<Integer, Object> propertyMap1883=(Map)property.getValue();	
			Action Action1883 = getArgs("apRatelimitRuleMgmt");
			
			if(propertyMap1883.get(1111)!=null){
				Action1883.setArg(DDEConstants.INSTANCE, String.valueOf(propertyMap1883.get(1111)));
			}
			if(propertyMap1883.get(DeviceConfigurationConstants.STATUS)!=null){
				Action1883.setArg(DDEConstants.STATUS, String.valueOf(propertyMap1883.get(DeviceConfigurationConstants.STATUS)));
			}
			if(propertyMap1883.get(1)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexRate", String.valueOf(propertyMap1883.get(1)));
			}
			if(propertyMap1883.get(2)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexDestIP", String.valueOf(propertyMap1883.get(2)));
			}
			if(propertyMap1883.get(3)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexDestMask", String.valueOf(propertyMap1883.get(3)));
			}
			if(propertyMap1883.get(4)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexSourceIP", String.valueOf(propertyMap1883.get(4)));
			}
			if(propertyMap1883.get(5)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexSourceMask", String.valueOf(propertyMap1883.get(5)));
			}
			if(propertyMap1883.get(6)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexDestMac", String.valueOf(propertyMap1883.get(6)));
			}
			if(propertyMap1883.get(7)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexDestMaskMac", String.valueOf(propertyMap1883.get(7)));
			}
			if(propertyMap1883.get(8)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexSrcMac", String.valueOf(propertyMap1883.get(8)));
			}
			if(propertyMap1883.get(9)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexSrcMaskMac", String.valueOf(propertyMap1883.get(9)));
			}
			if(propertyMap1883.get(10)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexDestPort", String.valueOf(propertyMap1883.get(10)));
			}
			if(propertyMap1883.get(11)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexSourcePort", String.valueOf(propertyMap1883.get(11)));
			}
			if(propertyMap1883.get(12)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexProtocal", String.valueOf(propertyMap1883.get(12)));
			}
			if(propertyMap1883.get(13)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexClsVlanIdEn", String.valueOf(propertyMap1883.get(13)));
			}
			if(propertyMap1883.get(14)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexClsVlanId", String.valueOf(propertyMap1883.get(14)));
			}
			if(propertyMap1883.get(15)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexServiceType", String.valueOf(propertyMap1883.get(15)));
			}
			if(propertyMap1883.get(16)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexServiceIpDscpSel", String.valueOf(propertyMap1883.get(16)));
			}
			if(propertyMap1883.get(17)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexServiceIpPrecedV", String.valueOf(propertyMap1883.get(17)));
			}
			if(propertyMap1883.get(18)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexServiceIpTosV", String.valueOf(propertyMap1883.get(18)));
			}
			if(propertyMap1883.get(19)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexServiceIpTosMask", String.valueOf(propertyMap1883.get(19)));
			}
			
			commands.add(Action1883);	
			
			break;
		// Instance, status and name, each optional.
		case 1884://AP-grobal-config WifiSchedule
			Map<Integer, Object> propertyMap1884=(Map)property.getValue();	
			Action Action1884 = getArgs("apWifiScheduleMgmt");
			
			if(propertyMap1884.get(1111)!=null){
				Action1884.setArg(DDEConstants.INSTANCE, String.valueOf(propertyMap1884.get(1111)));
			}
			if(propertyMap1884.get(DeviceConfigurationConstants.STATUS)!=null){
				Action1884.setArg(DDEConstants.STATUS, String.valueOf(propertyMap1884.get(DeviceConfigurationConstants.STATUS)));
			}
			if(propertyMap1884.get(DeviceConfigurationConstants.NAME)!=null){
				Action1884.setArg(DDEConstants.NAME, String.valueOf(propertyMap1884.get(DeviceConfigurationConstants.NAME)));
			}
			
			commands.add(Action1884);	
			
			break;
		// Instance, status and five optional schedule fields at keys 1 to 5.
		case 1885://AP-grobal-config WifiScheduleRule
			Map<Integer, Object> propertyMap1885=(Map)property.getValue();	
			Action Action1885 = getArgs("apWifiScheduleRuleMgmt");
			
			if(propertyMap1885.get(1111)!=null){
				Action1885.setArg(DDEConstants.INSTANCE, String.valueOf(propertyMap1885.get(1111)));
			}
			if(propertyMap1885.get(DeviceConfigurationConstants.STATUS)!=null){
				Action1885.setArg(DDEConstants.STATUS, String.valueOf(propertyMap1885.get(DeviceConfigurationConstants.STATUS)));
			}
			if(propertyMap1885.get(1)!=null){
				Action1885.setArg("wsAPWiFiScheduleRuleDataIndexday", String.valueOf(propertyMap1885.get(1)));
			}
			if(propertyMap1885.get(2)!=null){
				Action1885.setArg("wsAPWiFiScheduleRuleDataIndexstartHour", String.valueOf(propertyMap1885.get(2)));
			}
			if(propertyMap1885.get(3)!=null){
				Action1885.setArg("wsAPWiFiScheduleRuleDataIndexstartMinute", String.valueOf(propertyMap1885.get(3)));
			}
			if(propertyMap1885.get(4)!=null){
				Action1885.setArg("wsAPWiFiScheduleRuleDataIndexendHour", String.valueOf(propertyMap1885.get(4)));
			}
			if(propertyMap1885.get(5)!=null){
				Action1885.setArg("wsAPWiFiScheduleRuleDataIndexendMinute", String.valueOf(propertyMap1885.get(5)));
			}
						
			commands.add(Action1885);	
			
			break;
		// Instance, status and name, each optional.
		case 1886://userGroup-mgmt
			Map<Integer, Object> propertyMap1886=(Map)property.getValue();	
			Action Action1886 = getArgs("userGroupMgmt");
			
			if(propertyMap1886.get(1111)!=null){
				Action1886.setArg(DDEConstants.INSTANCE, String.valueOf(propertyMap1886.get(1111)));
			}
			if(propertyMap1886.get(DeviceConfigurationConstants.STATUS)!=null){
				Action1886.setArg(DDEConstants.STATUS, String.valueOf(propertyMap1886.get(DeviceConfigurationConstants.STATUS)));
			}
			if(propertyMap1886.get(DeviceConfigurationConstants.NAME)!=null){
				Action1886.setArg(DDEConstants.NAME, String.valueOf(propertyMap1886.get(DeviceConfigurationConstants.NAME)));
			}
			
			commands.add(Action1886);	
			
			break;
		}
		
		return commands;
	}



    /**
     * Each action from here carries the given name and the operation string "set"; every case that
     * builds its own actions uses it except key 11, which builds its action by hand.
     */
    private Action getArgs(String arg) {
        return new Action(arg, "set");
    }

    /**
     * Encodes a name as its length followed by the code of each character, all separated by dots.
     */
    public static String getInstanceFromName(String name) {
        // Example: "ab" gives "2.97.98", length 2 then codes 97 and 98; an empty name gives "0",
        // and null throws NullPointerException.
        final StringBuilder instance = new StringBuilder("");
        instance.append(name.length());
        final char[] chars = name.toCharArray();
        // Each char is boxed to Character and cast back to int, so each UTF-16 unit, not each code
        // point, adds one dotted number.
        for (Character ch : chars) {
            instance.append('.').append(((int) ch));
        }
        return instance.toString();
    }

	// Maps configuration property IDs 1544 to 1850 to the device actions that apply them: the
	// device reboot (1650), the reboot of the managed APs (1744), and the access controller
	// tables copied by the backup of an access controller (managed AP, captive portal, its
	// groups, users and interfaces, RADIUS authentication and accounting servers).
	private List<Action> eventGroup2(Map.Entry<Integer, Object> property) {
		// Unknown IDs return this list empty, as in the two groups beside it.
		List<Action> commands = new ArrayList<Action>(2);
		switch (property.getKey()) {
		case 1650: {
			// Key 2 is the maintenance reboot of an AP; key 1450 the reboot of a switch or an
			// access controller.
			Map<Integer, Object> propertyMap1650 = (Map) property.getValue();
			Action action1650 = getArgs("rebootDeviceMgmt");
			// Either key may be absent; putArgs skips null values, so a map holding only key 2
			// sends only the AP reboot argument.
			putArgs(action1650, propertyMap1650, 2, "maintenanceRebootAPAdminStatus", 1450, "deviceRebootAdminStatus");
			commands.add(action1650);
			break;
		}
		case 1744: {
			Map<Integer, Object> propertyMap1744 = (Map) property.getValue();
			Action action1744 = getArgs("acManagedApRebootMgmt");
			// The managed AP index at key 1111 becomes the instance and key 6 the reboot flag.
			putArgs(action1744, propertyMap1744, 1111, DDEConstants.INSTANCE, 6, "wsManagedAPReboot");
			commands.add(action1744);
			break;
		}
		case 1698: {
			Map<Integer, Object> propertyMap1698 = (Map) property.getValue();
			Action action1698 = getArgs("acManagedApMgmt");
			// The MAC address from key 930 and the status from key 14.
			putArgs(action1698, propertyMap1698, 930, "wsManagedAPMacAddress", 14, DDEConstants.STATUS);
			commands.add(action1698);
			break;
		}
		case 1710: {
			Map<Integer, Object> propertyMap1710 = (Map) property.getValue();
			Action action1710 = getArgs("acCaptivePortalMgmt");
			// Pairs are key then argument name: key 1 is the instance, 18 the status, 2 and 4 to
			// 17 the portal settings; each absent key is skipped.
			putArgs(action1710, propertyMap1710, 1, DDEConstants.INSTANCE, 18, DDEConstants.STATUS, 2, "cpName",
					4, "cpProtocolMode", 5, "cpVerificationMode", 6, "cpUserGroup", 7, "cpUrlRedirectMode",
					8, "cpRedirectUrl", 9, "cpSessionTimeout", 10, "cpIdleTimeout", 11, "cpRadiusServer",
					12, "cpBandwidthUp", 13, "cpBandwidthDown", 14, "cpInputOctets", 15, "cpOutputOctets",
					16, "cpTotalOctets", 17, "cpUserLogoutMode");
			commands.add(action1710);
			break;
		}
		case 1711: {
			Map<Integer, Object> propertyMap1711 = (Map) property.getValue();
			Action action1711 = getArgs("acCaptivePortalGroupMgmt");
			// Group index, name and status, each optional.
			putArgs(action1711, propertyMap1711, 1, DDEConstants.INSTANCE, 2, DDEConstants.NAME, 3, DDEConstants.STATUS);
			commands.add(action1711);
			break;
		}
		case 1712: {
			Map<Integer, Object> propertyMap1712 = (Map) property.getValue();
			Action action1712 = getArgs("acCaptivePortalUserMgmt");
			// User index, name, password and status, each optional.
			putArgs(action1712, propertyMap1712, 1, DDEConstants.INSTANCE, 2, DDEConstants.NAME, 3, "cpUserPassword",
					11, DDEConstants.STATUS);
			commands.add(action1712);
			break;
		}
		case 1713:
		case 1714: {
			// 1713 puts a user into a group, 1714 binds an interface to a captive portal: both
			// are rows of the first index (key 1) and the second (key 3).
			Map<Integer, Object> propertyMap = (Map) property.getValue();
			// The key chooses the action name only; both use the same three argument keys.
			Action action = getArgs(property.getKey() == 1713 ? "acCaptivePortalUserGroupMgmt"
					: "acCaptivePortalInterfaceMgmt");
			// Example: {1: "5", 3: "2", 2: "4"} sends instance 5, second index 2 and status 4.
			putArgs(action, propertyMap, 1, DDEConstants.INSTANCE, 3, "secondIndex", 2, DDEConstants.STATUS);
			commands.add(action);
			break;
		}
		case 1845: {
			Map<Integer, Object> propertyMap1845 = (Map) property.getValue();
			Action action1845 = getArgs("acRadiusAuthServerMgmt");
			// The status key is the shared DeviceConfigurationConstants.STATUS constant, as in the
			// other groups.
			putArgs(action1845, propertyMap1845, 1111, DDEConstants.INSTANCE, DeviceConfigurationConstants.STATUS,
					DDEConstants.STATUS, 1303, "radiusServerIPAddress", 1, DDEConstants.NAME, 2, "radiusServerPort",
					3, "radiusServerKey", 4, "radiusServerPrimaryMode");
			commands.add(action1845);
			break;
		}
		case 1849: {
			Map<Integer, Object> propertyMap1849 = (Map) property.getValue();
			Action action1849 = getArgs("acRadiusAccountingServerMgmt");
			// Accounting servers use small keys: 1 instance, 6 status, 2 address, 7 name, 4 port,
			// 5 key.
			putArgs(action1849, propertyMap1849, 1, DDEConstants.INSTANCE, 6, DDEConstants.STATUS,
					2, "radiusServerIPAddress", 7, DDEConstants.NAME, 4, "radiusServerPort", 5, "radiusServerKey");
			commands.add(action1849);
			break;
		}
		default:
			break;
		}
		return commands;
	}

	// Sets each argument named after a key whose value the map holds (pairs of key and name).
	private void putArgs(Action action, Map<Integer, Object> values, Object... keysAndNames) {
		// Steps two at a time, reading a key and the name after it; an odd count throws
		// ArrayIndexOutOfBoundsException, and a name that is not a String fails the cast. Example:
		// values {1: 7, 3: null} with pairs 1,"a",3,"b" set only a to "7".
		for (int i = 0; i < keysAndNames.length; i += 2) {
			// Int literals among the varargs are boxed to Integer, which equals the map's Integer
			// keys.
			Object value = values.get(keysAndNames[i]);
			if (value != null) {
				action.setArg((String) keysAndNames[i + 1], String.valueOf(value));
			}
		}
	}

	// Fills the RadioConfParameter switch map on first use: each parameter to its case in the
	// radio switch of eventGroup1 (the order of ServerRadioManager's switch); AMSDU length
	// keeps 0 and takes the default branch.
	private static int[] $SWITCH_TABLE$ae$sphere$arena$configurationManager$enterprise$accton$radio$RadioConfParameter() {
		// Built once, then reused on later calls.
		if ($SWITCH_TABLE$ae$sphere$arena$configurationManager$enterprise$accton$radio$RadioConfParameter != null) {
			return $SWITCH_TABLE$ae$sphere$arena$configurationManager$enterprise$accton$radio$RadioConfParameter;
		}
		RadioConfParameter[] order = { RadioConfParameter.HIGHTHROUGHPUTMODE, RadioConfParameter.RADIOCHANNEL,
				RadioConfParameter.AUTOCHANNELSELECT, RadioConfParameter.TRANSMITPOWER, RadioConfParameter.RADIOMODE,
				RadioConfParameter.PREAMBLELENGTH, RadioConfParameter.BEACONINTERVAL, RadioConfParameter.DTIM,
				RadioConfParameter.FRAGMENTLENGTH, RadioConfParameter.RTSTHRESHOLD, RadioConfParameter.SHORTGUARDINTERVAL,
				RadioConfParameter.AMPDUENABLEMENT, RadioConfParameter.AMPDULENGTH, RadioConfParameter.AMSDUENABLEMENT };
		// Sized to all constants, so a constant missing from the order list keeps the default 0.
		int[] table = new int[RadioConfParameter.values().length];
		for (int i = 0; i < order.length; i++) {
			// Position plus one is the case label; e.g. DTIM, eighth in the list, maps to 8, which
			// sets the data beacon rate.
			table[order[i].ordinal()] = i + 1;
		}
		// Cached in the static field, so later calls return at the check above.
		$SWITCH_TABLE$ae$sphere$arena$configurationManager$enterprise$accton$radio$RadioConfParameter = table;
		return table;
	}
}
