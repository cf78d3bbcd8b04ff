/*
 * Maps IPv6 standard and extended ACLs and their entries onto device SNMP tables by filling in the
 * hooks that ECAclConfig calls. init must run before any other override is used, because it builds
 * the column mappings, the ACE type column OID and the port binding column, all rooted under the
 * device system OID. The type-switch methods translate between the numeric codes 19, 21, 4 and 5
 * and the EMF classes. custmoizeValue and adaptValue work as a pair that converts addresses and
 * DSCP on the way to and from the device.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.acl;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.AccessEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclPackage;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpMacAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpV6ExtndAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpV6StdAcl;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.MibObjectMapping;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.ISnmpValueType;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ECIpv6Acl extends ECAclConfig implements IDeviceConfig {
	/**
	 * Each mapping pairs a number with one column of the ACE table and the entry class that owns
	 * it. Columns 3 to 5 belong to standard entries and columns 6, 7 and 9 to extended ones, and
	 * getMappingList hands out this one list for both ACL kinds.
	 */
	final List<MibObjectMapping> extendedNamedAcl = new ArrayList<MibObjectMapping>(6);
	ISnmpValueType ingressPortIpv6AclMapping;	
	private String ACE_TYPE_OID;
	@Override
	protected void init(SnmpOid deviceSysOid) {
		super.init(deviceSysOid);
		ingressPortIpv6AclMapping = SnmpElementFactory.getInstance().createSnmpValueType(deviceSysOid.createSubOid("1.16.4.9.1.5"), (byte) 2);
		extendedNamedAcl.add(new MibObjectMapping(2, createSnmpValueType((byte)2, deviceSysOid.createSubOid("1.16.4.21.1.3")), AclPackage.eINSTANCE.getIpV6StdAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(4, createSnmpValueType((byte)4, deviceSysOid.createSubOid("1.16.4.21.1.4")), AclPackage.eINSTANCE.getIpV6StdAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(5, createSnmpValueType((byte)2, deviceSysOid.createSubOid("1.16.4.21.1.5")), AclPackage.eINSTANCE.getIpV6StdAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(6, createSnmpValueType((byte)4, deviceSysOid.createSubOid("1.16.4.21.1.6")), AclPackage.eINSTANCE.getIpV6ExtndAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(7, createSnmpValueType((byte)2, deviceSysOid.createSubOid("1.16.4.21.1.7")), AclPackage.eINSTANCE.getIpV6ExtndAcEntry()));
		extendedNamedAcl.add(new MibObjectMapping(8, createSnmpValueType((byte)2, deviceSysOid.createSubOid("1.16.4.21.1.9")), AclPackage.eINSTANCE.getIpV6ExtndAcEntry()));
		
		// Column 2 of the ACE table is kept out of the mapping list and is returned by
		// getAceTypeOid instead.
		ACE_TYPE_OID = deviceSysOid.createSubOid("1.16.4.21.1.2").getOidString();
	}
	@Override 
	protected List<MibObjectMapping> getMappingList(IpMacAcl acl) {
		return extendedNamedAcl;
	}
	
	@Override
	protected String getAceTypeOid() {
		return ACE_TYPE_OID;
	}
	
	@Override
	protected String getAceTypeSnmpValue(IpMacAcl acl) {
		// Standard ACLs report "1", and every other ACL, extended included, reports "2".
		return (acl instanceof IpV6StdAcl) ? "1" : "2";
	}	
	@Override
	protected SnmpOid getEntryStatusOid() {
		return ipv6AceTableStatusOid;
	}
	@Override
	protected List<AccessEntry> getEntries(IpMacAcl acl) {
		// Anything that is not a standard ACL is cast to the extended type, so any other ACL kind
		// throws ClassCastException here.
		if(acl instanceof IpV6StdAcl){
			return ((IpV6StdAcl)acl).getIpV6StdAceEntries();
		}
		return ((IpV6ExtndAcl)acl).getIpV6ExtndAceEntries();	
	}
	
	@Override
	protected String custmoizeValue(EObject object, EStructuralFeature[] features, Object value) {
		// Only the last feature of the path decides which conversion applies.
		EStructuralFeature feature = features[features.length - 1];
		// Address features are sent as the raw address bytes, written as a quoted hex string such
		// as "'FE:80:...:01'" that the octet string conversion takes byte for byte; adaptValue
		// turns the bytes back into text. A name that cannot be resolved yields null.
		if(AclPackage.eINSTANCE.getIpV6ExtndAcEntry_AclIpV6AceDestIpAddr().equals(feature) || AclPackage.eINSTANCE.getIpV6StdAcEntry_AclIpV6AceSrcIpAddr().equals(feature)){
			try {
				// For example "::1" parses to 16 bytes and gives "'00:00:...:00:01'" with 16
				// groups, while an IPv4 literal gives 4 groups. A host name, rather than a
				// literal, triggers a name lookup.
				InetAddress ip = InetAddress.getByName(value.toString());
				StringBuilder hex = new StringBuilder();
				for (byte b : ip.getAddress()) {
					hex.append(hex.length() == 0 ? "'" : ":").append(String.format("%02X", b & 0xFF));
				}
				return hex.append('\'').toString();
			} catch (UnknownHostException e) {
				e.printStackTrace();
				return null;
			}
		}else if(AclPackage.eINSTANCE.getIpV6ExtndAcEntry_AclIpAceDscp().equals(feature)){
			// an unset DSCP (-1) is sent to the device as 64
			return (String.valueOf(-1).equals(value.toString())) ? "64" : value.toString(); 
		}
		return super.custmoizeValue(object, features, value);
	}
	
	@Override
	protected Object adaptValue(EObject eobj, EStructuralFeature structuralFeature, ISnmpValue value) {
		if(structuralFeature.equals(AclPackage.eINSTANCE.getIpV6ExtndAcEntry_AclIpV6AceDestIpAddr()) || structuralFeature.equals(AclPackage.eINSTANCE.getIpV6StdAcEntry_AclIpV6AceSrcIpAddr())){
			try {
				// getByAddress accepts only 4 or 16 bytes, so any other length ends in the catch
				// and yields null. The text comes back uncompressed, so "::1" reads back as
				// "0:0:0:0:0:0:0:1".
				InetAddress ip = InetAddress.getByAddress((byte[])value.getValue());
				return ip.getHostAddress();
			} catch (UnknownHostException e) {
				e.printStackTrace();
				return null;
			}
		}else if(AclPackage.eINSTANCE.getIpV6ExtndAcEntry_AclIpAceDscp().equals(structuralFeature) && 64 == (((Number)value.getValue()).intValue())) {
			return -1;
		}
		return super.adaptValue(eobj, structuralFeature, value);
	}
	
	@Override
	protected ISnmpValueType getAclBindingOid() {
		return ingressPortIpv6AclMapping;
	}

	@Override
	protected int getAclTypeTable(int type) {
		// Type 19 selects table 4 and type 21 selects table 5. getAclEClass maps 4 to the standard
		// ACL class and 5 to the extended one, and getEntryEClass and sameType follow the same
		// pairing. Any other type gives -1.
		switch (type) {
		case 19:
			return 4;
		case 21:
			return 5;
		default:
			break;
		}
		return -1;
	}

	@Override
	protected boolean sameType(int mibType, int type) {
		switch (type) {
		case 19:
			return (mibType == 4) ? true : false;
		case 21:
			return (mibType == 5) ? true : false;
		default:
			break;
		}
		return false;
	}

	@Override
	protected EClass getEntryEClass(int type) {
		switch (type) {
		case 19:
			return AclPackage.eINSTANCE.getIpV6StdAcEntry();
		case 21:
			return AclPackage.eINSTANCE.getIpV6ExtndAcEntry();
		default:
			break;
		}
		return null;
	}

	@Override
	protected int getAceTypeTable(int type) {
		// Every type shares the one IPv6 ACE table code.
		return ACE_IPv6_TYPE;
	}

	@Override
	protected EClass getAclEClass(int type) {
		switch (type) {
		case 4:
			return AclPackage.eINSTANCE.getIpV6StdAcl();
		case 5:
			return AclPackage.eINSTANCE.getIpV6ExtndAcl();
		default:
			break;
		}
		return null;
	}

}
