package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * All subnets as stored entities.
 */
public class GetAllSubnetEntitiesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;
}
