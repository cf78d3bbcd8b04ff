/*
 * Provides the shared behaviour of discovery device filters: configuration is read from the
 * extension element when the filter is instantiated, and subclasses implement accept. Callers go
 * through analyze, which runs accept and, on rejection, marks the matching IP/MAC entry invalid
 * and logs the reason. Subclasses may overwrite the deny message during accept.
 */
package ae.galdetor.arena.anm.server.discovery.engine.filter;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.model.Device;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * Base class of discovery device filters configured through extension points.
 */
public abstract class DeviceFilter implements IExecutableExtension, IDeviceFilter {
    
    protected String name;
    protected String id;
    protected boolean hideOnly;
    protected String denyMessage;
    protected static final Log log = DiscoveryLog.log;

    @Override
    public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
        name = config.getAttribute("name");
        id = config.getAttribute("id");
        // A missing hide-only attribute parses to false.
        hideOnly = Boolean.parseBoolean(config.getAttribute("hide-only"));
        denyMessage = config.getAttribute("denyMessage");
    }

    @Override
    public boolean analyze(Device pDev) {
        final boolean accepted = accept(pDev);
        if (!accepted) {
            // The lookup runs only on rejection, so accepted devices never touch the subnet
            // environment.
            IpMac ipmac = getIpMac(pDev);
            if(ipmac != null) {
                ipmac.setInvalid();
            }
            if (log.isDebugEnabled()) {
                // getDenyMessage is read after accept, so any message a subclass set during that
                // call is the one logged.
                log.debug("Device '" + pDev + "' has been dropped by " + name + ": " + getDenyMessage());
            }
        }
        return accepted;
    }

    public boolean isHideOnly() {
        return hideOnly;
    }

    public void setHideOnly(boolean hideOnly) {
        this.hideOnly = hideOnly;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDenyMessage() {
        // An unset or empty message falls back to a fixed text.
        return (StringUtil.isEmpty(denyMessage) ? "no justification given" : denyMessage);
    }
    
    protected IpMac getIpMac(Device device) {
    	return SubnetManager.getInstance(device.getIpaddress()).revealNetworkEnvironment(device).getIpMacList().seekIpMacFromIp(device.getIpaddress());
    }
    
}
