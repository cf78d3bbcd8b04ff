package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.common.discovery.DiscoveryProtocolPreferences;
import java.util.List;

/**
 * The discovery protocols and their settings.
 */
public class GetProtocolsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<DiscoveryProtocolPreferences> protocols;

	public List<DiscoveryProtocolPreferences> getProtocols() {
		return protocols;
	}

	public void setProtocols(List<DiscoveryProtocolPreferences> protocols) {
		this.protocols = protocols;
	}
}
