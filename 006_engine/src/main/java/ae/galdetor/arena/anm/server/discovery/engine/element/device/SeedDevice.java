package ae.galdetor.arena.anm.server.discovery.engine.element.device;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;

import org.apache.commons.logging.Log;

/**
 * Wrapper class for seed device.
 */
public final class SeedDevice {

    /**
     * The logger.
     */
    private static final Log log = DiscoveryLog.log;

    /**
     * Holds seed device.
     */
    private Device device = null;

    /**
     * Holds the previous seed device's IP.
     */
    private String previousIp = null;

    /**
     * Hold "this" instance.
     */
    private static SeedDevice instance = null;

    /**
     * The flag to indicate if a seed device with the preset IP address exists.
     */
    private boolean found = false;

    /**
     * private constructor.
     */
    private SeedDevice() {

        // The stored seed is loaded once, when the instance is built, so later calls start from
        // whatever the database marked as seed.
        device = DeviceDAO.getInstance().getSeedDevice();
        // An empty string stands for "no earlier seed", so save() can call equals on previousIp
        // without a null check.
        previousIp = (device == null) ? "" : device.getIpaddress();
    }

    /**
     * Singleton accessor.
     * @return This instance.
     */
    public static SeedDevice getInstance() {

        // Created lazily on the first call, and the same instance is returned afterwards.
        if (instance == null) {
            instance = new SeedDevice();
        }

        return instance;
    }

    /**
     * Tries to find the seed device.
     * @return TRUE if the seed device can be found.
     */
    public boolean find() {

        final String ip = DiscoveryManager.getPreference("ae.galdetor.arena.anm.server.discovery.engine.seedDevice");

        // at this point the input could be a Subnet IP, a Device IP or NULL.
        update(ip);

        boolean status = true;
        // A seed counts as found only when a device exists and its IP is non-empty.
        if ((device == null) || StringUtil.isEmpty(device.getIpaddress())) {

            status = false;

            if (log.isDebugEnabled()) {

                log.debug("Failed to construct a seed device from ip '" + ip + "'");
            }
        } else {

            log.info("Seed device is '" + device.getIpaddress() + "'");
        }

        return status;
    }

    /**
     * If the given IP is valid and alive, loads the device for it and deems it
     * the "Seed Device" for the discovery engine; otherwise falls back to
     * automatic seed device selection. The result is then saved.
     * @param ip The IP from which seed device would be created out of.
     */
    public void update(final String ip) {

        // Both checks must pass to load a device. Because autoSeedDevice() does nothing, a bad or
        // unreachable IP leaves the current device in place.
        if (IPUtil.isValidIP(ip) && DiscoveryManager.getInstance().isAlive(ip)) {

            device = DeviceManager.getInstance().loadDevice(ip, true);
        } else {

            autoSeedDevice();
        }

        // Runs in both branches, so a device kept from before is again marked as seed.
        save();
    }

    /**
     * Checks if the seed device is valid and then marks that device as the seed
     * device in the DB, and if necessary removes the old seed device from the DB.
     * @return TRUE if seed device can be marked as a seed device for this discovery manager.
     */
    private boolean save() {

        boolean status = false;

        if ((device != null) && !StringUtil.isEmpty(device.getIpaddress())) {

            // Same IP means same seed, and then nothing is written to the database.
            final boolean newSeedDevice = !previousIp.equals(device.getIpaddress());

            // The old seed is discarded before the new one is saved. An empty previousIp means
            // there was no earlier seed to discard.
            if (newSeedDevice && !StringUtil.isEmpty(previousIp)) {

                DeviceManager.discardSeedDevice(previousIp);
            }

            status = handleSeedDevice(newSeedDevice);
        } else if (log.isDebugEnabled()) {

            log.debug("Invalid seed device: " + device);
        }

        return status;
    }

    /**
     * Marks the device as the seed device then saves that device to DB if the DB should
     * be updated with the new seed device.
     * @param isNew TRUE if the seeds devide has been changed/replaced (surely will cause an update in the db).
     * @return TRUE
     */
    private boolean handleSeedDevice(final boolean isNew) {

        // The flag is set on the in-memory object every time, but it is only persisted when the
        // seed changed.
        device.setSeed(true);

        if (isNew) {

            log.info("Seed device '" + previousIp + "' replaced by '" + device.getIpaddress() + "'");

            // Updated before saving, so the next save() with the same IP is not treated as a
            // change.
            previousIp = device.getIpaddress();

            DeviceManager.getInstance().saveOrUpdate(device);
        }

        return true;
    }

    /**
     * Determines the type of this seed device and subsequently persists
     * that information to the DB(by performing update if necessary).
     * @param discoveryJob The job responsible for this operation.
     */
    public void identify(final DiscoveryJob discoveryJob) {

        // Requires a loaded device; with none, device.getIpaddress() throws.
        if (!DeviceManager.identify(discoveryJob, SubnetManager.getInstance(device.getIpaddress()).revealNetworkEnvironment(device), device, false)) {

            log.error("Could not identify seed device '" + device + "'!");
        }
    }

    /**
     * Accessor.
     * @return The seed device.
     */
    public Device getDevice() {

        return device;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {

        // Compares the other object's toString() to the seed IP. A String IP matches, and so does
        // an IpMac, whose toString() is its IP.
        return obj.toString().equals(device.getIpaddress());
    }

    /**
     * Hook for automatic seed device selection; currently does nothing.
     */
    private void autoSeedDevice() {
    }

    /**
     * @return TRUE if a seed device with the preset IP address exists.
     */
    public boolean exists() {

        // Only a positive result is kept; after a false result the next call runs find() again.
        if (!found) {

            found = find();
        }

        return found;

    }

    @Override
    public String toString() {
        return (device == null) ? "no seed device specified" : device.getIpaddress();
    }

}
