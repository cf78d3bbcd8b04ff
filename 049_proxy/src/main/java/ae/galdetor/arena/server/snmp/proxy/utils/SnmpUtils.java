/*
 * Builds SNMP helpers for a device address, either from a given profile or from the profile cached
 * for that address, and picks a working profile by probing devices. Credentials come from adapting
 * the profile to ISnmpCredential, and SnmpElementFactory then builds the helper from the address
 * and those credentials. processDeviceProfile may start from the cached profile; when searching,
 * it tries each stored profile with one get of the probe OID, keeps the first that answers, and
 * can save it to the device record. One shared instance holds the probe OID array.
 */
package ae.galdetor.arena.server.snmp.proxy.utils;

import ae.galdetor.arena.core.IpAddress;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.server.snmp.proxy.ProxyLog;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

public class SnmpUtils {

    /**
     * Created eagerly once; the constructor is private, so getInstance is the only way to reach
     * it.
     */
    private static SnmpUtils instance = new SnmpUtils();
    /**
     * One-element OID array passed to get on every probe; it is built once in the constructor and
     * reused.
     */
    private final SnmpOid testSysOid[];

    private SnmpUtils() {
        testSysOid = new SnmpOid[1];
        testSysOid[0] = new SnmpOid(".1.3.6.1.2.1.1.2.0"); // sysObjectID, used to probe a profile
    }

    public static SnmpUtils getInstance() {
        return instance;
    }

    public ISnmpHelper createSnmpHelper(String ipAddress, SnmpProfile profile) {
        ISnmpHelper snmpHelper = null;
        // The profile is cast to IAdaptable and asked for an ISnmpCredential, so it must be
        // adaptable to that type.
        ISnmpCredential credentials = ((IAdaptable) profile).getAdapter(ISnmpCredential.class);
        snmpHelper = SnmpElementFactory.getInstance().createSnmpHelper(
                ipAddress, credentials);
        return snmpHelper;
    }

    /**
     * Returns null when no profile is cached for the address, so callers must check the result
     * before using it.
     */
    public ISnmpHelper createSnmpHelper(String ipAddress){
        SnmpProfile cachedProfile=DeviceDAO.getCachedProfile(ipAddress);
        if(cachedProfile!=null){
            ISnmpCredential credentials = ((IAdaptable) cachedProfile).getAdapter(ISnmpCredential.class);
            return SnmpElementFactory.getInstance().createSnmpHelper(ipAddress, credentials);
        }else{
            return null;
        }
    }

    /**
     * Same as the cached-profile variant, but also applies the timeout; the result is null if
     * nothing is cached or the factory returns no helper.
     */
    public ISnmpHelper createSnmpHelper(String ipAddress, int timeout){
        ISnmpHelper snmpHelper = null;
        SnmpProfile cachedProfile=DeviceDAO.getCachedProfile(ipAddress);
        if(cachedProfile!=null){
            ISnmpCredential credentials = ((IAdaptable) cachedProfile).getAdapter(ISnmpCredential.class);
            snmpHelper = SnmpElementFactory.getInstance().createSnmpHelper(ipAddress, credentials);
            if (snmpHelper != null) {
                //try to set timeout to snmpHelper
                snmpHelper.setTimeout(timeout);
            }
            return snmpHelper;
        }else{
            return snmpHelper;
        }
    }

    public ISnmpHelper createSnmpHelper(IpAddress ipAddress, SnmpProfile profile) {
        return createSnmpHelper(ipAddress.toString(), profile);
    }

    /**
     * The string form is used only for the cache lookup; the IpAddress object itself is passed to
     * the factory.
     */
    public ISnmpHelper createSnmpHelper(IpAddress ipAddress){
        SnmpProfile cachedProfile=DeviceDAO.getCachedProfile(ipAddress.toString());
        if(cachedProfile!=null){
            ISnmpCredential credentials = ((IAdaptable) cachedProfile).getAdapter(ISnmpCredential.class);
            return SnmpElementFactory.getInstance().createSnmpHelper(ipAddress, credentials);
        }else{
            return null;
        }
    }

    /**
     * Returns a applicable SnmpProfile or <code>null</code> if no Profile
     * applicable.
     *
     * @param ipAddress
     * @param useAttached
     * @param searchProfile
     * @param save
     * @return applicable SnmpProfile or <code>null</code> if no Profile
     *         applicable.
     */
    public SnmpProfile processDeviceProfile(String ipAddress, boolean useAttached, boolean searchProfile, boolean save) {
        // Example: with useAttached true and searchProfile false, the cached profile or null is
        // returned; with searchProfile true, the search result replaces it, even when the search
        // finds nothing and yields null.
        SnmpProfile profile = null;
        boolean searchApplicable = false;
        if (useAttached) {
            profile = getAttachedProfile(ipAddress);
        }

        if (searchProfile || searchApplicable) {
            profile = findApplicableProfile(ipAddress);
            if (profile != null) {
                // The device is looked up only after a profile was found; if no device exists for
                // the address, nothing is saved.
                Device dev = DeviceDAO.getInstance().getDeviceByIp(ipAddress);
                // Persists only when save is set and the device has no profile or a profile with a
                // different name.
                if (save && dev != null && (dev.getSnmpProfile() == null || !dev.getSnmpProfile().getProfileName().equals(profile.getProfileName()))) {
                    dev.setSnmpProfile(profile);
                    DeviceDAO.getInstance().saveOrUpdate(dev);
                }
            }
        }



        return profile;
    }

    /**
     * Profiles are tried in the order the DAO returns them and the first that answers wins, so
     * that order decides the result when several would work; an empty list gives null.
     */
    private SnmpProfile findApplicableProfile(String ipAddress) {
        List<SnmpProfile> profiles = SnmpProfileDAO.getInstance().getAllSnmpProfiles();

        for (SnmpProfile snmpProfile : profiles) {
            if (isCorrectSnmpProfile(ipAddress, snmpProfile)) {
                return snmpProfile;
            }
        }

        return null;
    }

    /**
     * A profile counts as applicable when a get of the probe OID completes without an
     * SnmpTimedoutException or SnmpException; both of those give false, and other exceptions
     * propagate.
     */
    private boolean isCorrectSnmpProfile(String ipAddress, SnmpProfile profile) {
        try {
            ProxyLog.log.trace("Checking Applicability of profile " + profile + " to device " + ipAddress);
            ISnmpHelper snmpHelper = createSnmpHelper(ipAddress, profile);
            snmpHelper.get(testSysOid);
        } catch (SnmpTimedoutException e) {
            ProxyLog.log.trace(" profile " + profile + " is not applicable to device " + ipAddress);
            return false;
        } catch (SnmpException e) { //Should signalize that profile is invalid
            ProxyLog.log.trace(" profile " + profile + " is not applicable to device " + ipAddress);
            return false;
        }
        ProxyLog.log.trace(" profile " + profile + " applicable to device" + ipAddress);
        return true;
    }

    /**
     * Uses the same cache lookup as createSnmpHelper(String), so "attached" here means cached for
     * that address.
     */
    private SnmpProfile getAttachedProfile(String ipAddress) {
        return DeviceDAO.getCachedProfile(ipAddress);
    }
}
