package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_NETWORKMANAGER_GLOBAL_PREFERENCE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_NETWORKMANAGER_GLOBAL_PREFERENCE"
 */
public abstract class BaseNetworkmanagerGlobalPreference implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "NetworkmanagerGlobalPreference";
	public static String PROP_ID = "id";
	public static String PROP_PREFERENCE_VALUE = "preferenceValue";
	public static String PROP_NETWORKMANAGER_PREFERENCE_KEY = "networkmanagerPreferenceKey";

	// constructors
	public BaseNetworkmanagerGlobalPreference() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseNetworkmanagerGlobalPreference(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String preferenceValue;
	private ae.galdetor.arena.networkManager.db.model.NetworkmanagerPreferenceKey networkmanagerPreferenceKey;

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

	public String getPreferenceValue() {
		return preferenceValue;
	}

	public void setPreferenceValue(String preferenceValue) {
		this.preferenceValue = preferenceValue;
	}

	public ae.galdetor.arena.networkManager.db.model.NetworkmanagerPreferenceKey getNetworkmanagerPreferenceKey() {
		return networkmanagerPreferenceKey;
	}

	public void setNetworkmanagerPreferenceKey(ae.galdetor.arena.networkManager.db.model.NetworkmanagerPreferenceKey networkmanagerPreferenceKey) {
		this.networkmanagerPreferenceKey = networkmanagerPreferenceKey;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.NetworkmanagerGlobalPreference))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.NetworkmanagerGlobalPreference o = (ae.galdetor.arena.networkManager.db.model.NetworkmanagerGlobalPreference) obj;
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
