package ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile;

import com.galretra.ecview.pro.model.core.ECObject;
import org.eclipse.emf.common.util.EList;

/**
 * Upstream power back-off: on/off and the K values of bands 1 and 2.
 */
public interface UPBO extends ECObject {

	boolean isEnabled();

	void setEnabled(boolean value);

	int getK10();

	void setK10(int value);

	int getK11();

	void setK11(int value);

	int getK12();

	void setK12(int value);

	int getK13();

	void setK13(int value);

	int getK14();

	void setK14(int value);

	int getK15();

	void setK15(int value);

	int getK20();

	void setK20(int value);

	int getK21();

	void setK21(int value);

	int getK22();

	void setK22(int value);

	int getK23();

	void setK23(int value);

	int getK24();

	void setK24(int value);

	int getK25();

	void setK25(int value);

	/** The stored object: its values are those of the features of its class. */
	class Impl extends ECObject.Impl implements UPBO {

		public Impl() {
			super((org.eclipse.emf.ecore.EClass) LineprofilePackage.eINSTANCE.getEClassifier("UPBO"));
		}

		public boolean isEnabled() {
			return (Boolean) get("enabled");
		}

		public void setEnabled(boolean value) {
			set("enabled", value);
		}

		public int getK10() {
			return (Integer) get("k10");
		}

		public void setK10(int value) {
			set("k10", value);
		}

		public int getK11() {
			return (Integer) get("k11");
		}

		public void setK11(int value) {
			set("k11", value);
		}

		public int getK12() {
			return (Integer) get("k12");
		}

		public void setK12(int value) {
			set("k12", value);
		}

		public int getK13() {
			return (Integer) get("k13");
		}

		public void setK13(int value) {
			set("k13", value);
		}

		public int getK14() {
			return (Integer) get("k14");
		}

		public void setK14(int value) {
			set("k14", value);
		}

		public int getK15() {
			return (Integer) get("k15");
		}

		public void setK15(int value) {
			set("k15", value);
		}

		public int getK20() {
			return (Integer) get("k20");
		}

		public void setK20(int value) {
			set("k20", value);
		}

		public int getK21() {
			return (Integer) get("k21");
		}

		public void setK21(int value) {
			set("k21", value);
		}

		public int getK22() {
			return (Integer) get("k22");
		}

		public void setK22(int value) {
			set("k22", value);
		}

		public int getK23() {
			return (Integer) get("k23");
		}

		public void setK23(int value) {
			set("k23", value);
		}

		public int getK24() {
			return (Integer) get("k24");
		}

		public void setK24(int value) {
			set("k24", value);
		}

		public int getK25() {
			return (Integer) get("k25");
		}

		public void setK25(int value) {
			set("k25", value);
		}

	}
}
