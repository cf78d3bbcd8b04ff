/*
 * Defines how a raw trap from some SNMP library fills an ArenaAlert; the trap is typed Object, so
 * each subclass checks its type and throws if unsupported.
 */
package ae.galdetor.arena.server.traplistener.trapadaptor;

import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.server.traplistener.cache.exception.InvalidTrapException;
import ae.galdetor.arena.server.traplistener.cache.exception.UnsupportedSNMPLibrary;

public abstract class  AbstractSNMPTrapAdaptor {
	public abstract void adaptTrap(ArenaAlert alert, Object trap) throws UnsupportedSNMPLibrary,InvalidTrapException ;
}
