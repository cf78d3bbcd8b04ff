/*
 * Runs one scheduled configuration download for the task named by scheduleId. It resets the
 * counters, loads the task, clears its earlier per-device details, gathers the devices (listed
 * directly or found through configuration groups) and records their total. Each device then has
 * its running and startup configs pulled by synchronous server events. Only the startup pull sets
 * the device's detail status and the success or fail counter. When both pulls return results,
 * their contents are compared and a mismatch raises an alert trap. Most failures are logged and
 * the job goes on.
 */
package ae.galdetor.arena.configurationManager.server.scheduler;

import ae.galdetor.arena.common.IExceptionHandler;
import ae.galdetor.arena.common.SeriesMemberHandler;
import ae.galdetor.arena.common.jobscheduler.SchedulerStrategy;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMCategory;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.element.PullDeviceConfigEvent;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleOperationDetailDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleTaskDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ScheduleOperationDetail;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;

public class ConfigurationManagerSchedulerStrategy extends SchedulerStrategy {
	protected static Log log = ServerLog.LOG;
	
    boolean DEBUG = log.isDebugEnabled();
    
    /**
     * Task id used by every DAO call in doSchedulerJob; only the id constructor sets it.
     */
    private Long scheduleId;
    public ConfigurationManagerSchedulerStrategy(Long scheduleId){
    	this.scheduleId = scheduleId;
    }
    
    public ConfigurationManagerSchedulerStrategy(IExceptionHandler handler){
        super(handler);
    }
    

