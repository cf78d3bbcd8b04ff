/*
 * Copies a device's running configuration to its startup configuration over SNMP and reports
 * whether the device said the copy succeeded. run builds seven OIDs under one root, sends the six
 * copy settings in one SNMP set, then calls status, which polls the device until it reports
 * success or the iteration limit is reached. run returns true only when status returns
 * DOWNLOAD_SUCCESS. The helper and OID fields are written by run and read by status, so status
 * works only after run has set them.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.Map;

import org.apache.commons.logging.Log;

public class CopyRunningToStartup implements IDeviceConfig {
    public static final int RUNNING_CONFIG = 2;
    public static final int STARTUP_CONFIG = 3;
    public static final int TYPE_CONFIG = 2;

    public static final int NOT_COPYING = 1;
    public static final int COPY = 2;

    /**
     * Compared against the integer read from the status OID in status(), which declares its own
     * locals with the same values.
     */
    public static final int DOWNLOAD_BUSY = 17;
    public static final int DOWNLOAD_CRC_ERROR = 3;
    public static final int DOWNLOAD_FAIL = 18;
    public static final int DOWNLOAD_SUCCESS = 30;

    private final Log log = DDELog.LOG;

    String ipAddress;
    String sysObjId;
    Action action;
    ISnmpHelper snmpHelper;
    SnmpOid fileCopySrcOperTypeOid;
    SnmpOid fileCopySrcNameOid;
    SnmpOid fileCopyDestOperTypeOid;
    SnmpOid fileCopyDestNameOid;
    SnmpOid fileCopyFileTypeOid;
    SnmpOid fileCopyActionOid;
    SnmpOid fileCopyStatusOid;
    /**
     * Allows one retry per status call chain on an SNMP timeout; it is reset in a finally block so
     * the next call can retry again.
     */
    private boolean timeoutRetried;

    @Override
    public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException {
        this.ipAddress = ipAddress;
        this.sysObjId = sysObjId;
        this.action = action;

        this.snmpHelper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 10000);

        // File copy OIDs below the device root OID
        String root = commands.get("sysOid");
        if(root == null) {
            root = sysObjId;
        }
        fileCopySrcOperTypeOid = new SnmpOid(root + ".1.24.1.1.0");
        fileCopySrcNameOid = new SnmpOid(root + ".1.24.1.2.0");
        fileCopyDestOperTypeOid = new SnmpOid(root + ".1.24.1.3.0");
        fileCopyDestNameOid = new SnmpOid(root + ".1.24.1.4.0");
        fileCopyFileTypeOid = new SnmpOid(root + ".1.24.1.5.0");
        fileCopyActionOid = new SnmpOid(root + ".1.24.1.8.0");
        fileCopyStatusOid = new SnmpOid(root + ".1.24.1.9.0");
        try {
            // All six values go in one set call: source and destination types, empty source and
            // destination names, file type, and the copy action that starts the operation.
            ISnmpValue[] values = new ISnmpValue[6];
            values[0] = SnmpElementFactory.getInstance().createSnmpValue(fileCopySrcOperTypeOid, (byte) 2, Integer.valueOf(RUNNING_CONFIG));
            values[1] = SnmpElementFactory.getInstance().createSnmpValue(fileCopySrcNameOid, (byte) 4, "");
            values[2] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyDestOperTypeOid, (byte) 2, Integer.valueOf(STARTUP_CONFIG));
            values[3] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyDestNameOid, (byte) 4, "");
            values[4] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyFileTypeOid, (byte) 2, Integer.valueOf(TYPE_CONFIG));
            values[5] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyActionOid, (byte) 2, Integer.valueOf(COPY));
            snmpHelper.set(values);
        } catch (SnmpException e) {
            throw new ArenaException("Can not set to " + ipAddress, e);
        }
        int result = status();
        if (result == DOWNLOAD_SUCCESS) {
            return true;
        }
        return false;
    }

    public int status() {
        // The loop runs while waitIteration <= 84, so at most 85 passes, each sleeping about one
        // second plus one millisecond when the action value is not null.
        int maxWaitTime = 84;
        long timeout = 1;
        int DOWNLOAD_SUCCESS = 30;
        int DOWNLOAD_FAIL = 18;
        int NOT_COPYING = 1;
        int DOWNLOAD_BUSY = 17;
        int status = DOWNLOAD_FAIL;
        int copyAction = NOT_COPYING;

        try {
            int waitIteration = 0;

            do {
                ISnmpValue objValue = snmpHelper.get(fileCopyActionOid);
                Integer opcodes = (Integer) objValue.getValue();

                // A null action value ends polling at once and counts as success.
                if (opcodes == null) {
                    return DOWNLOAD_SUCCESS;
                } else if (copyAction == COPY) {
                    log.trace("downloading...");
                } else {
                    Thread.sleep(1000);

                    objValue = snmpHelper.get(fileCopyStatusOid);
                    opcodes = (Integer) objValue.getValue();

                    // A null status value fails when it is unboxed here; the general catch below
                    // logs it and the method returns the status held so far.
                    if (opcodes == DOWNLOAD_BUSY) {
                        log.trace("Writing...");
                    } else if (opcodes == DOWNLOAD_SUCCESS) {
                        status = DOWNLOAD_SUCCESS;
                        break;
                    } else {
                        // A failure code does not stop the loop, so polling goes on and ends with
                        // DOWNLOAD_FAIL unless a later read reports success.
                        status = DOWNLOAD_FAIL;
                    }
                }

                Thread.sleep(timeout);
                ++waitIteration;

                log.debug("waitIteration : " + waitIteration);
                log.debug("maxWaitTime : " + maxWaitTime);

            } while (waitIteration <= maxWaitTime);

        }  catch (SnmpException e) {
            // The first timeout calls status again once; a timeout during that retry is logged and
            // the retry's own result is returned.
            if (e instanceof SnmpTimedoutException && !timeoutRetried) {
                timeoutRetried = true;
                try {
                    return status();
                } finally {
                    timeoutRetried = false;
                }
            }
            log.error(new StringBuilder().append("Failed to obtain value through snmp get for device ").append(ipAddress).
                    append(" (oid: ").append(fileCopyStatusOid.getOidString())
                            .append(")").toString(),
                    e);
        }  catch (InterruptedException e)  {
            // Restores the interrupt flag so callers can still see it; the status held so far is
            // returned.
            Thread.currentThread().interrupt();
            log.error("Error occurred while waiting for copy status for device " + ipAddress + " (action: " + action.getName() + ")", e);
        }  catch (Exception ex) {
            log.error(ex.toString());
        }
        return status;
    }
}
