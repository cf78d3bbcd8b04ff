/*
 * Base for device identification steps that fill in a Device during discovery. configure unpacks a
 * positional parameter array into the job, environment, device and lazy-update flag, then calls
 * prepareNext on the device; subclasses implement discover and record their success in identified.
 * The defaults here return -1 as the alternative, target SNMP-enabled hosts, always pass
 * validation and report category 1.
 */
package ae.galdetor.arena.anm.server.discovery.identification;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.DiscoveryProtocol;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.IDeviceIdentificationDiscoveryProtocol;
import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * Abstracts a device protocol as an algorithm component which behaves
 * according to a set of instructions i.e. its Type, who to load the Network
 * Element/Resource etc.
 */
public abstract class DeviceIdentificationProtocol extends DiscoveryProtocol implements
		IDeviceIdentificationDiscoveryProtocol {

	/**
	 * Fake default constructor for programmatic access
	 */
    public DeviceIdentificationProtocol() {}
	
	public DeviceIdentificationProtocol(int id, DiscoveryJob discoveryJob, String name,
			NetworkEnvironment networkEnvironment, IpMac ipmac, int depth) {
		super(id, discoveryJob, name, networkEnvironment, ipmac, depth);
	}

	/**
	 * Sets only the device and skips the superclass initialization, so an instance built this way
	 * has nothing but the device set, as when other code calls discover directly on an already
	 * loaded Device.
	 */
	public DeviceIdentificationProtocol(Device device) {
		this.device = device;
	}

	@Override
	public void configure(Object[] parameters) {
		// Expects exactly the order job, environment, device, Boolean flag; a shorter array or
		// another order fails with an index or cast exception, and a null flag fails on unboxing.
		init((DiscoveryJob)parameters[0], (NetworkEnvironment)parameters[1]);
		this.device = (Device)parameters[2];
		this.lazyUpdate = (Boolean)parameters[3];
		this.prepareNext(this.device);
	}
	
	protected Object getNetworkElement(){
		return device;
	}
	
	protected boolean lazyUpdate = false;
	/**
	 * Starts false and is set by each subclass's discover; identified() reports it.
	 */
	protected boolean identified = false;	

	/*
	 * (non-Javadoc)
	 * @see ae.galdetor.arena.anm.server.discovery.engine.protocol.IDeviceIdentificationDiscoveryProtocol#getAlternative()
	 */
	public int getAlternative() {
		return -1;
	}

	/*
	 * (non-Javadoc)
	 * @see ae.galdetor.arena.anm.server.discovery.engine.protocol.IDeviceIdentificationDiscoveryProtocol#getTargetHostType()
	 */
	public int getTargetHostType() {
		return SNMP_ENABLED_HOST;
	}

	/*
	 * (non-Javadoc)
	 * @see ae.galdetor.arena.anm.server.discovery.engine.protocol.IDeviceIdentificationDiscoveryProtocol#validate()
	 */
	public boolean validate() {
		return true;
	}
	
	public boolean identified(){
		return this.identified;
	}

	public int getCategory() {
		return 1;
	}

}
