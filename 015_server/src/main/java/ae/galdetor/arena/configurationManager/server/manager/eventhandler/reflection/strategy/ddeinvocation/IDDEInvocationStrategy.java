package ae.galdetor.arena.configurationManager.server.manager.eventhandler.reflection.strategy.ddeinvocation;

import ae.galdetor.arena.common.dde.Action;

import java.util.List;

/**
 * The Interface IDDEInvocationStrategy.
 */
public interface IDDEInvocationStrategy {

	/**
	 * Send message.
	 *
	 * @param actions the actions that need to be performed
	 * @param ipAddress the device ip address
	 * @param sysOid the device system OID
	 * @throws Exception the exception
	 */
	public void sendMessage(List<Action> actions, String ipAddress, String sysOid) throws Exception;
}
