/*
 * Writes MAC access lists to a device over SNMP by picking, for each list, one of three fixed
 * tables of OID-to-model mappings and a status OID. A plain MacAcl gets the standard table, and a
 * MacExtndAcl gets the named or numbered table depending on isNameType. getMappingList and
 * getStatusOid apply the same test, so the table and the status OID always come from the same
 * group. Values going to the device pass through custmoizeValue, which formats MAC addresses and
 * renumbers packet formats before handing the rest to the parent class.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.acl;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.AccessEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclPackage;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpMacAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacExtndAcl;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.MibObjectMapping;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class DCNMacAcl extends DCNAclConfig implements IDeviceConfig {
	
	final List<MibObjectMapping> standardNumAcl = new ArrayList<MibObjectMapping>(5);
	
	final SnmpOid numStandardStatusOid = new SnmpOid(".1.3.6.1.4.1.259.8.1.2.100.10.1.3.3.6.0");	
	
	
	final List<MibObjectMapping> extendedNamedAcl = new ArrayList<MibObjectMapping>(15);
	
	final SnmpOid extendedNamedStatusOid = new SnmpOid(".1.3.6.1.4.1.259.8.1.2.100.10.1.4.4.11.0");
	
	final List<MibObjectMapping> extendedNumberedAcl = new ArrayList<MibObjectMapping>(15);
	
	final SnmpOid extendedNumberedStatusOid = new SnmpOid(".1.3.6.1.4.1.259.8.1.2.100.10.1.3.5.11.0");
	
	
	/**
	 * Adds no mappings, so all three lists stay empty in an object built this way, and
	 * getMappingList then returns an empty list for any ACL.
	 */
	DCNMacAcl(int flag) {
	}
	
	
	public DCNMacAcl(){
		super();
		
		
		// ArrayList keeps the order written here, so code that walks a list meets the ACL-level
		// mapping first and the entry mappings after it.
		standardNumAcl.add(new MibObjectMapping(2,
				createSnmpValueType((byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.3.1.0"), AclPackage.eINSTANCE.getMacAcl()));
		standardNumAcl.add(new MibObjectMapping(2,
				createSnmpValueType((byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.3.2.0"), AclPackage.eINSTANCE.getMacAcEntry()));
		standardNumAcl.add(new MibObjectMapping(4,
				createSnmpValueType((byte) 4, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.3.4.0"), AclPackage.eINSTANCE.getMacAcEntry()));
		standardNumAcl.add(new MibObjectMapping(5,
				createSnmpValueType((byte) 4, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.3.5.0"), AclPackage.eINSTANCE.getMacAcEntry()));
		
		// The named and numbered extended tables match entry for entry in numbers and EClasses.
		// They differ in their OID subtrees and in the value type of the first mapping, which is 4
		// for named and 2 for numbered.
		extendedNamedAcl.add(new MibObjectMapping(2,
				createSnmpValueType((byte) 4, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.4.1.0"), AclPackage.eINSTANCE.getMacExtndAcl()));
		extendedNamedAcl.add(new MibObjectMapping(2,
				createSnmpValueType((byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.4.3.0"), AclPackage.eINSTANCE.getMacAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(4,
				createSnmpValueType((byte) 4, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.4.5.0"), AclPackage.eINSTANCE.getMacAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(5,
				createSnmpValueType((byte) 4, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.4.6.0"), AclPackage.eINSTANCE.getMacAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(14,
				createSnmpValueType((byte) 4, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.4.8.0"), AclPackage.eINSTANCE.getMacExtndAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(13,
				createSnmpValueType((byte) 4, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.4.9.0"), AclPackage.eINSTANCE.getMacExtndAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(6,
				createSnmpValueType((byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.4.10.0"), AclPackage.eINSTANCE.getMacExtndAcEntry()));
		
		
		extendedNumberedAcl.add(new MibObjectMapping(2,
				createSnmpValueType((byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.5.1.0"), AclPackage.eINSTANCE.getMacExtndAcl()));
		extendedNumberedAcl.add(new MibObjectMapping(2,
				createSnmpValueType((byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.5.3.0"), AclPackage.eINSTANCE.getMacAcEntry()));
		extendedNumberedAcl.add(new MibObjectMapping(4,
				createSnmpValueType((byte) 4, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.5.5.0"), AclPackage.eINSTANCE.getMacAcEntry()));
		extendedNumberedAcl.add(new MibObjectMapping(5,
				createSnmpValueType((byte) 4, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.5.6.0"), AclPackage.eINSTANCE.getMacAcEntry()));
		extendedNumberedAcl.add(new MibObjectMapping(14,
				createSnmpValueType((byte) 4, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.5.8.0"), AclPackage.eINSTANCE.getMacExtndAcEntry()));
		extendedNumberedAcl.add(new MibObjectMapping(13,
				createSnmpValueType((byte) 4, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.5.9.0"), AclPackage.eINSTANCE.getMacExtndAcEntry()));
		extendedNumberedAcl.add(new MibObjectMapping(6,
				createSnmpValueType((byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.5.10.0"), AclPackage.eINSTANCE.getMacExtndAcEntry()));
				
		
	}


	@Override
	protected List<AccessEntry> getEntries(final IpMacAcl acl) {
		// MacExtndAcl is tested first and anything else is cast to MacAcl, so an IpMacAcl of
		// neither type throws ClassCastException.
		if(acl instanceof MacExtndAcl) {
			return ((MacExtndAcl) acl).getMacAcEntries();
		}
		
		return ((MacAcl) acl).getMacAcEntries();
	}


	@Override
	protected String custmoizeValue(final EObject eobj, final EStructuralFeature[] features, final Object value) {
		// Only the last feature in the path decides the formatting, so features must hold at least
		// one element.
		EStructuralFeature currFeature = features[features.length - 1];
		
		if (AclConfigUtil.MAC_FEATURES.contains(currFeature)) {
			// Inserts five colons at offsets 2, 5, 8, 11 and 14, which allow for the colons
			// already added, so 001122334455 becomes 00:11:22:33:44:55. The string needs at least
			// ten characters or the last insert throws StringIndexOutOfBoundsException.
			StringBuilder macStr = new StringBuilder(value.toString());
			
			for(int i = 0; i < 5; i++) {
				macStr.insert(3 * i + 2, ':');				
			}
			
			return macStr.toString();
		}
		else if(AclPackage.eINSTANCE.getMacExtndAcEntry_AclMacAcePktformat().equals(currFeature)) {
			// map the model packet format value to the device value
			
			switch((Integer) value) {
			// The value is unboxed as Integer, so any other type throws ClassCastException. The
			// mapping is not in order: model 3 is sent as 3, but 4 is sent as 2 and 5 as 4.
			case 1:
				return "0";
			case 2:
				return "1";
			case 3:
				return "3";
			case 4:
				return "2";
			case 5:
				return "4";
			// Values outside 1 to 5 leave the switch and get the parent's formatting.
			default:
				break;			
			}
		}
		

		return super.custmoizeValue(eobj, features, value);		
	}


	@Override
	protected List<MibObjectMapping> getMappingList(final IpMacAcl macAcl) {
		if(macAcl instanceof MacExtndAcl) {
			// isNameType alone picks between the two extended tables, and getStatusOid repeats
			// this test.
			return ((MacExtndAcl) macAcl).isNameType()? extendedNamedAcl : extendedNumberedAcl; 
		}
		
		return standardNumAcl; 
	}


	@Override
	protected SnmpOid getStatusOid(final IpMacAcl macAcl) {
		if(macAcl instanceof MacExtndAcl) {
			return ((MacExtndAcl) macAcl).isNameType()? extendedNamedStatusOid : extendedNumberedStatusOid; 
		}
		
		return numStandardStatusOid;
	}
}