	@SuppressWarnings("unchecked")
	public void doSchedulerJob(Object[] args) {
		    // Returns before any counter or detail is touched when the event-manager plugin
		    // reports it should not work.
		    if(!EventManagerPlugin.getDefault().shouldWork()) return;
	        ScheduleTask task;
	        if(log.isDebugEnabled()){
	        	log.debug("--Getting scheduled devices--");
	        }
	        try{
	        	// A failed reset is only logged, and the run continues with whatever counters are
	        	// stored.
	        	ScheduleTaskDAO.getInstance().resetCounter(scheduleId);
	        }catch(Exception e){
	        	log.error("cannot reset count");
	        }
	        
	        try{
	        	task =ScheduleTaskDAO.getInstance().loadDetailsOfTask(scheduleId);
	        }catch(Exception e){
	        	log.error("cannot load schedule download config task");
	        	return;
	        }
	       
	        if(task == null) return;
	        try{
	        	// Removing the previous run's details leaves only this run's entries for the task.
	        	ScheduleOperationDetailDAO.getInstance().deleteDetailByTaskId(task.getId());
	        }catch(Exception e){
	        	log.error("delete schedule operation detial failed");
	        }
	        
	        if(log.isDebugEnabled()){
	        	log.debug("--Starting download--");
	        }
			// A task not marked by-device gathers its targets from its schedule groups.
			if(!task.getByDevice().booleanValue()){
				Set<Device> deviceSet = new HashSet<Device>();
				for(CMCategory category : task.getScheduleGroups()){
					try{
						// The group is reloaded with its children before it is walked. A failure
						// for one group is logged and the other groups are still processed.
						category = CMCategoryDAO.getInstance().getChildren(category.getId());
					queryAllDeviceByGroupRelation(category,deviceSet);
					}catch(Exception e){
						log.error("cannot load device by group:"+category.getName());
					}
				}
				try{
					// The total is the size of the collected set, which is the number of devices
					// that downloadConfigFile will visit.
					ScheduleTaskDAO.getInstance().updateCounterByType(task.getId(), ScheduleTask.result_total, deviceSet.size());
				}catch(Exception e){
					log.error("cannot update total number");
				}
				downloadConfigFile(deviceSet,task);
				deviceSet.clear();
			}else{
				// A by-device task with no devices returns here, so its last run time is not
				// updated.
				if(task.getScheduleDevices() == null || task.getScheduleDevices().size() == 0) return;
				try{
				ScheduleTaskDAO.getInstance().updateCounterByType(task.getId(), ScheduleTask.result_total, task.getScheduleDevices().size());
				}catch(Exception e){
					log.error("cannot update total number");
				}
				downloadConfigFile(task.getScheduleDevices(),task);
			}
			try{
			// The last run time is stored after all devices are processed, whatever their
			// outcomes.
			ScheduleTaskDAO.getInstance().updateLastRunTime(scheduleId, new Date());
			}catch(Exception e){
				log.error("cannot update schedule task last run time");
			}
	}

    
     @SuppressWarnings("unchecked")
	private void downloadConfigFile(Set<Device> deviceSet, ScheduleTask task) {
		//log file and status
    	 Boolean forceDownload = task.getForce();
    	 if(forceDownload == null)
    		 forceDownload = false;
		for(Device device : deviceSet){
			log.info("download Device "+device.getIpaddress()+"configuration");
			ScheduleOperationDetail detail = new ScheduleOperationDetail();
			detail.setScheduleTask(task);
			detail.setMacaddress(device.getMacaddress());
			detail.setStatus("start");
			saveScheduleOperationDetail(detail);
			CMFileHistory newRunning = null;
			try{
				// file type 4: running config
				CMFile runningFile = CMCategoryDAO.getInstance().getFileElement(device.getMacaddress(), CMFile.TYPE_RUNNING_CONFIG);
				if(runningFile != null){
					PullDeviceConfigEvent pullEvent = new PullDeviceConfigEvent(device.getIpaddress(), runningFile, 1, 0L);
					pullEvent.setNeedSave(forceDownload);
					EventManager.getInstance().sendServerEvent(pullEvent);
					
					// The result is read right after sending. A null result leaves newRunning
					// null, and the later running/startup comparison is then skipped.
					if(pullEvent.getResult() != null){
						newRunning = (CMFileHistory)pullEvent.getResult();
						if(log.isDebugEnabled()){
						log.debug("Device "+device.getIpaddress()+" running config downloaded succesfully ");
					}
				}
				}else{
					try{
						EventManager.getInstance().sendTrap(device.getIpaddress(), Event.SEVERITY_NOTICE, "Please add device "+device.getIpaddress()+" to configuration group first.", 0);
					}catch(Exception tr){
						//Trap    
					}
				}
			}catch(Exception e){
				log.error("cannot download running config file from "+device.getIpaddress(), e);
				//Trap
				try{
					EventManager.getInstance().sendTrap(device.getIpaddress(), Event.SEVERITY_ERROR, "Cannot download running config file from "+device.getIpaddress()+".", 0);
				}catch(Exception tr){
					//Trap    
				}
			}
			
			try{
				// file type 3: startup config
				CMFile startupFile = CMCategoryDAO.getInstance().getFileElement(device.getMacaddress(), CMFile.TYPE_STARTUP_CONFIG);
				if(startupFile != null){
					PullDeviceConfigEvent pullEvent = new PullDeviceConfigEvent(device.getIpaddress(), startupFile, 2, 0L);
					pullEvent.setNeedSave(forceDownload);
					EventManager.getInstance().sendServerEvent(pullEvent);
					
					// A startup result marks the detail "succeeded" and counts one success. A null
					// result, a missing startup file, or an exception marks it "failed" and counts
					// one failure.
					if(pullEvent.getResult() != null){
						detail.setStatus("succeeded");
						saveScheduleOperationDetail(detail);
						updateCount(task,true);
						if(log.isDebugEnabled()){
							log.debug("Device "+device.getIpaddress()+" startup config downloaded succesfully ");
						}
						CMFileHistory newStartup = (CMFileHistory)pullEvent.getResult();
						// The comparison runs only when both pulls returned results in this pass.
						if(newRunning != null){
							compareRunningAndStartupConfig(device,newRunning,newStartup);
						}
					}else{
						detail.setStatus("failed");
						saveScheduleOperationDetail(detail);
						updateCount(task,false);
					}
				}
				else{
					detail.setStatus("failed");
					saveScheduleOperationDetail(detail);
					updateCount(task,false);
					try{
						EventManager.getInstance().sendTrap(device.getIpaddress(), Event.SEVERITY_NOTICE, "Please add device "+device.getIpaddress()+" to configuration group first.", 0);
					}catch(Exception tr){
						//Trap    
					}
				}
			}catch(Exception e){
				log.error("cannot download start config file from "+device.getIpaddress(), e);
				detail.setStatus("failed");
				saveScheduleOperationDetail(detail);
				updateCount(task,false);
				//Trap
				try{
					EventManager.getInstance().sendTrap(device.getIpaddress(), Event.SEVERITY_ERROR, "Cannot download start config file from "+device.getIpaddress()+".", 0);
				}catch(Exception tr){
					//Trap    
				}
			}
		}
	}

