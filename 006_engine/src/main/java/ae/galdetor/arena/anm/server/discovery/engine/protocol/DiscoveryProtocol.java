package ae.galdetor.arena.anm.server.discovery.engine.protocol;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin;
import ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryIdentifier;
import ae.galdetor.arena.anm.server.discovery.engine.element.Network;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Oid;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.common.discovery.DiscoveryProtocolPreferences;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;

import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Base for discovery protocols. Identity comes from init(id, name, ...) or the extension
 * attributes, the runtime target from configure() or init(job, env, ipmac, depth), and work from
 * run(). Subclasses supply validate(), discover(), getTargetHostType() and getCategory().
 */
public abstract class DiscoveryProtocol implements IDiscoveryProtocol, IExecutableExtension {

	/**
	 * Serial version UID
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * Discovery environment
	 */
	protected DiscoveryJob discoveryJob;

	/**
	 * The element to work on
	 */
	protected Device device;

	/**
	 * Network Environment
	 */
	protected NetworkEnvironment networkEnvironment;

	/**
	 * IP address and MAC assigned to protocol for processing
	 */
	protected IpMac ipmac;

	/**
	 * Maximum depth for recursive discoveries
	 */
	protected int depth;

	/**
	 * Discovery protocol name
	 */
	protected String name = null;

	/**
	 * Discovery protocol short name
	 */
	protected String shortName = null;

	/**
	 * Logger
	 */
	protected static final Log log = DiscoveryLog.log;

	/**
	 * Discovery protocol ID
	 */
	protected int id;

	/**
	 * Preferences key that defines whether the protocol is enabled or not
	 */
	private String preference;

	/**
	 * Constant defining that recursion is allowed for infinite depth (i.e. no
	 * depth limitation)
	 */
	public static final int NO_LIMIT_DEPTH = -1;

	/**
	 * Constant defining that recursion cannot be done.
	 */
	public static final int NO_DEPTH = 0;

	/**
	 * Constant defining a single discovery to be done, just for the given IP
	 * target
	 */
	public static final int SINGLE_DEPTH = 1;

	/**
	 * Discovery cancellation status
	 */
	private boolean canceled = false;

	/**
	 * Defines whether the protocol targets network devices or not
	 */
	private boolean deviceDiscovery;

	/**
	 * Any available data related to this protocol
	 */
	private String data;

