package ae.galdetor.arena.snmplib.core;

/**
 * Listens for traps on UDP ports and hands them to its listeners.
 */
public interface ISnmpTrapReceiver {

	void setCommunity(String readCommunityName);

	/** starts listening on this port of every local address */
	void setPort(int port) throws Exception;

	void addTrapListener(ITrapListener listener);

	void removeTrapListener(ITrapListener listener);

	void setDebug(boolean debug);

	void releaseResources();
}
