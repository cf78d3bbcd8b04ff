/*
 * Runs one scheduled upload task. It loads the task for scheduleId, gathers target devices either
 * from the task's groups (walking each group's descendant entries) or from its explicit device
 * set, filters them by model and version when the file type is 7, records the total, and then
 * dispatches the latest file revision. Type 6 content is pushed to each device in turn, with
 * counters, history records and traps. Type 7 content goes to staggered FirmwareThread jobs and
 * type 8 content to staggered ScriptThread jobs. These jobs share the thread token counter through
 * getToken and restoreToken, so at most six hold a token at once, and a job without one
 * reschedules itself ten seconds later.
 */
package ae.galdetor.arena.configurationManager.server.scheduler;

import ae.galdetor.arena.common.IExceptionHandler;
import ae.galdetor.arena.common.jobscheduler.SchedulerStrategy;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDataDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMCategory;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.db.model.CMFileData;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.element.ConfigCRUD;
import ae.galdetor.arena.configurationManager.event.element.ConfigFileHistoryEvent;
import ae.galdetor.arena.configurationManager.event.internal.ExecuteCLICommandEvent;
import ae.galdetor.arena.configurationManager.event.internal.PushConfigurationEvent;
import ae.galdetor.arena.configurationManager.event.internal.PushFirmwareEvent;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.db.dao.UserDAO;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleOperationDetailDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleTaskDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleUploadTaskDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ScheduleOperationDetail;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;
import ae.galdetor.arena.networkManager.db.model.ScheduleUploadTask;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class FileUploadSchedulerStrategy extends SchedulerStrategy{
	protected static Log log = ServerLog.LOG;
	boolean DEBUG = log.isDebugEnabled();
	/**
	 * Largest size for one stored CMFileData, 3,000,000 bytes. saveContent stores smaller content
	 * whole and splits content of this size or more into pieces of at most this length.
	 */
	private static int MAX_CONTENT = 3*1000*1000;
	
	/**
	 * Id of the schedule task whose counters, last run time and operation details this run reads
	 * and writes; only the Long constructor sets it.
	 */
	private Long scheduleId;
	
	//number of upload jobs allowed to run at the same time
	private Integer thread = 6;

	public FileUploadSchedulerStrategy(Long scheduleId) {
		this.scheduleId = scheduleId;
	}

	public FileUploadSchedulerStrategy(IExceptionHandler handler) {
		super(handler);
	}
	
	/**
	 * The arg array is never read. The run stops early when the event manager plugin says it
	 * should not work, when the task cannot be loaded, or when the task has no file. Counters are
	 * reset first, so the total, success and fail values describe only this run. Other DAO
	 * failures are logged and the run carries on.
	 */
	@Override
	public void doSchedulerJob(Object[] arg) {
		
		if(!EventManagerPlugin.getDefault().shouldWork()) return;
		
		if (log.isDebugEnabled()) {
			log.debug("--Getting scheduled devices--");
		}
		try{
			ScheduleTaskDAO.getInstance().resetCounter(scheduleId);
		}catch (Exception e) {
			log.error("cannot reset count");
		}
		
		ScheduleUploadTask task = null;
		try{
			task = ScheduleUploadTaskDAO.getInstance().loadDetailsOfTask(scheduleId);
		}catch (Exception e) {
			log.error("cannot load schedule upload file task");
			return;
		}
		
		if(null==task){
			return;
		}
		
		if(null==task.getFile()){
			return;
		}
		
		if (log.isDebugEnabled()) {
			log.debug("--Starting upload--");
		}

		// Group mode collects devices into a fresh HashSet, so a device reached through several
		// groups is uploaded once, as far as Device equality identifies it.
		if(!task.getByDevice()){
			Set<Device> deviceSet = new HashSet<Device>();
			
			for (CMCategory category : task.getScheduleGroups() ) {
				
				try{
					// Each group is reloaded through getChildren before the walk. If that call
					// throws, category still holds the original group, so the log line can still
					// read its name.
					category = CMCategoryDAO.getInstance().getChildren(category.getId());
					queryAllDeviceByGroupRelation(category, deviceSet);
				}catch (Exception e) {
					log.error("cannot load device by group:" + category.getName());
				}
			}
			
			//filter all device by firmware model
			filterControllerModelOrVersion(task, deviceSet);

			// The total is written after filtering, so devices dropped for model or version are
			// not counted. It is also written when the set is empty, which records zero.
			try {
				ScheduleTaskDAO.getInstance().updateCounterByType(scheduleId,
						ScheduleTask.result_total, deviceSet.size());
			}catch (Exception e) {
				log.error("cannot update total number");
			}
			
			if(deviceSet.size() != 0)
				this.uploadFile(task, deviceSet);
			
			deviceSet.clear();
		}else{
			
			// With no explicit devices, a zero total is recorded and the method returns before the
			// last run time is updated.
			if(null==task.getScheduleDevices() || 0==task.getScheduleDevices().size()){
				try {
					ScheduleTaskDAO.getInstance().updateCounterByType(scheduleId,
							ScheduleTask.result_total, 0);
				}catch (Exception e) {
					log.error("cannot update total number");
				}
				return;
			}
			//filter all device by firmware model
			filterControllerModelOrVersion(task, task.getScheduleDevices());
			
			// The filter removes entries from the set returned by getScheduleDevices, and both the
			// total and the upload read getScheduleDevices again afterwards.
			try {
				ScheduleTaskDAO.getInstance().updateCounterByType(scheduleId,
						ScheduleTask.result_total, task.getScheduleDevices().size());
			}catch (Exception e) {
				log.error("cannot update total number");
			}
			
			if(task.getScheduleDevices().size() != 0)
				this.uploadFile(task, task.getScheduleDevices());
		}
		
		try{
			// Reached in both modes, including when no device was left to upload.
			ScheduleTaskDAO.getInstance().updateLastRunTime(scheduleId, new Date());
		}catch (Exception e) {
			log.error("cannot update schedule task last run time");
		}
	}
	
	/**
	 * The content is the last revision, read with the flag true, while the filter reads it with
	 * false. If no revision or no content is found, nothing is dispatched and the counters keep
	 * the values already written. The branch taken depends on the file's type value.
	 */
	private void uploadFile(ScheduleUploadTask task, Set<Device> deviceSet){
		//get last reversion of content
		CMFileHistory fileHistory = null;
		try{
			fileHistory = CMFileHistoryDAO.getInstance().getLastHistory(task.getFile().getId(), true);
		}catch (Exception e) {
			log.error("cannot load last file history", e);
		}

		byte[] content = null;
		if(fileHistory != null){
			content = fileHistory.getContents();
		}
		if(null == content) {
			return;
		}
		int success_cnt = 0;
		int fail_cnt = 0;
		Exception uploadException = null;
		
		//query device and deploy firmware file
		
		if(7 == task.getFile().getType().intValue()){
			// Firmware jobs start 20 seconds apart: the first at 0 ms, the second at 20000 ms, the
			// third at 40000 ms. The token cap applies on top of this spacing.
			int count = 0;
			for (Device device : deviceSet) {
				new FirmwareThread(device,task,content,fileHistory).schedule(20 * 1000L * count++);
			}
		}else if(6 == task.getFile().getType().intValue()){
			// The running-config flag wins over reboot. A task with both set gives 1, reboot alone
			// gives 4, and neither gives 2.
			int configType = 
				task.isRunningConfig() ? 1 : task.isReboot() ? 4 : 2;
			for (Device device : deviceSet) {
				// Each device gets its own detail, saved as "start" before the push and saved
				// again with the outcome.
				ScheduleOperationDetail detail = new ScheduleOperationDetail();
				detail.setScheduleTask(task);
				detail.setMacaddress(device.getMacaddress());
				detail.setStatus("start");
				saveScheduleOperationDetail(detail);
				PushConfigurationEvent pushFileEvent = new PushConfigurationEvent(device.getIpaddress(), 
						task.getFile().getName(), content, configType);
				try{
					EventManager.getInstance().sendServerEvent(pushFileEvent);

					// The push event reports failure through getException instead of throwing.
					// Rethrowing it sends both kinds of failure through one catch that updates the
					// count and status. uploadException is reassigned on every iteration, so one
					// device's failure does not carry over to the next.
					uploadException = pushFileEvent.getException();

					if(null != uploadException){
						throw uploadException;
					}

					success_cnt++;	
					detail.setStatus("succeeded");
					saveScheduleOperationDetail(detail);
				}catch (Exception e) {
					log.error("Error while uploading config on scheduled time at " + new Date(),e);
					uploadException = e;
					fail_cnt++;
					detail.setStatus("failed");
					saveScheduleOperationDetail(detail);
				}

				try {
					// Writes the running totals after every device, so the counters show progress
					// during the loop. For example, after three devices with one failure they read
					// 2 and 1.
					updateCount(task.getId(), success_cnt, fail_cnt);
				}catch (Exception e) {}

				//generate history

				if(null == uploadException){//successful
					// On success, a history entry is added to the device's own running or startup
					// config element, looked up by MAC. It takes a freshly generated revision and
					// copies the version of the source revision.
					CMFile file = null;
					try{
						if(task.isRunningConfig()){
							file = CMCategoryDAO.getInstance().getFileElement(device.getMacaddress(), CMFile.TYPE_RUNNING_CONFIG);
						}else{
							file = CMCategoryDAO.getInstance().getFileElement(device.getMacaddress(), CMFile.TYPE_STARTUP_CONFIG);
						}
						if(null != file){
							Integer lastReversion = CMFileHistoryDAO.getInstance().generateLastReversion(file.getId());

							CMFileHistory newHistory = new CMFileHistory();
							newHistory.setFile(file);
							newHistory.setDate(Calendar.getInstance().getTime());
							newHistory.setUserId(task.getUser());
							newHistory.setFlag(256);
							newHistory.setReversion(lastReversion);
							newHistory.setVersion(fileHistory.getVersion());

							EventManager.getInstance().sendServerEvent(new ConfigFileHistoryEvent(newHistory,ConfigCRUD.Create));

							// Content is attached after the create event is sent. A failure here
							// is logged by the same handler and does not change the success
							// counters already written.
							saveContent(newHistory, content);
						}else{
							log.error("device: " + device.getIpaddress() + " not in group, cannot generate history");	
						}
					}catch (Exception e) {
						log.error("cannot generate upload config history" , e);
					}
					//trap

					if(task.isRunningConfig()){
						// Only successful pushes reach this branch; the trap's text names the
						// config kind.
						EventManager.getInstance().sendTrap(device.getIpaddress(), 
								Event.SEVERITY_INFORMATION, 
								"Schedule upload running config succeeded.", 
								3);
					}else{
						EventManager.getInstance().sendTrap(device.getIpaddress(), 
								Event.SEVERITY_INFORMATION, 
								"Schedule upload startup config succeeded.", 
								3);
					}
				}else{
					// The warning trap carries the failure message, which came either from the
					// event or from a thrown exception.
					if(task.isRunningConfig()){
						EventManager.getInstance().sendTrap(device.getIpaddress(), 
								Event.SEVERITY_WARNING, 
								"Schedule upload running config failed: "+ uploadException.getMessage(), 
								3);
					}else{
						EventManager.getInstance().sendTrap(device.getIpaddress(), 
								Event.SEVERITY_WARNING, 
								"Schedule upload startup config failed: "+ uploadException.getMessage(), 
								3);
					}
				}
			}
		}else if(8 == task.getFile().getType().intValue()){

			//run script to each device
			ByteArrayInputStream is = new ByteArrayInputStream(content);
			// The script is rebuilt line by line with CRLF endings, so the bytes "a\nb" become
			// "a\r\nb\r\n". hasNext checks for a token, so content made only of whitespace yields
			// an empty script.
			StringBuilder scriptBuilder = new StringBuilder();
			Scanner scan = null;
			try{
				scan = new Scanner(is);
				while (scan.hasNext()) {
					String cmd = scan.nextLine();
					scriptBuilder.append(cmd).append("\r\n");
				}
			}catch (Exception e) {
			}finally{
				try{
					scan.close();
					if(is != null) is.close();
				}catch (IOException e) {
				}
			}
			// An empty script raises an error trap against the local host address instead of a
			// device. No job starts, although the total was already recorded.
			if(scriptBuilder.length() == 0){
				EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), 
						Event.SEVERITY_ERROR, 
						"Script is empty.", 
						3);
				return;
			}

			User user = null;
			try {
				// This user's account supplies the CLI credentials. It is loaded once and shared
				// by every script job in this run.
				user = UserDAO.getInstance().get(task.getUser());
			} catch (Exception e) {
				EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), 
						Event.SEVERITY_WARNING, 
						"Cannot get SSH account.", 
						3);
				return;
			}

			// Script jobs start one second apart: 0 ms, 1000 ms, 2000 ms and so on.
			int i = 0;
			for (Device device : deviceSet) {
				ScriptThread scriptRunner = new ScriptThread(
						device, scriptBuilder.toString(), task,user);
				scriptRunner.schedule(1000L * (i++) );
			}
		}
	}
	
	/**
	 * Builds the group's relation path by appending its id. A relation of "1,5" with id 9 gives
	 * "1,5,9", and a null relation gives "9". The name of each descendant entry is used as a MAC
	 * address to look up a device. Devices that are missing, that have a controller, or that have
	 * an empty sysoid are skipped. One failing lookup is logged and does not stop the rest.
	 */
	private void queryAllDeviceByGroupRelation(CMCategory group, Set<Device> deviceList){
		String relationString = group.getRelationString();
		
		if(relationString != null){
			relationString = relationString + "," + String.valueOf(group.getId());
		}else
			relationString = String.valueOf(group.getId());
		
		List<CMCategory> result = CMCategoryDAO.getInstance().getAllChildrenByGroupRelation(relationString, 2);
		
		for (CMCategory cm : result) {
			Device dev = null;
			try{
				dev = DeviceDAO.getInstance().getDeviceByMac(cm.getName());
				
				//not in db
				if(dev == null) continue;
				
				//managed by a controller
				if(dev.getController() != null) continue;
				
				//has no platform name
				if(StringUtil.isEmpty(dev.getSysoid())) continue;

				deviceList.add(dev);
			}catch (Exception e) {
				log.error("cannot load device by mac:" + cm.getName(), e);
			}
		}
	}
	
	/**
	 * The chunk count is the quotient rounded up. 7,000,000 bytes gives 2 plus a remainder, so 3
	 * chunks of 3,000,000, 3,000,000 and 1,000,000. Exactly 3,000,000 bytes fails the strict test,
	 * goes to the split path, and yields one full chunk. Each chunk is saved and also added to the
	 * history's content list.
	 */
	private void saveContent(CMFileHistory history,byte[] content){
		if(content.length < MAX_CONTENT){
			CMFileData data = new CMFileData();
			data.setHistory(history);
			data.setContent(content);
		
			CMFileDataDAO.getInstance().save(data);
			
			history.addToContentList(data);
		}else{
			int times = content.length / MAX_CONTENT;
			times = times + (content.length % MAX_CONTENT == 0 ? 0 : 1) ;
			
			ByteArrayInputStream bytes = new ByteArrayInputStream(content);
			try{
				for(int i = 0; i < times; i ++){
					byte[] chunk = getNextContent(bytes, MAX_CONTENT);
					
					CMFileData data = new CMFileData();
					data.setContent(chunk);
					data.setHistory(history);
					
					CMFileDataDAO.getInstance().save(data);
					
					history.addToContentList(data);
				}
			}finally{
				try{
					if(bytes != null) bytes.close();
				}catch (IOException e) {}
			}
		}
	}
	
	/**
	 * ByteArrayInputStream returns fewer bytes than asked only at the end of its data, so only the
	 * last chunk is trimmed. saveContent calls this exactly as many times as there are chunks, so
	 * some bytes always remain to read.
	 */
	private byte[] getNextContent(ByteArrayInputStream bytes, int maxLength){
		byte[] result = new byte[maxLength];
		
		int length = bytes.read(result, 0, maxLength);
		
		if(length == maxLength) return result;
		
		byte[] trimmed = new byte[length];
		
		System.arraycopy(result, 0, trimmed, 0, length);
		
		return trimmed;
	}
	
	/**
	 * Writes absolute values, not increments. Success and fail are set in separate try blocks, so
	 * a failure on one does not block the other.
	 */
	private void updateCount(Long scheduleId, Integer success, Integer fail){
		try {
			ScheduleTaskDAO.getInstance().updateCounterByType(scheduleId,
					ScheduleTask.result_success, success);
		}catch (Exception e) {
			log.error("cannot update schedule success result");
		}
		
		try {
			ScheduleTaskDAO.getInstance().updateCounterByType(scheduleId,
					ScheduleTask.result_fail, fail);
		}catch (Exception e) {
			log.error("cannot update schedule fail result");
		}
	}
	
	/**
	 * Filters only for type 7 files that have a revision; otherwise the set is left untouched. For
	 * a non-AP file, the file name must start with one of the two listed model prefixes for any
	 * filtering to happen. Devices of a different model are then removed, and so are devices
	 * already on the revision's version when that version is not empty. Other names remove
	 * nothing.
	 */
	private void filterControllerModelOrVersion(ScheduleUploadTask task, Set<Device> deviceSet){
		//get latest reversion of the file
		CMFileHistory fileHistory = null;
		try{
			fileHistory = CMFileHistoryDAO.getInstance().getLastHistory(task.getFile().getId(), false);
		}catch (Exception e) {}
		
		if(null == fileHistory) return;
		
		if(7 != task.getFile().getType().intValue()) return;
		
		if(!task.isApImage()){
			boolean checkModel = false;
			boolean checkVerion = false;
			String model = "";
			String version = fileHistory.getVersion();
			
			if(task.getFile().getName().startsWith("EWS4502") 
					|| task.getFile().getName().startsWith("EWS4606")){
				checkModel = true;
				if (task.getFile().getName().startsWith("EWS4502")) {
					model = "EWS4502";
				} else {
					model = "EWS4606";
				}
				
				if(StringUtil.isEmpty(version))
					checkVerion = false;
				else{
					checkVerion = true;
				}
			}
			
			
			//filter device
			for (Iterator<Device> devItr = deviceSet.iterator(); devItr.hasNext(); ) {
				Device device = devItr.next();
				if(checkModel){
					if(!model.equals(device.getModel())){
						devItr.remove();
						continue;
					}else{
						if("EWS4606".equals(model) 
								&& "EWS4506".equals(device.getModel())){
							devItr.remove();
							continue;
						}
					}	
				}
				// A revision version of "2.1" drops a device whose software version is "2.1" and
				// keeps one on "2.0".
				if(checkVerion && version.equals(device.getSwVersion())){
					devItr.remove();
				}
			}
		}else{
			// For an AP image, only the three listed models stay, and a device whose AP version
			// already equals the revision's non-empty version is removed.
			String version = fileHistory.getVersion();
			for (Iterator<Device> devItr = deviceSet.iterator(); devItr.hasNext(); ) {
				Device device = devItr.next();
				if(!"EWS4502".equals(device.getModel()) 
						&& !"EWS4606".equals(device.getModel())
						&& !"EWS4506".equals(device.getModel())){
					devItr.remove();
					continue;
				}else{
					if(!StringUtil.isEmpty(version) && version.equals(device.getApVersion())){
						devItr.remove();
					}
				}	
			}
		}
	}
	
	/**
	 * The same detail object is passed for the start status and again for the outcome. A save
	 * error is logged and never stops the upload.
	 */
	private void saveScheduleOperationDetail(ScheduleOperationDetail detail){
		try{
			ScheduleOperationDetailDAO.getInstance().saveOrUpdate(detail);
		}catch (Exception e) {
			log.error("cannot save schedule operation detail");
		}
	}
	
	/**
	 * Synchronized on this strategy, which every job it creates shares. The count starts at 6, so
	 * at most six jobs hold a token at once. Each true result must be paired with exactly one
	 * restoreToken call.
	 */
	public synchronized boolean getToken(){
		if(thread > 0){
			thread = thread - 1;
			return true;
		}
		return false;
	}
	
	/**
	 * Has no upper bound, so call it only after a successful getToken; both job types do this in a
	 * finally block.
	 */
	public synchronized void restoreToken(){
		thread = thread + 1;
	}
	
	/**
	 * Uploads a firmware or AP image file to a single device.
	 */
	class FirmwareThread  extends Job {
		private Device device;
		private ScheduleUploadTask task;
		private byte[] content;
		private CMFileHistory fileHistory;

		/**
		 * The job name carries the device address.
		 */
		public FirmwareThread(Device device, ScheduleUploadTask task, byte[] content, CMFileHistory history) {
			super("firmware job: " + device.getIpaddress());
			this.device = device;
			this.task = task;
			this.content = content;
			this.fileHistory = history;
		}

		/**
		 * Without a token, the job reschedules itself for ten seconds later and reports OK. With
		 * one, the whole body runs inside try/finally, so the token comes back even on an
		 * unexpected exception. Each finished device increments one of two counters, chosen by
		 * success, and sets the last run time. Unlike the type 6 path, no file content is saved
		 * with the history entry.
		 */
		@Override
		protected IStatus run(IProgressMonitor monitor) {
			if(getToken()){
				try{
				ScheduleOperationDetail detail = new ScheduleOperationDetail();
				detail.setScheduleTask(task);
				detail.setMacaddress(device.getMacaddress());
				detail.setStatus("start");
				saveScheduleOperationDetail(detail);

				EventManager.getInstance().sendTrap(device.getIpaddress(), 
						Event.SEVERITY_NOTICE, 
						"Start to upload the " + (task.isApImage() ? "AP image." : "firmware."), 
						3);
				Exception uploadException = null;
				Boolean success = false;
				// The overwrite flag is passed as 1 or 0, and the AP image flag chooses 9 instead
				// of 7.
				PushFirmwareEvent pushFileEvent = new PushFirmwareEvent(device.getIpaddress(), 
						content, task.getFile().getName(),
						null, task.isOverwrite() ? 1 : 0, task.isNextStart(), task.isReboot(), 
						task.isApImage() ? 9 : 7);
				
				try{
					EventManager.getInstance().sendServerEvent(pushFileEvent);
					uploadException = pushFileEvent.getException();

					if(null != uploadException){
						throw uploadException;
					}

					success = true;
					detail.setStatus("succeeded");
					saveScheduleOperationDetail(detail);
				}catch (Exception e) {
					log.error("Error while uploading file on scheduled time at " + new Date(),e);
					uploadException = e;
					detail.setStatus("failed");
					saveScheduleOperationDetail(detail);
				}
				try {
					ScheduleTaskDAO.getInstance().increaseCounterByType(task.getId(), success ? 1 : 2);
					ScheduleTaskDAO.getInstance().updateLastRunTime(task.getId(), new Date());
				}catch (Exception e) {
				}

				// The history entry goes to the device's AP image or firmware element, and the
				// success trap reports the revision's version.
				if(null == uploadException){//successful
					CMFile file = null;
					try{
						if(task.isApImage()){
							file = CMCategoryDAO.getInstance().getFileElement(device.getMacaddress(), CMFile.TYPE_AP_IMAGE);
						}else{
							file = CMCategoryDAO.getInstance().getFileElement(device.getMacaddress(), CMFile.TYPE_FIRMWARE);
						}
						if(null != file){
							Integer lastReversion = CMFileHistoryDAO.getInstance().generateLastReversion(file.getId());

							CMFileHistory newHistory = new CMFileHistory();
							newHistory.setFile(file);
							newHistory.setDate(Calendar.getInstance().getTime());
							newHistory.setUserId(task.getUser());
							newHistory.setFlag(256);
							newHistory.setReversion(lastReversion);
							newHistory.setVersion(fileHistory.getVersion());

							EventManager.getInstance().sendServerEvent(new ConfigFileHistoryEvent(newHistory,ConfigCRUD.Create));
						}else{
							log.error("device: " + device.getIpaddress() + "not in group, cannot generate history");	
						}
					}catch (Exception e) {
						log.error("cannot generate upload firmware history" , e);
					}
					//trap

					if(task.isApImage()){
						EventManager.getInstance().sendTrap(device.getIpaddress(), 
								Event.SEVERITY_INFORMATION, 
								"Schedule upload AP image(version : " + fileHistory.getVersion() + ") succeeded." , 
								3);
					}else{
						EventManager.getInstance().sendTrap(device.getIpaddress(), 
								Event.SEVERITY_INFORMATION, 
								"Schedule upload firmware(version : " + fileHistory.getVersion() + ") succeeded.", 
								3);
					}
				}else{
					if(task.isApImage()){
						EventManager.getInstance().sendTrap(device.getIpaddress(), 
								Event.SEVERITY_WARNING, 
								"Schedule upload AP image failed: "+ uploadException.getMessage(), 
								3);
					}else{
						EventManager.getInstance().sendTrap(device.getIpaddress(), 
								Event.SEVERITY_WARNING, 
								"Schedule upload firmware failed: "+ uploadException.getMessage(), 
								3);
					}
				}
				}finally{
				restoreToken();
				}
			}else{
				//no free slot, try again later
				schedule(10000L);
			}
			
			return Status.OK_STATUS;
		}
	}
	
	/**
	 * Runs the assembled CLI script on one device with the task user's account. It uses the same
	 * token limit and retry delay as FirmwareThread.
	 */
	class ScriptThread  extends Job {

		private Device device;
		private String command;
		private ScheduleTask task;
		private User user;

		public ScriptThread(Device device, String command, ScheduleTask task, User user) {
			super("script job: " + device.getIpaddress());
			this.device = device;
			this.command = command;
			this.task = task;
			this.user = user;
		}

		/**
		 * The detail is saved as "start" only after a token is obtained, so a job waiting for a
		 * slot leaves no record yet.
		 */
		@Override
		protected IStatus run(IProgressMonitor monitor) {
			if(getToken()){
				
				ScheduleOperationDetail detail = new ScheduleOperationDetail();
				detail.setScheduleTask(task);
				detail.setMacaddress(device.getMacaddress());
				detail.setStatus("start");
				saveScheduleOperationDetail(detail);

				try{
				EventManager.getInstance().sendTrap(device.getIpaddress(), 
						Event.SEVERITY_NOTICE, 
						"Start to run script.", 
						3);

				ExecuteCLICommandEvent cliEvent = new ExecuteCLICommandEvent(device.getIpaddress(), command);
				// The credentials are read from the User loaded once in uploadFile, so every
				// device in a run uses the same account.
				cliEvent.setAccount(user.getAcUsername());
				cliEvent.setPassword(user.getAcPassword());

				boolean success = false;

				try{
					EventManager.getInstance().sendServerEvent(cliEvent);
					if(cliEvent.getException() != null)
						throw cliEvent.getException();
					success = true;
					EventManager.getInstance().sendTrap(device.getIpaddress(), 
							Event.SEVERITY_INFORMATION, 
							"Deploy script success", 
							3);
					detail.setStatus("succeeded");
					saveScheduleOperationDetail(detail);
				}catch (Exception e) {
					log.error("execute script fail on:" + device.getIpaddress(), e);
					EventManager.getInstance().sendTrap(device.getIpaddress(), 
							Event.SEVERITY_WARNING, 
							e.getMessage(), 
							3);
					detail.setStatus("failed");
					saveScheduleOperationDetail(detail);
				}
				try {
					// As in FirmwareThread, the counter chosen depends on success, and the last
					// run time moves forward with each device that finishes.
					ScheduleTaskDAO.getInstance().increaseCounterByType(task.getId(), success ? 1 : 2);
					ScheduleTaskDAO.getInstance().updateLastRunTime(task.getId(), new Date());
				}catch (Exception e) {
				}

				}finally{
				restoreToken();
				}

			}else{
				//no free slot, try again later
				schedule(10000L);
			}
			// The job reports OK whatever the outcome; failures show up only in the detail status,
			// the traps and the counters.
			return Status.OK_STATUS;
		}
	}
}
