/*
 * Runs one stored schedule report task: it collects the target devices, renders each requested
 * report to a PDF file and, if the task asks for it, mails the files. doSchedulerJob loads the
 * task and takes devices either from the task's own device set or by walking its groups through
 * queryAllDeviceByGroupRelation into one set. It then passes them to prepareReport and records the
 * last run time. prepareReport builds a date window with getDataRange and fills one reused
 * parameter map per report name before calling generateReport. Failures are caught and logged, and
 * most also raise a notification instead of propagating.
 */
package ae.galdetor.arena.server.reporting.job;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.jobscheduler.SchedulerStrategy;
import ae.galdetor.arena.common.mail.Email;
import ae.galdetor.arena.common.mail.EmailSender;
import ae.galdetor.arena.common.mail.SmtpSettings;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMCategory;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleReportTaskDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleTaskDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ScheduleReportTask;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;
import ae.galdetor.arena.server.reporting.ReportingManager;
import ae.galdetor.arena.server.reporting.ScheduleReportManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * schedule report, get task, generate report, send email.
 */
public class ReportSchedulerStrategy extends SchedulerStrategy{
	/**
	 * Id of the schedule task, fixed at construction; it is used both to load the task and to
	 * stamp its last run time.
	 */
	private Long reportId;
	private Log LOG = LogFactory.getLog(ReportSchedulerStrategy.class);
	
