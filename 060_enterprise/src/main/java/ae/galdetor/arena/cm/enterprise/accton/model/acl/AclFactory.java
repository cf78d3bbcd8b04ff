package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import java.lang.reflect.Constructor;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the ACL model objects as instances of their interfaces (also used when stored objects
 * are loaded back from XMI, being the factory of AclPackage).
 */
public interface AclFactory extends EFactory {

	AclFactory eINSTANCE = (AclFactory) AclPackage.eINSTANCE.getEFactoryInstance();

	ExtenedAceProtocolOptions createExtenedAceProtocolOptions();

	IPAclMask createIPAclMask();

	IpExtendedAcEntry createIpExtendedAcEntry();

	IpExtendedAcl createIpExtendedAcl();

	MacAcl createMacAcl();

	MacAclMask createMacAclMask();

	MacExtndAcEntry createMacExtndAcEntry();

	class Impl extends EFactoryImpl implements AclFactory {

		/** The Impl class nested in the model interface named as the EClass. */
		@Override
		public EObject create(EClass eClass) {
			if (eClass.getEPackage() != getEPackage() || eClass.isAbstract())
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
			try {
				Class<?> impl = Class.forName(AclFactory.class.getPackage().getName() + "." + eClass.getName() + "$Impl");
				Constructor<?> c = impl.getConstructor(EClass.class);
				return (EObject) c.newInstance(eClass);
			} catch (Exception e) {
				throw new IllegalArgumentException("cannot create " + eClass.getName(), e);
			}
		}

		public ExtenedAceProtocolOptions createExtenedAceProtocolOptions() {
			return (ExtenedAceProtocolOptions) create(AclPackage.eINSTANCE.getExtenedAceProtocolOptions());
		}

		public IPAclMask createIPAclMask() {
			return (IPAclMask) create(AclPackage.eINSTANCE.getIPAclMask());
		}

		public IpExtendedAcEntry createIpExtendedAcEntry() {
			return (IpExtendedAcEntry) create(AclPackage.eINSTANCE.getIpExtendedAcEntry());
		}

		public IpExtendedAcl createIpExtendedAcl() {
			return (IpExtendedAcl) create(AclPackage.eINSTANCE.getIpExtendedAcl());
		}

		public MacAcl createMacAcl() {
			return (MacAcl) create(AclPackage.eINSTANCE.getMacAcl());
		}

		public MacAclMask createMacAclMask() {
			return (MacAclMask) create(AclPackage.eINSTANCE.getMacAclMask());
		}

		public MacExtndAcEntry createMacExtndAcEntry() {
			return (MacExtndAcEntry) create(AclPackage.eINSTANCE.getMacExtndAcEntry());
		}
	}
}
