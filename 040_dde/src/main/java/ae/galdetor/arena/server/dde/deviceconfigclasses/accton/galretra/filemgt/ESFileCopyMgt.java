/*
 * Adds Galretra-specific behavior to the Accton file-copy base, driven by string flags in the
 * inherited `commands` map. When "useInetAddressType" is true, an address-type parameter is added,
 * derived from the server address argument. When the file server OID type is "STRING", that
 * address is sent as a quoted hex string. When "singleSet" is true, values are set with one SNMP
 * request each. OIDs come from a VxWorksFamilyFileOidProvider built from the same `commands` and
 * `sysObjId`.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton.galretra.filemgt;

import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.filemgt.AbstractAcctonFileCopy;
import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.filemgt.FileMgtOidProvider;
import ae.galdetor.arena.server.dde.deviceconfigclasses.util.PropertyConstant;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import org.apache.commons.logging.Log;

/**
 * Base for Galretra file copies. Flags in the driver `commands` map switch the address-type
 * parameter, the string form of the server address, and per-value SNMP sets.
 */
public abstract class ESFileCopyMgt extends AbstractAcctonFileCopy {
    protected final Log log = DDELog.LOG;

    @Override
    protected void addPriorityParameters() {
        if (Boolean.parseBoolean(commands.get("useInetAddressType"))) {
            int fileType = 0;
            // The server address is the copy source when uploading and the copy destination
            // otherwise; getValue picks it the same way.
            String ipAddress = action.getArg(upload ? DDEConstants.COPY_FROM : DDEConstants.COPY_TO);
            if (IPUtil.isValidIPv4(ipAddress)) {
                fileType = 1;
            } else if (IPUtil.isValidIPv6(ipAddress)) {
                fileType = 2;
            }

            addParameter(getFileCopyServerInetAddressTypeOid(), (byte) 2, String.valueOf(fileType));
        }
    }

    public String getFileCopyServerInetAddressTypeOid() {
        return provider.getFileCopyServerInetAddressTypeOid();
    }

    @Override
    protected String getValue(String oid) {
        // The file server address is sent as a quoted hex string when the device expects a STRING
        if (oid.equals(getFileCopyTftpServerOid())) {
            // Any other value, or no entry, falls through to the parent's encoding; the result is
            // whatever IPUtil.toHex returns, wrapped in single quotes.
            if ("STRING".equals(commands.get(PropertyConstant.fileServerIpOidType))) {
                String ipAddress = new StringBuilder("'")
                        .append(IPUtil.toHex(action.getArg(upload ? DDEConstants.COPY_FROM : DDEConstants.COPY_TO)))
                        .append("'").toString();
                return ipAddress;
            }
        }

        return super.getValue(oid);
    }

    @Override
    protected void setValues() throws SnmpTimedoutException, SnmpException, ArenaException {
        // A missing or non-"true" flag parses to false, so the parent's setValues is used.
        if (Boolean.parseBoolean(commands.get("singleSet"))) {
            try {
                // Each value goes in its own set call. The first failure ends the loop, so later
                // values are not sent, and the exception is logged at debug level and rethrown
                // unchanged.
                for (ISnmpValue value : params) {
                    snmp.set(value);
                }
            } catch (SnmpTimedoutException e) {
                log.debug("Timeout Exception : ", e);
                throw e;
            } catch (SnmpException e) {
                log.debug("SNMP Exception : ", e);
                throw e;
            }
        } else {
            super.setValues();
        }
    }

    @Override
    protected FileMgtOidProvider getFileMgtOidProvider() {
        // A new provider is built on each call from the current `commands` and `sysObjId`.
        return new VxWorksFamilyFileOidProvider(commands, sysObjId);
    }

    @Override
    protected void addTransferParameters() {
        addParameter(getFileCopyFileTypeOid(), (byte) 2, String.valueOf(configFileType));
    }

    public String getFileIsStartupOid() {
        return provider.getFileIsStartupOid();
    }

    public String getFileTypeOid() {
        return provider.getFileTypeOid();
    }
}
