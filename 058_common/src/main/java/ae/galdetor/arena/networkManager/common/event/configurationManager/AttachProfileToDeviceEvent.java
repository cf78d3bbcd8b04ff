package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

public class AttachProfileToDeviceEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;
}
