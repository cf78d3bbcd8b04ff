package ae.galdetor.arena.networkManager.common.discovery;

import java.io.Serializable;

/**
 * What the clients see of a registered discovery protocol: its id, names, category (0 device
 * discovery, 1 identification, 2 link) and the preference key that switches it.
 */
public class DiscoveryProtocolPreferences implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;

	private String shortName;

	private String name;

	private int category;

	private String preference;

	public DiscoveryProtocolPreferences(int id, String shortName, String name, int category, String preference) {
		this.id = id;
		this.shortName = shortName;
		this.name = name;
		this.category = category;
		this.preference = preference;
	}

	public int getId() {
		return id;
	}

	public String getShortName() {
		return shortName;
	}

	public String getName() {
		return name;
	}

	public int getCategory() {
		return category;
	}

	public String getPreference() {
		return preference;
	}
}
