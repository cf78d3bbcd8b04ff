package ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile;

import com.galretra.ecview.pro.model.core.ECObject;
import org.eclipse.emf.common.util.EList;

/**
 * A breakpoint of a power back-off curve: tone index and PSD.
 */
public interface PBOBreakpoint extends ECObject {

	Integer getBreakpointIndex();

	void setBreakpointIndex(Integer value);

	Integer getToneIndex();

	void setToneIndex(Integer value);

	double getTonePSD();

	void setTonePSD(double value);

	/** The stored object: its values are those of the features of its class. */
	class Impl extends ECObject.Impl implements PBOBreakpoint {

		public Impl() {
			super((org.eclipse.emf.ecore.EClass) LineprofilePackage.eINSTANCE.getEClassifier("PBOBreakpoint"));
		}

		public Integer getBreakpointIndex() {
			return (Integer) get("breakpointIndex");
		}

		public void setBreakpointIndex(Integer value) {
			set("breakpointIndex", value);
		}

		public Integer getToneIndex() {
			return (Integer) get("toneIndex");
		}

		public void setToneIndex(Integer value) {
			set("toneIndex", value);
		}

		public double getTonePSD() {
			return (Double) get("tonePSD");
		}

		public void setTonePSD(double value) {
			set("tonePSD", value);
		}

	}
}
