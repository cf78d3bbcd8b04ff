/*
 * Applies a client's edit of an active monitor to the stored monitor it replaces. The visitor
 * holds the edited copy, and visit receives the original, splitting the two device sets into
 * devices to attach and devices to detach. New devices get history storage and a cache entry, and
 * removed devices have their storage, operational status and cache entry released. The original
 * then takes the edited name and thresholds, is persisted, has its monitored instances re-pointed
 * to its id, and a trap plus an asynchronous refresh event are sent.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.visitor;

import ae.galdetor.arena.am.server.engine.ActiveMonitorManager;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.db.model.EDsType;
import ae.galdetor.arena.configurationManager.db.model.IActiveMonitorVisitor;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.ActiveMonitorModel;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.RefreshActiveMonitorPlatformEvent;
import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorDAO;
import ae.galdetor.arena.networkManager.db.dao.MonitoredIntanceDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;
import ae.galdetor.arena.networkManager.db.model.MonitoredIntance;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorExtensionProvider;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLightweightCache;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorServerManager;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.OperationalStatusManager;
import ae.galdetor.arena.networkManager.server.activeMonitor.util.Util;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;

/**
 * The edited monitor must be in the field, via the constructor or the setter, before visit runs.
 * Every change is written into the original passed to visit, and the edited copy is only read.
 */
public class ActiveMonitorClientModificationVisitor extends IActiveMonitorVisitor {

  private static final long         serialVersionUID = 2205977494488574470L;
  private ActiveMonitor             modifiedMonitor;
  private static final Log          LOG              = ActiveMonitorLog.LOG;

  public ActiveMonitorClientModificationVisitor(final ActiveMonitor modifiedMonitor) {
    this.modifiedMonitor = modifiedMonitor;
  }

  @Override
  public void visit(final ActiveMonitor originalMonitor) throws ArenaException {
    // Runs before the thresholds are copied over. It is skipped when the modified monitor has no
    // thresholds.
    updateNotificationSchedulers(modifiedMonitor);

    // The two calls differ only in argument order, and their results are used as the devices to
    // attach and the devices to detach.
    final List<MonitoredDevice> newMoitoredDevices = Util.getDiversity(
        modifiedMonitor.getMonitoredDevices(), originalMonitor.getMonitoredDevices());
    final List<MonitoredDevice> deletedDevices = Util.getDiversity(
        originalMonitor.getMonitoredDevices(), modifiedMonitor.getMonitoredDevices());
    // The scheduler is copied first, so new history storage uses the modified monitor's interval.
    originalMonitor.setActiveMonitorScheduler(modifiedMonitor.getActiveMonitorScheduler());
    // Attaching runs before detaching, and both change the original's device set in place before
    // the DAO update persists it.
    assignNewDevices(originalMonitor, newMoitoredDevices);
    deassignDevices(originalMonitor, deletedDevices);
    
    originalMonitor.setName(modifiedMonitor.getName());

    // Thresholds are copied only after their notification schedulers were saved from the edited
    // copy at the top of visit.
    originalMonitor.setThresholds(modifiedMonitor.getThresholds());
    
    // The update is persisted before the instance pass, which compares each instance against this
    // monitor's id.
    ActiveMonitorDAO.getInstance().update(originalMonitor);
    // This pass walks the full device set after the edits, so instances of newly attached devices
    // are re-pointed too.
    updateMonitoredInstance(originalMonitor);
    ActiveMonitorServerManager.getInstance().sendTrap(
        new StringBuilder("Monitor '").append(originalMonitor.getName()).append(
            "' has been modified").toString(), originalMonitor.getId().toString());
    // A failed refresh event is only logged. By this point the update and the trap have already
    // gone out, so nothing is rolled back.
    try {
      EventManager.getInstance().sendAsynchronousEvent(
          new RefreshActiveMonitorPlatformEvent(originalMonitor));
    } catch (final Exception e) {
      LOG.error(
          new StringBuilder("Unable to send refresh monitor event for ").append(
              originalMonitor.getName()).toString(), e);
    }
  }


