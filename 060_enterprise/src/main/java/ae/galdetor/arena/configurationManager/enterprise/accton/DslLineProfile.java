package ae.galdetor.arena.configurationManager.enterprise.accton;

import java.util.Map;

/**
 * A VDSL line profile as read from the device: each value in its text form, the breakpoint tables as maps by index.
 */
public class DslLineProfile extends DslProfile {

	private static final long serialVersionUID = 1L;

	private Map<Integer, Integer> dpboEpsdToneFrquency;
	private Map<Integer, Integer> dpboEpsdTonePSD;
	private String dpboEscma;
	private String dpboEscmb;
	private String dpboEscmc;
	private String dpboEsel;
	private String dpboEselmin;
	private String dpboFmax;
	private String dpboFmin;
	private Map<Integer, Integer> dpboLfoToneFrquency;
	private Map<Integer, Integer> dpboLfoTonePSD;
	private String dpboMus;
	private String dpboOption;
	private Map<Integer, Integer> dpboPsdMaskToneFrquency;
	private Map<Integer, Integer> dpboPsdMaskTonePSD;
	private String dpboStatus;
	private Map<Integer, Integer> dslDownPSDFrequencies;
	private Map<Integer, Integer> dslDownPSDValues;
	private String dslLineProfilePBOK10;
	private String dslLineProfilePBOK11;
	private String dslLineProfilePBOK12;
	private String dslLineProfilePBOK13;
	private String dslLineProfilePBOK14;
	private String dslLineProfilePBOK15;
	private String dslLineProfilePBOK20;
	private String dslLineProfilePBOK21;
	private String dslLineProfilePBOK22;
	private String dslLineProfilePBOK23;
	private String dslLineProfilePBOK24;
	private String dslLineProfilePBOK25;
	private String dslLineProfileUPBOStatus;
	private String dslLineType;
	private String dslLineV2FreqPlan;
	private String dslMicroCut;
	private String dslMinProtectionDS;
	private String dslMinProtectionUS;
	private String dslOlrBitswapDS;
	private String dslOlrBitswapUS;
	private String dslOlrRaDownshiftSNRDS;
	private String dslOlrRaDownshiftSNRUS;
	private String dslOlrRaDownshiftTimeDS;
	private String dslOlrRaDownshiftTimeUS;
	private String dslOlrRaUpshiftSNRDS;
	private String dslOlrRaUpshiftSNRUS;
	private String dslOlrRaUpshiftTimeDS;
	private String dslOlrRaUpshiftTimeUS;
	private String dslOlrSOSDS;
	private String dslOlrSOSUS;
	private String dslOlrSRADS;
	private String dslOlrSRAUS;
	private String dslOlrStatus;
	private String dslPsdMaskLevel;
	private Map<Integer, Integer> dslUpPSDFrequency;
	private Map<Integer, Integer> dslUpPSDValue;
	private String vdslLineConfBandOptUsage;
	private String vdslLineConfDownFastMaxDataRate;
	private String vdslLineConfDownFastMinDataRate;
	private String vdslLineConfDownMaxInterDelay;
	private String vdslLineConfDownMaxPwr;
	private String vdslLineConfDownMaxSnrMgn;
	private String vdslLineConfDownMinSnrMgn;
	private String vdslLineConfDownRateMode;
	private String vdslLineConfDownSlowMaxDataRate;
	private String vdslLineConfDownSlowMinDataRate;
	private String vdslLineConfDownTargetSnrMgn;
	private String vdslLineConfUpFastMaxDataRate;
	private String vdslLineConfUpFastMinDataRate;
	private String vdslLineConfUpMaxInterDelay;
	private String vdslLineConfUpMaxPwr;
	private String vdslLineConfUpMaxSnrMgn;
	private String vdslLineConfUpMinSnrMgn;
	private String vdslLineConfUpSlowMaxDataRate;
	private String vdslLineConfUpSlowMinDataRate;
	private String vdslLineConfUpTargetSnrMgn;

	public Map<Integer, Integer> getDpboEpsdToneFrquency() {
		return dpboEpsdToneFrquency;
	}

