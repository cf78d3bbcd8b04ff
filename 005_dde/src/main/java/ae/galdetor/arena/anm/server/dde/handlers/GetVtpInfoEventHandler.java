/*
 * Reads VTP settings from devices whose sysObjectID equals CISCO_VENDOR_OID or lies under it, and
 * stores them on the GetVtpInfoEvent as a VtpSetting. handleEvent builds an SNMP helper, using the
 * event's credential when one is given, and saves it in the snmp field. The getNextInt and getNext
 * helpers read that field, so they work only after it has been set. Each value comes from a
 * getNext on its OID. Devices that do not match get no settings written, and any exception logs
 * the error and sets the settings to null.
 */
package ae.galdetor.arena.anm.server.dde.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.networkManager.common.event.discovery.GetVtpInfoEvent;
import ae.galdetor.arena.networkManager.db.model.VtpSetting;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.eventhandler.ArenaEventHandler;
import ae.galdetor.arena.server.dde.protocols.VtpInfo;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

public class GetVtpInfoEventHandler implements ArenaEventHandler, VtpInfo{
	
	/**
	 * Instance state shared across handleEvent calls; it is overwritten each time a compatible
	 * device is handled.
	 */
	private ISnmpHelper snmp;
	
	public String getId() {
		return GetVtpInfoEventHandler.class.getName();
	}

	public void handleEvent(ArenaEvent event) {
		
        GetVtpInfoEvent infoEvent = (GetVtpInfoEvent) event;	
        String ipAddress = infoEvent.getIpAddress();
		
		try
		{
			Assert.isNotNull(ipAddress,"device can not be null");
			
			ISnmpCredential profile = infoEvent.getSnmpSettings();
			
			if(checkCompatibleDevice(infoEvent.getSysObjId()))
			{
				// Without a credential profile the helper is created from the IP address alone.
				snmp = profile == null?SnmpHelper.createHelper(ipAddress):SnmpHelper.createHelper(ipAddress, profile);
			
				VtpSetting settings = new VtpSetting();

				settings.setVtpVersion(getNextInt(VTP_VERSION));
				settings.setManagementDomainName(getNext(MANAGEMENT_DOMAIN_NAME, true));
				// Local mode is read as text and decoded by getDomainLocalMode below.
				settings.setManagementDomainLocalMode(getDomainLocalMode(getNext(MANAGEMENT_DOMAIN_LOCAL_MODE, true)));
				settings.setManagementDomainConfigRevNumber(getNextInt(MANAGEMENT_DOMAIN_CONFIG_REV_NUMBER));
				settings.setManagementDomainLastUpdater(getNext(MANAGEMENT_DOMAIN_LAST_UPDATER, false));
				// Pruning counts as enabled only when the value is 1.
				settings.setManagementDomainPruningState(getNextInt(MANAGEMENT_DOMAIN_PRUNING_STATE) == 1);
				settings.setManagementDomainVersionInUse(getNextInt(MANAGEMENT_DOMAIN_VERSION_IN_USE));
				
				infoEvent.setVtpSettings(settings);
			}
		}
		catch (Exception e)
		{
			DDELog.LOG.error("Error while retrieving vtp info in " + ipAddress, e);
			infoEvent.setVtpSettings(null);
		}
	}
	
	private Integer getNextInt(String oid) throws SnmpTimedoutException, SnmpException 
	{
		return (Integer) SnmpHelper.getNext(snmp, oid);
	}
	
	private String getNext(String oid, boolean translate) throws SnmpTimedoutException, SnmpException 
	{
		Object value = SnmpHelper.getNext(snmp, oid, translate);
		// Non-string values are turned into text, so an Integer 3 becomes "3", which
		// getDomainLocalMode can then parse.
		return (value == null || value instanceof String) ? (String) value : value.toString();
	}
	
	/**
	 * Codes 1 to 4 map to mode names and other numbers are returned as given; null or empty input
	 * gives null. Non-numeric text throws NumberFormatException, which handleEvent catches,
	 * leaving the settings null.
	 */
	private String getDomainLocalMode(String value)
	{
		if(nullString(value))
			return null;
		
		switch (Integer.parseInt(value))
		{
		case 1:
			return "Client";
		case 2:
			return "Server";
		case 3: 
			return "Transparent";
		case 4:
			return "Disabled";
		default:
			return value;
		}
	}

	private static boolean nullString(String value)
	{
		if(value == null || value.length() == 0)
			return true;
		return false;
	}
	
	public boolean checkCompatibleDevice(String sysOid) {
		
		if(sysOid == null)
		{
			return false;
		}
		// Requiring a dot after the vendor OID matches only real subtree members: with vendor OID
		// X, "X.1.2" matches but "X5" does not.
		return sysOid.equals(CISCO_VENDOR_OID) || sysOid.startsWith(CISCO_VENDOR_OID + ".");
	}

}
