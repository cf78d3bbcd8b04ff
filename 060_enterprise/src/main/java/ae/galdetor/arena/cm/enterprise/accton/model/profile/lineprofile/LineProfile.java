package ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile;

import ae.galdetor.arena.cm.enterprise.accton.model.profile.AbstractProfile;
import com.galretra.ecview.pro.model.core.ECObject;
import org.eclipse.emf.common.util.EList;

/**
 * A VDSL line profile: rates, delays, power, INP, band plan and the PBO, PSD, noise margin and OLR settings.
 */
public interface LineProfile extends AbstractProfile {

	boolean isRateAdaption();

	void setRateAdaption(boolean value);

	boolean isAutoDetectLineType();

	void setAutoDetectLineType(boolean value);

	boolean isMicroCut();

	void setMicroCut(boolean value);

	int getVDSL2FrequencyPlan();

	void setVDSL2FrequencyPlan(int value);

	int getVdslLineConfBandOptUsage();

	void setVdslLineConfBandOptUsage(int value);

	int getDownFastMax();

	void setDownFastMax(int value);

	int getDownFastMin();

	void setDownFastMin(int value);

	int getDownSlowMax();

	void setDownSlowMax(int value);

	int getDownSlowMin();

	void setDownSlowMin(int value);

	int getDownInterleaveMax();

	void setDownInterleaveMax(int value);

	int getUpFastMax();

	void setUpFastMax(int value);

	int getUpFastMin();

	void setUpFastMin(int value);

	int getUpSlowMax();

	void setUpSlowMax(int value);

	int getUpSlowMin();

	void setUpSlowMin(int value);

	int getUpInterleaveMax();

	void setUpInterleaveMax(int value);

	double getDownMaxPower();

	void setDownMaxPower(double value);

	double getDownMinINP();

	void setDownMinINP(double value);

	double getUpMaxPower();

	void setUpMaxPower(double value);

	double getUpMinINP();

	void setUpMinINP(double value);

	UPBO getUPBOConfiguration();

	void setUPBOConfiguration(UPBO value);

	DPBO getDPBOConfiguration();

	void setDPBOConfiguration(DPBO value);

	PSD getPSDConfiguration();

	void setPSDConfiguration(PSD value);

	NoiseMargin getNoiseConfiguration();

	void setNoiseConfiguration(NoiseMargin value);

	OLR getOlr();

	void setOlr(OLR value);

	/** The stored object: its values are those of the features of its class. */
	class Impl extends ECObject.Impl implements LineProfile {

		public Impl() {
			super((org.eclipse.emf.ecore.EClass) LineprofilePackage.eINSTANCE.getEClassifier("LineProfile"));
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

		public boolean isRateAdaption() {
			return (Boolean) get("rateAdaption");
		}

		public void setRateAdaption(boolean value) {
			set("rateAdaption", value);
		}

		public boolean isAutoDetectLineType() {
			return (Boolean) get("autoDetectLineType");
		}

		public void setAutoDetectLineType(boolean value) {
			set("autoDetectLineType", value);
		}

		public boolean isMicroCut() {
			return (Boolean) get("microCut");
		}

		public void setMicroCut(boolean value) {
			set("microCut", value);
		}

		public int getVDSL2FrequencyPlan() {
			return (Integer) get("VDSL2FrequencyPlan");
		}

		public void setVDSL2FrequencyPlan(int value) {
			set("VDSL2FrequencyPlan", value);
		}

		public int getVdslLineConfBandOptUsage() {
			return (Integer) get("vdslLineConfBandOptUsage");
		}

		public void setVdslLineConfBandOptUsage(int value) {
			set("vdslLineConfBandOptUsage", value);
		}

		public int getDownFastMax() {
			return (Integer) get("downFastMax");
		}

		public void setDownFastMax(int value) {
			set("downFastMax", value);
		}

		public int getDownFastMin() {
			return (Integer) get("downFastMin");
		}

		public void setDownFastMin(int value) {
			set("downFastMin", value);
		}

		public int getDownSlowMax() {
			return (Integer) get("downSlowMax");
		}

		public void setDownSlowMax(int value) {
			set("downSlowMax", value);
		}

		public int getDownSlowMin() {
			return (Integer) get("downSlowMin");
		}

		public void setDownSlowMin(int value) {
			set("downSlowMin", value);
		}

		public int getDownInterleaveMax() {
			return (Integer) get("downInterleaveMax");
		}

		public void setDownInterleaveMax(int value) {
			set("downInterleaveMax", value);
		}

		public int getUpFastMax() {
			return (Integer) get("upFastMax");
		}

		public void setUpFastMax(int value) {
			set("upFastMax", value);
		}

		public int getUpFastMin() {
			return (Integer) get("upFastMin");
		}

		public void setUpFastMin(int value) {
			set("upFastMin", value);
		}

		public int getUpSlowMax() {
			return (Integer) get("upSlowMax");
		}

		public void setUpSlowMax(int value) {
			set("upSlowMax", value);
		}

		public int getUpSlowMin() {
			return (Integer) get("upSlowMin");
		}

		public void setUpSlowMin(int value) {
			set("upSlowMin", value);
		}

		public int getUpInterleaveMax() {
			return (Integer) get("upInterleaveMax");
		}

		public void setUpInterleaveMax(int value) {
			set("upInterleaveMax", value);
		}

		public double getDownMaxPower() {
			return (Double) get("downMaxPower");
		}

		public void setDownMaxPower(double value) {
			set("downMaxPower", value);
		}

		public double getDownMinINP() {
			return (Double) get("downMinINP");
		}

		public void setDownMinINP(double value) {
			set("downMinINP", value);
		}

		public double getUpMaxPower() {
			return (Double) get("upMaxPower");
		}

		public void setUpMaxPower(double value) {
			set("upMaxPower", value);
		}

		public double getUpMinINP() {
			return (Double) get("upMinINP");
		}

		public void setUpMinINP(double value) {
			set("upMinINP", value);
		}

		public UPBO getUPBOConfiguration() {
			return (UPBO) get("UPBOConfiguration");
		}

		public void setUPBOConfiguration(UPBO value) {
			set("UPBOConfiguration", value);
		}

		public DPBO getDPBOConfiguration() {
			return (DPBO) get("DPBOConfiguration");
		}

		public void setDPBOConfiguration(DPBO value) {
			set("DPBOConfiguration", value);
		}

		public PSD getPSDConfiguration() {
			return (PSD) get("PSDConfiguration");
		}

		public void setPSDConfiguration(PSD value) {
			set("PSDConfiguration", value);
		}

		public NoiseMargin getNoiseConfiguration() {
			return (NoiseMargin) get("noiseConfiguration");
		}

		public void setNoiseConfiguration(NoiseMargin value) {
			set("noiseConfiguration", value);
		}

		public OLR getOlr() {
			return (OLR) get("olr");
		}

		public void setOlr(OLR value) {
			set("olr", value);
		}

	}
}
