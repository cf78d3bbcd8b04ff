/*
 * Answers profile lookup events on the server, either from stored profile records or by querying a
 * device over SNMP. handleSynchronousEvent picks the path from the event's from-device flag. The
 * stored path asks the interface and profile data layers for profiles of the requested type name.
 * The device path either builds a port-to-profile-name map from an SNMP walk or asks a profile
 * helper for the names of profiles on the device. Results are written into the same event object
 * that is returned, and the private adapt methods turn raw string fields of device-side profile
 * records into profile model objects.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.device;

import ae.galdetor.arena.cm.enterprise.accton.database.dao.ProfileDAO;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.AbstractProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.AlarmProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.ProfileFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.ProfilePackage;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.RateLimitPriorityConfig;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.RateLimitProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.RateLimitVLANConfig;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.RateLimitVLANPriorityConfig;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.DPBO;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineprofileFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineprofilePackage;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.NoiseMargin;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.OLR;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.PBOBreakpoint;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.PSD;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.PSDBreakpoint;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.UPBO;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.SnmpRequestEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.accton.DslLineAlarmProfile;
import ae.galdetor.arena.configurationManager.enterprise.accton.DslLineProfile;
import ae.galdetor.arena.configurationManager.enterprise.accton.DslProfile;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.configurationManager.server.profile.AbstractProfileHelper;
import ae.galdetor.arena.networkManager.common.event.configurationManager.GetAllProfilesEvents;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.eventManager.EventManager;

import com.galretra.ecview.pro.model.core.ECObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

/**
 * Server-side handler with no instance fields; everything it shares between calls is the static
 * log and the three static walk roots, so one instance can serve repeated events.
 */
public class GetAllProfilesEventHandler extends ServerManager {

	/**
	 * Shared server log, used for the debug markers around the stored path and for the
	 * parse-failure messages written by convertToInteger and convertToDouble.
	 */
	protected static Log log = ServerLog.LOG;
	/**
	 * Walk root used to read which rate limit profile each port carries. getPortprofileMapping
	 * looks up the walk result by this same string, so it must equal the key the SNMP layer puts
	 * in its result map.
	 */
	private static String rateProfilePortMapOid = ".1.3.6.1.4.1.259.6.19.1.1.16.1.5.1.2";
	/**
	 * Walk root used to read the line profile name assigned to each port, selected for LineProfile
	 * types both by type name and by instanceof.
	 */
	private static String dslLineProfileName = ".1.3.6.1.4.1.259.6.19.1.1.49.2.2.1.2";
	/**
	 * Walk root used to read the alarm profile name assigned to each port, selected for
	 * AlarmProfile types both by type name and by instanceof.
	 */
	private static String dslAlarmProfileName = ".1.3.6.1.4.1.259.6.19.1.1.49.2.1.1.2";
	/**
	 * 
	 * Get all Profiles from DB or from snmp
	 * 
	 */
	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
		// The cast throws ClassCastException for any other event class, so this handler must only
		// be registered for GetAllProfilesEvents.
		GetAllProfilesEvents event = (GetAllProfilesEvents) e;

		if (log.isDebugEnabled())
			log.debug("=============STARTING HANDLER GetAllProfilesEvents=================");