	public void setDpboEpsdToneFrquency(Map<Integer, Integer> dpboEpsdToneFrquency) {
		this.dpboEpsdToneFrquency = dpboEpsdToneFrquency;
	}

	public Map<Integer, Integer> getDpboEpsdTonePSD() {
		return dpboEpsdTonePSD;
	}

	public void setDpboEpsdTonePSD(Map<Integer, Integer> dpboEpsdTonePSD) {
		this.dpboEpsdTonePSD = dpboEpsdTonePSD;
	}

	public String getDpboEscma() {
		return dpboEscma;
	}

	public void setDpboEscma(String dpboEscma) {
		this.dpboEscma = dpboEscma;
	}

	public String getDpboEscmb() {
		return dpboEscmb;
	}

	public void setDpboEscmb(String dpboEscmb) {
		this.dpboEscmb = dpboEscmb;
	}

	public String getDpboEscmc() {
		return dpboEscmc;
	}

	public void setDpboEscmc(String dpboEscmc) {
		this.dpboEscmc = dpboEscmc;
	}

	public String getDpboEsel() {
		return dpboEsel;
	}

	public void setDpboEsel(String dpboEsel) {
		this.dpboEsel = dpboEsel;
	}

	public String getDpboEselmin() {
		return dpboEselmin;
	}

	public void setDpboEselmin(String dpboEselmin) {
		this.dpboEselmin = dpboEselmin;
	}

	public String getDpboFmax() {
		return dpboFmax;
	}

	public void setDpboFmax(String dpboFmax) {
		this.dpboFmax = dpboFmax;
	}

	public String getDpboFmin() {
		return dpboFmin;
	}

	public void setDpboFmin(String dpboFmin) {
		this.dpboFmin = dpboFmin;
	}

	public Map<Integer, Integer> getDpboLfoToneFrquency() {
		return dpboLfoToneFrquency;
	}

	public void setDpboLfoToneFrquency(Map<Integer, Integer> dpboLfoToneFrquency) {
		this.dpboLfoToneFrquency = dpboLfoToneFrquency;
	}

	public Map<Integer, Integer> getDpboLfoTonePSD() {
		return dpboLfoTonePSD;
	}

	public void setDpboLfoTonePSD(Map<Integer, Integer> dpboLfoTonePSD) {
		this.dpboLfoTonePSD = dpboLfoTonePSD;
	}

	public String getDpboMus() {
		return dpboMus;
	}

	public void setDpboMus(String dpboMus) {
		this.dpboMus = dpboMus;
	}

	public String getDpboOption() {
		return dpboOption;
	}

	public void setDpboOption(String dpboOption) {
		this.dpboOption = dpboOption;
	}

	public Map<Integer, Integer> getDpboPsdMaskToneFrquency() {
		return dpboPsdMaskToneFrquency;
	}

	public void setDpboPsdMaskToneFrquency(Map<Integer, Integer> dpboPsdMaskToneFrquency) {
		this.dpboPsdMaskToneFrquency = dpboPsdMaskToneFrquency;
	}

	public Map<Integer, Integer> getDpboPsdMaskTonePSD() {
		return dpboPsdMaskTonePSD;
	}

	public void setDpboPsdMaskTonePSD(Map<Integer, Integer> dpboPsdMaskTonePSD) {
		this.dpboPsdMaskTonePSD = dpboPsdMaskTonePSD;
	}

	public String getDpboStatus() {
		return dpboStatus;
	}

	public void setDpboStatus(String dpboStatus) {
		this.dpboStatus = dpboStatus;
	}

	public Map<Integer, Integer> getDslDownPSDFrequencies() {
		return dslDownPSDFrequencies;
	}

	public void setDslDownPSDFrequencies(Map<Integer, Integer> dslDownPSDFrequencies) {
		this.dslDownPSDFrequencies = dslDownPSDFrequencies;
	}

	public Map<Integer, Integer> getDslDownPSDValues() {
		return dslDownPSDValues;
	}

	public void setDslDownPSDValues(Map<Integer, Integer> dslDownPSDValues) {
		this.dslDownPSDValues = dslDownPSDValues;
	}

