package ae.galdetor.arena.db.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the arena_user_audit_filter table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="arena_user_audit_filter"
 */
public abstract class BaseUserAuditFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "UserAuditFilter";
	public static String PROP_ID = "id";
	public static String PROP_NAME = "name";
	public static String PROP_ENABLED = "enabled";
	public static String PROP_MATCH_ALL = "matchAll";
	public static String PROP_USER = "user";
	public static String PROP_USER_AUDIT_FILTER_RULES = "userAuditFilterRules";

	// constructors
	public BaseUserAuditFilter() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseUserAuditFilter(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String name;
	private Boolean enabled;
	private Boolean matchAll;
	private ae.galdetor.arena.db.model.User user;
	private Set<ae.galdetor.arena.db.model.UserAuditFilterRule> userAuditFilterRules;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public Boolean getMatchAll() {
		return matchAll;
	}

	public void setMatchAll(Boolean matchAll) {
		this.matchAll = matchAll;
	}

	public ae.galdetor.arena.db.model.User getUser() {
		return user;
	}

	public void setUser(ae.galdetor.arena.db.model.User user) {
		this.user = user;
	}

	public Set<ae.galdetor.arena.db.model.UserAuditFilterRule> getUserAuditFilterRules() {
		return userAuditFilterRules;
	}

	public void setUserAuditFilterRules(Set<ae.galdetor.arena.db.model.UserAuditFilterRule> userAuditFilterRules) {
		this.userAuditFilterRules = userAuditFilterRules;
	}

	public void addToUserAuditFilterRules(ae.galdetor.arena.db.model.UserAuditFilterRule obj) {
		if (null == getUserAuditFilterRules())
			setUserAuditFilterRules(new HashSet<ae.galdetor.arena.db.model.UserAuditFilterRule>());
		getUserAuditFilterRules().add(obj);
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.db.model.UserAuditFilter))
			return false;
		else {
			ae.galdetor.arena.db.model.UserAuditFilter o = (ae.galdetor.arena.db.model.UserAuditFilter) obj;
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
