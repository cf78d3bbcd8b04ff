package ae.galdetor.arena.server.discovery.trap.processor;

import ae.galdetor.arena.common.event.ArenaEvent;

import org.eclipse.core.runtime.IExecutableExtension;

/**
 * Provides the methods used to dismantle a received trap event:
 * whether it is accepted -- {@link IDiscoveryTrapDismantler#acknowledge(ArenaEvent)} --,
 * the trap it carries -- {@link IDiscoveryTrapDismantler#getTrap(ArenaEvent)} --,
 * its kind -- {@link IDiscoveryTrapDismantler#getType(ArenaEvent)} -- and its
 * identification -- {@link IDiscoveryTrapDismantler#getIdentifier(ArenaEvent)}.
 */
public interface IDiscoveryTrapDismantler extends IExecutableExtension
{
	/**
	 * Tells whether this executable extension receives the given
	 * trap, depending on each implementation.
	 * @param event the anonymous trap event published
	 * @return true if this trap interpreter will deal with this message, false otherwise
	 */
	public boolean acknowledge(ArenaEvent event);
	
	/**
	 * It returns the type as defined in {@link IDiscoveryTrapProcessor},
	 * {@link IDiscoveryTrapProcessor#TYPE_SNMP_TRAP}, {@link IDiscoveryTrapProcessor#TYPE_ARENA_TRAP}
	 * or {@link IDiscoveryTrapProcessor#TYPE_UNKNOWN}.
	 * @param event the anonymous event
	 * @return the kind of message to be received
	 */
	public int getType(ArenaEvent event);
	
	/**
	 * It returns a string identification to associate this
	 * trap processor with a trap message.
	 *
	 * @param event the anonymous event
	 * @return the trap identification to be received
	 */
	public String getIdentifier(ArenaEvent event);
	
	/**
	 * Extracts the trap to be processed from the given event.
	 * @param event the anonymous event
	 * @return the trap to be processed
	 */
	public Object getTrap(ArenaEvent event);
}