  /**
   * Only instances whose monitor id differs are changed and saved, so instances already pointing
   * here cause no DAO call. Devices with a null instance collection are skipped.
   */
  private void updateMonitoredInstance(ActiveMonitor monitor) {
    // update monitored instances 
    Set<MonitoredDevice> mDevices = monitor.getMonitoredDevices();
    for (MonitoredDevice mDevice : mDevices) {
      Collection<MonitoredIntance> monitoredInstances = mDevice.getMonitoredInstances();
      if( monitoredInstances != null ) {
        for (MonitoredIntance mInstance : monitoredInstances) {                 
          if(!monitor.getId().equals(mInstance.getMonitorId())){
            mInstance.setMonitorId(monitor.getId());
            MonitoredIntanceDAO.getInstance().update(mInstance);
            LOG.trace(new StringBuilder(" \t\t\tInstance [").append(mInstance.getName()).append(" ] has been updated.. ").toString());
          }
        }
      }
    }

  }

  /**
   * Devices are matched by IP through contains, not by object identity. An empty or null list
   * returns after logging, before the device-set assertions run.
   */
  private void deassignDevices(final ActiveMonitor monitor,
      final List<MonitoredDevice> deletedDevices) throws ArenaException {
    Assert.isNotNull(monitor, "Monitor shoudn't be null");
    if (LOG.isInfoEnabled()) {
      LOG.info(new StringBuilder("Going to deassign devices from moitor ").append(
          monitor.getName()).toString());
    }
    if (deletedDevices == null || deletedDevices.isEmpty()) {
      LOG.info(new StringBuilder("No devices found to delete from monitor ").append(
          monitor.getName()).toString());
      return;
    }
    final Set<MonitoredDevice> monitoredDevices = monitor.getMonitoredDevices();
    Assert.isNotNull(monitoredDevices,
        "Can't delete devices from the monitor which dosn't have!!");
    // This checks only the counts: a list of two deleted devices passes against a set of three
    // even if none of the IPs match.
    Assert.isLegal(deletedDevices.size() <= monitoredDevices.size(),
        "Can't delete devices from the monitor which dosn't have!!");
    // Removing through the iterator lets the set shrink during the loop without a
    // concurrent-modification failure.
    final Iterator<MonitoredDevice> iterator = monitoredDevices.iterator();
    while (iterator.hasNext()) {
      final MonitoredDevice monitoredDevice = iterator.next();
      if (contains(monitoredDevice, deletedDevices)) {
        iterator.remove();
        // Each removed device is cleaned up in three places, all keyed by the monitor id and the
        // device IP.
        ActiveMonitorManager.getInstance().getMonitorPersistenceManager()
            .releaseDeviceStorage(String.valueOf(monitor.getId()),
                monitoredDevice.getIp());
        OperationalStatusManager.INSTANCE.removeStatus(monitor.getId(), monitoredDevice
            .getIp());
        ActiveMonitorLightweightCache.INSTANCE.removeIpFromMonitor(monitor.getId(),
            monitoredDevice.getIp());
      }

    }
    if (LOG.isInfoEnabled()) {
      LOG.info(new StringBuilder("Detach devices from monitor (").append(
          monitor.getName()).append(")  has benn done sucessfully..").toString());
    }
  }

  private static boolean contains(final MonitoredDevice monitoredDevice,
      final List<MonitoredDevice> deletedDevices) {
    Assert.isNotNull(monitoredDevice, "Monitored device shoudn't be null");
    if (deletedDevices == null || deletedDevices.isEmpty())
      return false;
    for (final MonitoredDevice monitoredDevice2 : deletedDevices) {
      if (monitoredDevice2.getIp().equals(monitoredDevice.getIp()))
        return true;
    }
    return false;
  }

