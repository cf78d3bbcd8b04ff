/*
 * Decides whether the licensed node count still exceeds the number of devices stored in the
 * database, and reports when it does not. checkLicense() polls every 500 ms until the public
 * licenseInfo flag is true, then compares licenseNodes with noDevices(); checkLicense(boolean) can
 * add a warning, a critical trap and a license broadcast request when that check fails. The static
 * fields are shared state: licenseInfo and licenseNodes are only read here, and statusSent keeps
 * the trap from being sent again after a success.
 */
package ae.galdetor.arena.anm.server.discovery.engine;

import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.license.RequestLicenseJob;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.server.eventManager.EventManager;

import com.galretra.ecview.pro.license.core.GalreTraProduct;

import org.apache.commons.logging.Log;

public class DiscoveryLicenseManager
{
	private static final Log log = DiscoveryLog.log;

	/**
	 * Licensed node limit, compared strictly: a limit of 100 passes with at most 99 stored devices
	 * and fails at 100.
	 */
	public static int licenseNodes;

	public static boolean licenseInfo = false;

	private static boolean statusSent = false;

	/**
	 * False while noDevices() is counting and true once the count returns; if the count throws, it
	 * stays false.
	 */
	public static boolean countFinished = false;


	public static boolean checkLicense()
	{
		try
		{
			// The wait has no timeout; an exception during the sleep, such as an interrupt, ends
			// it and makes the check fail.
			while(!licenseInfo) 
			{
				log.info("Waiting for License information...");
				Thread.sleep(500);
			}
		}
		catch(Exception e) 
		{	
			log.error("Could not get the license information");
			return false;
		}
		return (licenseNodes > noDevices()? true: false);
	}


	/**
	 * Checks the license and, if requested, reports an exceeded limit.
	 */
	public static boolean checkLicense(boolean sendStatus)
	{
		if(checkLicense()) return true;
		else
		{
			if(sendStatus)
			{
				log.warn("License Limit Exceeded...Can not show exact topology...Upgrade the license");
				try
				{
					// Send failures are only logged; the method still returns false.
					sendLicenseStatus();
				}
				catch(Exception e)
				{
					log.error("Couldn't send License Limit Event");
				}
			}
			return false;
		}
	}


	/**
	 * Send Critical Event to the GUI
	 */
	public static void sendLicenseStatus()
	{
		if(!statusSent)
		{
			// statusSent takes the trap's own result, so a failed send is tried again on the next
			// call.
			statusSent = DiscoveryEventSender.sendTrap(IPUtil.getLocalHostIpForTrap(), Event.SEVERITY_CRITICAL, "License Limit Reached. Upgrade the License.");
		}
		// Unlike the trap, the broadcast request is made on every call.
		requestLicenseBroadcast();
	}


	/**
	 *Checks the number of devices in the database
	 */
	public static int noDevices()
	{
		countFinished = false;
		long no = DeviceDAO.getInstance().getCount();
		countFinished = true;
		return (int)no;
	}


	/**
	 * Send a request for ER Broadcast to get the license information 
	 */
	public static void requestLicenseBroadcast()
	{
		// Each call schedules a new request job whose request hook hands the built event to the
		// server event manager.
		new RequestLicenseJob("licensedNodeCheckJob", GalreTraProduct.GalreTraProductX.ECViewPro.productName, 5, 10) 
		{
			@Override
			protected void request(ArenaEvent event) throws Exception
			{
				EventManager.getInstance().sendServerEvent(event);

			}
		}.schedule();
	}
}
