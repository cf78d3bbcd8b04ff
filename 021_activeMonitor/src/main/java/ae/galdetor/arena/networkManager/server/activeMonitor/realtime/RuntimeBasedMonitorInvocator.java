/*
 * Abstract base for a monitor that reads runtime values for one device. Callers set the device,
 * optional instances and data sources, then call retrieveValues, which each subclass implements.
 * Instance filtering is a hook that subclasses may override; here it returns the array as set.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.realtime;

import ae.galdetor.arena.am.server.persistence.MonitoredPropertyDataSource;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.instance.IInstance;
import ae.galdetor.arena.networkManager.db.ActiveMonitorValue;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;

public abstract class RuntimeBasedMonitorInvocator {
    protected IInstance[] instances;
    protected Device device;

    /**
     * True until instances are set. setInstances recomputes it, so a later setDeviceBased call
     * overrides that result, and an earlier one is overwritten.
     */
    protected boolean deviceBased = true;
    protected static final Log LOG = ActiveMonitorLog.LOG;
    protected List<MonitoredPropertyDataSource> dataSources = new ArrayList<MonitoredPropertyDataSource>();
    

    public void setInstances(IInstance[] instances) {
	this.instances = instances;
	// A null or empty array means the monitor works at device level; for example, length 0 gives
	// true and length 3 gives false.
	this.deviceBased = this.instances == null || this.instances.length == 0;
    }

    protected IInstance[] getFilteredInstances() {
	return instances;
    }


    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public boolean isDeviceBased() {
        return deviceBased;
    }

    public void setDeviceBased(boolean deviceBased) {
        this.deviceBased = deviceBased;
    }

    public abstract ActiveMonitorValue retrieveValues() throws ArenaException;

   
    public List<MonitoredPropertyDataSource> getDataSources() {
        return dataSources;
    }

    public void setDataSources(List<MonitoredPropertyDataSource> dataSources) {
        this.dataSources = dataSources;
    }


}
