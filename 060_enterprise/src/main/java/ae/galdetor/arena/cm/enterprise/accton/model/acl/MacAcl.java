package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * A MAC access list.
 */
public interface MacAcl extends IpMacAcl {

	/** The entries (a raw list, as callers hold it under their own entry types). */
	@SuppressWarnings("rawtypes")
	EList getMacAcEntries();

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends IpMacAcl.Impl implements MacAcl {

		public Impl(EClass eClass) {
			super(eClass);
		}

		@SuppressWarnings("rawtypes")
		public EList getMacAcEntries() {
			return (EList) get("macAcEntries");
		}

	}
}
