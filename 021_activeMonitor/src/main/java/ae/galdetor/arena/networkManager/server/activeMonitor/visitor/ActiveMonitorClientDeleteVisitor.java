/*
 * Applies an edited monitor to the stored one. Devices the stored monitor has but the edited one
 * lacks, matched by IP, are detached, and their storage, status and cache entries are released.
 * The scheduler and name are copied from the edited monitor, the stored monitor is saved, its
 * remaining instances are pointed at its id, a trap is sent, and decision messages for the
 * detached devices are dropped. Detaching runs before the save so the saved device set already
 * excludes removed devices.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.visitor;

import ae.galdetor.arena.am.server.engine.ActiveMonitorManager;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.db.model.IActiveMonitorVisitor;
import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorDAO;
import ae.galdetor.arena.networkManager.db.dao.MonitoredIntanceDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;
import ae.galdetor.arena.networkManager.db.model.MonitoredIntance;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLightweightCache;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorServerManager;
import ae.galdetor.arena.networkManager.server.activeMonitor.DeviceDecisionMaker;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.OperationalStatusManager;
import ae.galdetor.arena.networkManager.server.activeMonitor.util.Util;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;

public class ActiveMonitorClientDeleteVisitor extends IActiveMonitorVisitor {

    private static final long serialVersionUID = 2205977494488574470L;
    /**
     * Holds the edited monitor, whose device set is the set to keep. getModifiedMonitor and
     * setModifiedMonitor read and replace it.
     */
    private ActiveMonitor deletedMonitor;
    private static final Log LOG = ActiveMonitorLog.LOG;

    public ActiveMonitorClientDeleteVisitor(ActiveMonitor deletedMonitor) {
        this.deletedMonitor = deletedMonitor;
    }

    @Override
    public void visit(ActiveMonitor freshedMonitor) throws ArenaException {

         // Util.getDiversity returns null when the stored monitor has no devices, and returns
         // every stored device when the edited monitor has none. For example, stored IPs {A,B,C}
         // against edited {A,C} gives [B].
         List<MonitoredDevice> deletedDevices =
         Util.getDiversity(freshedMonitor.getMonitoredDevices(),
         deletedMonitor.getMonitoredDevices());

         // This must run before the DAO update, or the removed devices would be persisted again.
         deassignDevices(freshedMonitor,deletedDevices);

         freshedMonitor.setActiveMonitorScheduler(deletedMonitor.getActiveMonitorScheduler());
        
        freshedMonitor.setName(deletedMonitor.getName());

        ActiveMonitorDAO.getInstance().update(freshedMonitor);

        // This runs after the update and walks the already reduced device set.
        updateMonitoredInstance(freshedMonitor);
        
        ActiveMonitorServerManager.getInstance().sendTrap("Monitor '" + freshedMonitor.getName() + "' has been de-attached",
                freshedMonitor.getId().toString());

        // The guard is needed because getDiversity can return null.
        if(deletedDevices!=null){
           for (MonitoredDevice monitoredDevice : deletedDevices) {
            DeviceDecisionMaker.INSTANCE.removeDeviceMessages(freshedMonitor.getId(), monitoredDevice.getIp());
        } 
        }
    }

    private void updateMonitoredInstance(ActiveMonitor monitor) {
        Set<MonitoredDevice> mDevices = monitor.getMonitoredDevices();
        for (MonitoredDevice mDevice : mDevices) {
            Collection<MonitoredIntance> monitoredInstances = mDevice.getMonitoredInstances();
            if (monitoredInstances != null) {
                for (MonitoredIntance mInstance : monitoredInstances) {
                    // Only instances whose monitor id differs are rewritten, which avoids one DAO
                    // update per unchanged instance.
                    if (!monitor.getId().equals(mInstance.getMonitorId())) {
                        mInstance.setMonitorId(monitor.getId());

                        MonitoredIntanceDAO.getInstance().update(mInstance);
                        LOG.trace(" \t\t\tInstance [" + mInstance.getName() + " ] has been updated.. ");
                    }
                }
            }
        }
    }

	private void deassignDevices(ActiveMonitor monitor, List<MonitoredDevice> deletedDevices) throws ArenaException {

        Assert.isNotNull(monitor, "Monitor shoudn't be null");
        
        if(LOG.isInfoEnabled()){
            LOG.info("Going to deassign devices from moitor " + monitor.getName());
        }
        
        // With nothing to detach, no storage, status or cache entry is touched.
        if(deletedDevices==null||deletedDevices.isEmpty()){
            LOG.info("No devices found to delete from monitor " + monitor.getName());
            return;
        }

		Set<MonitoredDevice> monitoredDevices = monitor.getMonitoredDevices();
		Assert.isNotNull(monitoredDevices, "Can't delete devices from the monitor which dosn't have!!");
		// This checks counts only, not whether each listed device is actually in the set.
		Assert.isLegal(deletedDevices.size() <= monitoredDevices.size(), "Can't delete devices from the monitor which dosn't have!!");
		Iterator<MonitoredDevice> iterator = monitoredDevices.iterator();
		while (iterator.hasNext()) {
			MonitoredDevice monitoredDevice = iterator.next();
			if (contains(monitoredDevice, deletedDevices)) {
				// Removal goes through the iterator because removing from the set inside a
				// for-each loop would throw ConcurrentModificationException.
				iterator.remove();
				// remove resources
				ActiveMonitorManager.getInstance().getMonitorPersistenceManager()
						.releaseDeviceStorage(String.valueOf(monitor.getId()), monitoredDevice.getIp());
				// Status and cache entries are cleared per monitor id and device IP, so the same
				// IP under other monitors is left alone.
				OperationalStatusManager.INSTANCE.removeStatus(monitor.getId(), monitoredDevice.getIp());
				ActiveMonitorLightweightCache.INSTANCE.removeIpFromMonitor(monitor.getId(),monitoredDevice.getIp());

			}
		}
        if(LOG.isInfoEnabled()){
            LOG.info("Detach devices from monitor (" + monitor.getName() +")  has"+" benn done sucessfully..");
        }
	}

	/**
	 * Matches by IP equality, not object identity, so a separately loaded device with the same IP
	 * still counts.
	 */
	private static boolean contains(MonitoredDevice monitoredDevice, List<MonitoredDevice> deletedDevices) {
		Assert.isNotNull(monitoredDevice, "Monitored device shoudn't be null");

		if (deletedDevices == null || deletedDevices.isEmpty()) {
			return false;
		}

		for (MonitoredDevice monitoredDevice2 : deletedDevices) {
			if (monitoredDevice2.getIp().equals(monitoredDevice.getIp())) {
				return true;
			}
		}

		return false;
	}

    /**
     * Returns the edited monitor given at construction or by the setter.
     */
    public ActiveMonitor getModifiedMonitor() {
        return deletedMonitor;
    }

    public void setModifiedMonitor(ActiveMonitor modifiedMonitor) {
        this.deletedMonitor = modifiedMonitor;
    }

}
