package ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile;

import com.galretra.ecview.pro.model.core.ECObject;
import org.eclipse.emf.common.util.EList;

/**
 * Downstream power back-off settings and curves.
 */
public interface DPBO extends ECObject {

	boolean isEnabled();

	void setEnabled(boolean value);

	int getESCMA();

	void setESCMA(int value);

	int getESCMB();

	void setESCMB(int value);

	int getESCMC();

	void setESCMC(int value);

	int getESEL();

	void setESEL(int value);

	int getESELMin();

	void setESELMin(int value);

	int getFMin();

	void setFMin(int value);

	int getFMax();

	void setFMax(int value);

	int getMUS();

	void setMUS(int value);

	byte getOptions();

	void setOptions(byte value);

	EList<PBOBreakpoint> getEPSD();

	EList<PBOBreakpoint> getLFO();

	EList<PBOBreakpoint> getPSDMask();

	/** The stored object: its values are those of the features of its class. */
	class Impl extends ECObject.Impl implements DPBO {

		public Impl() {
			super((org.eclipse.emf.ecore.EClass) LineprofilePackage.eINSTANCE.getEClassifier("DPBO"));
		}

		public boolean isEnabled() {
			return (Boolean) get("enabled");
		}

		public void setEnabled(boolean value) {
			set("enabled", value);
		}

		public int getESCMA() {
			return (Integer) get("ESCMA");
		}

		public void setESCMA(int value) {
			set("ESCMA", value);
		}

		public int getESCMB() {
			return (Integer) get("ESCMB");
		}

		public void setESCMB(int value) {
			set("ESCMB", value);
		}

		public int getESCMC() {
			return (Integer) get("ESCMC");
		}

		public void setESCMC(int value) {
			set("ESCMC", value);
		}

		public int getESEL() {
			return (Integer) get("ESEL");
		}

		public void setESEL(int value) {
			set("ESEL", value);
		}

		public int getESELMin() {
			return (Integer) get("ESELMin");
		}

		public void setESELMin(int value) {
			set("ESELMin", value);
		}

		public int getFMin() {
			return (Integer) get("FMin");
		}

		public void setFMin(int value) {
			set("FMin", value);
		}

		public int getFMax() {
			return (Integer) get("FMax");
		}

		public void setFMax(int value) {
			set("FMax", value);
		}

		public int getMUS() {
			return (Integer) get("MUS");
		}

		public void setMUS(int value) {
			set("MUS", value);
		}

		public byte getOptions() {
			return (Byte) get("options");
		}

		public void setOptions(byte value) {
			set("options", value);
		}

		@SuppressWarnings("unchecked")
		public EList<PBOBreakpoint> getEPSD() {
			return (EList<PBOBreakpoint>) get("EPSD");
		}

		@SuppressWarnings("unchecked")
		public EList<PBOBreakpoint> getLFO() {
			return (EList<PBOBreakpoint>) get("LFO");
		}

		@SuppressWarnings("unchecked")
		public EList<PBOBreakpoint> getPSDMask() {
			return (EList<PBOBreakpoint>) get("PSDMask");
		}

	}
}
