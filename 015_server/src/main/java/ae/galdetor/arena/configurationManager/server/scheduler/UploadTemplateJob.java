/*
 * Pushes a stored file to one device as an Eclipse Job at its scheduled time. run reloads the file
 * history, picks the bytes to send, and dispatches a PushFirmwareEvent for firmware and AP images
 * or a PushConfigurationEvent otherwise. The event's exception then decides the outcome. Success
 * records the result on the history and, for AP images with options 3, schedules a one-time AP
 * reboot at rebootDate; failure deletes the history row. Traps to the device's IP report the
 * start, success and failure.
 */
package ae.galdetor.arena.configurationManager.server.scheduler;

import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDataDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.element.ScheduleRebootEnum;
import ae.galdetor.arena.configurationManager.event.element.ScheduleRebootEvent;
import ae.galdetor.arena.configurationManager.event.internal.PushConfigurationEvent;
import ae.galdetor.arena.configurationManager.event.internal.PushFirmwareEvent;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * This is a job class to Upload the Template File Will be called by the timer
 * task at due time
 * 
 *
 */
public class UploadTemplateJob extends Job {
	protected static Log log = ServerLog.LOG;

	private CMFileHistory history;

	private String ipAddress;

	/**
	 * Selects the file kind as described in run; for config files it is also the flag word sent
	 * with the push.
	 */
	private int flag;

	private boolean rebootNow;

	private boolean useNextReboot;

	private int options;
	
	/**
	 * When non-zero, the latest history of this file supplies the bytes instead of the history
	 * passed in.
	 */
	private long fileId;
	
	private String fileName;
	private Date rebootDate;
	
	private String statusStr;

	public UploadTemplateJob(CMFileHistory history, String ipAddress, int flag,String fileName, 
			boolean rebootNow, boolean useNextReboot, int options, long fileId,Date rebootDate,String statusStr) {
		super("Upload Template Job");
		this.history = history;
		this.ipAddress = ipAddress;
		this.flag = flag;
		this.fileName=fileName;
		this.options = options;
		this.useNextReboot = useNextReboot;
		this.rebootNow = rebootNow;
		this.rebootDate = rebootDate;
		this.fileId = fileId;
		this.statusStr = statusStr;
	}

