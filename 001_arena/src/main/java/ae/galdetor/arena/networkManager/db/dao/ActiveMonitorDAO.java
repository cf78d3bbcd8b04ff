/*
 * Reads and changes active monitor records through Hibernate, on top of the base monitor DAO. Most
 * queries run inside anonymous TransactionRunnableFailHandler2 callbacks passed to run or run2,
 * which supply the Session the callback works with. Several queries build HQL from the model's
 * property constants, and those using "select new ActiveMonitor(...)" switch the thread context
 * class loader around query creation and restore it afterwards. The detach methods only edit a
 * monitor's device collection in memory, while save rebuilds the device and threshold links before
 * the base save. Deletion removes the monitor first and then its scheduler, type and admin state
 * through their own DAOs. The paged search methods check caller-given column names and sort order
 * before these go into query text.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.common.exception.PersistDataException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.paging.IPageIterator;
import ae.galdetor.arena.networkManager.db.dao.base.BaseActiveMonitorDAO;
import ae.galdetor.arena.networkManager.db.management.NetworkManagerDatabaseManager;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitorScheduler;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitorType;
import ae.galdetor.arena.networkManager.db.model.MonitorAdminState;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;
import ae.galdetor.arena.networkManager.db.model.Threshold;
import ae.galdetor.arena.server.persistence.service.PersistentPagingService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * DAO for Active Monitor
 */
public class ActiveMonitorDAO extends BaseActiveMonitorDAO
{
    private final static Log log = LogFactory.getLog(ActiveMonitorDAO.class);

    /**
     * Returns the first device, in the set's iteration order, whose IP equals ip. It returns null
     * when the monitor has no devices, when ip is null or when nothing matches, so callers must
     * check for null.
     */
    private MonitoredDevice getDevicetoBeDeleted(ActiveMonitor monitor, final String ip){
        Set<MonitoredDevice> devices = monitor.getMonitoredDevices();
        if(devices == null || devices.isEmpty())
            return null;
        for(MonitoredDevice monitoredDevice : devices){
            if(ip != null && ip.equals(monitoredDevice.getIp())){
                return monitoredDevice;
            }
        }
        return null;
    }
    /**
     * Method description
     * 
     * @param pageSize
     * @param pageNumber
     * @return
     * @throws UnavailableDataException 
     */
    public IPageIterator findAllByPage(final int pageSize, final int pageNumber)
        throws UnavailableDataException
    {
        // The handler is built with this DAO's session. The callback registers the query with the
        // shared paging service under this manager's id and returns the resulting page iterator
        // instead of a list.
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(this.getSession()) {

            public Object run(Session session) throws Exception {
                Query query = session.createQuery("select am from ActiveMonitor as am ");
                return PersistentPagingService.getInstance().registerQuery(session, query, pageSize, pageNumber,
                        NetworkManagerDatabaseManager.getInstance().getManagerId());
            }
        };
        return (IPageIterator) run2(handler);
    }
    /**
     * Method description
     * 
     * @param pageSize
     * @param pageNumber
     * @return
     * @throws UnavailableDataException 
     */
    public IPageIterator getAllMonitorsByPage(final int pageSize, final int pageNumber) throws UnavailableDataException {
        // Runs the same unfiltered query and paging registration as findAllByPage, so both return
        // an iterator over every monitor.
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(this.getSession()) {

            @Override
            public Object run(Session session) throws Exception {
                Query q = session.createQuery("select am from ActiveMonitor as am ");
                return PersistentPagingService.getInstance().registerQuery(session, q, pageSize,
                        pageNumber, NetworkManagerDatabaseManager.getInstance().getManagerId());
            }
        };

        return (IPageIterator) run2(handler);
    }
    /**
     * Method description
     * 
     * @param monitor
     * @param ip
     * @return
     */
    private List<MonitoredDevice> getDevicesNeedToBeDeleted(ActiveMonitor monitor, String ip, String macAddress){
        // Collects every device whose IP equals ip, not just the first. The list is empty rather
        // than null when nothing matches, and ip must be non-null because it is the receiver of
        // equals.
        List<MonitoredDevice> devicestoBeDeleted = new ArrayList<MonitoredDevice>();
        if(log.isInfoEnabled())
            log.info(new StringBuilder("Going to remove the monitored device ").append(ip).append(" from the monitor").append(monitor.getName()).toString());
        
        Set<MonitoredDevice> devices = monitor.getMonitoredDevices();
        // An empty list is returned here instead of null, so detachMonitoredDevice can test its
        // size directly.
        if(devices == null || devices.size() == 0){
            if(log.isInfoEnabled())log.info(new StringBuilder("No devices attached to the monitor ").append(monitor.getName()).toString());
            return devicestoBeDeleted;
        }       
        for(MonitoredDevice device : devices){
            if(ip.equals(device.getIp())){
                devicestoBeDeleted.add(device);
            }
        }        
        return devicestoBeDeleted;
    }
    /**
     * Method description
     * 
     * @param monitors
     * @param ip
     */
    public void detachIPFromMonitors(List<ActiveMonitor> monitors,  String ip, String mac){
        // At most one device is taken off each monitor, the first one getDevicetoBeDeleted finds.
        // Only the in-memory collections change, and no save is issued here.
        for(ActiveMonitor activeMonitor : monitors){
            MonitoredDevice device = getDevicetoBeDeleted(activeMonitor, ip);
            if(device != null)
                activeMonitor.getMonitoredDevices().remove(device);
        }
    }
    
