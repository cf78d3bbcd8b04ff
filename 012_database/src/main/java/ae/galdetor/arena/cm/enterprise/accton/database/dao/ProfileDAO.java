/*
 * Profile DAO on the same store, created lazily with the true flag and shared through both static
 * accessors.
 */
package ae.galdetor.arena.cm.enterprise.accton.database.dao;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class ProfileDAO extends CMDao {

    private static ProfileDAO instance;
    public static final String DEVICE_IP_COL = "";

    private ProfileDAO() {
        super(true);
    }

    public static ProfileDAO getSharedInstance() {
        if (instance == null) {
            instance = new ProfileDAO();
        }
        return instance;
    }

    public List<EObject> getAllProfiles(String clazz,
            List<Long> profileIds) {
        List<EObject> profiles = new ArrayList<EObject>();
        // Fetches each id in order, so results align with profileIds, duplicates included.
        for (Long id : profileIds) {
            profiles.add(getSavedObject(clazz, id));
        }
        return profiles;
    }

    /**
     * Hides CMDao.getInstance and returns this subclass's shared object instead.
     */
    public static ProfileDAO getInstance() {
        return ProfileDAO.getSharedInstance();
    }
}
