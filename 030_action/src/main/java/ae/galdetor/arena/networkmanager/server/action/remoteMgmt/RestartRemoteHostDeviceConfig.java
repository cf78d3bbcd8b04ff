/*
 * Device configuration that asks for a restart of the host at ipAddress. It sends a
 * RemoteHostMgmtEvent with the Restart action type through EventManager and returns the event's
 * result as a Boolean.
 */
package ae.galdetor.arena.networkmanager.server.action.remoteMgmt;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.scheduler.ShutdownRestartRemoteComputerDetails;
import ae.galdetor.arena.networkManager.common.event.wmi.RemoteHostMgmtEvent;
import ae.galdetor.arena.networkmanager.server.action.ActionLog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.Map;

public class RestartRemoteHostDeviceConfig implements IDeviceConfig {
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException {
		RemoteHostMgmtEvent ev = new RemoteHostMgmtEvent();
		ev.setIpAddress(ipAddress);
		ev.setActionType(ShutdownRestartRemoteComputerDetails.ActionType.Restart.getType());

		try {
			EventManager.getInstance().sendServerEvent(ev);
			// Any failure stored on the event after the send is thrown here, so that the catch
			// below logs and converts it.
			if (ev.getException() != null) {
				throw ev.getException();
			}
			return (Boolean) ev.getResult();
		} catch (Exception e) {
			ActionLog.log.error("Unable to run restart remote host device conf action", e);
			// An ArenaException passes through as is. Any other exception, including a
			// ClassCastException from a non-Boolean result, is wrapped in a new ArenaException.
			if (e instanceof ArenaException) {
				throw (ArenaException) e;
			}
			throw new ArenaException(e);
		}
	}
}
