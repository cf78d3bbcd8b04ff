package ae.galdetor.arena.common.event.dde;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the device driver engine to forget its driver (DDX) caches and read the files again.
 */
public class ResetDDXEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;
}
