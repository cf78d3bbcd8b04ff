/*
 * Handles add, modify and delete requests for DSL line profiles that arrive as events. It checks
 * the profile fields, saves the profile through the profile DAO and pushes it to devices as
 * synchronous ConfigureDeviceEvent requests. handleSynchronousEvent sends each event to one of
 * three action methods, and all three build on the same per-device steps: a profile row is created
 * or destroyed per device IP, one attribute request carries every line setting, and ports are
 * pointed at the profile or back to the profile named default. The profile's device IP list and
 * each interface's line-profile link hold this state in the database.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler;

import ae.galdetor.arena.cm.enterprise.accton.database.dao.ProfileDAO;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.DPBO;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineprofileFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineprofilePackage;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.NoiseMargin;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.OLR;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.PBOBreakpoint;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.PSD;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.PSDBreakpoint;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.UPBO;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.accton.DslProfile;
import ae.galdetor.arena.configurationManager.enterprise.accton.ProfileStatus;
import ae.galdetor.arena.configurationManager.server.Messages;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.device.ConfigureDeviceEventHandler;
import ae.galdetor.arena.networkManager.common.event.configurationManager.ConfigureDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.HandleLineProfileEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.hibernate.HibernateException;

/**
 * The unchecked suppression covers raw collections used in this class, such as
 * Collections.EMPTY_LIST assigned to a typed interface list in modifyLineProfile.
 */
@SuppressWarnings("unchecked")
public class HandleLineProfileEventHandler extends ServerManager {

    /**
     * Every constructor call overwrites this field. getInstance therefore returns null until an
     * instance exists, and after that it returns the most recently built one.
     */
    private static HandleLineProfileEventHandler INSTANCE =  null;

    /**
     * One class-wide logger taken from the server log and shared by all instances.
     */
    protected static Log log = ServerLog.LOG;

    public HandleLineProfileEventHandler() {
        INSTANCE = this;
    }

