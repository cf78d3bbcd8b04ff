package ae.galdetor.arena.server.discovery.trap.processor;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.server.discovery.trap.DiscoveryTrapManager;

/**
 * This interface provides the <code>trap-processor</code> definition
 * taken from the plugin.xml. All the <code>trap-processor</code> implementations
 * must provide these four elements: {@link IDiscoveryTrapProcessor#mountShuttle(DiscoveryTrapManager)},
 * {@link IDiscoveryTrapProcessor#getDescription()}, {@link IDiscoveryTrapProcessor#getIdentifier()}
 * and {@link IDiscoveryTrapProcessor#getType()}.
 * <br><br>
 * Apart from that, it provides other methods to deal with the trap procedure.
 */
public interface IDiscoveryTrapProcessor extends IDiscoveryTrapDismantler
{
	/* Trap types. */
	
	/**
	 * The trap processor type is unknown.
	 */
	public static final int TYPE_UNKNOWN = -1;
	
	/**
	 * The trap processor type is a SNMP trap.
	 */
	public static final int TYPE_SNMP_TRAP = 1;
	
	/**
	 * The trap processor type is a Arena trap.
	 */
	public static final int TYPE_ARENA_TRAP = 2;
	
	
	/* Interface methods. */
	
	/**
	 * This method processes the received trap.
	 * @param trap the trap to process
	 */
	public void process(Object trap);
	
	/**
	 * This method returns the type of this {@link IDiscoveryTrapProcessor}.
	 */
	public int getType();
	
	/**
	 * This method returns the description of this {@link IDiscoveryTrapProcessor}
	 * specified in the plugin xml file.
	 */
	public String getDescription();
	
	/**
	 * This method returns the identifier of this trap processor.
	 */
	public String getIdentifier();
	
	/**
	 * This method returns the discovery job to be run for the trap. Each
	 * trap processor can decide what its action is, e.g. it
	 * could be device discovery, rediscovery and so on...
	 */
	public DiscoveryJob mountShuttle(DiscoveryTrapManager trapManager);
}
