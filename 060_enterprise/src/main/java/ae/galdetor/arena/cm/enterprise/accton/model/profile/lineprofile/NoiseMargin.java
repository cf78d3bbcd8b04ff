package ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile;

import com.galretra.ecview.pro.model.core.ECObject;
import org.eclipse.emf.common.util.EList;

/**
 * The SNR margins (target, min, max) in both directions.
 */
public interface NoiseMargin extends ECObject {

	double getNoiseDownTarget();

	void setNoiseDownTarget(double value);

	double getNoiseDownMin();

	void setNoiseDownMin(double value);

	double getNoiseDownMax();

	void setNoiseDownMax(double value);

	double getNoiseUpTarget();

	void setNoiseUpTarget(double value);

	double getNoiseUpMin();

	void setNoiseUpMin(double value);

	double getNoiseUpMax();

	void setNoiseUpMax(double value);

	/** The stored object: its values are those of the features of its class. */
	class Impl extends ECObject.Impl implements NoiseMargin {

		public Impl() {
			super((org.eclipse.emf.ecore.EClass) LineprofilePackage.eINSTANCE.getEClassifier("NoiseMargin"));
		}

		public double getNoiseDownTarget() {
			return (Double) get("noiseDownTarget");
		}

		public void setNoiseDownTarget(double value) {
			set("noiseDownTarget", value);
		}

		public double getNoiseDownMin() {
			return (Double) get("noiseDownMin");
		}

		public void setNoiseDownMin(double value) {
			set("noiseDownMin", value);
		}

		public double getNoiseDownMax() {
			return (Double) get("noiseDownMax");
		}

		public void setNoiseDownMax(double value) {
			set("noiseDownMax", value);
		}

		public double getNoiseUpTarget() {
			return (Double) get("noiseUpTarget");
		}

		public void setNoiseUpTarget(double value) {
			set("noiseUpTarget", value);
		}

		public double getNoiseUpMin() {
			return (Double) get("noiseUpMin");
		}

		public void setNoiseUpMin(double value) {
			set("noiseUpMin", value);
		}

		public double getNoiseUpMax() {
			return (Double) get("noiseUpMax");
		}

		public void setNoiseUpMax(double value) {
			set("noiseUpMax", value);
		}

	}
}
