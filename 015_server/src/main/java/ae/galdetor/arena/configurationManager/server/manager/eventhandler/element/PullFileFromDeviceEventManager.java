/*
 * Fetches configuration and firmware files from a device and stores them as file history. A
 * synchronous pull sends an internal pull event through the shared EventManager and reads the
 * bytes left as its result. It hands them to a SaveContentEvent, and the CMFileHistory that event
 * returns becomes the pull event's result. The asynchronous firmware pull does the same, then
 * compares reversions to tell new firmware from unchanged firmware, sends information or warning
 * traps, and ends every run by trying to post a FirmwareDownUpStatusEvent. handleServerEvent
 * routes startup-download requests into the synchronous path.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.element;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.device.DownloadStartupEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.core.internal.ACMConstants;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.element.ConfigCRUD;
import ae.galdetor.arena.configurationManager.event.element.ConfigFileHistoryEvent;
import ae.galdetor.arena.configurationManager.event.element.FirmwareDownUpStatusEvent;
import ae.galdetor.arena.configurationManager.event.element.PullDeviceConfigEvent;
import ae.galdetor.arena.configurationManager.event.element.PullDeviceFirmwareEvent;
import ae.galdetor.arena.configurationManager.event.element.SaveContentEvent;
import ae.galdetor.arena.configurationManager.event.internal.PullConfigurationFromDeviceEvent;
import ae.galdetor.arena.configurationManager.event.internal.PullFirmwareFromDeviceEvent;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.server.eventManager.EventManager;

import org.apache.commons.logging.Log;

public class PullFileFromDeviceEventManager extends ServerManager implements IServerEventManager
{
	protected static Log log = ServerLog.LOG;
	
	/*
	 * 　@param event 
	 *          PullDeviceConfigEvent
	 */
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception 
	{
		// The cast means only a PullDeviceConfigEvent may reach here; any other event type fails
		// with a ClassCastException before anything is sent.
		PullDeviceConfigEvent pullEvent = (PullDeviceConfigEvent)event;
		String ipAddress = pullEvent.getIpAddress();
		PullConfigurationFromDeviceEvent pullFileEvent = new PullConfigurationFromDeviceEvent(ipAddress, pullEvent.getFlag());


		log.info("download device configuration from " + pullEvent.getIpAddress() );
		
		// The internal event's result and exception are read straight after this call, so the code
		// relies on it having completed by the time it returns.
		EventManager.getInstance().sendServerEvent(pullFileEvent);

		byte[] fileContent = (byte[])pullFileEvent.getResult();

		// A failure recorded on the internal event is rethrown as is, before the null check, so
		// the caller gets that exception rather than the generic cannot-download message.
		if (pullFileEvent.getException() != null)
		{
			throw pullFileEvent.getException();
		}

		CMFileHistory result = null;

		//	 while operate have not success
		if (fileContent == null)
		{
			// On null content nothing is saved and no result is set; the failure is set on the
			// event, which is returned without throwing.
			event.setException(new ConfModelException("cannot download '" + ipAddress + "' configuration"));
			log.error("download " + ipAddress + " configuration failed");
		}
		// while operate have been success
		else
		{
			log.info("download " + ipAddress + " configuration successful");
			// The pulled bytes are saved against the file carried by the request, with the
			// request's user and needSave choice; the firmware pull below also passes 512 here,
			// while the template deploy in the push manager passes 256.
			SaveContentEvent saveContent = new SaveContentEvent((CMFile)pullEvent.getFile(), pullEvent.getUserId(), fileContent, 512);
			saveContent.setNeedSave(pullEvent.isNeedSave());
			EventManager.getInstance().sendServerEvent(saveContent);
			result = (CMFileHistory)saveContent.getResult();
			// pullEvent is the same object as event, so the history set here is what the returned
			// event, and handleServerEvent, read.
			pullEvent.setResult(result);
		}
		return event;
	}

	/*
	 * 　@param event 
	 *          PullDeviceFirmwareEvent
	 */
	@Override
	public void handleAsynchronousEvent(ArenaEvent event)
	{
		PullDeviceFirmwareEvent pullEvent = (PullDeviceFirmwareEvent) event;
		String ipAddress = pullEvent.getIpAddress();
		// Unlike the configuration pull, the firmware pull takes only the address; no flag is
		// passed.
		PullFirmwareFromDeviceEvent pullFileEvent = new PullFirmwareFromDeviceEvent(ipAddress);
		CMFileHistory result = null;

		// Starts true so that a failure before any history is saved reports the firmware as
		// unchanged.
		boolean unchanged = true;
		try
		{
			CMFile file = pullEvent.getFile();
			// The reversion is read before the download and save, so the later check compares
			// against the value from before this run. Example: if this gives 5 and the save
			// returns reversion 4, result is cleared and the run counts as unchanged; a returned 5
			// means a new history was stored.
			Integer lastReversion = CMFileHistoryDAO.getInstance().generateLastReversion(file.getId());

			log.info("download device firmware from " + ipAddress);

			try
			{
				// Any exception from sending is replaced by a ConfModelException, so it lands in
				// the ConfModelException branch below and the original exception is not kept.
				EventManager.getInstance().sendServerEvent(pullFileEvent);
			}
			catch (Exception e)
			{
				throw new ConfModelException("cannot download '" + ipAddress + "' firmware");
			}

			byte[] fileContent = (byte[])pullFileEvent.getResult();

			if (pullFileEvent.getException() != null)
			{
				// An exception stored on the internal event is thrown from here and handled by
				// whichever catch branch matches its type.
				throw pullFileEvent.getException();
			}

			if (fileContent == null)
			{
				throw new ConfModelException("cannot download '" + ipAddress + "' firmware");
			}
			else
			{
				log.info("download successful");
				SaveContentEvent saveContent = new SaveContentEvent(file, pullEvent.getUserId(), fileContent, 512);
				// The firmware version reported by the internal pull is stored with the saved
				// content.
				saveContent.setVersion(pullFileEvent.getFMVersion());
				EventManager.getInstance().sendServerEvent(saveContent);
				result = (CMFileHistory)saveContent.getResult();
			}

			// an existing reversion was returned: the firmware is unchanged
			if (result.getReversion().equals(lastReversion - 1))
			{
				result = null;
			}
			// The information trap goes out for new and unchanged firmware alike.
			sendInforamtionTrap("Download '" + ipAddress + "' firmware successful.");
			unchanged =  result == null ;
		}
		catch (ConfModelException e)
		{
			// The exception is kept on the event so the status event sent in finally can carry it.
			event.setException(e);
			log.error("cannot upload " + ipAddress + " firmware.", e);
			sendWarningTrap("cannot upload " + ipAddress + " firmware." + e.getMessage());
			unchanged =  result == null ;
		}
		catch (Exception e)
		{		
			// If a history was already saved when some other failure struck, it is deleted through
			// a ConfigFileHistoryEvent so the failed run leaves no history behind; an error in
			// that delete is only logged so the original failure is still reported.
			try
			{
				if (result != null)
				{
					log.error("try to delete download firmware history");
					EventManager.getInstance().sendServerEvent(new ConfigFileHistoryEvent(result, ConfigCRUD.Delete));
				}
			}
			catch (Exception e2)
			{
				log.error("delete download firmware failed");
			}
			event.setException(e);	

			String msg = "download '" + ipAddress + "' firmware failed";
			log.error(msg);
			// The warning trap uses the exception's own message when it has one, and the generic
			// text otherwise.
			sendWarningTrap(e.getMessage() != null ? e.getMessage() : msg);

			unchanged =  result == null ;
		}
		finally
		{
			// Runs on every outcome; the exception passed is null after a success and the stored
			// failure otherwise.
			sendfirmwareDownUpStatusEvent(unchanged, event.getException(), ipAddress);
		}
	}

	/*
	 * 　@param event 
	 *          PullDeviceConfigEvent or DownloadStartupEvent
	 */
	public void handleServerEvent(ArenaEvent event) throws Exception
	{
		
		// Events are told apart by their id string, compared with the class name, not by
		// instanceof.
		if (DownloadStartupEvent.class.getName().equals(event.getId()))
		{
			DownloadStartupEvent downloadEvent = (DownloadStartupEvent)event;	
			// A startup download is rebuilt as a PullDeviceConfigEvent with the same address,
			// file, flag and user, so it runs through the same pull-and-save path.
			PullDeviceConfigEvent pullEvent = new PullDeviceConfigEvent(downloadEvent.getIpAddress(), (CMFile)downloadEvent.getFile(), downloadEvent.getFlag(), downloadEvent.getUserId());
			handleSynchronousEvent(pullEvent);
			// Only the result is copied back: after a null download the startup event gets a null
			// result and the exception set on the rebuilt event stays there, while exceptions
			// thrown by the pull still propagate.
			downloadEvent.setResult(pullEvent.getResult());
		}
		else
		{
			// Any other event is passed on unchanged and must be a PullDeviceConfigEvent for the
			// cast in handleSynchronousEvent to succeed.
			handleSynchronousEvent(event);
		}
	}
	
	/*
	 * 　@param msg 
	 *       send information trap when a download succeeds.
	 */
	protected void sendInforamtionTrap(String msg)
	{		
		EventManager.getInstance().sendTrap(ConfServerPlugin.getTrapSource(), Event.SEVERITY_INFORMATION, msg, 3);
	}

	/*
	 * 　@param msg 
	 *       send warning trap when a download fails.
	 */
	protected void sendWarningTrap(String msg)
	{
		EventManager.getInstance().sendTrap(ConfServerPlugin.getTrapSource(), Event.SEVERITY_WARNING, msg, 3);
	}

	/**
	 * <p>
	 * send firmware download status through an asynchronous event
	 * </p>
	 * 
	 * @param unchanged
	 *            operate result description
	 */
	private void sendfirmwareDownUpStatusEvent(boolean unchanged, Exception exception, String ipAddress)
	{
		// Errors from posting the status event are logged and swallowed, so the call in the
		// finally block cannot replace the exception already stored on the event.
		try
		{
			EventManager.getInstance().sendAsynchronousEvent(new FirmwareDownUpStatusEvent(ACMConstants.FIRMWARE_DOWNLOAD_ACTION, unchanged, exception, ipAddress));
		}
		catch (Exception e)
		{
			log.error("Failed to send Event FirmwareDownUpStatusEvent for stopping progress bar ", e);
		}
	}
}
