/*
 * Finds requests that have waited more than three minutes and turns each into a failed
 * SnmpResponse. Those responses are dispatched back to the response queue, so the processing
 * threads end that device's query as failed.
 */
package ae.galdetor.arena.server.dde.monitor;

import ae.galdetor.arena.common.dde.SnmpResponse;
import ae.galdetor.arena.common.dde.TimeoutObject;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class TimeoutCheckThread implements Runnable {

    @Override
    public void run() {
        Long currentTime = Calendar.getInstance().getTimeInMillis();
        List<TimeoutObject> list = MonitorUtil.getInstance().getTimeoutList();
        Iterator<TimeoutObject> itr = list.iterator();
        while (itr.hasNext()) {
            TimeoutObject obj = itr.next();
            // The limit is 180000 ms. The loop stops at the first entry within the limit, so the
            // list is expected to be held oldest first.
            if (currentTime - obj.getTime() > 1000 * 60 * 3) {
                // A false result means the entry was already cleared, usually by a reply that
                // arrived, so no failure is raised.
                if (!MonitorUtil.getInstance().clearTimeout(obj.getKey()))
                    continue;
                String[] key = obj.getKey().split(":");
                String ip = key[0];
                // This takes whatever follows the first colon of the key, which holds sysoid and
                // requestOid joined together.
                String oid = key[1];
                DDELog.LOG.error("device: " + ip + " OID: " + oid + " timeout");
                SnmpResponse response = new SnmpResponse();
                response.setIpAddress(ip);
                response.setRequestOid(oid);
                response.setException(new SnmpException());
                MonitorUtil.getInstance().dispatchResponseQueue(response);
            } else
                break;
        }

    }
}
