/*
 * Manages discovery for the plugin: it keeps DiscoveryJobManager's job bookkeeping, reports the
 * run mode and preferences, and forwards device, edge and custom mapping action queries to their
 * DAOs. A shared instance is fetched lazily from DiscoveryPlugin by getInstance(), and
 * getNetwork() on any instance answers with that shared instance's Network. Reachability and name
 * lookups use the first plugin explorer whose recognize() accepts the address. Status changes are
 * logged, then sent as an asynchronous DiscoveryStatusChangedEvent followed by an informational
 * trap.
 */
package ae.galdetor.arena.anm.server.discovery.engine;

import ae.galdetor.arena.anm.server.discovery.engine.element.Network;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.anm.server.discovery.engine.monitoring.MonitorManager;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.networkManager.common.discovery.IDiscoveryManager;
import ae.galdetor.arena.networkManager.common.event.discovery.DiscoveryStatusChangedEvent;
import ae.galdetor.arena.networkManager.db.dao.CustommappingactiondescriptorDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.EdgeDAO;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Manages the discovery jobs and gives access to the devices, edges and
 * custom mapping actions stored in the database.
 */
public class DiscoveryManager extends DiscoveryJobManager implements IDiscoveryManager, IExecutableExtension
{
	private static final Log log = DiscoveryLog.log;
	
	/**
	 * Cached shared instance, filled on the first getInstance() call.
	 */
	protected static DiscoveryManager manager = null;

	
	/**
	 * Set from the extension's attributes in setInitializationData().
	 */
	protected String id;
	/**
	 * Separate from the superclass's private name, which holds the name passed to the constructor.
	 */
	protected String name;
	protected int priority;
	
	
	public static final String PREFERENCE_EXCLUDE_DEVICES = "ae.galdetor.arena.networkManager.mapping.preferences.excludeDevices";
	public static final String PREFERENCE_MONITORING_GOOD = "ae.galdetor.arena.networkManager.mapping.pollingGood";
	public static final String PREFERENCE_MONITORING_WARNING = "ae.galdetor.arena.networkManager.mapping.pollingWarning";
	public static final String PREFERENCE_POLLING_RESPONSE_TIME = "ae.galdetor.arena.networkManager.mapping.pollingResponseTime";
	public static final String PREFERENCE_POLLING_CYCLE_TIME = "ae.galdetor.arena.networkManager.mapping.cycleTime";
	public static final String PREFERENCE_MONITORING_UNREACHABLE ="ae.galdetor.arena.networkManager.mapping.pollingUnreachable";
	
	public static final int RUN = 1;
	public static final int TEST = 2;
	public static final int SIMULATION = 0;
	
	/**
	 * Read by isRun(), isSimulation() and isTest(); starts as RUN and, being public and not final,
	 * can be changed by any caller.
	 */
	public static int MODE = RUN;
	protected static int product = 0;

	
	/**
	 * Only the public no-argument constructor creates a Network; an instance built through the
	 * protected constructor keeps null here.
	 */
	private Network network;
	
	/** The discovery agent used for polling current device status */
	private Job pollingJob;
	
	
	/**
	 * The DiscoveryManager is responsible to manage all discovery jobs.
	 */
	public DiscoveryManager()
	{
		this("Discovery Manager");
		// Created after the chained constructor, so the superclass setup is done first.
		network = new Network();
	}

	
	protected DiscoveryManager(String name)
	{
		super(name);
	}

	
	public static boolean isRun()
	{		
		if (MODE == RUN)
			return true;
		return false;
	}
	
	
	public static boolean isSimulation()
	{		
		if (MODE == SIMULATION)
			return true;
		return false;
	}
	
