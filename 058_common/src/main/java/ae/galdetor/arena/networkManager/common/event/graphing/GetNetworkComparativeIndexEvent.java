package ae.galdetor.arena.networkManager.common.event.graphing;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the topology graph for the complexity index of the whole network (the result is an Integer).
 */
public class GetNetworkComparativeIndexEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	public GetNetworkComparativeIndexEvent() {
	}
}