	public String getDslLineProfilePBOK10() {
		return dslLineProfilePBOK10;
	}

	public void setDslLineProfilePBOK10(String dslLineProfilePBOK10) {
		this.dslLineProfilePBOK10 = dslLineProfilePBOK10;
	}

	public String getDslLineProfilePBOK11() {
		return dslLineProfilePBOK11;
	}

	public void setDslLineProfilePBOK11(String dslLineProfilePBOK11) {
		this.dslLineProfilePBOK11 = dslLineProfilePBOK11;
	}

	public String getDslLineProfilePBOK12() {
		return dslLineProfilePBOK12;
	}

	public void setDslLineProfilePBOK12(String dslLineProfilePBOK12) {
		this.dslLineProfilePBOK12 = dslLineProfilePBOK12;
	}

	public String getDslLineProfilePBOK13() {
		return dslLineProfilePBOK13;
	}

	public void setDslLineProfilePBOK13(String dslLineProfilePBOK13) {
		this.dslLineProfilePBOK13 = dslLineProfilePBOK13;
	}

	public String getDslLineProfilePBOK14() {
		return dslLineProfilePBOK14;
	}

	public void setDslLineProfilePBOK14(String dslLineProfilePBOK14) {
		this.dslLineProfilePBOK14 = dslLineProfilePBOK14;
	}

	public String getDslLineProfilePBOK15() {
		return dslLineProfilePBOK15;
	}

	public void setDslLineProfilePBOK15(String dslLineProfilePBOK15) {
		this.dslLineProfilePBOK15 = dslLineProfilePBOK15;
	}

	public String getDslLineProfilePBOK20() {
		return dslLineProfilePBOK20;
	}

	public void setDslLineProfilePBOK20(String dslLineProfilePBOK20) {
		this.dslLineProfilePBOK20 = dslLineProfilePBOK20;
	}

	public String getDslLineProfilePBOK21() {
		return dslLineProfilePBOK21;
	}

	public void setDslLineProfilePBOK21(String dslLineProfilePBOK21) {
		this.dslLineProfilePBOK21 = dslLineProfilePBOK21;
	}

	public String getDslLineProfilePBOK22() {
		return dslLineProfilePBOK22;
	}

	public void setDslLineProfilePBOK22(String dslLineProfilePBOK22) {
		this.dslLineProfilePBOK22 = dslLineProfilePBOK22;
	}

	public String getDslLineProfilePBOK23() {
		return dslLineProfilePBOK23;
	}

	public void setDslLineProfilePBOK23(String dslLineProfilePBOK23) {
		this.dslLineProfilePBOK23 = dslLineProfilePBOK23;
	}

	public String getDslLineProfilePBOK24() {
		return dslLineProfilePBOK24;
	}

	public void setDslLineProfilePBOK24(String dslLineProfilePBOK24) {
		this.dslLineProfilePBOK24 = dslLineProfilePBOK24;
	}

	public String getDslLineProfilePBOK25() {
		return dslLineProfilePBOK25;
	}

	public void setDslLineProfilePBOK25(String dslLineProfilePBOK25) {
		this.dslLineProfilePBOK25 = dslLineProfilePBOK25;
	}

	public String getDslLineProfileUPBOStatus() {
		return dslLineProfileUPBOStatus;
	}

	public void setDslLineProfileUPBOStatus(String dslLineProfileUPBOStatus) {
		this.dslLineProfileUPBOStatus = dslLineProfileUPBOStatus;
	}

	public String getDslLineType() {
		return dslLineType;
	}

	public void setDslLineType(String dslLineType) {
		this.dslLineType = dslLineType;
	}

	public String getDslLineV2FreqPlan() {
		return dslLineV2FreqPlan;
	}

	public void setDslLineV2FreqPlan(String dslLineV2FreqPlan) {
		this.dslLineV2FreqPlan = dslLineV2FreqPlan;
	}

	public String getDslMicroCut() {
		return dslMicroCut;
	}

	public void setDslMicroCut(String dslMicroCut) {
		this.dslMicroCut = dslMicroCut;
	}

