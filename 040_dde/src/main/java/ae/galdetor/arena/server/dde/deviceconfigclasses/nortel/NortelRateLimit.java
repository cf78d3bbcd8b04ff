/*
 * Sets a traffic shaper on one interface. calculateBandwidth turns BANDWIDTH_PERCENT into a shape
 * rate and a burst rate using min_rate and max_rate from the commands map. doConfiguration then
 * replaces any existing shaper on PORT with those values and saves.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.nortel;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

public class NortelRateLimit extends CliDeviceConfig{

	
	/**
	 * Multiplies the percent by min_rate and rejects any result above max_rate with a logged
	 * DDEException. For example, percent 10 and min_rate 64 give rate 640 and burst 641. A
	 * non-numeric value or a missing map entry throws before any command is sent.
	 */
	private String[] calculateBandwidth(final String bandwidthPercent, final Map<String, String> commands) throws DDEException {
		final String bandwidth[] = new String[2];
		int ratelimit = Integer.parseInt(bandwidthPercent);
		ratelimit = (int)Math.ceil(ratelimit);

		final int maxRate = Integer.parseInt(commands.get("max_rate").toString());
		final int minRate = Integer.parseInt(commands.get("min_rate").toString());

		ratelimit = ratelimit * minRate;
		
		if(ratelimit > maxRate){
			DDELog.LOG.error(Messages.banwidthExcessException_ErrorMessage + maxRate);
			throw new DDEException(Messages.banwidthExcessException_ErrorMessage + maxRate, Messages.banwidthExcessException_ErrorCode);
		}

		final int max_burst_rate = ratelimit + 1;
		bandwidth[0] = String.valueOf(ratelimit);
		bandwidth[1] = String.valueOf(max_burst_rate);
		return bandwidth;
	}

	@Override
	protected boolean doConfiguration(final String ipAddress, final String sysObjId, final Action action, final Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException {
		// The rate is computed before entering configuration mode, so an excess or a parse error
		// leaves the device untouched.
		final String[] bandwidth = calculateBandwidth(action.getArg(DDEConstants.BANDWIDTH_PERCENT), commands);

		util.executeCommand("conf t");

		util.executeCommand(new StringBuilder("interface f ").append(action.getArg(DDEConstants.PORT)).toString());
		
		// The old shaper is removed before the new one is added. The burst duration is always
		// 4194.
		util.executeCommand("no qos if-shaper");
		util.executeCommand(new StringBuilder("qos if-shaper ")
				.append("shape-rate ")
				.append(bandwidth[0])
				.append(" max-burst-rate ")
				.append(bandwidth[1])
				.append(" max-burst-duration 4194")
				.toString());

		util.executeCommand("copy config nvram");
		DDELog.LOG.info(new StringBuilder(String.valueOf(action.getName()))
									.append(" successfull").toString());
		
		return true;
	}

}
