package ae.galdetor.arena.common.event.trap;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Sets the severities of the loaded traps back to their defaults.
 */
public class ResetTrapSeveritiesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

}
