package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import com.galretra.ecview.pro.model.core.ECObject;
import org.eclipse.emf.ecore.EClass;

/**
 * One access control entry; aclAction 0 permits, 1 denies.
 */
public interface AccessEntry extends ECObject {

	int getAceIndex();

	void setAceIndex(int value);

	int getAclAction();

	void setAclAction(int value);

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends ECObject.Impl implements AccessEntry {

		public Impl(EClass eClass) {
			super(eClass);
		}

		public int getAceIndex() {
			return ((Integer) get("aceIndex")).intValue();
		}

		public void setAceIndex(int value) {
			set("aceIndex", value);
		}

		public int getAclAction() {
			return ((Integer) get("aclAction")).intValue();
		}

		public void setAclAction(int value) {
			set("aclAction", value);
		}

	}
}