	public static boolean isTest()
	{		
		if (MODE == TEST)
			return true;
		return false;
	}
	
	
	/**
	 * Start the device status display service.
	 */
	public void poll()
	{
		// pollingJob is private and never assigned in this class, so it stays null and each call
		// reaches the scheduling branch.
		if(pollingJob != null)
		{
			if(log.isTraceEnabled()) log.trace("Polling job already running");
		}
		else
		{
			if(log.isInfoEnabled()) log.info("Initialized Device Status Poller...");
			MonitorManager.getInstance().schedule();
		}
	}
		
	
	/**
	 * Returns an instance of the discovery manager.
	 * @return the discovery manager
	 */
	public static DiscoveryManager getInstance()
	{
		// Stays as the first result from the plugin; a null result is fetched again on the next
		// call.
		if(manager == null) manager = DiscoveryPlugin.getDefault().getDiscoveryManager();
		return manager;
	}

	
	public void deleteCustomMappingActionDescriptor(Custommappingactiondescriptor cmad) throws Exception
	{
		CustommappingactiondescriptorDAO.getInstance().delete(cmad);
	}


	public List<Device> getAllDevices() throws Exception
	{
		return DeviceDAO.getInstance().getAllDevices();

	}
	
	public List<IDevice> getAllDevices(List<String> excludedIps) throws Exception
	{
		return DeviceDAO.getInstance().getAllDevices(excludedIps);
	}
	
	public List<Device> getDevicesForIds(List<Long> deviceIds) throws Exception
	{
		return DeviceDAO.getInstance().getDevicesForIds(deviceIds);
	}

	
	public List<IDevice> getDevicesByTypes(List<String> requiredTypes)
	{
		return DeviceDAO.getInstance().getDevicesByTypes(requiredTypes);
	}

	
	public List<IDevice> getIDevicesBySisOids(List<String> reqSysOid, List<String> excludedIP) throws UnavailableDataException 
	{	
		return DeviceDAO.getInstance().getIDevicesBySysOids(reqSysOid, excludedIP);
	}
	
	
	public List<Device> getDevicesBySisOids(List<String> reqSysOid, List<String> excludedIP) throws UnavailableDataException 
	{	
		return DeviceDAO.getInstance().getDevicesBySysOids(reqSysOid, excludedIP);
	}

	
	public List<Edge> getAllEdges() throws Exception
	{
		return EdgeDAO.getInstance().getAllEdges();
	}

	
	public List<Custommappingactiondescriptor> getCustomMappingActionDescriptorsByUser(User u) throws Exception
	{
		return CustommappingactiondescriptorDAO.getInstance().getCustomMappingActionDescriptorsByUser(u.getId());
	}    

	
	/**
	 * Saves the custom mapping action; fails if one with the same label
	 * already exists.
	 */
	public Long saveCustomMappingActionDescriptor(Custommappingactiondescriptor cmad) throws Exception
	{
		// The DAO reports a duplicate label by returning null, which is turned into an
		// ArenaException here.
		Long id = CustommappingactiondescriptorDAO.getInstance().save(cmad);
		if (id == null)
			throw new ArenaException("a custom action with the same label already exists!");

		return id;
	}

	
	public void updateCustomMappingActionDescriptor(Custommappingactiondescriptor old, Custommappingactiondescriptor nwe) throws Exception
	{
		// A false result from the DAO means a label clash and becomes an ArenaException.
		boolean result = CustommappingactiondescriptorDAO.getInstance().updateCustomMappingActionDescriptor(old,nwe);
		if (!result)
			throw new ArenaException("Could not update Custom Mapping Action. A Custom Mapping Action already exists with the same label!");

	}

	/**
	 * Returns the valid ip addresses of the devices available in the Database.
	 * 
	 */
	public List<String> getAllValidDevicesIpAddresses() 
	{
		try
		{
			// Any exception here or in validation is logged and yields an empty list, so the
			// caller never receives null.
			List<String> ips = DeviceDAO.getInstance().getAllDevicesIps();
			List<String> result = new LinkedList<String>();

			for (String ip : ips)
			{
				  // Keeps only strings that IPUtil accepts as addresses, in the DAO's order.
				  if(IPUtil.isValidIP(ip))
				  {
					  	result.add(ip);
				  }
			}
			return result;
		}
		catch(Exception e)
		{
			log.error("Could not get the device ip addresses!", e);
			return new ArrayList<String>(0);
		}


	}

