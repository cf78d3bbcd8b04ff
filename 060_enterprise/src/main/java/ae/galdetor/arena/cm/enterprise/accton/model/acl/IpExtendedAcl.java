package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An extended IPv4 access list.
 */
public interface IpExtendedAcl extends IpAcl {

	/** The entries (a raw list, as callers hold it under their own entry types). */
	@SuppressWarnings("rawtypes")
	EList getIpExtAcEntries();

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends IpAcl.Impl implements IpExtendedAcl {

		public Impl(EClass eClass) {
			super(eClass);
		}

		@SuppressWarnings("rawtypes")
		public EList getIpExtAcEntries() {
			return (EList) get("ipExtAcEntries");
		}

	}
}
