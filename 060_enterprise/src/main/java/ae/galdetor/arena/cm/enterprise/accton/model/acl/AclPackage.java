package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import com.galretra.ecview.pro.model.core.CorePackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The EMF package of the access-control-list model: one EClass per kind of ACL, named as the
 * class (the names are also the table names the DAOs compare with). The classes are built in a
 * fixed order: the device drivers address classes by classifier id (IpStandardAcl 6, IpExtendedAcl
 * 8, MacAcl 10, MacExtndAcl 13, MacIpExtndAcl 16, IpV6StdAcl 19, IpV6ExtndAcl 21) and features by
 * feature id in their SNMP mapping tables.
 */
public interface AclPackage extends EPackage {

	String eNAME = "acl";
	String eNS_URI = "http://ae.galdetor.arena/cm/enterprise/accton/model/acl";
	String eNS_PREFIX = "acl";

	AclPackage eINSTANCE = Init.create();

	EClass getIpAcl();

	EClass getIpStandardAcl();

	EClass getIpExtendedAcl();

	EClass getMacAcl();

	EClass getMacExtndAcl();

	EClass getIpV6StdAcl();

	EClass getIpV6ExtndAcl();

	EClass getACLObject();

	EClass getAccessEntry();

	EClass getExtenedAceProtocolOptions();

	EClass getIpAcEntry();

	EClass getIpStandardAcEntry();

	EClass getIpExtendedAcEntry();

	EClass getMacAcEntry();

	EClass getMacExtndAcEntry();

	EClass getMacIpExtndAcEntry();

	EClass getIPAclMask();

	EClass getMacIpExtndAcl();

	EClass getMacAclMask();

	EClass getIpV6StdAcEntry();

	EClass getIpV6ExtndAcEntry();

	EClass getIpMacAcl();

	EAttribute getAccessEntry_AclAction();

	EAttribute getExtenedAceProtocolOptions_AclIpAceProtocol();

	EAttribute getExtenedAceProtocolOptions_ControlCodeBitmask();

	EAttribute getExtenedAceProtocolOptions_DestPortOperator();

	EAttribute getExtenedAceProtocolOptions_SourcePortOperator();

	EAttribute getIpExtendedAcEntry_AclIpAceDscp();

	EAttribute getIpExtendedAcEntry_AclIpAcePrec();

	EAttribute getIpExtendedAcEntry_AclIpAceTos();

	EAttribute getIpV6ExtndAcEntry_AclIpAceDscp();

	EAttribute getIpV6ExtndAcEntry_AclIpV6AceDestIpAddr();

	EAttribute getIpV6StdAcEntry_AclIpV6AceSrcIpAddr();

	EAttribute getMacAcEntry_AclMacAceSourceMacAddr();

	EAttribute getMacAcEntry_AclMacAceSourceMacAddrBitmask();

	EAttribute getMacExtndAcEntry_AclMacAceDestMacAddr();

	EAttribute getMacExtndAcEntry_AclMacAceDestMacAddrBitmask();

	EAttribute getMacExtndAcEntry_AclMacAcePktformat();

	EAttribute getMacExtndAcEntry_EthernetTypeBitmask();

	EAttribute getMacExtndAcEntry_VlanIdBitmask();

	/** Builds the registered instance. */
	final class Init {
		private Init() {
		}

		static AclPackage create() {
			Impl p = new Impl();
			p.setName(eNAME);
			p.setNsURI(eNS_URI);
			p.setNsPrefix(eNS_PREFIX);
			p.build();
			p.setEFactoryInstance(new AclFactory.Impl());
			EPackage.Registry.INSTANCE.put(eNS_URI, p);
			return p;
		}
	}

	/** The package: its classes are created on first use. */
	class Impl extends org.eclipse.emf.ecore.impl.EPackageImpl implements AclPackage {

