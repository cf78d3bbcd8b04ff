package ae.galdetor.arena.anm.server.dde.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.networkManager.common.event.discovery.GetSubnetsEvent;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Returns the subnets for IP adressses under a device
 *
 */
public class GetSubnetsEventHandler implements IServerEventManager
{

	/**
	 * Rows of this column are indexed by the interface IP address, and each value holds that
	 * address's netmask.
	 */
	public static final String ipAdEntNetMaskOid = ".1.3.6.1.2.1.4.20.1.3";
	
	public GetSubnetsEventHandler() {
		super();
	}
	
	/**
	 * Fetches the subnets
	 */
	public void handleServerEvent(ArenaEvent event) throws Exception 
	{
		GetSubnetsEvent gse = (GetSubnetsEvent) event;
		
		String ipAddress = gse.getIpAddress();
		
		ISnmpHelper snmp = SnmpHelper.createHelper(ipAddress);
		
		Map<String, String> addresses = SnmpHelper.walk(snmp, ipAdEntNetMaskOid);
		Map<Subnet, String> subnets = new HashMap<Subnet, String>();
		
        if (addresses  != null)
        {
        	int index = (ipAdEntNetMaskOid.length() + 1);
            for (Map.Entry<String, String> address : addresses.entrySet())
            {
            	try
				{
            		String deviceIp = address.getKey().substring(index);
            		if(deviceIp.equals("127.0.0.1") || "0.0.0.0".equals(deviceIp))
            			continue;
            			
            		
            		String subnetMask = address.getValue();
            			
            		String subnetIp = IPUtil.getSubnetForIP(deviceIp, subnetMask);

            		// Keyed by Subnet, so when two addresses fall in the same subnet a later entry
            		// overwrites an earlier one and only one address is kept per subnet.
            		subnets.put(new Subnet(subnetIp, subnetMask), deviceIp);						
				}
            	catch (Exception e)
            	{
            		DDELog.LOG.warn("Could not compute subnet for entry " + address.getKey(), e);
            	}
            }
        }		
		
        // The result is set even when it is empty.
        gse.setResult(subnets);
		
	}

}
