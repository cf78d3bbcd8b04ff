package ae.galdetor.arena.cm.enterprise.accton.model.profile;

import com.galretra.ecview.pro.model.core.ECObject;
import org.eclipse.emf.common.util.EList;

/**
 * An input rate limit for one priority on one VLAN.
 */
public interface RateLimitVLANPriorityConfig extends ECObject {

	Integer getVLANID();

	void setVLANID(Integer value);

	Integer getPriorityID();

	void setPriorityID(Integer value);

	int getRate();

	void setRate(int value);

	/** The stored object: its values are those of the features of its class. */
	class Impl extends ECObject.Impl implements RateLimitVLANPriorityConfig {

		public Impl() {
			super((org.eclipse.emf.ecore.EClass) ProfilePackage.eINSTANCE.getEClassifier("RateLimitVLANPriorityConfig"));
		}

		public Integer getVLANID() {
			return (Integer) get("VLANID");
		}

		public void setVLANID(Integer value) {
			set("VLANID", value);
		}

		public Integer getPriorityID() {
			return (Integer) get("priorityID");
		}

		public void setPriorityID(Integer value) {
			set("priorityID", value);
		}

		public int getRate() {
			return (Integer) get("rate");
		}

		public void setRate(int value) {
			set("rate", value);
		}

	}
}
