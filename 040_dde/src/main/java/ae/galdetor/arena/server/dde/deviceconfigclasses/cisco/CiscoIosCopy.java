package ae.galdetor.arena.server.dde.deviceconfigclasses.cisco;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Copies the IOS image between device flash and a tftp server over SNMP. run stores sysObjId,
 * action and the helper in fields, so an instance must not serve two runs at once.
 */
public class CiscoIosCopy implements IDeviceConfig, CiscoIosDevice {
	private final String CISCO2960_OID = ".1.3.6.1.4.1.9.1.695";
	private final String CISCO6500_OID = ".1.3.6.1.4.1.9.1.283";
	private final int OLD_FLASH_METHOD = -1;
	private final int NEW_FLASE_METHOD = 0;
	private ISnmpHelper snmp;
	private Action action;
	private String sysObjId;
	private static Log log = DDELog.LOG;

	/**
	 * Copies between the device flash and a tftp server, in either direction.
	 * The old Cisco flash mib is used when the device supports it, otherwise
	 * the Cisco flash mib.
	 * copyTo or copyFrom gives the tftp server ip; the file name has to be
	 * provided when copying from the server.
	 */
	@Override
	public Object run(String ipAddress, String sysObjId, Action action,
			Map <String, String> commands) throws ArenaException {
		try {
			this.sysObjId = sysObjId;
			this.action = action;
			// COPY_TO present gives 1 (flash to tftp). Otherwise 2 (tftp to flash), which reads
			// COPY_FROM and FILE_NAME.
			int direction = action.getArg(DDEConstants.COPY_TO) == null ? 2 : 1;
			snmp = SnmpHelper.createHelper(ipAddress);
			if (checkOldMibSupport(OLD_CISCO_FLASH_MIB_FLASH_STATUS)) {
				DDELog.LOG.debug("using old mib while download/upload from/to device" + ipAddress);
				return copyWithOldCiscoMib(direction);
			} else {
				DDELog.LOG.debug("using new mib while download/upload from/to device" + ipAddress);
				return copyWithFlashMib(direction);
			}

		} catch (ArenaException e) {
			DDELog.LOG.error("error in Cisco ios copy", e);
			throw e;
		} catch (Exception e) {
			DDELog.LOG.error("error in Cisco ios copy", e);
			return null;
		}
	}

	/***
	 * This method will find image name using oid which is passed as an argument
	 * with the old flash method the device prefix before ':' is removed
	 * 
	 * @param oid
	 * @return the image name, or an empty string on error
	 */
	@Override
	public String findImageName(String oid, int method) {
		// An empty string is the failure signal. Both copy methods abort on it.
		String imageName = "";
		try {
			imageName = (String) SnmpHelper.getNext(snmp, oid);
			if (DDELog.LOG.isDebugEnabled())
				DDELog.LOG.debug("image Name from MIB is " + imageName
						+ " using oid " + oid);
			// For example, "flash:c2960.bin" becomes "c2960.bin" with the old method. The new
			// method keeps the prefix.
			if ((OLD_FLASH_METHOD == method) && !StringUtil.isEmpty(imageName)
					&& (-1 != imageName.indexOf(':')))
				imageName = imageName.substring(imageName.indexOf(':') + 1);

		} catch (Exception e) {
			DDELog.LOG.error("error in Cisco ios copy", e);
			return "";
		}
		if (DDELog.LOG.isDebugEnabled())
			DDELog.LOG.debug("image Name to be used -------  " + imageName);
		return imageName;
	}

