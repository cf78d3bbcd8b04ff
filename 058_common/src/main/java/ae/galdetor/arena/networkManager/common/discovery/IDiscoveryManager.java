package ae.galdetor.arena.networkManager.common.discovery;

import java.util.List;

import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * The discovery manager as seen by the other network-manager parts.
 */
public interface IDiscoveryManager {

	/** The stored devices that are wireless access controllers. */
	public List<Device> getAllAccessControllers() throws Exception;
}