		// Stored path: profiles come from the profile tables rather than from the live device;
		// only this branch logs the closing debug marker.
		if(!event.isFromDevice()){
			// getAllProfilesEvents casts e again and fills the same object, so the reassignment
			// still refers to the incoming event.
			event = getAllProfilesEvents(e);	
			if (log.isDebugEnabled())
				log.debug("=============QUITTING HANDLER GetAllProfilesEvents=================");
			return event;
		}
		else{
			// Device path: the event is filled with names or a port map and returned without the
			// closing debug marker.
			return getAllProfilesFromDevice(event);
		}
	}

	/**
	 * Fills the event from the device at the event's IP address. Ports-only mode is tested before
	 * the null-type check, so in that mode the type must be non-null, because type.equals is
	 * called on it directly.
	 */
	private GetAllProfilesEvents getAllProfilesFromDevice(
			GetAllProfilesEvents event) throws ConfModelException {
		String type = event.getType();
		String ipAddress = event.getIpAddress();
		// Ports-only mode compares the type with the model class names; a type matching none of
		// the three leaves the assigned ports untouched and the event is returned as it came in.
		if(event.isPortsOnly()){
			if(type.equals(LineprofilePackage.eINSTANCE.getLineProfile().getName())){
				event.setAssignedPorts(getAssignedPorts(ipAddress, dslLineProfileName));
			}
			else if(type.equals(ProfilePackage.eINSTANCE.getRateLimitProfile().getName())){
				event.setAssignedPorts(getAssignedPorts(ipAddress, rateProfilePortMapOid));
			}
			else if(type.equals(ProfilePackage.eINSTANCE.getAlarmProfile().getName())){
				event.setAssignedPorts(getAssignedPorts(ipAddress, dslAlarmProfileName));
			}
			return event;
		}
		
		// A null type means no kind was asked for, so the names of all profile kinds on the device
		// are returned together.
		if (type == null){
			event.setResult(AbstractProfileHelper.getAllProfileNames(ipAddress));
			return event;
		}
		// The helper is looked up by the profile type name, and it fetches the profile names for
		// that one kind from the device at ipAddress.
		event.setResult(AbstractProfileHelper.getHelperByProfileTypeName(type).retrieveProfileNames(ipAddress));
		return event;
	}

	/**
	 * Public entry for callers that hold a profile object instead of a type name; the runtime
	 * class chooses the walk root, tested in the order rate limit, line, then alarm.
	 */
	public static Map<Integer, String> getPortsForProfile(String ipAddress, AbstractProfile profile) {
		String oid = null;
		if(profile instanceof RateLimitProfile){
			oid = rateProfilePortMapOid;
		}
		else if(profile instanceof LineProfile){
			oid = dslLineProfileName;
		}
		else if(profile instanceof AlarmProfile){
			oid = dslAlarmProfileName;
		}
			
		return getAssignedPorts(ipAddress, oid);
	}
	/**
	 * Looks the device up by IP, walks the given root and turns the walk result into a port-number
	 * to profile-name map. A null walk result gives an empty map; getSnmpWalkResults already
	 * returns an empty map when any exception occurs.
	 */
	private static Map<Integer, String> getAssignedPorts(
			String ipAddress, String oid) {
		// The device record supplies the address and system OID that the SNMP request needs.
		Device device = DeviceDAO.getInstance().getDeviceByIp(ipAddress);
		Map<String, Object> result = getSnmpWalkResults(device, oid);
		if(result != null){
			return getPortprofileMapping(result, oid);
		}
		return Collections.EMPTY_MAP;
	}
	
	/**
	 * Expects the entry stored under oid to be a LinkedHashMap from full instance OID strings to
	 * values. Each key's text after its last dot is parsed as the port number, so a key ending in
	 * ".12" with value "line1" becomes 12 -> "line1". The LinkedHashMap keeps walk order, a
	 * repeated trailing index keeps the last value, and a non-numeric suffix throws
	 * NumberFormatException.
	 */
	private static Map<Integer, String> getPortprofileMapping(
			Map<String, Object> snmpResult, String oid) {
		Object result = snmpResult.get(oid);
		// A missing entry, or one of any other map or object type, yields an empty map instead of
		// a partial mapping.
		if(result != null && result instanceof LinkedHashMap<?,?>){
			Map<Integer, String> portProfileMap = new LinkedHashMap<Integer, String>();
			Map<String, Object> portResult = (LinkedHashMap<String, Object>)result;
			for(String key: portResult.keySet()){
				portProfileMap.put(Integer.parseInt(key.substring(key.lastIndexOf('.') + 1, key.length())), portResult.get(key).toString());
			}
			return portProfileMap;
		}
		return Collections.EMPTY_MAP;
	}
	/**
	 * Builds a LineProfile from a device line profile record. The double cast through Object is
	 * checked only at runtime and throws ClassCastException unless the record is a DslLineProfile.
	 * Every field goes through convertToInteger or convertToDouble, where -1 marks a null or
	 * unparseable string; such fields keep the model default, apart from the eight data rates,
	 * which fall back to 32. The noise margin, UPBO, DPBO, PSD and OLR sub-objects are attached
	 * before the line type, frequency plan and micro-cut flags are read.
	 */
	private LineProfile adaptLineProfile(DslProfile profile) {
		DslLineProfile lineDSLProfile = (DslLineProfile) (Object) profile;
		LineProfile lineProfile = LineprofileFactory.eINSTANCE.createLineProfile();
		lineProfile.setName(lineDSLProfile.getName());
		
		int intValue = 0;
		double dblValue = 0.0;
		
		// Down rate mode value 2 turns rate adaption on; any other parsed value, such as 1, turns
		// it off.
		String strValue = lineDSLProfile.getVdslLineConfDownRateMode();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			lineProfile.setRateAdaption(intValue == 2);
		}
		strValue = lineDSLProfile.getVdslLineConfDownMaxInterDelay();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			lineProfile.setDownInterleaveMax(intValue);
		}
		strValue = lineDSLProfile.getVdslLineConfDownMaxPwr();  
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			// Down maximum power is capped at 58.0, so a device value of 60 is stored as 58.0
			// while 45.5 is kept as is.
			if (dblValue > 58.0){
				dblValue = 58.0;
			}
			lineProfile.setDownMaxPower(dblValue); 
		}
		strValue = lineDSLProfile.getDslMinProtectionDS();
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			// The device gives minimum INP in tenths, so 20 becomes 2.0.
			lineProfile.setDownMinINP(dblValue / 10.0);
		}
		strValue = lineDSLProfile.getVdslLineConfDownFastMaxDataRate();  
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			lineProfile.setDownFastMax(intValue); 
		}
		else{
			// A missing or unparseable down fast maximum rate falls back to 32; the same default
			// is applied to each of the other seven rate fields below.
			lineProfile.setDownFastMax(32);
		}
		strValue = lineDSLProfile.getVdslLineConfDownFastMinDataRate();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			lineProfile.setDownFastMin(intValue); 
		}
		else{
			lineProfile.setDownFastMin(32);
		}
		strValue = lineDSLProfile.getVdslLineConfDownSlowMaxDataRate();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			lineProfile.setDownSlowMax(intValue); 
		}
		else{
			lineProfile.setDownSlowMax(32);
		}
		strValue = lineDSLProfile.getVdslLineConfDownSlowMinDataRate();  
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			lineProfile.setDownSlowMin(intValue); 
		}
		else{
			lineProfile.setDownSlowMin(32);
		}
		strValue = lineDSLProfile.getVdslLineConfUpMaxInterDelay();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			lineProfile.setUpInterleaveMax(intValue); 
		}
		strValue = lineDSLProfile.getVdslLineConfUpMaxPwr();
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			// Same cap as the downstream power: anything above 58.0 is stored as 58.0.
			if (dblValue > 58.0){
				dblValue = 58.0;
			}
			lineProfile.setUpMaxPower(dblValue); 
		}
		strValue = lineDSLProfile.getDslMinProtectionUS();
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			// Upstream minimum INP is also in tenths, so 15 becomes 1.5.
			lineProfile.setUpMinINP(dblValue / 10.0);
		}
		strValue = lineDSLProfile.getVdslLineConfUpFastMaxDataRate();  
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			lineProfile.setUpFastMax(intValue); 
		}
		else{
			lineProfile.setUpFastMax(32);
		}
		strValue = lineDSLProfile.getVdslLineConfUpFastMinDataRate();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			lineProfile.setUpFastMin(intValue);
		}
		else{
			lineProfile.setUpFastMin(32);
		}
		strValue = lineDSLProfile.getVdslLineConfUpSlowMaxDataRate();
		intValue = convertToInteger(strValue); 
		if (intValue != -1){
			lineProfile.setUpSlowMax(intValue);
		}
		else{
			lineProfile.setUpSlowMax(32);
		}
		strValue = lineDSLProfile.getVdslLineConfUpSlowMinDataRate(); 
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			lineProfile.setUpSlowMin(intValue);
		}
		else{
			lineProfile.setUpSlowMin(32);
		}
		strValue = lineDSLProfile.getVdslLineConfBandOptUsage();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			// Band optimisation usage is copied only when it parses as an integer.
			lineProfile.setVdslLineConfBandOptUsage(intValue);
		}
		
		//create Noise Margin Object
		createNoiseMargin(lineProfile, lineDSLProfile);
		//create UPBO Object
		createUPBO(lineProfile, lineDSLProfile);
		//create DPBO Object
		createDPBO(lineProfile, lineDSLProfile);
		// create PSD Object
		createPSD(lineProfile, lineDSLProfile);
		//create OLR Object
		createOLR(lineProfile, lineDSLProfile);
		
		strValue = lineDSLProfile.getDslLineType();
		if(strValue != null){
			// The line type string is split on single spaces and read only when it gives exactly
			// ten tokens; auto-detect is set when the ninth token equals "31", and any other
			// length leaves the flag at its default.
			String[] arr = strValue.split(" ");
			if (arr.length == 10){
				lineProfile.setAutoDetectLineType(arr[8].equals("31"));
			}
		}
		strValue = lineDSLProfile.getDslLineV2FreqPlan();  
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			// The VDSL2 frequency plan is stored as the raw parsed integer with no mapping.
			lineProfile.setVDSL2FrequencyPlan(intValue);
		}
		
		strValue = lineDSLProfile.getDslMicroCut(); 
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			// Micro-cut is on only for value 1; any other parsed number turns it off.
			lineProfile.setMicroCut(intValue == 1);
		}
		return lineProfile;
	}

	/**
	 * Builds the OLR block: each status and bitswap, SRA and SOS flag is on only for value 1. SNR
	 * shift margins come in tenths and are divided by 10, so 30 becomes 3.0, while shift durations
	 * are copied unchanged. The OLR object is attached even when none of its fields could be read.
	 */
	private void createOLR(LineProfile lineProfile, DslLineProfile lineDSLProfile) {
		OLR olr = LineprofileFactory.eINSTANCE.createOLR();
		double dblValue = -1.0;
		int intValue = -1;
		String strValue = lineDSLProfile.getDslOlrStatus();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			olr.setEnabled(intValue == 1);
		}
		strValue = lineDSLProfile.getDslOlrBitswapDS();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			olr.setBitswapDSEnabled(intValue == 1);
		}
		strValue = lineDSLProfile.getDslOlrBitswapUS();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			olr.setBitswapUSEnabled(intValue == 1);
		}
		strValue = lineDSLProfile.getDslOlrSRADS();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			olr.setSRADSEnabled(intValue == 1);
		}
		strValue = lineDSLProfile.getDslOlrSRAUS();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			olr.setSRAUSEnabled(intValue == 1);
		}
		strValue = lineDSLProfile.getDslOlrSOSDS();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			olr.setSOSDSEnabled(intValue == 1);
		}
		strValue = lineDSLProfile.getDslOlrSOSUS();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			olr.setSOSUSEnabled(intValue == 1);
		}
		strValue = lineDSLProfile.getDslOlrRaDownshiftSNRDS();
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			// Tenths to whole units: a downstream downshift SNR of 25 is stored as 2.5.
			olr.setDownshiftSNRDS(dblValue / 10.0);
		}
		strValue = lineDSLProfile.getDslOlrRaDownshiftSNRUS();
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			olr.setDownshiftSNRUS(dblValue / 10.0);
		}
		strValue = lineDSLProfile.getDslOlrRaUpshiftSNRDS();
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			olr.setUpshiftSNRDS(dblValue / 10.0);
		}
		strValue = lineDSLProfile.getDslOlrRaUpshiftSNRUS();
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			olr.setUpshiftSNRUS(dblValue / 10.0);
		}
		strValue = lineDSLProfile.getDslOlrRaDownshiftTimeDS();
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			// Durations are stored as the parsed number with no scaling, unlike the SNR values
			// above.
			olr.setDownshiftDurationDS(dblValue);
		}
		strValue = lineDSLProfile.getDslOlrRaDownshiftTimeUS();
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			olr.setDownshiftDurationUS(dblValue);
		}
		strValue = lineDSLProfile.getDslOlrRaUpshiftTimeDS();
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			olr.setUpshiftDurationDS(dblValue);
		}
		strValue = lineDSLProfile.getDslOlrRaUpshiftTimeUS();
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			olr.setUpshiftDurationUS(dblValue);
		}
		
		// Attached last, so the line profile always gets a fresh OLR object from this method.
		lineProfile.setOlr(olr);
	}

	/**
	 * Builds the noise margin block from the six target, minimum and maximum SNR margins. Device
	 * values are in half units and are halved, so a target of 12 becomes 6.0 and 13 becomes 6.5;
	 * values that are null or do not parse leave the field at its default.
	 */
	private void createNoiseMargin(LineProfile lineProfile, DslLineProfile lineDSLProfile) {
		NoiseMargin noiseMargin = LineprofileFactory.eINSTANCE.createNoiseMargin();
	
		// set Downstream Values for Noise Margin Object
		double dblValue = -1.0;
		String strValue = lineDSLProfile.getVdslLineConfDownTargetSnrMgn();
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			noiseMargin.setNoiseDownTarget(dblValue / 2.0);
		}
		strValue = lineDSLProfile.getVdslLineConfDownMinSnrMgn();  
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			noiseMargin.setNoiseDownMin(dblValue / 2.0);
		}
		strValue = lineDSLProfile.getVdslLineConfDownMaxSnrMgn(); 
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			noiseMargin.setNoiseDownMax(dblValue / 2.0);
		}
		
		// set Upstream Values for Noise Margin Object
		strValue = lineDSLProfile.getVdslLineConfUpTargetSnrMgn();  
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			noiseMargin.setNoiseUpTarget(dblValue / 2.0);
		}
		strValue = lineDSLProfile.getVdslLineConfUpMinSnrMgn(); 
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			noiseMargin.setNoiseUpMin(dblValue / 2.0);
		}
		strValue = lineDSLProfile.getVdslLineConfUpMaxSnrMgn();
		dblValue = convertToDouble(strValue);
		if (dblValue != -1.0){
			noiseMargin.setNoiseUpMax(dblValue / 2.0);
		}
		
		//set the noiseConfiguration for LineProfile Object
		lineProfile.setNoiseConfiguration(noiseMargin);
	}

	/**
	 * Builds the UPBO block: status 1 enables it, and the twelve K values, 10 to 15 and 20 to 25,
	 * are copied as integers. A value that is missing or unparseable leaves that K at its default.
	 */
	private void createUPBO(LineProfile lineProfile, DslLineProfile lineDSLProfile) {
		UPBO upbo = LineprofileFactory.eINSTANCE.createUPBO();
		int intValue = -1;
		String strValue = lineDSLProfile.getDslLineProfileUPBOStatus();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			upbo.setEnabled(intValue == 1);
		}
		strValue = lineDSLProfile.getDslLineProfilePBOK10();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			upbo.setK10(intValue);
		}
		strValue = lineDSLProfile.getDslLineProfilePBOK11();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			upbo.setK11(intValue);
		}
		strValue = lineDSLProfile.getDslLineProfilePBOK12();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			upbo.setK12(intValue);
		}
		strValue = lineDSLProfile.getDslLineProfilePBOK13();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			upbo.setK13(intValue);
		}
		strValue = lineDSLProfile.getDslLineProfilePBOK14();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			upbo.setK14(intValue);
		}
		strValue = lineDSLProfile.getDslLineProfilePBOK15();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			upbo.setK15(intValue);
		}
		strValue = lineDSLProfile.getDslLineProfilePBOK20();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			upbo.setK20(intValue);
		}
		strValue = lineDSLProfile.getDslLineProfilePBOK21();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			upbo.setK21(intValue);
		}
		strValue = lineDSLProfile.getDslLineProfilePBOK22();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			upbo.setK22(intValue);
		}
		strValue = lineDSLProfile.getDslLineProfilePBOK23();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			upbo.setK23(intValue);
		}
		strValue = lineDSLProfile.getDslLineProfilePBOK24();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			upbo.setK24(intValue);
		}
		strValue = lineDSLProfile.getDslLineProfilePBOK25();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			upbo.setK25(intValue);
		}
		
		//set the UPBOConfiguration attribute for the LineProfile Object
		lineProfile.setUPBOConfiguration(upbo);
	}

	/**
	 * Builds the DPBO block: status 1 enables it, the scalar parameters are copied as integers,
	 * and option value 2 is stored as 0. It then fills three breakpoint lists, EPSD, LFO and PSD
	 * mask, the same way: keys of the device map are breakpoint indexes, values are tone indexes,
	 * and entries are added in ascending index order. Each tone PSD comes from a second map keyed
	 * by the same index.
	 */
	private void createDPBO(LineProfile lineProfile, DslLineProfile lineDSLProfile) {
		DPBO dpbo = LineprofileFactory.eINSTANCE.createDPBO();
		int intValue = -1;
		
		String strValue = lineDSLProfile.getDpboStatus();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			dpbo.setEnabled(intValue == 1);
		}
		strValue = lineDSLProfile.getDpboEscma();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			dpbo.setESCMA(intValue);
		}
		strValue = lineDSLProfile.getDpboEscmb();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			dpbo.setESCMB(intValue);
		}
		strValue = lineDSLProfile.getDpboEscmc();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			dpbo.setESCMC(intValue);
		}
		strValue = lineDSLProfile.getDpboEsel();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			dpbo.setESEL(intValue);
		}
		strValue = lineDSLProfile.getDpboFmin();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			dpbo.setFMin(intValue);
		}
		strValue = lineDSLProfile.getDpboFmax();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			dpbo.setFMax(intValue);
		}
		strValue = lineDSLProfile.getDpboMus();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			dpbo.setMUS(intValue);
		}
		strValue = lineDSLProfile.getDpboEselmin();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			dpbo.setESELMin(intValue);
		}
		strValue = lineDSLProfile.getDpboOption();
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			// a device value of 2 is stored as option 0
			dpbo.setOptions((byte) (intValue == 2 ? 0 : intValue));
		}
		//set the ePSD values
		List<PBOBreakpoint> epsdBreakPoints = dpbo.getEPSD();
		// Maps breakpoint index to tone index; the matching tone PSD values are fetched separately
		// on the next lines.
		Map<Integer, Integer>  epsdToneFrequency = lineDSLProfile.getDpboEpsdToneFrquency();
		Map<Integer, Integer> sotrtedEpsdToneFrequency = new LinkedHashMap<Integer, Integer>();
		Map<Integer, Integer> epsdTonevalues = lineDSLProfile.getDpboEpsdTonePSD();
		if(epsdToneFrequency != null){
			// The keys are copied and sorted so breakpoints are added in index order whatever the
			// source map's iteration order; for keys 3, 1, 2 the list gets 1, 2, 3.
			List<Integer> sortedKeys=new ArrayList<Integer>(epsdToneFrequency.keySet());
			  Collections.sort(sortedKeys);
		    for(int frequency: sortedKeys){
		    	sotrtedEpsdToneFrequency.put(frequency, epsdToneFrequency.get(frequency));
		    }
			Set<java.util.Map.Entry<Integer, Integer>> epsdToneFrequenciesvalues = sotrtedEpsdToneFrequency.entrySet();
			for (java.util.Map.Entry<Integer, Integer> entry : epsdToneFrequenciesvalues ){
				PBOBreakpoint pboBreakpoint = LineprofileFactory.eINSTANCE.createPBOBreakpoint();
				pboBreakpoint.setBreakpointIndex(entry.getKey());
				pboBreakpoint.setToneIndex(entry.getValue());
				// Without a tone PSD map the breakpoint still gets its index and tone index, and
				// its PSD stays at the default.
				if (epsdTonevalues != null){
					setPBOValue(entry.getKey(), epsdTonevalues,
							pboBreakpoint);
				}
				epsdBreakPoints.add(pboBreakpoint);
			}
		}		
		//set the LFO values
		List<PBOBreakpoint> lfoBreakPoints = dpbo.getLFO();
		// LFO breakpoints follow the same index-sort-and-fill steps as the EPSD ones above.
		Map<Integer, Integer>  lfoToneFrequency = lineDSLProfile.getDpboLfoToneFrquency();
		Map<Integer, Integer> sotrtedLfoFrequency = new LinkedHashMap<Integer, Integer>();
		Map<Integer, Integer> lfoToneValues = lineDSLProfile.getDpboLfoTonePSD();
		if(lfoToneFrequency != null){
			List<Integer> sortedKeys=new ArrayList<Integer>(lfoToneFrequency.keySet());
			  Collections.sort(sortedKeys);
		    for(int frequency: sortedKeys){
		    	sotrtedLfoFrequency.put(frequency, lfoToneFrequency.get(frequency));
		    }
			Set<java.util.Map.Entry<Integer, Integer>> lfoToneFrequenciesvalues = sotrtedLfoFrequency.entrySet();
			for (java.util.Map.Entry<Integer, Integer> entry : lfoToneFrequenciesvalues){
				PBOBreakpoint pboBreakpoint = LineprofileFactory.eINSTANCE.createPBOBreakpoint();
				pboBreakpoint.setBreakpointIndex(entry.getKey());
				pboBreakpoint.setToneIndex(entry.getValue());
				if (lfoToneValues != null){
					setPBOValue(entry.getKey(), lfoToneValues,
							pboBreakpoint);
				}
				lfoBreakPoints.add(pboBreakpoint);
			}
		}	
		//set the PSDMask values
		List<PBOBreakpoint> psdBreakPoints = dpbo.getPSDMask();
		// PSD mask breakpoints use the same steps again, reading from the PSD mask tone maps.
		Map<Integer, Integer>  dpboPsdMaskToneFrequency = lineDSLProfile.getDpboPsdMaskToneFrquency();
		Map<Integer, Integer> sortedDpboPsdMaskToneFrequency = new LinkedHashMap<Integer, Integer>();
		Map<Integer, Integer> dpboPsdMaskToneFrequencyValues = lineDSLProfile.getDpboPsdMaskTonePSD();
		if (dpboPsdMaskToneFrequency != null){
			List<Integer> sortedKeys=new ArrayList<Integer>(dpboPsdMaskToneFrequency.keySet());
			Collections.sort(sortedKeys);
			for(int frequency: sortedKeys){
				sortedDpboPsdMaskToneFrequency.put(frequency, dpboPsdMaskToneFrequency.get(frequency));
			}
			Set<java.util.Map.Entry<Integer, Integer>> dpboPsdMaskToneFrequencyValuesSet = sortedDpboPsdMaskToneFrequency.entrySet();
			for(java.util.Map.Entry<Integer, Integer> entry: dpboPsdMaskToneFrequencyValuesSet){
				PBOBreakpoint pboBreakpoint = LineprofileFactory.eINSTANCE.createPBOBreakpoint();
				pboBreakpoint.setBreakpointIndex(entry.getKey());
				pboBreakpoint.setToneIndex(entry.getValue());
				if (dpboPsdMaskToneFrequencyValues != null){
					setPBOValue(entry.getKey(), dpboPsdMaskToneFrequencyValues, pboBreakpoint);
				}
				psdBreakPoints.add(pboBreakpoint);
			}
		}
		// The DPBO block is attached only after all three lists are filled.
		lineProfile.setDPBOConfiguration(dpbo);
		
	}
	
	/**
	 * Builds the PSD block: the mask level is narrowed to a byte, keeping the low 8 bits, so 200
	 * would become -56. Downstream and upstream breakpoint lists map breakpoint index to
	 * frequency, are filled in ascending index order, and take their PSD values in tenths through
	 * setPSDValue.
	 */
	private void createPSD(LineProfile lineProfile, DslLineProfile lineDSLProfile) {
		PSD psd = LineprofileFactory.eINSTANCE.createPSD();
		int intValue = -1;
		String strValue = lineDSLProfile.getDslPsdMaskLevel(); 
		intValue = convertToInteger(strValue);
		if (intValue != -1){
			psd.setMasklevel((byte) intValue); 
		}
		
		//set the PSD downstreams points
		List<PSDBreakpoint> psdDownStreamList = psd.getDownStreamPoints();
		// Downstream frequencies keyed by breakpoint index; the matching PSD values sit in a
		// separate map with the same keys.
		Map<Integer, Integer> downFrequencies = lineDSLProfile.getDslDownPSDFrequencies();
		Map<Integer, Integer> sotrtedDownFrequencies = new LinkedHashMap<Integer, Integer>();
		Map<Integer, Integer> downPsdValues = lineDSLProfile.getDslDownPSDValues();
		if(downFrequencies != null){
			List<Integer> sortedKeys=new ArrayList<Integer>(downFrequencies.keySet());
			  // Sorting the keys fixes the order in which breakpoints are appended to the
			  // downstream list.
			  Collections.sort(sortedKeys);
		    for(int frequency: sortedKeys){
		    	sotrtedDownFrequencies.put(frequency, downFrequencies.get(frequency));
		    }
			Set<java.util.Map.Entry<Integer, Integer>> downFrequenciesvalues = sotrtedDownFrequencies.entrySet();
			for (java.util.Map.Entry<Integer, Integer> entry : downFrequenciesvalues ){
				PSDBreakpoint psdBreakpoint = LineprofileFactory.eINSTANCE.createPSDBreakpoint();
				psdBreakpoint.setBreakpointIndex(entry.getKey());
				psdBreakpoint.setFrequency(entry.getValue());
				if (downPsdValues != null){
					setPSDValue(entry.getKey(), downPsdValues,
							psdBreakpoint);
				}
				psdDownStreamList.add(psdBreakpoint);
			}
		}	
			
		//set the PSD upstream points
		List<PSDBreakpoint> psdUpStreamList = psd.getUpStreamPoints();
		// Upstream points repeat the downstream steps using the upstream frequency and value maps.
		Map<Integer, Integer> upFrequencies = lineDSLProfile.getDslUpPSDFrequency();
		Map<Integer, Integer> sotrtedUpFrequencies = new LinkedHashMap<Integer, Integer>();
		Map<Integer, Integer> upPsdValues = lineDSLProfile.getDslUpPSDValue();
		if(upFrequencies != null){
			List<Integer> sortedKeys=new ArrayList<Integer>(upFrequencies.keySet());
		    Collections.sort(sortedKeys);
		    for(int frequency: sortedKeys){
		    	sotrtedUpFrequencies.put(frequency, upFrequencies.get(frequency));
		    }
			Set<java.util.Map.Entry<Integer, Integer>> upFrequenciesValues = sotrtedUpFrequencies.entrySet();
			for (java.util.Map.Entry<Integer, Integer> entry : upFrequenciesValues ){
				PSDBreakpoint psdBreakpoint = LineprofileFactory.eINSTANCE.createPSDBreakpoint();
				psdBreakpoint.setBreakpointIndex(entry.getKey());
				psdBreakpoint.setFrequency(entry.getValue());
				if (upPsdValues != null){
					setPSDValue(entry.getKey(), upPsdValues,
							psdBreakpoint);
				}
				psdUpStreamList.add(psdBreakpoint);
			}
		}			
		
		//set the PSD Configuration attribute at LineProfile Object
		lineProfile.setPSDConfiguration(psd);
	}
	/**
	 * Sets a breakpoint's PSD value only when the map has the index. The integer is turned into a
	 * string and parsed as a double, then divided by 10, so -400 becomes -40.0.
	 */
	private void setPSDValue(Integer key, Map<Integer, Integer> downPSDvalues,
			PSDBreakpoint psdBreakpoint) {
		if (downPSDvalues.containsKey(key)){
			double dblValue  = convertToDouble(String.valueOf(downPSDvalues.get(key)));
			if (dblValue != -1.0){
				psdBreakpoint.setPSDValue(dblValue / 10.0);
			}
		}
	}

	/**
	 * Sets a breakpoint's tone PSD the same way, in tenths: 250 becomes 25.0. An index that is
	 * absent from the map leaves the value unset.
	 */
	private void setPBOValue(Integer key, Map<Integer, Integer> pbovalues,
			PBOBreakpoint pboBreakpoint) {
		if (pbovalues.containsKey(key)){
			double dblValue = convertToDouble(String.valueOf(pbovalues.get(key)));
			if (dblValue != -1.0){
				pboBreakpoint.setTonePSD(dblValue / 10.0);
			}
		}
	}

	/**
	 * Parses an integer and returns -1 when the input is null or does not parse. Null returns -1
	 * silently, while a parse failure is logged; "12" gives 12 and "1.5" gives -1 with an error
	 * logged. Callers read -1 as "no value" and skip the field.
	 */
	private int convertToInteger(String value) {
		int valueInt = -1;
		if (value != null){
			try{
				valueInt = Integer.parseInt(value);
			}catch(Exception e){
				valueInt = -1;
				log.error("conversion to Int failed");
			}
		}
		return valueInt;
	}

	/**
	 * Double counterpart of convertToInteger, with -1.0 as the marker: "1.5" gives 1.5, "abc"
	 * gives -1.0 and logs an error, and null gives -1.0 without logging.
	 */
	private double convertToDouble(String value) {
		double valueDbl = -1.0;
		if (value != null){
			try{
				valueDbl = Double.parseDouble(value);
			}catch(Exception e){
				valueDbl = -1.0;
				log.error("conversion to Double failed");
			}
		}
		return valueDbl;
	}

	/**
	 * Builds an AlarmProfile from a device alarm record, which must be a DslLineAlarmProfile for
	 * the runtime cast to succeed. Each 15-minute threshold is copied only when it is non-null,
	 * and it is parsed with Integer.parseInt directly, so a non-numeric string throws
	 * NumberFormatException out of this method instead of being skipped.
	 */
	private ECObject adaptAlarmProfile(DslProfile profile) {
		DslLineAlarmProfile alarmDSlProfile = (DslLineAlarmProfile) (Object) profile;
		ae.galdetor.arena.cm.enterprise.accton.model.profile.AlarmProfile alarmProfile = ProfileFactory.eINSTANCE.createAlarmProfile();
		// NUL characters are removed from the device name before it is stored; the name itself
		// must be non-null for replace to work.
		alarmProfile.setName(alarmDSlProfile.getName().replace("\0", ""));
		String cv = alarmDSlProfile.getDslLineAlarmProfileThresh15MinCodeViolations();
		if(cv != null)
			alarmProfile.setThreshCodeviolation(Integer.parseInt(cv));
		
		String cvfe = alarmDSlProfile.getDslLineAlarmProfileThresh15MinFCodeViolations();
		if(cvfe != null)
			alarmProfile.setThreshCodeviolationFE(Integer.parseInt(cvfe));
		
		String fes = alarmDSlProfile.getDslLineAlarmProfileThresh15MinFESs();
		if(fes != null)
			alarmProfile.setThreshFES(Integer.parseInt(fes));
		
		String fses = alarmDSlProfile.getDslLineAlarmProfileThresh15MinFSESs();
		if(fses != null)
			alarmProfile.setThreshFSES(Integer.parseInt(fses));
		
		String fuas = alarmDSlProfile.getDslLineAlarmProfileThresh15MinFUASs();
		if(fuas != null)
			alarmProfile.setThreshFUAS(Integer.parseInt(fuas));
		String es = alarmDSlProfile.getVdslLineAlarmConfThresh15MinESs();
		if(es != null)
			alarmProfile.setThreshES(Integer.parseInt(es));
		
		String lof = alarmDSlProfile.getVdslLineAlarmConfThresh15MinLofs();
		if(lof != null)
			alarmProfile.setThreshLOF(Integer.parseInt(lof));
		
		String lol = alarmDSlProfile.getVdslLineAlarmConfThresh15MinLols();
		if(lol != null)
			alarmProfile.setThreshLOLS(Integer.parseInt(lol));
		
		String loss = alarmDSlProfile.getVdslLineAlarmConfThresh15MinLoss();
		if(loss != null)
			alarmProfile.setThreshLOSS(Integer.parseInt(loss));
		
		String lpr = alarmDSlProfile.getVdslLineAlarmConfThresh15MinLprs();
		if(lpr != null)
			alarmProfile.setThreshFLPR(Integer.parseInt(lpr));
		
		String ses = alarmDSlProfile.getVdslLineAlarmConfThresh15MinSESs();
		if(ses != null)
			alarmProfile.setThreshSES(Integer.parseInt(ses));
		
		String uas = alarmDSlProfile.getVdslLineAlarmConfThresh15MinUASs();
		if(uas != null)
			alarmProfile.setThreshUAS(Integer.parseInt(uas));
		
		return alarmProfile;
	}

	/**
	 * Builds a RateLimitProfile from a device rate limit record, which must be of the rate limit
	 * record class for the cast to succeed. Each valid flag is true only for value 1, and limits
	 * and trap thresholds are parsed directly, so non-numeric text throws. The VLAN, priority and
	 * VLAN-priority config lists are appended only when the matching valid map is present.
	 */
	private ECObject adaptRateLimit(DslProfile rProfile) {
		ae.galdetor.arena.configurationManager.enterprise.accton.RateLimitProfile rateProfile = (ae.galdetor.arena.configurationManager.enterprise.accton.RateLimitProfile) (Object) rProfile;
		RateLimitProfile profile = ProfileFactory.eINSTANCE.createRateLimitProfile();
		// As with alarm profiles, NUL characters are removed from the name.
		profile.setName(rProfile.getName().replace("\0", ""));
		String inputRateLimitValid = rateProfile.getRateLimitProfileMescellanyInputRateLimitValid();
		if(inputRateLimitValid != null){
			int enabled = Integer.parseInt(inputRateLimitValid);
			if(enabled == 1)
				profile.setInputRateEnabled(true);
			else
				profile.setInputRateEnabled(false);
		}
		
		String inputLimit = rateProfile.getRateLimitProfileMescellanyInputRateLimitValue();
		if(inputLimit != null)
			profile.setInputLimit(Integer.parseInt(inputLimit));
		
		String outRateLimitValid = rateProfile.getRateLimitProfileMescellanyOutputRateLimitValid();
		if(outRateLimitValid != null){
			int enabled = Integer.parseInt(outRateLimitValid);
			if(enabled == 1)
				profile.setOutputRateEnabled(true);
			else
				profile.setOutputRateEnabled(false);
		}
		String outputLimit = rateProfile.getRateLimitProfileMescellanyOutputRateLimitValue();
		if(outputLimit != null)
			profile.setOutputLimit(Integer.parseInt(outputLimit));
		String snmpThresholdValid = rateProfile.getRateLimitProfileMescellanySnmpTrapValid();
		if(snmpThresholdValid != null){
			int enabled = Integer.parseInt(snmpThresholdValid);
			if(enabled == 1)
				profile.setSnmpTrapEnabled(true);
			else
				profile.setSnmpTrapEnabled(false);
		}
		String snmpTrapUp = rateProfile.getRateLimitProfileMescellanySnmpTrapUpThreshold();
		if(snmpTrapUp != null)
			profile.setSnmpTrapUp(Integer.parseInt(snmpTrapUp));
		
		String snmpTrapDown = rateProfile.getRateLimitProfileMescellanySnmpTrapDownThreshold();
		if(snmpTrapDown != null)
			profile.setSnmpTrapDown(Integer.parseInt(snmpTrapDown));
		
		if(rateProfile.getRateLimitProfileVlanValid() != null){
			// Adds one VLAN config per key of the VLAN valid map.
			profile.getVlanConfigs().addAll(getAdaptedVlanConfig(rateProfile));
		}
		if(rateProfile.getRateLimitProfilePriorityValid() != null){
			// Adds one priority config per key of the priority valid map.
			profile.getPriorityConfigs().addAll(getAdaptedPriorityConfig(rateProfile));
		}
		if(rateProfile.getRateLimitProfileVlanPriorityValid() != null){
			// Adds one config per VLAN and priority pair found in the VLAN-priority limit rate
			// map.
			profile.getVlanPriorityConfigs().addAll(getAdaptedVlanPriorityConfig(rateProfile));
		}
		return profile;
	}

	/**
	 * Iterates the keys of the VLAN-priority limit rate map: each pair's first item is the VLAN
	 * id, its second is the priority, and the map's value for that pair becomes the rate. The list
	 * follows the map's iteration order.
	 */
	private Collection<? extends RateLimitVLANPriorityConfig> getAdaptedVlanPriorityConfig(
			ae.galdetor.arena.configurationManager.enterprise.accton.RateLimitProfile rateProfile) {
		List<RateLimitVLANPriorityConfig> vlanPriorityConfigs = new ArrayList<RateLimitVLANPriorityConfig>();
		RateLimitVLANPriorityConfig vpConfig = null;
	
		for(SPair<Integer, Integer> vpConfigId: rateProfile.getRateLimitProfileVlanPriorityLimitRate().keySet()){
			vpConfig = ProfileFactory.eINSTANCE.createRateLimitVLANPriorityConfig();
			vpConfig.setVLANID(vpConfigId.first);
			vpConfig.setPriorityID(vpConfigId.second);
			vpConfig.setRate(rateProfile.getRateLimitProfileVlanPriorityLimitRate().get(vpConfigId));
			vlanPriorityConfigs.add(vpConfig);
		}
		return vlanPriorityConfigs;
	}

	/**
	 * One config per priority id taken from the valid map, with its rate looked up under the same
	 * id in the limit rate map.
	 */
	private List<RateLimitPriorityConfig> getAdaptedPriorityConfig(
			ae.galdetor.arena.configurationManager.enterprise.accton.RateLimitProfile rateProfile) {
		List<RateLimitPriorityConfig> priorityConfigs = new ArrayList<RateLimitPriorityConfig>();
		RateLimitPriorityConfig priorityConfig = null;
		for(Integer priorityId: rateProfile.getRateLimitProfilePriorityValid().keySet()){
			priorityConfig = ProfileFactory.eINSTANCE.createRateLimitPriorityConfig();
			priorityConfig.setPriorityID(priorityId);
			priorityConfig.setRate(rateProfile.getRateLimitProfilePriorityLimitRate().get(priorityId));
			priorityConfigs.add(priorityConfig);
		}
		return priorityConfigs;
	}

	/**
	 * One config per VLAN id taken from the valid map, with its rate looked up under the same id
	 * in the VLAN limit rate map.
	 */
	private List<RateLimitVLANConfig> getAdaptedVlanConfig(
			ae.galdetor.arena.configurationManager.enterprise.accton.RateLimitProfile rateProfile) {
		List<RateLimitVLANConfig> vlanConfigs = new ArrayList<RateLimitVLANConfig>();
		RateLimitVLANConfig vlanConfig = null;
		for(Integer vlanId: rateProfile.getRateLimitProfileVlanValid().keySet()){
			vlanConfig = ProfileFactory.eINSTANCE.createRateLimitVLANConfig();
			vlanConfig.setVLANID(vlanId);
			vlanConfig.setRate(rateProfile.getRateLimitProfileVlanLimitRate().get(vlanId));
			vlanConfigs.add(vlanConfig);
		}
		return vlanConfigs;
	}

	/**
	 * Stored-profile lookup. The type name is required, and Assert.isNotNull throws Eclipse's
	 * assertion failure when it is null. With an IP address, the ids of profiles linked to that
	 * device's interfaces are found first, then those profiles are loaded. Without one, every
	 * stored profile of the type is loaded.
	 */
	private GetAllProfilesEvents getAllProfilesEvents(ArenaEvent e) throws ConfModelException{
		GetAllProfilesEvents event = (GetAllProfilesEvents)e;
		List<EObject> profilesObjects = null;
		String name = event.getType();
		Assert.isNotNull(name, "Name(Type of profile) cannot be null, to get profiles");
		// The three device-specific branches make the same pair of calls; a type name that none of
		// them matches leaves the result null.
		if(event.getIpAddress() != null){
			if(name.equals(ProfilePackage.eINSTANCE.getRateLimitProfile().getName())){
				List<Long> profileIds = SnmpInterfaceDAO.getInstance().getProfiles(name, event.getIpAddress());
				profilesObjects = ProfileDAO.getInstance().getAllProfiles(name, profileIds);
			}
			else if(name.equals(ProfilePackage.eINSTANCE.getAlarmProfile().getName())){
				List<Long> profileIds = SnmpInterfaceDAO.getInstance().getProfiles(name, event.getIpAddress());
				profilesObjects = ProfileDAO.getInstance().getAllProfiles(name, profileIds);
			}
			else if(name.equals(LineprofilePackage.eINSTANCE.getLineProfile().getName())){
				List<Long> profileIds = SnmpInterfaceDAO.getInstance().getProfiles(name, event.getIpAddress());
				profilesObjects = ProfileDAO.getInstance().getAllProfiles(name, profileIds);
			}
		}else{
			// Both branches call getAll with the same name, so with no IP address any type name is
			// passed straight to the profile DAO.
			if(name.equals(ProfilePackage.eINSTANCE.getRateLimitProfile().getName())){
				profilesObjects = ProfileDAO.getInstance().getAll(name);
			}else
				profilesObjects = ProfileDAO.getInstance().getAll(name);
		}
		// The result can be null when an IP address was given and the type name matched none of
		// the three profile classes.
		event.setResult(profilesObjects);
		return event;
	}
	
	/**
	 * Sends a trap with the given message and severity.
	 * @param msg
	 * @param severity
	 */
	protected void sendTrap(String msg, int severity) {
		// Sends a trap through the event manager, using the plugin's trap source along with the
		// given severity and message.
		EventManager.getInstance().sendTrap(
				ConfServerPlugin.getTrapSource(),
				severity,
				msg,
				3
			);
	}
	
	/**
	 * Sends a one-entry SNMP request for oid and returns the result map kept on the request event.
	 * The results are read right after sendServerEvent returns, so this method relies on the send
	 * having filled them by then. Any exception, including a null device from the IP lookup, gives
	 * an empty map.
	 */
	private static Map<String, Object> getSnmpWalkResults(Device device, String oid){
		try{
			Map<String, Integer> snmpRequests = new HashMap<String, Integer>();
			// The request map pairs each root OID with a number, and only the given root is
			// requested here.
			snmpRequests.put(oid, 10);
			SnmpRequestEvent snmpRequestEvent = new SnmpRequestEvent(device.getIpaddress(), device.getSysoid(), snmpRequests);
			EventManager.getInstance().sendServerEvent(snmpRequestEvent);
			return snmpRequestEvent.getSnmpResults();
		}
		catch(Exception e){
			return Collections.EMPTY_MAP;
		}
	}
}
