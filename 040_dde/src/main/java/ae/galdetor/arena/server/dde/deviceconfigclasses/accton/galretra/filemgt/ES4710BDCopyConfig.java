/*
 * Runs the same configuration upload and download flow as ECConfigFileCLIMgt, using its own copy
 * of getLocalAddressV6, and adds steps after a download. The startup configuration is copied to
 * startup-config.cfg, and an overwrite prompt is answered when it appears. For startup-config
 * downloads, that file is set as the boot configuration before an optional reload. For example, a
 * startup download with reboot sends the copy, y, the save, y if asked, the boot command, reload
 * and y.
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

public class ES4710BDCopyConfig extends CliDeviceConfig {

	@Override
	protected boolean doConfiguration(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException {
		String copyTo = action.getArg(DDEConstants.COPY_TO);
		String copyFrom = action.getArg(DDEConstants.COPY_FROM);
		// As in the other CLI class, the mere presence of STARTUP_CONFIG selects startup-config.
		String fileType = (action.getArg(DDEConstants.STARTUP_CONFIG) == null
				? "running-config" : "startup-config");
		String fileName = action.getArg(DDEConstants.FILE_NAME);
		String reboot = action.getArg("REBOOT_DEVICE");

		if (copyTo != null) {
			if (IPUtil.isV6Ip(ipAddress)) {
				String tmp = getLocalAddressV6();
				copyTo = (tmp == null ? copyTo : tmp);
			}
			util.write("copy " + fileType + " tftp://" + copyTo + "/" + fileName);
			util.write("y");
			String result = util.read(1000, 3).toString();
			// The phrases are upper-cased and matched case-sensitively, so only upper-case output
			// can match.
			if (!StringUtil.isEmpty(result) && (result.contains("completed successfully".toUpperCase()) || result.contains("Write ok".toUpperCase()))) {
				return true;
			} else {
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
			if (!StringUtil.isEmpty(result) && (result.contains("completed successfully".toUpperCase()) || result.contains("Write ok".toUpperCase()))) {
               // After a successful download, the startup configuration is also saved to the file
               // startup-config.cfg.
               util.write("copy startup-config startup-config.cfg");
               String result1 = util.read(2000, 1).toString();
               // When the device asks about overwriting, y is sent and the second reply must
               // contain "WRITE OK." (with the period) for success.
               if (result1.contains("overwrite".toUpperCase())) {
            	   util.write("y");
            	   result1 = util.read(2000, 1).toString();
            	   if(!StringUtil.isEmpty(result1) && result1.contains("Write ok.".toUpperCase())) {
            		   // The boot command is issued only for startup-config downloads; a
            		   // running-config download skips it but can still reload.
            		   if(fileType.equalsIgnoreCase("startup-config")) {
            			   util.write("boot "+fileType+" "+"startup-config.cfg");
            			   // The reply to the boot command is read and discarded; it does not
            			   // affect the result.
            			   util.read(2000, 2);
            		   }
            		   if ("true".equals(reboot)) {
                           util.write("reload");
                           util.write("y");
                       }
            		   return true;
            	   }
            	   else {
                        DDELog.LOG.error("copy operation: " + result1);
                    }
               }
			   else if(!StringUtil.isEmpty(result1) && result1.contains("Write ok.".toUpperCase())) {
            	   if(fileType.equalsIgnoreCase("startup-config")) {
            		   util.write("boot "+fileType+" "+"startup-config.cfg");
            		   util.read(2000, 2);
            	   }
            	   if ("true".equals(reboot)) {
                       util.write("reload");
                       util.write("y");
                   }
            	   return true;
               }
               else {
                   DDELog.LOG.error("copy operation: " + result1);
               }
			} else {
				DDELog.LOG.error("copy operation: " + result);
			}
		}

		// Each failed step logs the last output read and ends here with false.
		return false;
	}
	
	/**
	 * Uses the same rules as ECConfigFileCLIMgt.getLocalAddressV6: the first global IPv6 address
	 * without scope, or null on no match or any exception.
	 */
	static String getLocalAddressV6() {
        try {

            Enumeration<NetworkInterface> enumInterfaces = NetworkInterface.getNetworkInterfaces();
            while (enumInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = enumInterfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress inetAddress = addresses.nextElement();
                    if (inetAddress instanceof Inet6Address && !inetAddress.isLoopbackAddress() && !inetAddress.isMulticastAddress() && !inetAddress.isLinkLocalAddress() && !inetAddress.isSiteLocalAddress()) {
                        InetAddress inet6Address = InetAddress.getByAddress(inetAddress.getAddress());
                        return inet6Address.getHostAddress();
                    }
                }
            }
            return null;

        } catch (Exception ex) {
            return null;
        }
    }

}
