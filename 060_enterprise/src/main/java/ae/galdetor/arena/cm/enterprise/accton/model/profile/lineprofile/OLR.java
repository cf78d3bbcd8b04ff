package ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile;

import com.galretra.ecview.pro.model.core.ECObject;
import org.eclipse.emf.common.util.EList;

/**
 * Online reconfiguration: bitswap, SRA, SOS and the rate adaptation shift settings.
 */
public interface OLR extends ECObject {

	boolean isEnabled();

	void setEnabled(boolean value);

	boolean isBitswapDSEnabled();

	void setBitswapDSEnabled(boolean value);

	boolean isBitswapUSEnabled();

	void setBitswapUSEnabled(boolean value);

	boolean isSRADSEnabled();

	void setSRADSEnabled(boolean value);

	boolean isSRAUSEnabled();

	void setSRAUSEnabled(boolean value);

	boolean isSOSDSEnabled();

	void setSOSDSEnabled(boolean value);

	boolean isSOSUSEnabled();

	void setSOSUSEnabled(boolean value);

	double getDownshiftSNRDS();

	void setDownshiftSNRDS(double value);

	double getDownshiftSNRUS();

	void setDownshiftSNRUS(double value);

	double getUpshiftSNRDS();

	void setUpshiftSNRDS(double value);

	double getUpshiftSNRUS();

	void setUpshiftSNRUS(double value);

	double getDownshiftDurationDS();

	void setDownshiftDurationDS(double value);

	double getDownshiftDurationUS();

	void setDownshiftDurationUS(double value);

	double getUpshiftDurationDS();

	void setUpshiftDurationDS(double value);

	double getUpshiftDurationUS();

	void setUpshiftDurationUS(double value);

	/** The stored object: its values are those of the features of its class. */
	class Impl extends ECObject.Impl implements OLR {

		public Impl() {
			super((org.eclipse.emf.ecore.EClass) LineprofilePackage.eINSTANCE.getEClassifier("OLR"));
		}

		public boolean isEnabled() {
			return (Boolean) get("enabled");
		}

		public void setEnabled(boolean value) {
			set("enabled", value);
		}

		public boolean isBitswapDSEnabled() {
			return (Boolean) get("bitswapDSEnabled");
		}

		public void setBitswapDSEnabled(boolean value) {
			set("bitswapDSEnabled", value);
		}

		public boolean isBitswapUSEnabled() {
			return (Boolean) get("bitswapUSEnabled");
		}

		public void setBitswapUSEnabled(boolean value) {
			set("bitswapUSEnabled", value);
		}

		public boolean isSRADSEnabled() {
			return (Boolean) get("SRADSEnabled");
		}

		public void setSRADSEnabled(boolean value) {
			set("SRADSEnabled", value);
		}

		public boolean isSRAUSEnabled() {
			return (Boolean) get("SRAUSEnabled");
		}

		public void setSRAUSEnabled(boolean value) {
			set("SRAUSEnabled", value);
		}

		public boolean isSOSDSEnabled() {
			return (Boolean) get("SOSDSEnabled");
		}

		public void setSOSDSEnabled(boolean value) {
			set("SOSDSEnabled", value);
		}

		public boolean isSOSUSEnabled() {
			return (Boolean) get("SOSUSEnabled");
		}

		public void setSOSUSEnabled(boolean value) {
			set("SOSUSEnabled", value);
		}

		public double getDownshiftSNRDS() {
			return (Double) get("downshiftSNRDS");
		}

		public void setDownshiftSNRDS(double value) {
			set("downshiftSNRDS", value);
		}

		public double getDownshiftSNRUS() {
			return (Double) get("downshiftSNRUS");
		}

		public void setDownshiftSNRUS(double value) {
			set("downshiftSNRUS", value);
		}

		public double getUpshiftSNRDS() {
			return (Double) get("upshiftSNRDS");
		}

		public void setUpshiftSNRDS(double value) {
			set("upshiftSNRDS", value);
		}

		public double getUpshiftSNRUS() {
			return (Double) get("upshiftSNRUS");
		}

		public void setUpshiftSNRUS(double value) {
			set("upshiftSNRUS", value);
		}

		public double getDownshiftDurationDS() {
			return (Double) get("downshiftDurationDS");
		}

		public void setDownshiftDurationDS(double value) {
			set("downshiftDurationDS", value);
		}

		public double getDownshiftDurationUS() {
			return (Double) get("downshiftDurationUS");
		}

		public void setDownshiftDurationUS(double value) {
			set("downshiftDurationUS", value);
		}

		public double getUpshiftDurationDS() {
			return (Double) get("upshiftDurationDS");
		}

		public void setUpshiftDurationDS(double value) {
			set("upshiftDurationDS", value);
		}

		public double getUpshiftDurationUS() {
			return (Double) get("upshiftDurationUS");
		}

		public void setUpshiftDurationUS(double value) {
			set("upshiftDurationUS", value);
		}

	}
}
