package ae.galdetor.arena.server.discovery.trap.processor;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.trap.PostTrapEvent;

/**
 * This class provides default definitions of the {@link IDiscoveryTrapDismantler}
 * methods for SNMP trap processors.
 * It assumes that the event class name was set by
 * {@link AbstractDiscoveryTrapProcessor#setInitializationData}.
 */
public abstract class AbstractDiscoverySnmpTrapProcessor extends AbstractDiscoveryTrapProcessor
{
	/**
	 * Default implementation.
	 * It checks if the canonical name of the event class equals the class name specified in the plugin xml as the event.
	 *
	 * @see IDiscoveryTrapProcessor#acknowledge(ArenaEvent)
	 */
	@Override
	public boolean acknowledge(ArenaEvent event)
	{
		// Only an exact class match counts: a subclass of the configured event has a different
		// canonical name and is not acknowledged, and with no event attribute configured nothing
		// is.
		return event.getClass().getCanonicalName().equals(this.event);
	}
	
	/**
	 * Default implementation.
	 * It returns ".1.3.6.1.4.1.259.6.19.1.2.1.0.81"
	 *
	 * @see IDiscoveryTrapProcessor#getIdentifier(ArenaEvent)
	 */
	@Override
	public String getIdentifier(ArenaEvent event)
	{
		// Fixed for every event, and it ignores the identifier read from the plugin xml;
		// subclasses handling another trap must override it.
		return ".1.3.6.1.4.1.259.6.19.1.2.1.0.81";
	}
	
	/**
	 * Overriding method. It assumes that the event is a {@link PostTrapEvent}.
	 * @see IDiscoveryTrapProcessor#getTrap(ArenaEvent)
	 */
	@Override
	public Object getTrap(ArenaEvent event)
	{
		// Any event that is not a PostTrapEvent fails here with ClassCastException.
		return ((PostTrapEvent)event).getTrap();
	}
	
	/**
	 * Default implementation, it returns {@link IDiscoveryTrapProcessor#TYPE_SNMP_TRAP}.
	 * @see IDiscoveryTrapProcessor#getType(ArenaEvent)
	 */
	@Override
	public int getType(ArenaEvent event)
	{
		return IDiscoveryTrapProcessor.TYPE_SNMP_TRAP;
	}
}
