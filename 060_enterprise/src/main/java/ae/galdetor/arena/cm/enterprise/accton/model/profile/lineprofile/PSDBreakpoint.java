package ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile;

import com.galretra.ecview.pro.model.core.ECObject;
import org.eclipse.emf.common.util.EList;

/**
 * A breakpoint of a PSD mask: frequency and PSD value.
 */
public interface PSDBreakpoint extends ECObject {

	Integer getBreakpointIndex();

	void setBreakpointIndex(Integer value);

	Integer getFrequency();

	void setFrequency(Integer value);

	double getPSDValue();

	void setPSDValue(double value);

	/** The stored object: its values are those of the features of its class. */
	class Impl extends ECObject.Impl implements PSDBreakpoint {

		public Impl() {
			super((org.eclipse.emf.ecore.EClass) LineprofilePackage.eINSTANCE.getEClassifier("PSDBreakpoint"));
		}

		public Integer getBreakpointIndex() {
			return (Integer) get("breakpointIndex");
		}

		public void setBreakpointIndex(Integer value) {
			set("breakpointIndex", value);
		}

		public Integer getFrequency() {
			return (Integer) get("frequency");
		}

		public void setFrequency(Integer value) {
			set("frequency", value);
		}

		public double getPSDValue() {
			return (Double) get("PSDValue");
		}

		public void setPSDValue(double value) {
			set("PSDValue", value);
		}

	}
}