	public ReportSchedulerStrategy(Long scheduleReport) {
		reportId = scheduleReport;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void doSchedulerJob(Object[] args) {
		EventManagerPlugin em = EventManagerPlugin.getDefault();
		// When the event manager declines to work, the run ends before anything is loaded, so the
		// last run time is not updated either.
		if(!em.shouldWork()) {
			return;
		}
		ScheduleReportTask report = null;
		// A load failure or a null task also ends the run without updating the last run time.
		try {
			report = ScheduleReportTaskDAO.getInstance().loadDetailsOfTask(
					reportId);
		} catch (Exception e) {
			LOG.error("cannot load schedule report task");
			return;
		}
		if (report == null) {
			return;
		}
		// In group mode the devices are gathered into a HashSet, so a device reached through
		// several groups collapses into one entry when the Device objects compare equal.
		if (!report.getByDevice()) {
			Set<Device> deviceSet = new HashSet<Device>();
			for (CMCategory category : report.getScheduleGroups()) {
				try {
					// The loop variable is replaced by the category reloaded with its children
					// before the relation walk uses it.
					category = CMCategoryDAO.getInstance().getChildren(
							category.getId());
					// A failure in one group is logged and the remaining groups are still
					// processed.
					queryAllDeviceByGroupRelation(category, deviceSet, report.getByAP());
				} catch (Exception e) {
					LOG.error("cannot load device by group:"+category.getName());
				}
			}
			prepareReport(deviceSet, report);
			deviceSet.clear();
		} else {
			prepareReport(report.getScheduleDevices(), report);
		}
		try {
			// This runs even after report failures, because prepareReport catches everything
			// itself.
			ScheduleTaskDAO.getInstance().updateLastRunTime(reportId,
					Calendar.getInstance().getTime());
		} catch (Exception e) {
			LOG.info("cannot update last runtime");
		}
	}
	
	@SuppressWarnings("unchecked")
	private void prepareReport(Set<Device> deviceSet,ScheduleReportTask task){
		// Every exception from this method ends in the outer catch and is logged. The caller
		// still records the last run time afterwards.
		try {
			// Names are split on bare commas and compared exactly below, so a name with
			// surrounding spaces matches nothing and is skipped as unknown.
			String[] reports = task.getReports().split(",");
			// The window comes back as "MM/dd/yyyy HH:mm" strings, which are parsed again below by
			// the deprecated Date(String) constructor.
			String[] dataRange = getDataRange(task);
			Integer deviceCount = deviceSet.size();
			// With no devices, nothing is generated and no mail or notification is sent.
			if (deviceCount > 0) {
				List<File> fileList = new ArrayList<File>(reports.length * deviceCount);
				Map<String,Object> paras = new HashMap<String,Object>();
				List<Long> deviceIds = new ArrayList<Long>();
				List<String> deviceIps = new ArrayList<String>();
				for (String reportName : reports) {
					// The map and lists are shared by all report names; clearing them here stops
					// keys such as Interval or bShowAP from one report leaking into the next,
					// which is also why the dates are put again on each pass.
					paras.clear();
					deviceIds.clear();
					deviceIps.clear();
					paras.put("SDate", new Date(dataRange[0]));
					paras.put("EDate", new Date(dataRange[1]));
					// Reports of this plain kind receive every device id under IP_Address,
					// whatever the device type, and fall through to the single generateReport call
					// at the end of the loop.
					if ("Device Interface".equals(reportName)) {
						for (Device device : deviceSet) {
							deviceIds.add(device.getId());
						}
						Object[] deviceArray = deviceIds.toArray(new Object[]{});
						paras.put("IP_Address", deviceArray);
						
					} else if ("Device Resource".equals(reportName)) {
						for (Device device : deviceSet) {
							deviceIds.add(device.getId());
						}
						Object[] deviceArray = deviceIds.toArray(new Object[]{});
						paras.put("IP_Address", deviceArray);
						paras.put("Interval", task.getInterval());
					
					} else if ("Device RMON".equals(reportName)) {
						for (Device device : deviceSet) {
							deviceIds.add(device.getId());
						}
						Object[] deviceArray = deviceIds.toArray(new Object[]{});
						paras.put("IP_Address", deviceArray);
						paras.put("Interval", task.getInterval());
					
					} else if ("Device Status".equals(reportName)) {
						// Outside AP mode, Device Status produces one file per device, passing
						// that device's IP to generateReport. bShowAP is true only for access
						// controllers, and the continue skips the shared call at the end.
						if (!task.getByAP()) {
							for (Device device : deviceSet) {
								if (Device.ACCESS_CONTROLLER.equals(device
										.getType())) {
									paras.put("bShowAP", true);
								} else {
									paras.put("bShowAP", false);
								}
								paras.put("IP_Address", new Object[] { device
										.getId() });
								File file = generateReport(task.getName(),reportName, device.getIpaddress(), paras);
								if (file != null) {
									fileList.add(file);
								}
							}
							continue;
						} else {
							// In AP mode the report is renamed to its AP variant and built once
							// over all device ids.
							reportName = "Device Status by AP";
							if (deviceSet.isEmpty()) {
								continue;
							}
							for (Device device : deviceSet) {
								deviceIds.add(device.getId());
							}
							paras.put("IP_Address", deviceIds.toArray(new Object[] {}));
						}
					
					} else if ("List of Unstable Devices".equals(reportName)) {
						// Unlike the other reports, this one receives device IP strings under
						// Device_IP rather than ids, together with the task threshold and a fixed
						// Severity.
						if (task.getByAP()) {
							reportName = "List of Unstable Devices by AP";
						}
						for (Device device : deviceSet) {
							deviceIps.add(device.getIpaddress());
						}
						Object[] deviceArray = deviceIps.toArray(new Object[]{});
						paras.put("Device_IP", deviceArray);
						//device state threshold
						paras.put("StatThresh", task.getThreshold());
						//device state change severity
						paras.put("Severity", 2);
					
					} else if ("Network Health".equals(reportName)) {
						for (Device device : deviceSet) {
							deviceIds.add(device.getId());
						}
						Object[] deviceArray = deviceIds.toArray(new Object[]{});
						paras.put("IP_Address", deviceArray);
					
					} else if ("Network Inventory".equals(reportName)) {
						if (task.getByAP()) {
							reportName = "Network Inventory by AP";
						}
						for (Device device : deviceSet) {
							deviceIds.add(device.getId());
						}
						Object[] deviceArray = deviceIds.toArray(new Object[]{});
						paras.put("IP_Address", deviceArray);
					
					} else if ("SNMP Enabled Devices".equals(reportName)) {
						// In AP mode this report is skipped entirely.
						if (task.getByAP()) {
							continue;
						}
						for (Device device : deviceSet) {
							deviceIds.add(device.getId());
						}
						Object[] deviceArray = deviceIds.toArray(new Object[]{});
						paras.put("IP_Address", deviceArray);
					
					} else if ("Syslog".equals(reportName)) {
						for (Device device : deviceSet) {
							deviceIds.add(device.getId());
						}
						Object[] deviceArray = deviceIds.toArray(new Object[]{});
						paras.put("IP_Address", deviceArray);
					
					} else if ("AC Information".equals(reportName)) {
						// Only access controllers count here; if the set has none, the report is
						// skipped rather than generated with an empty list.
						for (Device device : deviceSet) {
							if (!Device.ACCESS_CONTROLLER.equals(device.getType())) {
								continue;
							}
							deviceIds.add(device.getId());
						}
						if (deviceIds.isEmpty()) {
							continue;
						}
						Object[] deviceArray = deviceIds.toArray(new Object[]{});
						paras.put("IP_Address", deviceArray);
						paras.put("Interval", task.getInterval());
						paras.put("threshold", task.getThreshold());
						paras.put("linkTime_th", 0);
						
					}else if ("AC RF Scan".equals(reportName)) {
						for (Device device : deviceSet) {
							if (!Device.ACCESS_CONTROLLER.equals(device.getType())) {
								continue;
							}
							deviceIds.add(device.getId());
						}
						if (deviceIds.isEmpty()) {
							continue;
						}
						Object[] deviceArray = deviceIds.toArray(new Object[]{});
						paras.put("IP_Address", deviceArray);
						paras.put("Interval", task.getInterval());
						paras.put("threshold", task.getThreshold());
						paras.put("linkTime_th", 0);
						
					}else if ("AP Radio Utilization".equals(reportName)) {
						// Outside AP mode, one "(Grouping)" file is produced per access controller
						// and other device types are ignored. In AP mode, a single "(AP)" file is
						// built from access-point ids under the AP key, with no check for an empty
						// list.
						if (!task.getByAP()) {
							for (Device device : deviceSet) {
								if (!Device.ACCESS_CONTROLLER.equals(device.getType())) {
									continue;
								}
								reportName = "AP Radio Utilization (Grouping)";
								paras.put("IP_Address", new Object[]{device.getId()});
								paras.put("Interval", task.getInterval());
								paras.put("threshold", task.getThreshold());
								paras.put("linkTime_th", 0);
								File file = generateReport(task.getName(),reportName, device.getIpaddress(), paras);
								if(file != null){
									fileList.add(file);
								}
							}
							continue;
						} else {
							reportName = "AP Radio Utilization (AP)";
							for (Device device : deviceSet) {
								if (!Device.ACCESS_POINT.equals(device.getType())) {
									continue;
								}
								deviceIds.add(device.getId());
							}
							paras.put("AP", deviceIds.toArray(new Object[]{}));
							paras.put("Interval", task.getInterval());
							paras.put("threshold", task.getThreshold());
							paras.put("linkTime_th", 0);
						}
					
					} else if ("AP Resource".equals(reportName)) {
						// Same split as AP Radio Utilization: a "(Grouping)" file per access
						// controller, or one "(AP)" file over the access points.
						if (!task.getByAP()) {
							for (Device device : deviceSet) {
								if (!Device.ACCESS_CONTROLLER.equals(device.getType())) {
									continue;
								}
								reportName = "AP Resource (Grouping)";
								paras.put("IP_Address", new Object[]{device.getId()});
								paras.put("Interval", task.getInterval());
								paras.put("threshold", task.getThreshold());
								paras.put("linkTime_th", 0);
								File file = generateReport(task.getName(),reportName, device.getIpaddress(), paras);
								if(file != null){
									fileList.add(file);
								}
							}
							continue;
						} else {
							reportName = "AP Resource (AP)";
							for (Device device : deviceSet) {
								if (!Device.ACCESS_POINT.equals(device.getType())) {
									continue;
								}
								deviceIds.add(device.getId());
							}
							paras.put("AP", deviceIds.toArray(new Object[]{}));
							paras.put("Interval", task.getInterval());
							paras.put("threshold", task.getThreshold());
							paras.put("linkTime_th", 0);
						}
					} else if ("AP WLAN Resource".equals(reportName)) {
						// Same per-controller or access-point split as the two reports above, with
						// its own report names.
						if (!task.getByAP()) {
							for (Device device : deviceSet) {
								if (!Device.ACCESS_CONTROLLER.equals(device.getType())) {
									continue;
								}
								reportName = "AP WLAN Resource (Grouping)";
								paras.put("IP_Address", new Object[]{device.getId()});
								paras.put("Interval", task.getInterval());
								paras.put("threshold", task.getThreshold());
								paras.put("linkTime_th", 0);
								File file = generateReport(task.getName(),reportName, device.getIpaddress(), paras);
								if(file != null){
									fileList.add(file);
								}
							}
							continue;
						} else {
							reportName = "AP WLAN Resource (AP)";
							for (Device device : deviceSet) {
								if (!Device.ACCESS_POINT.equals(device.getType())) {
									continue;
								}
								deviceIds.add(device.getId());
							}
							paras.put("AP", deviceIds.toArray(new Object[]{}));
							paras.put("Interval", task.getInterval());
							paras.put("threshold", task.getThreshold());
							paras.put("linkTime_th", 0);
						}
					} else if ("Managed AP".equals(reportName)) {
						// Access controllers only, and the report is skipped when there are none.
						for (Device device : deviceSet) {
							if (!Device.ACCESS_CONTROLLER.equals(device.getType())) {
								continue;
							}
							deviceIds.add(device.getId());
						}
						if (deviceIds.isEmpty()) {
							continue;
						}
						Object[] deviceArray = deviceIds.toArray(new Object[]{});
						paras.put("IP_Address", deviceArray);
						paras.put("Interval", task.getInterval());
						paras.put("threshold", task.getThreshold());
						paras.put("linkTime_th", 0);
					} else if ("User Network Traffic".equals(reportName)) {
						// Same per-controller or access-point split as the AP reports above.
						if (!task.getByAP()) {
							for (Device device : deviceSet) {
								if (!Device.ACCESS_CONTROLLER.equals(device.getType())) {
									continue;
								}
								reportName = "User Network Traffic (Grouping)";
								paras.put("IP_Address", new Object[]{device.getId()});
								paras.put("Interval", task.getInterval());
								paras.put("threshold", task.getThreshold());
								paras.put("linkTime_th", 0);
								File file = generateReport(task.getName(),reportName, device.getIpaddress(), paras);
								if(file != null){
									fileList.add(file);
								}
							}
							continue;
						} else {
							reportName = "User Network Traffic (AP)";
							for (Device device : deviceSet) {
								if (!Device.ACCESS_POINT.equals(device.getType())) {
									continue;
								}
								deviceIds.add(device.getId());
							}
							paras.put("AP", deviceIds.toArray(new Object[]{}));
							paras.put("Interval", task.getInterval());
							paras.put("threshold", task.getThreshold());
							paras.put("linkTime_th", 0);
						}
					} else if ("Wireless Traffic by AC".equals(reportName)) {
						// Access controllers only, and the report is skipped when none are
						// present.
						for (Device device : deviceSet) {
							if (!Device.ACCESS_CONTROLLER.equals(device.getType())) {
								continue;
							}
							deviceIds.add(device.getId());
						}
						if (deviceIds.isEmpty()) {
							continue;
						}
						Object[] deviceArray = deviceIds.toArray(new Object[]{});
						paras.put("IP_Address", deviceArray);
						paras.put("Interval", task.getInterval());
						paras.put("threshold", task.getThreshold());
						paras.put("linkTime_th", 0);
					}else if ("Wireless Traffic".equals(reportName)) {
						// Same access-controller filter and empty skip as the report above.
						for (Device device : deviceSet) {
							if (!Device.ACCESS_CONTROLLER.equals(device.getType())) {
								continue;
							}
							deviceIds.add(device.getId());
						}
						if (deviceIds.isEmpty()) {
							continue;
						}
						Object[] deviceArray = deviceIds.toArray(new Object[]{});
						paras.put("IP_Address", deviceArray);
						paras.put("Interval", task.getInterval());
						paras.put("threshold", task.getThreshold());
						paras.put("linkTime_th", 0);
					} else {
						// unknown report names are skipped
						continue;
					}
					// Shared generation for the single-file reports; the IP argument is empty
					// here, whereas the per-device paths pass the device's address.
					File file = generateReport(task.getName(),reportName,"",paras);
					if (file != null) {
						fileList.add(file);
					}	
				}
				// Mail goes out only when the task's send action is set, there is at least one
				// file, and the SMTP settings exist with a non-empty host and user.
				if(task.isSendAction()){
					File[] attachFiles =  new File[fileList.size()];
					fileList.toArray(attachFiles);
					SmtpSettings smtp = ScheduleReportManager.getInstance().getSmtpSetting();
					// If this test fails for any reason, including zero generated files, the else
					// branch logs and sends the same SMTP-settings message.
					if(attachFiles.length>0&&smtp!=null&&!"".equals(smtp.getHost())&&!"".equals(smtp.getUser())){
						String[] receivers = null;
						String[] ccReceivers = null;
						String[] bccReceivers = null;
						// An empty address string leaves that array null. Any other string is
						// split on semicolons, so two addresses joined by one semicolon give two
						// entries.
						if(!"".equals(task.getReceiver())){
							receivers = task.getReceiver().split(";");
						}
						if(!"".equals(task.getCc())){
							ccReceivers = task.getCc().split(";");
						}
						if(!"".equals(task.getBcc())){
							bccReceivers = task.getBcc().split(";");
						}
						String subject = "Schedule Reports";
						String body = "Schedule Reports";
						try {
							// The SMTP user doubles as the sender address.
							Email email = new Email(receivers, smtp.getUser(), ccReceivers , bccReceivers, subject, body);
							email.setAttachements(attachFiles);
							EmailSender sender = new EmailSender(email,smtp);
							sender.send();
							LOG.info("Schedule Report Task("+task.getName()+"): The report has been sent");
							ScheduleReportManager.getInstance().sendNotification(IPUtil.getLocalHostIp(), "Schedule Report Task("+task.getName()+"): The reports have been sent.", Event.SEVERITY_INFORMATION);
						} catch (ArenaException e) {
							LOG.error("Schedule Report Task("+task.getName()+"): Failed to send reports. "+e);
							ScheduleReportManager.getInstance().sendNotification(IPUtil.getLocalHostIp(), "Schedule Report Task("+task.getName()+"): Failed to send reports.", Event.SEVERITY_CRITICAL);
							return;
						}
					}else{
						LOG.error("Schedule Report Task("+task.getName()+"): Failed to send reports, please set SMTP setting.");
						ScheduleReportManager.getInstance().sendNotification(IPUtil.getLocalHostIp(), "Schedule Report Task("+task.getName()+"): Failed to send reports, please set SMTP setting.",Event.SEVERITY_CRITICAL);
					}
				}
			}
		} catch (Exception e) {
			LOG.error("Schedule Report Task("+task.getName()+"): Failed to prepare reports. "+e, e);
			ScheduleReportManager.getInstance().sendNotification(IPUtil.getLocalHostIp(), "Schedule Report Task("+task.getName()+"): Failed to prepare reports.", Event.SEVERITY_CRITICAL);
		}
	}
	
	/**
	 * Returns a File for the path reported by ReportingManager, or null when that path is empty.
	 * Any exception is logged and raises an error-severity notification, so one failing report
	 * does not stop the rest.
	 */
	private File generateReport(String taskName,String reportName,String ipAddress,Map<String,Object> params){
		try {
			String filePath = ReportingManager.getInstance().generatePdfReport(reportName, ipAddress, params);
			if("".equals(filePath)){
				return null;
			}else {
				File pdf = new File(filePath);
				LOG.info("Already genreated report :"+filePath);
				return pdf;
			}
		} catch (Exception e) {
			LOG.error("Schedule Report Task( "+taskName +" ): The network report("+reportName+")  cannot be genreated. "+e);
			ScheduleReportManager.getInstance().sendNotification(IPUtil.getLocalHostIp(), "Schedule Report Task( "+taskName +"): The network report("+reportName+") cannot be genreated.", Event.SEVERITY_ERROR);
			return null;
		}
	}
	
	/**
	 * Builds the start and end strings for the report window. The start day always lies dayRange
	 * minus one days before the end day, and the end day is today or yesterday.
	 */
	private String[] getDataRange(ScheduleReportTask report){
		String[] dataRange = new String[2];
		Calendar SDate = Calendar.getInstance();
		Calendar EDate = Calendar.getInstance();
		//the range ends today if the end hour has passed, otherwise yesterday
		if( Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= report.getEndHour().intValue()){
			EDate = setDate(EDate,0);
			SDate = setDate(SDate,1-report.getDayRange());
		}else {
			EDate = setDate(EDate, -1);	
			SDate = setDate(SDate,0-report.getDayRange());
		}
		// The start and end hours are applied after the day shift, and the smaller fields are
		// zeroed, so the minute-precision format below loses nothing.
		SDate.set(Calendar.HOUR_OF_DAY, report.getStartHour());
		SDate.set(Calendar.MINUTE,0);
		SDate.set(Calendar.SECOND, 0);
		SDate.set(Calendar.MILLISECOND, 0);
		
		EDate.set(Calendar.HOUR_OF_DAY, report.getEndHour());
		EDate.set(Calendar.MINUTE, 0);
		EDate.set(Calendar.SECOND, 0);
		EDate.set(Calendar.MILLISECOND, 0);
		// Equal instants happen when dayRange is 1 and startHour equals endHour; pushing the start
		// back a day keeps the window from being empty.
		if(SDate.getTimeInMillis()==EDate.getTimeInMillis()){
			SDate.add(Calendar.DATE, -1);
		}
		SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm");
		dataRange[0] =df.format(SDate.getTime());
		dataRange[1] =df.format(EDate.getTime());
		return dataRange;
	}
	
	/**
	 * Mutates the given calendar in place and returns that same object, so the reassignments in
	 * getDataRange point to the same instance.
	 */
	private Calendar setDate(Calendar calendar, int day) {
		calendar.add(Calendar.DATE, day);
		return calendar;
	}
	
	/**
	 * Adds matching devices to the caller's set. The group's relation string with its own id
	 * appended (relation "1,5" and id 9 give "1,5,9"; a null relation gives "9") selects the
	 * descendant categories.
	 */
	private void queryAllDeviceByGroupRelation(CMCategory group,
			Set<Device> deviceList, Boolean isByAP) {
		String relationString = group.getRelationString();
		if (relationString != null) {
			relationString += "," + group.getId();
		} else {
			relationString = String.valueOf(group.getId());
		}
		List<CMCategory> result = CMCategoryDAO.getInstance()
				.getAllChildrenByGroupRelation(relationString, 2);
		for (CMCategory cm : result) {
			Device dev = null;
			try {
				// Each child category's name is looked up as a MAC address, and children with no
				// matching device are skipped.
				dev = DeviceDAO.getInstance().getDeviceByMac(cm.getName());
				if(dev == null){
					continue;
				}
				// In AP mode only access points are kept. Otherwise a device is kept only when it
				// has no controller and a non-empty sysoid.
				if (isByAP) {
					if (Device.ACCESS_POINT.equals(dev.getType())) {
						deviceList.add(dev);
					}
					continue;
				}
				if (dev.getController() == null
						&& !StringUtil.isEmpty(dev.getSysoid())) {
					deviceList.add(dev);
				}
			} catch (Exception e) {
				// do nothing
			}

		}

	}
}
