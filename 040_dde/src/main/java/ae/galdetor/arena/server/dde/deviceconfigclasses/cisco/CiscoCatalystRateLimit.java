/*
 * Applies an ingress rate limit to one Cisco Catalyst port with QoS policing. doConfiguration
 * resolves the port and turns a bandwidth percentage into a rate through calculateBandwidth. It
 * then makes sure an access list and a class map exist, defines a policy map named after the rate,
 * and attaches that policy to the interface. IDs, names and limits come from the commands map.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.cisco;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;
import java.util.StringTokenizer;

public class CiscoCatalystRateLimit extends CliDeviceConfig {

	/**
	 * Scales the percentage by the maximum rate for the port type; the division runs first in
	 * integer arithmetic, so 50 percent with a maximum of 100000 gives 50 * 1000 = 50000. A port
	 * that is neither FastEthernet nor GigabitEthernet returns the percentage unchanged, and a
	 * result above the maximum throws DDEException.
	 */
	public int calculateBandwidth(String ipAddress, String port,String bandwidthPercent, Map<String, String> commands) throws DDEException {

		// calc rateLimit 
		int ratelimit = Integer.parseInt(bandwidthPercent);
		ratelimit = (int)Math.ceil(ratelimit);
		
		// get max rate from the discovery commands 
		if(port.contains("FastEthernet")){
			
			int maxRateFe = Integer.parseInt(commands.get("max_rate_fastEthernet").toString());
			ratelimit = ratelimit *( maxRateFe / 100);
			if(ratelimit > maxRateFe){
				DDELog.LOG.error("bandwidth value can not be greater than max rate" + maxRateFe);
				throw new DDEException(Messages.banwidthExcessException_ErrorMessage + maxRateFe , Messages.banwidthExcessException_ErrorCode);
			}
			
		} else if(port.contains("GigabitEthernet")){
			int maxRateGe = Integer.parseInt(commands.get("max_rate_gigabitEthernet").toString());
			ratelimit = ratelimit *( maxRateGe / 100);;
			if(ratelimit > maxRateGe){
				DDELog.LOG.error("bandwidth value can not be greater than max rate" + maxRateGe);
				throw new DDEException(Messages.banwidthExcessException_ErrorMessage + maxRateGe , Messages.banwidthExcessException_ErrorCode);
			}
				
		}
		return ratelimit;
	}
	
	@Override
	protected boolean doConfiguration(String ipAddress, String sysObjId, Action action, Map<String, String> commands)
			throws ConnectionClosedException, ArenaIOException, DDEException {
		
		// Parsed outside the try, so a missing or non-numeric acl_minId propagates as an exception
		// instead of returning false.
		int id = Integer.parseInt(commands.get("acl_minId").toString());
		String port;
		String ratelimit;
		try {

			port = DeviceDriverEngine.portValue(ipAddress, action.getArg(DDEConstants.PORT));
			ratelimit = String.valueOf(calculateBandwidth(ipAddress, port,action.getArg(DDEConstants.BANDWIDTH_PERCENT), commands));
		} catch (Exception e) {
			return false;
		}
		
		/*--------------------------------------------------------------------------------*/
		// check if the acl is already present on the switch otherwise push it
		String sb = (String) util.executeCommand("show access-list " + id);
		// The show output is checked for the upper-case word; without it, a permit-any access list
		// with this id is created.
		if (!sb.contains("Extended".toUpperCase())) {
			util.executeCommand("conf t");
			util.executeCommand("access-list " + id + " permit ip any any");
			util.executeCommand("exit");		
		}
		
		// check if the class map is already present in the cisco device otherwise push it
		sb = (String) util.executeCommand("show class-map " + commands.get("classmap_name").toString());
		if (!sb.contains( commands.get("classmap_name").toString().toUpperCase())) {
			util.executeCommand("conf t");
			util.executeCommand(commands.get("classmap_command").toString());
			util.executeCommand("match access-group " + id);
			util.executeCommand("exit");
			util.executeCommand("exit");		
		}
		
		// Push policy map 
		util.executeCommand("conf t");
		// Each rate gets its own policy map name, for example aaa_ratelimit50000 for a rate of
		// 50000.
		util.executeCommand("policy-map aaa_ratelimit" + ratelimit );
		util.executeCommand("class " + commands.get("classmap_name").toString());		
		util.executeCommand("police " + ratelimit + " 8192 exceed-action drop");
		util.executeCommand("exit");
		
		util.executeCommand("interface " + port);
		String command = "service-policy input aaa_ratelimit" + ratelimit;
		sb = (String) util.executeCommand(command);
		// The reply echoes the command. When text after that echo holds an upper-case
		// aaa_ratelimit name, that policy is taken as already on the port, removed, and the new
		// policy is applied again.
		int index = sb.indexOf(command);
		
		if (index != -1) {
			// skip the echoed command and look for a previously applied policy
			sb = sb.substring(Math.min(index + command.length() + 1, sb.length()));
			if (sb.contains("aaa_ratelimit".toUpperCase())) {
				 String policy = getPolicyName(sb, "aaa_ratelimit".toUpperCase());
				 util.executeCommand("no service-policy input " + policy.toLowerCase());
				 util.executeCommand("service-policy input aaa_ratelimit" + ratelimit);
			}
		}
		/*--------------------------------------------------------------------------------*/

		util.executeCommand("exit");
		util.executeCommand("exit");

		util.write("wr memory");

		if(DDELog.LOG.isInfoEnabled()) DDELog.LOG.info(action.getName() + " succesfull");

		return true;
	}
	
	/**
	 * Returns the first whitespace-separated token that contains match, or an empty string when
	 * none does.
	 */
	private String getPolicyName(String str , String match)
	{
		
		String element,result = "";
		StringTokenizer tockens = new StringTokenizer(str);
		while (tockens.hasMoreTokens())
		{
			element = tockens.nextToken();
			if (element.contains(match))
			{
			   result = element;
			   break;
			}
		}
		return result;
	}
}
