package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.ecore.EClass;

/**
 * An entry of a standard IPv4 list.
 */
public interface IpStandardAcEntry extends IpAcEntry {

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends IpAcEntry.Impl implements IpStandardAcEntry {

		public Impl(EClass eClass) {
			super(eClass);
		}

	}
}
