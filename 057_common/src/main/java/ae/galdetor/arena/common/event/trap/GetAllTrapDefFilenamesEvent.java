package ae.galdetor.arena.common.event.trap;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks for the trap definition files (name to path); the result is the map.
 */
public class GetAllTrapDefFilenamesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

}
