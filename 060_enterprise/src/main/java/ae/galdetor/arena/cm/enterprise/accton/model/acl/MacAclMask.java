package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The MAC mask settings of the devices named in deviceIPs.
 */
public interface MacAclMask extends ACLObject {

	EList<String> getDeviceIPs();

	boolean isIngress();

	void setIngress(boolean value);

	boolean isPktFormatMaskEnabled();

	void setPktFormatMaskEnabled(boolean value);

	String getAclMacAceSourceMacAddrBitmask();

	void setAclMacAceSourceMacAddrBitmask(String value);

	String getAclMacAceDestMacAddrBitmask();

	void setAclMacAceDestMacAddrBitmask(String value);

	int getAclMacAceVidBitmask();

	void setAclMacAceVidBitmask(int value);

	int getAclMacAceEtherTypeBitmask();

	void setAclMacAceEtherTypeBitmask(int value);

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends ACLObject.Impl implements MacAclMask {

		public Impl(EClass eClass) {
			super(eClass);
		}

		@SuppressWarnings("unchecked")
		public EList<String> getDeviceIPs() {
			return (EList<String>) get("deviceIPs");
		}

		public boolean isIngress() {
			return ((Boolean) get("ingress")).booleanValue();
		}

		public void setIngress(boolean value) {
			set("ingress", value);
		}

		public boolean isPktFormatMaskEnabled() {
			return ((Boolean) get("pktFormatMaskEnabled")).booleanValue();
		}

		public void setPktFormatMaskEnabled(boolean value) {
			set("pktFormatMaskEnabled", value);
		}

		public String getAclMacAceSourceMacAddrBitmask() {
			return (String) get("aclMacAceSourceMacAddrBitmask");
		}

		public void setAclMacAceSourceMacAddrBitmask(String value) {
			set("aclMacAceSourceMacAddrBitmask", value);
		}

		public String getAclMacAceDestMacAddrBitmask() {
			return (String) get("aclMacAceDestMacAddrBitmask");
		}

		public void setAclMacAceDestMacAddrBitmask(String value) {
			set("aclMacAceDestMacAddrBitmask", value);
		}

		public int getAclMacAceVidBitmask() {
			return ((Integer) get("aclMacAceVidBitmask")).intValue();
		}

		public void setAclMacAceVidBitmask(int value) {
			set("aclMacAceVidBitmask", value);
		}

		public int getAclMacAceEtherTypeBitmask() {
			return ((Integer) get("aclMacAceEtherTypeBitmask")).intValue();
		}

		public void setAclMacAceEtherTypeBitmask(int value) {
			set("aclMacAceEtherTypeBitmask", value);
		}

	}
}