    /**
     * Method description
     * 
     * @param monitor
     * @param macAddress
     * @return
     */
    public synchronized List<MonitoredDevice> detachMonitoredDevice(ActiveMonitor monitor, String ip, String macAddress){
        // Synchronized on this DAO, so a detach cannot interleave with deleteActiveMonitor on the
        // same instance.
        List<MonitoredDevice> devicestoBeDeleted = getDevicesNeedToBeDeleted(monitor, ip,macAddress);
        // When nothing matches, the empty list is returned and the monitor is left untouched.
        if(devicestoBeDeleted.size() == 0){
            if(log.isInfoEnabled()) log.info(new StringBuilder("Didn't find an attached ip ").append(ip).append(" to the monitor ").append(monitor.getName()).toString());
            return devicestoBeDeleted ;
        }    
        if(log.isTraceEnabled()) log.trace(new StringBuilder("Going to delete the history of the ip ").append(ip).append(" on the monitor ").append(monitor.getName()).toString());
        if(log.isTraceEnabled()) log.trace(new StringBuilder("Going to delete the device value of ip ").append(ip).append(" & the device itself from the monitor ").append(monitor.getName()).toString());
        // remove the matching devices from the monitor
        for(MonitoredDevice device : devicestoBeDeleted){
            monitor.getMonitoredDevices().remove(device);
        }
        // Returns the devices that were taken off, so the caller can act on them after the detach.
        return devicestoBeDeleted;
    }
    
