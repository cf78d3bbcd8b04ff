// Stand-in for the maker's core EMF package (com.galretra.ecview.pro.model.core): holds the
// ECObject class whose "id" attribute every stored model object inherits.
package com.galretra.ecview.pro.model.core;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public interface CorePackage extends EPackage {

	String eNAME = "core";
	String eNS_URI = "http://com.galretra/ecview/pro/model/core";

	CorePackage eINSTANCE = Impl.create();

	/** The class of the stored objects: one attribute "id" (Long). */
	EClass getECObject();

	EAttribute getECObject_Id();

	class Impl extends EPackageImpl implements CorePackage {

		private EClass ecObject;

		static CorePackage create() {
			Impl p = new Impl();
			p.setName(eNAME);
			p.setNsURI(eNS_URI);
			p.setNsPrefix(eNAME);
			p.ecObject = EcoreFactory.eINSTANCE.createEClass();
			p.ecObject.setName("ECObject");
			p.ecObject.setAbstract(true);
			EAttribute id = EcoreFactory.eINSTANCE.createEAttribute();
			id.setName("id");
			id.setEType(EcorePackage.eINSTANCE.getELongObject());
			p.ecObject.getEStructuralFeatures().add(id);
			p.getEClassifiers().add(p.ecObject);
			EPackage.Registry.INSTANCE.put(eNS_URI, p);
			return p;
		}

		public EClass getECObject() {
			return ecObject;
		}

		public EAttribute getECObject_Id() {
			return (EAttribute) ecObject.getEStructuralFeature("id");
		}
	}
}
