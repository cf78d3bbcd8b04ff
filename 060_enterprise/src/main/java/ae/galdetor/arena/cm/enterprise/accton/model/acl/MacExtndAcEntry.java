package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.ecore.EClass;

/**
 * An extended MAC entry; -1 in a bitmask means the full mask.
 */
public interface MacExtndAcEntry extends MacAcEntry {

	Integer getEthernetTypeBitmask();

	void setEthernetTypeBitmask(Integer value);

	Integer getVlanIdBitmask();

	void setVlanIdBitmask(Integer value);

	Integer getVlanIdOperator();

	void setVlanIdOperator(Integer value);

	String getAclMacAceDestMacAddrBitmask();

	void setAclMacAceDestMacAddrBitmask(String value);

	String getAclMacAceDestMacAddr();

	void setAclMacAceDestMacAddr(String value);

	Integer getAclMacAcePktformat();

	void setAclMacAcePktformat(Integer value);

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends MacAcEntry.Impl implements MacExtndAcEntry {

		public Impl(EClass eClass) {
			super(eClass);
		}

		public Integer getEthernetTypeBitmask() {
			return (Integer) get("ethernetTypeBitmask");
		}

		public void setEthernetTypeBitmask(Integer value) {
			set("ethernetTypeBitmask", value);
		}

		public Integer getVlanIdBitmask() {
			return (Integer) get("vlanIdBitmask");
		}

		public void setVlanIdBitmask(Integer value) {
			set("vlanIdBitmask", value);
		}

		public Integer getVlanIdOperator() {
			return (Integer) get("vlanIdOperator");
		}

		public void setVlanIdOperator(Integer value) {
			set("vlanIdOperator", value);
		}

		public String getAclMacAceDestMacAddrBitmask() {
			return (String) get("aclMacAceDestMacAddrBitmask");
		}

		public void setAclMacAceDestMacAddrBitmask(String value) {
			set("aclMacAceDestMacAddrBitmask", value);
		}

		public String getAclMacAceDestMacAddr() {
			return (String) get("aclMacAceDestMacAddr");
		}

		public void setAclMacAceDestMacAddr(String value) {
			set("aclMacAceDestMacAddr", value);
		}

		public Integer getAclMacAcePktformat() {
			return (Integer) get("aclMacAcePktformat");
		}

		public void setAclMacAcePktformat(Integer value) {
			set("aclMacAcePktformat", value);
		}

	}
}
