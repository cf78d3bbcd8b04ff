package ae.galdetor.arena.common.event.preferences;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.ArenaPreferenceKey;

import java.util.List;

/**
 * Asks for every preference key, or (checkNMS) whether the server is a simple NMS.
 */
public class GetArenaPreferenceKeysEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private boolean checkNMS;
	private boolean simpleNMS;
	private List<ArenaPreferenceKey> arenaPreferenceKeys;

	public boolean isCheckNMS() {
		return checkNMS;
	}

	public void setCheckNMS(boolean checkNMS) {
		this.checkNMS = checkNMS;
	}

	public boolean isSimpleNMS() {
		return simpleNMS;
	}

	public void setSimpleNMS(boolean simpleNMS) {
		this.simpleNMS = simpleNMS;
	}

	public List<ArenaPreferenceKey> getArenaPreferenceKeys() {
		return arenaPreferenceKeys;
	}

	public void setArenaPreferenceKeys(List<ArenaPreferenceKey> arenaPreferenceKeys) {
		this.arenaPreferenceKeys = arenaPreferenceKeys;
	}
}