	/***
	 * This method polls the status oid of an operation until it is no longer
	 * busy
	 * 
	 * @param oid
	 * @return true if the operation succeeded
	 */
	@Override
	public boolean waitForOperationStatus(String oid) {
		// Returns only on a non-busy status, an empty reply or an error. A busy device is polled
		// every 5 seconds with no overall limit.
		String status = null;
		int time = 0;
		while (true) {
			try {
				try {
					status = (String) SnmpHelper.getNext(snmp, oid);
				} catch (SnmpTimedoutException e) {
					// on timeout retry once with a longer timeout
					if (DDELog.LOG.isDebugEnabled())
						DDELog.LOG
								.debug("an error of timeout lets try once more");
					// The extra 500 stays on the shared helper, so later polls and calls keep the
					// longer timeout.
					snmp.setTimeout(snmp.getTimeout() + 500);
					status = (String) SnmpHelper.getNext(snmp, oid);
				} catch (SnmpException e) {
					throw e;
				}
				if (StringUtil.isEmpty(status)) {
					return false;
				} else {
					// A non-numeric status throws NumberFormatException, caught below as false.
					switch (Integer.parseInt(status)) {
					case 1:// busy
						Thread.sleep(5000);
						time += 5;
						DDELog.LOG.info("checking ios copy status after "
								+ time + " seconds");
						break;
					case 2:// success

						DDELog.LOG.info("ios copy status :success");
						return true;
					default:
						DDELog.LOG
								.error("error in Cisco ios copy,error code "
										+ status);
						return false;
					}
				}
			} catch (InterruptedException e) {
				// An interrupted sleep is counted as 5 seconds and polling goes on.
				time += 5;
				DDELog.LOG.info("checking ios copy status after " + time
						+ " seconds");
			} catch (Exception e) {
				DDELog.LOG.error("error in Cisco ios copy", e);
				return false;
			}
		}

	}

	/***
	 * This method checks whether the old Cisco flash mib is usable
	 * True if the flash status is available, false otherwise
	 * 
	 * @return
	 */
	@Override
	public boolean checkOldMibSupport(String oid) throws ArenaException {
		try {
			/***
			 * these devices are not queried for the old mib, the new mib is
			 * used for them
			 */
			if (CISCO2960_OID.equals(this.sysObjId)
					|| CISCO6500_OID.equals(this.sysObjId)) {
				if (log.isDebugEnabled())
					log.debug("2960 and 6500 do not support old mib :(");
				return false;
			}
			String status = (String) SnmpHelper.getNext(snmp, oid);
			if (status == null || status.length() == 0) {
				// empty reply, treat the mib as not available
				return false;
			} else {
				// Status values other than 1 and 2 fall through to false.
				switch (Integer.parseInt(status)) {
				case 1:// busy
					throw new ArenaException("Device busy,please try again later");
				case 2:
					return true;
				}
			}
		} catch (ArenaException e) {
			throw e;
		} catch (Exception e) {
			DDELog.LOG.error("no support for old mib", e);
		}
		return false;
	}

