/*
 * Turns incoming SNMP traps into alarm-driven monitors. alarmRecieved reads an alarm type code and
 * a severity code from the trap's varbindings and maps the type code to a plugin id and display
 * name. It then looks up the monitor stored under that plugin id. When there is none, it builds
 * and saves a new ActiveMonitor that already holds the trap source as a monitored device.
 * Otherwise it attaches or refreshes the source's MonitoredDevice and updates it.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.snmp;

import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.db.model.alerts.TrapVarbinding;
import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.MonitoredDeviceDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitorType;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;
import ae.galdetor.arena.networkManager.db.model.Threshold;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLightweightCache;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.OperationalStatusManager;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AlarmHandler {

	/**
	 * Shared instance; the class has no instance fields, so calls share no state through it.
	 */
	public static AlarmHandler INSTANCE=new AlarmHandler();

	public void alarmRecieved(ArenaAlert trap) {
		String alarmSource = trap.getSource();
		String stringPluginId=null;
		String name=null;
		Threshold.ThresholdSeverity severity=null;
		List<TrapVarbinding>varbindings=trap.getTrap_varbindings();
		// OIDs are matched by substring, and when several varbindings match, the last one wins; a
		// non-numeric value makes Integer.parseInt throw NumberFormatException.
		for(TrapVarbinding varBind:varbindings){
			String bindOid=varBind.getVarbinding();
			String value=varBind.getValue();
			if(bindOid.indexOf("1.3.6.1.4.1.259.6.19.2.1.14.5.17.4")>-1){
				// Type code 161, for example, gives the memoryUtilization plugin id and the name
				// "Memory Utilization"; codes outside 159 to 162 give null for both.
				stringPluginId=getStringPluginId(Integer.parseInt(value));
				name=getName(Integer.parseInt(value));
			}
			if(bindOid.indexOf("1.3.6.1.4.1.259.6.19.2.1.14.5.17.3")>-1){
				severity=getSeverity(Integer.parseInt(value));
			}
		}
		// A trap without a recognised type code is dropped with no database work.
		if(stringPluginId!=null){
			Date recievedTime=trap.getDateReceived();
			ActiveMonitor monitor=getMonitor(stringPluginId);
			if(monitor==null){
				monitor=createMonitor(alarmSource, stringPluginId, name,  severity, recievedTime);
				ActiveMonitorDAO.getInstance().save(monitor);
			}
			else{
				// The returned entry is either newly created and added to the monitor's set, or
				// the existing one for this IP.
				MonitoredDevice monitoredDevice=addMonitoredDevices(alarmSource, monitor,  severity, recievedTime);
				MonitoredDeviceDAO.getInstance().update(monitoredDevice);
				
			}

		}
		
		
	}

	/**
	 * Severity codes 1 and 2 both give Major, 3 and 4 give Critical, and 5 or any unlisted value,
	 * such as 9, gives Default.
	 */
	private Threshold.ThresholdSeverity getSeverity(int value) {
		switch (value) {
		case 0:
			return Threshold.ThresholdSeverity.Minor;
		case 1:
			return Threshold.ThresholdSeverity.Major;
		case 2:
			return Threshold.ThresholdSeverity.Major;
		case 3:
			return Threshold.ThresholdSeverity.Critical;
		case 4:
			return Threshold.ThresholdSeverity.Critical;
		case 5:
			return Threshold.ThresholdSeverity.Default;
		default:
			return Threshold.ThresholdSeverity.Default;
		}
		
	}

	/**
	 * Finds the monitor's entry whose IP equals deviceIP, creating the device set if it is null. A
	 * new entry is filled from the Device looked up by IP and linked to the monitor, with no
	 * status recorded. An existing entry instead gets the severity stored as operational status,
	 * and its IP is registered in the cache. The date argument is not read.
	 */
	private MonitoredDevice addMonitoredDevices(String deviceIP,
			ActiveMonitor monitor,  Threshold.ThresholdSeverity severity, Date date) {
		Set<MonitoredDevice>mDevices=monitor.getMonitoredDevices();
		MonitoredDevice existingDevice=null;
		if(mDevices!=null){
			for(MonitoredDevice mDevice:mDevices){
				if(mDevice.getIp().equals(deviceIP)){
					existingDevice=mDevice;
					break;
				}
			}
		}
		else{
			mDevices=new HashSet<MonitoredDevice>();
			monitor.setMonitoredDevices(mDevices);
		}
		if(existingDevice==null){
			MonitoredDevice mDevice=new MonitoredDevice();
			Device device=DeviceDAO.getInstance().getDeviceByIp(deviceIP);
			mDevice.setDeviceLinkId(device.getId());
			mDevice.setMacaddress(device.getMacaddress());
			mDevice.setIp(deviceIP);
			mDevice.setActiveMonitor(monitor);
			mDevices.add(mDevice);
			return mDevice;
		}
		else{
			OperationalStatusManager.INSTANCE.addOperationalStatus(monitor.getId(), deviceIP, Byte.valueOf(severity.getSevirityCode()).shortValue());
			ActiveMonitorLightweightCache.INSTANCE.addIPToMonitor(monitor.getId(), deviceIP);
			
		}
		return existingDevice;
	}

	private ActiveMonitor getMonitor(String stringPluginId) {
		return ActiveMonitorDAO.getInstance().getAlarmMonitor(stringPluginId);
	}

	/**
	 * Builds an unsaved, IP-based system monitor; for example, the name "CPU Utilization" gives
	 * the monitor name "ALARM-CPU Utilization".
	 */
	private ActiveMonitor createMonitor(String deviceIP, String stringPluginId,
			String name, Threshold.ThresholdSeverity severity,  Date date) {
		ActiveMonitorType amType = new ActiveMonitorType();
		amType.setStrpluginid(stringPluginId);
		amType.setName(name);
		ActiveMonitor monitor = new ActiveMonitor();
		monitor.setName("ALARM-"+name);
		monitor.setDescription("Passive Monitor from Traps");
		monitor.setActiveMonitorType(amType);
		monitor.setIpBased(true);
		monitor.setSystemMonitor(true);
		addMonitoredDevices(deviceIP, monitor, severity, date);
		return monitor;
	}

	/**
	 * Codes 159 and 160 share the CPU plugin id, and 161 and 162 share the memory one; getName
	 * uses the same grouping, so the two switches must change together.
	 */
	private static String getStringPluginId(int value) {
		switch (value) {
		case 159:
			return "ae.galdetor.arena.networkManager.activeMonitor.snmp.cpuUtilization";
		case 160:
			return "ae.galdetor.arena.networkManager.activeMonitor.snmp.cpuUtilization";
		case 161:
			return "ae.galdetor.arena.networkManager.activeMonitor.snmp.memoryUtilization";
		case 162:
			return "ae.galdetor.arena.networkManager.activeMonitor.snmp.memoryUtilization";
		default:
			return null;
		}
	}
	
	private static String getName(int value) {
		switch (value) {
		case 159:
			return "CPU Utilization";
		case 160:
			return "CPU Utilization";
		case 161:
			return "Memory Utilization";
		case 162:
			return "Memory Utilization";
		default:
			return null;
		}
	}


}
