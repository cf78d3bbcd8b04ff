package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.ecore.EClass;

/**
 * An entry matching both an extended IP part and an extended MAC part.
 */
public interface MacIpExtndAcEntry extends AccessEntry {

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends AccessEntry.Impl implements MacIpExtndAcEntry {

		public Impl(EClass eClass) {
			super(eClass);
		}

	}
}
