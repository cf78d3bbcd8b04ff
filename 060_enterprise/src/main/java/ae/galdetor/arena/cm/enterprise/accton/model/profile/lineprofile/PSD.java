package ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile;

import com.galretra.ecview.pro.model.core.ECObject;
import org.eclipse.emf.common.util.EList;

/**
 * The PSD mask level and the upstream and downstream mask breakpoints.
 */
public interface PSD extends ECObject {

	byte getMasklevel();

	void setMasklevel(byte value);

	EList<PSDBreakpoint> getUpStreamPoints();

	EList<PSDBreakpoint> getDownStreamPoints();

	/** The stored object: its values are those of the features of its class. */
	class Impl extends ECObject.Impl implements PSD {

		public Impl() {
			super((org.eclipse.emf.ecore.EClass) LineprofilePackage.eINSTANCE.getEClassifier("PSD"));
		}

		public byte getMasklevel() {
			return (Byte) get("masklevel");
		}

		public void setMasklevel(byte value) {
			set("masklevel", value);
		}

		@SuppressWarnings("unchecked")
		public EList<PSDBreakpoint> getUpStreamPoints() {
			return (EList<PSDBreakpoint>) get("upStreamPoints");
		}

		@SuppressWarnings("unchecked")
		public EList<PSDBreakpoint> getDownStreamPoints() {
			return (EList<PSDBreakpoint>) get("downStreamPoints");
		}

	}
}
