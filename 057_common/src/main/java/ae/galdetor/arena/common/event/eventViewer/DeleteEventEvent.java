package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;
import java.util.List;
import java.util.Map;

/**
 * Deletes alerts (id to cache key); the response carries the ids really deleted.
 */
public class DeleteEventEvent extends ArenaAsynchronousTwoDirectionsEvent {

	private static final long serialVersionUID = 1L;

	private Map<Long, String> identifierMap;
	private List<Long> deletedEventIds;

	public Map<Long, String> getIdentifierMap() {
		return identifierMap;
	}

	public void setIdentifierMap(Map<Long, String> identifierMap) {
		this.identifierMap = identifierMap;
	}

	public List<Long> getDeletedEventIds() {
		return deletedEventIds;
	}

	public void setDeletedEventIds(List<Long> deletedEventIds) {
		this.deletedEventIds = deletedEventIds;
	}

}
