/*
 * Maps MAC standard and extended ACLs onto the device's MAC ACE table over SNMP by overriding
 * ECAclConfig hooks. init is called before the other overrides and builds fifteen column mappings
 * and the port binding column under the device system OID. Unlike the IPv6 driver, this class
 * replaces processAce and commitACE. Each entry gets its index and is written or destroyed in a
 * single SNMP set, and on creation the index is stored back on the entry and the entry is attached
 * to its ACL. custmoizeValue and adaptValue work as a pair that converts MAC addresses and the
 * unset (-1) Ethernet type and VLAN masks.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.acl;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.AccessEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclPackage;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpMacAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacExtndAcl;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.MibObjectMapping;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.ISnmpValueType;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ECMacAcl extends ECAclConfig implements IDeviceConfig {
	/**
	 * The capacity matches the fifteen mappings added in init. The first three mappings belong to
	 * standard entries and the rest to extended entries, and columns 11, 15 and 16 of the table
	 * are not mapped.
	 */
	final List<MibObjectMapping> extendedNamedAcl = new ArrayList<MibObjectMapping>(15);
	ISnmpValueType ingressPortMacAclMapping;	
	
	@Override
	protected void init(SnmpOid deviceSysOid) {
		super.init(deviceSysOid);
		// This is column 4 of the binding table, which getAclBindingOid returns, whereas the IPv6
		// driver binds through column 5.
		ingressPortMacAclMapping = SnmpElementFactory.getInstance().createSnmpValueType(deviceSysOid.createSubOid("1.16.4.9.1.4"), (byte) 2);
		
		extendedNamedAcl.add(new MibObjectMapping(2, createSnmpValueType((byte)2, deviceSysOid.createSubOid("1.16.4.18.1.2")), AclPackage.eINSTANCE.getMacAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(6, createSnmpValueType((byte)2, deviceSysOid.createSubOid("1.16.4.18.1.3")), AclPackage.eINSTANCE.getMacAcEntry()));
		
		extendedNamedAcl.add(new MibObjectMapping(4, createSnmpValueType((byte)4, deviceSysOid.createSubOid("1.16.4.18.1.4")), AclPackage.eINSTANCE.getMacAcEntry()));
		
		extendedNamedAcl.add(new MibObjectMapping(5, createSnmpValueType((byte)4, deviceSysOid.createSubOid("1.16.4.18.1.5")), AclPackage.eINSTANCE.getMacExtndAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(14, createSnmpValueType((byte)4, deviceSysOid.createSubOid("1.16.4.18.1.6")), AclPackage.eINSTANCE.getMacExtndAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(13, createSnmpValueType((byte)4, deviceSysOid.createSubOid("1.16.4.18.1.7")), AclPackage.eINSTANCE.getMacExtndAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(12, createSnmpValueType((byte)2, deviceSysOid.createSubOid("1.16.4.18.1.8")), AclPackage.eINSTANCE.getMacExtndAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(11, createSnmpValueType((byte)2, deviceSysOid.createSubOid("1.16.4.18.1.9")), AclPackage.eINSTANCE.getMacExtndAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(10, createSnmpValueType((byte)2, deviceSysOid.createSubOid("1.16.4.18.1.10")), AclPackage.eINSTANCE.getMacExtndAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(7, createSnmpValueType((byte)2, deviceSysOid.createSubOid("1.16.4.18.1.12")), AclPackage.eINSTANCE.getMacExtndAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(8, createSnmpValueType((byte)2, deviceSysOid.createSubOid("1.16.4.18.1.13")), AclPackage.eINSTANCE.getMacExtndAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(9, createSnmpValueType((byte)2, deviceSysOid.createSubOid("1.16.4.18.1.14")), AclPackage.eINSTANCE.getMacExtndAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(15, createSnmpValueType((byte)2, deviceSysOid.createSubOid("1.16.4.18.1.17")), AclPackage.eINSTANCE.getMacExtndAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(16, createSnmpValueType((byte)2, deviceSysOid.createSubOid("1.16.4.18.1.18")), AclPackage.eINSTANCE.getMacExtndAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(17, createSnmpValueType((byte)2, deviceSysOid.createSubOid("1.16.4.18.1.19")), AclPackage.eINSTANCE.getMacExtndAcEntry()));
	}
	
	@Override 
	protected List<MibObjectMapping> getMappingList(IpMacAcl acl) {
		return extendedNamedAcl;
	}

	@Override
	protected void commitACE(ISnmpHelper helper, IpMacAcl acl, AccessEntry ace, String aceIdx, List<MibObjectMapping> list, SnmpOid statusOid, boolean creating) throws SnmpException {
		// The list order is the order of the set.
		List<ISnmpValue> values = new ArrayList<ISnmpValue>(list.size());
		// On creation the request carries the createAndWait status first, then the column values
		// from generateSnmpValues, then activation, all in one set call. A delete sends only the
		// destroy status.
		if(creating) {
			// row status 5 (createAndWait) before the column values
			values.add(SnmpElementFactory.getInstance().createSnmpValue(statusOid.createSubOid(aceIdx), (byte)2, "5"));
			generateSnmpValues(aceIdx, ace, list, values);
		}
		
		// row status 1 (active) on creation, 6 (destroy) otherwise
		values.add(SnmpElementFactory.getInstance().createSnmpValue(statusOid.createSubOid(aceIdx), (byte)2, creating ? "1" : "6"));
		helper.set(values.toArray(new ISnmpValue[values.size()]));		
	}
	
	@Override
	protected void processAce(ISnmpHelper helper, IpMacAcl acl, AccessEntry entry, String aclIndex, boolean creating) throws SnmpException {
		// The index is fetched before the commit because every OID written in commitACE is
		// suffixed with it.
		String aceIndex = getEntryIndex(helper, entry, creating);
		commitACE(helper, acl, entry, aceIndex, getMappingList(acl), getEntryStatusOid(), creating);
		if(creating){
			// An SnmpException from commitACE skips these steps, so the index is stored on the
			// entry only after the set has succeeded.
			entry.setAceIndex(Integer.parseInt(aceIndex));
			// Attaching happens only on creation, so a delete destroys the row and makes no attach
			// call.
			attachAces(helper, aclIndex, aceIndex, creating, ACE_MAC_TYPE);
		}	
	}
	
	@Override
	protected String getAceTypeOid() {
		// Unlike the IPv6 driver, this class gives no type column OID or value for MAC entries.
		return "";
	}
	
	@Override
	protected String getAceTypeSnmpValue(IpMacAcl acl) {
		return "";
	}	
	@Override
	protected SnmpOid getEntryStatusOid() {
		return macAceTableStatusOid;
	}
	
	@Override
	protected String custmoizeValue(EObject object, EStructuralFeature[] features, Object value) {
		EStructuralFeature feature = features[features.length - 1];
		// MAC address features go out through MACUtil.convertToHexCodes, and adaptValue reads them
		// back with MACUtil.convertFromBytes.
		if(AclConfigUtil.MAC_FEATURES.contains(feature)){
			return MACUtil.convertToHexCodes(value.toString());
		}else if(AclPackage.eINSTANCE.getMacExtndAcEntry_EthernetTypeBitmask().equals(feature) && -1 == ((Integer)value).intValue()){
			// an unset mask (-1) is sent as the full mask
			return String.valueOf(65535);
		}else if(AclPackage.eINSTANCE.getMacExtndAcEntry_VlanIdBitmask().equals(feature) && -1 == ((Integer)value).intValue()){
			// In the same way, an unset VLAN mask (-1) goes out as the full mask 4095.
			return String.valueOf(4095);
		}
		return super.custmoizeValue(object, features, value);
	}
	
	@Override
	protected List<AccessEntry> getEntries(IpMacAcl acl) {
		// The extended type is tested first, and anything else is cast to MacAcl.
		if(acl instanceof MacExtndAcl){
			return ((MacExtndAcl)acl).getMacAcEntries();
		}
		return ((MacAcl)acl).getMacAcEntries();		
	}
	
	@Override
	protected ISnmpValueType getAclBindingOid() {
		return ingressPortMacAclMapping;
	}
	@Override
	protected Object adaptValue(EObject eobj, EStructuralFeature feature, ISnmpValue value) {
		if(AclConfigUtil.MAC_FEATURES.contains(feature)){
			return MACUtil.convertFromBytes((byte[])value.getValue());
		}else if(AclPackage.eINSTANCE.getMacExtndAcEntry_EthernetTypeBitmask().equals(feature) && 65535 == (((Integer)value.getValue()).intValue())){
			return -1;
		}else if(AclPackage.eINSTANCE.getMacExtndAcEntry_VlanIdBitmask().equals(feature) && 4095 == (((Integer)value.getValue()).intValue())){
			return -1;
		}
		return super.adaptValue(eobj, feature, value);
	}

}
