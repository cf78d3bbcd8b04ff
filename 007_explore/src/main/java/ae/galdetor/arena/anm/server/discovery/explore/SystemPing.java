package ae.galdetor.arena.anm.server.discovery.explore;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.monitoring.PingParameters;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * This class performs system pings.
 */
public class SystemPing {
	/**
	 * Fetched once when the class loads.
	 */
	private static PingParameters parameters = PingParameters.getInstance();

	private static boolean systemPing = true;

	private static final Log log = DiscoveryLog.log;

	/**
	 * Performs ping on a single node
	 * @param ipAddress
	 *            The IP of the node
	 * @return The loss achieved, as a fraction in [0,1]
	 */
	public static double loss(final String ipAddress) {
		return systemPing ? systemPing(ipAddress) : icmpEcho(ipAddress);
	}

	/**
	 * Checks that a node responds
	 * @param ipAddress
	 *            The IP of the node
	 * @return <code>true</code> if the node responds <code>false</code> otherwise
	 */
	public static boolean ping(final String ipAddress) {
		// Any loss below 1 counts as responding, so a single reply out of several echos is enough.
		if (loss(ipAddress) < 1) {
			return true;
		}
		return false;
	}

	/**
	 * Internet Control Message Protocol echo; always reports full loss
	 */
	private static double icmpEcho(final String ipAddress) {
		return 1;
	}

	/**
	 * Performs system pings
	 */
	private static double systemPing(final String ipAddress) {
		double lossPercent = 1.0;
		try {
			Runtime runtime = Runtime.getRuntime();
			List<String> cmdComponents = parameters.getCommandParameters();
			// Mutates the returned list in place, giving "ping <parameters> <ip>".
			// getCommandParameters must therefore return a fresh, modifiable list on each call.
			cmdComponents.add(0, "ping");
			cmdComponents.add(ipAddress);
			String[] command = cmdComponents.toArray(new String[] {});
			Process ping = runtime.exec(command);
			BufferedReader pingInput = new BufferedReader(new InputStreamReader(ping.getInputStream()));
			StringBuilder buffer = new StringBuilder();
			try {
				String line;
				// Reads standard output until the process closes it.
				while ((line = pingInput.readLine()) != null) {
					buffer.append(line).append('\n');
				}
			} finally {
				try {
					pingInput.close();
				} finally {
					ping.destroy();
				}
			}
			// The cast avoids integer division. For example, 1 lost of 4 echos gives 0.25.
			lossPercent = (parseLostPackets(buffer.toString())) / (double) parameters.getEchos();
			return lossPercent;
		} catch (IOException ioe) {
			lossPercent = 1;
			log.warn("Problem occured while pinging '" + ipAddress + "'.", ioe);
		}
		return lossPercent;
	}

	/**
	 * Parses the number of lost packets from raw text
	 * @param pingOutput
	 *            The raw text
	 * @return The number of lost packets, or the number of echos if it cannot be parsed
	 */
	private static int parseLostPackets(String pingOutput) {
		try {
			// The offset 7 is the length of "Lost = ". If that marker or the following " (" is
			// missing, parsing normally fails and the catch reports every echo as lost.
			int lowerIndex = pingOutput.indexOf("Lost = ") + 7;
			int higherIndex = pingOutput.indexOf(" (", lowerIndex);
			return Integer.parseInt(pingOutput.substring(lowerIndex, higherIndex));
		} catch (Exception e) {
			return parameters.getEchos();
		}
	}

	/**
	 * Do not use!
	 * @param args
	 *            Ignored
	 */
	public static void main(String[] args) {
		System.out.println(SystemPing.ping("2001:db8:0:f101::4"));
	}
}
