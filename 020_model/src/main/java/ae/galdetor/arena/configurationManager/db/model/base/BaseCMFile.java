package ae.galdetor.arena.configurationManager.db.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the CM_FILE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="CM_FILE"
 */
public abstract class BaseCMFile implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "CMFile";
	public static String PROP_ID = "id";
	public static String PROP_NAME = "name";
	public static String PROP_TYPE = "type";
	public static String PROP_CATEGORY = "category";
	public static String PROP_HISTORIES = "histories";

	// constructors
	public BaseCMFile() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseCMFile(Long id) {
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
	private Integer type;
	private ae.galdetor.arena.configurationManager.db.model.CMCategory category;
	private Set<ae.galdetor.arena.configurationManager.db.model.CMFileHistory> histories;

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

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public ae.galdetor.arena.configurationManager.db.model.CMCategory getCategory() {
		return category;
	}

	public void setCategory(ae.galdetor.arena.configurationManager.db.model.CMCategory category) {
		this.category = category;
	}

	public Set<ae.galdetor.arena.configurationManager.db.model.CMFileHistory> getHistories() {
		return histories;
	}

	public void setHistories(Set<ae.galdetor.arena.configurationManager.db.model.CMFileHistory> histories) {
		this.histories = histories;
	}

	public void addTohistories(ae.galdetor.arena.configurationManager.db.model.CMFileHistory obj) {
		if (null == getHistories())
			setHistories(new HashSet<ae.galdetor.arena.configurationManager.db.model.CMFileHistory>());
		getHistories().add(obj);
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.configurationManager.db.model.CMFile))
			return false;
		else {
			ae.galdetor.arena.configurationManager.db.model.CMFile o = (ae.galdetor.arena.configurationManager.db.model.CMFile) obj;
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
