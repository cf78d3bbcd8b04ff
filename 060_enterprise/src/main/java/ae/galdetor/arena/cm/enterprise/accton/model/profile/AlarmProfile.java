package ae.galdetor.arena.cm.enterprise.accton.model.profile;

import com.galretra.ecview.pro.model.core.ECObject;
import org.eclipse.emf.common.util.EList;

/**
 * A DSL line alarm profile: the 15-minute thresholds of the line counters.
 */
public interface AlarmProfile extends AbstractProfile {

	int getThreshCodeviolation();

	void setThreshCodeviolation(int value);

	int getThreshCodeviolationFE();

	void setThreshCodeviolationFE(int value);

	int getThreshES();

	void setThreshES(int value);

	int getThreshFES();

	void setThreshFES(int value);

	int getThreshFLPR();

	void setThreshFLPR(int value);

	int getThreshFSES();

	void setThreshFSES(int value);

	int getThreshFUAS();

	void setThreshFUAS(int value);

	int getThreshLOF();

	void setThreshLOF(int value);

	int getThreshLOLS();

	void setThreshLOLS(int value);

	int getThreshLOSS();

	void setThreshLOSS(int value);

	int getThreshSES();

	void setThreshSES(int value);

	int getThreshUAS();

	void setThreshUAS(int value);

	/** The stored object: its values are those of the features of its class. */
	class Impl extends ECObject.Impl implements AlarmProfile {

		public Impl() {
			super((org.eclipse.emf.ecore.EClass) ProfilePackage.eINSTANCE.getEClassifier("AlarmProfile"));
		}

		public String getName() {
			return (String) get("name");
		}

		public void setName(String value) {
			set("name", value);
		}

		@SuppressWarnings("unchecked")
		public EList<String> getDeviceIPs() {
			return (EList<String>) get("deviceIPs");
		}

		public int getThreshCodeviolation() {
			return (Integer) get("threshCodeviolation");
		}

		public void setThreshCodeviolation(int value) {
			set("threshCodeviolation", value);
		}

		public int getThreshCodeviolationFE() {
			return (Integer) get("threshCodeviolationFE");
		}

		public void setThreshCodeviolationFE(int value) {
			set("threshCodeviolationFE", value);
		}

		public int getThreshES() {
			return (Integer) get("threshES");
		}

		public void setThreshES(int value) {
			set("threshES", value);
		}

		public int getThreshFES() {
			return (Integer) get("threshFES");
		}

		public void setThreshFES(int value) {
			set("threshFES", value);
		}

		public int getThreshFLPR() {
			return (Integer) get("threshFLPR");
		}

		public void setThreshFLPR(int value) {
			set("threshFLPR", value);
		}

		public int getThreshFSES() {
			return (Integer) get("threshFSES");
		}

		public void setThreshFSES(int value) {
			set("threshFSES", value);
		}

		public int getThreshFUAS() {
			return (Integer) get("threshFUAS");
		}

		public void setThreshFUAS(int value) {
			set("threshFUAS", value);
		}

		public int getThreshLOF() {
			return (Integer) get("threshLOF");
		}

		public void setThreshLOF(int value) {
			set("threshLOF", value);
		}

		public int getThreshLOLS() {
			return (Integer) get("threshLOLS");
		}

		public void setThreshLOLS(int value) {
			set("threshLOLS", value);
		}

		public int getThreshLOSS() {
			return (Integer) get("threshLOSS");
		}

		public void setThreshLOSS(int value) {
			set("threshLOSS", value);
		}

		public int getThreshSES() {
			return (Integer) get("threshSES");
		}

		public void setThreshSES(int value) {
			set("threshSES", value);
		}

		public int getThreshUAS() {
			return (Integer) get("threshUAS");
		}

		public void setThreshUAS(int value) {
			set("threshUAS", value);
		}

	}
}