  /**
   * For each new device, sets the back-reference, adds the device to the monitor, creates history
   * storage and registers the IP in the lightweight cache. A null or empty list returns after
   * logging. attachInstances is called once for the whole list before the loop.
   */
  private void assignNewDevices(final ActiveMonitor monitor,
      final List<MonitoredDevice> monitoreddevices) throws ArenaException {
    if (LOG.isInfoEnabled())
      LOG.info(new StringBuilder("Going to assign devices to the monitor ").append(
          monitor.getName()).toString());
    Assert.isNotNull(monitor, "The monitor shoudn't be null");
    if (monitoreddevices == null || monitoreddevices.isEmpty()) {
      LOG.info(new StringBuilder("No new devices attached to the modified monitor [")
          .append(monitor.getName()).append("]").toString());
      return;
    }
    ActiveMonitorServerManager.attachInstances(monitoreddevices);
    for (final MonitoredDevice monitoredDevice : monitoreddevices) {
      monitoredDevice.setActiveMonitor(monitor);
      monitor.addTomonitoredDevices(monitoredDevice);

      // The model is looked up from the monitor type's plugin id. It is the same on every
      // iteration and supplies the min, max and data-source type for storage.
      final ActiveMonitorModel activeMonitorModel = ActiveMonitorExtensionProvider
        .getInstance().getActiveMonitorModelById(
            monitor.getActiveMonitorType().getStrpluginid());
      final String mId = String.valueOf(monitor.getId());
      // An IP-based monitor gets one storage keyed by the monitor id, which is passed in both id
      // positions. Other monitors get storage per instance index.
      if (monitor.isIpBased()) {
        ActiveMonitorManager.getInstance().getMonitorPersistenceManager()
        .createHistoryStorage(monitoredDevice.getIp(),
            monitor.getActiveMonitorScheduler().getInterval(), mId, mId,
            activeMonitorModel.getMinValue(), activeMonitorModel.getMaxValue(),
            activeMonitorModel.getType() == null ? EDsType.COUNTER : activeMonitorModel
                .getType(), new Date());

      } else {
        final Collection<String> instanceIndexes = MonitoredIntance.adaptToIndexes(monitoredDevice
            .getMonitoredInstances());

        // When a device has no instance indexes, no storage is created and only a warning is
        // logged. The device stays attached and still reaches the cache below.
        if( instanceIndexes != null && !instanceIndexes.isEmpty()){
        ActiveMonitorManager.getInstance().getMonitorPersistenceManager()
            .createHistoryStorage(monitoredDevice.getIp(),
                monitor.getActiveMonitorScheduler().getInterval(), mId, instanceIndexes,
                activeMonitorModel.getMinValue(), activeMonitorModel.getMaxValue(),
                activeMonitorModel.getType() == null ? EDsType.COUNTER
                    : activeMonitorModel.getType(), new Date());
        }else{
          LOG.warn(new StringBuilder("Unable to create RRD archives for monitor "
              + monitor.getName() + " and IP " + monitoredDevice.getIp()
              + " , because the monitor is interface based and there is not interfaces found for the IP "
              + monitoredDevice.getIp()).toString());
        }

      }
      // Runs for every new device, whether or not history storage was created.
      ActiveMonitorLightweightCache.INSTANCE.addIPToMonitor(monitor.getId(),
          monitoredDevice.getIp());
    }

  }

  /**
   * With null thresholds nothing is saved. Any exception from saving is logged and swallowed, so
   * visit always goes on to apply the rest of the edit.
   */
  private void updateNotificationSchedulers(final ActiveMonitor modifiedMonitor) {
    if (modifiedMonitor.getThresholds() == null)
      return;
    try {
      ActiveMonitorServerManager.getInstance().saveNotificatioSchedulers(
          modifiedMonitor.getThresholds());
    } catch (final Exception e) {
      ActiveMonitorLog.LOG.error("Unable to updateNotificationSchedulers ", e);
    }

  }

  public ActiveMonitor getModifiedMonitor() {
    return modifiedMonitor;
  }

  /**
   * Replaces the edited copy that the next call to visit will apply.
   */
  public void setModifiedMonitor(final ActiveMonitor modifiedMonitor) {
    this.modifiedMonitor = modifiedMonitor;
  }

}