	public String getDslMinProtectionDS() {
		return dslMinProtectionDS;
	}

	public void setDslMinProtectionDS(String dslMinProtectionDS) {
		this.dslMinProtectionDS = dslMinProtectionDS;
	}

	public String getDslMinProtectionUS() {
		return dslMinProtectionUS;
	}

	public void setDslMinProtectionUS(String dslMinProtectionUS) {
		this.dslMinProtectionUS = dslMinProtectionUS;
	}

	public String getDslOlrBitswapDS() {
		return dslOlrBitswapDS;
	}

	public void setDslOlrBitswapDS(String dslOlrBitswapDS) {
		this.dslOlrBitswapDS = dslOlrBitswapDS;
	}

	public String getDslOlrBitswapUS() {
		return dslOlrBitswapUS;
	}

	public void setDslOlrBitswapUS(String dslOlrBitswapUS) {
		this.dslOlrBitswapUS = dslOlrBitswapUS;
	}

	public String getDslOlrRaDownshiftSNRDS() {
		return dslOlrRaDownshiftSNRDS;
	}

	public void setDslOlrRaDownshiftSNRDS(String dslOlrRaDownshiftSNRDS) {
		this.dslOlrRaDownshiftSNRDS = dslOlrRaDownshiftSNRDS;
	}

	public String getDslOlrRaDownshiftSNRUS() {
		return dslOlrRaDownshiftSNRUS;
	}

	public void setDslOlrRaDownshiftSNRUS(String dslOlrRaDownshiftSNRUS) {
		this.dslOlrRaDownshiftSNRUS = dslOlrRaDownshiftSNRUS;
	}

	public String getDslOlrRaDownshiftTimeDS() {
		return dslOlrRaDownshiftTimeDS;
	}

	public void setDslOlrRaDownshiftTimeDS(String dslOlrRaDownshiftTimeDS) {
		this.dslOlrRaDownshiftTimeDS = dslOlrRaDownshiftTimeDS;
	}

	public String getDslOlrRaDownshiftTimeUS() {
		return dslOlrRaDownshiftTimeUS;
	}

	public void setDslOlrRaDownshiftTimeUS(String dslOlrRaDownshiftTimeUS) {
		this.dslOlrRaDownshiftTimeUS = dslOlrRaDownshiftTimeUS;
	}

	public String getDslOlrRaUpshiftSNRDS() {
		return dslOlrRaUpshiftSNRDS;
	}

	public void setDslOlrRaUpshiftSNRDS(String dslOlrRaUpshiftSNRDS) {
		this.dslOlrRaUpshiftSNRDS = dslOlrRaUpshiftSNRDS;
	}

	public String getDslOlrRaUpshiftSNRUS() {
		return dslOlrRaUpshiftSNRUS;
	}

	public void setDslOlrRaUpshiftSNRUS(String dslOlrRaUpshiftSNRUS) {
		this.dslOlrRaUpshiftSNRUS = dslOlrRaUpshiftSNRUS;
	}

	public String getDslOlrRaUpshiftTimeDS() {
		return dslOlrRaUpshiftTimeDS;
	}

	public void setDslOlrRaUpshiftTimeDS(String dslOlrRaUpshiftTimeDS) {
		this.dslOlrRaUpshiftTimeDS = dslOlrRaUpshiftTimeDS;
	}

	public String getDslOlrRaUpshiftTimeUS() {
		return dslOlrRaUpshiftTimeUS;
	}

	public void setDslOlrRaUpshiftTimeUS(String dslOlrRaUpshiftTimeUS) {
		this.dslOlrRaUpshiftTimeUS = dslOlrRaUpshiftTimeUS;
	}

	public String getDslOlrSOSDS() {
		return dslOlrSOSDS;
	}

	public void setDslOlrSOSDS(String dslOlrSOSDS) {
		this.dslOlrSOSDS = dslOlrSOSDS;
	}

	public String getDslOlrSOSUS() {
		return dslOlrSOSUS;
	}

	public void setDslOlrSOSUS(String dslOlrSOSUS) {
		this.dslOlrSOSUS = dslOlrSOSUS;
	}

