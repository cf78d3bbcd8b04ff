package ae.galdetor.arena.common.event.connection;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the server to shut the configuration-manager database layer down and build it again.
 */
public class ReconnectCMDBEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;
}
