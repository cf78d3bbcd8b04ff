/*
 * Runs one drain of the monitor's pending SNMP query queue. Each queued query goes to the device
 * driver engine, and failures are logged, except ArenaException, which is ignored. Queries queued
 * later are only handled by a later run.
 */
package ae.galdetor.arena.server.dde.monitor;

import ae.galdetor.arena.common.dde.SnmpQueryAction;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;

public class AsyncSNMPQueryThread implements Runnable {

	private static final Log log = DDELog.LOG;

	public void run() {
		

		// getEvents returns a copy and empties the shared queue, so queries added during this run
		// wait for the next run.
		List<SnmpQueryAction> list = MonitorUtil.getInstance().getEvents();
			
		Iterator<SnmpQueryAction> itr = list.iterator();
		while(itr.hasNext()){
			try{
				SnmpQueryAction action = itr.next();
				try {
					
					DeviceDriverEngine.getInstance().executeAction(action.getIpAddress(),action.getSysoid(),action.getActions());
			
				} catch(ArenaException e){
					// ignored
				}catch (Exception ee) {
					log.error("async query Error:",ee);
				}
			} catch (Exception e) {
				log.error(e);
			}
			// The remove affects only the local copy and runs even when the action failed, so a
			// failed query is not retried.
			itr.remove();
		}

	}

}
