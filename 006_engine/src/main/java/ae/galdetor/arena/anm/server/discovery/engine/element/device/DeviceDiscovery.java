package ae.galdetor.arena.anm.server.discovery.engine.element.device;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJobManager;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.DiscoveryProtocol;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.IDiscoveryProtocol;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.ProtocolSequence;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * This class runs all discovery protocols for a single device
 */
public class DeviceDiscovery extends DiscoveryJob
{
	private static final Log log = DiscoveryLog.log;
	
	/**
	 * Order is {job, environment, ipmac, depth}. Protocols receive the whole array through
	 * configure, and findParameter picks items by type, so only the first element of each type is
	 * ever found.
	 */
	private Object[] parameters;
	private NetworkEnvironment networkEnvironment;
	private Integer[] protocolPattern;
	private boolean requiresDefaultDevice = false;
	
	public DeviceDiscovery(DiscoveryJobManager discoveryJobManager, NetworkEnvironment networkEnvironment, String ipAddress, Integer[] protocolPattern, int depth)
	{			
		this(discoveryJobManager, networkEnvironment, ipAddress, null, protocolPattern, depth);
	}
	
	public DeviceDiscovery(DiscoveryJobManager discoveryJobManager, NetworkEnvironment networkEnvironment, String ipAddress, ISnmpCredential snmpSettings, Integer[] protocolPattern, int depth)
	{	
		super(discoveryJobManager, "Device Discovery: " + ipAddress);
		setPriority(SHORT);
			
		// A credential is attached only when one is given. The manual path always passes null.
		if (snmpSettings != null)
			SnmpManager.getInstance().attach(ipAddress, snmpSettings);
					
		this.protocolPattern = protocolPattern;
		this.networkEnvironment = networkEnvironment;		
		// The MAC is left empty here. The protocols fill in the rest.
		IpMac ipmac = networkEnvironment.getIpMacList().create(ipAddress, "");
		this.parameters = new Object[] {this, networkEnvironment, ipmac, depth};
		
		lap();		
	}
	
	/**
	 * Creates a discovery job for a specific protocol <code>protocolId</code>
	 * @param parameters
	 * @param protocolId
	 */
	public DeviceDiscovery(Object[] parameters, int protocolId)
	{
		// The manager and environment come from the shared parameters by type. The pattern holds
		// only this one protocol id.
		super((DiscoveryJobManager) findParameter(parameters, DiscoveryJobManager.class), "DeviceDiscovery::Protocol(" + DiscoveryPlugin.getDefault().getProtocols().get(protocolId) + ")");
		setPriority(SHORT);
				
		this.parameters = parameters;
		this.networkEnvironment = (NetworkEnvironment) findParameter(parameters, NetworkEnvironment.class);
		this.protocolPattern = new Integer[] {protocolId};		
	}
	
	/**
	 * Returns the first element whose runtime class is parameterClass or a subtype of it, or null
	 * if none matches. asSubclass throws ClassCastException for any other element, and that
	 * element is skipped. Elements are expected to be non-null.
	 */
	private static Object findParameter(Object[] parameters, Class parameterClass)
	{ 		
		for(Object parameter:parameters)
		{
			try{ 
				if (parameter.getClass().asSubclass(parameterClass) == null)
					continue;
			}catch(ClassCastException cee)
			{
				continue;
			}
			return parameter;
		}
		return null;
	}
	
	private void run(IDiscoveryProtocol protocol)
	{
		if (!canRun()) 
			return;
		
		if (log.isDebugEnabled())
			log.debug("-------------------------------- " + protocol + " started for subnet " + networkEnvironment + " --------------------------------");
		
		if (protocol.isEnabled())
		{			
			// With no IpMac the protocol runs once. Otherwise it pulls addresses from its own
			// next() until that returns null or the job may no longer run. This path assumes the
			// protocol is a DiscoveryProtocol.
			IpMac ipMac = (IpMac) findParameter(parameters, IpMac.class);
			if (ipMac == null) 
			    //no ip given: run the protocol once
			    protocol.setCanceled(protocol.run().equals(canceled()));
			else while((ipMac = ((DiscoveryProtocol)protocol).next())!= null && canRun())
				protocol.setCanceled(protocol.run(ipMac).equals(canceled()));
			
			// Called for every enabled protocol, whether or not it was canceled.
			protocol.terminate();
		}
		else if (log.isDebugEnabled()){
			log.debug(protocol.toString() + " will stop now. It has been disabled from preferences.");			
		}
		
		if (log.isDebugEnabled())
			log.debug("******************************** " + protocol + " finished "+ (protocol.isCanceled() ? "(canceled) " : "") +  "for subnet " + networkEnvironment + " ********************************");	
	}
	
	private void run(int protocolType)
	{
		//delegate execution to the protocol
		IDiscoveryProtocol protocol = DiscoveryPlugin.getDefault().getProtocols().get(protocolType);
		if (protocol == null)
		{
			if (log.isWarnEnabled())
				log.warn("No such discovery protocol: " + protocolType + " (class not found?");
		}
		else if (!protocol.bound())
		{
			if (log.isWarnEnabled())
				log.warn("Protocol with id " + protocolType + " has been ignored: not a device discovery protocol!");				
		}				
		else {			
			// Each run works on a clone, so configure never changes the instance held by the
			// plugin.
			if (protocol instanceof DiscoveryProtocol)
				protocol = ((DiscoveryProtocol)protocol).clone();			
			
			protocol.configure(parameters);
			run(protocol);
		}
	}
	 
