package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import com.galretra.ecview.pro.model.core.ECObject;
import org.eclipse.emf.ecore.EClass;

/**
 * Protocol, port and TCP control-code matching of an extended IP entry; -1 means any.
 */
public interface ExtenedAceProtocolOptions extends ECObject {

	int getAclIpAceProtocol();

	void setAclIpAceProtocol(int value);

	int getSourceMaxPort();

	int getDestMaxPort();

	int getControlCodeBitmask();

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends ECObject.Impl implements ExtenedAceProtocolOptions {

		public Impl(EClass eClass) {
			super(eClass);
		}

		public int getAclIpAceProtocol() {
			return ((Integer) get("aclIpAceProtocol")).intValue();
		}

		public void setAclIpAceProtocol(int value) {
			set("aclIpAceProtocol", value);
		}

		public int getSourceMaxPort() {
			return ((Integer) get("sourceMaxPort")).intValue();
		}

		public int getDestMaxPort() {
			return ((Integer) get("destMaxPort")).intValue();
		}

		public int getControlCodeBitmask() {
			return ((Integer) get("controlCodeBitmask")).intValue();
		}

	}
}
