package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import com.galretra.ecview.pro.model.core.ECObject;
import org.eclipse.emf.ecore.EClass;

/**
 * A stored ACL object: its version counter sits after the store id.
 */
public interface ACLObject extends ECObject {

	Long getObjectVersion();

	void setObjectVersion(Long value);

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends ECObject.Impl implements ACLObject {

		public Impl(EClass eClass) {
			super(eClass);
		}

		public Long getObjectVersion() {
			return (Long) get("objectVersion");
		}

		public void setObjectVersion(Long value) {
			set("objectVersion", value);
		}

	}
}
