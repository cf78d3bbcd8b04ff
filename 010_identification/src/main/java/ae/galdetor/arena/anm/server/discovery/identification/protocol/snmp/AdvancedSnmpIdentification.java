/*
 * Runs the slower SNMP identification of discovered devices as an Eclipse Job, with one instance
 * per DiscoveryJobManager. handle queues an IP address with its reported sysUptime and schedules
 * the job. run drains the queue, deferring into tmpQueue each device whose stored uptime does not
 * yet match; deferred entries are put back and the job is rescheduled after 8 seconds. The waiting
 * counter forces processing after repeated rounds without progress. Each processed device gets its
 * interfaces, MAC address and stacking, VLAN, STP, VTP and HSRP data refreshed, then is saved,
 * merged into the stored record when its uptime differs.
 */
package ae.galdetor.arena.anm.server.discovery.identification.protocol.snmp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJobManager;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.vlan.VlanAdapter;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Mib2;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.anm.server.discovery.identification.protocol.enterprise.cisco.hsrp.HsrpIdentification;
import ae.galdetor.arena.anm.server.discovery.identification.protocol.enterprise.cisco.vtp.VtpIdentification;
import ae.galdetor.arena.anm.server.discovery.identification.protocol.stp.StpIdentification;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public final class AdvancedSnmpIdentification extends Job {

	/**
	 * Holds pending (ip, sysUptime) pairs. ArrayBlockingQueue.add throws IllegalStateException
	 * when full, so more than 500 pending entries, or more than 250 deferred ones, fail on insert.
	 */
	private ArrayBlockingQueue<SPair<String, String>> ipAddresses = new ArrayBlockingQueue<SPair<String, String>>(500);
	private ArrayBlockingQueue<SPair<String, String>> tmpQueue = new ArrayBlockingQueue<SPair<String, String>>(250);
	/**
	 * Counts consecutive rounds in which every entry was deferred. Once it reaches ABORT, the next
	 * round stops deferring and processes every entry, after which the counter resets to 0.
	 */
	private int waiting = 0;
	
	private final int ABORT = 2;
	
	private static Map<DiscoveryJobManager, AdvancedSnmpIdentification> instances = new HashMap<DiscoveryJobManager, AdvancedSnmpIdentification>();
	
	private DiscoveryJobManager myManager;
	private static final Log log = DiscoveryLog.log;
	
	private AdvancedSnmpIdentification(DiscoveryJobManager manager) {
		super("AdvanceDeviceIdentificationJob");
		myManager = manager;
		this.setPriority(Job.LONG);
	}
	
	private static AdvancedSnmpIdentification getInstance(DiscoveryJobManager manager){
		AdvancedSnmpIdentification asi = instances.get(manager);
		if(asi == null){
			asi = new AdvancedSnmpIdentification(manager);
			instances.put(manager, asi);
		}
		return asi;
	}
	
	public void postDone(){}
	
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		if(log.isTraceEnabled())
			log.trace("Identifying advanced properties for " + ipAddresses.size() + " devices");
		
		int size = ipAddresses.size();
		
		// Stored uptimes are requested for the listed IPs only when fewer than 200 are queued; at
		// 200 or more, null is passed to the DAO.
		List<String> ips = null;
		if(size< 200){
			ips= new ArrayList<String>(size);
			for(SPair<String, String> ip : ipAddresses)
				ips.add(ip.first);
		}
		
		Map<String, String> deviceNSystemUpTime = DeviceDAO.getInstance().getSysUptimeIPs(ips);	
		
		// Stops early when the manager is manually stopped, leaving the remaining entries queued.
		while(!ipAddresses.isEmpty() && !myManager.isManuallyStopped()){
			SPair<String, String> ipAddress = ipAddresses.poll();
			process(ipAddress, deviceNSystemUpTime);
		}
		
		if (waiting == ABORT)
			waiting = 0;
		
		if (!tmpQueue.isEmpty() && !myManager.isManuallyStopped()) {
			ipAddresses.addAll(tmpQueue);// put the others now
			
			// size is the count at the start of the run. Example: if all 3 entries are deferred, 3
			// are put back and waiting goes from 0 to 1, then from 1 to 2 on the next identical
			// round. The third round processes all three and resets waiting to 0 when it ends.
			waiting = size == ipAddresses.size() ? waiting + 1 : 0;
			
			tmpQueue.clear();
			// Reruns after 8000 ms to retry the deferred entries.
			this.schedule(8000);
		}
		
		return Status.OK_STATUS;
	}

	@Override
	public boolean shouldSchedule() {
		return !myManager.isManuallyStopped();
	}
	
	public static void handle(DiscoveryJobManager manager, String ipAddress, String sysUptime){
		AdvancedSnmpIdentification identification = getInstance(manager);
		identification.add(new SPair<String, String>(ipAddress, sysUptime));
		// While the job runs, schedule makes it run again once the current run completes.
		identification.schedule();
	}
	
	private void add(SPair<String, String> ipAddress) {
		ipAddresses.add(ipAddress);
	}
	
	private long process(SPair<String, String> ipAddress, Map<String, String> deviceNSystemUpTime) {
		
		// Devices that are no longer alive are dropped without requeueing.
		if(!DiscoveryManager.getInstance().isAlive(ipAddress.first))
			return 0l;
		
		//devices not yet stored with a matching uptime are requeued until the wait is aborted
		String dbSysUpTime = deviceNSystemUpTime.get(ipAddress.first);
		boolean inDb = dbSysUpTime!=null;
		boolean	anyNull = ipAddress.second==null || dbSysUpTime==null;
		// A device counts as current only when both uptimes are present and equal, for example
		// queued "1234" and stored "1234". A null on either side defers it until waiting reaches
		// ABORT.
		boolean isLatest = inDb && !anyNull && (ipAddress.second==null || ipAddress.second.equals(dbSysUpTime));
		boolean keepWaiting = waiting != ABORT;
		
		if(!isLatest && keepWaiting){
			tmpQueue.add(ipAddress);
			return 2000;
		}
		// A processed device resets the abort counter unless the wait was aborted.
		if(keepWaiting)
			waiting = 0;
		
		Device device = DeviceManager.getInstance().loadDevice(ipAddress.first, false);
		
		if(device == null)
			return 0l;
		
		//is it really SNMP supported though?
		if(device.getSysoid() != null){
			//load advanced attributes
			Set<ISnmpInterface> interfaces = new SnmpInterfacesJob(device).find();
			// A null result keeps the device's existing interfaces; otherwise they are replaced
			// wholesale.
			if(interfaces != null){
				device.getSnmpInterfaces().clear();
				device.getSnmpInterfaces().addAll(interfaces);
			}
			
			// The MAC is only looked up when missing, and an all-zero result is not stored.
			if(StringUtil.isEmpty(device.getMacaddress())){
				String macAddress = getMacAddress(device);
				if(macAddress != null && !macAddress.equals("00 00 00 00 00 00"))
					device.setMacaddress(macAddress);
			}
		
			//sync operations with discoverers
			new StackingIdentification(device).discover();
			new VlanAdapter(device).processVlans();
			new StpIdentification(device).discover();
			new VtpIdentification(device).discover();
			new HsrpIdentification(device).discover();
		}
		//otherwise get mac addresses...
		else if(device.getMacaddress() == null){
			device.setMacaddress(DiscoveryManager.getInstance().resolve(device.getIpaddress()));
		}
		
		// Compares the uptime stored for this device id with the one on the loaded device. When
		// they differ, the stored record is reloaded and the refreshed fields are copied onto it
		// before saving; when they are equal, the loaded device is saved as is. A
		// NullPointerException anywhere in this block, such as from a missing stored uptime, falls
		// back to saving the loaded device.
		try{
			String sysUptime = DeviceDAO.getInstance().getSysUptime(device.getId()).trim();
			if(!device.getSysUpTime().trim().equals(sysUptime)){
				Device d = DeviceDAO.getInstance().get(device.getId());
				// Must run before d's interfaces are replaced, because it compares the stored set
				// with the refreshed one.
				boolean interfaceChanged = checkInterfaceStatusChange(d.getSnmpInterfaces(), device.getSnmpInterfaces());
				
				d.setSubnet(device.getSubnet());
				
				d.getSnmpInterfaces().clear();
				d.getSnmpInterfaces().addAll(device.getSnmpInterfaces());
				
				d.setMacaddress(device.getMacaddress());
				
				d.getVtpSettings().clear();
				d.getVtpSettings().addAll(device.getVtpSettings());
				
				d.getHsrpSettings().clear();
				d.getHsrpSettings().addAll(device.getHsrpSettings());
				
				d.setSnmpProfile(device.getSnmpProfile());
				
				DeviceManager.getInstance().saveOrUpdate(d);
				
				// send evt for updated device interfaces
				if (interfaceChanged) {
					DiscoveryEventSender.getInstance().sendUpdatedDeviceInterfaceEvent(d);
				}
			}
			else{
				DeviceManager.getInstance().saveOrUpdate(device);
			}
		}catch(NullPointerException e){
			DeviceManager.getInstance().saveOrUpdate(device);
		}
		
		return 0l;
	}
	
	/**
	 * Tries three sources in order: the bridge address OID, then a physical address shared by
	 * every interface that has one, then address resolution from the ARP cache. Each hit is
	 * formatted by MACUtil, and null is returned when all three fail.
	 */
	private String getMacAddress(Device device){
		if(device.getSysoid() != null){
			String mac = SnmpManager.getInstance().get(device, Mib2.dot1dBaseBridgeAddressOid);
			mac = (mac == null || mac.equals("00 00 00 00 00 00"))? null : mac; 
			
			if(mac != null){
				mac = MACUtil.formatMac(mac);
				if(log.isTraceEnabled())
					log.trace("Mac address " + mac + " for '" + device.getIpaddress() + "' obtained through dot1dBaseBridgeAddress Oid.");
				return mac;
			}
			
			//attempt to retrieve mac through interfaces
			Set<ISnmpInterface> addresses = device.getSnmpInterfaces();
			if(addresses != null){
				String tmp = null;
				for(ISnmpInterface iface : addresses){
					if(iface.getPhysicalAddress() == null || iface.getPhysicalAddress().length() == 0)
						continue;
				
					// All non-empty physical addresses must be equal: addresses A, A yield A,
					// while A, B abandon the interface search and fall through to the ARP cache.
					if(tmp == null || tmp.equals(iface.getPhysicalAddress()))
						tmp = iface.getPhysicalAddress();
					else{
						if(log.isTraceEnabled())
							log.trace("Mac address could not be deduced from interfaces for '" + device.getIpaddress() + "!");
						tmp = null;
						break;
					}
				}
				
				if(tmp != null){
					mac = tmp;
					if(log.isTraceEnabled())
						log.trace("Mac address " + mac + " for '" + device.getIpaddress() + "' obtained through interfaces search.");
					return MACUtil.formatMac(mac);
				}
			}
		}

		// lookup mac address from arp cache
		String mac = DiscoveryManager.getInstance().resolve(device.getIpaddress());
		if (mac != null) {
			if (log.isTraceEnabled()) {
				log.trace("Mac address " + mac + " for '" + device.getIpaddress() + "' obtained through arp cache.");
			}
			
			return MACUtil.formatMac(mac);
		}
		
		if(log.isTraceEnabled())
			log.trace("Could not find mac address of " + device.getIpaddress());
		
		return null;
	}
	
	/*
	 * check for any intf status changes in this device
	 */
	private boolean checkInterfaceStatusChange(final Set<ISnmpInterface> rawIff,
			final Set<ISnmpInterface> newIff) {
		boolean changed = false;
		// are both collections of same size
		if (rawIff.size() == newIff.size()) {
			// iterate over raw collection
			for (final Iterator<ISnmpInterface> rawItr = rawIff.iterator(); rawItr.hasNext()
					&& !changed;) {
				final ISnmpInterface rawIf = rawItr.next();
				// iterate over new collection
				for (final Iterator<ISnmpInterface> newItr = newIff.iterator(); newItr.hasNext();) {
					final ISnmpInterface newIf = newItr.next();
					// is same interface index
					if (rawIf.getIndex() == newIf.getIndex()) {
						if (rawIf.getOperationalStatus() != newIf.getOperationalStatus()) {
							// operational status has changed !!!
							changed = true;
						}
						break;
					}
				}
			}
			// endfor raw interface iteration
		}
		else {
			// more or less number of interfaces
			changed = false;
		}
		return changed;
	}
}
