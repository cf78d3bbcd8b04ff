/*
 * Keeps one shared instance that loads, creates, saves and deletes devices through the DAOs, and
 * runs the identification protocols that fill in a device's details. handle sets the subnet, calls
 * identify, then optionally calls saveOrUpdate. saveOrUpdate applies the device filters and, for a
 * device whose IP was not yet stored, records the IP in addedDevices, sends new-device events and
 * a trap, and may start monitoring. delete removes the IP from that set, notifies registered
 * listeners when the IP is valid, then deletes the row.
 */
package ae.galdetor.arena.anm.server.discovery.engine.element.device;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.anm.server.discovery.engine.filter.IDeviceFilter;
import ae.galdetor.arena.anm.server.discovery.engine.monitoring.MonitorManager;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.IDeviceIdentificationDiscoveryProtocol;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.IDiscoveryProtocol;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.ProtocolSequence;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.time.Timer;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.dao.WinDeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import ae.galdetor.arena.networkManager.db.model.WinDevice;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Provide access to databases for device related tables.
 */
public final class DeviceManager 
{
	private static final Log log = DiscoveryLog.log;
	private static DeviceManager instance;
	/**
	 * IPs that saveOrUpdate stored as new devices; entries are removed again by delete. The set is
	 * wrapped with Collections.synchronizedSet.
	 */
	private Set<String> addedDevices;
	
	public static final String UNKNOWN_VENDOR = "N/A";
	
	private DeviceManager()
	{
		this.addedDevices = Collections.synchronizedSet(new HashSet<String>());
	}
	
	/**
	 * Synchronized so that concurrent first calls cannot build two instances.
	 */
	public static synchronized DeviceManager getInstance() 
	{
		if (instance == null)
			instance = new DeviceManager();
		return instance;
	}

	/**
	 * Listeners added by register are called by delete, and only for devices whose IP passes
	 * IPUtil.isValidIP.
	 */
	private Set<IDeviceListener> deviceListeners = new HashSet<IDeviceListener>();
	
	public void register(IDeviceListener deviceListener)
	{
		this.deviceListeners.add(deviceListener);
	}
	
	 
	/**
	 * Runs the identification protocols in order, each on a fresh clone configured with this job,
	 * environment, device and lazy flag. A protocol may name an alternative; the alternatives map
	 * then holds, for that id, whether the alternative should still run. For example, if protocol
	 * A names B and A identifies the device, B is mapped to false and skipped when reached.
	 * Returns whether the SNMP identification protocol identified the device. An empty protocol
	 * list makes the first next() throw, which the outer catch absorbs, so false is returned.
	 */
	public static boolean identify(DiscoveryJob discoveryJob, NetworkEnvironment networkEnvironment, Device device, boolean lazyUpdate)
	{
		// Try identifying the device and collect all its info (type, etc.)		
		Map <Integer, Boolean> alternatives = new HashMap<Integer, Boolean>();
		int snmpIdentificationId = IDiscoveryProtocol.SNMP_IDENTIFICATION;
		boolean isSnmpRunning = false;
		boolean hasIdentified = false;
		IDeviceIdentificationDiscoveryProtocol protocol = null;
		
		Iterator<IDeviceIdentificationDiscoveryProtocol> dProtocols = ProtocolSequence.getIdentificationProtocols().iterator();
		try{
			do{				
				IDeviceIdentificationDiscoveryProtocol candidate = dProtocols.next();
				try{
				protocol = (IDeviceIdentificationDiscoveryProtocol) candidate.clone();//new instance of a descriminator
				int id = protocol.getDiscoveryProtocolPreferences().getId();
				
				// Reset so that a skipped protocol counts as not having identified the device.
				hasIdentified = false;
				
				boolean isAlternative = alternatives.containsKey(id);
				// A protocol that is someone's alternative runs only if the earlier protocol
				// recorded true for it.
				boolean executeAlternative = isAlternative && alternatives.get(id);
				if (!isAlternative || executeAlternative)				
				{				
					protocol.configure(new Object[] {discoveryJob, networkEnvironment, device, lazyUpdate});
					
					if (protocol.isEnabled())
						protocol.run();
					else if (log.isDebugEnabled())
						log.debug("Cannot start " + protocol + " for " + device + ": protocol disabled");						
					
					hasIdentified = protocol.identified();							 	
				}
				
				int other = protocol.getAlternative();					
				// A skipped alternative passes false on to its own alternative. Without this, its
				// reset hasIdentified would map to true and the chain would continue. For example,
				// A identifies, B is skipped, and B's alternative C is mapped to false rather than
				// true.
				if (other != -1)						
					//if there is an alternative to this protocol, run it only if this one did not identify the device
					alternatives.put(other, isAlternative && !executeAlternative ? false : !hasIdentified);//if this protocol is also an alternative, then don't ignore it if it hasn't run
					
				// Overwritten each time the SNMP identification protocol is reached, so the last
				// result counts.
				if (protocol.getDiscoveryProtocolPreferences().getId() == snmpIdentificationId)				
					isSnmpRunning = hasIdentified;
				
				}catch(Exception e){
					log.error("Identification protocol " + candidate + " failed for " + device, e);
				}
			}while(dProtocols.hasNext());
		}catch(Exception e){}
		return isSnmpRunning;
	}
	
