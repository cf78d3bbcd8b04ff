package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks for the view of the seed device (the result is a DeviceView, unset without a seed).
 */
public class GetSeedDeviceEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;
}
