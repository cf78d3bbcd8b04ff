/*
 * Variant whose plain get returns the raw value instead of a map keyed by OID, and whose walk
 * result is returned only if at least one of its values is non-null.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.snmp.invocator;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.instance.IInstance;

import java.util.List;
import java.util.Map;

public class GenericSnmpInvocator extends SNMPServerInvocator {
    private static final long serialVersionUID = -5568522083183564977L;

    @Override
    public Object retrieveValue(String ipAddress, String macAddress) throws Exception {

        if (parameters == null || parameters.size() == 0) {
            throw new ArenaException("SNMP Invocator need at least an OID in order to get the information..");
        }

        String oid = (String) parameters.get("OID");
        List<IInstance> instances = (List<IInstance>) parameters.get("Instances");
        if (instances == null || instances.size() == 0) {
            return doSNMPGet(ipAddress, oid);
        }

        // NaN padding counts as a value, so the loop below rejects a non-null result only when
        // every entry is null.
        Map<Integer, Object> result = doSNMPWalk(ipAddress, oid, instances);
        if (result != null) {
            for (Map.Entry<Integer, Object> entry : result.entrySet()) {
                if (entry.getValue() != null) {
                    return result;
                }
            }
        }

        return null;

    }

}
