/*
 * The SNMP version of the system monitor command: it turns a failure's root cause into an
 * ErrorCause and picks the devices to poll. An SnmpException with error code 22 gives Unreachable,
 * and any other SNMP error code gives Unsupported. An ArenaException carrying one of three listed
 * error codes gives Unsupported. Everything else gives Unknown, including an SnmpException with no
 * descriptor. Devices come from the DAO's up lightweight devices with an SNMP profile and can be
 * narrowed by a sysoid pattern.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.snmplib.exception.SnmpErrorDescriptor;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;

public class SnmpSystemMonitorDeviceCommand extends SystemMonitorDeviceCommand {
	private Log log = ActiveMonitorLog.LOG;
	
	/**
	 * These are attempts to extract the error cause code where
	 * the rootCause is one of the following exceptions :<br>
	 * - SnmpException
	 * - ArenaException
	 * 
	 * @param rootCause the throwable after removing all the exception wrappers
	 * @param deviceIp the address of the device that failed
	 */
	@Override
	protected ErrorCause analyzeException(Throwable rootCause, String deviceIp) {
		// A null rootCause matches neither type, so it reaches the last branch and yields Unknown.
		if (rootCause != null && rootCause instanceof SnmpException) {
			SnmpErrorDescriptor snmpErrorDescriptor = ((SnmpException)rootCause).getSnmpErrorDescriptor();
			// An SnmpException without a descriptor skips both returns and yields Unknown without
			// logging.
			if(snmpErrorDescriptor!=null) {
				final int errCode = snmpErrorDescriptor.getSnmpErrorCode();
				if (errCode == 22) { // request timeout
					return ErrorCause.Unreachable;
				} else { //any other errors is considered reason of not-support
					log.info("The device " + deviceIp + " is not supported for System monitor due to the error " + ((SnmpException) rootCause).getMessage());
					return ErrorCause.Unsupported;
				}
			}
		} else if (rootCause instanceof ArenaException) {
			final ArenaException rootArenaException = (ArenaException) rootCause;
			final String errorCode = rootArenaException.getErrorCode();
			// Only these three codes mark the device unsupported; any other ArenaException is
			// logged at info and yields Unknown.
			if (errorCode != null
					&& (errorCode.equals(Messages.ActionNotSupportedException_ErrorCode)
							|| errorCode.equals(Messages.DriverPathException_ErrorCode)
							|| errorCode.equals(Messages.NoSysOidException_ErrorCode))) {
				return ErrorCause.Unsupported;
			}

			if (log.isInfoEnabled())
				log.info(rootArenaException.getMessage());
		} else {
			if (log.isErrorEnabled())
				log.error("Unable to identify the cause of the exception :", rootCause);
		}
		
		return ErrorCause.Unknown;
	}

	@Override
	protected SnmpSystemMonitorDeviceCommand clone() throws CloneNotSupportedException {
		// Builds a fresh instance instead of copying, so the copy has none of the original's
		// devices, invocator, tracker or listeners.
		return new SnmpSystemMonitorDeviceCommand();
	}

	@Override
	protected List<Device> getDevices(String reqDeviceModels) {
		List<Device> allUpLightweightDeviceWithSnmpProfile = DeviceDAO.getInstance().getAllUpLightweightDeviceWithSnmpProfile();
		if(allUpLightweightDeviceWithSnmpProfile == null || allUpLightweightDeviceWithSnmpProfile.isEmpty())
			return new ArrayList<Device>();
		
		Pattern supportedModels = null;
		if (reqDeviceModels != null) {
			// reqDeviceModels is a regular expression and find accepts a match anywhere in the
			// sysoid, so an unanchored pattern keeps any sysoid that contains it; invalid syntax
			// throws PatternSyntaxException.
			supportedModels = Pattern.compile(reqDeviceModels);
			List<Device> supportedDevices = new ArrayList<Device>();
			for (Device device : allUpLightweightDeviceWithSnmpProfile) {
				if (supportedModels.matcher(device.getSysoid()).find()) {
					supportedDevices.add(device);
				}
			}
			return supportedDevices;
		} 
		// With no pattern, the DAO's list itself is returned and every device in it is polled.
		return allUpLightweightDeviceWithSnmpProfile;
	}
}
