package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_AC_THRESHOLD_MATCH table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_THRESHOLD_MATCH"
 */
public abstract class BaseAcThresholdMatch implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcThresholdMatch";
	public static String PROP_ID = "id";
	public static String PROP_MATCH = "match";
	public static String PROP_MAC = "mac";
	public static String PROP_THRESHOLD = "threshold";

	// constructors
	public BaseAcThresholdMatch() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcThresholdMatch(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Boolean match;
	private String mac;
	private ae.galdetor.arena.networkManager.db.model.AcThreshold threshold;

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

	public Boolean getMatch() {
		return match;
	}

	public void setMatch(Boolean match) {
		this.match = match;
	}

	public Boolean isMatch() {
		return match;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public ae.galdetor.arena.networkManager.db.model.AcThreshold getThreshold() {
		return threshold;
	}

	public void setThreshold(ae.galdetor.arena.networkManager.db.model.AcThreshold threshold) {
		this.threshold = threshold;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcThresholdMatch))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcThresholdMatch o = (ae.galdetor.arena.networkManager.db.model.AcThresholdMatch) obj;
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