	protected IStatus run(IProgressMonitor monitor) {
		// When the plugin reports it should not work, the job ends without doing anything.
		if (!EventManagerPlugin.getDefault().shouldWork()) {
			return Status.OK_STATUS;
		}
		log.info("Uploading Scheduled File....");
		// flag 128 = firmware, 144 = AP image, anything else = config file
		EventManager.getInstance().sendTrap(
				ipAddress,
				Event.SEVERITY_NOTICE,
				"Start to upload the "
						+ (flag == 128 ? "firmware "
								: flag == 144 ? "AP image "
										: "config file ") +statusStr+ ".", 3);
		// Reloaded by id to get its contents; a null result means the row is gone, and the job
		// ends quietly.
		history = CMFileHistoryDAO.getInstance().getContent(history.getId());
		if (history == null) { // When user deletes the file
			log.info("user delete job");
			return Status.OK_STATUS;
		}
		byte[] content = history.getContents();
		if(fileId != 0)
		{
			CMFileHistory fimwareHistory=CMFileHistoryDAO.getInstance().getLastHistory(fileId,true);
			if(fimwareHistory !=null)
			{
				content=fimwareHistory.getContents();
			}
		}
		// Empty content removes the history row and ends the job.
		if (content.length == 0) { // When user deletes the file
			CMFileHistoryDAO.getInstance().delete(history);
			return Status.OK_STATUS;
		}
		try {
			Exception uploadException = null;
			// Firmware and AP image pushes carry options and both reboot flags in the event;
			// config pushes fold only rebootNow into the flag.
			if (flag == 128 || flag == 144) {
				PushFirmwareEvent pushFileEvent = new PushFirmwareEvent(ipAddress, content,fileName,
						null, options, useNextReboot,rebootNow, (flag == 128 ? 7
								: 9));
				EventManager.getInstance().sendServerEvent(pushFileEvent);
				uploadException = pushFileEvent.getException();
			} else {
				if (rebootNow) {
					// OR-ing 4 cannot turn flag into 128 or 144, since neither has that bit, so
					// the checks below still treat it as a config file.
					flag |= 4;
				}

				PushConfigurationEvent pushFileEvent = new PushConfigurationEvent(ipAddress, fileName,
						content, flag);
				EventManager.getInstance().sendServerEvent(pushFileEvent);
				uploadException = pushFileEvent.getException();
			}

			// Success is judged by the exception stored on the event after sendServerEvent
			// returns, not by a throw.
			if (uploadException == null) {
				// The result is recorded with code 256 and the current time.
				CMFileHistoryDAO.getInstance().uploadScheduleResult(history.getId(), 256, new Date());
				if (flag == 128 || flag == 144) {
					if (log.isDebugEnabled()) {
						log.debug("Firmware " + history.getName()
								+ " uploaded to Device " + ipAddress +" "+statusStr+ " succesfully ");
					}
					try{
						// Stored bytes are cleared after a successful firmware or AP image upload;
						// a failure to clear is only logged.
						CMFileDataDAO.getInstance().clearHistoryContent(history.getId());
					}catch(Exception e)
					{
						log.error("cannot clear upload file data");
					}
					if (flag == 128) {
						EventManager
								.getInstance()
								.sendTrap(
										ipAddress,
										Event.SEVERITY_INFORMATION,
										"Schedule upload firmware(version : "
												+ history.getVersion()
												+ ") succeeded.", 3);
					}
					if (flag == 144) {
						EventManager
								.getInstance()
								.sendTrap(
										ipAddress,
										Event.SEVERITY_INFORMATION,
										"Schedule upload AP image(version : "
												+ history.getVersion()
												+ ") succeeded.", 3);
						
						// With options 3, a one-time RebootAP task for the device found by this IP
						// is sent as an ADD_SCHEDULE event. An error sending it is ignored, so the
						// upload still counts as done.
						if(options == 3)
						{
							//schedule reboot AP
							ScheduleTask task = new ScheduleTask();
							task.setName("AP image upload reboot");
							task.setType(ScheduleTask.RebootAP);
							task.setOnceRun(rebootDate);
							task.addToscheduleDevices(DeviceDAO.getInstance().getDeviceByIp(ipAddress));
							ScheduleRebootEvent rebootEvent = new ScheduleRebootEvent(
									ScheduleRebootEnum.ADD_SCHEDULE,
									task, null);
							try {
								EventManager.getInstance().sendServerEvent(rebootEvent);
							} catch (Exception e) {
								;
							}	
						}
					}
				} else {
					if (log.isDebugEnabled()) {
						log.debug("Config file " + history.getName()
								+ " uploaded to Device " + ipAddress
								+ " succesfully ");
					}
					EventManager
					.getInstance()
					.sendTrap(
							ipAddress,
							Event.SEVERITY_INFORMATION,
							"Schedule upload config file(version : "
									+ history.getVersion()
									+ ") succeeded.", 3);
				}
			} else {
				// On failure the history row is deleted, and a warning trap carries the
				// exception's message.
				CMFileHistoryDAO.getInstance().delete(history);
				if (flag == 128) {
					EventManager
							.getInstance()
							.sendTrap(
									ipAddress,
									Event.SEVERITY_WARNING,
									"Schedule upload firmware failed: "
											+ uploadException.getMessage(), 3);
				} else if (flag == 144) {
					EventManager
					.getInstance()
					.sendTrap(
							ipAddress,
							Event.SEVERITY_WARNING,
							"Schedule upload AP image failed: "
									+ uploadException.getMessage(), 3);
				} else {
					EventManager
							.getInstance()
							.sendTrap(
									ipAddress,
									Event.SEVERITY_WARNING,
									"Schedule upload config file failed: "
											+ uploadException.getMessage(), 3);
				}
			}

			if (log.isDebugEnabled()) {
				log.debug("ConfigNavigationView refreshed....");
			}
		} catch (Exception e) {
			// Other exceptions are only logged, and each return in run gives OK_STATUS, so the job
			// framework sees no failure.
			log
					.error("Error while uploading file on scheduled time at "
							+ new Date(), e);

		}
		return Status.OK_STATUS;
	}
}
