package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.configurationManager.db.model.IActiveMonitorVisitor;
import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorDAO;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.server.activeMonitor.visitor.ActiveMonitorClientDeletionVisitor;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;

/**
 * AM Manager
 */
public final class ActiveMonitorManager {

  private Map<Long, ActiveMonitorJob> allMonitorJobs = Collections.synchronizedMap(new HashMap<Long, ActiveMonitorJob>());
  private static final Log          LOG             = ActiveMonitorLog.LOG;
  public static ActiveMonitorManager instance            = null;
  
  private ActiveMonitorManager() {
  }
  
  /**
   * don't instantiate this directly. Use static method.
   */
  public static ActiveMonitorManager getInstance() {
    if (null == instance) {
      instance = new ActiveMonitorManager();
    }
    return instance;
  }

  /**
   * This method should be called to register a new monitor. It will create and schedule a Monitoring job on its behalf.
   */
  public void registerNewMonitor(final ActiveMonitor monitor) {
    this.registerNewMonitor(monitor.getId(), monitor.getLastPollingTime(), monitor.getActiveMonitorScheduler().getInterval());
  }
  
    public void registerNewMonitor(final Long monitorId, final Date lastPollingTime ,final int scheduleInterval) {
    // create the monitor job
    final ActiveMonitorJob monitorJob = new ActiveMonitorJob(monitorId);
    // A job that finishes with cancel severity is removed from allMonitorJobs through
    // upregisterMonitor.
    monitorJob.addJobChangeListener(new IJobChangeListener() {
      
      public void aboutToRun(IJobChangeEvent event) {
      }
      
      public void awake(IJobChangeEvent event) {
      }
      
      public void done(IJobChangeEvent event) {
        if (event.getResult().getSeverity() == (Status.CANCEL_STATUS.getSeverity())){
          upregisterMonitor(((ActiveMonitorJob)event.getJob()).getActiveMonitorId());
        }
      }
      
      public void running(IJobChangeEvent event) {
      }
      
      public void scheduled(IJobChangeEvent event) {
      }
      
      public void sleeping(IJobChangeEvent event) {
      }
    });
    // Add the monitor to the Map before queuing it into the execution queue.
    allMonitorJobs.put(monitorId, monitorJob);
    // Milliseconds until the next interval boundary after the last poll.
    final long nextPoll = getNextPollingTime(lastPollingTime, scheduleInterval);

    // Below 1 means never polled (0), so the job runs at once.
    if (nextPoll < 1) {
      monitorJob.schedule();
    } else {
      monitorJob.schedule(nextPoll);
    }
  }

  /**
   * Used to register the monitor when the monitorId is only known
   * @param monitorId
   */
  public void registerNewMonitor(final Long monitorId) {
    // Uses the stored last polling time and interval. On a DAO failure the error is logged
    // and the job is scheduled immediately.
    try {
      final Date lastPollingTime = ActiveMonitorDAO.getInstance().getLastPollingTime(monitorId);
      final int scheduleInterval = ActiveMonitorDAO.getInstance().getSchIntervalForMonitor(monitorId);
      this.registerNewMonitor(monitorId, lastPollingTime, scheduleInterval);
    } catch (UnavailableDataException e) {
      LOG.error("Unable to get the last polling time and schedule interval of monitor id "+monitorId + ", the monitor will be scheduled immediatly", e);
      this.registerNewMonitor(monitorId, null, 0);
    }
  }
  
  
  /**
   * determines the time that the next monitoring action should take place.
   */
  private long getNextPollingTime(Date activeMonitorLastPollingTime, int monitorScheduleInterval) {
    // if null, return zero as it has never been polled.
    if (activeMonitorLastPollingTime == null) {
      return 0;
    }
    long now = System.currentTimeMillis();
    // Example: interval 60 s, last poll 150 s ago gives 60000 - (150000 % 60000) = 30000 ms. The
    // result lies in (0, interval] unless the last poll is in the future.
    final long diffInMilliseconds = (now - activeMonitorLastPollingTime.getTime());
    // convert seconds to milliseconds to be consistent.
    final long intervalInMilliseconds = monitorScheduleInterval * 1000L;
    return (intervalInMilliseconds - (diffInMilliseconds % intervalInMilliseconds));
  }
  

  
  /**
   * This method provides the functionality to register a Visitor that will be used when the monitor executes.
   * @param activeMonitors List of Active Monitors.
   * @param visitor
   */
  public void registerVisitor(List<ActiveMonitor> activeMonitors, ActiveMonitorClientDeletionVisitor visitor) throws ArenaException {
    // A null or empty list does nothing.
    if (activeMonitors == null || activeMonitors.isEmpty()){
      return;
    }
    for (ActiveMonitor activeMonitor : activeMonitors) {

        
      ActiveMonitorJob activeMonitorJob =  allMonitorJobs.get(activeMonitor.getId());
      
      // With no registered job, the visitor is applied at once to a freshly loaded monitor instead
      // of being queued on a job.
      if (activeMonitorJob == null){ 
          ActiveMonitor am = ActiveMonitorDAO.getInstance().load(activeMonitor.getId()); 
          if (am != null) 
              visitor.visit(am);
      }else{
          
      Assert.isNotNull(activeMonitorJob, "There is no job registered for monitor" + activeMonitor.getName() + " !!");
      
      // A deletion visitor stops the job from being rescheduled.
      if (visitor instanceof ActiveMonitorClientDeletionVisitor)
          activeMonitorJob.setShouldSchedule(false);
      
      activeMonitorJob.addVisitor(visitor);
    }
  }

  }

  /**
   * This method provides the functionality to register a Visitor that will be used when the monitor executes.
   * @param monitor
   * @param visitor
   */
  public void registerVisitor(ActiveMonitor monitor, IActiveMonitorVisitor visitor) throws ArenaException {
      ActiveMonitorJob activeMonitorJob =  allMonitorJobs.get(monitor.getId());
      // Fails unless a job is registered for this monitor.
      Assert.isNotNull(activeMonitorJob, "There is no job registered for monitor" + monitor.getName() + " !!");
      
      activeMonitorJob.addVisitor(visitor);
      
  }
  
  /**
   * Call this when you want to permanently remove the passed monitor from the list of monitors.
   * @param id the ID of the monitor to be removed.
   */
  public void upregisterMonitor(Long id) {
    // get the corresponding job and make sure it will not be rescheduled.
    ActiveMonitorJob activeMonitorJob = allMonitorJobs.remove(id);
    // Fails for an id that is not registered. The job is removed from the map before it is told
    // not to reschedule.
    Assert.isNotNull(activeMonitorJob, "There is no job registered to the monitor id ["+ id +"]");
    activeMonitorJob.setShouldSchedule(false);

  }

  /**
   * Gets the preference value for the specified key.
   */
  public static String getPreference(String key) throws Exception {
     // Only RuntimeExceptions are logged and rethrown; checked exceptions from the DAO pass
     // through unlogged.
     try {
       return NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference(key);
      } catch (RuntimeException e) {
          LOG.error("Could not get preference for '" + key + "'");
          throw e;
      }
  }

}
