/*
 * Declares one operation that runs an action on the device at ip with sysOid, given UI-level
 * key/value data.
 */
package ae.galdetor.arena.server.dde;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;

import java.util.Map;

public interface IDeviceConfig {

	public Object run(String ip, String sysOid, Action action, Map<String,String> uiLevelData) throws ArenaException;
}
