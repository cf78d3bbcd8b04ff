package ae.galdetor.arena.cm.enterprise.accton.model.profile;

import com.galretra.ecview.pro.model.core.ECObject;
import org.eclipse.emf.common.util.EList;

/**
 * An input rate limit for one priority.
 */
public interface RateLimitPriorityConfig extends ECObject {

	Integer getPriorityID();

	void setPriorityID(Integer value);

	int getRate();

	void setRate(int value);

	/** The stored object: its values are those of the features of its class. */
	class Impl extends ECObject.Impl implements RateLimitPriorityConfig {

		public Impl() {
			super((org.eclipse.emf.ecore.EClass) ProfilePackage.eINSTANCE.getEClassifier("RateLimitPriorityConfig"));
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