    public static HandleLineProfileEventHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same event object it received, now holding a result, a saved profile or an
     * exception. Failures that handleLineProfile rethrows as ConfModelException leave this method
     * before the interface lists are cleared.
     */
    public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
        if (log.isDebugEnabled())
            log.debug("=============STARTING HANDLER HandleLineProfileEventHandler=================");
        // handleLineProfile only casts the incoming event, so the returned value is the caller's
        // own object with its fields updated.
        HandleLineProfileEvent event = handleLineProfile(e);
        if (log.isDebugEnabled())
            log.debug("=============QUITTING HANDLER HandleLineProfileEventHandler=================");
        //clear the interfaces present in the event
        event.setAttachSnmpInterfaces(null);
        // The attach list is cleared just above and the detach list here, so the returned event no
        // longer carries interface objects back to the caller.
        event.setDettachSnmpInterfaces(null);
        return event;
    }

    /**
     *  This method can handle multiple ips and
     *  Assume the profile object is DB object.
     * @param profile
     * @param ips
     * @return the updated profile
     * @throws Exception
     */
    public LineProfile addLineProfileToDevices(LineProfile profile,
            List<String> ips) throws Exception {
        // Stays null until the final database update returns, which is how the finally block tells
        // a completed run from a failed one.
        LineProfile result = null;
        try {
            // Devices are configured in list order. A failing IP stops the loop and later IPs are
            // not touched, while IPs already configured stay in the profile's device list.
            for (String ip : ips) {
                configureLineProfileToDevice(profile, ip);
            }
            result = (LineProfile) ProfileDAO.getInstance().updateAndReturn(profile);
            return result;
        } finally {
            // The exception still propagates after this extra update. If the extra update itself
            // throws, its exception replaces the original one, as Java does for exceptions thrown
            // inside finally.
            if (result == null) {
                // Persist the device changes made before the failure.
                ProfileDAO.getInstance().updateAndReturn(profile);
            }
        }
    }

    /**
     * 
     * @param profile is assume to be db object
     * @param ip
     * @throws Exception 
     */
    public LineProfile addLineProfileToDevice(LineProfile profile, String ip) throws Exception {
        // Same steps as the list version for a single IP. There is no update on failure here, so
        // device-list changes made before an exception are not persisted by this method.
        configureLineProfileToDevice(profile, ip);
        return (LineProfile) ProfileDAO.getInstance().updateAndReturn(profile);
    }

    private void configureLineProfileToDevice(LineProfile profile, String ip) throws Exception {
        // Creates the profile row on the device, records the IP on the profile and sends all
        // attributes, through createAndSetLineProfileForDevice.
        createAndSetLineProfileForDevice(profile, ip);
    }

    /**
     *  This method can handle multiple ips and
     *  Assume the profile object is DB object.
     * @param profile
     * @param ips
     * @return the updated profile
     * @throws Exception
     */
    public LineProfile removeLineProfileFromDevices(LineProfile profile,
            List<String> ips) throws Exception {
        // Stays null until the final update returns, which lets the finally block persist the IPs
        // already removed when a device fails part way.
        LineProfile result = null;
        try {
            // The first device that fails stops the loop. IPs removed before it are already gone
            // from the profile's in-memory list.
            for (String ip : ips) {
                clearLineProfileFromDevice(profile, ip);
            }
            result = (LineProfile) ProfileDAO.getInstance().updateAndReturn(profile);
            return result;
        } finally {
            if (result == null) {
                // Persist the device changes made before the failure.
                ProfileDAO.getInstance().updateAndReturn(profile);
            }
        }
    }

    /**
     * 
     * @param profile is assume to be db object
     * @param ip
     * @throws Exception 
     */
    public LineProfile removeLineProfileFromDevice(LineProfile profile, String ip) throws Exception {
        // Single-IP form of removal. The profile is updated only when the device steps succeed.
        clearLineProfileFromDevice(profile, ip);
        return (LineProfile) ProfileDAO.getInstance().updateAndReturn(profile);
    }

    private void clearLineProfileFromDevice(LineProfile profile, String ip) throws Exception {
        // Looks up only the interfaces on this device that are linked to this profile, using the
        // profile id and the EMF class name of LineProfile as the profile type.
        List<ISnmpInterface> dettachedInterfaces = SnmpInterfaceDAO.getInstance().findInterfacesWithProfileOfDevice(profile.getId(),
                LineprofilePackage.eINSTANCE.getLineProfile().getName(),
                ip);
        // Ports are moved to the default profile and unlinked before the row is destroyed, so no
        // port on the device is still assigned this profile when the destroy request is sent.
        if (!dettachedInterfaces.isEmpty()) {
            handleDeattachProfileOnInterfaces(dettachedInterfaces);
        }
        deleteProfileFromDevice(profile, ip);
        // Removing the IP changes only the in-memory list. The caller's updateAndReturn writes it
        // to the database.
        profile.getDeviceIPs().remove(ip);
    }

    /**
     * Responsible for taking the add/modify/delete action on the LineProfile
     * @param e ArenaEvent
     * @return HandleLineProfileEvent
     * @throws ConfModelException
     */
    private HandleLineProfileEvent handleLineProfile(ArenaEvent e) throws ConfModelException {
        // The cast sits outside the try block, so an event of another type raises
        // ClassCastException straight to the caller instead of being wrapped.
        HandleLineProfileEvent event = (HandleLineProfileEvent) e;
        log.debug("Going to check the action type - add, modify or delete ?");
        LineProfile eventProfile = null;
        // check for ADD operation
        try {
            // Only the first non-null action field is handled. An event that carries both an add
            // and a modify profile is treated as an add.
            if (event.getAddLineProfile() != null) {
                log.debug("ACTION - ADD PROFILE");
                addLineProfile(event);
            }
            // check for Modify operation
            else if (event.getModifyLineProfile() != null) {
                log.debug("ACTION - MODIFY PROFILE");
                modifyLineProfile(event);
            }
            // check for Delete operation
            else if (event.getDeleteLineProfile() != null) {
                log.debug("ACTION - DELETE PROFILE");
                deleteLineProfile(event);
            } else {
                // eventProfile is never assigned, so this assertion fails whenever no action field
                // is set. Its AssertionFailedException is caught by the generic handler below and
                // thrown as ConfModelException.
                Assert.isNotNull(eventProfile, "Line Profile cannot be null");
            }

        } catch (ConfModelException e1) {
            // addLineProfile and deleteLineProfile wrap all of their failures in
            // ConfModelException, so for those actions errors end up on the event rather than
            // being thrown. This line replaces the exception those methods stored with the
            // wrapper.
            event.setException(e1);
        } catch (HibernateException ex) {
            // Set all the events to null and set the custom exception.
            event.setAddLineProfile(null);
            event.setModifyLineProfile(null);
            event.setDeleteLineProfile(null);
            // Only modifyLineProfile can let a HibernateException reach this branch, because add
            // and delete wrap every exception in ConfModelException first.
            event.setException(new ConfModelException("could not save/delete profile", ex));
        } catch (Exception e2) {
            // Any other failure from modifyLineProfile, and the failed assertion above, leaves
            // through this throw. handleSynchronousEvent then exits without clearing the event's
            // interface lists.
            throw new ConfModelException("Failed to Modify: " + e2.getMessage(), e2);
        }

        return event;
    }

    /**
     * Handles the delete Profile action
     * @param event HandleLineProfileEvent
     * @throws ConfModelException
     */
    private void deleteLineProfile(HandleLineProfileEvent event) throws ConfModelException {
        // Order matters here: ports first return to the default profile, then each device drops
        // the row, and only then is the database record removed. Any failure leaves the profile in
        // the database.
        try {
            // get the profile to delete
            LineProfile lineProfile = event.getDeleteLineProfile();

            // get all the interfaces having the profile attached
            List<ISnmpInterface> dettachedInterfaces = SnmpInterfaceDAO.getInstance().findInterfacesWithProfile(lineProfile.getId(),LineprofilePackage.eINSTANCE.getLineProfile().getName());

            // apply default profile on these interfaces
            handleDeattachProfileOnInterfaces(dettachedInterfaces);

            // delete the profile from its devices
            for (String ipAddress : lineProfile.getDeviceIPs()) {
                // Each device listed on the profile gets a destroy request. The first device that
                // fails stops the loop, and the profile is then not deleted from the database.
                deleteProfileFromDevice(lineProfile, ipAddress);
            }

            // remove the profile from DB
            ProfileDAO.getInstance().delete(lineProfile);
            if (log.isDebugEnabled()) {
                log.debug("Deleted succesfully from DB ");
            }

            //set the result to the event
            event.setResult(true);

            //set the deleted Profile field to null
            event.setDeleteLineProfile(null);

        } catch (Exception exc) {
            // The exception is stored on the event and then rethrown in a wrapper.
            // handleLineProfile catches the wrapper and stores it in place of this one.
            event.setException(exc);
            log.error("Failed to delete " + exc);
            event.setResult(false);
            throw new ConfModelException("Failed to delete Profile: " + exc.getMessage(), exc);
        }
    }

    /**
     * Handles Modify Profile Action 
     * @param event HandleLineProfileEvent
     * @throws Exception
     * @throws ConfModelException
     */
    private void modifyLineProfile(HandleLineProfileEvent event) throws Exception, ConfModelException {

        // The attach list is read here and again below under a differently cased name. This copy
        // is not replaced by an empty list when null, and it is the one passed to
        // applyProfilesOnPort when the profile fields have changed.
        List<ISnmpInterface> attachedinterfaces = event.getAttachSnmpInterfaces();

        // get the modify profile from event
        LineProfile mProfile = event.getModifyLineProfile();

        // get the profile from the DB with primary Key
        LineProfile dbProfile = (LineProfile) ProfileDAO.getInstance().getSavedObject(LineprofilePackage.eINSTANCE.getLineProfile().getName(), mProfile.getId());

        // get the new Selected Port's device -  and loop it to find the interfaces attached
        List<ISnmpInterface> attachedInterfaces = event.getAttachSnmpInterfaces();
        // A missing attach list becomes an empty list for the ports-only comparison in the
        // unchanged-profile branch.
        if (attachedInterfaces == null) attachedInterfaces = Collections.EMPTY_LIST;

        // get the old profile's associated insterfaces
        List<ISnmpInterface> oldInterfaces = SnmpInterfaceDAO.getInstance().findInterfacesWithProfile(mProfile.getId(),LineprofilePackage.eINSTANCE.getLineProfile().getName());

        //get the devices list of DSLM modified
        Map<String, List<ISnmpInterface>> ips = HandleRateLimitProfileEventHandler.getIpInterfaceMapping(event.getAttachSnmpInterfaces());

        // Computed before the branch so that both paths see the same set. Only the changed-fields
        // path uses it, to destroy the profile on those devices.
        Set<String> removedIPs = HandleRateLimitProfileEventHandler.extractRemovedDevices(oldInterfaces,ips);

        // check if the modified profile has not changed
        if (EcoreUtil.equals(mProfile, dbProfile)){

            //if yes get the fresh list of attached and deattached interfaces
            SPair<List<ISnmpInterface>, List<ISnmpInterface>> attAndDet =  HandleRateLimitProfileEventHandler.calculateAttachAndDetachInterfaces(attachedInterfaces, oldInterfaces);
            // EcoreUtil.equals compares the two EMF objects structurally, attribute by attribute
            // and through contained objects, so equality means only the port selection can differ.
            // The first list of the pair receives the profile and the second goes back to default.
            List<ISnmpInterface> toBeAttachedInterfaces = attAndDet.first;
            List<ISnmpInterface> detachedInterfaces = attAndDet.second;

            //by default if these is no old interface ports but added as new associated port(interface) we have to intial deivice before applying the profile
            if(oldInterfaces==null || oldInterfaces.isEmpty()){
                // With no ports previously on this profile, the profile is created and its
                // attributes are sent on every device keyed in ips before any port is pointed at
                // it.
                createSetProfile(mProfile, ips);
            }

            // mow updates have been made to only interfaces - hence apply the ports and dettach the deleted ones
            // apply the profile
            applyProfilesOnPort(toBeAttachedInterfaces,mProfile);

            //apply default profile on deattached ports
            applyDefaultProfile(detachedInterfaces);

        } else // the profile name/fieds have been changed
        {
            //save the new profile into database
            event.setModifyLineProfile((LineProfile) ProfileDAO.getInstance().updateAndReturn(mProfile));

            // The saved copy returned by the DAO replaces the event's object, so every later
            // device and port step works on that copy.
            mProfile = event.getModifyLineProfile();            
            log.debug("Modified Profile has been added to DB :" + mProfile.getName());           

            // Every old port goes to the default profile first. Ports that keep the profile are
            // then reassigned to it by applyProfilesOnPort after the profile is recreated.
            applyDefaultProfile(oldInterfaces);
            // Devices in removedIPs have the profile row destroyed and their IP dropped from the
            // profile's device list.
            deleteLineProfileFromDevice(mProfile, removedIPs); 

            // apply the new Profile on the new interfaces
            if (!ips.isEmpty()) {

                // On devices that keep ports, an existing profile is destroyed and then recreated
                // with the new fields. For example, with old and new ports both on device B, B
                // gets a destroy request, then a create request, then the attribute request.
                if(oldInterfaces!=null && !oldInterfaces.isEmpty()) {
                    //delete the old Profile from devices
                    deleteLineProfileFromDevice(mProfile, ips.keySet());    
                } 

                // createAndSetLineProfileForDevice adds the IPs back to the device list that the
                // destroy step just cleared, and the final updateAndReturn saves that list.
                createSetProfile(mProfile, ips);
                applyProfilesOnPort(attachedinterfaces,mProfile);
            }
            // persist the updated device list
            event.setModifyLineProfile((LineProfile) ProfileDAO.getInstance().updateAndReturn(mProfile));
        }

    }

    /**
     * Handles the add Profile action
     * @param event HandleLineProfileEvent
     * @throws ConfModelException
     */
    private void addLineProfile(HandleLineProfileEvent event) throws ConfModelException {

        try {
            LineProfile lineProfile = event.getAddLineProfile();
            // Validation runs on the event's object before anything is saved or sent. A failed
            // check throws IllegalArgumentException from Eclipse's Assert.isLegal, and the catch
            // below turns it into ConfModelException.
            doBasicValidation(lineProfile);

            if (log.isDebugEnabled()) log.debug("Got Line Profile to add from Event : "
                    + lineProfile);

            //get all the interfaces dslm->port numbers  
            List<ISnmpInterface> attachedinterfaces = event.getAttachSnmpInterfaces();
            // A missing attach list becomes an empty mutable list. The profile is then saved but
            // created on no device and applied to no port.
            if (attachedinterfaces==null) attachedinterfaces = new ArrayList<ISnmpInterface>();
            // The map keys are used later as device IP addresses, one create-and-configure pass
            // per key.
            Map<String, List<ISnmpInterface>> intrfceMap = HandleRateLimitProfileEventHandler.getIpInterfaceMapping(attachedinterfaces);

            //save in DataBase
            lineProfile = saveInDb(lineProfile);
            // In save-only mode no device request is sent. The saved profile is linked to ports in
            // the database using the event's IP address and port numbers, not the attach list.
            if(event.isSaveInDbOnly()){
                // only attach the profile to the given ports in the database
                event.setAddLineProfile(lineProfile);
                saveInterfaceDetails(event);
                return;
            }

            //create and set the profile on the devices
            createSetProfile(lineProfile, intrfceMap);

            // Modify lineProfile from DB by adding devices
            lineProfile = (LineProfile) ProfileDAO.getInstance().updateAndReturn(lineProfile);


            //set the result into the event
            event.setResult(lineProfile);
            // If applying to a port fails next, the catch clears the result, but this add field
            // keeps the saved profile.
            event.setAddLineProfile(lineProfile);

            // apply the profile on the attached ports
            applyProfilesOnPort(attachedinterfaces,lineProfile);

        } catch (Exception exc) {
            event.setException(exc);
            log.error("Failed to add ", exc);
            event.setResult(null);
            throw new ConfModelException(
                    Messages.getMessage("ADD_FAILED") + exc.getMessage(), exc);
        }
    }

    private void saveInterfaceDetails(HandleLineProfileEvent event) {
        // Finds the device by the event's IP and links the event's saved profile to each of its
        // interfaces whose index appears in the event's port list. Ports not on that device are
        // ignored, and nothing is sent to the device.
        String ipAddress = event.getIpAddress();
        List<Integer> ports = event.getPortNumbers();
        Device device = DeviceDAO.getInstance().getDeviceByIp(ipAddress);
        for(ISnmpInterface port:device.getSnmpInterfaces()){
            if(ports.contains(port.getIndex())){
                port.setLineProfile(event.getAddLineProfile());
                // Each matching port is written to the database on its own, so a failure part way
                // leaves the earlier ports linked.
                SnmpInterfaceDAO.getInstance().update(port);
            }
        }
    }

    /**
     * Do the basic validation on the profile fields 
     * @param lineProfile LineProfile
     * 
     */
    private void doBasicValidation(LineProfile lineProfile) throws ConfModelException {

        // Each check throws IllegalArgumentException on the first rule it breaks, so later checks
        // are skipped and only one message is reported.
        validateProfileName(lineProfile);
        validateDataRate(lineProfile);
        validateDPBO(lineProfile);
        validatePSD(lineProfile);
        // A missing UPBO or noise configuration is skipped here. createObjectRelations fills it in
        // later with a new empty object, and that default object is not validated.
        validateUPBO(lineProfile.getUPBOConfiguration());
        validateNoiseMargin(lineProfile.getNoiseConfiguration());

        // Power limits must lie between 0 and 58 inclusive. setProfileAttribute later casts them
        // to int, dropping any fraction.
        Assert.isLegal(lineProfile.getDownMaxPower()>=0 &&
                lineProfile.getDownMaxPower()<=58,Messages.getMessage("VALIDATE_DOWN_MAX_POWER"));
        Assert.isLegal(lineProfile.getUpMaxPower()>=0 &&
                lineProfile.getUpMaxPower()<=58,Messages.getMessage("VALIDATE_UP_MAX_POWER"));

        // The maximum interleave delays must lie between 0 and 63 inclusive and are sent
        // unchanged.
        Assert.isLegal(lineProfile.getDownInterleaveMax()>=0 &&
                lineProfile.getDownInterleaveMax()<=63,Messages.getMessage("VALIDATE_DOWN_INTERLEAVE_MAX"));
        Assert.isLegal(lineProfile.getUpInterleaveMax()>=0 &&
                lineProfile.getUpInterleaveMax()<=63,Messages.getMessage("VALIDATE_UP_INTERLEAVE_MAX"));
    }

    private void validateDataRate(LineProfile lineProfile) {

        // Each of the eight rate fields must lie between 32 and 200000 inclusive, and then each
        // maximum must be at least its minimum. For example, down fast min 64 with max 48 passes
        // the range checks but fails the ordering check.
        Assert.isLegal(lineProfile.getDownFastMax()>=32&&lineProfile.getDownFastMax()<=200000,Messages.getMessage("VALIDATE_DOWN_FAST_MAX"));
        Assert.isLegal(lineProfile.getDownFastMin()>=32&&lineProfile.getDownFastMin()<=200000,Messages.getMessage("VALIDATE_DOWN_FAST_MIN"));
        Assert.isLegal(lineProfile.getDownSlowMax()>=32&&lineProfile.getDownSlowMax()<=200000,Messages.getMessage("VALIDATE_DOWN_SLOW_MAX"));
        Assert.isLegal(lineProfile.getDownSlowMin()>=32&&lineProfile.getDownSlowMin()<=200000,Messages.getMessage("VALIDATE_DOWN_SLOW_MIN"));
        Assert.isLegal(lineProfile.getUpFastMax()>=32&&lineProfile.getUpFastMax()<=200000,Messages.getMessage("VALIDATE_UP_FAST_MAX"));
        Assert.isLegal(lineProfile.getUpFastMin()>=32&&lineProfile.getUpFastMin()<=200000,Messages.getMessage("VALIDATE_UP_FAST_MIN"));
        Assert.isLegal(lineProfile.getUpSlowMax()>=32&&lineProfile.getUpSlowMax()<=200000,Messages.getMessage("VALIDATE_UP_SLOW_MAX"));
        Assert.isLegal(lineProfile.getUpSlowMin()>=32&&lineProfile.getUpSlowMin()<=200000,Messages.getMessage("VALIDATE_UP_SLOW_MIN"));

        Assert.isLegal(lineProfile.getDownFastMax()>=lineProfile.getDownFastMin(),Messages.getMessage("VALIDATE_DATARATE_DOWN_FAST"));
        Assert.isLegal(lineProfile.getDownSlowMax()>=lineProfile.getDownSlowMin(),Messages.getMessage("VALIDATE_DATARATE_DOWN_SLOW"));

        Assert.isLegal(lineProfile.getUpFastMax()>=lineProfile.getUpFastMin(),Messages.getMessage("VALIDATE_DATARATE_UP_FAST"));
        Assert.isLegal(lineProfile.getUpSlowMax()>=lineProfile.getUpSlowMin(),Messages.getMessage("VALIDATE_DATARATE_UP_SLOW"));


    }

    /**
     * Validation of UPBO seed values
     * @param upbo UPBO
     * 
     */
    private void validateUPBO(UPBO upbo) {

        // A null UPBO passes without checks. Each of the twelve K values must lie between -1000000
        // and 1000000 inclusive.
        if (upbo == null) return;
        Assert.isLegal(upbo.getK10()>=-1000000&&upbo.getK10()<=1000000,Messages.getMessage("VALIDATE_UPBO_K1[0]"));
        Assert.isLegal(upbo.getK11()>=-1000000&&upbo.getK11()<=1000000,Messages.getMessage("VALIDATE_UPBO_K1[1]"));
        Assert.isLegal(upbo.getK12()>=-1000000&&upbo.getK12()<=1000000,Messages.getMessage("VALIDATE_UPBO_K1[2]"));
        Assert.isLegal(upbo.getK13()>=-1000000&&upbo.getK13()<=1000000,Messages.getMessage("VALIDATE_UPBO_K1[3]"));
        Assert.isLegal(upbo.getK14()>=-1000000&&upbo.getK14()<=1000000,Messages.getMessage("VALIDATE_UPBO_K1[4]"));
        Assert.isLegal(upbo.getK15()>=-1000000&&upbo.getK15()<=1000000,Messages.getMessage("VALIDATE_UPBO_K1[5]"));

        Assert.isLegal(upbo.getK20()>=-1000000&&upbo.getK20()<=1000000,Messages.getMessage("VALIDATE_UPBO_K2[0]"));
        Assert.isLegal(upbo.getK21()>=-1000000&&upbo.getK21()<=1000000,Messages.getMessage("VALIDATE_UPBO_K2[1]"));
        Assert.isLegal(upbo.getK22()>=-1000000&&upbo.getK22()<=1000000,Messages.getMessage("VALIDATE_UPBO_K2[2]"));
        Assert.isLegal(upbo.getK23()>=-1000000&&upbo.getK23()<=1000000,Messages.getMessage("VALIDATE_UPBO_K2[3]"));
        Assert.isLegal(upbo.getK24()>=-1000000&&upbo.getK24()<=1000000,Messages.getMessage("VALIDATE_UPBO_K2[4]"));
        Assert.isLegal(upbo.getK25()>=-1000000&&upbo.getK25()<=1000000,Messages.getMessage("VALIDATE_UPBO_K2[5]"));

    }

    /**
     * Validation of noise margin values
     * @param noiseConfiguration NoiseMargin 
     */
    private void validateNoiseMargin(NoiseMargin noiseConfiguration) {

        // A null noise configuration is skipped. Targets and minimums must lie between 0 and 31,
        // and maximums between 0 and 63.5, all inclusive.
        if(noiseConfiguration!=null){

            Assert.isLegal(noiseConfiguration.getNoiseDownTarget()>=0&&noiseConfiguration.getNoiseDownTarget()<=31,Messages.getMessage("VALIDATE_NOISE_MARGIN_DOWN_TARGET"));
            Assert.isLegal(noiseConfiguration.getNoiseDownMax()>=0&&noiseConfiguration.getNoiseDownMax()<=63.5,Messages.getMessage("VALIDATE_NOISE_MARGIN_DOWN_MAX"));
            Assert.isLegal(noiseConfiguration.getNoiseDownMin()>=0&&noiseConfiguration.getNoiseDownMin()<=31,Messages.getMessage("VALIDATE_NOISE_MARGIN_DOWN_MIN"));
            Assert.isLegal(noiseConfiguration.getNoiseUpMin()>=0&&noiseConfiguration.getNoiseUpMin()<=31,Messages.getMessage("VALIDATE_NOISE_MARGIN_UP_MIN"));
            Assert.isLegal(noiseConfiguration.getNoiseUpMax()>=0&&noiseConfiguration.getNoiseUpMax()<=63.5,Messages.getMessage("VALIDATE_NOISE_MARGIN_UP_MAX"));
            Assert.isLegal(noiseConfiguration.getNoiseUpTarget()>=0&&noiseConfiguration.getNoiseUpTarget()<=31,Messages.getMessage("VALIDATE_NOISE_MARGIN_UP_TARGET"));
        }
    }

    /**
     * Validation of PSD breakpoints in both upstream and downsteam direction
     * @param lineProfile LineProfile
     * 
     */
    private void validatePSD(LineProfile lineProfile) {

        // A null PSD configuration skips the mask-level and breakpoint checks entirely.
        PSD psdObj = lineProfile.getPSDConfiguration();
        if(psdObj==null) return;

        // check if PSD level is in the range 1 to 15
        checkPSDMaskLevel(psdObj.getMasklevel());

        List<PSDBreakpoint> psdDownBreakPoints = psdObj.getDownStreamPoints();

        // Logic: following are the rules 
        // PSD breakpoint value from -12.5 to -140
        // PSD Breakpoint Frequency should be at least 5 above the previous value
        if(psdDownBreakPoints!=null){

            // start marks the first breakpoint, which only seeds the previous frequency. Each
            // later point must be at least 5 above the one before it, so 100, 105, 112 passes and
            // 100, 104 fails at the second point.
            boolean start = true;
            int previousFrequencyValue = 0;

            for(PSDBreakpoint breakPoint:psdDownBreakPoints){
                // Every breakpoint's value is range-checked before its frequency, so a bad value
                // is reported even on the first point.
                Assert.isLegal(checkPSDValue(breakPoint),Messages.getMessage("VALIDATE_DOWNSTREAM_PSD_BREAKPOINT"));

                //Check for Frequency
                if(start){

                    previousFrequencyValue = breakPoint.getFrequency();
                    start = false;
                }else {
                    Assert.isLegal(checkIncremental(previousFrequencyValue,breakPoint.getFrequency()),Messages.getMessage("VALIDATE_FREQUENCY_DOWNSTREAM_PSD_BREAKPOINT"));   
                    previousFrequencyValue = breakPoint.getFrequency();
                }           
            }
        }
        // Upstream breakpoints follow the same value and frequency rules, with their own messages
        // and their own previous-frequency tracking.
        List<PSDBreakpoint> psdUPBreakPoints = psdObj.getUpStreamPoints();
        if(psdUPBreakPoints!=null){

            boolean start = true;
            int previousFrequencyValue = 0;

            for(PSDBreakpoint breakPoint:psdUPBreakPoints){
                Assert.isLegal(checkPSDValue(breakPoint),Messages.getMessage("VALIDATE_UPSTREAM_PSD_BREAKPOINT"));

                //Check for Frequency
                if(start){

                    previousFrequencyValue = breakPoint.getFrequency();
                    start = false;
                }else {
                    Assert.isLegal(checkIncremental(previousFrequencyValue,breakPoint.getFrequency()),Messages.getMessage("VALIDATE_FREQUENCY_UPSTREAM_PSD_BREAKPOINT"));   
                    previousFrequencyValue = breakPoint.getFrequency();
                }           
            }
        }
    }

    /**
     * Valdiate PSD mask levels
     * @param masklevel int (1 to 15)
     */
    private void checkPSDMaskLevel(int masklevel) {

        // Accepts mask levels 1 through 15 inclusive. Both 0 and 16 are rejected.
        Assert.isLegal(masklevel>=1&&masklevel<=15,Messages.getMessage("VALIDATE_PSD_MASK_LEVEL"));
    }

    /**
     * PSD spectrium range validations 
     * @param breakPoint PSDBreakpoint
     * @return boolean (true or false)
     */
    private boolean checkPSDValue(PSDBreakpoint breakPoint) {

        // Accepts values from -140 up to -12.5 inclusive. For example, -10 and -141 are rejected.
        if(breakPoint.getPSDValue()<=-12.5 && breakPoint.getPSDValue()>=-140){
            return true; 
        }
        return false;
    }

    /**
     * The DPBO breakpoint validations
     * The tone index should increase by at least 5 from one breakpoint to the next
     * @param lineProfile LineProfile
     */
    private void validateDPBO(LineProfile lineProfile) {

        // Each of the three DPBO breakpoint lists is checked on its own. Every tone PSD must lie
        // between -140 and 0, and each tone index must be at least 5 above the previous one in
        // that list.
        DPBO dpboObj = lineProfile.getDPBOConfiguration();
        if(dpboObj!=null) {
            List<PBOBreakpoint> epsdBreakPoints = dpboObj.getEPSD();
            if(epsdBreakPoints!=null){

                boolean start = true;
                int previousIndexValue = 0;
                for(PBOBreakpoint breakPoint:epsdBreakPoints){
                    Assert.isLegal(checkDPBOTonePsd(breakPoint),Messages.getMessage("VALIDATE_DPBO_EPSD_BREAKPOINTS"));
                    //Check for tone index
                    if(start){

                        previousIndexValue = breakPoint.getToneIndex();
                        start = false;
                    }else {
                        Assert.isLegal(checkIncremental(previousIndexValue,breakPoint.getToneIndex()),Messages.getMessage("VALIDATE_TONE_INDEX_EPSD_BREAKPOINTS"));   
                        previousIndexValue = breakPoint.getToneIndex();
                    }            
                }
            }
            List<PBOBreakpoint> lfoBreakPoints = dpboObj.getLFO();
            if(lfoBreakPoints!=null){
                boolean start = true;
                int previousIndexValue = 0;
                for(PBOBreakpoint breakPoint:lfoBreakPoints){
                    Assert.isLegal(checkDPBOTonePsd(breakPoint),Messages.getMessage("VALIDATE_DPBO_LFO_BREAKPOINTS"));

                    //Check for tone index
                    if(start){

                        previousIndexValue = breakPoint.getToneIndex();
                        start = false;
                    }else {
                        Assert.isLegal(checkIncremental(previousIndexValue,breakPoint.getToneIndex()),Messages.getMessage("VALIDATE_TONE_INDEX_LFO_BREAKPOINTS"));   
                        previousIndexValue = breakPoint.getToneIndex();
                    }            
                }
            }

            List<PBOBreakpoint> psdMasksBreakPoints = dpboObj.getPSDMask();
            if(psdMasksBreakPoints!=null){
                boolean start = true;
                int previousIndexValue = 0;
                for(PBOBreakpoint breakPoint:psdMasksBreakPoints){
                    Assert.isLegal(checkDPBOTonePsd(breakPoint),Messages.getMessage("VALIDATE_DPBO_PSDMASK_BREAKPOINTS"));

                    //Check for tone index
                    if(start){

                        previousIndexValue = breakPoint.getToneIndex();
                        start = false;
                    }else {
                        Assert.isLegal(checkIncremental(previousIndexValue,breakPoint.getToneIndex()),Messages.getMessage("VALIDATE_TONE_INDEX_PSDMASK_BREAKPOINTS"));   
                        previousIndexValue = breakPoint.getToneIndex();
                    }            
                }
            }

        }
    }

    /**
     * Checks that the current value is at least 5 above the previous one
     * @param previousIndexValue int
     * @param currentIndexValue
     * @return boolean True/False
     */
    private boolean checkIncremental(
            int previousIndexValue, int currentIndexValue) {
        // Uses the previous value plus 5 as the threshold: after 20, a value of 25 or more is
        // accepted and 24 is rejected. If the previous value is within 5 of Integer.MAX_VALUE, the
        // sum wraps negative and any current value passes.
        if(currentIndexValue >= (previousIndexValue +5)){
            return true;
        }
        return false;
    }

    /**
     * For tone PSD checks if it's range, it should in the range -140 to 0
     * @param breakPoint PBOBreakpoint
     * @return boolean True/False
     */
    private boolean checkDPBOTonePsd(PBOBreakpoint breakPoint) {
        // Accepts tone PSD values from -140 up to 0 inclusive. For example, 0.5 and -140.5 are
        // rejected.
        if(breakPoint.getTonePSD()<=0 && breakPoint.getTonePSD()>=-140){
            return true; 
        }      
        return false;
    }

    /**
     * Validate the profile name
     * @param lineProfile LineProfile
     * 
     * If Validate ProfileName: should be only Alpha-Numeric. Space is not allowed.
     */
    private void validateProfileName(LineProfile lineProfile) {

        // A null name throws NullPointerException here, which addLineProfile's catch also wraps in
        // ConfModelException.
        String profileName = lineProfile.getName();
        Assert.isLegal(profileName.length()<=32,Messages.getMessage("VALIDATE_PROFILE_NAME_32_CHARECTORS"));
        Assert.isLegal(!profileName.contains(" "), Messages.getMessage("VALIDATE_PROFILE_NAME_SPACE"));
        // match returns true when any character lies outside A-Z, a-z and 0-9, so a name such as
        // line_1 is rejected. Spaces are caught first by their own check with a separate message.
        Assert.isLegal(!match(profileName), Messages.getMessage("VALIDATE_PROFILE_NAME_ALPHANUMERIC"));
    }

    // Compile regular expression
    private static Pattern pattern = Pattern.compile("[^A-Za-z0-9]");
    // true if the string contains any non alpha-numeric character
    private static boolean match(String s){
        // find succeeds on the first disallowed character anywhere in the string, so a single bad
        // character is enough to reject the name.
        return pattern.matcher(s).find();
    }

    private void createSetProfile(LineProfile lineProfile,
            Map<String, List<ISnmpInterface>> intrfceMap) throws Exception {
        // Sends create and attribute requests for each key of the map, which callers fill with
        // device IP addresses. The interface lists held as values are not used here.
        for (String ipAddress : intrfceMap.keySet()) {
            createAndSetLineProfileForDevice(lineProfile, ipAddress);
        }
    }

    private void createLineProfile(LineProfile lineProfile, String ipAddress)
            throws Exception {

        // LinkedHashMap keeps insertion order, so the row status goes into the request ahead of
        // the instance entry.
        Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();

        Map<String, Object> data = new LinkedHashMap<String, Object>();
        // The status is sent as the decimal string of the enum constant's ordinal. Reordering the
        // ProfileStatus constants would therefore change the value sent to the device.
        data.put("vdslLineConfProfRowStatus",
                String.valueOf(ProfileStatus.Active.ordinal()));
        // The instance comes from the profile name and an empty index array, the same call used by
        // the attribute and destroy requests. All three therefore address the profile by its
        // current name.
        data.put(DDEConstants.INSTANCE, DslProfile.generateInstance(
                lineProfile.getName(), new int[0]));
        // Key 201 carries the profile-row request. Port assignment uses key 202 and the attribute
        // set uses key 200 in the methods below.
        properties.put(201, data);

        ConfigureDeviceEvent configureDeviceEvent = new ConfigureDeviceEvent(
                ipAddress, properties);
        ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();
        // The handler runs synchronously, and a failure recorded in the event's exception field is
        // rethrown just below, so the caller stops at the first device that fails.
        handler.handleSynchronousEvent(configureDeviceEvent);

        if (configureDeviceEvent.getException() != null) {
            throw configureDeviceEvent.getException();
        }
    }

    /**
     * The row is created before the attributes are sent. If creation fails, the IP is not added to
     * the profile and no attributes go out.
     */
    private void createAndSetLineProfileForDevice(LineProfile lineProfile,
            String ipAddress) throws Exception {
        // create the line profile at the end device
        createLineProfile(lineProfile, ipAddress);

        // add the ip address to the profile list so that it gets updated in the database
        if (!lineProfile.getDeviceIPs().contains(ipAddress))
        {
            // The contains check keeps each IP only once, because this runs again for devices that
            // already hold the profile, for example when the modify path destroys and recreates
            // it.
            lineProfile.getDeviceIPs().add(ipAddress);
        }
        // configure the line profile on the profile at the end device. 
        setProfileAttribute(lineProfile, ipAddress);
    }

    private void applyProfilesOnPort(
            List<ISnmpInterface> attachedinterfaces, LineProfile lineProfile) throws Exception {
        // Sends one device request per port, addressed to that port's own device. The first
        // failure throws before that port is linked, leaving earlier ports linked and later ones
        // untouched.
        for (ISnmpInterface snmpInterface : attachedinterfaces) {
            Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("dslLineProfileName", lineProfile.getName());
            // The port index goes out as a string alongside the profile name under key 202.
            data.put(DDEConstants.PORT, String.valueOf(snmpInterface.getIndex()));
            properties.put(202, data);

            // configure the line profile on the device port first
            ConfigureDeviceEvent configureDeviceEvent = new ConfigureDeviceEvent(
                    snmpInterface.getDevice().getIpaddress(), properties);
            ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();
            handler.handleSynchronousEvent(configureDeviceEvent);

            if (configureDeviceEvent.getException() != null) {
                throw configureDeviceEvent.getException();
            }

            //now attach the interfaces or the port to the profile in Northbound database
            snmpInterface.setLineProfile(lineProfile);
            // The database link is written only after the device has accepted the profile for that
            // port.
            SnmpInterfaceDAO.getInstance().update(snmpInterface);
        }

    }

    private LineProfile saveInDb(LineProfile lineProfile) {

        // make sure all sub-configurations exist before saving
        createObjectRelations(lineProfile);
        // createObjectRelations runs first, so the saved profile always has noise, UPBO, DPBO, PSD
        // and OLR objects. setProfileAttribute relies on this when it reads them without null
        // checks.
        LineProfile dbLineProfile = (LineProfile) ProfileDAO.getInstance().saveAndReturn(lineProfile);

        // A null result from the DAO fails here with AssertionFailedException, which
        // addLineProfile wraps.
        Assert.isNotNull(dbLineProfile);

        if (log.isDebugEnabled())
            log.debug("Saved succesfully to DB and the id is : "
                    + dbLineProfile.getId());
        return dbLineProfile;
    }

    private void createObjectRelations(LineProfile lineProfile) {

        // create empty sub-configurations for the ones that are missing

        if (lineProfile.getNoiseConfiguration() ==null){
            // New sub-objects come from the EMF factory and are attached to the profile before the
            // save, so they are stored together with it.
            NoiseMargin noise = LineprofileFactory.eINSTANCE.createNoiseMargin();
            lineProfile.setNoiseConfiguration(noise);
        }
        if (lineProfile.getUPBOConfiguration()==null){
            UPBO upbo = LineprofileFactory.eINSTANCE.createUPBO();
            lineProfile.setUPBOConfiguration(upbo);
        }

        if (lineProfile.getDPBOConfiguration()==null){
            DPBO dpbo = LineprofileFactory.eINSTANCE.createDPBO();
            lineProfile.setDPBOConfiguration(dpbo);
        }

        if (lineProfile.getPSDConfiguration()==null){
            PSD psd = LineprofileFactory.eINSTANCE.createPSD();
            lineProfile.setPSDConfiguration(psd);
        }

        if (lineProfile.getOlr()==null){
            OLR olr = LineprofileFactory.eINSTANCE.createOLR();
            lineProfile.setOlr(olr);
        }
    }

    /**
     * Sends the default profile to each port and clears each port's link to this profile in the
     * database. A failing port stops the process before the ports after it.
     */
    private void handleDeattachProfileOnInterfaces(List<ISnmpInterface> dettachedInterfaces) throws Exception {

        // apply default profile on these interfaces
        applyDefaultProfile(dettachedInterfaces);
        // delete the profile from these interfcaes i.e,. remove the profile association with the port
        for (ISnmpInterface snmpInterface : dettachedInterfaces) {
            snmpInterface.setLineProfile(null);
            SnmpInterfaceDAO.getInstance().update(snmpInterface);
        }
    }


    private void applyDefaultProfile(List<ISnmpInterface> dettachedInterfaces) throws Exception{

        // Each port is set to the profile named default on its own device and then unlinked. A
        // port that fails throws before its unlink, leaving earlier ports already reset.
        for (ISnmpInterface snmpInterface : dettachedInterfaces) {
            Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("dslLineProfileName", "default");
            data.put(DDEConstants.PORT, String.valueOf(snmpInterface.getIndex()));
            properties.put(202, data);

            // event handler call
            ConfigureDeviceEvent configureDeviceEvent = new ConfigureDeviceEvent(
                    snmpInterface.getDevice().getIpaddress(), properties);
            ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();
            handler.handleSynchronousEvent(configureDeviceEvent);

            if (configureDeviceEvent.getException() != null) {
                throw configureDeviceEvent.getException();
            }

            snmpInterface.setLineProfile(null);
            SnmpInterfaceDAO.getInstance().update(snmpInterface);
        }
    }

    private void setProfileAttribute(LineProfile lineProfile, String ipAddress)
            throws Exception {

        // Every line setting goes into one data map under key 200 and is sent to the device in a
        // single request.
        Map<Integer, Object> attributes = new LinkedHashMap<Integer, Object>();

        Map<String, Object> data = new LinkedHashMap<String, Object>();

        // handle UPBO
        UPBO upbo = lineProfile.getUPBOConfiguration();
        // The UPBO, DPBO, PSD and noise objects are dereferenced without null checks, so the
        // profile must already hold them, as saveInDb ensures. Only OLR is optional in this
        // method.
        handleUPBO(upbo, data);

        //handle DPBO
        DPBO dpbo = lineProfile.getDPBOConfiguration();
        handleDPBO(dpbo, data);


        //handle PSD
        PSD psd = lineProfile.getPSDConfiguration();
        handlePSD(psd, data);

        data.put("vdslLineConfDownRateMode",
                lineProfile.isRateAdaption() ? 2 : 1);
        data.put("vdslLineConfDownMaxPwr",
                (int) lineProfile.getDownMaxPower());
        data.put("vdslLineConfUpMaxPwr", (int) lineProfile.getUpMaxPower());
        // Minimum INP is sent in tenths as an int, with the fraction truncated: 2.55 becomes 25.
        data.put("dslMinProtectionDS", (int) (lineProfile.getDownMinINP() * 10));
        data.put("dslMinProtectionUS", (int) (lineProfile.getUpMinINP() * 10));

        data.put("vdslLineConfBandOptUsage", lineProfile
                .getVdslLineConfBandOptUsage());

        OLR olr = lineProfile.getOlr();
        if(olr!=null ){
            // OLR SNR shifts are multiplied by rate into tenths and truncated, so 6.5 is sent as
            // 65. The shift durations are cast to int without scaling.
            int rate = 10;
            data.put("dslOlrBitswapDS", olr.isBitswapDSEnabled());
            data.put("dslOlrBitswapUS", olr.isBitswapUSEnabled());
            data.put("dslOlrSOSDS", olr.isSOSDSEnabled());
            data.put("dslOlrSOSUS", olr.isSOSUSEnabled());
            data.put("dslOlrSRADS", olr.isSRADSEnabled());
            data.put("dslOlrSRAUS", olr.isSRAUSEnabled());
            data.put("dslOlrRaDownshiftSNRDS", (int) (olr.getDownshiftSNRDS() * rate));
            data.put("dslOlrRaDownshiftSNRUS", (int) (olr.getDownshiftSNRUS() * rate));
            data.put("dslOlrRaUpshiftSNRDS", (int) (olr.getUpshiftSNRDS() * rate));
            data.put("dslOlrRaUpshiftSNRUS", (int) (olr.getUpshiftSNRUS() * rate));
            data.put("dslOlrRaDownshiftTimeDS", (int) (olr.getDownshiftDurationDS()));
            data.put("dslOlrRaDownshiftTimeUS", (int) (olr.getDownshiftDurationUS()));
            data.put("dslOlrRaUpshiftTimeDS", (int) (olr.getUpshiftDurationDS()));
            data.put("dslOlrRaUpshiftTimeUS", (int) (olr.getUpshiftDurationUS()));
            data.put("dslOlrStatus", olr.isEnabled());
        }

        NoiseMargin newNoiseConfiguration = lineProfile
                .getNoiseConfiguration();
        // Noise margins are added in half units, and their order depends on the minimum margin.
        handleCreationNoiseMargin(data, newNoiseConfiguration);


        // The data rates are added with an order that depends on each pair's minimum.
        handleCreateDataRate(lineProfile, data);

        // The interleave limits checked in doBasicValidation are sent as they are.
        data.put("vdslLineConfDownMaxInterDelay",
                lineProfile.getDownInterleaveMax());
        data.put("vdslLineConfUpMaxInterDelay",
                lineProfile.getUpInterleaveMax());

        // The instance is built the same way as in createLineProfile, so the attributes land on
        // the row created there.
        data.put(DDEConstants.INSTANCE, DslProfile.generateInstance(lineProfile.getName(), new int[0]));

        attributes.put(200, data);

        ConfigureDeviceEvent configureDeviceEvent = new ConfigureDeviceEvent(ipAddress, attributes);
        ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();
        handler.handleSynchronousEvent(configureDeviceEvent);

        if (configureDeviceEvent.getException() != null) {
            throw configureDeviceEvent.getException();
        }
    }

    /**
     * In each of the four rate pairs, the maximum is put before the minimum when the minimum is
     * above 110000, and the minimum first otherwise, and the LinkedHashMap keeps that order. For
     * example, down fast min 120000 with max 150000 puts max first, while min 64 with max 1000
     * puts min first.
     */
    private void handleCreateDataRate(LineProfile lineProfile,
            Map<String, Object> data) {
        //If min > 110000 then Max, Min else Min, Max 
        if(lineProfile.getDownFastMin()>110000){
            data.put("vdslLineConfDownFastMaxDataRate",
                    lineProfile.getDownFastMax());
            data.put("vdslLineConfDownFastMinDataRate",
                    lineProfile.getDownFastMin());
        } else {
            data.put("vdslLineConfDownFastMinDataRate",
                    lineProfile.getDownFastMin());
            data.put("vdslLineConfDownFastMaxDataRate",
                    lineProfile.getDownFastMax());
        }

        if(lineProfile.getUpFastMin()>110000){
            data.put("vdslLineConfUpFastMaxDataRate",
                    lineProfile.getUpFastMax());
            data.put("vdslLineConfUpFastMinDataRate",
                    lineProfile.getUpFastMin());
        } else {
            data.put("vdslLineConfUpFastMinDataRate",
                    lineProfile.getUpFastMin());
            data.put("vdslLineConfUpFastMaxDataRate",
                    lineProfile.getUpFastMax());
        }

        if(lineProfile.getDownSlowMin()>110000){
            data.put("vdslLineConfDownSlowMaxDataRate",
                    lineProfile.getDownSlowMax());
            data.put("vdslLineConfDownSlowMinDataRate",
                    lineProfile.getDownSlowMin());
        } else {
            data.put("vdslLineConfDownSlowMinDataRate",
                    lineProfile.getDownSlowMin());
            data.put("vdslLineConfDownSlowMaxDataRate",
                    lineProfile.getDownSlowMax());
        }

        if(lineProfile.getUpSlowMin()>110000){
            data.put("vdslLineConfUpSlowMaxDataRate",
                    lineProfile.getUpSlowMax());
            data.put("vdslLineConfUpSlowMinDataRate",
                    lineProfile.getUpSlowMin());
        } else {
            data.put("vdslLineConfUpSlowMinDataRate",
                    lineProfile.getUpSlowMin());
            data.put("vdslLineConfUpSlowMaxDataRate",
                    lineProfile.getUpSlowMax());
        }
    }

    /**
     * Margins are sent in half units as ints, so 6.5 becomes 13 and 6.25 becomes 12 after
     * truncation. The maximum is always added after the minimum and target.
     */
    private void handleCreationNoiseMargin(Map<String, Object> data, NoiseMargin newNoiseConfiguration) {
        // If the downstream minimum is above 6, send target before minimum, otherwise minimum before target.

        if(newNoiseConfiguration.getNoiseDownMin()>6.0){
            // For example, down min 8 with target 10 puts the target value 20 ahead of the minimum
            // value 16.
            data.put("vdslLineConfDownTargetSnrMgn",
                    (int) (newNoiseConfiguration.getNoiseDownTarget() * 2));
            data.put("vdslLineConfDownMinSnrMgn",
                    (int) (newNoiseConfiguration.getNoiseDownMin() * 2));
        } else {
            data.put("vdslLineConfDownMinSnrMgn",
                    (int) (newNoiseConfiguration.getNoiseDownMin() * 2));
            data.put("vdslLineConfDownTargetSnrMgn",
                    (int) (newNoiseConfiguration.getNoiseDownTarget() * 2));
        }
        // The down maximum is doubled the same way, so 63.5 goes out as 127.
        data.put("vdslLineConfDownMaxSnrMgn",
                (int) (newNoiseConfiguration.getNoiseDownMax() * 2));

        // upstream: the same order as downstream
        if(newNoiseConfiguration.getNoiseUpMin()>6.0){
            data.put("vdslLineConfUpTargetSnrMgn",
                    (int) (newNoiseConfiguration.getNoiseUpTarget() * 2));
            data.put("vdslLineConfUpMinSnrMgn",
                    (int) (newNoiseConfiguration.getNoiseUpMin() * 2));
        } else{
            data.put("vdslLineConfUpMinSnrMgn",
                    (int) (newNoiseConfiguration.getNoiseUpMin() * 2));
            data.put("vdslLineConfUpTargetSnrMgn",
                    (int) (newNoiseConfiguration.getNoiseUpTarget() * 2));
        }
        data.put("vdslLineConfUpMaxSnrMgn",
                (int) (newNoiseConfiguration.getNoiseUpMax() * 2));
    }

    private void handlePSD(PSD psd, Map<String, Object> data) {

        // The mask level is sent as an int. validatePSD limits it to 1 through 15 when a profile
        // is added.
        data.put("dslPsdMaskLevel", (int)psd.getMasklevel());
        setPSDBreakpoints(psd.getDownStreamPoints(), data, "dslDownPsdBreakpoints", "dslDownPSDValue", "dslDownPSDFrequency");
        setPSDBreakpoints(psd.getUpStreamPoints(), data, "dslUpPsdBreakpoints", "dslUpPSDValue", "dslUpPSDFrequency");

    }

    private void setPSDBreakpoints(
            EList<PSDBreakpoint> streamPoints,
            Map<String, Object> data,
            String sizeKey,
            String psdValue,
            String psdFrequency) {
        // The count key is always written, as 0 for a null or empty list. The value maps are added
        // only when there is at least one point.
        int size = streamPoints == null ? 0: streamPoints.size();
        data.put(sizeKey, size);

        if (size < 1 ) return;

        Map<Integer, Object> psdValues = new LinkedHashMap<Integer, Object>(streamPoints.size());
        Map<Integer, Object> psdToneFreq = new LinkedHashMap<Integer, Object>(streamPoints.size());

        // Breakpoints are numbered from 1 in list order. Points at frequencies 100 and 200 with
        // values -40.5 and -60 give {1=100, 2=200} and {1=-405, 2=-600}.
        int i = 1;
        for(PSDBreakpoint breakpoint: streamPoints){
            psdToneFreq.put(i, breakpoint.getFrequency());
            // The value is scaled to tenths and the cast truncates toward zero, so -40.55 becomes
            // -405.
            psdValues.put(i, (int)(breakpoint.getPSDValue()*10));
            i++;
        }
        data.put(psdFrequency, psdToneFreq);
        data.put(psdValue, psdValues);
    }



    private void handleUPBO(UPBO upbo, Map<String, Object> data) {

        // The twelve UPBO K values are copied unchanged. On add they were checked to lie within
        // plus or minus 1000000 whenever UPBO was present.
        data.put("dslLineProfilePBOK10", upbo.getK10());
        data.put("dslLineProfilePBOK11", upbo.getK11());
        data.put("dslLineProfilePBOK12", upbo.getK12());
        data.put("dslLineProfilePBOK13", upbo.getK13());
        data.put("dslLineProfilePBOK14", upbo.getK14());
        data.put("dslLineProfilePBOK15", upbo.getK15());


        data.put("dslLineProfilePBOK20", upbo.getK20());
        data.put("dslLineProfilePBOK21", upbo.getK21());
        data.put("dslLineProfilePBOK22", upbo.getK22());
        data.put("dslLineProfilePBOK23", upbo.getK23());
        data.put("dslLineProfilePBOK24", upbo.getK24());
        data.put("dslLineProfilePBOK25", upbo.getK25());

        // The UPBO enable flag is sent as a boolean next to the K values.
        data.put("dslLineProfileUPBOStatus", upbo.isEnabled());
    }

    private void handleDPBO(DPBO dpbo, Map<String, Object> data){

        data.put("dpboEscma", dpbo.getESCMA());
        data.put("dpboEscmb", dpbo.getESCMB());
        data.put("dpboEscmc", dpbo.getESCMC());
        data.put("dpboEsel", dpbo.getESEL());
        data.put("dpboEselmin", dpbo.getESELMin());
        data.put("dpboFmin", dpbo.getFMin());
        data.put("dpboFmax", dpbo.getFMax());
        data.put("dpboMus", dpbo.getMUS());
        // An options value of 0 is sent as 2, and any other value as 1.
        Integer options = (dpbo.getOptions() == 0 ? 2 : 1);

        data.put("dpboOption", options);
        data.put("dpboStatus", dpbo.isEnabled());


        // EPSD BreakPoints

        setDPBOBreakpoints(dpbo.getEPSD(), data, "vdslDpboEpsdNum", "dpboEpsdTonePSD","dpboEpsdToneFrquency");

        // LFO BreakPoints
        setDPBOBreakpoints(dpbo.getLFO(), data, "vdslDpboLfoNum", "dpboLfoTonePSD","dpboLfoToneFrquency");

        // PSD Masks BreakPoints
        setDPBOBreakpoints(dpbo.getPSDMask(), data, "vdslDpboPsdmaskNum", "dpboPsdMaskTonePSD","dpboPsdMaskToneFrquency");

    }


    /**
     * The map of scaled PSD values is stored under the key passed as toneIndexKey and the tone
     * indices under toneFrequencyKey. Callers pass the PSD attribute name and then the frequency
     * attribute name in that order.
     */
    private void setDPBOBreakpoints(
            List<PBOBreakpoint> epsd,
            Map<String, Object> data,
            String sizeKey,
            String toneIndexKey,
            String toneFrequencyKey) {
        int size = epsd == null ? 0 : epsd.size();
        data.put(sizeKey, size);

        // With no breakpoints, only the count of 0 is sent for that list.
        if (size < 1) return;

        Map<Integer, Object> epsdTonePSD = new LinkedHashMap<Integer, Object>(epsd.size());
        Map<Integer, Object> epsdToneFreq = new LinkedHashMap<Integer, Object>(epsd.size());

        int i = 1;
        for(PBOBreakpoint breakpoint: epsd){
            epsdToneFreq.put(i, breakpoint.getToneIndex());
            // Tone PSD is sent in tenths and truncated, so -35.5 becomes -355. The tone index goes
            // out unchanged under the same position number.
            epsdTonePSD.put(i, (int)(breakpoint.getTonePSD()*10));
            i++;
        }
        data.put(toneFrequencyKey, epsdToneFreq);
        data.put(toneIndexKey, epsdTonePSD);
    }

    private void deleteLineProfileFromDevice(LineProfile oldProfile, Collection<String> dslmIps)throws Exception {

        // Sends a destroy request for each IP and then drops that IP from the profile's list. A
        // failure stops the loop, with the earlier IPs already removed from the list.
        for(String ip: dslmIps)
        {
            deleteProfileFromDevice(oldProfile, ip);
            oldProfile.getDeviceIPs().remove(ip);
        }
    }

    /**
     * Deletes the Profile  from the deivce
     * @param deleteLineProfile LineProfile
     * @throws Exception 
     */
    private void deleteProfileFromDevice(LineProfile deleteLineProfile,
            String ipAddress) throws Exception {
        // Builds the same request shape as createLineProfile under key 201, but with the Destroy
        // status ordinal, and addresses the row by the profile's current name.
        Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();

        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("vdslLineConfProfRowStatus",
                String.valueOf(ProfileStatus.Destroy.ordinal()));
        data.put(DDEConstants.INSTANCE, DslProfile.generateInstance(
                deleteLineProfile.getName(), new int[0]));
        properties.put(201, data);

        ConfigureDeviceEvent configureDeviceEvent = new ConfigureDeviceEvent(
                ipAddress, properties);
        ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();
        handler.handleSynchronousEvent(configureDeviceEvent);

        // A device-side failure becomes a thrown exception, so callers looping over IPs stop at
        // the first device that refuses the destroy.
        if (configureDeviceEvent.getException() != null) {
            throw configureDeviceEvent.getException();
        }

    }

}
