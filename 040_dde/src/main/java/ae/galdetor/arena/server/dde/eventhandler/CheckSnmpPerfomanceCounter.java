/*
 * Keeps one repeating SNMP polling job per product and IP address, nested as product, then IP,
 * then job. A check event starts a job for a new pair, or replaces the OID set and interval of the
 * existing one. A stop event cancels the pair's job, waits for it if it is mid-run, and drops
 * product entries that become empty. Each run reads every OID from the device, posts a result
 * event to the event manager asynchronously, then schedules itself again after the current
 * interval unless it has been cancelled.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.CheckSNMPPerformanceCountersEvent;
import ae.galdetor.arena.common.event.dde.SNMPPerformanceCountersResultEvent;
import ae.galdetor.arena.common.event.dde.StopSNMPPerformanceCounterJobEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Event handler class for checking snmp performance counter of the device.
 */
public class CheckSnmpPerfomanceCounter implements ArenaEventHandler {


   /**
    * The outer key is the product number and the inner key is the IP address, so at most one job
    * exists per pair; this is what lets a repeated check event update a job rather than start a
    * second one.
    */
   Map<Integer,Map<String, FindCountersJob>> counterJobs = new HashMap<Integer, Map<String, FindCountersJob>>(20);

   private static final Log log = DDELog.LOG;

   /**
    * Holds the id of the last event handled, so it is null until the first event arrives.
    */
   private String id = null;

    /**
     * Unique identifier for each event that implements this interface.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void handleEvent(ArenaEvent event) {
        id = event.getId();


        // Events are told apart by their id string; any other id is ignored.
        if(event.getId().equals("ae.galdetor.arena.common.event.dde.CheckSNMPPerformanceCountersEvent")){
            CheckSNMPPerformanceCountersEvent performanceCountersEvent = (CheckSNMPPerformanceCountersEvent)(Object)event;
            String ipAdress = performanceCountersEvent.getIpaddress();
            Set<String> oids = performanceCountersEvent.getOids();
            long interval = performanceCountersEvent.getInterval();
            int product = performanceCountersEvent.getProduct();

            Map<String,FindCountersJob> ipJobs = counterJobs.get(product);
        //create a job for the event
            if(ipJobs == null){
                
                    ipJobs = new HashMap<String, CheckSnmpPerfomanceCounter.FindCountersJob>(10);
                    FindCountersJob job = new FindCountersJob(ipAdress, oids, product, interval);
                    // The delay is in milliseconds, so the first poll also waits a full interval:
                    // an interval of 30000 gives the first read after 30 seconds, not immediately.
                    job.schedule(interval);
                    ipJobs.put(ipAdress, job);
                    counterJobs.put(product, ipJobs);

            }else{
                FindCountersJob job = ipJobs.get(ipAdress);
                if(job == null){
                    job = new FindCountersJob(ipAdress, oids, product, interval);
                    job.schedule(interval);
                    ipJobs.put(ipAdress, job);
                }else{
                    // A running job keeps its current schedule; its next run reads the new OIDs,
                    // and its next self-rescheduling uses the new interval.
                    job.setOids(oids);
                    job.setInterval(interval);
                }
            }



        }else if(event.getId().equals("ae.galdetor.arena.common.event.dde.StopSNMPPerformanceCounterJobEvent")){

            //stop the job for the event's ipaddress
            StopSNMPPerformanceCounterJobEvent stopJob = (StopSNMPPerformanceCounterJobEvent)(Object)event;
            String ipAdress = stopJob.getIpadress();
            int product = stopJob.getProduct();

            Map<String,FindCountersJob> ipJobs = counterJobs.get(product);
            if(ipJobs != null){
                FindCountersJob job = ipJobs.get(ipAdress);
                // cancel() returns false when the job is currently running; join then waits for
                // that run to finish, and because the run sees its monitor cancelled it does not
                // reschedule.
                if(job!= null && !job.cancel()){
                    try {
                        job.join();
                    } catch (InterruptedException e) {
                        //ignore
                    }
                }
                ipJobs.remove(ipAdress);
            }

            // Removes the product entry once its last IP job is gone, and also when no entry
            // existed.
            if(ipJobs==null || ipJobs.size()<=0 ){
                counterJobs.remove(product);
            }

        }

    }
    /**
     * One polling task for a single product and address; its OID set and interval can be replaced
     * between runs.
     */
    private final class FindCountersJob extends Job{

        private String ipaddress;
        private Set<String> oids;
        private long interval;
        private int product;

        public FindCountersJob(String ipAdress, Set<String> oids, int product, long interval) {
            super("Find Counters");
            this.ipaddress = ipAdress;
            this.oids = oids;
            this.interval = interval;
            this.product = product;
        }

        /* (non-Javadoc)
         * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
         */
        @Override
        protected IStatus run(IProgressMonitor monitor) {
            ISnmpHelper snmp = null;
            try {
                // If the helper cannot be created, the error is logged and the run does no reads,
                // but an empty result event is still posted and the job still reschedules.
                snmp = SnmpHelper.createHelper(ipaddress);
            } catch (ArenaException e1) {
                log.error("SnmpUtil could not be instantiated for the ip, " + ipaddress, e1);
            }
            String value ;
            Map<String, String> result = new HashMap<String, String>(oids.size());

            if(snmp != null){
                for (String oid : oids) {
                    value = null;

                    try {
                        // A failed read is logged only when debug logging is on, and that OID is
                        // left out of the result.
                        value = (String) SnmpHelper.get(snmp, oid);
                    } catch (SnmpException e) {
                        if(log.isDebugEnabled())
                            log.error("Counter is not found for " + oid, e);
                    }

                    // Null and empty values are dropped, so the result map holds only OIDs that
                    // returned text.
                    if(value != null && value.length() > 0)
                        result.put(oid, value);
                    
                }
            }
            //register a job finished event in the queue to be read by the sender
            SNMPPerformanceCountersResultEvent jobResults = new SNMPPerformanceCountersResultEvent();
            jobResults.setIpadress(ipaddress);
            jobResults.setOidResults(result);
            jobResults.setDate(new Date());
            jobResults.setProduct(product);
            try {
                // Posting failures are swallowed so the run still reaches the rescheduling step.
                EventManager.getInstance().recieveAsynchronousEvent(jobResults);
            } catch (Exception e) {
                //ignore unfortunately nothing to be done here
            }

            // Rescheduling from inside run is what makes the job periodic; a cancel during the run
            // ends the cycle here.
            if(!monitor.isCanceled())
                this.schedule(interval);
            return Status.OK_STATUS;
        }
        public void setOids(Set<String> oids) {
            this.oids = oids;
        }    
        public void setInterval(long value) {
            interval = value ;
        }
    }
}