	protected void sendDiscoveryStatusChangedEvent(boolean status, String msg)
	{
		try
		{
			// If sending the event throws, the trap below is skipped and the failure is only
			// logged.
			EventManager.getInstance().sendAsynchronousEvent(new DiscoveryStatusChangedEvent(status));
			DiscoveryEventSender.sendTrap(IPUtil.getLocalHostIpForTrap(), Event.SEVERITY_INFORMATION, msg);

		}
		catch(Exception e)
		{
			log.error("Could not send Discovery status changed event!", e);
		}
	}


	protected void notify(String msg, boolean status)
	{
		try
		{
			log.info(msg);
			// msg is both logged and used as the trap text.
			sendDiscoveryStatusChangedEvent(status, msg);
		}
		catch(Exception e)
		{
			log.error("Could not send trap to platform for " + msg, e);
		}
	}

	
	/**
	 * Nothing to do when the discovery stopped.
	 */
	@Override
	public void discoveryStopped()
	{
	}
	
	
	public static String getPreference(String key)
	{
		try
		{
			// Only runtime exceptions are caught; they are logged and give null, so callers must
			// handle a null preference.
			return NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference(key);
		}
		catch(RuntimeException e)
		{
			log.error("Could not get preference for '" + key + "'");
			return null;
		}
	}

	
	public boolean doLazyUpdate()
	{
		return false;
	}

	
	public boolean turnOffProtocol(int pid)
	{
		return false;
	}

	
	public void setInitializationData(IConfigurationElement manager,
			String propertyName, Object data) throws CoreException {
		id = manager.getAttribute("id");
		name = manager.getAttribute("name");
		// Integer.parseInt throws NumberFormatException when the attribute is missing or not a
		// number; that is not wrapped in CoreException.
		priority = Integer.parseInt(manager.getAttribute("priority"));
	}

	
	public Network getNetwork()
	{
		// The shared instance returns its own field, which ends the delegation; any other instance
		// asks the shared one, so every manager reports the same Network.
		return this == getInstance() ? network : getInstance().getNetwork();
	}
	
	
	public boolean isAlive(String ipAddress)
	{
		IDiscoveryExplorer explorer = findExplorer(ipAddress);
		
		// With no explorer for the address, it is treated as alive.
		if(explorer != null) return explorer.isAlive(ipAddress);
		else return true;
	}
	
	
	public boolean isAlive(String ipAddress, int timeout, int echos)
	{
		IDiscoveryExplorer explorer = findExplorer(ipAddress);
		
		if(explorer != null) return explorer.isAlive(ipAddress, timeout, echos);
		else return true;
	}

	
	public String resolve(String ipAddress)
	{
		IDiscoveryExplorer explorer = findExplorer(ipAddress);
		
		// Without an explorer no name can be resolved, so null is returned.
		if(explorer != null) return explorer.resolve(ipAddress);
		else return null;
	}
	
	
	public IDiscoveryExplorer findExplorer(String ipAddress)
	{
		// Explorers are tried in the plugin's list order and the first that recognizes the address
		// wins; a miss logs a warning and returns null.
		List<IDiscoveryExplorer> explorers = DiscoveryPlugin.getDefault().getExplorers();
		
		for(IDiscoveryExplorer explorer : explorers)
			if(explorer.recognize(ipAddress)) return explorer;
		
		log.warn("No discovery explorer found for " + ipAddress);
		return null;
	}
	
	
	public IDiscoveryExplorer findExplorer(int version)
	{
		List<IDiscoveryExplorer> explorers = DiscoveryPlugin.getDefault().getExplorers();
		
		// Matched by exact version; the first match in list order is returned.
		for(IDiscoveryExplorer explorer : explorers)
			if(explorer.getVersion() == version) return explorer;
		
		log.warn("No discovery explorer found with version " + version);
		return null;
	}
	
	
	public void setNetwork(Network network){		
		// On an instance other than the shared one, this field is not what getNetwork() returns,
		// because that call delegates to the shared instance.
		this.network = network;
	}


	@Override
	public List<Device> getAllAccessControllers() throws Exception {
		return DeviceDAO.getInstance().getAllAccessControllers();
	}

    
}
