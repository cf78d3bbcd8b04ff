/*
 * Schedules upload jobs that push a configuration, firmware or image file to a list of devices,
 * and restores such jobs later. handleEvent takes the target IPs from the event or finds them
 * through device categories under the given category ids. For each device it creates a history on
 * that device's own file, found by MAC and upload flag, saves it through a ConfigFileHistoryEvent
 * plus content records, and schedules an UploadTemplateJob, with a delay between devices. Job
 * settings are packed into the history's option string as
 * "options,rebootTime,nextReboot,rebootNow,fileId", which handleServerEvent parses back when
 * rescheduling.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.element;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDataDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMCategory;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.db.model.CMFileData;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.event.element.ConfigCRUD;
import ae.galdetor.arena.configurationManager.event.element.ConfigFileHistoryEvent;
import ae.galdetor.arena.configurationManager.event.element.RescheduleFileEvent;
import ae.galdetor.arena.configurationManager.event.element.ScheduleFileEvent;
import ae.galdetor.arena.configurationManager.server.manager.SchedulerDeviceFile;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.AbstractEventHandler;
import ae.galdetor.arena.configurationManager.server.scheduler.UploadTemplateJob;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleFileEventHandler extends AbstractEventHandler {

	private static int MAX_CONTENT = 3000000;//3M
	/**
	 * Delay between consecutive devices: 20,000 ms for configuration uploads and 180,000 ms for
	 * firmware-type files.
	 */
	private static int CONFIG_DELAY_TIME = 1000 * 20; //20 seconds
	private static int FIRMWARE_DELAY_TIME = 180000;
	public static String Schedule_File_Event_Id;
	

	@Override
	protected void handleEvent(SynchronousConfigurationManagerEvent e)
			throws ConfModelException {

		ScheduleFileEvent event = (ScheduleFileEvent)e;
		Date date = event.getScheduleTime();
		int toWhichFileFlag = event.getFlag();//which file
		
		Assert.isNotNull(toWhichFileFlag,"Upload to which file flag cannot be NULL");
		Long userID = event.getUserId();
		Assert.isNotNull(userID,"userID cannot be NULL");
		
		boolean rebootNow = event.isRebootNow();
		boolean nextReboot = event.isNextReboot();
		int options = event.getOptions();
		
		String fileName = event.getDestFileName();
		byte[] content = null;
		CMFileHistory history = null;
		long fileId = 0;
		// With no source file the bytes come from the event and fileId stays 0; otherwise the
		// source file's last history supplies the version copied into each new history.
		if(event.getFile()==null){
			content = event.getContent();
		}
		else{
			fileId = event.getFile().getId();
			history = CMFileHistoryDAO.getInstance().getLastHistory(fileId,false); 
		}
		CMFileHistoryDAO dao = CMFileHistoryDAO.getInstance();
		
		List<String> ipList = event.getIps();
		// Explicit IPs take precedence; otherwise each category id is expanded to device IPs, and
		// with neither the request fails with "parameter error".
		if(ipList == null){
			List<Long> ids = event.getIds();
			if(ids != null){
				ipList = new ArrayList<String>();
				for(Long id : ids){
					CMCategory cate = CMCategoryDAO.getInstance().getChildren(id); //get group path
					queryAllDeviceByGroupRelation(cate,ipList); //get all device under this node
				}
			}else{
				throw new ConfModelException("parameter error");
			}
		}
		int delayTime = CONFIG_DELAY_TIME;
		
		// Files of type TYPE_AP_IMAGE or 7 use the longer firmware delay.
		int fileType = CMFileDAO.getInstance().getFileType(fileId);
		if(fileType == CMFile.TYPE_AP_IMAGE || fileType == 7){
			delayTime = FIRMWARE_DELAY_TIME;
		}
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// The singleton DAO's lock is held for the whole loop, so requests handled here cannot
		// interleave generateLastReversion with the saves that follow it.
		synchronized(dao){
			boolean first = true;
			int count = 1;
			for(String ipAddress : ipList){
				//create the history object and content byte array
				log.info("step 1.==>create new file history");
				CMFileHistory newHistory = new CMFileHistory();
				//setting flag
				newHistory.setFlag(288);
				//setting date
				if(!first){ // not first, set delay time
					cal.setTimeInMillis(cal.getTimeInMillis()+delayTime);
				}
				newHistory.setDate(cal.getTime());
				//setting user
				newHistory.setUserId(userID);
				//setting version
				if(history!=null){
					newHistory.setVersion(history.getVersion());
				}
				//setting content if content in event
				newHistory.setContent(content);
				first = false;
				
				// Example: options 3 with a reboot date, nextReboot false, rebootNow true and
				// fileId 42 give "3,<reboot millis>,false,true,42"; otherwise the reboot time is
				// written as 0, as in "1,0,true,false,0".
				StringBuilder strBuild = new StringBuilder();
				strBuild.append(options).append(",");
				if(options==3 && event.getRebootDate()!=null){
					try{
						strBuild.append(event.getRebootDate().getTime()).append(",");
					}catch(Exception ex){
						strBuild.append("0,");
					}
				}
				else{
					strBuild.append("0,");
				}
				strBuild.append(nextReboot).append(",");
				strBuild.append(rebootNow).append(",");
				strBuild.append(fileId);
				newHistory.setOption(strBuild.toString());
				
				//get the real file by the device's MAC address, the name of its category
				log.info("step 2.==>get correct file");
				CMFile file = null;
				String mac = DeviceDAO.getInstance().getDeviceByIp(ipAddress).getMacaddress();
				// The flag picks which file of the target device receives the upload; flags 2 and
				// 3 both map to its startup config, and any other flag skips the device without
				// scheduling a job.
				switch(toWhichFileFlag){
					case 1:
						file = CMCategoryDAO.getInstance().getFileElement(mac,CMFile.TYPE_RUNNING_CONFIG);
						break;
					case 2:
					case 3:
						file = CMCategoryDAO.getInstance().getFileElement(mac,CMFile.TYPE_STARTUP_CONFIG);
						break;
					case 128:
						file = CMCategoryDAO.getInstance().getFileElement(mac,CMFile.TYPE_FIRMWARE);
						break;
					case 144:
						file = CMCategoryDAO.getInstance().getFileElement(mac,CMFile.TYPE_AP_IMAGE);
						break;
					default:
						continue;//not supported type
				}
				newHistory.setFile(file);
				// The reversion is generated for the target device's file, not the source file.
				Integer lastReversion = CMFileHistoryDAO.getInstance().generateLastReversion(file.getId());
				// For flags 1 and 2 with a source file, the content saved for each device is that
				// file's last stored content, fetched again for every device.
				if((toWhichFileFlag == 1 || toWhichFileFlag == 2) && fileId != 0){
					CMFileHistory configHistory = CMFileHistoryDAO.getInstance().getLastHistory(fileId,true);
					content = configHistory.getContents();
				}
				newHistory.setReversion(lastReversion);
				//save in the database
				log.info("step 3.==>save history");
				// If the create event or the content save throws, that device gets no job and
				// count is not advanced.
				try{
					EventManager.getInstance().sendServerEvent(new ConfigFileHistoryEvent(newHistory,ConfigCRUD.Create));
					if(content != null){
						saveContent(newHistory, content);
					}	
				}catch(Exception ex){
					log.error("cannot save history");
					continue;
				}
				
				if(log.isDebugEnabled()){
					log.debug(newHistory.getName()+" updated succesfully");
				}
				
				//clear history object
				log.info("step 4.==>clear content, add in schedule job");
				// When the bytes came from the event, they are removed from the in-memory history
				// after saving, so the job receives the history without content records.
				if(fileId == 0){
					newHistory.getContentList().clear();
					newHistory.setContent(null);
				}
				//put the new history object into job mananger, job mananger will take care of the rest
				UploadTemplateJob uploadJob = new UploadTemplateJob(newHistory,ipAddress,toWhichFileFlag,fileName,rebootNow,nextReboot,options,fileId,event.getRebootDate(),"("+count+"/"+(ipList.size())+")");
				uploadJob.schedule(doCalculateTime(cal.getTime()));
				count++;
			}
		}
	}

	@Override
	public void handleServerEvent(ArenaEvent e) throws Exception {
		
		// Parses the option string written by handleEvent; a reboot time that is missing or
		// unparsable resets options to 0 and leaves date null, and each later field falls back to
		// false or 0.
		if(e.getId().equals("ae.galdetor.arena.configurationManager.event.element.RescheduleFileEvent")){
			RescheduleFileEvent event = (RescheduleFileEvent)e;
			CMFileHistory history = event.getHistory();
			Integer type = event.getType();
			String ipAddress = event.getIpAddress();
			
			String[] optionPart = history.getOption().split(",");
			
			int options = Integer.parseInt(optionPart[0]);
			Date date = null;
			boolean nextReboot = false;
			boolean rebootNow = false;
			long fileId = 0;
			Calendar cal = Calendar.getInstance();
			
			try{
				Long time = Long.parseLong(optionPart[1]);
				cal.setTimeInMillis(time);
				date = cal.getTime();
			}catch(Exception ex){
				options = 0;
			}
			try{
				nextReboot = Boolean.valueOf(optionPart[2]);
			}catch(Exception ex){
				nextReboot = false;
			}
			try{
				rebootNow = Boolean.valueOf(optionPart[3]);
			}catch(Exception ex){
				rebootNow = false;
			}
			try{
				fileId = Long.parseLong(optionPart[4]);
			}catch(Exception ex){
				fileId = 0;
			}
			
			String fileName = event.getName();			
			long interval = doCalculateTime(history.getDate());
			UploadTemplateJob uploadJob = new UploadTemplateJob(history,ipAddress,type,fileName,rebootNow,nextReboot,options,fileId,date,"("+1+"/"+1+")");
			// The job runs 60,000 ms (5000*12) after the delay computed until the history's date.
			uploadJob.schedule(interval+5000*12);
			
		}else if(e.getId().equals("ae.galdetor.arena.common.event.update.NotifyScheduleEvent")){
			if(StringUtil.isEmpty(ArenaServerPlugin.getDefault().getFeatureServerIP("mainService"))){
				//only reload the schedule file when no main service server is configured
				SchedulerDeviceFile.getInstance().load();
				//reschedule config files
				SchedulerDeviceFile.getInstance().reschduleFile();
				//reschedule AP reboots
				SchedulerDeviceFile.getInstance().rescheduleRebootAP();
			}
		}
	}
	
	/**
	 * Milliseconds from now until date, with 3000 for any past date: 10 s ahead gives 10000, and 5
	 * s ago gives 3000.
	 */
	private long doCalculateTime(Date date){
		Date today = new Date();
		long dateLong = date.getTime();
		long todayLong = today.getTime();
		long difference = dateLong - todayLong;
		return (difference < 0)?3000L:difference;
	}
	
	private void saveContent(CMFileHistory history,byte[] content){
		// Content shorter than MAX_CONTENT becomes one record; otherwise it becomes
		// ceil(length/MAX_CONTENT) records, so 3,000,000 bytes gives one full record and 3,000,001
		// gives two.
		if(content.length < MAX_CONTENT){//store as a single data record
			CMFileData data = new CMFileData();
			data.setHistory(history);
			data.setContent(content);
			CMFileDataDAO.getInstance().save(data);
			history.addToContentList(data);
		}else{//divide into multiple data records
			int times = content.length / MAX_CONTENT;
			times += ((content.length % MAX_CONTENT) == 0)? 0 : 1;
			ByteArrayInputStream bytes = new ByteArrayInputStream(content);
			try{
				for(int i = 0; i < times; i++){
					byte[] content1 = getNextContent(bytes,MAX_CONTENT);
					CMFileData data = new CMFileData();
					data.setContent(content1);
					data.setHistory(history);
					CMFileDataDAO.getInstance().save(data);
					history.addToContentList(data);
				}
			}finally{
				try{
					if(bytes != null)
						bytes.close();
				}catch(IOException e){}
			}
		}
	}
	
	private byte[] getNextContent(ByteArrayInputStream bytes,int maxContent){
		byte[] result = new byte[maxContent];
		int length = bytes.read(result,0,maxContent);
		if(length == maxContent)
			return result;
		byte[] result1 = new byte[length];
		System.arraycopy(result,0,result1,0,length);
		return result1;
	}
	
	/**
	 * Adds the IP address of a child category's device when one with a non-empty sysoid is found
	 * for it by MAC.
	 * Lookup errors for one category are ignored.
	 */
	private void queryAllDeviceByGroupRelation(CMCategory group,List<String> ipList){
		// The lookup key is the group's relation string extended with its own id, so relation
		// "1,5" and id 9 give "1,5,9".
		List<CMCategory> result = CMCategoryDAO.getInstance().getAllChildrenByGroupRelation(group.getRelationString()+","+group.getId(),2);
		for(CMCategory cm : result){
			Device dev = null;			
			try {
				// Each child category's name is used as the MAC address for the device lookup.
				dev = DeviceDAO.getInstance().getDeviceByMac(cm.getName());
				if(dev == null || StringUtil.isEmpty(dev.getSysoid()))
					continue;
				ipList.add(dev.getIpaddress());
			} catch (Exception e) {
			}
		}
	}
	

	@Override
	protected String getHandleableEventId() {
		return Schedule_File_Event_Id;
	}

}
