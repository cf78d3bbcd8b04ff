/*
 * Changes or reads a device's policy maps over SNMP, choosing the work by the event's option.
 * Option 0 creates a policy map with its class-action binds. Option -1 adds binds to an existing
 * policy, -2 deletes all of a policy's binds and then the policy, and -4 deletes the bind for one
 * class. Option -3 reads the existing binds back into the event's maps. New rows get indexes read
 * from "next instance" objects; they are set to 5, filled in, then set to 1, and deletions write
 * 6. Failures are stored on the event rather than thrown.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.ACLPolicyMapEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.CannotCovertStringToSnmpValueException;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class ACLPolicyMapEventHandler implements ArenaEventHandler {
	
	/**
	 * Read before creating a policy row to get its index; the other two next-instance fields play
	 * the same role for action rows and bind rows.
	 */
	private String nextPolicyInstanceOID = ".1.3.6.1.2.1.97.1.2.1.0";
	private String createPolicyMapOID = ".1.3.6.1.2.1.97.1.2.2.1.3";
	private String policyMapNameOID = ".1.3.6.1.4.1.259.6.19.1.1.16.4.1.1.1";
	
	private String nextActionInstanceOID = ".1.3.6.1.2.1.97.1.5.1.0";
	private String createActionInstanceOID = ".1.3.6.1.2.1.97.1.5.2.1.6";
	private String setActionOID = ".1.3.6.1.2.1.97.1.5.2.1.4";
	/**
	 * An action row's value is one of these three prefixes plus "." and a number, and option -3
	 * parses that number back off the prefix.
	 */
	private String setCosPointerOID = ".1.3.6.1.4.1.259.6.19.1.1.16.4.8.1";
	private String setDSCPPointerOID = ".1.3.6.1.2.1.97.1.5.3.1";
	private String setPrecedencePointerOID = ".1.3.6.1.4.1.259.6.19.1.1.16.4.7.1";
	
	private String next_P_Cl_AcInstanceOID = ".1.3.6.1.2.1.97.1.2.3.0";
	private String createClassActionMapOID = ".1.3.6.1.2.1.97.1.2.4.1.6";
	private String setClassPointerOID = ".1.3.6.1.2.1.97.1.2.4.1.4";
	private String setActionPointerOID = ".1.3.6.1.2.1.97.1.2.4.1.3";
	
	/**
	 * Bind rows store classPointerOID.<class> and actionPointerOID.<action> as their class and
	 * action pointers.
	 */
	private String classPointerOID = ".1.3.6.1.4.1.259.6.19.1.1.16.4.3.1";
	private String actionPointerOID = ".1.3.6.1.2.1.97.1.5.2.1";
	
	public String getId() {
		return ACLPolicyMapEventHandler.class.getName();
	}

	/**
	 * Wraps the OID text in an SnmpOid and asks the shared factory for a value of the given type.
	 */
	private ISnmpValue createValue(String oid, byte type, String value)
			throws CannotCovertStringToSnmpValueException {
		SnmpOid snmpOid = new SnmpOid(oid);
		return SnmpElementFactory.getInstance().createSnmpValue(snmpOid, type,
				value);
	}

	/**
	 * Options other than 0, -1, -2, -3 and -4 do nothing; an ArenaException is stored as it is,
	 * and any other exception is wrapped first.
	 */
	public void handleEvent(ArenaEvent event) {
		ACLPolicyMapEvent ev = (ACLPolicyMapEvent) event;
		String device = ev.getIpAddress();
		
		try {
			ISnmpHelper snmp = SnmpHelper.createHelper(device);
			
			// NEW_POLICY_MAP_OPERATION
			if (ev.getOption() == 0) {
				
				// The result is unboxed to an int, so a missing value throws here and ends up
				// wrapped by the generic catch.
				int policyMapInstance = (Integer) get(snmp, nextPolicyInstanceOID);
				
				// The row stays at 5 while the name and binds are written, and is set to 1 only
				// after the binds exist.
				snmp.set(createValue(createPolicyMapOID+"."+policyMapInstance, (byte) 2, "5"));
				snmp.set(createValue(policyMapNameOID+"."+policyMapInstance, (byte) 4, ev.getPolicyName()));
				
				createClassActionBinds(snmp,policyMapInstance, ev);
				
				snmp.set(createValue(createPolicyMapOID+"."+policyMapInstance, (byte) 2, "1"));
				
				
			} else if (ev.getOption() == -1) {
				// UPDATE ACTION-CLASS BIND
				createClassActionBinds(snmp, ev.getExistingPolicyInstance(), ev);
			} else if (ev.getOption() == -2) {
				//DELETE ACTION-CLASS BINDS
				Map<String, String> allClassDetails = SnmpHelper.walk(snmp, new SnmpOid(setClassPointerOID), null);
				if (allClassDetails != null) {
					Map<String, String> classDetails = new HashMap<String, String>();
					for (Entry<String, String> entry : allClassDetails.entrySet()) {
						if (entry.getKey().startsWith(setClassPointerOID+"."+ev.getExistingPolicyInstance()+".")){
							// For example, key setClassPointerOID.3.7 with policy 3 yields element
							// instance "7".
							String eleInst = entry.getKey().replace(setClassPointerOID+"."+ev.getExistingPolicyInstance()+".", "").trim();
							classDetails.put(eleInst, entry.getValue());
						}
					}
					// With no binds nothing is deleted, yet the policy row is still deleted at the
					// end of this branch.
					if (classDetails ==  null || classDetails.size() == 0) {
					} else {
						String elementInstance = null;
						for (Entry<String, String> entry : classDetails.entrySet()) {
							elementInstance = entry.getKey();
							deleteClassActionBinds(snmp,ev.getExistingPolicyInstance(), ev.getExistingClassInstance(), elementInstance, ev);						
						}
					}
				}
				// Runs even if the walk returned null, so the policy is deleted after whatever
				// binds were found.
				snmp.set(createValue(createPolicyMapOID+"."+ev.getExistingPolicyInstance(), (byte) 2, "6"));
				
			} else if (ev.getOption() == -4) {
				//DELETE ONLY 1 ACTION-CLASS BIND
				Map<String, String> allClassDetails = SnmpHelper.walk(snmp, new SnmpOid(setClassPointerOID), null);
				if (allClassDetails != null) {
					Map<String, String> classDetails = new HashMap<String, String>();
					for (Entry<String, String> entry : allClassDetails.entrySet()) {
						if (entry.getKey().startsWith(setClassPointerOID+"."+ev.getExistingPolicyInstance()+".")){
							String eleInst = entry.getKey().replace(setClassPointerOID+"."+ev.getExistingPolicyInstance()+".", "").trim();
							classDetails.put(eleInst, entry.getValue());
						}
					}
					if (classDetails ==  null || classDetails.size() == 0) {
					} else {
						String elementInstance = null;
						for (Entry<String, String> entry : classDetails.entrySet()) {
							// Matches the bind whose class pointer equals classPointerOID.<class>;
							// if none matches, elementInstance stays null and the delete only
							// records "No Element Id found".
							if (entry.getValue().trim().equals(classPointerOID+"."+ev.getExistingClassInstance())) {
									elementInstance = entry.getKey();
									break;
								}							
						}
						deleteClassActionBinds(snmp,ev.getExistingPolicyInstance(), ev.getExistingClassInstance(), elementInstance, ev);						
					}
				} 
			} else if (ev.getOption() == -3) {
				//GET THE EXSITING ACTION-CLASS DETAILS
				Map<String, String> allClassDetails = SnmpHelper.walk(snmp, new SnmpOid(setClassPointerOID), null);
				if (allClassDetails == null) {
				} else {
					Map<String, String> classDetails = new HashMap<String, String>();
					for (Entry<String, String> entry : allClassDetails.entrySet()) {
						if (entry.getKey().startsWith(setClassPointerOID+"."+ev.getExistingPolicyInstance()+".")){
							// Unlike the delete paths, full keys are stored here and the prefix is
							// stripped in the loop below.
							classDetails.put(entry.getKey(), entry.getValue());
						}
					}
					
					if (classDetails ==  null || classDetails.size() == 0) {
					} else {
						Map<Integer, Integer> classActionMap = new HashMap<Integer, Integer>();
						Map<Integer, Integer> classActionValueMap = new HashMap<Integer, Integer>();
						for (Entry<String, String> entry : classDetails.entrySet()) {
							String elementInstance = entry.getKey().replace(setClassPointerOID+"."+ev.getExistingPolicyInstance()+".", "").trim();
						
							// For example, a pointer value of classPointerOID.4 gives class
							// instance "4".
							String classInstance = entry.getValue().replace(classPointerOID+".", "").trim();
						
							// Follows the bind's action pointer to its action row, then reads that
							// row's specific-action pointer.
							String actionOid = (String) get(snmp, setActionPointerOID+"."+ ev.getExistingPolicyInstance()+"."+elementInstance);
							String actionInstance = actionOid.replace(actionPointerOID+".", "").trim();
							String specificActionOid = (String) get(snmp, setActionOID+"."+actionInstance);
							
							// Codes mirror createClassActionBinds: 1 for setCosPointerOID, 2 for
							// setDSCPPointerOID, 3 for setPrecedencePointerOID; both stay -1 when
							// no prefix matches.
							int action = -1;
							int actionValue = -1;
							if (specificActionOid.contains(setCosPointerOID)) {
								action = 1;
								String actionValueStr = specificActionOid.replace(setCosPointerOID+".", "").trim();
								actionValue =  Integer.parseInt(actionValueStr);
							} else if (specificActionOid.contains(setDSCPPointerOID)) {
								action = 2;
								String actionValueStr = specificActionOid.replace(setDSCPPointerOID+".", "").trim();
								actionValue =  Integer.parseInt(actionValueStr);
							} else if (specificActionOid.contains(setPrecedencePointerOID)) {
								action = 3;
								String actionValueStr = specificActionOid.replace(setPrecedencePointerOID+".", "").trim();
								actionValue =  Integer.parseInt(actionValueStr);
							}
							int classInst = Integer.parseInt(classInstance);
							// Keyed by class instance, so if two binds point to the same class,
							// only the last one visited remains.
							classActionMap.put(classInst, action);
							classActionValueMap.put(classInst, actionValue);
						}
						ev.setClassActionMap(classActionMap);
						ev.setClassActionValueMap(classActionValueMap);
					}
				}
				
			}
		} catch (ArenaException e) {
			event.setException(e);
		} catch (Exception e) {
			event.setException(new ArenaException(e));
		}		
	}

	/**
	 * Returns the raw value object, or null when the helper returns no value.
	 */
	private Object get(ISnmpHelper snmp, String oid) throws SnmpException {
        ISnmpValue value = snmp.get(new SnmpOid(oid));
        return value == null ? null : value.getValue();
	}

	/**
	 * Missing data is recorded on the event and the method returns without throwing, so option -2
	 * still goes on to the next bind and to deleting the policy. The bind row is deleted before
	 * the action row it points to.
	 */
	private void deleteClassActionBinds(ISnmpHelper snmp, int existingPolicyInstance, int existingClassInstance, String elementInstance, ACLPolicyMapEvent ev) throws Exception {
		if (elementInstance == null) {
			ev.setException(new Exception("No Element Id found"));
			return;
		}
		String actionOID = (String) get(snmp, setActionPointerOID+"."+ existingPolicyInstance+"."+elementInstance);
		// For example, actionPointerOID.12 gives action instance "12"; a null pointer leads to "No
		// Action Id found".
		String actionInstance = actionOID == null ? null : actionOID.replace(actionPointerOID+".", "").trim();
		
		if (actionInstance == null) {
			ev.setException(new Exception("No Action Id found"));
			return;
		}
		snmp.set(createValue(createClassActionMapOID+"."+existingPolicyInstance+"."+elementInstance, (byte) 2, "6"));
		snmp.set(createValue(createActionInstanceOID+"."+actionInstance, (byte) 2, "6"));
		
		
	}

	/**
	 * First pass: creates one action row per class entry and records class-to-action-instance
	 * pairs. Second pass: creates one bind row per pair under the given policy. A null
	 * class-action map creates nothing.
	 */
	private void createClassActionBinds(ISnmpHelper snmp, int policyInstance, ACLPolicyMapEvent ev) throws Exception {
		
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		if (ev.getClassActionMap() == null) {
			return;
		}
		for (Entry<Integer, Integer> entry : ev.getClassActionMap().entrySet()) {
			
			// The next free index is read again for every row, so each action row gets its own
			// index.
			int actionMapInstance = (Integer) get(snmp, nextActionInstanceOID);
			
			snmp.set(createValue(createActionInstanceOID+"."+actionMapInstance, (byte) 2, "5"));
			// Code 1 picks the setCosPointerOID prefix, 2 the setDSCPPointerOID prefix, and any
			// other code the setPrecedencePointerOID prefix; e.g. class 5 with code 2 and value 46
			// writes setDSCPPointerOID.46.
			snmp.set(createValue(setActionOID+"."+actionMapInstance, (byte) 6, 
				 (entry.getValue() == 1 ? 
				 setCosPointerOID+"."+ev.getClassActionValueMap().get(entry.getKey()) : entry.getValue() == 2 ? 
				 setDSCPPointerOID+"."+ev.getClassActionValueMap().get(entry.getKey()) : 
				 setPrecedencePointerOID+"."+ev.getClassActionValueMap().get(entry.getKey()) )));
			
			map.put(entry.getKey(), actionMapInstance);
			snmp.set(createValue(createActionInstanceOID+"."+actionMapInstance, (byte) 2, "1"));
		}
		
		for (Entry<Integer, Integer> entry : map.entrySet()) {
			// Each bind is indexed as policy.element, with the element index taken from its own
			// next-instance read.
			int elementInstance = (Integer) get(snmp, next_P_Cl_AcInstanceOID);
			
			snmp.set(createValue(createClassActionMapOID+"."+policyInstance+"."+elementInstance, (byte) 2, "5"));
			snmp.set(createValue(setClassPointerOID+"."+policyInstance+"."+elementInstance, (byte) 6, classPointerOID+"."+entry.getKey()));
			snmp.set(createValue(setActionPointerOID+"."+policyInstance+"."+elementInstance, (byte) 6, actionPointerOID+"."+entry.getValue()));
			snmp.set(createValue(createClassActionMapOID+"."+policyInstance+"."+elementInstance, (byte) 2, "1"));
		}
		
		
	}
}
