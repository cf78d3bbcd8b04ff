package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the NT_AP_RADIO table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AP_RADIO"
 */
public abstract class BaseApRadio implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ApRadio";
	public static String PROP_ID = "id";
	public static String PROP_IF1_T_X_USAGE_RATIO = "if1TXUsageRatio";
	public static String PROP_IF1_R_X_USAGE_RATIO = "if1RXUsageRatio";
	public static String PROP_IF2_T_X_USAGE_RATIO = "if2TXUsageRatio";
	public static String PROP_IF2_R_X_USAGE_RATIO = "if2RXUsageRatio";
	public static String PROP_RECORD_TIME = "recordTime";
	public static String PROP_AP = "ap";
	public static String PROP_IF1_CHANNEL = "if1Channel";
	public static String PROP_IF1_POWER = "if1Power";
	public static String PROP_IF1_UTIL = "if1Util";
	public static String PROP_IF1_USER = "if1User";
	public static String PROP_IF2_CHANNEL = "if2Channel";
	public static String PROP_IF2_POWER = "if2Power";
	public static String PROP_IF2_UTIL = "if2Util";
	public static String PROP_IF2_USER = "if2User";

	// constructors
	public BaseApRadio() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseApRadio(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String if1TXUsageRatio;
	private String if1RXUsageRatio;
	private String if2TXUsageRatio;
	private String if2RXUsageRatio;
	private Date recordTime;
	private ae.galdetor.arena.networkManager.db.model.Device ap;
	private Short if1Channel;
	private Short if1Power;
	private Short if1Util;
	private Short if1User;
	private Short if2Channel;
	private Short if2Power;
	private Short if2Util;
	private Short if2User;

	/**
	 * Return the unique identifier of this class
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setId(Long id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public String getIf1TXUsageRatio() {
		return if1TXUsageRatio;
	}

	public void setIf1TXUsageRatio(String if1TXUsageRatio) {
		this.if1TXUsageRatio = if1TXUsageRatio;
	}

	public String getIf1RXUsageRatio() {
		return if1RXUsageRatio;
	}

	public void setIf1RXUsageRatio(String if1RXUsageRatio) {
		this.if1RXUsageRatio = if1RXUsageRatio;
	}

	public String getIf2TXUsageRatio() {
		return if2TXUsageRatio;
	}

	public void setIf2TXUsageRatio(String if2TXUsageRatio) {
		this.if2TXUsageRatio = if2TXUsageRatio;
	}

	public String getIf2RXUsageRatio() {
		return if2RXUsageRatio;
	}

	public void setIf2RXUsageRatio(String if2RXUsageRatio) {
		this.if2RXUsageRatio = if2RXUsageRatio;
	}

	public Date getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getAp() {
		return ap;
	}

	public void setAp(ae.galdetor.arena.networkManager.db.model.Device ap) {
		this.ap = ap;
	}

	public Short getIf1Channel() {
		return if1Channel;
	}

	public void setIf1Channel(Short if1Channel) {
		this.if1Channel = if1Channel;
	}

	public Short getIf1Power() {
		return if1Power;
	}

	public void setIf1Power(Short if1Power) {
		this.if1Power = if1Power;
	}

	public Short getIf1Util() {
		return if1Util;
	}

	public void setIf1Util(Short if1Util) {
		this.if1Util = if1Util;
	}

	public Short getIf1User() {
		return if1User;
	}

	public void setIf1User(Short if1User) {
		this.if1User = if1User;
	}

	public Short getIf2Channel() {
		return if2Channel;
	}

	public void setIf2Channel(Short if2Channel) {
		this.if2Channel = if2Channel;
	}

	public Short getIf2Power() {
		return if2Power;
	}

	public void setIf2Power(Short if2Power) {
		this.if2Power = if2Power;
	}

	public Short getIf2Util() {
		return if2Util;
	}

	public void setIf2Util(Short if2Util) {
		this.if2Util = if2Util;
	}

	public Short getIf2User() {
		return if2User;
	}

	public void setIf2User(Short if2User) {
		this.if2User = if2User;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.ApRadio))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.ApRadio o = (ae.galdetor.arena.networkManager.db.model.ApRadio) obj;
			if (null == this.getId() || null == o.getId())
				return this == o;
			else
				return (this.getId().equals(o.getId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}
}
