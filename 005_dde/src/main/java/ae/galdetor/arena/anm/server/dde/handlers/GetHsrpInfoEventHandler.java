/*
 * Reads the HSRP group table of a device whose sysOid is CISCO_VENDOR_OID or falls under it, and
 * stores one IHsrpSetting per group on a GetHSRPInfoEvent. handleEvent walks the whole group entry
 * once into hsrpSettings. It then walks the priority column only to discover the table indexes,
 * creating one empty setting per index. setValue then runs once per column, filling every setting
 * from hsrpSettings. The virtual-address pass runs first because it sets the enabled flag, which
 * decides whether the other passes run. The per-event state lives in fields, so calls on one
 * instance must not overlap.
 */
package ae.galdetor.arena.anm.server.dde.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.networkManager.common.event.discovery.GetHSRPInfoEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.HsrpSetting;
import ae.galdetor.arena.networkManager.db.model.IHsrpSetting;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.eventhandler.ArenaEventHandler;
import ae.galdetor.arena.server.dde.protocols.HsrpInfo;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;

import java.util.HashMap;
import java.util.Map;

public class GetHsrpInfoEventHandler implements ArenaEventHandler, HsrpInfo
{
	/**
	 * HSRP setting values keyed by full OID.
	 */
	private Map<String, String> hsrpSettings;
	/**
	 * HSRP settings keyed by the table index that follows the column OID.
	 */
	private Map<String, IHsrpSetting> hsrpSettingsByGroup;
	/**
	 * Cleared before the virtual-address pass and set when any group has a valid virtual
	 * address.
	 */
	private boolean enabled = false;	
	/**
	 * Kept in a field so the catch block can name the device in its log message.
	 */
	private Device device;

    public String getId()
    {
        return GetHsrpInfoEventHandler.class.getName();
    }

    public void handleEvent(ArenaEvent event)
    {
    	GetHSRPInfoEvent arenaEvent = (GetHSRPInfoEvent)event;
    	try
    	{
    		device = arenaEvent.getDevice();
    		Assert.isNotNull(device, "device can not be null");
    		if (checkCompatibleDevice(device.getSysoid()))
    		{
    			ISnmpCredential profile = arenaEvent.getCredentials();
    			// If the event carries no credentials, the helper is built from the address alone.
    			ISnmpHelper snmp = profile == null ? 
    					SnmpHelper.createHelper(device.getIpaddress())
    					: SnmpHelper.createHelper(device.getIpaddress(), profile);
    			hsrpSettings = SnmpHelper.walk(snmp, CHSRP_GRP_ENTRY);
    			// Create an HSRP setting for each group.
    			hsrpSettingsByGroup = new HashMap<String, IHsrpSetting>();
    			String witness = CHSRP_GRP_PRIORITY;
    			Map<String, String> groups = SnmpHelper.walk(snmp, witness);
    			for (String oid : groups.keySet())
    			{
    				// key is the table index that follows the column OID and its dot, and the
    				// group number is the part after the key's first dot. For example, witness +
    				// ".5.10" gives key "5.10" and group 10. A key without a dot is parsed whole,
    				// because indexOf gives -1.
    				String key = oid.substring(witness.length() + 1);
    				int group = Integer.parseInt(key.substring(key.indexOf('.') + 1));
    				IHsrpSetting settings = new HsrpSetting();
    				settings.setCHsrpGrpNumber(group);
    				hsrpSettingsByGroup.put(key, settings);
    			}
    			// FIRST: Check the virtual address.
    			enabled = false;
    			setValue(CHSRP_GRP_VIRTUAL_IP_ADDR);
    			// Proceeding is useless if disabled.
    			if (!enabled)
    			{
    				// A null map, not an empty one, tells the caller that HSRP is off; the catch
    				// below sets the same null on any exception.
    				arenaEvent.setHsrpSettings(null);
    				return;
    			}
    			// Each remaining pass only reads hsrpSettings and writes its own field, so their
    			// order among themselves does not matter.
    			setValue(CHSRP_GRP_PRIORITY);
    			setValue(CHSRP_GRP_PREEMPT);
    			setValue(CHSRP_GRP_CONFIGURED_HELLO_TIME);
    			setValue(CHSRP_GRP_CONFIGURED_HOLD_TIME);
    			setValue(CHSRP_GRP_VIRTUAL_MAC_ADDR);
    			setValue(CHSRP_GRP_ACTIVE_ROUTER);
    			setValue(CHSRP_GRP_STANDBY_ROUTER);
    			setValue(CHSRP_GRP_STANDBY_STATE);
    			arenaEvent.setHsrpSettings(hsrpSettingsByGroup);
    		}
    	}
    	catch (Exception e)
    	{
    		DDELog.LOG.error("Could not get HSRP settings for '" + device + "'", e);
    		arenaEvent.setHsrpSettings(null);
    	}
    }
    
