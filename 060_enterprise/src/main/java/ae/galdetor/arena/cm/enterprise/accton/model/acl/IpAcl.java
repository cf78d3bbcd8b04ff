package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.ecore.EClass;

/**
 * An IPv4 access list.
 */
public interface IpAcl extends IpMacAcl {

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends IpMacAcl.Impl implements IpAcl {

		public Impl(EClass eClass) {
			super(eClass);
		}

	}
}
