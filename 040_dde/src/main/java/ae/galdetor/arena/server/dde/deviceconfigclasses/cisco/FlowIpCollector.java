package ae.galdetor.arena.server.dde.deviceconfigclasses.cisco;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the NetFlow collectors a Cisco device exports to ("show ip flow export": the address of
 * each "Destination" line).
 */
public class FlowIpCollector extends CliDeviceConfig {

	private static final Pattern DESTINATION = Pattern.compile("Destination.*?(\\d{1,3}(\\.\\d{1,3}){3})");

	private List<String> collector = new ArrayList<String>();

	@Override
	protected boolean doConfiguration(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException {
		Object output = util.executeCommand("show ip flow export");
		if (output == null)
			return false;
		for (String line : String.valueOf(output).split("\r?\n")) {
			Matcher m = DESTINATION.matcher(line);
			if (m.find())
				collector.add(m.group(1));
		}
		return true;
	}

	public List<String> getCollector() {
		return collector;
	}
}
