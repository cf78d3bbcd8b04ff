package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_AC_GLOBAL_THRESHOLD table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_GLOBAL_THRESHOLD"
 */
public abstract class BaseAcGlobalThreshold implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcGlobalThreshold";
	public static String PROP_ID = "id";
	public static String PROP_OPERATION = "operation";
	public static String PROP_THRESHOLD = "threshold";
	public static String PROP_SEVERITY = "severity";

	// constructors
	public BaseAcGlobalThreshold() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcGlobalThreshold(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String operation;
	private Integer threshold;
	private Integer severity;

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

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public Integer getThreshold() {
		return threshold;
	}

	public void setThreshold(Integer threshold) {
		this.threshold = threshold;
	}

	public Integer getSeverity() {
		return severity;
	}

	public void setSeverity(Integer severity) {
		this.severity = severity;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcGlobalThreshold))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcGlobalThreshold o = (ae.galdetor.arena.networkManager.db.model.AcGlobalThreshold) obj;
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
