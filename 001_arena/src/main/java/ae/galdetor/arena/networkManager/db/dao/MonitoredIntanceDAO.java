/*
 * Queries MonitoredIntance rows by device IP, interface index and monitor.
 * getAllMonitoredInstancesIndexesOfDevice lists the instance ids that one monitor watches on a
 * device. getAllMonitors delegates to a private helper that finds every ActiveMonitor with an
 * instance at a given index on a device. getLWMonitoredInstances returns lightweight instances
 * carrying only name, id and monitor id. The two select-new queries switch the thread's context
 * class loader to the model's loader while they run and restore it in a finally block.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.networkManager.db.dao.base.BaseMonitoredIntanceDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitorType;
import ae.galdetor.arena.networkManager.db.model.MonitoredIntance;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The Class MonitoredIntanceDAO.
 */
public class MonitoredIntanceDAO extends BaseMonitoredIntanceDAO {
    
    public List<String> getAllMonitoredInstancesIndexesOfDevice(final String ipAddress, final Long activeMonitorId){
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){

            public Object run(Session session) throws Exception {
                StringBuilder buff = new StringBuilder();
                
                // Selects the instance id of every instance whose monitor id and device IP match
                // the two bound parameters.
                buff.append("Select instance.").append(MonitoredIntance.PROP_INSTANCE_ID)
                                                .append(" from ").append(MonitoredIntance.REF).append(" as instance ")
                                                .append(" where instance.").append(MonitoredIntance.PROP_MONITOR_ID)
                                                .append(" = :MONITORID and instance.")
                                                .append(MonitoredIntance.PROP_DEVICE_I_P)
                                                .append(" = :IP_ADD ");

                Query query = session.createQuery(buff.toString());
                query.setLong("MONITORID", activeMonitorId);
                query.setString("IP_ADD", ipAddress);

                List<Object> instanceNames = query.list();
                List<String> result = new ArrayList<String>();
                // Each instance id is turned into a String with toString, so a numeric id 3
                // becomes "3".
                for (Object instance:instanceNames){
                    result.add(instance.toString());
                }
                
                return result;
            }
            
        };
        return (List<String>) run(handler);
    }

	public List<ActiveMonitor> getAllMonitors(final String ipAddress,final Integer ifIndex, final int interval)
                    throws UnavailableDataException {
	    TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){

            public Object run(Session session) throws Exception {
                // The helper runs inside the session the handler receives; ipAddress and ifIndex
                // are the only inputs it uses.
                return getAllMonitorsOfInstance(ipAddress, ifIndex, session);
            }
	        
	    };
	    return (List<ActiveMonitor>) run(handler);
	}
	
	private List<ActiveMonitor> getAllMonitorsOfInstance(String ipAddress, Integer ifIndex, Session session)
    throws UnavailableDataException {
    
    // The select-new expression builds each row into an ActiveMonitor from name, id, creation
    // time, last polling time, the IP-based flag, description, and the type's plugin id, name and
    // id, so ActiveMonitor needs a constructor taking arguments in that order. The subquery picks
    // the monitor ids of instances with the given interface index and device IP.
    StringBuilder buff = new StringBuilder().append( "Select new ActiveMonitor(")
                    .append(ActiveMonitor.PROP_NAME).append( ", ")
                    .append(ActiveMonitor.PROP_ID).append(", ")
                    .append(ActiveMonitor.PROP_CREATION_TIME).append( ",")
                    .append(ActiveMonitor.PROP_LAST_POLLING_TIME).append( ",")
                    .append(ActiveMonitor.PROP_IP_BASED).append( " , ")
                    .append(ActiveMonitor.PROP_DESCRIPTION).append( " , ")
                    .append(ActiveMonitor.PROP_ACTIVE_MONITOR_TYPE)
                        .append('.')
                        .append(ActiveMonitorType.PROP_STRPLUGINID)
                        .append( " ,")
                        .append(ActiveMonitor.PROP_ACTIVE_MONITOR_TYPE)
                        .append('.')
                        .append(ActiveMonitorType.PROP_NAME)
                        .append( " ,")
                        .append(ActiveMonitor.PROP_ACTIVE_MONITOR_TYPE)
                        .append('.')
                        .append(ActiveMonitorType.PROP_ID)
                        .append( " )")
                    .append(" from ActiveMonitor  where id in  ")
                    .append(" (")
                    .append( " Select ")
                    .append(MonitoredIntance.PROP_MONITOR_ID)
                    .append(" From ")
                    .append(MonitoredIntance.REF)
                    .append(" Where ")
                    .append(MonitoredIntance.PROP_INSTANCE_ID)
                    .append(" = :IF_INDEX ")
                    .append( " and ")
                    .append(MonitoredIntance.PROP_DEVICE_I_P)
                    .append( " = :DEV_IP ").append(" )");
    
    // the model's class loader is set as context loader while the query runs
    ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader();
    ClassLoader localLoader = ActiveMonitor.class.getClassLoader();
    
    try{
        Thread.currentThread().setContextClassLoader(localLoader);
        Query query = session.createQuery(buff.toString());
        // setInteger takes an int, so ifIndex is unboxed here and must not be null.
        query.setInteger("IF_INDEX", ifIndex);
        query.setString("DEV_IP", ipAddress);
        return query.list();
    }finally{
        // Restoring in finally resets the thread's loader even when createQuery or list throws;
        // without it, the thread would keep the model's loader for whatever it runs next.
        Thread.currentThread().setContextClassLoader(originalClassLoader);
    }
    
}

	public List<MonitoredIntance> getLWMonitoredInstances(final Long monitorId, final String ipAddress,
					final Integer ifIndex) {
		
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){

			@Override
			public Object run(Session session) throws Exception {
				// The select-new expression fills only name, id and monitor id, through a
				// three-argument MonitoredIntance constructor; other fields of the returned
				// instances stay unset.
				StringBuilder buff = new StringBuilder().append("Select new MonitoredIntance(")
				.append(MonitoredIntance.PROP_NAME).append(", ")
				.append(MonitoredIntance.PROP_ID).append(", ")
				.append(MonitoredIntance.PROP_MONITOR_ID).append(" )")
				.append(" From ")
				.append(MonitoredIntance.REF)
				.append(" Where ")
				.append(MonitoredIntance.PROP_INSTANCE_ID).append(" = :IF_INDEX ").append(" and ")
				.append(MonitoredIntance.PROP_DEVICE_I_P).append(" = :DEV_IP ");
				
				// The monitor filter is optional: with a null monitorId, instances of every
				// monitor at that index and IP are returned.
				if (monitorId != null){
					buff.append(" and ").append(MonitoredIntance.PROP_MONITOR_ID).append(" = :MONITOR_ID ");
				}
				
				// the model's class loader is set as context loader while the query runs
				ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader();
		        ClassLoader localLoader = MonitoredIntance.class.getClassLoader();
		        
		        try{
				Thread.currentThread().setContextClassLoader(localLoader);
				
				Query query = session.createQuery(buff.toString());
				query.setInteger("IF_INDEX", ifIndex);
				query.setString("DEV_IP", ipAddress);
				// The parameter is bound only when its clause was appended, because Hibernate
				// rejects binding a named parameter that the query does not contain.
				if (monitorId != null){
					query.setLong("MONITOR_ID", monitorId);
				}
				
				return query.list();
		        }finally{
		        	Thread.currentThread().setContextClassLoader(originalClassLoader);
		        }
			}
			
		};
		
		
		return (List<MonitoredIntance>) run(handler);
	}

}
