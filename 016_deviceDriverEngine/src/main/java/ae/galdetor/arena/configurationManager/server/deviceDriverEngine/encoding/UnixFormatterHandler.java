/*
 * Runs UnixFormatter.convert as a device config step on the byte array in the action argument
 * "bytes", ignoring the address, OID and commands.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.encoding;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.filesystem.UnixFormatter;
import ae.galdetor.arena.server.dde.IDeviceConfig;

import java.util.Map;

public class UnixFormatterHandler implements IDeviceConfig {

	public Object run(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ArenaException {
		// The cast fails with ClassCastException when "bytes" holds anything other than a byte
		// array.
		return UnixFormatter.convert((byte[]) action.getArgs().get("bytes"));
	}

}