	public static boolean handle(DiscoveryJob discoveryJob, NetworkEnvironment networkEnvironment, Device device, boolean save) 
	{
		device.setSubnet((Subnet) networkEnvironment.getEnvironment());
		
		// The lazy-update flag comes from the discovery manager and is passed on to every
		// identification protocol.
		boolean isSnmpRunning = identify(discoveryJob, networkEnvironment, device, DiscoveryManager.getInstance().doLazyUpdate());
						
		if (save)
			DeviceManager.getInstance().saveOrUpdate(device);
		
		return isSnmpRunning; 
	}	
	
	/**
	 * Only "1" or "true(1)" count as true, ignoring case. null and any other text give false.
	 */
	public static boolean isTrueValue(String value) 
	{
		if (value == null)
			return false;
		
		else if ("1".equalsIgnoreCase(value) || "true(1)".equalsIgnoreCase(value))
			return true;
		else
			return false;		
	}

	public boolean exists(String ipAddress) {
		return DeviceDAO.getInstance().doesDeviceExistByIp(ipAddress);
	}

	/**
	 * If no device row holds the IP, returns null without force, or an unsaved WinDevice with a
	 * null device id with force. If a row exists but has no WinDevice, force builds an unsaved one
	 * linked to that id.
	 */
	public WinDevice loadWinDeviceByIp(String ipaddress, boolean force) throws UnavailableDataException 
	{
		Long id = DeviceDAO.getInstance().getIdByIp(ipaddress);
		if(!force && (id == null) ){
			return null;
		}
		WinDevice dev = null;
		if( id == null ){
			dev = createWinDevice(null, ipaddress);
		}else {
			dev =  WinDeviceDAO.getInstance().getWinDeviceByDeviceId(id);	
		}
		if(dev == null && force){
			dev = createWinDevice(id, ipaddress);
		}
		return dev;
	}

	private static WinDevice createWinDevice(Long originalDeviceId,String ipaddress)
	{
		WinDevice ref = new WinDevice();
		ref.setDeviceId(originalDeviceId); 
		ref.setIpaddress(ipaddress);
		return ref;
	}
	
	public Device loadDevice(String ip)
	{
		return loadDevice(ip, false);
	}
	
	/**
	 * A device created here is not saved. The default status, 0 for this IP, is set only on the
	 * returned object.
	 */
	public Device loadDevice(String ip, boolean createInCaseNotFound)
	{
		Device device = DeviceDAO.getInstance().getDeviceByIp(ip);	 	
		if (device == null){
			if (log.isDebugEnabled())
				log.debug("Device " +ip + " could not be found on db");
			//we might want to create a new device in case it does not exist
			if (createInCaseNotFound){
				device = createDevice(ip,false);
				if (log.isTraceEnabled())
					log.trace("Created device " +ip + " as requested");
			}
		}
		
		// give devices with no status a default one 		
		if (device != null && device.getStatus() == null)
		{
			DeviceStatus status = new DeviceStatus();
			status.setStatus(0L);
			status.setIpAddress(ip);			
			device.setDeviceStatus(status);
		}
		return device;
	}

	public Device createDevice(String ip)
	{
		return createDevice(ip, true);
	}
	
	/**
	 * The boolean from saveOrUpdate is ignored, so the returned device may not have been stored.
	 */
	public Device createDevice(String ip, boolean save)
	{
		Device device = new Device(ip);
		if (save)
			saveOrUpdate(device);
		return device;
	}
	
	/**
	 * Saved straight through the DAO with an empty IP, so filters and monitoring are skipped. Only
	 * the new-device event is sent.
	 */
	public Device createUnmanagedDevice(Subnet subnet)
  {
	  Device device = new Device();
    device.setIpaddress("");
    device.setSubnet(subnet);
    device.setLabel("Unmanaged");
    device.setName("Unmanaged");
    device.setType("Unmanaged");
    
    DeviceDAO.getInstance().save(device);
    DiscoveryEventSender.getInstance().sendNewDeviceEvent(device);
    
    return device;
  }	
	public static Device loadUnmanagedDevice(Device source, List<Device> targets)
	{
		Device unamanged = new Device();
		DeviceDAO.getInstance().saveOrUpdate(unamanged);
		return unamanged;
	}

	public static Device createDevice(Device device)
	{
		return new Device(device);
	}
	
	/**
	 * Does nothing if no device holds the IP. Uses DAO.update directly, so no filters or events
	 * apply.
	 */
	public static void discardSeedDevice(String ipAddress)
	{	
		Device oldSeeDevice = DeviceManager.getInstance().loadDevice(ipAddress);
		if (oldSeeDevice != null)
		{
			oldSeeDevice.setSeed(false);
			DeviceDAO.getInstance().update(oldSeeDevice);
		}
	}
	 
