package ae.galdetor.arena.configurationManager.enterprise.accton;

/**
 * A DSL line alarm profile as read from the device: the 15-minute thresholds in text form.
 */
public class DslLineAlarmProfile extends DslProfile {

	private static final long serialVersionUID = 1L;

	private String dslLineAlarmProfileThresh15MinCodeViolations;
	private String dslLineAlarmProfileThresh15MinFCodeViolations;
	private String dslLineAlarmProfileThresh15MinFESs;
	private String dslLineAlarmProfileThresh15MinFSESs;
	private String dslLineAlarmProfileThresh15MinFUASs;
	private String vdslLineAlarmConfThresh15MinESs;
	private String vdslLineAlarmConfThresh15MinLofs;
	private String vdslLineAlarmConfThresh15MinLols;
	private String vdslLineAlarmConfThresh15MinLoss;
	private String vdslLineAlarmConfThresh15MinLprs;
	private String vdslLineAlarmConfThresh15MinSESs;
	private String vdslLineAlarmConfThresh15MinUASs;

	public String getDslLineAlarmProfileThresh15MinCodeViolations() {
		return dslLineAlarmProfileThresh15MinCodeViolations;
	}

	public void setDslLineAlarmProfileThresh15MinCodeViolations(String dslLineAlarmProfileThresh15MinCodeViolations) {
		this.dslLineAlarmProfileThresh15MinCodeViolations = dslLineAlarmProfileThresh15MinCodeViolations;
	}

	public String getDslLineAlarmProfileThresh15MinFCodeViolations() {
		return dslLineAlarmProfileThresh15MinFCodeViolations;
	}

	public void setDslLineAlarmProfileThresh15MinFCodeViolations(String dslLineAlarmProfileThresh15MinFCodeViolations) {
		this.dslLineAlarmProfileThresh15MinFCodeViolations = dslLineAlarmProfileThresh15MinFCodeViolations;
	}

	public String getDslLineAlarmProfileThresh15MinFESs() {
		return dslLineAlarmProfileThresh15MinFESs;
	}

	public void setDslLineAlarmProfileThresh15MinFESs(String dslLineAlarmProfileThresh15MinFESs) {
		this.dslLineAlarmProfileThresh15MinFESs = dslLineAlarmProfileThresh15MinFESs;
	}

	public String getDslLineAlarmProfileThresh15MinFSESs() {
		return dslLineAlarmProfileThresh15MinFSESs;
	}

	public void setDslLineAlarmProfileThresh15MinFSESs(String dslLineAlarmProfileThresh15MinFSESs) {
		this.dslLineAlarmProfileThresh15MinFSESs = dslLineAlarmProfileThresh15MinFSESs;
	}

	public String getDslLineAlarmProfileThresh15MinFUASs() {
		return dslLineAlarmProfileThresh15MinFUASs;
	}

	public void setDslLineAlarmProfileThresh15MinFUASs(String dslLineAlarmProfileThresh15MinFUASs) {
		this.dslLineAlarmProfileThresh15MinFUASs = dslLineAlarmProfileThresh15MinFUASs;
	}

	public String getVdslLineAlarmConfThresh15MinESs() {
		return vdslLineAlarmConfThresh15MinESs;
	}

	public void setVdslLineAlarmConfThresh15MinESs(String vdslLineAlarmConfThresh15MinESs) {
		this.vdslLineAlarmConfThresh15MinESs = vdslLineAlarmConfThresh15MinESs;
	}

	public String getVdslLineAlarmConfThresh15MinLofs() {
		return vdslLineAlarmConfThresh15MinLofs;
	}

	public void setVdslLineAlarmConfThresh15MinLofs(String vdslLineAlarmConfThresh15MinLofs) {
		this.vdslLineAlarmConfThresh15MinLofs = vdslLineAlarmConfThresh15MinLofs;
	}

	public String getVdslLineAlarmConfThresh15MinLols() {
		return vdslLineAlarmConfThresh15MinLols;
	}

	public void setVdslLineAlarmConfThresh15MinLols(String vdslLineAlarmConfThresh15MinLols) {
		this.vdslLineAlarmConfThresh15MinLols = vdslLineAlarmConfThresh15MinLols;
	}

	public String getVdslLineAlarmConfThresh15MinLoss() {
		return vdslLineAlarmConfThresh15MinLoss;
	}

	public void setVdslLineAlarmConfThresh15MinLoss(String vdslLineAlarmConfThresh15MinLoss) {
		this.vdslLineAlarmConfThresh15MinLoss = vdslLineAlarmConfThresh15MinLoss;
	}

	public String getVdslLineAlarmConfThresh15MinLprs() {
		return vdslLineAlarmConfThresh15MinLprs;
	}

	public void setVdslLineAlarmConfThresh15MinLprs(String vdslLineAlarmConfThresh15MinLprs) {
		this.vdslLineAlarmConfThresh15MinLprs = vdslLineAlarmConfThresh15MinLprs;
	}

	public String getVdslLineAlarmConfThresh15MinSESs() {
		return vdslLineAlarmConfThresh15MinSESs;
	}

	public void setVdslLineAlarmConfThresh15MinSESs(String vdslLineAlarmConfThresh15MinSESs) {
		this.vdslLineAlarmConfThresh15MinSESs = vdslLineAlarmConfThresh15MinSESs;
	}

	public String getVdslLineAlarmConfThresh15MinUASs() {
		return vdslLineAlarmConfThresh15MinUASs;
	}

	public void setVdslLineAlarmConfThresh15MinUASs(String vdslLineAlarmConfThresh15MinUASs) {
		this.vdslLineAlarmConfThresh15MinUASs = vdslLineAlarmConfThresh15MinUASs;
	}
}