	public String getDslOlrSRADS() {
		return dslOlrSRADS;
	}

	public void setDslOlrSRADS(String dslOlrSRADS) {
		this.dslOlrSRADS = dslOlrSRADS;
	}

	public String getDslOlrSRAUS() {
		return dslOlrSRAUS;
	}

	public void setDslOlrSRAUS(String dslOlrSRAUS) {
		this.dslOlrSRAUS = dslOlrSRAUS;
	}

	public String getDslOlrStatus() {
		return dslOlrStatus;
	}

	public void setDslOlrStatus(String dslOlrStatus) {
		this.dslOlrStatus = dslOlrStatus;
	}

	public String getDslPsdMaskLevel() {
		return dslPsdMaskLevel;
	}

	public void setDslPsdMaskLevel(String dslPsdMaskLevel) {
		this.dslPsdMaskLevel = dslPsdMaskLevel;
	}

	public Map<Integer, Integer> getDslUpPSDFrequency() {
		return dslUpPSDFrequency;
	}

	public void setDslUpPSDFrequency(Map<Integer, Integer> dslUpPSDFrequency) {
		this.dslUpPSDFrequency = dslUpPSDFrequency;
	}

	public Map<Integer, Integer> getDslUpPSDValue() {
		return dslUpPSDValue;
	}

	public void setDslUpPSDValue(Map<Integer, Integer> dslUpPSDValue) {
		this.dslUpPSDValue = dslUpPSDValue;
	}

	public String getVdslLineConfBandOptUsage() {
		return vdslLineConfBandOptUsage;
	}

	public void setVdslLineConfBandOptUsage(String vdslLineConfBandOptUsage) {
		this.vdslLineConfBandOptUsage = vdslLineConfBandOptUsage;
	}

	public String getVdslLineConfDownFastMaxDataRate() {
		return vdslLineConfDownFastMaxDataRate;
	}

	public void setVdslLineConfDownFastMaxDataRate(String vdslLineConfDownFastMaxDataRate) {
		this.vdslLineConfDownFastMaxDataRate = vdslLineConfDownFastMaxDataRate;
	}

	public String getVdslLineConfDownFastMinDataRate() {
		return vdslLineConfDownFastMinDataRate;
	}

	public void setVdslLineConfDownFastMinDataRate(String vdslLineConfDownFastMinDataRate) {
		this.vdslLineConfDownFastMinDataRate = vdslLineConfDownFastMinDataRate;
	}

	public String getVdslLineConfDownMaxInterDelay() {
		return vdslLineConfDownMaxInterDelay;
	}

	public void setVdslLineConfDownMaxInterDelay(String vdslLineConfDownMaxInterDelay) {
		this.vdslLineConfDownMaxInterDelay = vdslLineConfDownMaxInterDelay;
	}

	public String getVdslLineConfDownMaxPwr() {
		return vdslLineConfDownMaxPwr;
	}

	public void setVdslLineConfDownMaxPwr(String vdslLineConfDownMaxPwr) {
		this.vdslLineConfDownMaxPwr = vdslLineConfDownMaxPwr;
	}

	public String getVdslLineConfDownMaxSnrMgn() {
		return vdslLineConfDownMaxSnrMgn;
	}

	public void setVdslLineConfDownMaxSnrMgn(String vdslLineConfDownMaxSnrMgn) {
		this.vdslLineConfDownMaxSnrMgn = vdslLineConfDownMaxSnrMgn;
	}

	public String getVdslLineConfDownMinSnrMgn() {
		return vdslLineConfDownMinSnrMgn;
	}

	public void setVdslLineConfDownMinSnrMgn(String vdslLineConfDownMinSnrMgn) {
		this.vdslLineConfDownMinSnrMgn = vdslLineConfDownMinSnrMgn;
	}

	public String getVdslLineConfDownRateMode() {
		return vdslLineConfDownRateMode;
	}

	public void setVdslLineConfDownRateMode(String vdslLineConfDownRateMode) {
		this.vdslLineConfDownRateMode = vdslLineConfDownRateMode;
	}

	public String getVdslLineConfDownSlowMaxDataRate() {
		return vdslLineConfDownSlowMaxDataRate;
	}