		protected EClass eClass(String name) {
			EClass c = (EClass) getEClassifier(name);
			if (c == null) {
				c = EcoreFactory.eINSTANCE.createEClass();
				c.setName(name);
				getEClassifiers().add(c);
			}
			return c;
		}

		public EClass getIpAcl() {
			return eClass("IpAcl");
		}

		public EClass getIpStandardAcl() {
			return eClass("IpStandardAcl");
		}

		public EClass getIpExtendedAcl() {
			return eClass("IpExtendedAcl");
		}

		public EClass getMacAcl() {
			return eClass("MacAcl");
		}

		public EClass getMacExtndAcl() {
			return eClass("MacExtndAcl");
		}

		public EClass getIpV6StdAcl() {
			return eClass("IpV6StdAcl");
		}

		public EClass getIpV6ExtndAcl() {
			return eClass("IpV6ExtndAcl");
		}

		public EClass getACLObject() {
			return eClass("ACLObject");
		}

		public EClass getAccessEntry() {
			return eClass("AccessEntry");
		}

		public EClass getExtenedAceProtocolOptions() {
			return eClass("ExtenedAceProtocolOptions");
		}

		public EClass getIpAcEntry() {
			return eClass("IpAcEntry");
		}

		public EClass getIpStandardAcEntry() {
			return eClass("IpStandardAcEntry");
		}

		public EClass getIpExtendedAcEntry() {
			return eClass("IpExtendedAcEntry");
		}

		public EClass getMacAcEntry() {
			return eClass("MacAcEntry");
		}

		public EClass getMacExtndAcEntry() {
			return eClass("MacExtndAcEntry");
		}

		public EClass getMacIpExtndAcEntry() {
			return eClass("MacIpExtndAcEntry");
		}

		public EClass getIPAclMask() {
			return eClass("IPAclMask");
		}

		public EClass getMacIpExtndAcl() {
			return eClass("MacIpExtndAcl");
		}

		public EClass getMacAclMask() {
			return eClass("MacAclMask");
		}

		public EClass getIpV6StdAcEntry() {
			return eClass("IpV6StdAcEntry");
		}

		public EClass getIpV6ExtndAcEntry() {
			return eClass("IpV6ExtndAcEntry");
		}

		public EClass getIpMacAcl() {
			return eClass("IpMacAcl");
		}

		public EAttribute getAccessEntry_AclAction() {
			return (EAttribute) eClass("AccessEntry").getEStructuralFeature("aclAction");
		}

		public EAttribute getExtenedAceProtocolOptions_AclIpAceProtocol() {
			return (EAttribute) eClass("ExtenedAceProtocolOptions").getEStructuralFeature("aclIpAceProtocol");
		}

		public EAttribute getExtenedAceProtocolOptions_ControlCodeBitmask() {
			return (EAttribute) eClass("ExtenedAceProtocolOptions").getEStructuralFeature("controlCodeBitmask");
		}

		public EAttribute getExtenedAceProtocolOptions_DestPortOperator() {
			return (EAttribute) eClass("ExtenedAceProtocolOptions").getEStructuralFeature("destPortOperator");
		}

		public EAttribute getExtenedAceProtocolOptions_SourcePortOperator() {
			return (EAttribute) eClass("ExtenedAceProtocolOptions").getEStructuralFeature("sourcePortOperator");
		}

		public EAttribute getIpExtendedAcEntry_AclIpAceDscp() {
			return (EAttribute) eClass("IpExtendedAcEntry").getEStructuralFeature("aclIpAceDscp");
		}

		public EAttribute getIpExtendedAcEntry_AclIpAcePrec() {
			return (EAttribute) eClass("IpExtendedAcEntry").getEStructuralFeature("aclIpAcePrec");
		}

		public EAttribute getIpExtendedAcEntry_AclIpAceTos() {
			return (EAttribute) eClass("IpExtendedAcEntry").getEStructuralFeature("aclIpAceTos");
		}

