package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.ecore.EClass;

/**
 * An IPv6 entry: source address and prefix length.
 */
public interface IpV6StdAcEntry extends AccessEntry {

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends AccessEntry.Impl implements IpV6StdAcEntry {

		public Impl(EClass eClass) {
			super(eClass);
		}

	}
}
