/*
 * Copies a switch configuration to or from a TFTP server over a CLI session. When a copy-to target
 * is given, it uploads the running or startup configuration; otherwise it downloads a file into
 * one and can reload the device afterwards. Success is decided by searching the text read back
 * from the session for fixed phrases in upper case. For IPv6 devices, the TFTP host is swapped for
 * a global IPv6 address of the local machine from getLocalAddressV6, which the firmware classes in
 * this package also call.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton.galretra.filemgt;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Map;

public class ECConfigFileCLIMgt extends CliDeviceConfig {

    @Override
    protected boolean doConfiguration(String ipAddress, String sysObjId, Action action, Map<String, String> commands)
            throws ConnectionClosedException, ArenaIOException, DDEException {
        String copyTo = action.getArg(DDEConstants.COPY_TO);
        String copyFrom = action.getArg(DDEConstants.COPY_FROM);
        // Any value for STARTUP_CONFIG, even an empty one, selects startup-config; only a missing
        // argument gives running-config.
        String fileType = (action.getArg(DDEConstants.STARTUP_CONFIG) == null
                ? "running-config" : "startup-config");
        String fileName = action.getArg(DDEConstants.FILE_NAME);
        String reboot = action.getArg("REBOOT_DEVICE");

        if (copyTo != null) {
            // For an IPv6 device the requested host is replaced by a local global IPv6 address; if
            // none is found, the argument is kept as given.
            if (IPUtil.isV6Ip(ipAddress)) {
                String tmp = getLocalAddressV6();
                copyTo = (tmp == null ? copyTo : tmp);
            }
            util.write("copy " + fileType + " tftp://" + copyTo + "/" + fileName);
            // The y is written straight after the command, without reading the prompt first, as
            // the reply to the copy command's confirmation.
            util.write("y");
            String result = util.read(1000, 3).toString();
            if (!StringUtil.isEmpty(result)) {
                boolean isSuccess = false;

                // Any one of these phrases counts as success for an upload.
                String strArray[] = {"completed successfully", "Write ok", "File transfer complete"};
                for (int counter = 0; counter < strArray.length; counter++) {

                    // Each phrase is upper-cased and matched with a case-sensitive contains, so a
                    // match needs upper-case output; for example "Write ok" is looked for as
                    // "WRITE OK".
                    String successStr = strArray[counter].toUpperCase();
                    if (result.contains(successStr)) {

                        isSuccess = true;
                        break;

                    }
                }
                if (isSuccess) {

                    return true;

                } else {
                    DDELog.LOG.error("copy operation: " + result);
                }
            } else {
                // Empty output is logged as a failure and falls through to return false.
                DDELog.LOG.error("copy operation: " + result);
            }
        } else {
            if (IPUtil.isV6Ip(ipAddress)) {
                String tmp = getLocalAddressV6();
                copyFrom = (tmp == null ? copyFrom : tmp);
            }
            util.write("copy tftp://" + copyFrom + "/" + fileName + " " + fileType);
            util.write("y");
            String result = util.read(2000, 4).toString();
            // A download accepts only two phrases; "File transfer complete" does not count here.
            if (!StringUtil.isEmpty(result) && (result.contains("completed successfully".toUpperCase()) || result.contains("Write ok".toUpperCase()))) {

                // The reload is sent only when REBOOT_DEVICE is exactly "true", and its output is
                // not read, so the result is true whether or not the reload happens.
                if ("true".equals(reboot)) {
                    util.write("reload");
                    util.write("y");
                }

                return true;

            } else {
                DDELog.LOG.error("copy operation: " + result);
            }
        }

        // Every failed path logs the output and ends here.
        return false;
    }

    /**
     * Walks each local interface and returns the first IPv6 address that is not loopback,
     * multicast, link-local or site-local; returns null if none matches or any exception is
     * thrown, and the choice follows the order in which the interfaces are enumerated.
     */
    static String getLocalAddressV6() {
        try {

            Enumeration<NetworkInterface> enumInterfaces = NetworkInterface.getNetworkInterfaces();
            while (enumInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = enumInterfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress inetAddress = addresses.nextElement();
                    if (inetAddress instanceof Inet6Address && !inetAddress.isLoopbackAddress() && !inetAddress.isMulticastAddress()
                            && !inetAddress.isLinkLocalAddress()
                            && !inetAddress.isSiteLocalAddress()) {
                        InetAddress inet6Address = InetAddress.getByAddress(inetAddress.getAddress());
                        return inet6Address.getHostAddress();
                    }
                }
            }
            return null;

        } catch (Exception e) {
            return null;
        }
    }

}
