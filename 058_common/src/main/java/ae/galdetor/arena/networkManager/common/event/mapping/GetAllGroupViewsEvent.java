package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks for the device group views.
 */
public class GetAllGroupViewsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;
}
