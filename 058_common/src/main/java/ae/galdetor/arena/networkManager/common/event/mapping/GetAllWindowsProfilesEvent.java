package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * All WMI profiles; the result is the list.
 */
public class GetAllWindowsProfilesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;
}
