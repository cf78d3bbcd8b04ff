/*
 * Device discovery protocol that also reports an explorer class name as a string.
 */
package ae.galdetor.arena.anm.server.discovery.engine.element.device;

import ae.galdetor.arena.anm.server.discovery.engine.protocol.IDiscoveryProtocol;

public interface IDeviceDiscoveryProtocol extends IDiscoveryProtocol {		
	public abstract String getExplorerClass();
}
