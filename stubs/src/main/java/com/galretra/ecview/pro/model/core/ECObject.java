// Stand-in for the maker's stored EMF object (com.galretra.ecview.pro.model.core.ECObject): an
// EObject with a store id, kept in the "id" feature its class inherits from CorePackage.ECObject.
package com.galretra.ecview.pro.model.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface ECObject extends org.eclipse.emf.ecore.EObject {

	Long getId();

	void setId(Long id);

	/** Base of the model classes: values are kept per feature of the object's EClass. */
	class Impl extends DynamicEObjectImpl implements ECObject {

		public Impl(EClass eClass) {
			super(eClass);
		}

		protected Object get(String feature) {
			return eGet(feature(feature));
		}

		protected void set(String feature, Object value) {
			eSet(feature(feature), value);
		}

		private EStructuralFeature feature(String name) {
			EStructuralFeature f = eClass().getEStructuralFeature(name);
			if (f == null)
				throw new IllegalArgumentException(eClass().getName() + " has no feature " + name);
			return f;
		}

		public Long getId() {
			return (Long) get("id");
		}

		public void setId(Long id) {
			set("id", id);
		}
	}
}
