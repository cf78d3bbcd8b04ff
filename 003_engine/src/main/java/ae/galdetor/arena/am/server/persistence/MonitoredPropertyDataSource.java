package ae.galdetor.arena.am.server.persistence;

import ae.galdetor.arena.configurationManager.db.model.EDsType;

/**
 * A monitored property stored as one data source: read from column <code>index</code> of the
 * table <code>oid</code>, stored under its display name.
 */
public class MonitoredPropertyDataSource {

	private final String name;
	private final int index;
	private final String displayName;
	private final String oid;
	private final EDsType type;

	public MonitoredPropertyDataSource(String name, int index, String displayName, String oid, EDsType type) {
		this.name = name;
		this.index = index;
		this.displayName = displayName;
		this.oid = oid;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public int getIndex() {
		return index;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getOid() {
		return oid;
	}

	public EDsType getType() {
		return type;
	}
}
