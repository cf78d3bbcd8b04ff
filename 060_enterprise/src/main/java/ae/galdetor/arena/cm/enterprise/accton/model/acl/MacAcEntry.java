package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.ecore.EClass;

/**
 * A MAC entry: source address and mask.
 */
public interface MacAcEntry extends AccessEntry {

	String getAclMacAceSourceMacAddr();

	void setAclMacAceSourceMacAddr(String value);

	String getAclMacAceSourceMacAddrBitmask();

	void setAclMacAceSourceMacAddrBitmask(String value);

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends AccessEntry.Impl implements MacAcEntry {

		public Impl(EClass eClass) {
			super(eClass);
		}

		public String getAclMacAceSourceMacAddr() {
			return (String) get("aclMacAceSourceMacAddr");
		}

		public void setAclMacAceSourceMacAddr(String value) {
			set("aclMacAceSourceMacAddr", value);
		}

		public String getAclMacAceSourceMacAddrBitmask() {
			return (String) get("aclMacAceSourceMacAddrBitmask");
		}

		public void setAclMacAceSourceMacAddrBitmask(String value) {
			set("aclMacAceSourceMacAddrBitmask", value);
		}

	}
}
