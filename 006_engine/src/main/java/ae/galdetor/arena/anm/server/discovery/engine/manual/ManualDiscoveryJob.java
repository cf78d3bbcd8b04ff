/*
 * Runs manual discovery over a list of IP addresses, one address at a time. Each address is
 * normalised, its network environment is looked up (an empty one is used if none is found) and it
 * is swept by the explorer. If the address is still in the working list after the sweep, a device
 * discovery job is scheduled for it with the requested depth. checkSnmpProfile separately decides
 * whether a device should take the SNMP profile resolved from this job's settings.
 */
package ae.galdetor.arena.anm.server.discovery.engine.manual;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryExplorer;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceDiscovery;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Mib2;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.networkManager.common.discovery.SnmpSettings;
import ae.galdetor.arena.networkManager.db.dao.SnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Job for manual discovery.
 * 
 */
public class ManualDiscoveryJob extends DiscoveryJob {

	/** Explorer to use 
	 **/
	private IDiscoveryExplorer explorer;
	/**
	 * List of IPs to discover.
	 */
	private List<String> ipList;
	/**
	 * SNMP settings
	 */
	private SnmpSettings snmpSettings;
	/**
	 * Depth number
	 */
	private int depth;

	private static final Log log = DiscoveryLog.log;

	/**
	 * 
	 * @param discoveryManager
	 * @param explorer
	 * @param ipList
	 * @param snmpSettings
	 * @param depth
	 */
	public ManualDiscoveryJob(final ManualDiscoveryManager discoveryManager,
			final IDiscoveryExplorer explorer, final List<String> ipList,
			final SnmpSettings snmpSettings, final int depth) {

		// The job name is "MD" plus the first address, so ipList must hold at least one entry;
		// ManualDiscoveryManager only builds this job for a non-empty list.
		super(discoveryManager, "MD" + ipList.get(0));

		this.explorer = explorer;
		this.ipList = ipList;
		this.snmpSettings = snmpSettings;
		this.depth = depth;

	}

	/**
	 * Resolve the SNMP profile of the given settings.
	 * 
	 * @param snmpSettings
	 *            snmpSettings.
	 * @return SnmpProfile.
	 */
	private SnmpProfile getProfile(final SnmpSettings snmpSettings) {
		// With no profile id, the settings are compared by equals against every stored profile and
		// the first match is returned; null is returned when nothing matches.
		if (snmpSettings.getProfileId() == null) {
			List<SnmpProfile> profiles = SnmpProfileDAO.getInstance()
					.getAllSnmpProfiles();

			for (SnmpProfile profile : profiles) {
				if (snmpSettings.equals(profile)) {
					return profile;
				}
			}
		} else {
			return SnmpProfileDAO.getInstance().get(snmpSettings.getProfileId());
		}

		return null;
	}

	@Override
	protected IStatus run(final IProgressMonitor monitor) {
		// The working list holds only the current address, so each sweep sees a single IP; it is
		// cleared at the end of every iteration.
		List<String> tempIPList = new ArrayList<String>();
		for (String deviceIP : ipList) {
			deviceIP = IPUtil.format(deviceIP);
			tempIPList.add(deviceIP);

			// get the network environment.
			NetworkEnvironment networkEnvironment = SubnetManager.getInstance(
					deviceIP).revealNetworkEnvironment(deviceIP);

			// Falling back to an empty environment keeps both sweep and the device discovery from
			// receiving null.
			networkEnvironment = networkEnvironment == null ? new NetworkEnvironment()
					: networkEnvironment;

			// sweep
			log.info("ping manual discovery IP list start....");
			explorer.sweep(tempIPList, this, networkEnvironment);
			log.info("ping manual discovery IP list finish....");

			// discover device
			if (!tempIPList.isEmpty()) {
				// Discovery is scheduled as its own job, so this loop does not wait for it and run
				// returns OK before any device is discovered.
				DeviceDiscovery manualDeviceDiscovery = DeviceDiscovery
						.createManualDiscovery(getManager(),
								networkEnvironment, deviceIP, depth);
				manualDeviceDiscovery.schedule();
			} else {
				log
						.warn("manual discovery list is empty, because all devices unreachable");
			}
			tempIPList.clear();
		}
		return Status.OK_STATUS;
	}

	/**
	 * check Snmp Profile.
	 * 
	 * @param freshDevice
	 *            The fresh Device
	 * @return true if success else false.
	 */
	protected boolean checkSnmpProfile(final Device freshDevice) {
		// If the device already uses the profile resolved from the settings, there is nothing to
		// change and false is returned.
		if (freshDevice.getSnmpProfile() != null
				&& freshDevice.getSnmpProfile().equals(
						getProfile(this.snmpSettings))) {
			return false;
		}
		// can the device be managed with a new profile.
		try {
			// A sysUpTime read with the new credentials tests whether the device answers; any
			// exception means it cannot be managed this way, so false is returned.
			SnmpManager.getInstance().get(freshDevice, Mib2.sysUpTimeOid,
					snmpSettings.getCredentials());
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
