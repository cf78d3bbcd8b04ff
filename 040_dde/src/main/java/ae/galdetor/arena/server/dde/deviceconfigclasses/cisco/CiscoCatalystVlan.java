/*
 * Puts a switch port into a VLAN over SNMP, creating the VLAN first when the device does not
 * already list it. run builds an SNMP helper for the device and stores it in the snmp field, walks
 * a table into vlanMap and compares the last sub-identifier of each walked OID with the requested
 * id. On a match only addPortToVlan runs; otherwise addVlan runs and then addPortToVlan. Both
 * helpers write through the snmp field, so run must have set it before they are called, and any
 * failure is logged and rethrown as an ArenaException.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.cisco;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;

    public class CiscoCatalystVlan implements IDeviceConfig
    {

        private static final Log            log      = DDELog.LOG;

        /**
         * Holds the result of the latest walk in run; it is replaced on every call and read only
         * there.
         */
        private Map <String, String>         vlanMap = null;
        /**
         * Null until run creates the helper; addVlan and addPortToVlan called on their own before
         * run would pass this null to SnmpHelper.
         */
        private ISnmpHelper                 snmp     = null;

        public boolean addVlan(String ipAddress, final int vlanId,
                               final String vlanName, final Map <String, String> commands
                              ) throws ArenaException
        {
            // This check runs before the try block, so a missing "vlan_max_id" key (a
            // NullPointerException from toString) or a non-numeric value escapes unwrapped. With a
            // maximum of 100, id 100 passes and id 101 is rejected, because only a strictly
            // greater id throws.
            final int max_vlanId = Integer.parseInt(commands.get("vlan_max_id").toString());
            if (vlanId > max_vlanId)
            {
                throw new ArenaException("Cannot Create VlanID greater than " + max_vlanId);
            }
            try
            {
                // Both branches send the same writes in the same order, and only this one adds the
                // name write. The shared object is set to "2" before the per-VLAN columns and to
                // "3" and then "4" after them, so keep that order in both branches when editing.
                if (vlanName != null)
                {
                    SnmpHelper.set(snmp, ".1.3.6.1.4.1.9.9.46.1.4.1.1.1.1",
                                 (byte) 2, "2");
                    // The per-VLAN OIDs end with the id, so vlanId 20 writes to ...2.1.11.1.20.
                    SnmpHelper.set(snmp,
                                 ".1.3.6.1.4.1.9.9.46.1.4.2.1.11.1." + vlanId,
                                 (byte) 2, "4");
                    SnmpHelper.set(snmp,
                                 ".1.3.6.1.4.1.9.9.46.1.4.2.1.3.1." + vlanId,
                                 (byte) 2, "1");
                    // The name is the only value sent with type 4; every other write here uses
                    // type 2.
                    SnmpHelper.set(snmp,
                                 ".1.3.6.1.4.1.9.9.46.1.4.2.1.4.1." + vlanId,
                                 (byte) 4, vlanName);
                    SnmpHelper.set(snmp, ".1.3.6.1.4.1.9.9.46.1.4.1.1.1.1",
                                 (byte) 2, "3");
                    SnmpHelper.set(snmp, ".1.3.6.1.4.1.9.9.46.1.4.1.1.1.1",
                                 (byte) 2, "4");
                    log.info("vlan added on device " + ipAddress);
                }
                else
                {
                    // vlanName is not specified
                    SnmpHelper.set(snmp, ".1.3.6.1.4.1.9.9.46.1.4.1.1.1.1",
                                 (byte) 2, "2");
                    SnmpHelper.set(snmp,
                                 ".1.3.6.1.4.1.9.9.46.1.4.2.1.11.1." + vlanId,
                                 (byte) 2, "4");
                    SnmpHelper.set(snmp,
                                 ".1.3.6.1.4.1.9.9.46.1.4.2.1.3.1." + vlanId,
                                 (byte) 2, "1");
                    SnmpHelper.set(snmp, ".1.3.6.1.4.1.9.9.46.1.4.1.1.1.1",
                                 (byte) 2, "3");
                    SnmpHelper.set(snmp, ".1.3.6.1.4.1.9.9.46.1.4.1.1.1.1",
                                 (byte) 2, "4");
                    log.info("vlan added on device " + ipAddress);
                }
               
                // Success always returns true; every failure leaves through the exception below
                // instead.
                return true;
            }
            catch (final Exception e)
            {
                log.error("CiscoCatalystVlan Conf Error:", e);
                throw new ArenaException(e);
            }

        }

        public boolean addPortToVlan(String ipAddress, final String portNo,
                                     final String vlanId
                                    ) throws ArenaException
        {
            try
            {
                // The one-element arrays use the array form of set. The OID suffix is portNo
                // exactly as given, so port "3" writes ...2.2.1.2.3, and vlanId is sent as its
                // string with type 2.
                final String oidArray [] = new String []
                { ".1.3.6.1.4.1.9.9.68.1.2.2.1.2." + portNo };
                final byte dataType [] = new byte []
                { 2 };
                final String values [] = new String []
                { vlanId };
                SnmpHelper.set(snmp, oidArray, dataType, values);

                return true;

            }
            catch (final Exception e)
            {
                log.error("CiscoCatalystVlan COnf Error:", e);
                throw new ArenaException(e);
            }
        }

        @Override
        public Object run(final String ipAddress, final String sysObjId,final Action action,
                          final Map <String, String> commands
                         ) throws ArenaException
        {
            // Each call creates a new helper and overwrites the shared field that the two add
            // methods use.
            snmp = SnmpHelper.createHelper(ipAddress);
            final String vlanName = action.getArg(DDEConstants.VLAN_Name);
            final String vlanId = action.getArg(DDEConstants.VLAN_Id);
            final String portNo = action.getArg(DDEConstants.PORT);
            int tempId = 0;
            try
            {
                String tempInstance = null;
                Iterator<String> it = null;
                boolean found = false;
                vlanMap = SnmpHelper
                                   .walk(snmp, ".1.3.6.1.4.1.9.9.46.1.3.1.1.4.1");
                // the last sub-identifier of each walked OID is an existing vlan id
                for (it = vlanMap.keySet().iterator(); it.hasNext();)
                {
                    tempInstance = it.next().toString();
                    // tempId is reused here as a string index. For a key ending ".4.1.20",
                    // lastIndexOf('.') + 1 points past the last dot and the substring is "20".
                    tempId = tempInstance.lastIndexOf('.') + 1;
                    tempInstance = tempInstance.substring(tempId);
                    // The match is by string equality, so a requested "020" will not match an
                    // existing "20".
                    if (tempInstance.equals(vlanId))
                    {
                        found = true;
                        addPortToVlan(ipAddress, portNo, vlanId);
                        break;
                    }
                }

                if (!found)
                {
                    // Integer.parseInt throws for a null or non-numeric vlanId, and the catch
                    // below wraps that error.
                    addVlan(ipAddress ,
                            Integer.parseInt(vlanId),
                            vlanName
                                    , commands);
                    addPortToVlan(ipAddress, portNo, vlanId);
                }
            }
            catch (final Exception e)
            {
                log.error("CiscoCatalystVlan Error:", e);
                throw new ArenaException(e);
            }
            return true;
        }
    }
