package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_PMCATEGORY table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_PMCATEGORY"
 */
public abstract class BasePMCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "PMCategory";
	public static String PROP_ID = "id";
	public static String PROP_SUB_CATEGORIES = "subCategories";
	public static String PROP_SUPER_CATEGORY = "superCategory";
	public static String PROP_DEVICE = "device";
	public static String PROP_NAME = "name";

	// constructors
	public BasePMCategory() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BasePMCategory(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Set<ae.galdetor.arena.networkManager.db.model.PMCategory> subCategories;
	private ae.galdetor.arena.networkManager.db.model.PMCategory superCategory;
	private Boolean device;
	private String name;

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

	public Set<ae.galdetor.arena.networkManager.db.model.PMCategory> getSubCategories() {
		return subCategories;
	}

	public void setSubCategories(Set<ae.galdetor.arena.networkManager.db.model.PMCategory> subCategories) {
		this.subCategories = subCategories;
	}

	public void addTosubCategories(ae.galdetor.arena.networkManager.db.model.PMCategory obj) {
		if (null == getSubCategories())
			setSubCategories(new HashSet<ae.galdetor.arena.networkManager.db.model.PMCategory>());
		getSubCategories().add(obj);
	}

	public ae.galdetor.arena.networkManager.db.model.PMCategory getSuperCategory() {
		return superCategory;
	}

	public void setSuperCategory(ae.galdetor.arena.networkManager.db.model.PMCategory superCategory) {
		this.superCategory = superCategory;
	}

	public Boolean getDevice() {
		return device;
	}

	public void setDevice(Boolean device) {
		this.device = device;
	}

	public Boolean isDevice() {
		return device;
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
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.PMCategory))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.PMCategory o = (ae.galdetor.arena.networkManager.db.model.PMCategory) obj;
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
