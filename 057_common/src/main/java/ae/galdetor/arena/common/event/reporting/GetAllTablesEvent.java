package ae.galdetor.arena.common.event.reporting;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the names of the objects (entities) mapped in a data domain's session.
 */
public class GetAllTablesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String domainId;
	private List<String> mappedObjectNames = new ArrayList<String>();

	public GetAllTablesEvent(String domainId) {
		this.domainId = domainId;
	}

	public String getDomainId() {
		return domainId;
	}

	public List<String> getMappedObjectNames() {
		return mappedObjectNames;
	}
}