	/**
	 * Runs the protocol sequence associated with this job
	 */
	protected IStatus run(IProgressMonitor monitor)
	{
		// 0 - Run all the protocol in the sequence associated with the device
		for(int protocolType: protocolPattern)
		{
			// Checked between protocols. A stop here returns canceled and also skips the default
			// device step.
			if (!canRun()) return canceled();
										
			run(protocolType);						
		}
		
		//1) If there is no results discovered (neighbors) && If the default device is required for this subnet discovery, create the device and associate it to the subnet, 
		int devices = networkEnvironment.getIpMacList().getDiscoveredDevicesCount();//used more than once		
		// A default device is made only when it is required, no devices were discovered, and the
		// default IP is known.
		if (requiresDefaultDevice && devices == 0 && !networkEnvironment.isDefaultDeviceIpUnknown())	//create the default device for this subnet	
			createDefaultDevice(networkEnvironment);
		else if (log.isDebugEnabled())
			log.debug("No default device needed for subnet " + networkEnvironment + " (required? " + requiresDefaultDevice + "; Discovered devices (valid = " + devices + "); default ip: " + networkEnvironment.getDefaultDeviceIp() + ")");		
	
		// Returns OK even if single protocols ended as canceled.
		return Status.OK_STATUS;
	}
	
	/**
	 * Creates a default device for the given subnet
	 * @param networkEnvironment
	 */
	public static Device createDefaultDevice(NetworkEnvironment networkEnvironment)
	{		
		//Create a new Device based on this subnet seed. Update the created device with the default device ip. Save the default device
		Device defaultDevice = DeviceManager.getInstance().loadDevice(networkEnvironment.getDefaultDeviceIp());
		// An existing device at the default IP is returned unchanged.
		if (defaultDevice == null)
		{
			//a new default device need to be created
			defaultDevice = DeviceManager.createDevice(networkEnvironment.getSeedDevice());
			defaultDevice.setIpaddress(networkEnvironment.getDefaultDeviceIp());
			defaultDevice.setSeed(false);
			defaultDevice.setDeviceView(null);
			defaultDevice.setSubnet((Subnet) networkEnvironment.getEnvironment());
			Device d = DeviceManager.getInstance().loadDevice(defaultDevice.getIpaddress());
			if (d!=null)
			  defaultDevice.setId(d.getId());
			
			// saveOrUpdate returns false when a non-hide-only filter rejects the device or the save
			// fails. In that case the IP is not added to the list and null is returned.
			if (DeviceManager.getInstance().saveOrUpdate(defaultDevice))
			{
				networkEnvironment.getIpMacList().create(defaultDevice.getIpaddress(), defaultDevice.getMacaddress());			
				if (log.isDebugEnabled())
					log.debug("Created default device [" + defaultDevice.getIpaddress() + "] for subnet: " + networkEnvironment);
				return defaultDevice;
			}
		}
		else return defaultDevice;
		return null;
	}

	public void setRequiresDefaultDevice(boolean requiresDefaultDevice)
	{
		this.requiresDefaultDevice = requiresDefaultDevice;
	}

	/**
	 * Creates the standard work flow for a device discovery expected from a device discovery handler
	 * @param networkEnvironment
	 * @param ipAddress
	 * @param requiresDefaultDevice
	 * @return a discovery job that can be launched
	 */
	public static DeviceDiscovery createStandardDiscovery(DiscoveryJobManager manager, NetworkEnvironment networkEnvironment, String ipAddress, ISnmpCredential snmpSettings, int depth, boolean requiresDefaultDevice)
	{
		//Get protocol pattern
		Integer[] protocolPattern = ProtocolSequence.getProtocolSequence(ipAddress);
						
		//Get a discovery job
		DeviceDiscovery deviceDiscovery = new DeviceDiscovery(manager, networkEnvironment, ipAddress, snmpSettings, protocolPattern, depth);
					
		//Create the default device if needed otherwise the subnet is ignored
		deviceDiscovery.setRequiresDefaultDevice(requiresDefaultDevice);
		
		return deviceDiscovery;
	}
	
	/**
	 * Manual discovery attaches no SNMP credential and never creates a default device.
	 */
	public static DeviceDiscovery createManualDiscovery(DiscoveryJobManager manager, NetworkEnvironment networkEnvironment, String ipAddress, int depth)
	{
		//Get protocol pattern
		Integer[] protocolPattern = ProtocolSequence.getProtocolSequence(ipAddress);
						
		//Get a discovery job
		DeviceDiscovery deviceDiscovery = new DeviceDiscovery(manager, networkEnvironment, ipAddress, protocolPattern, depth);
					
		//No default device for a manual discovery
		deviceDiscovery.setRequiresDefaultDevice(false);
		
		return deviceDiscovery;
	}
}