	public void setVdslLineConfDownSlowMaxDataRate(String vdslLineConfDownSlowMaxDataRate) {
		this.vdslLineConfDownSlowMaxDataRate = vdslLineConfDownSlowMaxDataRate;
	}

	public String getVdslLineConfDownSlowMinDataRate() {
		return vdslLineConfDownSlowMinDataRate;
	}

	public void setVdslLineConfDownSlowMinDataRate(String vdslLineConfDownSlowMinDataRate) {
		this.vdslLineConfDownSlowMinDataRate = vdslLineConfDownSlowMinDataRate;
	}

	public String getVdslLineConfDownTargetSnrMgn() {
		return vdslLineConfDownTargetSnrMgn;
	}

	public void setVdslLineConfDownTargetSnrMgn(String vdslLineConfDownTargetSnrMgn) {
		this.vdslLineConfDownTargetSnrMgn = vdslLineConfDownTargetSnrMgn;
	}

	public String getVdslLineConfUpFastMaxDataRate() {
		return vdslLineConfUpFastMaxDataRate;
	}

	public void setVdslLineConfUpFastMaxDataRate(String vdslLineConfUpFastMaxDataRate) {
		this.vdslLineConfUpFastMaxDataRate = vdslLineConfUpFastMaxDataRate;
	}

	public String getVdslLineConfUpFastMinDataRate() {
		return vdslLineConfUpFastMinDataRate;
	}

	public void setVdslLineConfUpFastMinDataRate(String vdslLineConfUpFastMinDataRate) {
		this.vdslLineConfUpFastMinDataRate = vdslLineConfUpFastMinDataRate;
	}

	public String getVdslLineConfUpMaxInterDelay() {
		return vdslLineConfUpMaxInterDelay;
	}

	public void setVdslLineConfUpMaxInterDelay(String vdslLineConfUpMaxInterDelay) {
		this.vdslLineConfUpMaxInterDelay = vdslLineConfUpMaxInterDelay;
	}

	public String getVdslLineConfUpMaxPwr() {
		return vdslLineConfUpMaxPwr;
	}

	public void setVdslLineConfUpMaxPwr(String vdslLineConfUpMaxPwr) {
		this.vdslLineConfUpMaxPwr = vdslLineConfUpMaxPwr;
	}

	public String getVdslLineConfUpMaxSnrMgn() {
		return vdslLineConfUpMaxSnrMgn;
	}

	public void setVdslLineConfUpMaxSnrMgn(String vdslLineConfUpMaxSnrMgn) {
		this.vdslLineConfUpMaxSnrMgn = vdslLineConfUpMaxSnrMgn;
	}

	public String getVdslLineConfUpMinSnrMgn() {
		return vdslLineConfUpMinSnrMgn;
	}

	public void setVdslLineConfUpMinSnrMgn(String vdslLineConfUpMinSnrMgn) {
		this.vdslLineConfUpMinSnrMgn = vdslLineConfUpMinSnrMgn;
	}

	public String getVdslLineConfUpSlowMaxDataRate() {
		return vdslLineConfUpSlowMaxDataRate;
	}

	public void setVdslLineConfUpSlowMaxDataRate(String vdslLineConfUpSlowMaxDataRate) {
		this.vdslLineConfUpSlowMaxDataRate = vdslLineConfUpSlowMaxDataRate;
	}

	public String getVdslLineConfUpSlowMinDataRate() {
		return vdslLineConfUpSlowMinDataRate;
	}

	public void setVdslLineConfUpSlowMinDataRate(String vdslLineConfUpSlowMinDataRate) {
		this.vdslLineConfUpSlowMinDataRate = vdslLineConfUpSlowMinDataRate;
	}

	public String getVdslLineConfUpTargetSnrMgn() {
		return vdslLineConfUpTargetSnrMgn;
	}

	public void setVdslLineConfUpTargetSnrMgn(String vdslLineConfUpTargetSnrMgn) {
		this.vdslLineConfUpTargetSnrMgn = vdslLineConfUpTargetSnrMgn;
	}
}
