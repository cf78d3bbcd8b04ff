package ae.galdetor.arena.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the arena_preference_key table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="arena_preference_key"
 */
public abstract class BaseArenaPreferenceKey implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ArenaPreferenceKey";
	public static String PROP_ID = "id";
	public static String PROP_PREFERENCE_KEY = "preferenceKey";
	public static String PROP_PREFERENCE_DEFAULT = "preferenceDefault";
	public static String PROP_PREFERENCE_GLOBAL = "preferenceGlobal";
	public static String PROP_TYPE = "type";

	// constructors
	public BaseArenaPreferenceKey() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseArenaPreferenceKey(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String preferenceKey;
	private String preferenceDefault;
	private Long preferenceGlobal;
	private String type;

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

	public String getPreferenceKey() {
		return preferenceKey;
	}

	public void setPreferenceKey(String preferenceKey) {
		this.preferenceKey = preferenceKey;
	}

	public String getPreferenceDefault() {
		return preferenceDefault;
	}

	public void setPreferenceDefault(String preferenceDefault) {
		this.preferenceDefault = preferenceDefault;
	}

	public Long getPreferenceGlobal() {
		return preferenceGlobal;
	}

	public void setPreferenceGlobal(Long preferenceGlobal) {
		this.preferenceGlobal = preferenceGlobal;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.db.model.ArenaPreferenceKey))
			return false;
		else {
			ae.galdetor.arena.db.model.ArenaPreferenceKey o = (ae.galdetor.arena.db.model.ArenaPreferenceKey) obj;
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
