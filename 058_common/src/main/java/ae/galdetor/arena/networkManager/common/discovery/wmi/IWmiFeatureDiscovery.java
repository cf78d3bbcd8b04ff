package ae.galdetor.arena.networkManager.common.discovery.wmi;

import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.networkManager.db.model.WinDevice;

/**
 * One WMI discovery of a Windows device's features (registered on the point
 * ae.galdetor.arena.anm.server.discovery.engine.WmiFeatureDiscovery).
 */
public interface IWmiFeatureDiscovery {

	/** Reads the feature from the host into the device; true when something was found. */
	public boolean discover(WinDevice device, WMIProfile profile);

	public String getName();

	public void setName(String name);

	public boolean isEnabled();

	public void setEnabled(boolean enabled);
}
