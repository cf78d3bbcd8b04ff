/*
 * Reads SSID names from the device over SNMP and returns them keyed by SSID index. run builds an
 * SNMP helper for the address and walks the OID given under the args key ssid_names. It turns each
 * walked entry into an index-to-name pair by parsing the last dotted part of its OID, and logs any
 * failure before rethrowing it wrapped in an ArenaException.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.hp;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

public class HpAccessPointGetSSID implements IDeviceConfig {
    
    /**
     * Reassigned at the start of each run call, so it always refers to the helper for the most
     * recent address.
     */
    ISnmpHelper snmp;
    
    private final static Log log = DDELog.LOG;

    public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> args) throws ArenaException {
        snmp = SnmpHelper.createHelper(ipAddress);
        Map<Integer,String> ports = new HashMap<Integer,String>();
        String ssid_oid;
        try {
            Map<String,String> ssid_names = new HashMap<String,String>();

            // A missing ssid_names entry throws a NullPointerException here, which the catch below
            // wraps in an ArenaException.
            ssid_oid = args.get("ssid_names").toString();    
            ssid_names = SnmpHelper.walk(snmp,ssid_oid);
            if (ssid_names != null){
                Set<Map.Entry<String, String>> entries=ssid_names.entrySet();
                for (Map.Entry<String,String> entry:entries){
                    String ssid_key=entry.getKey();
                    // the last OID component is the SSID index
                    String portNo=ssid_key.substring(ssid_key.lastIndexOf('.') + 1);
                    // Example: a walked key ending in .3 with value guest gives entry 3 to guest.
                    // A non-numeric last part throws NumberFormatException, which is also wrapped
                    // below.
                    ports.put(Integer.parseInt(portNo),entry.getValue());
                }
                log.info(action.getName()+"succeeded");
                if (log.isDebugEnabled())
                  log.debug("ports"+ports.keySet());
                return ports;
            }
            else
            {
                log.info(action.getName() + ":no valid SSID names");
                // A null walk result yields an empty map rather than an error.
                return ports;
            }
        } catch (Exception e) {
            log.error("GetSSIDHpProcurve Error:",e);
            throw new ArenaException(e);
        }
    }

}
