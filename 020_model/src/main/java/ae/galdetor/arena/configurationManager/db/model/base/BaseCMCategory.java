package ae.galdetor.arena.configurationManager.db.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the CM_CATEGORY table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="CM_CATEGORY"
 */
public abstract class BaseCMCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "CMCategory";
	public static String PROP_ID = "id";
	public static String PROP_NAME = "name";
	public static String PROP_TYPE = "type";
	public static String PROP_RELATION_STRING = "relationString";
	public static String PROP_DEVICE = "device";
	public static String PROP_SUPER_CATEGORY = "superCategory";
	public static String PROP_SUB_CATEGORIES = "subCategories";
	public static String PROP_FILES = "files";
	public static String PROP_HM_CATEGORY = "hmCategory";

	// constructors
	public BaseCMCategory() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseCMCategory(Long id) {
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
	private String relationString;
	private Boolean device;
	private ae.galdetor.arena.configurationManager.db.model.CMCategory superCategory;
	private Set<ae.galdetor.arena.configurationManager.db.model.CMCategory> subCategories;
	private Set<ae.galdetor.arena.configurationManager.db.model.CMFile> files;
	private Long hmCategory;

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

	public String getRelationString() {
		return relationString;
	}

	public void setRelationString(String relationString) {
		this.relationString = relationString;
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

	public ae.galdetor.arena.configurationManager.db.model.CMCategory getSuperCategory() {
		return superCategory;
	}

	public void setSuperCategory(ae.galdetor.arena.configurationManager.db.model.CMCategory superCategory) {
		this.superCategory = superCategory;
	}

	public Set<ae.galdetor.arena.configurationManager.db.model.CMCategory> getSubCategories() {
		return subCategories;
	}

	public void setSubCategories(Set<ae.galdetor.arena.configurationManager.db.model.CMCategory> subCategories) {
		this.subCategories = subCategories;
	}

	public void addTosubCategories(ae.galdetor.arena.configurationManager.db.model.CMCategory obj) {
		if (null == getSubCategories())
			setSubCategories(new HashSet<ae.galdetor.arena.configurationManager.db.model.CMCategory>());
		getSubCategories().add(obj);
	}

	public Set<ae.galdetor.arena.configurationManager.db.model.CMFile> getFiles() {
		return files;
	}

	public void setFiles(Set<ae.galdetor.arena.configurationManager.db.model.CMFile> files) {
		this.files = files;
	}

	public void addTofiles(ae.galdetor.arena.configurationManager.db.model.CMFile obj) {
		if (null == getFiles())
			setFiles(new HashSet<ae.galdetor.arena.configurationManager.db.model.CMFile>());
		getFiles().add(obj);
	}

	public Long getHmCategory() {
		return hmCategory;
	}

	public void setHmCategory(Long hmCategory) {
		this.hmCategory = hmCategory;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.configurationManager.db.model.CMCategory))
			return false;
		else {
			ae.galdetor.arena.configurationManager.db.model.CMCategory o = (ae.galdetor.arena.configurationManager.db.model.CMCategory) obj;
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
