package ae.galdetor.arena.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the arena_user_preference table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="arena_user_preference"
 */
public abstract class BaseArenaUserPreference implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ArenaUserPreference";
	public static String PROP_ID = "id";
	public static String PROP_ARENA_PREFERENCE_KEY = "arenaPreferenceKey";
	public static String PROP_USER = "user";
	public static String PROP_PREFERENCE_VALUE = "preferenceValue";

	// constructors
	public BaseArenaUserPreference() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseArenaUserPreference(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.db.model.ArenaPreferenceKey arenaPreferenceKey;
	private ae.galdetor.arena.db.model.User user;
	private String preferenceValue;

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

	public ae.galdetor.arena.db.model.ArenaPreferenceKey getArenaPreferenceKey() {
		return arenaPreferenceKey;
	}

	public void setArenaPreferenceKey(ae.galdetor.arena.db.model.ArenaPreferenceKey arenaPreferenceKey) {
		this.arenaPreferenceKey = arenaPreferenceKey;
	}

	public ae.galdetor.arena.db.model.User getUser() {
		return user;
	}

	public void setUser(ae.galdetor.arena.db.model.User user) {
		this.user = user;
	}

	public String getPreferenceValue() {
		return preferenceValue;
	}

	public void setPreferenceValue(String preferenceValue) {
		this.preferenceValue = preferenceValue;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.db.model.ArenaUserPreference))
			return false;
		else {
			ae.galdetor.arena.db.model.ArenaUserPreference o = (ae.galdetor.arena.db.model.ArenaUserPreference) obj;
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
