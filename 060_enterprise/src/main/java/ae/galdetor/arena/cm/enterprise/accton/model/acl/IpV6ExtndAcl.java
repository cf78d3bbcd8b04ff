package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An extended IPv6 access list.
 */
public interface IpV6ExtndAcl extends IpMacAcl {

	/** The entries (a raw list, as callers hold it under their own entry types). */
	@SuppressWarnings("rawtypes")
	EList getIpV6ExtndAceEntries();

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends IpMacAcl.Impl implements IpV6ExtndAcl {

		public Impl(EClass eClass) {
			super(eClass);
		}

		@SuppressWarnings("rawtypes")
		public EList getIpV6ExtndAceEntries() {
			return (EList) get("ipV6ExtndAceEntries");
		}

	}
}
