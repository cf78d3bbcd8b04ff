package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.ecore.EClass;

/**
 * An extended IPv6 entry; -1 in dscp means any.
 */
public interface IpV6ExtndAcEntry extends IpV6StdAcEntry {

	int getAclIpAceDscp();

	void setAclIpAceDscp(int value);

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends IpV6StdAcEntry.Impl implements IpV6ExtndAcEntry {

		public Impl(EClass eClass) {
			super(eClass);
		}

		public int getAclIpAceDscp() {
			return ((Integer) get("aclIpAceDscp")).intValue();
		}

		public void setAclIpAceDscp(int value) {
			set("aclIpAceDscp", value);
		}

	}
}
