package ae.galdetor.arena.networkManager.common.discovery.wmi;

import ae.galdetor.arena.networkManager.db.model.WMIProfile;

/**
 * A check an address must pass before the WMI scanner discovers it (registered on the point
 * ae.galdetor.arena.anm.server.discovery.engine.WmiScannerFilter); filters run by ascending
 * priority.
 */
public interface IWmiScannerFilter {

	/** True when the address may be scanned with the profile. */
	public boolean test(String ipAddress, WMIProfile profile);

	public String getName();

	public void setName(String name);

	public int getPriority();

	public void setPriority(int priority);

	public boolean isEnabled();

	public void setEnabled(boolean enabled);
}
