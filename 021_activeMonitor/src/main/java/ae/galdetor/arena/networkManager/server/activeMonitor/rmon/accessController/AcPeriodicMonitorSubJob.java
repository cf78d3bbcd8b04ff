/*
 * Performs a burst of intensive checks on the redundant access controller and, when the average of
 * its managed AP counts reaches a threshold, asks the switch to shut the configured port. The
 * parent job creates a fresh instance for each burst. Each run adds one reading to running totals
 * and reschedules itself until the target count is reached. The last run compares the integer
 * average with the threshold and sends a ConfigureDeviceEvent to the switch. On success it raises
 * a critical trap and emails the addresses stored on the periodic check, using SMTP settings from
 * preferences or, failing that, from a local properties file.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.mail.Email;
import ae.galdetor.arena.common.mail.EmailSender;
import ae.galdetor.arena.common.mail.SmtpSettings;
import ae.galdetor.arena.common.util.Base64Coder;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.GlobalStatusInfo;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.networkManager.common.event.configurationManager.ConfigureDeviceEvent;
import ae.galdetor.arena.networkManager.db.model.AcPeriodicCheck;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class AcPeriodicMonitorSubJob extends Job{
	private static Log log = ActiveMonitorLog.LOG;
	/**
	 * A relative path, resolved against the process working directory; it is read only when the
	 * SMTP preferences cannot be loaded.
	 */
	private final String SMTP_PATH  = "plugins/smtp";
	/**
	 * Check interval
	 */
	private long interval;
	/**
	 * Target count, intensive check count
	 */
	private int targetCount; 
	/**
	 * Threshold, It compares with average ap count, 
	 * If average ap count >= threshold, it will shutdown target port
	 * else it does nothing
	 */
	private int threshold;
	/**
	 * Runs completed so far in this burst.
	 */
	private int count = 0;
	/**
	 * Sum of the AP counts read in this burst; failed reads add zero but still count as a run.
	 */
	private int apCount = 0;
	private AcPeriodicCheck periodicCheck;
	/**
	 * Master AC
	 */
	private Device masterAc;
	/**
	 * Redundant AC
	 */
	private Device redundantAc; 
	/**
	 * Switch whose linked port is shut down
	 */
	private Device switchDevice;
	
	/**
	 * constructor
	 * @param name name of job
	 * @param interval check interval
	 * @param targetCount the least checking count before making decision
	 * @param threshold the threshold to determine to shutdown or not 
	 */
	public AcPeriodicMonitorSubJob(String name,
			long interval,int targetCount,int threshold,
			AcPeriodicCheck periodicCheck,List<Device> deviceList){
		super(name);
		this.interval = interval;
		this.targetCount = targetCount;
		this.threshold = threshold;
		this.periodicCheck = periodicCheck;
		this.masterAc = deviceList.get(0);
		this.redundantAc = deviceList.get(1);
		// deviceList must hold the master AC, redundant AC and switch at indexes 0, 1 and 2.
		this.switchDevice = deviceList.get(2);
	}
	public long getInterval() {
		return interval;
	}


	/**
	 * Used by the next reschedule in run.
	 */
	public void setInterval(long interval) {
		this.interval = interval;
	}


	public int getTargetCount() {
		return targetCount;
	}


	/**
	 * Read on every run, so changing it mid-burst moves the point at which the decision is made.
	 */
	public void setTargetCount(int targetCount) {
		this.targetCount = targetCount;
	}


	public int getThreshold() {
		return threshold;
	}


	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}
	
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		log.info("ID:"+periodicCheck.getId()+" "+periodicCheck.getRedundantAcIp() +" start intensive periodic check task");
		// Counted before the read, so a failed read still uses up one of the target runs.
		count++;
		try{
			this.apCount += getTotalApFromAc(redundantAc.getIpaddress(),redundantAc.getSysoid());
		}catch(Exception e){
			this.apCount += 0;
		}
		if(count<this.targetCount){
			//reschedule		
			log.info("ID:"+periodicCheck.getId()+" "+periodicCheck.getRedundantAcIp() +" intensive "+count+" : "+this.targetCount+" interval: "+this.interval);
			this.schedule(interval);
		}else{//break the loop
			// Integer division truncates. With target 5, threshold 20 and readings 18, 22, 21, 0
			// and 20, the sum 81 gives 16, which is below 20, so nothing happens. A sum of 100
			// gives exactly 20 and triggers the shutdown.
			if(this.apCount/this.targetCount>=threshold){
				//SHUT DOWN action
				Map<Integer, Object> propMap = new HashMap<Integer, Object>();
				propMap.put(840, "2");
				// Only the switch port comes from the periodic check; the other key and value are
				// fixed.
				propMap.put(25, this.periodicCheck.getSwitchPort());
				
				//IF ACTION SUCCESS, SEND NOTIFICATION
				Map<Integer, Object> actionMap = new HashMap<Integer, Object>(1);
				// The property map is nested under one action key to form the request sent to the
				// switch.
				actionMap.put(1543, propMap);
				// The trap and email follow only when the switch reports success; a failure is
				// only logged.
				if(switchShutDownAction(switchDevice.getIpaddress(),actionMap)){
					// The trap uses the master AC address as its source.
					AcMonitorUtil.getInstance().sendNotification(
							masterAc.getIpaddress(),
							"The linked port("+periodicCheck.getSwitchPort()+") on swtich("+this.periodicCheck.getSwitchIp()+
							") has been shutdown due to the managed APs of redundant AC("+this.periodicCheck.getRedundantAcIp()+") exceed the threshold.",
							Event.SEVERITY_CRITICAL);
					// The local host address is passed as crashIp, which sendEmailNotify uses as
					// the source of its missing-receiver trap.
					this.sendEmailNotify(IPUtil.getLocalHostIp(),
							"Master AC("+this.masterAc.getIpaddress()+") linked port has been shutdown", 
							"The linked port("+periodicCheck.getSwitchPort()+") on swtich("+this.periodicCheck.getSwitchIp()+
							") has been shutdown due to the managed APs of redundant AC("+this.periodicCheck.getRedundantAcIp()+") exceed the threshold.",
							this.periodicCheck);
				}	
				
				
			}
			log.info("ID:"+periodicCheck.getId()+" "+periodicCheck.getRedundantAcIp() +" intensive check end");
			// Ends the burst with no further reschedule; the parent builds a new instance on its
			// next qualifying cycle.
			this.cancel();
		}
		return Status.OK_STATUS;
	}
	
	/**
	 * Uses the same three-attempt read as AcPeriodicMonitorJob: null replies, exceptions and empty
	 * values are retried, non-numeric values throw, and zero is returned after three misses.
	 */
	private int getTotalApFromAc(String ip, String sysoid)throws Exception{
		log.info("get total AP of AC");
		GlobalStatusInfo statusInfo = null;
		int totalAp = 0;
		for(int i=0;i<3;i++){
			try{
				statusInfo = (GlobalStatusInfo)(Object)AcMonitorUtil.getInstance().queryDevice("monitorControllerAction",ip,sysoid);
				if(statusInfo == null){
					throw new Exception();
				}
			}catch(Exception e){
				log.error("cannot read global status information from Device:"+ip);
				continue;
			}
			if(!StringUtil.isEmpty(statusInfo.getWsTotalManagedAPs())){
				totalAp = Integer.parseInt(statusInfo.getWsTotalManagedAPs());
				return totalAp;
			}else{
				log.warn("controller status value is empty try again :"+i);
			}
		}
		return totalAp;
	}
	
	/**
	 * switch the port to be enable or disable
	 * @param ip
	 * @param actionArgs
	 * @return the entity is switched successfully or not 
	 */
	private boolean switchShutDownAction(String ip,Map<Integer, Object> actionArgs){
		
		try {

			ConfigureDeviceEvent configEvent = new ConfigureDeviceEvent(ip, actionArgs);
			EventManager.getInstance().sendServerEvent(configEvent);
			 Exception ex = configEvent.getException();
			 // An exception stored on the event is rethrown so that it reaches the catch blocks
			 // below and the method returns false.
			 if(ex!=null)
				 throw ex;
			// The device layer's reply is treated as a Boolean success flag.
			return (Boolean) configEvent.getResult();

		}catch (ConfModelException confModelException) {
			log.error("Failed to set new values ",confModelException);
			return false;
		}catch (Exception e) {
			log.error("Failed to set new values ",e);
				return false;
		}
	}
	
	
	/**
	 * send email to inform 
	 * @param crashIp
	 * @param subject
	 * @param msg
	 */
	private void sendEmailNotify(String crashIp,String subject,String msg,AcPeriodicCheck periodicCheck){
		try
		{
			// SMTP preferences are read for the user with id 1.
			SmtpSettings smtp = getSMTPSettings(new User(1l));

			if(smtp == null){

				throw new ArenaException();

			}
			// Mail is skipped here only when host and user are both empty strings; a single empty
			// field still leads to a send attempt.
			if("".equals(smtp.getHost()) && "".equals(smtp.getUser())){
				log.warn("Please set SMTP");
				EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(),Event.SEVERITY_CRITICAL,
						"Cannot send the E-mail for AC periodic check due to the bad setting of SMTP.",0);
				return;
			}
			String [] receivers = null;
			String [] ccReceivers = null;
			String [] bccReceivers = null;
			// The empty-string check matters because "".split(";") returns one empty element. The
			// length check excludes strings made only of separators, such as ";;", which split to
			// zero elements.
			if(!periodicCheck.getReceiver().equals("")&&periodicCheck.getReceiver().split(";").length>0){
				receivers = periodicCheck.getReceiver().split(";");				
			}	
			// Cc and bcc are considered only when there is at least one receiver; without
			// receivers no mail is sent, and a trap asks for an address.
			if(receivers != null){
				if(!periodicCheck.getCc().equals("")&&periodicCheck.getCc().split(";").length>0){
					ccReceivers = periodicCheck.getCc().split(";");				
				}		
				if(!periodicCheck.getBcc().equals("")&&periodicCheck.getBcc().split(";").length>0){
					bccReceivers = periodicCheck.getBcc().split(";");				
				}		
				
				// The SMTP user is used as the sender address.
				Email email = new Email(receivers,smtp.getUser(),ccReceivers, bccReceivers,subject,msg);

				EmailSender sender = new EmailSender(email,smtp);
				sender.send();			
			}else{
				EventManager.getInstance().sendTrap(crashIp,Event.SEVERITY_CRITICAL,
						"Please set the E-mail address to receive the notification.",0);
			}		
			
		}catch(ArenaException e){
			log.error("cannot send mail notify");
			EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(),Event.SEVERITY_CRITICAL,
					"Cannot send the notification mail.",0);
		}catch(Exception e){
			log.error("cannot send mail notify");
			EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(),Event.SEVERITY_CRITICAL,
					"Cannot send the notification mail.",0);
		}
	}

	

	private SmtpSettings getSMTPSettings(User user) throws ArenaException{
		String smtpServer,smtpUserName,smtpPassword,smtpPort,smtpAuth,smtps;
		// All six preferences must load; any exception abandons them and switches to the file.
		try{
			smtpServer = 		
				ArenaPreferenceKeyDAO.getInstance().getArenaPreference("ae.galdetor.arena.eventViewer.notification.smtpHost",user);
			smtpUserName = ArenaPreferenceKeyDAO.getInstance().getArenaPreference("ae.galdetor.arena.eventViewer.notification.smtpUserID",user);
		    smtpPassword = ArenaPreferenceKeyDAO.getInstance().getArenaPreference("ae.galdetor.arena.eventViewer.notification.smtpPassword",user);
			smtpPort = ArenaPreferenceKeyDAO.getInstance().getArenaPreference("ae.galdetor.arena.eventViewer.notification.smtpPort",user);
			smtpAuth = ArenaPreferenceKeyDAO.getInstance().getArenaPreference("ae.galdetor.arena.eventViewer.notification.smtpAuth",user);
			smtps = ArenaPreferenceKeyDAO.getInstance().getArenaPreference("ae.galdetor.arena.eventViewer.notification.smtps",user);
		}
		catch (Exception e) {
			log.error("Unable to get SMTP settings ",e);				
			//Trying to get settings from local directory
			File propFile = new File(SMTP_PATH);
			// Without the file, the preference error is wrapped and thrown.
			if(!propFile.exists()) 
				throw new UnavailableDataException("Unable to get SMTP settings from arena server",e);
			Properties prop = new Properties();
			try {
				try (FileInputStream in = new FileInputStream(SMTP_PATH)) {
					prop.load(in);
				}
				smtpServer = prop.getProperty("host");
				smtpUserName = prop.getProperty("user");
				// The stored password passes through Base64Coder.decodeString before use.
				smtpPassword = Base64Coder.decodeString(prop.getProperty("password"));
				smtpPort = prop.getProperty("port");
				smtpAuth = prop.getProperty("auth");
				smtps = prop.getProperty("ssl");			
			} catch (Exception e1) 
			{
				// The exception carries the earlier preference error as its cause.
				throw new UnavailableDataException("Unable to get SMTP settings from arena server",e);				
			}
		}
		// The port must parse as an integer, or a NumberFormatException escapes to the caller.
		// Boolean.valueOf returns true only for "true" in any letter case, so a null or other auth
		// or ssl value means false.
		return new SmtpSettings(smtpServer,smtpUserName,smtpPassword,Integer.parseInt(smtpPort),Boolean.valueOf(smtpAuth),Boolean.valueOf(smtps));


	}
	

}
