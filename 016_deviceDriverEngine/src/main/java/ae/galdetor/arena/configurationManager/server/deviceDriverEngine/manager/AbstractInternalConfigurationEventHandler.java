package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.ConfServerPlugin;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This is the Abstract class for all Event Handler which should handle internal configuration events.
 * 
 */
public abstract class AbstractInternalConfigurationEventHandler extends AbstractEventHandler {

	
	/**
	 * A helper util method for creating the action for the DDE
	 * 
	 * @param toTFtpOrFromTftp the argument key under which the TFTP server address is stored
	 * @param flags bit 1 selects running config, bit 4 reboot, bit 0x800 partial
	 * @return the action for the DDE
	 * @throws ConfModelException 
	 */
	protected Action getDDEAction(String actionName,String toTFtpOrFromTftp, Device device, int flags, String fileName, String absolutPath,
                    String errorMsg) throws ConfModelException {
        Map<String, Object> args = new HashMap<String, Object>();
        String localIP = getTftpAddress(device);
        args.put(toTFtpOrFromTftp, localIP);
        
		// Bit 0x1 decides between running and startup config, so exactly one of the two keys is
		// set.
		if ((flags & 1) != 0) {
			args.put(DDEConstants.RUNNING_CONFIG, "running-config");
		} else {
			args.put(DDEConstants.STARTUP_CONFIG, "startup-config");
		}
		
        // Flags are stored as the strings "true" or "false". For example, flags 0x805 give running
        // config, REBOOT_DEVICE "true" and partial "true".
        args.put("REBOOT_DEVICE", Boolean.toString((flags & 4) != 0));
        args.put("partial", Boolean.toString((flags & 0x800) != 0));
        args.put(DDEConstants.FILE_NAME, fileName);
        // FILE_PATH is only added when a path is given.
        if (absolutPath != null) {
            args.put("FILE_PATH", absolutPath);
        }


        Action ddeAction = new Action(actionName, "set");
        ddeAction.setArgs(args);
        return ddeAction;
    }
	
	
	/**
	 * A helper util method for creating the action for the DDE
	 * 
	 * @param toTFtpOrFromTftp the argument key under which the TFTP server address is stored
	 * @return the action for the DDE
	 * @throws ConfModelException 
	 */
	protected Action getDDEAction(String actionName,String toTFtpOrFromTftp, Device d,
                    String errorMsg) throws ConfModelException {
        Map<String, Object> args = new HashMap<String, Object>();
        String localIP = getTftpAddress(d);
        args.put(toTFtpOrFromTftp, localIP);
        Action ddeAction = new Action(actionName, "set");
        ddeAction.setArgs(args);
        return ddeAction;
    }
	
	/**
	 * A helper util method for creating the action for the DDE
	 * 
	 * @param toTFtpOrFromTftp the argument key under which the TFTP server address is stored
	 * @param absolutPath stored as the file name when not null
	 * @return the action for the DDE
	 * @throws ConfModelException 
	 */
	protected Action getDDEAction(String actionName,String toTFtpOrFromTftp, Device d, String absolutPath,
                    String errorMsg) throws ConfModelException {
        Map<String, Object> args = new HashMap<String, Object>();
        String localIP = getTftpAddress(d);
        log.debug("use "+localIP+" as TFTP ip");
        args.put(toTFtpOrFromTftp, localIP);
        if (absolutPath != null) {
            // In this overload the path is stored under FILE_NAME, not FILE_PATH.
            args.put(DDEConstants.FILE_NAME, absolutPath);
        }
        Action ddeAction = new Action(actionName, "set");
        ddeAction.setArgs(args);
        return ddeAction;
    }
	
	/**
	 * Returns the local IP Address of the TFTP Server.
	 * 
	 * @param device
	 *            The device for which the configurations need to be done.
	 * @return The local IP Address of the TFTP Server.
	 */
	private String getTftpAddress(Device device) {
		// get TFTP Server IP address
		String localIP = "";
		String subnetMask = device.getSubnet().getSubnetMask();
		String subnet = device.getSubnet().getIpAddress();
		
		log.debug("device subnet:'"+subnet+"', device subnet mask:'"+subnetMask+"'");

		ArrayList<String> ipv4List = IPUtil.getLocalIPv4Address();
		for (String ipv4 : ipv4List) {
			// A local address matches when masking it with the device's subnet mask gives the
			// device's subnet address. The first match wins.
			String localSubnet = IPUtil.getSubnetForIP(ipv4, subnetMask);
			log.debug("local ip:'"+ipv4+"' get local subnet ip:'"+localSubnet+"'");
			if (localSubnet.equals(subnet)) {
				localIP = ipv4;
				break;
			}
		}
		log.debug("first stage result: "+localIP);

		// Fallbacks, in order: the server bind IP if it is a valid IPv4 address, then the first
		// local IPv4 address. With neither, an empty string is returned.
		if ("".equals(localIP)) {
			String serverBindIP = ConfServerPlugin.getServerBindIP();
			if (IPUtil.isValidIPv4(serverBindIP))
				localIP = serverBindIP;
			else if (ipv4List.size() > 0) {
				localIP = ipv4List.get(0);
			}
		}
		return localIP;
	}
	
	/**
	 * This method gets the root directory as configured in the configuration files
	 * It also creates the directory structure if it does not exsit 
	 * @return the TFTP root directory
	 */
	String getTftpRoot() {
		String path = NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference("ae.galdetor.arena.networkManager.tftp.rootDirectory");
		File f = new File(path);
		
		// Missing directories are created before the path is returned.
		if( ! f.exists() ) {
			f.mkdirs();
		}
		
		return path;
	}

	/**
	 * Sets the transfer method and the legacy delay arguments for Access Controller devices
	 * depending on their software version.
	 * 
	 * @param d the device object. The method will check to see is the device is access controller 
	 *  and will not modify anything other than that
	 * @param action the action that is used to retrieve/download the configurations on/from the device
	 */
	protected void checkControllerVersion(Device d,Action action) {
		// Only devices whose type is exactly "Access Controller" are changed.
		if(! Device.ACCESS_CONTROLLER.equals(d.getType())){
			return;
		}
		String version = d.getSwVersion();
		
		// The prefix test also matches versions such as "1.20.x". Every version without the prefix
		// gets transfer method "t".
		if(!version.startsWith("1.2")){
			action.setArg("transferMethod", "t");
			return;
		}
		
		String [] versionPart = version.split("\\.");
		try{
			Integer majorPart = Integer.parseInt(versionPart[2]);
			if(majorPart <= 0){
				// The fourth part is parsed only when the third part is zero or negative.
				Integer lastPart = Integer.parseInt(versionPart[3]);
				if(lastPart>49){
					action.setArg("transferMethod", "t");
				}
				if(majorPart == 0){
					if ( lastPart < 37 ){
						action.setArg("legacyDelay", "t");
					}
				}
					
			}else{
				action.setArg("transferMethod", "t");
			}
		}catch(NumberFormatException | ArrayIndexOutOfBoundsException nfe){
			// unparsable versions, or ones short of the parts read, leave the action unchanged
		}
		
		
	}

}
