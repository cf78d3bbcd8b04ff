package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An IP or MAC access list as kept for the devices named in deviceIPs.
 */
public interface IpMacAcl extends ACLObject {

	String getAclName();

	void setAclName(String value);

	int getAclIndex();

	void setAclIndex(int value);

	boolean isNameType();

	void setNameType(boolean value);

	EList<String> getDeviceIPs();

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends ACLObject.Impl implements IpMacAcl {

		public Impl(EClass eClass) {
			super(eClass);
		}

		public String getAclName() {
			return (String) get("aclName");
		}

		public void setAclName(String value) {
			set("aclName", value);
		}

		public int getAclIndex() {
			return ((Integer) get("aclIndex")).intValue();
		}

		public void setAclIndex(int value) {
			set("aclIndex", value);
		}

		public boolean isNameType() {
			return ((Boolean) get("nameType")).booleanValue();
		}

		public void setNameType(boolean value) {
			set("nameType", value);
		}

		@SuppressWarnings("unchecked")
		public EList<String> getDeviceIPs() {
			return (EList<String>) get("deviceIPs");
		}

	}
}
