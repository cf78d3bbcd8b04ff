package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * A list of combined IP and MAC entries.
 */
public interface MacIpExtndAcl extends IpMacAcl {

	/** The entries (a raw list, as callers hold it under their own entry types). */
	@SuppressWarnings("rawtypes")
	EList getMacIpExtndAcEntries();

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends IpMacAcl.Impl implements MacIpExtndAcl {

		public Impl(EClass eClass) {
			super(eClass);
		}

		@SuppressWarnings("rawtypes")
		public EList getMacIpExtndAcEntries() {
			return (EList) get("macIpExtndAcEntries");
		}

	}
}