		public EAttribute getIpV6ExtndAcEntry_AclIpAceDscp() {
			return (EAttribute) eClass("IpV6ExtndAcEntry").getEStructuralFeature("aclIpAceDscp");
		}

		public EAttribute getIpV6ExtndAcEntry_AclIpV6AceDestIpAddr() {
			return (EAttribute) eClass("IpV6ExtndAcEntry").getEStructuralFeature("aclIpV6AceDestIpAddr");
		}

		public EAttribute getIpV6StdAcEntry_AclIpV6AceSrcIpAddr() {
			return (EAttribute) eClass("IpV6StdAcEntry").getEStructuralFeature("aclIpV6AceSrcIpAddr");
		}

		public EAttribute getMacAcEntry_AclMacAceSourceMacAddr() {
			return (EAttribute) eClass("MacAcEntry").getEStructuralFeature("aclMacAceSourceMacAddr");
		}

		public EAttribute getMacAcEntry_AclMacAceSourceMacAddrBitmask() {
			return (EAttribute) eClass("MacAcEntry").getEStructuralFeature("aclMacAceSourceMacAddrBitmask");
		}

		public EAttribute getMacExtndAcEntry_AclMacAceDestMacAddr() {
			return (EAttribute) eClass("MacExtndAcEntry").getEStructuralFeature("aclMacAceDestMacAddr");
		}

		public EAttribute getMacExtndAcEntry_AclMacAceDestMacAddrBitmask() {
			return (EAttribute) eClass("MacExtndAcEntry").getEStructuralFeature("aclMacAceDestMacAddrBitmask");
		}

		public EAttribute getMacExtndAcEntry_AclMacAcePktformat() {
			return (EAttribute) eClass("MacExtndAcEntry").getEStructuralFeature("aclMacAcePktformat");
		}

		public EAttribute getMacExtndAcEntry_EthernetTypeBitmask() {
			return (EAttribute) eClass("MacExtndAcEntry").getEStructuralFeature("ethernetTypeBitmask");
		}

		public EAttribute getMacExtndAcEntry_VlanIdBitmask() {
			return (EAttribute) eClass("MacExtndAcEntry").getEStructuralFeature("vlanIdBitmask");
		}

		private void attribute(EClass owner, String name, EDataType type, String defaultValue, boolean many) {
			EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
			a.setName(name);
			a.setEType(type);
			if (defaultValue != null)
				a.setDefaultValueLiteral(defaultValue);
			if (many)
				a.setUpperBound(EStructuralFeature.UNBOUNDED_MULTIPLICITY);
			owner.getEStructuralFeatures().add(a);
		}

		private void containment(EClass owner, String name, EClass type, boolean many) {
			EReference r = EcoreFactory.eINSTANCE.createEReference();
			r.setName(name);
			r.setEType(type);
			r.setContainment(true);
			if (many)
				r.setUpperBound(EStructuralFeature.UNBOUNDED_MULTIPLICITY);
			owner.getEStructuralFeatures().add(r);
		}