	/***
	 * This method is used to download or upload config from ios based n/w using
	 * mibs which are listed in the upper section
	 * 
	 * @param direction
	 *            1 => upload (flash to network)
	 *            2 => download (network to flash)
	 * @throws ArenaException
	 */
	@Override
	public Object copyWithFlashMib(int direction) throws ArenaException {
		String imageName = findImageName(OLD_CISCO_FLASH_SYSTEM_IMAGE_NAME,
				NEW_FLASE_METHOD);
		if (StringUtil.isEmpty(imageName))
			throw new ArenaException("Can not find image name,operation aborted");
		try {
			// Row instance in 1..100. For example, Math.random() = 0.537 gives floor(53.7) + 1 =
			// 54.
			int instance = (int) Math.floor(Math.random() * 100) + 1;
			switch (direction) {
			/***
			 * Copy from device flash to tftp
			 */
			case 1:
				/***
				 * create the copy entry, activated after its columns are set
				 */
				SnmpHelper.set(snmp, CISCO_FLASH_MIB_FLASH_COPY_ENTRY_STATUS
						+ instance, (byte) 2, "5");
				String[] oidsTo = { CISCO_FLASH_MIB_FLASH_COPY_COMMAND
						+ instance, CISCO_FLASH_MIB_FLASH_COPY_PROTOCOL
						+ instance, CISCO_FLASH_MIB_FLASH_COPY_SERVER_ADDRESS
						+ instance, CISCO_FLASH_MIB_FLASH_COPY_SOURCE_NAME
						+ instance, CISCO_FLASH_MIB_FLASH_COPY_DESTINATION_NAME
						+ instance };
				byte[] typesTo = { 2, 2, 64, 4, 4 };
				// Destination name is the image name without its device prefix and directories.
				// For example, "flash:/images/c2960.bin" becomes "/images/c2960.bin", then
				// "c2960.bin".
				String fileName = imageName.substring(imageName.indexOf(':')+1);
				fileName = (fileName.lastIndexOf('/')>-1)?fileName.substring(fileName.lastIndexOf('/')+1):fileName;
				String[] valuesTo = { "3" , "1" , action.getArg(DDEConstants.COPY_TO) , imageName, fileName};
				SnmpHelper.set(snmp, oidsTo, typesTo, valuesTo);
				SnmpHelper.set(snmp, CISCO_FLASH_MIB_FLASH_COPY_ENTRY_STATUS
						+ instance, (byte) 2, "1"); //start copy
				// Upload returns the copied file name, or the marker "___NULL" on failure.
				// Download returns a Boolean instead.
				// getNext from the previous index returns the status of this copy's row.
				if(waitForOperationStatus(CISCO_FLASH_MIB_FLASH_COPY_STATUS + "." + (instance - 1)))
					//return the file name  which is copied to any one who is using it
					return fileName;
				else 
					return "___NULL";
			/***
			 * Copy from tftp to device flash
			 */
			case 2:
				/***
				 * create the copy entry, activated after its columns are set
				 */
				SnmpHelper.set(snmp, CISCO_FLASH_MIB_FLASH_COPY_ENTRY_STATUS
						+ instance, (byte) 2, "5");
				
				String[] oidsFrom = { CISCO_FLASH_MIB_FLASH_COPY_COMMAND
						+ instance, CISCO_FLASH_MIB_FLASH_COPY_PROTOCOL
						+ instance, CISCO_FLASH_MIB_FLASH_COPY_SERVER_ADDRESS
						+ instance, CISCO_FLASH_MIB_FLASH_COPY_SOURCE_NAME
						+ instance, CISCO_FLASH_MIB_FLASH_COPY_DESTINATION_NAME
						+ instance };
				byte[] typesFrom = { 2, 2, 64, 4, 4 };
				String[] valuesFrom = { "2", "1",
						action.getArg(DDEConstants.COPY_FROM), action.getArg(DDEConstants.FILE_NAME), imageName };
				SnmpHelper.set(snmp, oidsFrom, typesFrom, valuesFrom);
				SnmpHelper.set(snmp, CISCO_FLASH_MIB_FLASH_COPY_ENTRY_STATUS
						+ instance, (byte) 2, "1"); //start copy
				return waitForOperationStatus(CISCO_FLASH_MIB_FLASH_COPY_STATUS + "." + (instance - 1));
			}
		} catch (Exception e) {
			DDELog.LOG.error("error in Cisco ios copy", e);
			throw new ArenaException("error in SNMP operation,operation aborted");
		}
		// Reached only for a direction other than 1 or 2.
		return false;
	}

	/***
	 * This method will be used for copy from config/to config
	 * from/to a specified tftp server using the old Cisco flash mib.
	 * 
	 * @param direction
	 *            1 => upload (flash to network)
	 *            2 => download (network to flash)
	 * @throws ArenaException
	 */
	@Override
	public Object copyWithOldCiscoMib(int direction) throws ArenaException {
		String imageName;
		try {
			switch (direction) {
			/**
			 * Copy from flash to network
			 */
			case 1:
				imageName = findImageName(OLD_CISCO_FLASH_SYSTEM_IMAGE_NAME,
						OLD_FLASH_METHOD);
				if (StringUtil.isEmpty(imageName))
					throw new ArenaException("Can not find image name,operation aborted");
				imageName = imageName.trim();
				// The server address is appended to the OID, so COPY_TO must be a dotted address
				// that forms sub-identifiers. A null argument throws and is wrapped below.
				SnmpHelper.set(snmp,
						OLD_CISCO_FLASH_MIB_FLASH_TO_NET
								+ action.getArg(DDEConstants.COPY_TO).trim(),
						(byte) 4, imageName);
				if(waitForOperationStatus(OLD_CISCO_FLASH_MIB_FLASH_TO_NET_STATUS)) 
					return imageName;
				else
					return "___NULL";
				/**
				 * Copy from network to flash
				 */
			case 2:
				SnmpHelper.set(snmp, OLD_CISCO_FLASH_MIB_NET_TO_FLASH
						+ action.getArg(DDEConstants.COPY_FROM).trim(),
						(byte) 4,
						action.getArg(DDEConstants.FILE_NAME));
				return waitForOperationStatus(OLD_CISCO_FLASH_MIB_NET_TO_FLASH_STATUS);
			}
		} catch (Exception e) {
			DDELog.LOG.error("error in Cisco ios copy", e);
			throw new ArenaException("error in SNMP operation,operation aborted");
		}
		// Reached only for a direction other than 1 or 2.
		return false;
	}

}
