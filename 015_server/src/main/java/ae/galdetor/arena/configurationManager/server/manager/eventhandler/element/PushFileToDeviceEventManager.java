/*
 * Pushes configuration and firmware from stored file history to devices and records each push. The
 * synchronous handler serves two event kinds by id. A push of a saved history marks that history
 * and saves it on success. A deploy of raw template content saves that content as the device's
 * running or startup configuration on success. The asynchronous handler uploads a file's latest
 * firmware history, may schedule a reboot, creates a history record for the device's firmware or
 * AP image element, and always tries to post a FirmwareDownUpStatusEvent. Failures are reported
 * through warning traps and through exceptions thrown or set on the event.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.element;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.core.exception.CouldNotUploadConfigurationException;
import ae.galdetor.arena.configurationManager.core.exception.MemoryUnavailableException;
import ae.galdetor.arena.configurationManager.core.internal.ACMConstants;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.element.ConfigCRUD;
import ae.galdetor.arena.configurationManager.event.element.ConfigFileEvent;
import ae.galdetor.arena.configurationManager.event.element.ConfigFileHistoryEvent;
import ae.galdetor.arena.configurationManager.event.element.DeployConfigToDeviceEvent;
import ae.galdetor.arena.configurationManager.event.element.FirmwareDownUpStatusEvent;
import ae.galdetor.arena.configurationManager.event.element.PushDeviceConfigEvent;
import ae.galdetor.arena.configurationManager.event.element.PushDeviceFirmwareEvent;
import ae.galdetor.arena.configurationManager.event.element.SaveContentEvent;
import ae.galdetor.arena.configurationManager.event.element.ScheduleRebootEnum;
import ae.galdetor.arena.configurationManager.event.element.ScheduleRebootEvent;
import ae.galdetor.arena.configurationManager.event.internal.PushConfigurationEvent;
import ae.galdetor.arena.configurationManager.event.internal.PushFirmwareEvent;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.Calendar;

import org.apache.commons.logging.Log;

public class PushFileToDeviceEventManager extends ServerManager implements IServerEventManager
{
	protected static Log log = ServerLog.LOG;

	/*
	 * 　@param event 
	 *          PushDeviceConfigEvent or  DeployConfigToDeviceEvent
	 */
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception
	{
		// Dispatch is by the event's id string; an id matching neither class falls through, and
		// the event is returned untouched.
		if (PushDeviceConfigEvent.class.getName().equals(event.getId()))
		{
			PushDeviceConfigEvent pushEvent = (PushDeviceConfigEvent)event;
			String ipAddress = pushEvent.getIpAddress();
			CMFileHistory history = pushEvent.getHistoy();
			
		//	whether get configuration content
			ConfigFileHistoryEvent getHistoryEvent = new ConfigFileHistoryEvent(history, ConfigCRUD.Retrieve);
			// The history carried by the request is looked up again and replaced by what the
			// retrieve returns; a null answer means the record is gone, which is reported by a
			// warning trap and an exception.
			EventManager.getInstance().sendServerEvent(getHistoryEvent);
			history = (CMFileHistory)getHistoryEvent.getResult();
			if (history == null)
			{        			
				String msg = "user delete configuration file";
				
				sendWarningTrap(msg);
				throw new ConfModelException(msg); 
			}

			byte[] content = history.getContents();
			// The request's destination file name and flag go with the stored contents; the
			// template deploy below passes no destination name.
			PushConfigurationEvent pushFileEvent = new PushConfigurationEvent(pushEvent.getIpAddress(), pushEvent.getDestFileName(), content , pushEvent.getFlag());
			EventManager.getInstance().sendServerEvent(pushFileEvent);

			log.info("upload " + history.getName() + " configuration to " +  ipAddress);

			// The Boolean result is unboxed; false leads to a CouldNotUploadConfigurationException
			// whose cause is the internal event's exception, which may be null.
			if (!(Boolean)pushFileEvent.getResult())
			{
				log.error("cannot upload " + ipAddress + " configuration fail");
				throw new CouldNotUploadConfigurationException("cannot upload " + ipAddress + "configuration ", pushFileEvent.getException());
			}

			log.info("upload " + ipAddress + " successful");
			// ORing in 0x100 sets that one bit and keeps the others: a flag of 1 becomes 257, and
			// 257 stays 257, so pushing the same history twice leaves the flag unchanged.
			history.setFlag(history.getFlag() | 0x100);
			history.setUserId(pushEvent.getUserId());
			// The history is saved directly through the DAO, not through an event, and only after
			// the push succeeded, so a failed push leaves the stored record as it was.
			CMFileHistoryDAO.getInstance().saveOrUpdate(history);
		}
		else if (DeployConfigToDeviceEvent.class.getName().equals(event.getId()))
		{
			DeployConfigToDeviceEvent deployEvent = (DeployConfigToDeviceEvent)event;
			byte[] content = deployEvent.getContent();
			String ipAddress = deployEvent.getIpAddress();
			CMFile file = null;
			
			log.info("upload template configuration to " + ipAddress );
			// Template content is pushed without a destination name; the deploy event's flag is
			// reused below to pick the target element.
			PushConfigurationEvent pushFileEvent = new PushConfigurationEvent(ipAddress, content, deployEvent.getFlag());
			EventManager.getInstance().sendServerEvent(pushFileEvent);
			// In this branch, an exception on the internal event is rethrown before the Boolean
			// result is read.
			if (pushFileEvent.getException() != null)
			{
				throw pushFileEvent.getException();
			}
			if (!(Boolean)pushFileEvent.getResult())
			{
				log.error("upload "+ ipAddress + " template fail");
				throw new CouldNotUploadConfigurationException("cannot upload template ",pushFileEvent.getException());
			}
			// The file element is resolved only after a successful push, so the push answers for a
			// device that is not known. The device's category is named by its MAC address.
			String mac = DeviceDAO.getInstance().getDeviceByIp(ipAddress).getMacaddress();
			// Flag 1 picks the running-config element; any other value, 0 included, picks the
			// startup-config element.
			if(1 == deployEvent.getFlag())
			{
				file = CMCategoryDAO.getInstance().getFileElement(mac, CMFile.TYPE_RUNNING_CONFIG);
			}
			else
			{
				file = CMCategoryDAO.getInstance().getFileElement(mac, CMFile.TYPE_STARTUP_CONFIG);
			}
			// The pushed content is saved for that element with needSave forced to true and 256 as
			// the last argument, where the pull paths pass 512.
			SaveContentEvent saveEvent = new SaveContentEvent(file, deployEvent.getUserId(), content, 256);
			saveEvent.setNeedSave(true);
			EventManager.getInstance().sendServerEvent(saveEvent);
		}

		// The same event object is returned; this handler sets no result on it.
		return event;
	}

	/*
	 * 　@param event 
	 *          PushDeviceFirmwareEvent			 
	 */	
	public void handleAsynchronousEvent(ArenaEvent event)
	{
		PushDeviceFirmwareEvent pushEvent = (PushDeviceFirmwareEvent)event;
		String ipAddress = pushEvent.getIpAddress();
		CMFile file = pushEvent.getFile();
		// The request names only a file; the retrieve asks for that file's most recent history, so
		// the firmware pushed is always the latest stored one.
		ConfigFileEvent getHistoryEvent = new ConfigFileEvent(file, ConfigCRUD.Retrieve_Last_History);
		CMFileHistory result = null;

		// Starts true so a failure before any history record is created reports the firmware as
		// unchanged.
		boolean unchanged = true;
		try
		{
			//	fetch the latest firmware history; it is missing if the user deleted the file
			EventManager.getInstance().sendServerEvent(getHistoryEvent);
			CMFileHistory history = (CMFileHistory)getHistoryEvent.getResult();
			if (history == null)
			{
				String msg = "user delete firmware file";
				throw new ConfModelException(msg);
			}

			//	get files content
			byte[] content = history.getContents();

			//	send firmware upload event
			PushFirmwareEvent pushFileEvent = new PushFirmwareEvent(ipAddress, content, pushEvent.getDestFileName(), pushEvent.getPort(), pushEvent.getOption(),pushEvent.isNextReboot(),pushEvent.isRebootNow(),pushEvent.getFileType());
			log.info("upload " + file.getName()+ " firmware " + ipAddress );

			// A failure to send is rethrown as CouldNotUploadConfigurationException, and the
			// original exception is dropped.
			try
			{
				EventManager.getInstance().sendServerEvent(pushFileEvent);
			}
			catch (Exception e)
			{
				throw new CouldNotUploadConfigurationException("cannot upload '" + ipAddress + "' firmware");
			}

			// A stored exception is checked first and rethrown as is, so a
			// MemoryUnavailableException from the push reaches its own catch branch below; only
			// after that does a null or false result count as a failed upload.
			if (pushFileEvent.getException() != null)
			{
				throw pushFileEvent.getException();
			}
			else if (pushFileEvent.getResult() == null || (Boolean)pushFileEvent.getResult() == false)
			{
				throw new CouldNotUploadConfigurationException("cannot upload '" + ipAddress + "' firmware");
			}
			else
			{
				log.info("upload successful");

				// Option 3 adds a one-time RebootAP task for this device at the requested reboot
				// date; any failure to schedule it is swallowed, so the upload still counts as
				// successful.
				if (pushEvent.getOption().intValue() == 3)
				{
					// add a reboot schedule for the device
					ScheduleTask task = new ScheduleTask();
					task.setName("AP image upload reboot");
					task.setType(ScheduleTask.RebootAP);
					task.setOnceRun(pushEvent.getRebootDate());
					task.addToscheduleDevices(DeviceDAO.getInstance().getDeviceByIp(ipAddress));
					ScheduleRebootEvent rebootEvent = new ScheduleRebootEvent(ScheduleRebootEnum.ADD_SCHEDULE, task, null);
					try
					{
						EventManager.getInstance().sendServerEvent(rebootEvent);
					}
					catch (Exception e)
					{
					}
				}

				CMFile deviceFile = null;
				// The device is looked up by IP again for its MAC address, which together with the
				// element type selects the file element to record against.
				String mac = DeviceDAO.getInstance().getDeviceByIp(ipAddress).getMacaddress();
				// File type 7 selects the firmware element; any other type selects the AP image
				// element.
				if (pushEvent.getFileType().intValue() == 7)
				{
					deviceFile = CMCategoryDAO.getInstance().getFileElement(mac, CMFile.TYPE_FIRMWARE);

				}
				else
				{
					deviceFile = CMCategoryDAO.getInstance().getFileElement(mac, CMFile.TYPE_AP_IMAGE);
				}
				// The firmware is already on the device at this point, so this exception reports a
				// recording failure, not a failed upload; unchanged still ends up true because no
				// history was created.
				if (deviceFile == null)
				{
					throw new ConfModelException("Firmware uploaded successful, but device " + ipAddress + " not add in Configuration Management, could not add configuration record in db");
				}
				// The new history takes the reversion read here. Example: if this gives 5 and
				// Create returns a record with reversion 4, the run counts as unchanged; a
				// returned 5 means a new record.
				Integer lastReversion = CMFileHistoryDAO.getInstance().generateLastReversion(deviceFile.getId());
				// The record copies the pushed history's version but not its contents, and is
				// stamped with the current time, the requesting user and flag 256.
				CMFileHistory newHistory = new CMFileHistory();
				newHistory.setFile(deviceFile);
				newHistory.setDate(Calendar.getInstance().getTime());
				newHistory.setFlag(256);
				newHistory.setVersion(history.getVersion());
				newHistory.setUserId(pushEvent.getUserId());
				newHistory.setReversion(lastReversion);
				ConfigFileHistoryEvent configEvent = new ConfigFileHistoryEvent(newHistory, ConfigCRUD.Create);
				// Creation goes through a ConfigFileHistoryEvent, and the reversion check uses
				// that event's result, not newHistory.
				EventManager.getInstance().sendServerEvent(configEvent);
				result = (CMFileHistory)configEvent.getResult();

				
				// an existing reversion was returned: the firmware is unchanged
				if (result.getReversion().equals(lastReversion - 1))
				{
					result = null;
				}
				// The information trap goes out for new and unchanged firmware alike.
				sendInforamtionTrap("Upload '" + ipAddress + "' firmware successful.");
				unchanged =  result == null ;
			}
		}
		catch (MemoryUnavailableException e)
		{
			// The exception's own message goes into the warning trap, and the exception itself is
			// stored on the event unchanged.
			log.error("Not enough memory available in device " + ipAddress + " to upload firmware ");
			sendWarningTrap(e.getMessage());
			event.setException(e);
			unchanged =  result == null ;
		}
		catch (ConfModelException e)
		{
			// ConfModelException messages, such as the deleted-file and unregistered-device cases
			// above, go straight into the trap.
			log.error("Cannot upload firmware to device " + ipAddress);
			sendWarningTrap(e.getMessage());
			event.setException(e);
			unchanged =  result == null ;
		}
		catch (Exception e)
		{
			// Any other failure gets a generic trap text and is wrapped before being stored, so
			// the status event carries a CouldNotUploadConfigurationException with the real error
			// as its cause.
			log.error("Cannot upload firmware to device "+ ipAddress);
			sendWarningTrap("Could not upload firmware to device " + ipAddress);
			event.setException(new CouldNotUploadConfigurationException("cannot upload firmware, problem will sending server event PushFirmwareEvent", e));

			unchanged =  result == null ;
		}
		finally
		{
			// Runs on every outcome; the exception passed is null after a success and the stored
			// failure otherwise.
			sendfirmwareDownUpStatusEvent(unchanged, event.getException(), ipAddress);
		}

	}

	/**
	 * Server events are accepted and ignored by this manager.
	 */
	public void handleServerEvent(ArenaEvent event) throws Exception
	{

	}
	
	//	send information trap
	protected void sendInforamtionTrap(String msg)
	{		
		EventManager.getInstance().sendTrap(ConfServerPlugin.getTrapSource(), Event.SEVERITY_INFORMATION, msg, 3);
	}

	//	send warning trap
	protected void sendWarningTrap(String msg)
	{		
		EventManager.getInstance().sendTrap(ConfServerPlugin.getTrapSource(), Event.SEVERITY_WARNING, msg, 3);
	}

	/**
	 * <p>
	 * send firmware upload status through an asynchronous event
	 * </p>
	 * 
	 * @param unchanged
	 *            operate result description
	 */
	private void sendfirmwareDownUpStatusEvent(boolean unchanged, Exception exception, String ipAddress)
	{
		// Send errors are logged and swallowed, so the call in the finally block never overrides
		// the outcome already stored on the event.
		try
		{
			EventManager.getInstance().sendAsynchronousEvent(new FirmwareDownUpStatusEvent(ACMConstants.FIRMWARE_UPLOAD_ACTION, unchanged, exception, ipAddress));
		}
		catch (Exception e)
		{
			log.error("Failed to send Event FirmwareDownUpStatusEvent for stopping progress bar ", e);
		}
	}
}
