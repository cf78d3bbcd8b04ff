package ae.galdetor.arena.anm.server.discovery.engine.filter;

import ae.galdetor.arena.networkManager.db.model.Device;

import org.eclipse.core.runtime.IExecutableExtension;

/**
 * Filter deciding whether a discovered device is accepted.
 */
public interface IDeviceFilter extends IExecutableExtension {
    
    /**
     * Pure decision; analyze in DeviceFilter adds the side effects of a rejection.
     */
    public boolean accept(Device pDev);
    
    public boolean isHideOnly();
    
    public boolean analyze(Device pDev);
    
}
