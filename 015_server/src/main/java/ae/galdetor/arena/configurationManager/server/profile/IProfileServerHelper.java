package ae.galdetor.arena.configurationManager.server.profile;

import ae.galdetor.arena.cm.enterprise.accton.model.profile.AbstractProfile;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;

import java.util.List;

/**
 * Helper for server-side profile management.
 */
public interface IProfileServerHelper {
    

    /**
     * Adds a profile, but does not configure that profile on devices
     * @param profile - Profile to configure
     * @return created profile with set identifier
     * @throws ConfModelException if profile is not valid, or error occurs in database operations
     */
    AbstractProfile addProfile(AbstractProfile profile) throws ConfModelException;
    
    /**
     * Modifies existing profile, but does not configure that profile on devices. Additionally it configures interfaces for profiles.
     * More specific details implementation looks at the IP list of managed devices, check whether there are interfaces attached to that profile, if mentioned devices has that ports, then
     * reconfigures them if interfaces isn't configured to other devices.
     *
     * @param profile - Profile to configure
     * @param updateInterfacesInDb - indicate whether the ack message should update the db or not
     * @return modified profile
     * @throws ConfModelException if profile is not valid, or error occurs in database operations
     */
    AbstractProfile modifyProfile(AbstractProfile profile, boolean updateInterfacesInDb, String profileSource) throws ConfModelException;
    
    /**
     * Removes profile from database. Does NOT removes profiles from devices.
     * @param profile - Profile to remove
     * @param shouldUpdateDevice - don't remove the profile from the profile lists if false, otherwise do so
     * @return true if profile was removed
     * @throws ConfModelException if profile is not valid, or error occurs in database operations
     */
    boolean deleteProfile(AbstractProfile profile, boolean shouldUpdateDevice, String profileSource) throws ConfModelException;
    
    /**
     * Configures (applies) profile on device.
     * @param profile - Profile to configure
     * @param deviceIp - IP of device to configure profile
     * @return profile that was configured on device. <code>null</code> may be returned if exception occurs.
     * @throws ConfModelException if profile is not valid, or error occurs in database operations
     */
    AbstractProfile configureProfile(AbstractProfile profile, String deviceIp) throws ConfModelException;
    
    /**
     * Removes profile from device
      * @param profile - Profile to remove
     * @param deviceIP - device IP to remove the profile from
     * @return true if profile was removed
     * @throws ConfModelException - if exception occured during removal
     */
    boolean removeProfileConfiguration(AbstractProfile profile, String deviceIP) throws ConfModelException;
    
    /**
     * Retrieves names of currently configured profiles from the device pointed by IP
     * @param deviceIp - IP of device to get list of configured profile names
     * @return names of currently configured profiles
     * @throws ConfModelException if error occurs in database operations
     */
    List<AbstractProfile> retrieveProfileNames(String deviceIp) throws ConfModelException;
    
    /**
     * Retrieves profile from the device, using profile name
     * @param profileName - name of profile to retrieve
     * @param deviceIp - IP of device to retrieve profile
     * @return retrieved profile. <code>null</code> may be returned if exception occurs.
     * @throws ConfModelException if error occurs in database operations
     */
    AbstractProfile retrieveProfile(String profileName, String deviceIp) throws ConfModelException;

    /**
     * Associates given profile to collection of ports
     *
     * @param profile - the profile to apply
     * @param ports - ports to associate profile with
     * @param operationId - operation ID
     * @param updateDb - should the port in the db be updated or not
     * @throws ConfModelException if profile on any of these ports wasn't updated, or error occurs while trying to find profile in database
     */
    void bindPorts(AbstractProfile profile, List<ISnmpInterface> ports, String operationId, boolean updateDb) throws ConfModelException;

    /**
     * unassociate given profile from collection of ports
     * @param profile - the profile to unbind
     * @param ports - ports to unassociate profile from
     * @param updateDb - should the port in the db be updated or not

     * @throws ConfModelException if profile on any of these ports wasn't updated, or error occurs while trying to find profile in database
     */
    void unbindPorts(AbstractProfile profile, List<ISnmpInterface> ports, boolean updateDb) throws ConfModelException;
    
    /**
     * Gets list of interfaces by profile type and identifier
     * @param ownerIdentifier - profile identifier
     * @param interfaceType - type of the profile
     * @return interfaces by profile
     * @throws ConfModelException if interface type is not known
     */
    List<ISnmpInterface> getInterfacesForProfile(Long ownerIdentifier, String interfaceType) throws ConfModelException;
    
    /**
     * Gets profile type pointed by this helper
     * @return profile type pointed by this helper
     */
    String getProfileTypeName();

}
