/*
 * System-monitor command that restricts monitoring to devices of type Computer, Work Station or
 * Server, which it loads through DeviceDAO. It also maps the root cause of a failure to an error
 * category and logs WMI errors along the way.
 */
package ae.galdetor.arena.networkmanager.server.wmi.command;

import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.server.activeMonitor.SystemMonitorDeviceCommand;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.wmi.model.IWMIException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WmiMonitorDeviceCommand extends SystemMonitorDeviceCommand {
	
	private Log log = LogFactory.getLog(WmiMonitorDeviceCommand.class);

	/**
	 * A timeout maps to Unreachable. Every other cause maps to Unsupported, whether or not it
	 * comes from WMI, but only a WMI error is logged, with that error's own cause attached.
	 */
	protected ErrorCause analyzeException(Throwable rootCause, String deviceIp) {
		if(rootCause instanceof TimeoutArenaEventException){
			return ErrorCause.Unreachable;
		}
		if(rootCause instanceof IWMIException){
			log.error(new StringBuilder("Unable to retrieve data from WMI enabled device [").append(deviceIp).append("]").toString(), rootCause.getCause());
		}
		return ErrorCause.Unsupported;
	}

	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Builds a fresh command instead of copying fields; the only instance field is the logger,
		// which the new object creates for itself.
		return new WmiMonitorDeviceCommand();
	}
	
	/**
	 * @return Computer, Work Station and Server devices
	 * that will be monitored.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected List<Device> getDevices(String reqDeviceModels) {
	     List<String> initialIncludedType = new ArrayList<String>();
	     initialIncludedType.add("Computer");
	     initialIncludedType.add("Work Station");
	     initialIncludedType.add("Server");
	     return (List) DeviceDAO.getInstance().getDevicesByTypes(initialIncludedType);
	}

}
