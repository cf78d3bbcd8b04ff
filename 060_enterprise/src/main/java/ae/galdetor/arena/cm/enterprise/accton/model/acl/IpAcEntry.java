package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.ecore.EClass;

/**
 * An IPv4 entry: source address and mask.
 */
public interface IpAcEntry extends AccessEntry {

	String getAclIpAceSourceIpAddr();

	void setAclIpAceSourceIpAddr(String value);

	String getAclIpAceSourceIpAddrBitmask();

	void setAclIpAceSourceIpAddrBitmask(String value);

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends AccessEntry.Impl implements IpAcEntry {

		public Impl(EClass eClass) {
			super(eClass);
		}

		public String getAclIpAceSourceIpAddr() {
			return (String) get("aclIpAceSourceIpAddr");
		}

		public void setAclIpAceSourceIpAddr(String value) {
			set("aclIpAceSourceIpAddr", value);
		}

		public String getAclIpAceSourceIpAddrBitmask() {
			return (String) get("aclIpAceSourceIpAddrBitmask");
		}

		public void setAclIpAceSourceIpAddrBitmask(String value) {
			set("aclIpAceSourceIpAddrBitmask", value);
		}

	}
}