     /**
      * The counter on the in-memory task is raised, with null read as zero, and the new absolute
      * value is written. For example, success 4 becomes 5 and 5 is stored. A write failure is
      * logged, but the in-memory count stays raised.
      */
     private void updateCount(ScheduleTask task, boolean success){
    	 if(success){
    		 try{
    		 if(task.getSuccess() == null){
    			 task.setSuccess(1);
    		 }else{
    			 task.setSuccess(task.getSuccess() + 1);
    		 }
    		 ScheduleTaskDAO.getInstance().updateCounterByType(task.getId(), ScheduleTask.result_success, task.getSuccess());
    		 }catch(Exception e){
    			 log.error("cannot update succeeded number");
    		 }
    	 }else{
    		 try{
    		 if(task.getFail() == null){
    			 task.setFail(1);
    		 }else{
    			 task.setFail(task.getFail() + 1);
    		 }
    		 ScheduleTaskDAO.getInstance().updateCounterByType(task.getId(), ScheduleTask.result_fail, task.getFail());
    		 }catch(Exception e){
    			 log.error("cannot update failed number");
    		 }
    	 }
     }
	
	@SuppressWarnings("unchecked")
	private void queryAllDeviceByGroupRelation(CMCategory group, Set<Device> deviceList) {
		// Builds the group's own relation path by appending its id. For example, relation "1,5" on
		// group 9 gives "1,5,9", and a null relation on group 9 gives "9".
		String relationString = group.getRelationString();
		if(relationString != null){
			relationString = relationString+","+group.getId();
		}else{
			relationString = String.valueOf(group.getId());
		}
		 List<CMCategory> result = CMCategoryDAO.getInstance()
				.getAllChildrenByGroupRelation(relationString, 2);
		Device dev = null;
		for(CMCategory cm : result){
			dev = null;
			try{
			// Each descendant's name is used as a MAC address. A device is kept only if it is
			// found, has no controller and has a non-empty sysoid.
			dev = DeviceDAO.getInstance().getDeviceByMac(cm.getName());
			if(dev != null && dev.getController() == null && !StringUtil.isEmpty(dev.getSysoid()))
				deviceList.add(dev);
			}catch(Exception e){
				log.error("cannot load device by mac:"+cm.getName(), e);
			}
		}
	}
	
	private void saveScheduleOperationDetail(ScheduleOperationDetail detail){
		try{
		     // Save failures are logged only, so a detail that fails to save never stops the
		     // device loop.
		     ScheduleOperationDetailDAO.getInstance().saveOrUpdate(detail);
		   }catch(Exception e){
			   log.error("cannot save schedule operation detail");
		   }
	 }
	
	 private void compareRunningAndStartupConfig(Device device, CMFileHistory running, 
			 CMFileHistory startup){
		 byte[] runningContent = null;
		 byte[] startupContent = null;
		 // For access-controller series devices, both contents are normalized before comparing.
		 // For other devices the raw bytes must match exactly.
		 if(SeriesMemberHandler.isAccessControllerSeries(device.getSysoid())){
			 runningContent = remoteControllerConfigHeader(running.getContents());
			 startupContent = remoteControllerConfigHeader(startup.getContents());
		 }else{
			 runningContent = running.getContents();
			 startupContent = startup.getContents();
		 }
		 
		 if(!Arrays.equals( runningContent,startupContent)){
				//Trap
				try{
					// The trap and the log share one try block, so a failing trap also skips the
					// log line.
					EventManager.getInstance().sendTrap(device.getIpaddress(), Event.SEVERITY_ALERT, "Device running config reversion:"+running.getReversion()+" and startup config reversion:"+
							startup.getReversion()+" not match.", 0);
					log.error("Device running config version:"+running.getReversion()+" and startup config:"+
							startup.getReversion()+" not match.");
				}catch(Exception tr){
					//Trap    
				}
			}
	 }
	 
	 /**
	  * Normalizes content by dropping lines that start with "!" and empty lines, trimming the
	  * rest, and ending each kept line with "\r". For example, "! x\n host a \n\nvlan 1\n" becomes
	  * "host a\rvlan 1\r". A whitespace-only line is longer than zero, so it stays as a bare "\r".
	  */
	 private byte[] remoteControllerConfigHeader(byte[] content){
		 StringBuilder result= new StringBuilder();
		InputStream is = null;
		BufferedReader reader = null;
		 try{
		 is  = new ByteArrayInputStream(content); 
		 reader = new BufferedReader(new InputStreamReader(is));
		 String temp = null;
		 
		 // drop comment lines ("!") and empty lines
		 while((temp = reader.readLine()) != null){
			if(!temp.startsWith("!") && temp.length() > 0)
				 result.append(temp.trim()).append("\r");
		 }
		 }catch(IOException e){
			
		 }
		 // Bytes are decoded and re-encoded with the platform default charset. Any lines read
		 // before an IOException are still returned.
		 return result.toString().getBytes();
	 }
}
