/*
 * Reads and deletes username/password profiles and lists the devices tied to one. Each query
 * method wraps its HQL in an anonymous TransactionRunnableFailHandler2 whose run(Session) builds
 * and executes the query; the task is handed to the inherited run and its result is cast to the
 * declared type. Profile-to-device links are followed through the Device entity's
 * usernamePasswordProfile association, both when finding a device's profile and when collecting a
 * profile's devices. Deleting a profile first removes each of its combinations through
 * UsernamePasswordCombinationDAO, then the profile itself.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.base.BaseUsernamePasswordProfileDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class UsernamePasswordProfileDAO extends BaseUsernamePasswordProfileDAO {

    public UsernamePasswordProfileDAO() {
    }

    /**
     * Returns every profile row; setCacheable marks the query for Hibernate's query cache, which
     * has an effect only when that cache is enabled.
     */
    public List<UsernamePasswordProfile> getAllProfiles() {
        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {
                Query q = s.createQuery("from UsernamePasswordProfile");
                q.setCacheable(true);
                return q.list();
            }
        };
        return (List<UsernamePasswordProfile>) run(task);
    }

    /**
     * Combinations are deleted one at a time through the combination DAO, and only after the loop
     * is the profile deleted. The loop iterates the profile's own collection but never removes
     * from it, so the iteration itself is not disturbed by the deletes.
     */
    public void deleteProfileAndCombination(Long filterID) {
        UsernamePasswordProfile profile = load(filterID);
        Iterator it = profile.getUsernamePasswordCombinations().iterator();
        while (it.hasNext()) {
            UsernamePasswordCombination combination = (UsernamePasswordCombination) it.next();
            UsernamePasswordCombinationDAO.getInstance().delete(combination);
        }
        delete(profile);
    }

    /**
     * Picks the first row of an unordered query, so which profile counts as default is not fixed
     * by this code. setMaxResults(1) keeps uniqueResult from ever seeing more than one row; with
     * no profiles the result is null.
     */
    public UsernamePasswordProfile getDefaultProfile() {
        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {
                Query q = s.createQuery("from UsernamePasswordProfile");
                q.setCacheable(true);
                q.setMaxResults(1);
                return q.uniqueResult();
            }
        };
        return (UsernamePasswordProfile) run(task);
    }

    /**
     * Exact match on profileName; null when no profile has that name.
     */
    public UsernamePasswordProfile getUserNamePasswordProfilesByName(String profileName) {

        final String profileNameFinal = profileName;
        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {
                Query q = s.createQuery("from UsernamePasswordProfile where profileName = :PROFILE_NAME ");
                q.setString("PROFILE_NAME", profileNameFinal);
                return q.uniqueResult();
            }
        };
        return (UsernamePasswordProfile) run(task);
    }

    /**
     * Joins Device and profile by the device's profile id and filters on the device's IP,
     * returning the profile assigned to that device, or null if none matches.
     */
    public UsernamePasswordProfile getProfileByDeviceAddress(String ipAddress) {

        final String ip = ipAddress;
        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {
                Query q = s.createQuery("select upp from UsernamePasswordProfile as upp, Device as dev where "
                        + "dev.ipaddress = :ip and dev.usernamePasswordProfile.id = upp.id");
                q.setString("ip", ip);
                return q.uniqueResult();
            }
        };
        return (UsernamePasswordProfile) run(task);
    }
    
    /**
     * Returns two parallel lists for the devices whose profile id equals the argument: position i
     * of the first holds a device id and position i of the second that device's IP. For devices 4
     * and 9 the result is ([4, 9], [ip of 4, ip of 9]). When no device uses the profile the result
     * is null, not a pair of empty lists.
     */
    public SPair<List<Long>, List<String>> getAllAttachedDevices(final Long usernamePasswordProfileId) throws UnavailableDataException{
        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {
                StringBuilder builder = new StringBuilder("select dev.").append(Device.PROP_ID).append(", dev.").append(Device.PROP_IPADDRESS)
                    .append(" from ").append(Device.REF).append(" as dev where dev.").append(Device.PROP_USERNAME_PASSWORD_PROFILE).append(".")
                    .append(UsernamePasswordProfile.PROP_ID).append(" = :profile_id ");
                Query q = s.createQuery(builder.toString());
                q.setLong("profile_id", usernamePasswordProfileId);
                List<Object[]> results = q.list();
                if(results.isEmpty()){
                    return null;
                }
                List<Long> deviceIds = new ArrayList<Long>(results.size());
                List<String> deviceIps = new ArrayList<String>(results.size());
                for(Object[] result : results){
                    // The id column is read through Number so any numeric type the query returns
                    // becomes a long.
                    deviceIds.add(((Number)result[0]).longValue());
                    deviceIps.add(result[1].toString());
                }
                return new SPair<List<Long>, List<String>>(deviceIds, deviceIps);
            }
        };
        
        try {
            return (SPair<List<Long>, List<String>>) run(task);
        } catch (ae.galdetor.arena.db.exception.UnavailableDataException ex) {
            NetworkManagerDBStartup.LOG.error("Unable to get all attached devices to a username password profile ", ex);
            throw new UnavailableDataException(ex.getCause());
        }
        
    }
}
