package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * A standard IPv6 access list.
 */
public interface IpV6StdAcl extends IpMacAcl {

	/** The entries (a raw list, as callers hold it under their own entry types). */
	@SuppressWarnings("rawtypes")
	EList getIpV6StdAceEntries();

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends IpMacAcl.Impl implements IpV6StdAcl {

		public Impl(EClass eClass) {
			super(eClass);
		}

		@SuppressWarnings("rawtypes")
		public EList getIpV6StdAceEntries() {
			return (EList) get("ipV6StdAceEntries");
		}

	}
}