		/** Creates the classes in classifier-id order and their features in feature-id order. */
		private void build() {
			EClass ecObject = CorePackage.eINSTANCE.getECObject();
			EClass cACLObject = eClass("ACLObject");
			EClass cIpMacAcl = eClass("IpMacAcl");
			EClass cAccessEntry = eClass("AccessEntry");
			EClass cExtenedAceProtocolOptions = eClass("ExtenedAceProtocolOptions");
			EClass cIpAcl = eClass("IpAcl");
			EClass cIpAcEntry = eClass("IpAcEntry");
			EClass cIpStandardAcl = eClass("IpStandardAcl");
			EClass cIpStandardAcEntry = eClass("IpStandardAcEntry");
			EClass cIpExtendedAcl = eClass("IpExtendedAcl");
			EClass cIpExtendedAcEntry = eClass("IpExtendedAcEntry");
			EClass cMacAcl = eClass("MacAcl");
			EClass cMacAcEntry = eClass("MacAcEntry");
			EClass cMacExtndAcEntry = eClass("MacExtndAcEntry");
			EClass cMacExtndAcl = eClass("MacExtndAcl");
			EClass cMacIpExtndAcEntry = eClass("MacIpExtndAcEntry");
			EClass cIPAclMask = eClass("IPAclMask");
			EClass cMacIpExtndAcl = eClass("MacIpExtndAcl");
			EClass cMacAclMask = eClass("MacAclMask");
			EClass cIpV6StdAcEntry = eClass("IpV6StdAcEntry");
			EClass cIpV6StdAcl = eClass("IpV6StdAcl");
			EClass cIpV6ExtndAcEntry = eClass("IpV6ExtndAcEntry");
			EClass cIpV6ExtndAcl = eClass("IpV6ExtndAcl");
			cACLObject.setAbstract(true);
			cACLObject.getESuperTypes().add(ecObject);
			attribute(cACLObject, "objectVersion", EcorePackage.eINSTANCE.getELongObject(), null, false);
			cIpMacAcl.setAbstract(true);
			cIpMacAcl.getESuperTypes().add(cACLObject);
			attribute(cIpMacAcl, "aclName", EcorePackage.eINSTANCE.getEString(), null, false);
			attribute(cIpMacAcl, "aclIndex", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cIpMacAcl, "nameType", EcorePackage.eINSTANCE.getEBoolean(), null, false);
			attribute(cIpMacAcl, "deviceIPs", EcorePackage.eINSTANCE.getEString(), null, true);
			cAccessEntry.setAbstract(true);
			cAccessEntry.getESuperTypes().add(ecObject);
			attribute(cAccessEntry, "aceIndex", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cAccessEntry, "aclAction", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cAccessEntry, "sequence", EcorePackage.eINSTANCE.getEInt(), null, false);
			cExtenedAceProtocolOptions.getESuperTypes().add(ecObject);
			attribute(cExtenedAceProtocolOptions, "icmpType", EcorePackage.eINSTANCE.getEInt(), "-1", false);
			attribute(cExtenedAceProtocolOptions, "aclIpAceProtocol", EcorePackage.eINSTANCE.getEInt(), "-1", false);
			attribute(cExtenedAceProtocolOptions, "sourcePortOperator", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cExtenedAceProtocolOptions, "sourceMinPort", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cExtenedAceProtocolOptions, "sourceMaxPort", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cExtenedAceProtocolOptions, "destPortOperator", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cExtenedAceProtocolOptions, "destMinPort", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cExtenedAceProtocolOptions, "destMaxPort", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cExtenedAceProtocolOptions, "controlCode", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cExtenedAceProtocolOptions, "controlCodeBitmask", EcorePackage.eINSTANCE.getEInt(), "-1", false);
			attribute(cExtenedAceProtocolOptions, "icmpCode", EcorePackage.eINSTANCE.getEInt(), "-1", false);
			attribute(cExtenedAceProtocolOptions, "established", EcorePackage.eINSTANCE.getEInt(), "-1", false);
			attribute(cExtenedAceProtocolOptions, "fin", EcorePackage.eINSTANCE.getEInt(), "-1", false);
			attribute(cExtenedAceProtocolOptions, "syn", EcorePackage.eINSTANCE.getEInt(), "-1", false);
			cIpAcl.setAbstract(true);
			cIpAcl.getESuperTypes().add(cIpMacAcl);
			cIpAcEntry.setAbstract(true);
			cIpAcEntry.getESuperTypes().add(cAccessEntry);
			attribute(cIpAcEntry, "aclIpAceType", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cIpAcEntry, "aclIpAceSourceIpAddr", EcorePackage.eINSTANCE.getEString(), null, false);
			attribute(cIpAcEntry, "aclIpAceSourceIpAddrBitmask", EcorePackage.eINSTANCE.getEString(), null, false);
			cIpStandardAcl.getESuperTypes().add(cIpAcl);
			containment(cIpStandardAcl, "ipStdAcEntries", cIpStandardAcEntry, true);
			cIpStandardAcEntry.getESuperTypes().add(cIpAcEntry);
			cIpExtendedAcl.getESuperTypes().add(cIpAcl);
			containment(cIpExtendedAcl, "ipExtAcEntries", cIpExtendedAcEntry, true);
			cIpExtendedAcEntry.getESuperTypes().add(cIpAcEntry);
			attribute(cIpExtendedAcEntry, "aclIpAceDestIpAddr", EcorePackage.eINSTANCE.getEString(), null, false);
			attribute(cIpExtendedAcEntry, "aclIpAceDestIpAddrBitmask", EcorePackage.eINSTANCE.getEString(), null, false);
			containment(cIpExtendedAcEntry, "protocolOptions", cExtenedAceProtocolOptions, false);
			attribute(cIpExtendedAcEntry, "aclIpAceTos", EcorePackage.eINSTANCE.getEInt(), "-1", false);
			attribute(cIpExtendedAcEntry, "aclIpAcePrec", EcorePackage.eINSTANCE.getEInt(), "-1", false);
			attribute(cIpExtendedAcEntry, "aclIpAceDscp", EcorePackage.eINSTANCE.getEInt(), "-1", false);
			cMacAcl.getESuperTypes().add(cIpMacAcl);
			containment(cMacAcl, "macAcEntries", cMacAcEntry, true);
			cMacAcEntry.getESuperTypes().add(cAccessEntry);
			attribute(cMacAcEntry, "aclMacAceSourceMacAddr", EcorePackage.eINSTANCE.getEString(), null, false);
			attribute(cMacAcEntry, "aclMacAceSourceMacAddrBitmask", EcorePackage.eINSTANCE.getEString(), null, false);
			attribute(cMacAcEntry, "aclMacAceType", EcorePackage.eINSTANCE.getEInt(), null, false);
			cMacExtndAcEntry.getESuperTypes().add(cMacAcEntry);
			attribute(cMacExtndAcEntry, "etherTypeOperator", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cMacExtndAcEntry, "ethernetTypeBitmask", EcorePackage.eINSTANCE.getEIntegerObject(), "-1", false);
			attribute(cMacExtndAcEntry, "ethernetType", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cMacExtndAcEntry, "vlanIdBitmask", EcorePackage.eINSTANCE.getEIntegerObject(), "-1", false);
			attribute(cMacExtndAcEntry, "vlanId", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cMacExtndAcEntry, "vlanIdOperator", EcorePackage.eINSTANCE.getEIntegerObject(), "0", false);
			attribute(cMacExtndAcEntry, "aclMacAceDestMacAddrBitmask", EcorePackage.eINSTANCE.getEString(), null, false);
			attribute(cMacExtndAcEntry, "aclMacAceDestMacAddr", EcorePackage.eINSTANCE.getEString(), null, false);
			attribute(cMacExtndAcEntry, "aclMacAcePktformat", EcorePackage.eINSTANCE.getEIntegerObject(), "0", false);
			attribute(cMacExtndAcEntry, "maxVlanId", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cMacExtndAcEntry, "maxEthernetType", EcorePackage.eINSTANCE.getEInt(), null, false);
			cMacExtndAcl.getESuperTypes().add(cIpMacAcl);
			containment(cMacExtndAcl, "macAcEntries", cMacAcEntry, true);
			cMacIpExtndAcEntry.getESuperTypes().add(cAccessEntry);
			containment(cMacIpExtndAcEntry, "ipAcEntry", cIpExtendedAcEntry, false);
			containment(cMacIpExtndAcEntry, "macAcEntry", cMacExtndAcEntry, false);
			cIPAclMask.getESuperTypes().add(cACLObject);
			attribute(cIPAclMask, "deviceIPs", EcorePackage.eINSTANCE.getEString(), null, true);
			attribute(cIPAclMask, "ingress", EcorePackage.eINSTANCE.getEBoolean(), null, false);
			attribute(cIPAclMask, "dscpEnabled", EcorePackage.eINSTANCE.getEBoolean(), null, false);
			attribute(cIPAclMask, "precEnabled", EcorePackage.eINSTANCE.getEBoolean(), null, false);
			attribute(cIPAclMask, "tosEnabled", EcorePackage.eINSTANCE.getEBoolean(), null, false);
			attribute(cIPAclMask, "protocolMaskEnabled", EcorePackage.eINSTANCE.getEBoolean(), null, false);
			attribute(cIPAclMask, "aclIpAceSourceIpAddrBitmask", EcorePackage.eINSTANCE.getEString(), null, false);
			attribute(cIPAclMask, "aclIpAceDestIpAddrBitmask", EcorePackage.eINSTANCE.getEString(), null, false);
			attribute(cIPAclMask, "aclIpAceSourcePortBitmask", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cIPAclMask, "aclIpAceDestPortBitmask", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cIPAclMask, "aclIpAceControlCodeBitmask", EcorePackage.eINSTANCE.getEInt(), null, false);
			cMacIpExtndAcl.getESuperTypes().add(cIpMacAcl);
			containment(cMacIpExtndAcl, "macIpExtndAcEntries", cMacIpExtndAcEntry, true);
			cMacAclMask.getESuperTypes().add(cACLObject);
			attribute(cMacAclMask, "deviceIPs", EcorePackage.eINSTANCE.getEString(), null, true);
			attribute(cMacAclMask, "ingress", EcorePackage.eINSTANCE.getEBoolean(), null, false);
			attribute(cMacAclMask, "pktFormatMaskEnabled", EcorePackage.eINSTANCE.getEBoolean(), null, false);
			attribute(cMacAclMask, "aclMacAceSourceMacAddrBitmask", EcorePackage.eINSTANCE.getEString(), null, false);
			attribute(cMacAclMask, "aclMacAceDestMacAddrBitmask", EcorePackage.eINSTANCE.getEString(), null, false);
			attribute(cMacAclMask, "aclMacAceVidBitmask", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cMacAclMask, "aclMacAceEtherTypeBitmask", EcorePackage.eINSTANCE.getEInt(), null, false);
			cIpV6StdAcEntry.getESuperTypes().add(cAccessEntry);
			attribute(cIpV6StdAcEntry, "aclIpV6AceSrcIpAddr", EcorePackage.eINSTANCE.getEString(), null, false);
			attribute(cIpV6StdAcEntry, "aclIpV6AceSrcIpPrefixLength", EcorePackage.eINSTANCE.getEInt(), null, false);
			cIpV6StdAcl.getESuperTypes().add(cIpMacAcl);
			containment(cIpV6StdAcl, "ipV6StdAceEntries", cIpV6StdAcEntry, true);
			cIpV6ExtndAcEntry.getESuperTypes().add(cIpV6StdAcEntry);
			attribute(cIpV6ExtndAcEntry, "aclIpV6AceDestIpAddr", EcorePackage.eINSTANCE.getEString(), null, false);
			attribute(cIpV6ExtndAcEntry, "aclIpV6AceDestIpPrefixLength", EcorePackage.eINSTANCE.getEInt(), null, false);
			attribute(cIpV6ExtndAcEntry, "aclIpAceDscp", EcorePackage.eINSTANCE.getEInt(), "-1", false);
			cIpV6ExtndAcl.getESuperTypes().add(cIpMacAcl);
			containment(cIpV6ExtndAcl, "ipV6ExtndAceEntries", cIpV6ExtndAcEntry, true);
		}
	}
}
