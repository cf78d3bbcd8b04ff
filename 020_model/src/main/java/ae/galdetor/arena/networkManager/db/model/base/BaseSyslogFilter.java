package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_SYSLOG_FILTER table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_SYSLOG_FILTER"
 */
public abstract class BaseSyslogFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "SyslogFilter";
	public static String PROP_ID = "id";
	public static String PROP_NAME = "name";
	public static String PROP_ENABLED = "enabled";
	public static String PROP_MATCH_TYPE = "matchType";
	public static String PROP_SYSLOG_FILTER_RULES = "syslogFilterRules";

	// constructors
	public BaseSyslogFilter() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseSyslogFilter(Long id) {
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
	private Boolean matchType;
	private Set<ae.galdetor.arena.networkManager.db.model.SyslogFilterRule> syslogFilterRules;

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

	public Boolean isEnabled() {
		return enabled;
	}

	public Boolean getMatchType() {
		return matchType;
	}

	public void setMatchType(Boolean matchType) {
		this.matchType = matchType;
	}

	public Boolean isMatchType() {
		return matchType;
	}

	public Set<ae.galdetor.arena.networkManager.db.model.SyslogFilterRule> getSyslogFilterRules() {
		return syslogFilterRules;
	}

	public void setSyslogFilterRules(Set<ae.galdetor.arena.networkManager.db.model.SyslogFilterRule> syslogFilterRules) {
		this.syslogFilterRules = syslogFilterRules;
	}

	public void addTosyslogFilterRules(ae.galdetor.arena.networkManager.db.model.SyslogFilterRule obj) {
		if (null == getSyslogFilterRules())
			setSyslogFilterRules(new HashSet<ae.galdetor.arena.networkManager.db.model.SyslogFilterRule>());
		getSyslogFilterRules().add(obj);
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.SyslogFilter))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.SyslogFilter o = (ae.galdetor.arena.networkManager.db.model.SyslogFilter) obj;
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
