/*
 * Manages alarm profiles on network devices and keeps the profile model and stored port records in
 * step with what was sent. Each device change is built as a map of numeric keys and sent as a
 * synchronous configure-device event to the device's IP address. Creating a profile sends two
 * events: the first names the profile and the second sets its thresholds. Removing a profile first
 * returns every port that uses it to the default profile, then deletes the profile from the
 * device, and finally drops the device's IP from the profile. Binding or unbinding ports always
 * updates the devices before the port objects and their optional database rows.
 */
package ae.galdetor.arena.configurationManager.server.profile;

import ae.galdetor.arena.cm.enterprise.accton.model.profile.AbstractProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.AlarmProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.ProfilePackage;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.device.ConfigureDeviceEventHandler;
import ae.galdetor.arena.networkManager.common.event.configurationManager.ConfigureDeviceEvent;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmProfileHelper extends AbstractProfileHelper {
    
    /**
     * Shared single instance; the private constructor stops other code from creating more.
     */
    public static final IProfileServerHelper INSTANCE = new AlarmProfileHelper();
    
    private AlarmProfileHelper() {
    }
    

    /**
     * The type name is the name of the AlarmProfile class in the profile package's model metadata,
     * so it follows any rename in the model.
     */
    public String getProfileTypeName() {
        return getTypeName();
    }

    /**
     * Constructs profile type name
     * @return profile type name
     */
    static String getTypeName() {
        return ProfilePackage.eINSTANCE.getAlarmProfile().getName();
    }

    /**
     * Sends configuration only when the device IP is not yet in the profile's IP list; otherwise
     * the profile is returned unchanged with no device traffic. A non-alarm profile fails on the
     * cast only on the sending path.
     */
    public AbstractProfile configureProfile(AbstractProfile profile, String deviceIp) throws ConfModelException {
        if (!isProfileExists(profile, deviceIp)) {
            return addAlarmProfileToDevice((AlarmProfile)profile, deviceIp);
        }
        return profile;
    }
    
    /* (non-Javadoc)
     * @see ae.galdetor.arena.configurationManager.server.profile.AbstractProfileHelper#isProfileExists(ae.galdetor.arena.cm.enterprise.accton.model.profile.AbstractProfile, java.lang.String)
     */
    @Override
    protected boolean isProfileExists(AbstractProfile profile, String deviceIp){

            // Existence is judged only from the IP list kept on the profile, not by asking the
            // device.
            if(profile.getDeviceIPs().contains(deviceIp)){

                return true;
            }

            return false;
   }

    /* (non-Javadoc)
     * @see ae.galdetor.arena.configurationManager.server.profile.IProfileServerHelper#unbindPorts(ae.galdetor.arena.cm.enterprise.accton.model.profile.AbstractProfile, java.util.List, boolean)
     */
    @Override
    public void unbindPorts(AbstractProfile profile, List<ISnmpInterface> ports, boolean updateDb) throws ConfModelException {
        // Returns the given ports to the default profile; a null or empty list does nothing.
        handleDeattachProfileOnInterfaces(ports, updateDb);        
    }


    /**
     * The second event, which carries the thresholds, is sent only if the first, which creates the
     * named profile, succeeded, because every failure throws before the next step. One handler
     * instance serves both events.
     */
    private void createAndSetAlarmProfile(AlarmProfile alarmProfile, String ipAddress) throws ConfModelException {
        ConfigureDeviceEvent configureDeviceEvent;
        ConfigureDeviceEventHandler handler;
        // create the alarmProfile in vsm
        Map<Integer,Object> properties = new HashMap<Integer,Object>();
         properties.put(16, alarmProfile.getName());
        configureDeviceEvent = new ConfigureDeviceEvent(ipAddress,properties);
        handler = new ConfigureDeviceEventHandler();
        // Any exception from the handler is rethrown as ConfModelException with only its message
        // kept.
        try{
        handler.handleSynchronousEvent(configureDeviceEvent);
        }
        catch(Exception ex){
            throw new ConfModelException(ex.getMessage());
        }
        // The handler can also report a failure on the event itself instead of throwing, so the
        // event is checked after every send.
        if(configureDeviceEvent.getException() != null)  throw new ConfModelException(configureDeviceEvent.getException().getMessage()); 

        // set alarm profile configuration into vsm
        Map<Integer,Object> attributes = new HashMap<Integer,Object>();
        
        Map<Integer,Object> data = new HashMap<Integer,Object>();
        
        data.put(18,alarmProfile.getName());
        data.put(19,alarmProfile.getThreshFES());
        data.put(20,alarmProfile.getThreshFSES());
        data.put(21,alarmProfile.getThreshFUAS());
        data.put(22,alarmProfile.getThreshCodeviolation());
        data.put(23,alarmProfile.getThreshCodeviolationFE());
        data.put(27,alarmProfile.getThreshLOF());
        data.put(28,alarmProfile.getThreshLOSS());
        data.put(29,alarmProfile.getThreshFLPR());
        data.put(30,alarmProfile.getThreshLOLS());
        data.put(31,alarmProfile.getThreshES());
        data.put(33,alarmProfile.getThreshSES());
        data.put(34,alarmProfile.getThreshUAS());
         // All threshold values go into one nested map, stored under a single key of the outer
         // map.
         attributes.put(17, data);
        configureDeviceEvent = new ConfigureDeviceEvent(ipAddress,attributes);
        try{
        handler.handleSynchronousEvent(configureDeviceEvent);
        }
        catch(Exception ex){
            throw new ConfModelException(ex.getMessage());
        }
        if(configureDeviceEvent.getException() != null)  throw new ConfModelException(configureDeviceEvent.getException().getMessage());
        
    }

    /**
     * Sends one event carrying only the profile name. Any failure, thrown or recorded on the
     * event, becomes ConfModelException.
     */
    private void deleteProfileFromDevice(AlarmProfile alarmProfile, String ipAddress) throws ConfModelException {
         ConfigureDeviceEvent configureDeviceEvent;
        ConfigureDeviceEventHandler handler;
        //delete profile from vsm
        Map<Integer,Object> properties = new HashMap<Integer,Object>();
        properties.put(26, alarmProfile.getName());
        configureDeviceEvent = new ConfigureDeviceEvent(ipAddress,properties);
        handler = new ConfigureDeviceEventHandler();
        try{
        handler.handleSynchronousEvent(configureDeviceEvent);
        }
        catch(Exception ex){
            throw new ConfModelException(ex.getMessage());
        }
        if(configureDeviceEvent.getException() != null)  throw new ConfModelException(configureDeviceEvent.getException().getMessage());
    }

    /**
     * Each port gets its own event, sent to that port's own device, so one list may span several
     * devices. On the first failure the loop throws, and ports already handled stay on the default
     * profile.
     */
    private void applyDefaultProfile(List<ISnmpInterface> dettachedInterfaces) throws ConfModelException{
        for (ISnmpInterface snmpInterface : dettachedInterfaces) {
             // The in-memory link is cleared before the event is sent, so it stays cleared even if
             // that send fails.
             snmpInterface.setAlarmProfile(null);

            //apply Default profile on the port level
            Map<Integer,Object> properties = new HashMap<Integer,Object>();
            Map<Integer,Object> data = new HashMap<Integer,Object>();
            data.put(18,"default");
            data.put(25, snmpInterface.getIndex());
            properties.put(24, data);
            ConfigureDeviceEvent configureDeviceEvent = new ConfigureDeviceEvent(snmpInterface.getDevice().getIpaddress(),properties);
            ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();
            try{
            handler.handleSynchronousEvent(configureDeviceEvent);
            }
            catch(Exception ex){
                throw new ConfModelException(ex.getMessage());
            }
            if(configureDeviceEvent.getException() != null)  throw new ConfModelException(configureDeviceEvent.getException().getMessage());
        }
    }


    private void handleDeattachProfileOnInterfaces(List<ISnmpInterface> dettachedInterfaces, boolean updateDb) throws ConfModelException {
        // A null or empty list ends the call with no device or database work.
        if(dettachedInterfaces == null || dettachedInterfaces.isEmpty()){
            return;
        }
        
        applyDefaultProfile(dettachedInterfaces);
        // Database rows are written only after every device event has succeeded, because any
        // failure throws out of the call above first.
        if(updateDb){         
        for (ISnmpInterface snmpInterface : dettachedInterfaces) {
            snmpInterface.setAlarmProfile(null);
            //update db
            SnmpInterfaceDAO.getInstance().update(snmpInterface);
        }
        }
    }

    /**
     * The order matters: ports are detached and saved first, then the profile is deleted from the
     * device, then the IP is removed. If a step throws, the IP stays in the profile's list, so the
     * profile still counts as present on that device.
     */
    private void clearAlarmProfileFromDevice(AlarmProfile profile, String ip) throws ConfModelException {

        // detach the profile from all ports of the device that use it
        List<ISnmpInterface> dettachedInterfaces = SnmpInterfaceDAO.getInstance().findInterfacesWithProfileOfDevice(profile.getId(), ProfilePackage.eINSTANCE.getAlarmProfile().getName(), ip);
        if(!dettachedInterfaces.isEmpty()){
            // need to set to default profile
            handleDeattachProfileOnInterfaces(dettachedInterfaces,true);
        }
        //delete profile from vsm
        deleteProfileFromDevice(profile, ip);

        profile.getDeviceIPs().remove(ip);
    }
        
    /**
     * Unlike configureProfile, this always sends both creation events, even when the IP is already
     * listed.
     */
    public AlarmProfile addAlarmProfileToDevice(AlarmProfile profile, String ip) throws ConfModelException {
        configureAlarmProfileToDevice(profile, ip);
        return profile;
    }


    private void configureAlarmProfileToDevice(AlarmProfile profile, String ip) throws ConfModelException {
        createAndSetAlarmProfile(profile, ip);
        // The contains check keeps the IP list free of duplicates when a profile is configured
        // again.
        if(!profile.getDeviceIPs().contains(ip)) profile.getDeviceIPs().add(ip);

    }

    /**
     * Same per-port event as the default case, but it carries this profile's name. Each event goes
     * to the device that owns the port.
     */
    private void applyProfilesOnPort(List<ISnmpInterface> attachedinterfaces,AlarmProfile alarmProfile) throws ConfModelException {
        for (ISnmpInterface snmpInterface : attachedinterfaces) {
            //apply AlarmProfile profile on the port level
            Map<Integer,Object> properties = new HashMap<Integer,Object>();
            Map<Integer,Object> data = new HashMap<Integer,Object>();
            data.put(18,alarmProfile.getName());
            data.put(25, snmpInterface.getIndex());
            properties.put(24, data);
            ConfigureDeviceEvent configureDeviceEvent = new ConfigureDeviceEvent(snmpInterface.getDevice().getIpaddress(),properties);
            ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();
            try{
            handler.handleSynchronousEvent(configureDeviceEvent);
            }
            catch(Exception ex){
                throw new ConfModelException(ex.getMessage());
            }
            if(configureDeviceEvent.getException() != null)  throw new ConfModelException(configureDeviceEvent.getException().getMessage());
        }
    }

    @Override
    protected void applyProfilesOnPort(AbstractProfile profile, List<ISnmpInterface> ports,
            boolean shouldUpdateDB) throws ConfModelException {
        // A null or empty list returns before the profile is cast, so any profile type passes in
        // that case.
        if(ports == null || ports.isEmpty()){
            return;
        }
        // apply profiles on port level and update ports in db
        applyProfilesOnPort(ports, (AlarmProfile)profile);
        // Ports are linked and saved only after the device events for all of them have succeeded.
        for (ISnmpInterface port : ports) {
            port.setAlarmProfile((AlarmProfile)profile);
            if(shouldUpdateDB) SnmpInterfaceDAO.getInstance().update(port);
        }
    }

    public AbstractProfile retrieveProfile(String profileName, String deviceIp) throws ConfModelException {
        return null;
    }

    /* (non-Javadoc)
     * @see ae.galdetor.arena.configurationManager.server.profile.IProfileServerHelper#retrieveProfileNames(java.lang.String)
     */
    public List<AbstractProfile> retrieveProfileNames(String deviceIp) throws ConfModelException {
        // The map from getAllProfileNames is keyed by profile type name; only the alarm entry is
        // returned, or an empty list when that key is absent.
        Map<String, List<AbstractProfile>> allProfileNames = getAllProfileNames(deviceIp);
        if(allProfileNames.get(getProfileTypeName()) != null){
            return allProfileNames.get(getProfileTypeName());
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    protected void removeProfileFromDevice(AbstractProfile profile, String deviceIp) throws ConfModelException {
        // Fails with a ClassCastException if the profile is not an AlarmProfile.
        clearAlarmProfileFromDevice((AlarmProfile)profile, deviceIp);
    }
    
}
