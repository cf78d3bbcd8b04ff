package ae.galdetor.arena.networkManager.common.activeMonitor.rrd;

import ae.galdetor.arena.configurationManager.db.model.EDsType;

/**
 * Turns the data source type named in an extension ("gauge", "COUNTER", ...) into an EDsType.
 */
public class DsTypeAdapter {

	/**
	 * @return the type of that name, case ignored, or null for a null or unknown name
	 */
	public static EDsType getAdapter(String dsType) {
		if (dsType == null) {
			return null;
		}
		for (EDsType type : EDsType.values()) {
			if (type.name().equalsIgnoreCase(dsType.trim())) {
				return type;
			}
		}
		return null;
	}
}
