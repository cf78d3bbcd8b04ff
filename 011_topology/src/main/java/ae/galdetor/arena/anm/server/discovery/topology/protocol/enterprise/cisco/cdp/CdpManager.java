/*
 * Fetches a device's CDP neighbour cache through two SNMP walks for a delegate and keeps the
 * results for later reads. retrieveValues must run first; until it does, or after it returns
 * false, getCdpIPs and getCdpPorts may return null or empty maps. The caller pairs entries by
 * looking up the same key in both maps.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.enterprise.cisco.cdp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;

import java.util.Map;

import org.apache.commons.logging.Log;

public class CdpManager {
    private static final Log log = DiscoveryLog.log;
    private Map<String, String> localportRemoteipMap;
    private Map<String, String> localportRemoteportMap;
    private ICdpDelegate cdpDelegate;


    public CdpManager(ICdpDelegate cdpDelegate) {
        this.cdpDelegate = cdpDelegate;
    }


    /**
     * Returns true only when both walks produced non-empty maps. A walk that returned null gets
     * one more attempt, but only if the other walk succeeded; two nulls are not retried. Example:
     * the address walk gives null and the port walk gives 4 entries, so the address walk is
     * repeated once and its second result decides.
     */
    public boolean retrieveValues() {
        localportRemoteipMap = SnmpManager.getInstance().walk(cdpDelegate.getDevice(),
                cdpDelegate.getCacheAddressOid());
        localportRemoteportMap = SnmpManager.getInstance().walk(cdpDelegate.getDevice(),
                cdpDelegate.getCacheDevicePortOid());

        if (localportRemoteipMap == null && localportRemoteportMap != null)
            localportRemoteipMap = SnmpManager.getInstance().walk(cdpDelegate.getDevice(),
                    cdpDelegate.getCacheAddressOid());

        if (localportRemoteportMap == null && localportRemoteipMap != null)
            localportRemoteportMap = SnmpManager.getInstance().walk(cdpDelegate.getDevice(),
                    cdpDelegate.getCacheDevicePortOid());

        // An empty or null map on either side ends discovery for this device; the fields keep
        // whatever the walks returned.
        if ((localportRemoteipMap == null || localportRemoteipMap.isEmpty())
                || (localportRemoteportMap == null || localportRemoteportMap.isEmpty())) {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder("CDP discovery will stop now. CDP information "
                        + "cannot be retrieved for ip [").append(cdpDelegate.getDevice()
                                .getIpaddress()).append("] (no cpd peer? error occured?)").toString());
            }
            return false;
        }

        return true;
    }

    public Map<String, String> getCdpIPs() {
        return localportRemoteipMap;
    }

    public Map<String, String> getCdpPorts() {
        return localportRemoteportMap;
    }

}
