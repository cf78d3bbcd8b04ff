/*
 * Maps IP access lists, standard and extended, to SNMP objects built under a base OID passed to
 * init. init fills one mapping table, the port-binding value type and the ACE type OID, and all
 * three stay unset until it runs, so it must be called before any getter. custmoizeValue turns the
 * model's -1 "any" markers into device values on write, and adaptValue turns them back on read.
 * For example, a DSCP of -1 is sent as 64, and reading 64 returns -1.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.acl;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.AccessEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclPackage;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpExtendedAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpMacAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpStandardAcl;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.MibObjectMapping;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.ISnmpValueType;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ECIpAcl extends ECAclConfig implements IDeviceConfig {
	
	final List<MibObjectMapping> extendedNamedAcl = new ArrayList<MibObjectMapping>(17);
		
	ISnmpValueType ingressPortIpAclMapping;
	
	private String ACE_TYPE_OID;
	
	/**
	 * Appends to extendedNamedAcl without clearing it, so a second call adds every mapping again.
	 * Each sub-OID is relative to baseOid, so the same layout is placed under whatever root the
	 * caller passes.
	 */
	@Override
	protected void init(SnmpOid baseOid){
		super.init(baseOid);
		
		
		// Built with the factory rather than createSnmpValueType, and returned unchanged by
		// getAclBindingOid.
		ingressPortIpAclMapping = SnmpElementFactory.getInstance().createSnmpValueType(baseOid.createSubOid("1.16.4.9.1.3"), (byte) 2);	
		
		extendedNamedAcl.add(new MibObjectMapping(2,
				createSnmpValueType((byte) 2, baseOid.createSubOid("1.16.4.17.1.3")), AclPackage.eINSTANCE.getIpAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(5,
				createSnmpValueType((byte) 64, baseOid.createSubOid("1.16.4.17.1.4")), AclPackage.eINSTANCE.getIpAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(6,
				createSnmpValueType((byte) 64, baseOid.createSubOid("1.16.4.17.1.5")), AclPackage.eINSTANCE.getIpAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(7,
				createSnmpValueType((byte) 64, baseOid.createSubOid("1.16.4.17.1.6")), AclPackage.eINSTANCE.getIpExtendedAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(8,
				createSnmpValueType((byte) 64, baseOid.createSubOid("1.16.4.17.1.7")), AclPackage.eINSTANCE.getIpExtendedAcEntry()));
		
		extendedNamedAcl.add(new MibObjectMapping(11,
				createSnmpValueType((byte) 2, baseOid.createSubOid("1.16.4.17.1.9")), AclPackage.eINSTANCE.getIpExtendedAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(10,
				createSnmpValueType((byte) 2, baseOid.createSubOid("1.16.4.17.1.10")), AclPackage.eINSTANCE.getIpExtendedAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(12,
				createSnmpValueType((byte) 2, baseOid.createSubOid("1.16.4.17.1.11")), AclPackage.eINSTANCE.getIpExtendedAcEntry()));
		
		
		// From here on, each mapping takes an int array instead of a single int. Every array
		// starts with 9, and the second element counts up from 2 to 10, while the OID columns skip
		// 14 and 18.
		extendedNamedAcl.add(new MibObjectMapping(new int[] {9, 2},
				createSnmpValueType((byte) 2, baseOid.createSubOid("1.16.4.17.1.8")), AclPackage.eINSTANCE.getIpExtendedAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(new int[] {9, 3},
				createSnmpValueType((byte) 2, baseOid.createSubOid("1.16.4.17.1.12")), AclPackage.eINSTANCE.getIpExtendedAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(new int[] {9, 4},
				createSnmpValueType((byte) 2, baseOid.createSubOid("1.16.4.17.1.13")), AclPackage.eINSTANCE.getIpExtendedAcEntry()));	
		
		extendedNamedAcl.add(new MibObjectMapping(new int[] {9, 5},
				createSnmpValueType((byte) 2, baseOid.createSubOid("1.16.4.17.1.15")), AclPackage.eINSTANCE.getIpExtendedAcEntry()));	
		extendedNamedAcl.add(new MibObjectMapping(new int[] {9, 6},
				createSnmpValueType((byte) 2, baseOid.createSubOid("1.16.4.17.1.16")), AclPackage.eINSTANCE.getIpExtendedAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(new int[] {9, 7},
				createSnmpValueType((byte) 2, baseOid.createSubOid("1.16.4.17.1.17")), AclPackage.eINSTANCE.getIpExtendedAcEntry()));
		
		extendedNamedAcl.add(new MibObjectMapping(new int[] {9, 8},
				createSnmpValueType((byte) 2, baseOid.createSubOid("1.16.4.17.1.19")), AclPackage.eINSTANCE.getIpExtendedAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(new int[] {9, 9},
				createSnmpValueType((byte) 2, baseOid.createSubOid("1.16.4.17.1.20")), AclPackage.eINSTANCE.getIpExtendedAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(new int[] {9, 10},
				createSnmpValueType((byte) 2, baseOid.createSubOid("1.16.4.17.1.21")), AclPackage.eINSTANCE.getIpExtendedAcEntry()));
		
		
		// Kept as a string for getAceTypeOid; the value written at that OID comes from
		// getAceTypeSnmpValue.
		ACE_TYPE_OID = baseOid.createSubOid("1.16.4.17.1.2").getOidString();
	}
	
	
	@Override
	protected List<MibObjectMapping> getMappingList(final IpMacAcl acl) {
		return  extendedNamedAcl;
	}


	@Override
	protected String getAceTypeOid() {
		return ACE_TYPE_OID;
	}


	@Override
	protected String getAceTypeSnmpValue(final IpMacAcl acl) {
		// Any ACL that is not an IpStandardAcl, extended or not, is given type 2.
		return acl instanceof IpStandardAcl? "1" : "2";
	}


	@Override
	protected SnmpOid getEntryStatusOid() {		
		// ipAceTableStatusOid is declared outside this class, and init here does not assign it.
		return ipAceTableStatusOid;
	}
	


	@Override
	protected List<AccessEntry> getEntries(final IpMacAcl acl) {
		// Anything that is not an IpStandardAcl is cast to IpExtendedAcl, so a list of neither
		// type throws ClassCastException.
		if(acl instanceof IpStandardAcl) {
			return ((IpStandardAcl) acl).getIpStdAcEntries();
		}
		
		return ((IpExtendedAcl) acl).getIpExtAcEntries();
	}
	

	@Override
	protected String custmoizeValue(EObject eobj, EStructuralFeature[] features, Object value) {
		EStructuralFeature currFeature = features[features.length - 1];
		
		// Both port operator features are sent as 2, whatever their model value.
		if (AclPackage.eINSTANCE.getExtenedAceProtocolOptions_DestPortOperator().equals(currFeature) ||
				AclPackage.eINSTANCE.getExtenedAceProtocolOptions_SourcePortOperator().equals(currFeature)) {
			return "2";
		}
		
		// -1 in the model stands for the device's "any" value
		if(AclPackage.eINSTANCE.getExtenedAceProtocolOptions_ControlCodeBitmask().equals(currFeature)) {
			// The -1 marker is matched by comparing strings, so an Integer, Long or String holding
			// -1 all become 63. Any other value is sent as its toString and does not reach the
			// parent.
			return String.valueOf(-1).equals(value.toString())? "63" :value.toString();
		}
		
		if(AclPackage.eINSTANCE.getIpExtendedAcEntry_AclIpAceDscp().equals(currFeature)) {
			return String.valueOf(-1).equals(value.toString())? "64" :value.toString();
		}
		
		if(AclPackage.eINSTANCE.getIpExtendedAcEntry_AclIpAceTos().equals(currFeature)) {
			return String.valueOf(-1).equals(value.toString())? "16" :value.toString();
		}
		
		// Each marker has a matching read-back check in adaptValue, so 63, 64, 16 and 8 coming
		// from the device become -1 again.
		if(AclPackage.eINSTANCE.getIpExtendedAcEntry_AclIpAcePrec().equals(currFeature)) {	
			return String.valueOf(-1).equals(value.toString())? "8" :value.toString();
		}
		
		
		
		// Only features not listed above reach the parent.
		return super.custmoizeValue(eobj, features, value);
	}
	
	
	@Override
	protected ISnmpValueType getAclBindingOid() {
		return ingressPortIpAclMapping;
	}
	@Override
	protected Object adaptValue(final EObject eobj, final EStructuralFeature feature, final ISnmpValue snmpValue) {
		// The && short-circuits, so snmpValue is cast to Number only when the feature matches. A
		// non-numeric value for a matching feature throws ClassCastException.
		if(AclPackage.eINSTANCE.getExtenedAceProtocolOptions_ControlCodeBitmask().equals(feature)
				&& 63 == ((Number) snmpValue.getValue()).intValue()) {
			return -1;
		}
		
		if(AclPackage.eINSTANCE.getIpExtendedAcEntry_AclIpAceDscp().equals(feature)
				&& 64 == ((Number) snmpValue.getValue()).intValue()) {	
			return -1;
		}
		if(AclPackage.eINSTANCE.getIpExtendedAcEntry_AclIpAceTos().equals(feature)
				&& 16 == ((Number) snmpValue.getValue()).intValue()) {	
			return -1;
		}
		
		if(AclPackage.eINSTANCE.getIpExtendedAcEntry_AclIpAcePrec().equals(feature)
				&& 8 == ((Number) snmpValue.getValue()).intValue()) {	
			return -1;
		}
		
		// Protocol 256 is read back as -1, while writing a protocol is left to the parent's
		// custmoizeValue. Unlike the checks above, this one casts to Integer, so a Long value here
		// throws ClassCastException.
		if(AclPackage.eINSTANCE.getExtenedAceProtocolOptions_AclIpAceProtocol().equals(feature)
				&& 256 == ((Integer) snmpValue.getValue()).intValue()) {
			return -1;
		}
		
		// Values that match no marker, including 63 or 64 on other features, get the parent's
		// conversion.
		return super.adaptValue(eobj, feature, snmpValue);
	}


}
