package ae.galdetor.arena.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the arena_user_audit_filter_rule table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="arena_user_audit_filter_rule"
 */
public abstract class BaseUserAuditFilterRule implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "UserAuditFilterRule";
	public static String PROP_ID = "id";
	public static String PROP_USER_AUDIT_FILTER = "userAuditFilter";
	public static String PROP_PROPERTY = "property";
	public static String PROP_OPERATOR = "operator";
	public static String PROP_VALUE = "value";

	// constructors
	public BaseUserAuditFilterRule() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseUserAuditFilterRule(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.db.model.UserAuditFilter userAuditFilter;
	private String property;
	private String operator;
	private String value;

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

	public ae.galdetor.arena.db.model.UserAuditFilter getUserAuditFilter() {
		return userAuditFilter;
	}

	public void setUserAuditFilter(ae.galdetor.arena.db.model.UserAuditFilter userAuditFilter) {
		this.userAuditFilter = userAuditFilter;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.db.model.UserAuditFilterRule))
			return false;
		else {
			ae.galdetor.arena.db.model.UserAuditFilterRule o = (ae.galdetor.arena.db.model.UserAuditFilterRule) obj;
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
