package ae.galdetor.arena.common.event.device;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.Map;
import java.util.Set;

/**
 * Server event: the devices by status; the result maps each status code to the devices in it.
 */
public class GetNetworkDevicesStatusEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unchecked")
	@Override
	public Map<Long, Set<String>> getResult() {
		return (Map<Long, Set<String>>) super.getResult();
	}
}
