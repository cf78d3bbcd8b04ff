package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi;

import ae.galdetor.arena.networkManager.common.discovery.wmi.IWmiFeatureDiscovery;

/**
 * Holds the name and enabled flag a registered feature discovery is given.
 */
public abstract class DefaultWmiFeatureDiscovery implements IWmiFeatureDiscovery {

	private String name;

	private boolean enabled = true;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
