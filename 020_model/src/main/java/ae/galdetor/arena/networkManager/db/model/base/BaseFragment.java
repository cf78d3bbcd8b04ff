package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_FRAGMENT table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_FRAGMENT"
 */
public abstract class BaseFragment implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "Fragment";
	public static String PROP_ID = "id";
	public static String PROP_ACTIONS = "actions";
	public static String PROP_DDE_NAME = "ddeName";
	public static String PROP_TYPE = "type";
	public static String PROP_TEMPLATE = "template";
	public static String PROP_NAME = "name";
	public static String PROP_SCHEDULER_TIME = "schedulerTime";

	// constructors
	public BaseFragment() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFragment(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Set<ae.galdetor.arena.networkManager.db.model.FragmentAction> actions;
	private String ddeName;
	private Integer type;
	private ae.galdetor.arena.networkManager.db.model.Template template;
	private String name;
	private Date schedulerTime;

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

	public Set<ae.galdetor.arena.networkManager.db.model.FragmentAction> getActions() {
		return actions;
	}

	public void setActions(Set<ae.galdetor.arena.networkManager.db.model.FragmentAction> actions) {
		this.actions = actions;
	}

	public void addToactions(ae.galdetor.arena.networkManager.db.model.FragmentAction obj) {
		if (null == getActions())
			setActions(new HashSet<ae.galdetor.arena.networkManager.db.model.FragmentAction>());
		getActions().add(obj);
	}

	public String getDdeName() {
		return ddeName;
	}

	public void setDdeName(String ddeName) {
		this.ddeName = ddeName;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public ae.galdetor.arena.networkManager.db.model.Template getTemplate() {
		return template;
	}

	public void setTemplate(ae.galdetor.arena.networkManager.db.model.Template template) {
		this.template = template;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getSchedulerTime() {
		return schedulerTime;
	}

	public void setSchedulerTime(Date schedulerTime) {
		this.schedulerTime = schedulerTime;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.Fragment))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.Fragment o = (ae.galdetor.arena.networkManager.db.model.Fragment) obj;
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
