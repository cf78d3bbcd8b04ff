package ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * The EMF package of the DSL line-profile model: one EClass per kind of profile, named as the class
 * (the names are also the table names the DAOs compare with).
 */
public interface LineprofilePackage extends EPackage {

	String eNAME = "lineprofile";
	String eNS_URI = "http://ae.galdetor.arena/cm/enterprise/accton/model/profile/lineprofile";
	String eNS_PREFIX = "lineprofile";

	LineprofilePackage eINSTANCE = Init.create();

	EClass getLineProfile();

	/** Builds the registered instance. */
	final class Init {
		private Init() {
		}

		static LineprofilePackage create() {
			Impl p = new Impl();
			p.setName(eNAME);
			p.setNsURI(eNS_URI);
			p.setNsPrefix(eNS_PREFIX);
			LineprofileModel.init(p);
			EPackage.Registry.INSTANCE.put(eNS_URI, p);
			return p;
		}
	}

	/** The package: its classes are created on first use. */
	class Impl extends org.eclipse.emf.ecore.impl.EPackageImpl implements LineprofilePackage {

		protected EClass eClass(String name) {
			EClass c = (EClass) getEClassifier(name);
			if (c == null) {
				c = EcoreFactory.eINSTANCE.createEClass();
				c.setName(name);
				getEClassifiers().add(c);
			}
			return c;
		}

		public EClass getLineProfile() {
			return eClass("LineProfile");
		}
	}
}