	/**
	 * Default constructor
	 */
	protected DiscoveryProtocol() {
		// This runs before subclass field initializers, so an override must not rely on subclass
		// fields being set.
		init();
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 * @param name
	 * @param ipmac
	 * @param depth
	 */
	protected DiscoveryProtocol(int id, DiscoveryJob discoveryJob,
			String name, NetworkEnvironment networkEnvironment, IpMac ipmac,
			int depth) {
		// A short name of null falls back to name, and a null preference means always enabled.
		init(id, name, name, null, false, null);
		init(discoveryJob, networkEnvironment, ipmac, depth);
	}

	/**
	 * Initialization processor
	 */
	protected void init() {

	}

	/**
	 * Initializer
	 * 
	 * @param discoveryJob
	 *            discovery job object
	 * @param ne
	 *            environment
	 */
	protected void init(DiscoveryJob discoveryJob, NetworkEnvironment ne) {
		init(discoveryJob, ne, null, SINGLE_DEPTH);
	}

	/**
	 * Initializer
	 * 
	 * @param discoveryJob
	 *            discovery job object
	 * @param ne
	 *            environment
	 * @param ipmac
	 *            ipmac
	 * @param depth
	 *            depth in discoveries
	 */
	protected void init(DiscoveryJob discoveryJob, NetworkEnvironment ne,
			IpMac ipmac, int depth) {
		// The no-argument init() also runs from the default constructor and again on every
		// configure(), so overrides must tolerate repeated calls.
		init();
		this.discoveryJob = discoveryJob;
		this.networkEnvironment = ne;
		this.depth = depth;

		// networkEnvironment must be assigned before this call, because prepareNext looks the IP
		// up in its IpMac list.
		prepareNext(ipmac);
	}

	public int getId() {
		return id;
	}

	/**
	 * Configuration method
	 * 
	 * @param objects
	 */
	public void configure(Object[] objects) {
		// The array must hold exactly job, environment, IpMac and Integer depth in that order. A
		// wrong type throws ClassCastException, and a null depth throws NullPointerException on
		// unboxing. A null IpMac leaves the current target unchanged.
		init((DiscoveryJob) objects[0], (NetworkEnvironment) objects[1],
				(IpMac) objects[2], (Integer) objects[3]);
	}

	/**
	 * Initialization parameters
	 * 
	 * @param id
	 * @param name
	 * @param shortName
	 * @param preference
	 * @param devicediscovery
	 * @param data
	 */
	public void init(int id, String name, String shortName, String preference,
			boolean devicediscovery, String data) {
		this.id = id;
		this.name = name;
		this.shortName = shortName != null ? shortName : name;
		this.preference = preference;
		deviceDiscovery = devicediscovery;
		this.data = data;
	}

	/**
	 * Reset method
	 */
	public void reset() {
		setCanceled(false);
	}

	/**
	 * Prepares the rest of the processor ipmac and devices
	 */
	protected void prepareNext(IpMac ipmac) {
		// With a null argument the previous ipmac and device stay in place.
		if (ipmac != null) {
			// make ipmac record, according to found IP address
			boolean newipmac = networkEnvironment.getIpMacList()
					.seekIpMacFromIp(ipmac.first) == null;
			// A known IP goes through update(), which reinstalls the network model with the given
			// MAC and skips create()'s MAC refresh rules.
			this.ipmac = newipmac ? create(ipmac.first, ipmac.second)
					: update(ipmac);
			// The device is loaded for the stored record, which may be a different object from the
			// argument.
			this.device = loadDevice(this.ipmac);
		}
	}

	/**
	 * Make device based on given device object
	 * 
	 * @param dev
	 */
	protected void prepareNext(Device dev) {
		// This overload sets only ipmac and leaves the device field as it was, and the SNMP
		// helpers read that field.
		if (dev == null) {
			if (log.isWarnEnabled()) {
				log
						.warn(new StringBuilder(String.valueOf(name)).append(
								" could not make an ipmac from null device!")
								.toString());
			}
		} else if (networkEnvironment.getIpMacList().seekIpMacFromIp(
				dev.getIpaddress()) == null) {
			this.ipmac = create(dev.getIpaddress(), dev.getMacaddress());
		} else {
			this.ipmac = networkEnvironment.getIpMacList().seekIpMacFromIp(
					dev.getIpaddress());
		}
	}

	protected Device loadDevice(IpMac ipmac) {
		Device device = DeviceManager.getInstance().loadDevice(ipmac.first,
				true);
		// fill in the missing info
		if (device.getId() == null) {
			device.setMacaddress(ipmac.second);
		}
		return device;
	}

	/**
	 * Discovery handler for newly processed IPs
	 * 
	 * @return if discovered successfully or not
	 */
	protected boolean handle(Device device, IpMac ipmac) {
		// The ipmac's MAC overwrites the device's MAC unconditionally before handling.
		device.setMacaddress(ipmac.second);

		boolean active = DeviceManager.handle(discoveryJob, networkEnvironment,
				device, false);

		// add the device type, and explicitly match the device type
		IDiscoveryIdentifier identifier = DiscoveryPlugin.getDefault()
				.getIdentifier();
		// Identification runs only for SNMP-active devices and only when the plugin supplies an
		// identifier.
		if (active && identifier != null) {
			identifier.setDevice(device);

			if (device.getType().equals(Device.SWITCH)
					|| device.getType().equals(Device.ACCESS_CONTROLLER)) {
				// This must come before the getters below, which read through the identifier set
				// up here.
				identifier.setPrivateMibOid();
				device.setSwVersion(identifier.getSwVersion());
				// remove newline characters from the serial number
				String serialNumber = identifier.getSerialNumber();
				if (!StringUtil.isEmpty(serialNumber)) {
					// Only line feeds are removed, so "AB12\nCD" becomes "AB12CD" while carriage
					// returns stay. An empty or missing serial leaves the stored value untouched.
					serialNumber = serialNumber.replace("\n", "");
					device.setSerialNumber(serialNumber);
				}
			}

		}

		// The SNMP flag is recorded on the ipmac whether or not the save below succeeds.
		ipmac.setSnmpEnabled(active);

		if (log.isInfoEnabled()) {
			log.info(new StringBuilder(String.valueOf(name)).append(": ")
					.append(active ? "" : "non-").append(
							"snmp enabled device discovered: [").append(ipmac)
					.append("]").toString());
		}

		boolean isSuccess = DeviceManager.getInstance()
				.saveOrUpdate(device);

		// This reports the save result, not whether the device answered SNMP.
		return isSuccess;
	}

	/**
	 * Processes the protocol
	 * 
	 * @param ip
	 * @param mac
	 * @return processed device
	 */
	public Device process(String ip, String mac) {
		// Addresses outside this environment get no IpMac record here. They are handed to their
		// own subnet manager and null is returned.
		if (!networkEnvironment.includes(ip)) {

			// LOAD DEVICE FROM DATABASE
			Device outsider = DeviceManager.getInstance().loadDevice(ip, true);
			outsider.setMacaddress(mac);
			SubnetManager.getInstance(ip).reportOutsider(outsider);
			return null;
		}
		IpMac process = create(ip, mac);
		Device dev = loadDevice(process);

		boolean success = handle(dev, process);
		if (log.isTraceEnabled()) {
			log.trace(new StringBuilder(String.valueOf(name)).append(" attempt to get device ")
					.append(dev.getIpaddress()).append(
							" data completed. Successful? ").append(success)
					.toString());
		}

		// Null means either an outsider or a failed save.
		return success ? dev : null;
	}

	/**
	 * Default run method: returns OK status
	 * 
	 * @return DONE status
	 */
	public IStatus run() {
		IStatus safeRunnerStatus = Status.OK_STATUS; // &TODO must depend on work result

		boolean performExtraFinalization = true;

		try {
			// mark this protocol as running on the associated ipmac
			if (ipmac != null) {
				ipmac.getProtocolStatusStack().setProtocolRunning(id);
			}

			/**
			 * test for cancellation, based on concurrent discovery value
			 */
			if (!canRun()) {
				// setCanceled(true) also marks this id canceled on the ipmac's protocol status
				// stack.
				setCanceled(true);
				safeRunnerStatus = Status.CANCEL_STATUS;

				if (log.isDebugEnabled())
					log.debug(new StringBuilder(String.valueOf(name)).append(
							" has been manually cancelled: discovery stopped for device "
									+ getNetworkElement()).append("...")
							.toString());
			}

			/**
			 * test for cancellation, based on targetted discovery cancellation
			 */
			performExtraFinalization = !isCanceled();

			/**
			 * Do process then
			 */
			if (performExtraFinalization) {

				if (log.isInfoEnabled()) {
					log.info(getBoundaryMessage(true));
				}

				boolean validated = validate();
				if (validated) {
					// Depth drops only after validation passes and before discover(), so
					// discover() already sees the reduced value. A SINGLE_DEPTH run goes from 1 to
					// 0, so isRecursionAllowed() is false inside it. NO_LIMIT_DEPTH goes from -1
					// to -2 and stays unlimited, since any negative depth allows recursion.
					depth--;
					discover();
				}

				if (log.isInfoEnabled())
					log.info(getBoundaryMessage(false));

				safeRunnerStatus = Status.OK_STATUS;

			}

		} catch (Exception e) {
			// Errors still report OK to the runner. Failure shows only as the cancel and ignore
			// marks on the ipmac.
			safeRunnerStatus = Status.OK_STATUS;

			log
					.error(new StringBuilder(
							"An error occured while processing ").append(name)
							.append(" on [").append(ipmac).append("]!")
							.toString(), e);
			setIpMacCanceled(true);
		} finally {
			// Unless discover() marked this id complete on the ipmac, the id is marked ignored.
			// That covers cancellation, failed validation and exceptions alike, so subclasses must
			// call setIpMacComplete() on success.
			if (!isIpMacComplete())
				setIpMacIgnored();
		}

		return safeRunnerStatus;
	}

	/**
	 * Gets the starting/ending message per protocol
	 * 
	 * @param begins
	 * @return
	 */
	protected String getBoundaryMessage(boolean begins) {
		return new StringBuilder(String.valueOf(name)).append(" ")
				.append(begins ? "started" : "finished").append(". IP: [")
				.append(getNetworkElement()).append("]; ").append(
						toStringDepth()).toString();
	}

	/**
	 * Default run per IpMac process method: condition-less, no validation
	 * checks.
	 * 
	 * @param ipmac
	 */
	public IStatus run(IpMac ipmac) {
		// Retargets ipmac and device before running. A null argument reruns on the previous
		// target.
		prepareNext(ipmac);

		return run();
	}

	/**
	 * Default terminate method: nothing TODO
	 */
	public void terminate() {
		// nothing
	}

	/**
	 * Indicates whether the protocol is enabled or not, based on the associated
	 * preferences
	 * 
	 * @return
	 */
	public boolean isEnabled() {
		// no preferences key means always enabled
		if (preference == null)
			return true;

		// get appropriate preference
		String pref = NetworkmanagerPreferenceKeyDAO.getInstance()
				.getNetworkmanagerPreference(preference);
		// A missing preference value counts as enabled.
		if (pref == null) {
			if (log.isWarnEnabled())
				log
						.warn(new StringBuilder(
								"Unable to find value for preference key '")
								.append(preference).append(
										"'. Protocol is considered as enabled.")
								.toString());
			return true;
		}

		// Any value other than "true", ignoring case, disables the protocol.
		boolean enabled = Boolean.parseBoolean(pref);
		if (enabled && log.isTraceEnabled())
			log.trace(new StringBuilder(String.valueOf(name)).append(" is enabled.").toString());
		else if (!enabled && log.isInfoEnabled())
			log
					.info(new StringBuilder(String.valueOf(name)).append(" is disabled.")
							.toString());

		return enabled;
	}

	/**
	 * Checks whether the the discovery can still allow recursed discussions to
	 * be executed
	 * 
	 * @return true if recursion is allowed, false otherwise
	 */
	protected boolean isRecursionAllowed() {
		// if depth is -1 then it is NO_LIMIT
		// if depth is higher than 0, then it is still allowed, as recursion
		// has not yet reached a dead-end
		if ((depth > NO_LIMIT_DEPTH) && (depth <= NO_DEPTH))
			return false;

		// Only depth 0 reaches false above, so -1 and below (unlimited) and 1 and above allow
		// recursion.
		return true;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * String representation of depth
	 * 
	 * @return
	 */
	private String toStringDepth() {
		return new StringBuilder("depth: [").append(depth).append("] (")
				.append(
						isRecursionAllowed() ? "recursion allowed"
								: "recursion not allowed").append(")")
				.toString();
	}

	/**
	 * Sets the protocol complete status to true (based on its id)
	 */
	protected void setIpMacComplete() {
		// Requires a non-null ipmac.
		ipmac.setProtocolComplete(id);
	}

	/**
	 * Sets the protocol complete status to true (based on its id and
	 * particularly an existing/introduced IP)
	 */
	protected void setIpMacComplete(String ip) {
		IpMac ipMac = seekIpMac(ip);
		if (ipMac != null)
			ipMac.setProtocolComplete(id);
	}

	/**
	 * Sets the protocol complete status to ignored
	 */
	protected void setIpMacIgnored() {
		if (ipmac != null)
			ipmac.setProtocolIgnored(id);
	}

	/**
	 * Gets the protocol complete state of the associated instance
	 * 
	 * @return true if this protocol is complete.
	 */
	protected boolean isIpMacComplete() {
		// Without an ipmac nothing counts as complete, so allow() goes on to the ignored check.
		return ipmac != null ? ipmac.isProtocolComplete(id) : false;
	}

	/**
	 * Gets the protocol complete state of a given instance
	 * 
	 * @return true if this protocol is complete.
	 */
	protected boolean isIpMacComplete(String ip) {
		IpMac ipmac = networkEnvironment.getIpMacList().seekIpMacFromIp(ip);
		return ipmac == null ? false : ipmac.isProtocolComplete(id);
	}

	/**
	 * Gets the protocol ignored state of the associated instance
	 * 
	 * @return true if this protocol is ignored.
	 */
	protected boolean isIpMacIgnored() {
		// &TODO fact that this IpMac is ignored also kills discovery of
		// devices!
		return ipmac.isProtocolIgnored(id);
	}

	/**
	 * Creates an {@link IpMac} object for the introduced ip address
	 * 
	 * @param ip
	 * @param mac
	 * @return
	 */
	protected IpMac create(String ip, String mac) {
		IpMac existing = networkEnvironment.getIpMacList()
				.seekIpMacFromIp(ip);

		// The network model for the new address is installed before the IpMac record is created.
		if (existing == null) {
			if (log.isTraceEnabled()) {
				log.trace(new StringBuilder(String.valueOf(name)).append(" (").append(ipmac)
						.append(") introduced ").append(ip).append(" : ")
						.append(mac).toString());
			}

			// install the new network model based on the introduced subnet
			getNetwork().install(ip, mac).configure(ip,
					networkEnvironment);

			// create new IPMac
			return networkEnvironment.getIpMacList().create(ip, mac);
		}

		// previous was null or it has a valid MAC and the incoming is new,
		// then update its MAC address
		else if (mac != null && !mac.equals(existing.second)) {
			if (log.isTraceEnabled()) {
				log.trace(new StringBuilder(String.valueOf(name)).append(" (").append(ipmac)
						.append(") introduced ").append(ip).append(" : ")
						.append(mac).append(" (mac refreshed)").toString());
			}

			// An SNMP-enabled record keeps its MAC unless it had none. A non-SNMP record always
			// takes the incoming MAC.
			boolean commit = false;
			// device already assigned
			if (existing.isSnmpEnabled()) {
				// check for null
				if (existing.second == null) {
					existing.second = mac;
					commit = true;
				}
			}
			// non snmp enabled device gets its MAC address refreshed
			else {
				existing.second = mac;
				commit = true;
			}

			if (commit) {
				existing.activate();
			}

			// set the MAC address in the existing device object
			if (commit) {
				// The database is written only when its stored MAC differs from the new one.
				String macid = DeviceDAO.getInstance().getMacFromIP(ip);
				if (macid == null || !mac.equals(macid)) {
					DeviceDAO.getInstance().updateFieldByIP(ip,
							Device.PROP_MACADDRESS, mac);
				}
			}

			// re-install the network model and update the ipmac record
			return update(existing);
		}
		/**
		 * if same existing, then activate since this is not the case always
		 * cause sometimes there's mac-only mechanisms used (e.g. SNMP
		 * Broadcast), so we need to re-activate
		 */
		else {
			// Reached for the same MAC or a null incoming MAC. A null never clears a known MAC;
			// the record is only reactivated.
			if (log.isTraceEnabled()) {
				log.trace(new StringBuilder(String.valueOf(name)).append(" (").append(ipmac)
						.append(") introduced ").append(ip).append(" : ")
						.append(mac).append(" (already introduced)").toString());
			}

			existing.activate();
			return existing;
		}
	}

	/**
	 * Unlike create(), this overwrites the MAC even on SNMP-enabled records.
	 */
	protected void updateIpMac(IpMac ipmac, String mac) {
		String ip = ipmac.first;
		// previous was null or it has a valid MAC and the incoming is new,
		// then update its MAC address
		if (!(mac == null || mac.equals(ipmac.second))) {
			if (log.isTraceEnabled()) {
				log.trace(new StringBuilder(String.valueOf(name)).append(" (local) introduced ")
						.append(ip).append(" : ").append(mac).append(
								" (mac refreshed)").toString());
			}

			// set the MAC address in the existing device object

			ipmac.second = mac;
			ipmac.activate();

			String macid = DeviceDAO.getInstance().getMacFromIP(ip);
			if (macid == null || !mac.equals(macid)) {
				DeviceDAO.getInstance().updateFieldByIP(ip, Device.PROP_MACADDRESS, mac);
			}

			// re-install the network model and update the ipmac record
			update(ipmac);
		}
		/**
		 * if same existing, then activate since this is not the case always
		 * cause sometimes there's mac-only mechanisms used (e.g. SNMP
		 * Broadcast), so we need to re-activate
		 */
		else {
			if (log.isTraceEnabled()) {
				log.trace(new StringBuilder(String.valueOf(name)).append(" (local) introduced ")
						.append(ip).append(" : ").append(mac).append(
								" (already introduced)").toString());
			}

			ipmac.activate();
		}
	}

	/**
	 * Performs valid installation of an IP-MAC couple
	 * 
	 * @return updated ip-mac object
	 */
	private IpMac update(IpMac ipmac) {
		getNetwork().install(ipmac.first, ipmac.second).configure(ipmac.first,
				networkEnvironment);

		return networkEnvironment.getIpMacList().update(ipmac);
	}

	/**
	 * @return the network of the discovery manager
	 */
	protected Network getNetwork() {
		// The job's manager must be a DiscoveryManager, otherwise this throws ClassCastException.
		return ((DiscoveryManager) discoveryJob.getManager()).getNetwork();
	}

	/**
	 * Default SNMP walk
	 * 
	 * @return
	 */
	protected Map<String, String> snmpWalk(Oid oid) {
		return snmpWalk(oid, -1);
	}

	/**
	 * SNMP worker
	 * 
	 * @return
	 */
	protected Map<String, String> snmpWalk(Oid oid, int maxsnmpdata) {
		// Walks the device field, so a target must have been prepared from an IpMac first.
		Map<String, String> snmpWalk = SnmpManager.getInstance().walk(device,
				oid, maxsnmpdata);
		return snmpWalk;
	}

	/**
	 * @param oid
	 * @return
	 */
	public String snmpGet(Oid oid) {
		return SnmpManager.getInstance().get(device, oid);
	}

	/**
	 * Returns the SNMP settings already defined to this device during SNMP
	 * Enabled discovery
	 * 
	 * @return
	 */
	public ISnmpCredential getSnmpSettings() {
		return SnmpManager.getInstance().getSnmpSettings(device.getIpaddress());
	}

	/**
	 * Resets the SNMP settings to null for this particular device
	 */
	public void resetSnmpSetting() {
		SnmpManager.getInstance().detach(device.getIpaddress());
	}

	/**
	 * Stoppage test: indicates whether discovery can proceed or if it should
	 * stop. It primarily checks for recursion depth, and then checks for the
	 * processed IP
	 * 
	 * @return true if discovery is allowed to be executed, false otherwise
	 */
	protected boolean allow() {
		// then for depth
		if (!isRecursionAllowed()) {
			// Depth is checked before the IP state. That ordering lets a zero depth stop even when
			// ipmac is null, since isIpMacIgnored() dereferences ipmac.
			if (log.isDebugEnabled()) {
				log
						.debug(new StringBuilder(String.valueOf(name))
								.append(
										" will stop now. Maximum depth has been reached or recursion not allowed.")
								.toString());
			}

			return false;
		}

		// check first for the IP validity
		else if (isIpMacComplete()) {
			if (log.isTraceEnabled()) {
				log
						.trace(new StringBuilder(String.valueOf(name))
								.append(
										" will stop for already processed IP address: [")
								.append(ipmac.first).append("].").toString());
			}

			return false;
		} else if (isIpMacIgnored()) {
			if (log.isTraceEnabled()) {
				log
						.trace(new StringBuilder(String.valueOf(name))
								.append(
										" will stop for already ignored IP address: [")
								.append(ipmac.first).append("].").toString());
			}

			return false;
		}

		return true;
	}

	/**
	 * Indicates if the introduced pair of IP-MAC is processable according to
	 * current network environment
	 * 
	 * @param ipmac
	 * @return true if processable, false otherwise
	 */
	public boolean isValid(IpMac ipmac) {
		// Checks run in this order: malformed IP, subnet IP, outsider, then not admitted or
		// broadcast MAC. Each failure marks the ipmac invalid.
		if (!IPUtil.isValidIP(ipmac.first)) {
			ipmac.setInvalid();

			if (log.isDebugEnabled()) {
				log.debug(new StringBuilder(String.valueOf(name))
						.append(" will stop for invalid IP address: [").append(
								ipmac.first).append("]").toString());
			}
			return false;
		}

		// if IP is subnet IP, stop there
		if (SubnetManager.getInstance(ipmac.first).isSubnetIp(ipmac.first)) {
			ipmac.setInvalid();

			if (log.isDebugEnabled()) {
				log.debug(new StringBuilder(String.valueOf(name)).append(
						" will stop for invalid ip address (subnet ip): [")
						.append(ipmac.first).append("]").toString());
			}
			return false;
		}

		// check if this actually belongs to the subnet we're discovering,
		// if not then don't do it (it will be processed by another
		// DiscoveryJob)
		else if (!networkEnvironment.includes(ipmac.first)) {
			// Reports the protocol's current device field to the subnet manager of the checked IP.
			SubnetManager.getInstance(ipmac.first).reportOutsider(device);
			ipmac.setInvalid();

			if (log.isDebugEnabled()) {
				log.info(new StringBuilder(String.valueOf(name))
						.append(" will stop for outsider IP address: [").append(
								ipmac.first).append("] within subnet [").append(
								networkEnvironment).append("]").toString());
			}

			return false;
		}

		// check for processable ipmac
		else if (!networkEnvironment.admits(ipmac.first)
				|| MACUtil.isBroadcastMac(ipmac.second)) {
			ipmac.setInvalid();

			if (log.isDebugEnabled()) {
				log.debug(new StringBuilder(String.valueOf(name)).append(
						" will stop for non-processable IP address: [").append(
						ipmac.first).append("]").toString());
			}

			return false;
		}

		return true;
	}

	/**
	 * Test for cancellation
	 * 
	 * @return
	 */
	public boolean canRun() {
		return discoveryJob.canRun();
	}

	/**
	 * Checks whether this protocol is canceled or not
	 * 
	 * @return canceled flag
	 */
	public boolean isCanceled() {
		return canceled;
	}

	/**
	 * Defines the cancellation flag of this protocol
	 * 
	 * @param canceled
	 */
	public void setCanceled(boolean canceled) {
		this.canceled = canceled;

		// also set the associated IpMac canceled
		setIpMacCanceled(canceled);
	}

	/**
	 * Set associated IpMac canceled
	 * 
	 * @param canceled
	 */
	public void setIpMacCanceled(boolean canceled) {
		if (ipmac != null && canceled) {
			ipmac.getProtocolStatusStack().setProtocolCanceled(id);

		}
	}

	/**
	 * Gets network element managed by this Protocol Processor
	 */
	protected Object getNetworkElement() {
		return ipmac;
	}

	/**
	 * Retrieve {@link IpMac} object associated to given ip, if any
	 * 
	 * @param ip
	 * @return
	 */
	private IpMac seekIpMac(String ip) {
		IpMac ipmac = networkEnvironment.getIpMacList().seekIpMacFromIp(ip);
		if (ipmac == null && log.isDebugEnabled())
			log.debug(new StringBuilder(String.valueOf(name)).append(
					": cannot find ipmac with ip [").append(ip).append("]")
					.toString());
		return ipmac;
	}

	/**
	 * Set SNMP Enabled for IpMac associated to the given IP
	 * 
	 * @param ip
	 * @param val
	 */
	protected void setSnmpEnabled(String ip, boolean val) {
		IpMac ipmac = seekIpMac(ip);
		if (ipmac != null)
			ipmac.setSnmpEnabled(val);
	}

	/**
	 * Next obtainer so as not to target all elements
	 * 
	 * @return
	 */
	public IpMac next() {
		// Keys are Integer objects put through Hashtable.put, so lookups must use the same boxed
		// keys, not strings.
		Properties props = new Properties();

		// process all protocols
		props.put(IpMac.ACTIVE_PROPERTY, true);

		// filter by target host
		if (getTargetHostType() != IDiscoveryProtocol.ALL_HOST)
			props.put(IpMac.SNMP_ENABLED_PROPERTY, getTargetHostType() == IDiscoveryProtocol.SNMP_ENABLED_HOST);

		// process also cancelled elements
		props.put(IpMac.VALID_PROPERTY, true);

		// exclude elements for this protocol only
		props.put(IpMac.PROTOCOL_STATUS_PROPERTY, new SPair(id, 0));

		return networkEnvironment.getIpMacList().next(props);
	}

	/**
	 * Indicates whether this protocol is intended for devices or not. This is
	 * used to specify certain UI properties of the thread that will be
	 * associated wit this job
	 */
	public boolean bound() {
		return deviceDiscovery;
	}

	/**
	 * Clones this Discovery Protocol Processor
	 */
	@Override
	public DiscoveryProtocol clone() {
		try {
			// Object.clone copies fields shallowly, so the clone shares job, environment, ipmac
			// and device until it is reconfigured. The interface extends Cloneable, so this call
			// does not throw.
			return (DiscoveryProtocol) super.clone();
		} catch (CloneNotSupportedException e) {
			if (log.isErrorEnabled())
				log
						.error(new StringBuilder("Could not clone ")
								.append(this).append(": ").append(
										e.getMessage()).toString());
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org
	 * .eclipse.core.runtime.IConfigurationElement, java.lang.String,
	 * java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement config,
			String propertyName, Object data) throws CoreException {
		// A missing or non-numeric id throws NumberFormatException. A missing devicediscovery
		// reads as false, and a missing shortname falls back to name.
		init(Integer.parseInt(config.getAttribute("id")), config
				.getAttribute("name"), config.getAttribute("shortname"), config
				.getAttribute("preference"), Boolean.parseBoolean(config
				.getAttribute("devicediscovery")), config.getAttribute("data"));
	}

	/**
	 * Gets the discovery protocol preferences
	 */
	public DiscoveryProtocolPreferences getDiscoveryProtocolPreferences() {
		return new DiscoveryProtocolPreferences(id, shortName, name,
				getCategory(), preference);
	}

	/**
	 * Current discovery environment
	 * 
	 * @return
	 */
	public DiscoveryJob getEnvironment() {
		return discoveryJob;
	}

	/**
	 * Gets any available data for this protocol
	 */
	public String getData() {
		return data;
	}

}
