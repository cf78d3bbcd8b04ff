package ae.galdetor.arena.server.discovery.trap.processor;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.DiscoveryProtocol;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Base implementation for discovery trap processors.
 * <br><br>
 * {@link #setInitializationData(IConfigurationElement, String, Object)} sets all the plugin xml
 * -- <code>trap-processor</code> extension point -- parameters as member fields of
 * this class.
 * <br><br>
 * Also, {@link #configure(Object[])} sets up the {@link DiscoveryJob}.
 *
 * @see IDiscoveryTrapProcessor
 */
public abstract class AbstractDiscoveryTrapProcessor extends DiscoveryProtocol implements IDiscoveryTrapProcessor
{
	/**
	 * These fields are filled only when setInitializationData receives the trap-processor
	 * property.
	 */
	protected int type;
	
	protected String identifier;
	
	protected String description;
	
	protected String event;
	
	protected Object trap;

	
	/**
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(IConfigurationElement, String, Object)
	 */
	@Override
	public void setInitializationData(IConfigurationElement processor, String propertyName, Object data)
															throws CoreException
	{
		//Check if the attribute passed is the trap-processor extension point
		if (propertyName.equals("trap-processor"))
		{
			// The type attribute is required, since the mapping calls equals on it; a missing
			// attribute throws NullPointerException.
			type = getType(processor.getAttribute("type"));
			
			identifier = processor.getAttribute("identifier");
			
			event = processor.getAttribute("event");
			
			description = processor.getAttribute("description");
			// The default keeps getDescription from ever returning null once initialized.
			if (description == null)
			{
				description = "Discovery trap processor (no description specified)";
			}
			
			String id = processor.getAttribute("protocol-id");
			String name = processor.getAttribute("name");
			// protocol-id must be a decimal integer such as "12"; a missing or non-numeric value
			// throws NumberFormatException, not CoreException.
			init(Integer.parseInt(id), name, name, null, false,  null);
		}
		else
		{
			// Other property names go to the base protocol so its own initialization still runs.
			super.setInitializationData(processor, propertyName, data);
		}
	}
	
	/**
	 * This method sets up the discovery job with the current network environment.
	 *
	 * @param parameters the {@link DiscoveryJob} as first element
	 */
	@Override
	public void configure(Object[] parameters)
	{
		// Only the first element is read and it must be a DiscoveryJob; networkEnvironment is
		// passed as currently held, so it reflects whatever an earlier process call stored.
		init((DiscoveryJob)parameters[0], networkEnvironment);
	}	
	
	/**
	 * Maps the type name from the plugin xml file to a trap type.
	 *
	 * @param type the type name
	 * @return the trap type, or {@link IDiscoveryTrapProcessor#TYPE_UNKNOWN}
	 */
	private int getType(String type)
	{
		// Case-sensitive, so "snmp_trap" maps to TYPE_UNKNOWN.
		if (type.equals("SNMP_TRAP"))
		{
			return IDiscoveryTrapProcessor.TYPE_SNMP_TRAP;
		}
		
		//No other types are supported.
		return IDiscoveryTrapProcessor.TYPE_UNKNOWN;	
	}
	
	/**
	 * This returns the description from the plugin xml
	 * file, or a default one if none was specified.
	 */
	@Override
	public String getDescription()
	{
		return description;
	}
	
	/**
	 * @see IDiscoveryTrapProcessor#getIdentifier()
	 */
	@Override
	public String getIdentifier()
	{
		return identifier;
	}
	
	/**
	 * @see IDiscoveryTrapProcessor#getType()
	 */
	@Override
	public int getType()
	{
		return type;
	}
}
