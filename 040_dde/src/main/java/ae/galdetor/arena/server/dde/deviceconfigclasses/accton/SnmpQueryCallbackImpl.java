/*
 * Walks an SNMP subtree one asynchronous request at a time, passing itself as the callback of
 * every follow-up request. Rows still under the root OID are buffered in MonitorUtil under an
 * ip:rootOid key. The first row outside the subtree ends the walk, and the buffer is queued as one
 * SnmpResponse. Any failure clears the buffer and queues a response carrying the exception
 * instead.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton;

import ae.galdetor.arena.common.dde.SnmpResponse;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.monitor.MonitorUtil;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.core.SnmpQueryCallback;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.List;

/**
 * Callback handler that walks the root OID subtree with successive
 * asynchronous requests and dispatches the collected results once the walk
 * leaves the subtree.
 */
public class SnmpQueryCallbackImpl extends SnmpQueryCallback {

    public void run() {

        String key = getIpAddress() + ":" + getRootOid().getOidString();

        if (getException() == null) {

            boolean outOfRoot = false;
            // Ends as the last in-subtree OID of this reply, which becomes the start of the next
            // request; on an empty reply it stays empty and a request is still sent.
            String nextOid = "";
            for (ISnmpValue value : getResult()) {
                if (!getRootOid().isChildNode(value.getOid())) {
                    outOfRoot = true;
                    break;
                } else {
                    nextOid = value.getOid().getOidString();
                    // Values of type 4 are rendered with translate(), all others with
                    // getValueAsString(), and both are cleaned before buffering.
                    MonitorUtil.getInstance().putTempResult(key, new SPair(
                                value.getOid().getOidString(),
                                4 == value.getValueType()
                                ? StringUtil.clean(value.translate())
                                : StringUtil.clean(value.getValueAsString())));
                }
            }

            // The buffer is read and cleared before dispatch, so a later walk with the same key
            // starts empty.
            if (outOfRoot) {
                List<SPair<String, String>> results = MonitorUtil.getInstance().getTempResult(key);
                MonitorUtil.getInstance().clearTempResult(key);

                SnmpResponse response = new SnmpResponse();
                response.setIpAddress(getIpAddress());
                response.setRequestOid(getRootOid().getOidString());
                response.setResult(results);
                MonitorUtil.getInstance().dispatchResponseQueue(response);

                return;
            }

            try {
                ISnmpHelper snmpHelper = SnmpHelper.createHelper(getIpAddress());
                // Passing this as the callback makes run() execute again on the next reply,
                // continuing from nextOid.
                snmpHelper.asyncGet(new SnmpOid(nextOid), getRootOid(),
                    getQueueNumber(), this);
                
            } catch (ArenaException e) {
                MonitorUtil.getInstance().clearTimeout(key);
                throwException(key, e);
            } catch (SnmpException e) {
                MonitorUtil.getInstance().clearTimeout(key);
                throwException(key, e);
            }
        } else {
            throwException(key, getException());
        }
    }

    /**
     * Used both for failed sends and for errors reported with the reply; partial rows are dropped
     * and the response carries only the exception.
     */
    private void throwException(String key, Exception e) {
        DDELog.LOG.error("cannot send async query to device: " +
            getIpAddress() + " OID:" + getRootOid().getOidString());
        MonitorUtil.getInstance().clearTempResult(key);
        SnmpResponse response = new SnmpResponse();
        response.setIpAddress(getIpAddress());
        response.setRequestOid(getRootOid().getOidString());
        response.setException(e);
        MonitorUtil.getInstance().dispatchResponseQueue(response);
    }

}
