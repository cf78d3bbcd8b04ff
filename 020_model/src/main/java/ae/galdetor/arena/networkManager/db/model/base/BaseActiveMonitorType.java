package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_ACTIVE_MONITOR_TYPE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_ACTIVE_MONITOR_TYPE"
 */
public abstract class BaseActiveMonitorType implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ActiveMonitorType";
	public static String PROP_ID = "id";
	public static String PROP_STRPLUGINID = "strpluginid";
	public static String PROP_NAME = "name";
	public static String PROP_PARAMETERS = "parameters";

	// constructors
	public BaseActiveMonitorType() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseActiveMonitorType(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String strpluginid;
	private String name;
	private java.util.List<ae.galdetor.arena.networkManager.db.model.ActiveMonitorPropertyParameter> parameters;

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

	public String getStrpluginid() {
		return strpluginid;
	}

	public void setStrpluginid(String strpluginid) {
		this.strpluginid = strpluginid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.ActiveMonitorType))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.ActiveMonitorType o = (ae.galdetor.arena.networkManager.db.model.ActiveMonitorType) obj;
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

	/**
	 * Return the value associated with the column: parameters (the user's values of the type's
	 * parameters)
	 */
	public java.util.List<ae.galdetor.arena.networkManager.db.model.ActiveMonitorPropertyParameter> getParameters() {
		return parameters;
	}

	public void setParameters(java.util.List<ae.galdetor.arena.networkManager.db.model.ActiveMonitorPropertyParameter> parameters) {
		this.parameters = parameters;
	}

}
