/*
 * Applies equal inbound and outbound rate limits to one port of a Foundry switch.
 * calculateBandwidth turns a bandwidth percentage into an absolute rate using the per-type maximum
 * in the commands map. doConfiguration resolves the port, computes that rate, sends it to the
 * interface and saves. Any failure in resolving or calculating returns false with nothing sent.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.foundry;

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

public class FoundryRateLimit extends CliDeviceConfig{
	/**
	 * maxRate/100 is integer division done before the multiply. Percent 50 with a maximum of 1000
	 * gives 50*10 = 500, while a maximum of 150 gives 50*1 = 50. Results above the maximum, as
	 * from percentages over 100, throw DDEException. A port naming neither type gets the
	 * percentage back unchanged.
	 */
	public int calculateBandwidth(String ipAddress, String port, String bandwidthPercent, Map<String, String> commands) throws DDEException
	{
		int ratelimit = Integer.parseInt(bandwidthPercent);

		ratelimit = (int)Math.ceil(ratelimit);
		if(port.contains("FastEthernet"))
		{
			int maxRateFe=Integer.parseInt(commands.get("max_rate_fastEthernet").toString());
			ratelimit = (ratelimit * (maxRateFe/100));
			if(ratelimit > maxRateFe)
			{
				DDELog.LOG.error("bandwidth value can not be greater than max rate"+maxRateFe);
				throw new DDEException(Messages.banwidthExcessException_ErrorMessage+maxRateFe, Messages.banwidthExcessException_ErrorCode);
			}
		}
		else if(port.contains("GigabitEthernet"))
		{
			int maxRateGe=Integer.parseInt(commands.get("max_rate_gigabitEthernet").toString());
			ratelimit = (ratelimit * (maxRateGe/100));
			if(ratelimit > maxRateGe)
			{
				DDELog.LOG.error("bandwidth value can not be greater than max rate"+maxRateGe);
				throw new DDEException(Messages.banwidthExcessException_ErrorMessage+maxRateGe, Messages.banwidthExcessException_ErrorCode);
			}
		}
		return ratelimit;
	}

	@Override
	protected boolean doConfiguration(String ipAddress, String sysObjId,
			Action action, Map<String, String> commands)
			throws ConnectionClosedException, ArenaIOException, DDEException {
		String port;
		String ratelimit;
		try {
			port = DeviceDriverEngine.portValue(ipAddress, action.getArg(DDEConstants.PORT));
			ratelimit = String.valueOf(calculateBandwidth(ipAddress,port,action.getArg(DDEConstants.BANDWIDTH_PERCENT), commands));
		} catch (Exception e) {
			DDELog.LOG.error("rate limit configuration failed for "+ipAddress, e);
			return false;
		}
		util.executeCommand("interface "+port);
		util.executeCommand("rate-limit in "+ratelimit);
		util.executeCommand("rate-limit out "+ratelimit);
		util.executeCommand("exit");
		util.write("wr memory");
		DDELog.LOG.info(action.getName()+" succesfull");
		return true;
	}
}