    /**
     * Set the values of certain OIDs into the hsrp setting.
     * @param oid	The root OID (without index).
     */
    private void setValue(String oid)
    {
    	// Rebuilds each instance OID as the column OID, ".", and the key, which matches the
    	// full-OID keys of the entry walk. A column OID that matches none of the branches changes
    	// nothing.
    	for (String key : hsrpSettingsByGroup.keySet())
    	{
    		String foid = oid + "." + key;    		
    		IHsrpSetting hsrpSetting = hsrpSettingsByGroup.get(key);
    		if (oid.equals(CHSRP_GRP_PRIORITY)) 
    		{
    			hsrpSetting.setCHsrpGrpPriority(getInt(foid)); 
    		}
    		else if (oid.equals(CHSRP_GRP_PREEMPT)) 
    		{
    			hsrpSetting.setCHsrpGrpPreempt(getBoolean(foid));
    		}
    		else if (oid.equals(CHSRP_GRP_CONFIGURED_HELLO_TIME))
    		{
    			hsrpSetting.setCHsrpGrpConfiguredHelloTime(getInt(foid)); 
    		} 
    		else if (oid.equals(CHSRP_GRP_CONFIGURED_HOLD_TIME))
    		{
    			hsrpSetting.setCHsrpGrpConfiguredHoldTime(getInt(foid)); 
    		} 
    		else if (oid.equals(CHSRP_GRP_VIRTUAL_IP_ADDR))
    		{
    			// Require virtual IP to enable HSRP.
    			String virtualIp = get(foid);
    			// Once any group has a valid address, enabled stays true for the rest of the pass.
    			enabled = enabled || (virtualIp != null && IPUtil.isValidIP(virtualIp));
    			hsrpSetting.setCHsrpGrpVirtualIpAddr(virtualIp); 
    		} 
    		else if (oid.equals(CHSRP_GRP_VIRTUAL_MAC_ADDR))
    		{
    			hsrpSetting.setCHsrpGrpVirtualMacAddr(get(foid)); 
    		} 
    		else if (oid.equals(CHSRP_GRP_ACTIVE_ROUTER)) 
    		{
    			hsrpSetting.setCHsrpGrpActiveRouter(get(foid)); 
    		} 
    		else if (oid.equals(CHSRP_GRP_STANDBY_ROUTER))
    		{
    			hsrpSetting.setCHsrpGrpStandbyRouter(get(foid)); 
    		} 
    		else if (oid.equals(CHSRP_GRP_STANDBY_STATE))
    		{
    			hsrpSetting.setCHsrpGrpStandbyState(getInt(foid));
    		} 
    	}
    }
    
    private String get(String oid)
    {
    	return hsrpSettings.get(oid);
    }
    
    
    private int getInt(String oid)
    {
    	String value = get(oid);
    	// An empty or absent value gives 0; non-numeric text throws NumberFormatException, which
    	// ends handleEvent in its catch with null settings.
    	return nullString(value) ? 0 : Integer.parseInt(value);
    }
    
    private boolean getBoolean(String oid)
    {
    	String value = get(oid); 
    	// True for "true" in any letter case or for the numeric truth value 1; any other text
    	// gives false.
    	return nullString(value) ? false : (Boolean.parseBoolean(value) || "1".equals(value.trim()));
    }
    
    public boolean checkCompatibleDevice(String sysOid)
    {
    	if (sysOid != null)
    		return sysOid.equals(CISCO_VENDOR_OID) || sysOid.startsWith(CISCO_VENDOR_OID + ".");
    	return false;
    }
    
    private static boolean nullString(String value)
    {
    	return value == null || value.length() == 0;
    }
}
