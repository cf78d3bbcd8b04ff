package ae.galdetor.arena.groupingManager.db.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the DG_CATEGORY table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="DG_CATEGORY"
 */
public abstract class BaseDGCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "DGCategory";
	public static String PROP_ID = "id";
	public static String PROP_NAME = "name";
	public static String PROP_DEVICE = "device";
	public static String PROP_SUPER_CATEGORY = "superCategory";
	public static String PROP_SUB_CATEGORIES = "subCategories";
	public static String PROP_TYPE = "type";

	// constructors
	public BaseDGCategory() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseDGCategory(Long id) {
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
	private Boolean device;
	private Integer type;
	private ae.galdetor.arena.groupingManager.db.model.DGCategory superCategory;
	private Set<ae.galdetor.arena.groupingManager.db.model.DGCategory> subCategories;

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

	public Boolean getDevice() {
		return device;
	}

	public void setDevice(Boolean device) {
		this.device = device;
	}

	public Boolean isDevice() {
		return device;
	}

	public ae.galdetor.arena.groupingManager.db.model.DGCategory getSuperCategory() {
		return superCategory;
	}

	public void setSuperCategory(ae.galdetor.arena.groupingManager.db.model.DGCategory superCategory) {
		this.superCategory = superCategory;
	}

	public Set<ae.galdetor.arena.groupingManager.db.model.DGCategory> getSubCategories() {
		return subCategories;
	}

	public void setSubCategories(Set<ae.galdetor.arena.groupingManager.db.model.DGCategory> subCategories) {
		this.subCategories = subCategories;
	}

	public void addTosubCategories(ae.galdetor.arena.groupingManager.db.model.DGCategory obj) {
		if (null == getSubCategories())
			setSubCategories(new HashSet<ae.galdetor.arena.groupingManager.db.model.DGCategory>());
		getSubCategories().add(obj);
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.groupingManager.db.model.DGCategory))
			return false;
		else {
			ae.galdetor.arena.groupingManager.db.model.DGCategory o = (ae.galdetor.arena.groupingManager.db.model.DGCategory) obj;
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
