package ae.galdetor.arena.db.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the arena_event_filter table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="arena_event_filter"
 */
public abstract class BaseEventFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "EventFilter";
	public static String PROP_ID = "id";
	public static String PROP_NAME = "name";
	public static String PROP_ENABLED_ = "enabled_";
	public static String PROP_MATCH_ALL = "matchAll";
	public static String PROP_AUTO_ACKNOWLEDGE_ = "autoAcknowledge_";
	public static String PROP_AUTO_DELETE_ = "autoDelete_";
	public static String PROP_USER = "user";
	public static String PROP_EVENT_FILTER_RULES = "eventFilterRules";

	// constructors
	public BaseEventFilter() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseEventFilter(Long id) {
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
	private Boolean enabled_;
	private Boolean matchAll;
	private Boolean autoAcknowledge_;
	private Boolean autoDelete_;
	private ae.galdetor.arena.db.model.User user;
	private Set<ae.galdetor.arena.db.model.EventFilterRule> eventFilterRules;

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

	public Boolean getEnabled_() {
		return enabled_;
	}

	public void setEnabled_(Boolean enabled_) {
		this.enabled_ = enabled_;
	}

	public Boolean getMatchAll() {
		return matchAll;
	}

	public void setMatchAll(Boolean matchAll) {
		this.matchAll = matchAll;
	}

	public Boolean getAutoAcknowledge_() {
		return autoAcknowledge_;
	}

	public void setAutoAcknowledge_(Boolean autoAcknowledge_) {
		this.autoAcknowledge_ = autoAcknowledge_;
	}

	public Boolean getAutoDelete_() {
		return autoDelete_;
	}

	public void setAutoDelete_(Boolean autoDelete_) {
		this.autoDelete_ = autoDelete_;
	}

	public ae.galdetor.arena.db.model.User getUser() {
		return user;
	}

	public void setUser(ae.galdetor.arena.db.model.User user) {
		this.user = user;
	}

	public Set<ae.galdetor.arena.db.model.EventFilterRule> getEventFilterRules() {
		return eventFilterRules;
	}

	public void setEventFilterRules(Set<ae.galdetor.arena.db.model.EventFilterRule> eventFilterRules) {
		this.eventFilterRules = eventFilterRules;
	}

	public void addToEventFilterRules(ae.galdetor.arena.db.model.EventFilterRule obj) {
		if (null == getEventFilterRules())
			setEventFilterRules(new HashSet<ae.galdetor.arena.db.model.EventFilterRule>());
		getEventFilterRules().add(obj);
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.db.model.EventFilter))
			return false;
		else {
			ae.galdetor.arena.db.model.EventFilter o = (ae.galdetor.arena.db.model.EventFilter) obj;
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
