package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.Map;

/**
 * Deletes alerts (id to cache key) and waits.
 */
public class DeleteEventSyncEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Map<Long, String> identifierMap;

	public Map<Long, String> getIdentifierMap() {
		return identifierMap;
	}

	public void setIdentifierMap(Map<Long, String> identifierMap) {
		this.identifierMap = identifierMap;
	}

}