    /**
     * Method description
     * 
     * @param monitor
     * @throws PersistDataException
     */
    public synchronized void deleteActiveMonitor(ActiveMonitor monitor)
        throws PersistDataException
    {
        try {
            if (log.isInfoEnabled()) {
                log.info(new StringBuilder(
                                "Going to delete the monitor:").append(monitor).toString());
            }

            if (log.isInfoEnabled()) {
                log.info(new StringBuilder(
                        "Trying to delete all the devices values related to a monitor:").append(monitor).toString());
            }
            if (log.isInfoEnabled()) {
                log.info(new StringBuilder(
                                "Deletion the values of monitor ").append(monitor.getName()).append(
                                " has been done successfully..").toString());
            }
            // The monitor is deleted before the scheduler, type and admin state it refers to, so
            // those rows are removed only once nothing in this monitor still points at them.
            delete(monitor);
            deleteOtherRelations(monitor);
        } catch (PersistDataException e) {
            log.error(new StringBuilder("Coudn't delete the active monitor :").append(monitor.getName())
                .toString(), e);
            throw e;
        } catch (HibernateException e) {
            log.error(new StringBuilder("Coudn't delete the active monitor :").append(monitor.getName())
                .toString(), e);
            throw new PersistDataException(e);
        }
    }
    /**
     * Method description
     * 
     * @param activeMonitor
     * @throws PersistDataException
     */
    private void deleteOtherRelations(ActiveMonitor activeMonitor)
        throws PersistDataException
    {
        // Each related object is deleted by id through its own DAO, and any of the three that is
        // null is skipped.
        ActiveMonitorScheduler activeMonitorScheduler = activeMonitor.getActiveMonitorScheduler();

        if (activeMonitorScheduler != null) {
            ActiveMonitorSchedulerDAO.getInstance().delete(activeMonitorScheduler.getId());
        }

        ActiveMonitorType activeMonitorType = activeMonitor.getActiveMonitorType();

        if (activeMonitorType != null) {
            ActiveMonitorTypeDAO.getInstance().delete(activeMonitorType.getId());
        }
        MonitorAdminState monitorAdminState = activeMonitor.getMonitorAdminState();
        if(monitorAdminState != null){
        	MonitorAdminStateDAO.getInstance().delete(monitorAdminState.getId());
        }
    }
    /**
     * Method description
     * 
     * @param monitor
     * @param status
     * @throws PersistDataException
     */
    public void updateMonitorAdminState(ActiveMonitor monitor, ActiveMonitor.Status status)
        throws PersistDataException
    {
    	// When the requested status code already equals the stored state code, nothing is written,
    	// and the start time of the current state is kept. The monitor must have a non-null admin
    	// state, because it is read here without a check.
    	if(status.getStatusCode() == monitor.getMonitorAdminState().getStateCode()){
    		return;
    	}
        MonitorAdminState monitorAdminState = monitor.getMonitorAdminState();
        // The start time is reset only on a real change, so it marks when the monitor entered the
        // new state.
        monitorAdminState.setStartTime(new Date());
        monitorAdminState.setStateCode(status.getStatusCode());
        try {
            MonitorAdminStateDAO.getInstance().update(monitorAdminState);
        } catch (Exception e) {
            log.error(
                new StringBuilder("Unable to update the operational admin state of monitor ").append(
                    monitor.getName()).toString(), e);
            throw new PersistDataException(
                new StringBuilder("Unable to update the admin operational state of monitr ").append(
                    monitor.getName()).toString());
        }

    }
    /**
     * Method description
     * 
     * @param stringPluginId
     * @return
     */
    public ActiveMonitor getAlarmMonitor(final String stringPluginId)
    {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

                               public Object run(Session session) throws Exception {
                                   // Finds system monitors whose type has the given plugin id. The
                                   // query has no ordering, so when several match, the database
                                   // decides which one comes first.
                                   Query q = session.createQuery(
                                       "select a from ActiveMonitor as a where a.activeMonitorType.strpluginid = :S_PLUGINID"
                                       + " and  a.systemMonitor =:SYSMON");
                                   q.setString("S_PLUGINID", stringPluginId);
                                   q.setBoolean("SYSMON", true);

                                   return q.list();
                               }
                           };

        List<?> monitors = (List<?>) run(handler);

