package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The IP mask settings of the devices named in deviceIPs.
 */
public interface IPAclMask extends ACLObject {

	EList<String> getDeviceIPs();

	boolean isIngress();

	void setIngress(boolean value);

	boolean isDscpEnabled();

	void setDscpEnabled(boolean value);

	boolean isPrecEnabled();

	void setPrecEnabled(boolean value);

	boolean isTosEnabled();

	void setTosEnabled(boolean value);

	boolean isProtocolMaskEnabled();

	void setProtocolMaskEnabled(boolean value);

	String getAclIpAceSourceIpAddrBitmask();

	void setAclIpAceSourceIpAddrBitmask(String value);

	String getAclIpAceDestIpAddrBitmask();

	void setAclIpAceDestIpAddrBitmask(String value);

	int getAclIpAceSourcePortBitmask();

	void setAclIpAceSourcePortBitmask(int value);

	int getAclIpAceDestPortBitmask();

	void setAclIpAceDestPortBitmask(int value);

	int getAclIpAceControlCodeBitmask();

	void setAclIpAceControlCodeBitmask(int value);

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends ACLObject.Impl implements IPAclMask {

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

		public boolean isDscpEnabled() {
			return ((Boolean) get("dscpEnabled")).booleanValue();
		}

		public void setDscpEnabled(boolean value) {
			set("dscpEnabled", value);
		}

		public boolean isPrecEnabled() {
			return ((Boolean) get("precEnabled")).booleanValue();
		}

		public void setPrecEnabled(boolean value) {
			set("precEnabled", value);
		}

		public boolean isTosEnabled() {
			return ((Boolean) get("tosEnabled")).booleanValue();
		}

		public void setTosEnabled(boolean value) {
			set("tosEnabled", value);
		}

		public boolean isProtocolMaskEnabled() {
			return ((Boolean) get("protocolMaskEnabled")).booleanValue();
		}

		public void setProtocolMaskEnabled(boolean value) {
			set("protocolMaskEnabled", value);
		}

		public String getAclIpAceSourceIpAddrBitmask() {
			return (String) get("aclIpAceSourceIpAddrBitmask");
		}

		public void setAclIpAceSourceIpAddrBitmask(String value) {
			set("aclIpAceSourceIpAddrBitmask", value);
		}

		public String getAclIpAceDestIpAddrBitmask() {
			return (String) get("aclIpAceDestIpAddrBitmask");
		}

		public void setAclIpAceDestIpAddrBitmask(String value) {
			set("aclIpAceDestIpAddrBitmask", value);
		}

		public int getAclIpAceSourcePortBitmask() {
			return ((Integer) get("aclIpAceSourcePortBitmask")).intValue();
		}

		public void setAclIpAceSourcePortBitmask(int value) {
			set("aclIpAceSourcePortBitmask", value);
		}

		public int getAclIpAceDestPortBitmask() {
			return ((Integer) get("aclIpAceDestPortBitmask")).intValue();
		}

		public void setAclIpAceDestPortBitmask(int value) {
			set("aclIpAceDestPortBitmask", value);
		}

		public int getAclIpAceControlCodeBitmask() {
			return ((Integer) get("aclIpAceControlCodeBitmask")).intValue();
		}

		public void setAclIpAceControlCodeBitmask(int value) {
			set("aclIpAceControlCodeBitmask", value);
		}

	}
}
