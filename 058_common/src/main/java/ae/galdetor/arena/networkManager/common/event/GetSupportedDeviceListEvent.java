package ae.galdetor.arena.networkManager.common.event;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * The sysObjectIDs of the device list (system, then user defined).
 */
public class GetSupportedDeviceListEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;
}
