package ae.galdetor.arena.cm.enterprise.accton.model.profile;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * The EMF package of the port-profile model: one EClass per kind of profile, named as the class
 * (the names are also the table names the DAOs compare with).
 */
public interface ProfilePackage extends EPackage {

	String eNAME = "profile";
	String eNS_URI = "http://ae.galdetor.arena/cm/enterprise/accton/model/profile";
	String eNS_PREFIX = "profile";

	ProfilePackage eINSTANCE = Init.create();

	EClass getAlarmProfile();

	EClass getRateLimitProfile();

	/** Builds the registered instance. */
	final class Init {
		private Init() {
		}

		static ProfilePackage create() {
			Impl p = new Impl();
			p.setName(eNAME);
			p.setNsURI(eNS_URI);
			p.setNsPrefix(eNS_PREFIX);
			ProfileModel.init(p);
			EPackage.Registry.INSTANCE.put(eNS_URI, p);
			return p;
		}
	}

	/** The package: its classes are created on first use. */
	class Impl extends org.eclipse.emf.ecore.impl.EPackageImpl implements ProfilePackage {

		protected EClass eClass(String name) {
			EClass c = (EClass) getEClassifier(name);
			if (c == null) {
				c = EcoreFactory.eINSTANCE.createEClass();
				c.setName(name);
				getEClassifiers().add(c);
			}
			return c;
		}

		public EClass getAlarmProfile() {
			return eClass("AlarmProfile");
		}

		public EClass getRateLimitProfile() {
			return eClass("RateLimitProfile");
		}
	}
}
