/*
 * Callbacks for device deletion and status changes, plus a register hook. DeviceManager calls
 * delete.
 */
package ae.galdetor.arena.anm.server.discovery.engine.element.device;

import ae.galdetor.arena.networkManager.db.model.Device;

public interface IDeviceListener {
	
	public void register();
	
	public void delete(Device device);
	
	public void statusChanged(Device device);

}