	/**
	 * Any Throwable is logged and turned into false.
	 */
	public boolean saveOrUpdate(WinDevice dev){
		boolean done = false;
		try{
			WinDeviceDAO.getInstance().saveOrUpdate(dev);			
			done = true;
		}catch(Throwable t){
			log.error("Unable to save or update windows device ", t);
		} 
		return done;
	}
	
	/**
	 * Synchronized, so saves through this instance run one at a time. It returns true when the
	 * device was stored, hidden by hide-only filters, or skipped because another stored device
	 * already holds the IP. It returns false when a non-hide-only filter rejects it or an error
	 * occurs.
	 */
	public synchronized boolean saveOrUpdate(Device device)
	{
		try{
			Timer timer = new Timer();
			timer.start();
			//check the discovered device if matched any profile 
			SnmpProfile profileByDeviceAddress = SnmpProfileDAO.getInstance().getProfileByDeviceAddress(device.getIpaddress());
					
			Long devId = DeviceDAO.getInstance().getIdByIp(device.getIpaddress());
			boolean nonexisting = devId == null;
			// The address-matched SNMP profile is applied only when the device has none yet.
			if( device.getSnmpProfile() == null && profileByDeviceAddress != null){
				device.setSnmpProfile(profileByDeviceAddress);
			}

			//another stored device already holds this ip: leave it untouched
			if (device.getId() == null && devId != null){
				return true;
			}

			List<IDeviceFilter> filters = DiscoveryPlugin.getDefault().getFilters();		
			// accept becomes false if any filter rejects the device. hideFilterOnly stays true
			// only while every rejecting filter is hide-only. For example, if a hide-only filter
			// rejects and another accepts, the device is saved and true is returned with no
			// events. With no filters, the device is accepted.
			boolean hideFilterOnly = true, accept = true;
				for (IDeviceFilter filter: filters)
				{
					boolean test = filter.analyze(device);				
					accept &= test;
					if (!test) hideFilterOnly = hideFilterOnly && filter.isHideOnly();
				}
			if (!accept && !hideFilterOnly)
				return false;
			else 
			{
				DeviceDAO.getInstance().saveOrUpdate(device); 
				if (!accept && hideFilterOnly)//hide it from showing, but important for topology
					return true;
				else if (nonexisting) //new device
				{
					// Only devices whose IP had no stored id reach this branch, so events, the
					// trap and monitoring start once per new IP.
					addedDevices.add(device.getIpaddress());
					DiscoveryEventSender.getInstance().sendNewDeviceEvent(device);					
					DiscoveryEventSender.sendTrap(device.getIpaddress(), Event.SEVERITY_INFORMATION,"New device found '" + device.getIpaddress() + "'");
					if (log.isTraceEnabled())
					{
						log.trace("Saved new device: " +device.getIpaddress());
					}					
					// Access points, or devices of that model, that have a controller are not
					// monitored here.
					if ((Device.ACCESS_POINT.equals(device.getType()) || "ECW7220-L".equals(device.getModel())) && device.getController() != null)
						;//do nothing, we will join with monitoring already on its controller
					else	
						MonitorManager.getInstance().monitor(device.getIpaddress());
				}
				else
				{
					DiscoveryEventSender.getInstance().sendUpdateDeviceEvent(device);
					if (log.isTraceEnabled()) {
						log.trace("Updated device: " + device.getIpaddress());
					}					
				}
				// Reached only on the event-sending paths; early returns skip the timing log.
				timer.stop();
				log.info("Save Device: " +device.getIpaddress() + " took: " + timer.getDuration() + " seconds");
				return true;
			} 
		}catch(Throwable t){
			// Any error is logged and false is returned.
			log.error("Unable to save or update the device ["+device.getIpaddress()+","+device.getName()+"]",t);
		}
		return false;
	}
	
	/**
	 * Listeners are notified before the row is deleted. The DAO delete runs whether or not the IP
	 * is valid.
	 */
	public void delete(Device device)
	{
		if (addedDevices.contains(device.getIpaddress()))
			addedDevices.remove(device.getIpaddress());
		
		if (IPUtil.isValidIP(device.getIpaddress()))
		{
			for(IDeviceListener deviceListener: deviceListeners)
				deviceListener.delete(device);
		}
		DeviceDAO.getInstance().deleteDevice(device);
	}

	/**
	 * Returns the live set held by this manager, which register also modifies.
	 */
	public Set<IDeviceListener> getDeviceListeners() {
		return deviceListeners;
	}
	
	/**
	 * Passes the subnet id to the DAO as an int.
	 */
	public List<Device> getUnconnecteDeviceBySubnet(Subnet  subnet){
		return DeviceDAO.getInstance().getUnconnectDevicesBySubnet(subnet.getId().intValue());
	}
}