        // Returns null when no system monitor matches, otherwise the first row.
        return monitors.size() == 0 ? null : ((ActiveMonitor) monitors.get(0));
    }
    /**
     * Method description
     * 
     * @param activeMonitor
     * @return
     */
    public Long save(ActiveMonitor activeMonitor)
    {
        // Both collections are detached from the monitor first and then rebuilt through the addTo
        // methods, so the monitor holds exactly the caller's thresholds and devices, linked
        // through those methods.
        Set<MonitoredDevice> devices = activeMonitor.getMonitoredDevices();
        Set<Threshold> thresholds = activeMonitor.getThresholds();
        activeMonitor.setMonitoredDevices(null);
        activeMonitor.setThresholds(null);

        // set threshold for this monitor
        if (thresholds != null) {
            for (Threshold threshold : thresholds) {
            	
            	activeMonitor.addTothresholds(threshold);
            }
        }

        // One Date is created before the loop, so every device saved in this call gets the same
        // creation time.
        Date now = new Date();

        if (devices != null) {
            for (MonitoredDevice dev : devices) {
                dev.setCreationTime(now);
                // Each device is pointed back at this monitor before being added, so the device
                // side of the link is set when the monitor is saved.
                dev.setActiveMonitor(activeMonitor);
                activeMonitor.addTomonitoredDevices(dev);
            }
        }

        // Returns the id produced by the base save.
        Long savedMonitored = super.save(activeMonitor);

        return savedMonitored;
    }
    /**
     * Method description
     * 
     * @param devicesIps
     * @return
     * @throws Exception
     */
    public List<ActiveMonitor> removeAssignedMonitors(final List<String> devicesIps)
        throws Exception
    {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @SuppressWarnings({ "unchecked", "rawtypes" })
            public Object run(Session session) throws Exception {
                // An empty list returns at once, which avoids running a query whose "in ()" clause
                // would have no values.
                if (devicesIps.isEmpty())
                    return new ArrayList<ActiveMonitor>();
                // The IP list is built into the query text by getIps, which escapes single quotes,
                // rather than bound as a parameter.
                Query q = session.createQuery("Select monitoredDevice from MonitoredDevice as monitoredDevice where monitoredDevice.ip in ("
                                              + getIps(devicesIps) + ")");
                List<MonitoredDevice> result = q.list();
                List<ActiveMonitor> modifiedMonitor = new ArrayList();
                // For every stored device with one of the given IPs, all devices with that IP are
                // dropped from its monitor's collection. A monitor is added once per matching
                // device, so it can appear more than once in the result.
                for (MonitoredDevice device : result) {
                	removeMonitoredDeviceByIP(device.getActiveMonitor().getMonitoredDevices(), device.getIp());
                    modifiedMonitor.add(device.getActiveMonitor());
                }
                return modifiedMonitor;
            }
        };
        return (List<ActiveMonitor>) run(handler);
    }
    /**
     * Method description
     * 
     * @param allMonitorDevices
     * @param ip
     */
    private void removeMonitoredDeviceByIP(Collection<MonitoredDevice> allMonitorDevices, String ip)
    {
    	if(allMonitorDevices == null || allMonitorDevices.size() == 0)
    		return ;
        // Matches are gathered first and removed afterwards with removeAll, because removing from
        // the collection while iterating over it with for-each would throw
        // ConcurrentModificationException.
        List<MonitoredDevice> devicesToBeRemoved = new ArrayList<MonitoredDevice>();
        for (MonitoredDevice monitoredDevice : allMonitorDevices)
        {
            if (ip.equals(monitoredDevice.getIp())) {
                devicesToBeRemoved.add(monitoredDevice);
            }
        }
        if (!devicesToBeRemoved.isEmpty()) {
            allMonitorDevices.removeAll(devicesToBeRemoved);
        }
    }
    /**
     * Method description
     * 
     * @param devicesIps
     * @return
     */
    private String getIps(List<String> devicesIps)
    {
        StringBuilder result = new StringBuilder();
        for (int i  = 0; i < devicesIps.size(); i++) {
            // quotes are doubled so a value cannot break out of the HQL string literal
            String ip = String.valueOf(devicesIps.get(i)).replace("'", "''");
            if (i == 0) {
                result.append(new StringBuilder("'").append(ip).append("'").toString());
            } else {
                result.append(new StringBuilder(", '").append(ip).append("'").toString());
            }
        }
        return result.toString();
    }
    /**
     * Method description
     * 
     * @return
     * @throws UnavailableDataException 
     */
    @SuppressWarnings("unchecked")
    public List<Long> getAllMonitorIds() throws UnavailableDataException
    {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            public Object run(Session session) throws Exception {
                // Selects only the id property of every monitor, so no monitor objects are loaded.
                String query = new StringBuilder("Select ").append(ActiveMonitor.PROP_ID).append(" from ")
                    .append(ActiveMonitor.REF).toString();
                Query q = session.createQuery(query);

                return q.list();
            }
        };

        return (List<Long>) run2(handler);
    }
    /**
     * Method description
     * 
     * @param monitor
     */
    public void saveLastPollingTime(final ActiveMonitor monitor)
    {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

                public Object run(Session session) throws Exception {
                    // A bulk HQL update writes only the polling time column, without loading the
                    // monitor into the session. The monitor's id must be non-null, since setLong
                    // takes a primitive long.
                    Query query = session.createQuery("update " + ActiveMonitor.REF + " as monitor set  "
                                                      + "monitor." + ActiveMonitor.PROP_LAST_POLLING_TIME
                                                      + " = :LAST_POLLINGTIME where "
                                                      + "monitor.id  = :M_ID ");
                      // The same Date is written to the database and set on the passed-in monitor,
                      // so the object and the row hold the same value.
                      Date d = new Date();
                    query.setTimestamp("LAST_POLLINGTIME", d);
                    query.setLong("M_ID", monitor.getId());

                    int executeUpdate = query.executeUpdate();
                    monitor.setLastPollingTime(d);
                                  // The updated row count is returned to run but dropped by this
                                  // method.
                                  return executeUpdate;
                }
            };

        run(handler);
    }
    /**
     * Method description
     * 
     * @param monitorId
     * @return
     * @throws UnavailableDataException 
     */
    public Date getLastPollingTime(final Long monitorId) throws UnavailableDataException
    {
        Date d = null;
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

            public Object run(Session session) throws Exception {
                Query query = session.createQuery("Select " + ActiveMonitor.PROP_LAST_POLLING_TIME
                                                  + " From " + ActiveMonitor.REF + " where "
                                                  + ActiveMonitor.PROP_ID + " = :M_ID ");
                query.setLong("M_ID", monitorId);

                // uniqueResult gives null when no monitor has this id, and Hibernate throws if
                // more than one row comes back.
                return query.uniqueResult();
            }
        };

        d = (Date) run2(handler);

        return d;
    }
    /**
     * Method description
     * 
     * @param monitorId
     * @return
     * @throws UnavailableDataException 
     */
    public int getSchIntervalForMonitor(final Long monitorId) throws UnavailableDataException {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

            public Object run(Session session) throws Exception {
                return getInterval(monitorId, session);
            }
        };

        // The Integer from getInterval is unboxed here, and getInterval never returns null.
        return (Integer) run2(handler);
    }
    /**
     * Method description
     * 
     * @param monitorId
     * @param session
     * @return
     */
    public Integer getInterval(final Long monitorId, Session session){
        // The path through the scheduler property is an implicit join, so a monitor without a
        // scheduler yields no row, just like an unknown id.
        Query query = session.createQuery("Select "
                                          + ActiveMonitor.PROP_ACTIVE_MONITOR_SCHEDULER + "."
                                          + ActiveMonitorScheduler.PROP_INTERVAL + " From "
                                          + ActiveMonitor.REF + " where " + ActiveMonitor.PROP_ID
                                          + " = :M_ID ");
        query.setLong("M_ID", monitorId);

        Object result = query.uniqueResult();

        // No row, or a null interval, gives 0, so callers receive 0 instead of null.
        if (result != null) {
            return (Integer) (result);
        }

        return  0;
    }
    /**
     * Method description
     * 
     * @param ipAddress
     * @param session
     * @return
     * @throws UnavailableDataException 
     */
    private List<ActiveMonitor> getAllMonitorsOfIP(String ipAddress, Session session) throws UnavailableDataException {
        StringBuilder buff = new StringBuilder();
        // Builds a lightweight ActiveMonitor per device row with this IP through a constructor
        // expression. It has 12 arguments: monitor fields, type plugin id, type name, type id, and
        // the device's id and name. The order must match an ActiveMonitor constructor.
        buff.append("Select new ActiveMonitor(").append(" dev.activeMonitor.")
            .append(ActiveMonitor.PROP_NAME).append(", ").append(" dev.activeMonitor.")
            .append(ActiveMonitor.PROP_ID).append(", ").append(" dev.activeMonitor.")
            .append(ActiveMonitor.PROP_CREATION_TIME).append(',').append(" dev.activeMonitor.")
            .append(ActiveMonitor.PROP_LAST_POLLING_TIME).append(',').append(" dev.activeMonitor.")
            .append(ActiveMonitor.PROP_IP_BASED).append(" , ").append(" dev.activeMonitor.")
            .append(ActiveMonitor.PROP_DESCRIPTION).append(" , ").append(" dev.activeMonitor.")
            .append(ActiveMonitor.PROP_ACTIVE_MONITOR_TYPE).append('.')
            .append(ActiveMonitorType.PROP_STRPLUGINID).append(" ,")
            .append(" dev.activeMonitor.").append(ActiveMonitor.PROP_ACTIVE_MONITOR_TYPE)
            .append('.').append(ActiveMonitorType.PROP_NAME).append(" ,")
            .append(" dev.activeMonitor.").append(ActiveMonitor.PROP_ACTIVE_MONITOR_TYPE)
            .append('.').append(ActiveMonitorType.PROP_ID).append(',').append(" dev.")
            .append(MonitoredDevice.PROP_ID).append(',').append(" dev.")
            .append(MonitoredDevice.PROP_NAME).append(')')
            .append(" from MonitoredDevice dev where dev.ip = :DEV_IP ");

        // The context class loader is switched to the one that loaded ActiveMonitor while the
        // query is created and run, so class lookups through the context loader find the class
        // named in "select new".
        ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader();

        ClassLoader localLoader = ActiveMonitor.class.getClassLoader();

        try {
            Thread.currentThread().setContextClassLoader(localLoader);

            Query query = session.createQuery(buff.toString());
            query.setString("DEV_IP", ipAddress);

            return (query.list());

        } finally {
            // Restored in finally, so the thread gets its original loader back even when the query
            // throws.
            Thread.currentThread().setContextClassLoader(originalClassLoader);
        }
    }
    /**
     * Method description
     * 
     * @param ipAddress
     * @param interval
     * @return
     * @throws UnavailableDataException 
     */
    public List<MonitoredDevice> getAllMonitorsByIP(final String ipAddress, final int interval) throws UnavailableDataException {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session session) throws Exception {
                return getAllMonitorsOfIP(ipAddress, session);
            }
        };
        @SuppressWarnings("unchecked")
        List<ActiveMonitor> monitors = (List<ActiveMonitor>) run2(handler);
        List<MonitoredDevice> result = new ArrayList<MonitoredDevice>();
        for(ActiveMonitor monitor : monitors){
            // Relies on the constructor expression having put exactly the selected device into the
            // monitor's set. An empty set would make next() throw NoSuchElementException.
            MonitoredDevice dev = monitor.getMonitoredDevices().iterator().next();
            // The query did not select the IP, so it is filled in from the argument, and the
            // device is linked back to its lightweight monitor.
            dev.setIp(ipAddress);
            dev.setActiveMonitor(monitor);
            result.add(dev);
        }
        return result;
    }
    /**
     * Method description
     * 
     * @return
     * @throws UnavailableDataException 
     */
    public List<ActiveMonitor> getAllLWMonitors() throws UnavailableDataException {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session session) throws Exception {
                StringBuilder buff = new StringBuilder();
                // Builds one lightweight monitor per row with 8 arguments, including the whole
                // type and admin state objects, but without devices, thresholds or scheduler.
                buff.append("Select new ActiveMonitor(monitor.")
                    .append(ActiveMonitor.PROP_NAME).append(',').append(" monitor.")
                    .append(ActiveMonitor.PROP_ID).append(", ").append(" monitor.")
                    .append(ActiveMonitor.PROP_CREATION_TIME).append(',').append(" monitor.")
                    .append(ActiveMonitor.PROP_LAST_POLLING_TIME).append(',').append(" monitor.")
                    .append(ActiveMonitor.PROP_IP_BASED).append(" , ").append(" monitor.")
                    .append(ActiveMonitor.PROP_ACTIVE_MONITOR_TYPE).append(',')
                    .append(" monitor.").append(ActiveMonitor.PROP_MONITOR_ADMIN_STATE).append(',')
                    .append(" monitor.").append(ActiveMonitor.PROP_DESCRIPTION).append(')')
                    .append(" from ").append(ActiveMonitor.REF).append(" as monitor");

                // The same context class loader switch and restore as in getAllMonitorsOfIP, kept
                // inside the callback because the query is created there.
                ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader();

                ClassLoader localLoader = ActiveMonitor.class.getClassLoader();

                try {
                    Thread.currentThread().setContextClassLoader(localLoader);

                    Query query = session.createQuery(buff.toString());

                    return (query.list());

                } finally {
                    Thread.currentThread().setContextClassLoader(originalClassLoader);
                }
            }
        };

        return (List<ActiveMonitor>) run2(handler);
    }
    /**
     * Loads a lightweight monitor definition with its type, scheduler,
     * admin state and thresholds.
     * 
     * @param monitorId
     *            java.lang.Long
     * @return the monitor, or null if none has this id
     * @exception UnavailableDataException 
     *                This is a critical exception - it would affect
     *                every operation with a monitor object
     */
    public ActiveMonitor getLWMonitorDefinition(final Long monitorId)
        throws UnavailableDataException
    {

        // Built once, outside the callback, and captured as final. Left outer joins keep a monitor
        // with no type, scheduler or admin state, and those constructor arguments are then null
        // instead of the row being dropped.
        final StringBuffer buff = new StringBuffer("Select new ActiveMonitor(").append("am.")
            .append(ActiveMonitor.PROP_ID).append(',').append("am.")
            .append(ActiveMonitor.PROP_NAME).append(',').append("am.")
            .append(ActiveMonitor.PROP_DESCRIPTION).append(',').append("am.")
            .append(ActiveMonitor.PROP_HASPERFEINEDIP).append(',').append("am.")
            .append(ActiveMonitor.PROP_PRIORITY).append(',').append("am.")
            .append(ActiveMonitor.PROP_IP_BASED).append(',').append("am.")
            .append(ActiveMonitor.PROP_LAST_POLLING_TIME).append(',').append("am.")
            .append(ActiveMonitor.PROP_CREATION_TIME).append(',').append("am.")
            .append(ActiveMonitor.PROP_SYSTEM_MONITOR).append(',').append("type").append(',')
            .append("schedule").append(',').append("adminState").append(")").append(" from ")
            .append(ActiveMonitor.REF).append(" as am ").append(" left outer join ")
            .append("am.").append(ActiveMonitor.PROP_ACTIVE_MONITOR_TYPE).append("  type ")
            .append(" left outer join ").append("am.")
            .append(ActiveMonitor.PROP_ACTIVE_MONITOR_SCHEDULER).append("  schedule ")
            .append(" left outer join ").append("am.")
            .append(ActiveMonitor.PROP_MONITOR_ADMIN_STATE).append("  adminState ")
            .append(" where ").append(" am.").append(ActiveMonitor.PROP_ID)
            .append(" = :MONITOR_ID");

        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            public Object run(Session session) throws Exception {
                ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader();

                ClassLoader localLoader = ActiveMonitor.class.getClassLoader();

                try {
                    Thread.currentThread().setContextClassLoader(localLoader);

                    Query query = session.createQuery(buff.toString());
                    query.setLong("MONITOR_ID", monitorId);

                    // getting the monitor without any extra relations
                    ActiveMonitor result = (ActiveMonitor) query.uniqueResult();

                    // setting the relations
                    if (result != null) {
                        // Thresholds are loaded with the same session as the monitor, and only
                        // when the monitor exists. A null result is returned as is, without a
                        // threshold lookup.
                        List<Threshold> thresholds = ThresholdDAO.getInstance().getThresholds(
                            monitorId, session);
                        result.setThresholds(new HashSet<Threshold>(thresholds));
                    }
                    
                    return result;
                } finally {
                    Thread.currentThread().setContextClassLoader(originalClassLoader);
                }
            }
        };

        return (ActiveMonitor) run2(handler);
    }

    /**
     * Rejects anything but a plain (optionally dotted) property name, since it is put into the query text.
     */
    private static String checkPropertyName(String name) {
        // Accepts a letter or underscore followed by letters, digits, underscores or dots; for
        // example, "activeMonitorType.name" passes, while "name) or 1=1" or null throws
        // IllegalArgumentException.
        if (name == null || !name.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
            throw new IllegalArgumentException("Invalid property name: " + name);
        }
        return name;
    }

    /**
     * Allows only an empty sort order or asc/desc, since it is put into the query text.
     */
    private static String checkSortOrder(String order) {
        // Null, empty or blank passes, and so do asc and desc in any case with surrounding spaces.
        // The value is returned untrimmed, for example " DESC ", which the query accepts.
        if (order != null && !order.trim().isEmpty()
                && !order.trim().equalsIgnoreCase("asc") && !order.trim().equalsIgnoreCase("desc")) {
            throw new IllegalArgumentException("Invalid sort order: " + order);
        }
        return order;
    }
	
	public Long getActiveMonitorCountByCondition(final String searchColumn, final String searchKeywords) {
		
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            
            @SuppressWarnings({ "unchecked", "rawtypes" })
			public Object run(Session session) throws Exception {

				String mainQuery = "select count(a) from ActiveMonitor as a";
				String querySearchKeywords;
						
				// The value "none" means no filter. searchColumn must be non-null, since it is the
				// receiver of equals.
				if (searchColumn.equals("none")){
					querySearchKeywords = "";
				}else{
					// Both sides are upper-cased, so the match ignores case. The column name is
					// checked before it goes into the query text, and the keyword stays a bound
					// parameter.
					querySearchKeywords = " where Upper(a." + checkPropertyName(searchColumn) + ") like Upper(:searchKeywords)";
				}
				
                Query query = session.createQuery(mainQuery+querySearchKeywords);
                
                if (!searchColumn.equals("none")){
               	 // Wrapping in % makes this a contains match; for example, searchColumn "name" and
               	 // keywords "core" count monitors whose upper-cased name contains "CORE".
               	 query.setString("searchKeywords","%" + searchKeywords + "%");
                }
                
                // The count comes back through Number and is widened to long, so the exact numeric
                // type Hibernate returns does not matter here.
                Long result = ((Number) query.uniqueResult()).longValue();

               return result;
            }
        };

        return (Long) run(handler);
	}
	
	public List<ActiveMonitor> getActiveMonitorByPagination(final int page,
			final int rowCount, final String orderColumnName, final String orderBy, final String searchColumn,
			final String searchKeywords) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            
            @SuppressWarnings({ "unchecked", "rawtypes" })
			public Object run(Session session) throws Exception {

				String mainQuery = "select a from ActiveMonitor as a";
				String querySearchKeywords;
						
				// Uses the same "none" rule and case-insensitive contains filter as
				// getActiveMonitorCountByCondition, so both agree on which rows match.
				if (searchColumn.equals("none")){
					querySearchKeywords = "";
				}else{
					querySearchKeywords = " where Upper(a." + checkPropertyName(searchColumn) + ") like Upper(:searchKeywords)";
				}
                // The order column and direction are checked before being put into the query text,
                // because ordering cannot be bound as a parameter.
                Query query = session.createQuery(mainQuery+querySearchKeywords+" order by a."+checkPropertyName(orderColumnName)+" "+checkSortOrder(orderBy));
               
                if (!searchColumn.equals("none")){
                	 query.setString("searchKeywords","%" + searchKeywords + "%");
                }
                // Pages are zero-based; for example, page 2 with rowCount 25 starts at row 50 and
                // returns at most 25 rows.
                query.setFirstResult(page*rowCount);
                query.setMaxResults(rowCount);
                List<ActiveMonitor> result = query.list(); 

               return result;
            }
        };

        return (List<ActiveMonitor>) run(handler);
	}
}
