/*
 * Looks up WMI profiles by name or device IP and rewrites a profile's authority. Each method wraps
 * HQL in a TransactionRunnableFailHandler2 passed to the inherited run; entity and property names
 * come from WMIProfile constants or literals.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseWMIProfileDAO;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;

import org.hibernate.Query;
import org.hibernate.Session;

public class WMIProfileDAO extends BaseWMIProfileDAO {

    public WMIProfileDAO() {
    }

    /**
     * Exact match on profileName; null when none matches.
     */
    public WMIProfile getUserNamePasswordProfilesByName(String profileName) {

        final String profileNameFinal = profileName;
        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {
                Query q = s.createQuery("from " + WMIProfile.REF + " where profileName = :PROFILE_NAME ");
                q.setString("PROFILE_NAME", profileNameFinal);
                return q.uniqueResult();
            }
        };
        return (WMIProfile) run(task);
    }

    /**
     * Selects the WMIProfile whose id equals the usernamePasswordProfile id of the Device with the
     * given IP, or null.
     */
    public WMIProfile getWMIProfileByDeviceAddress(String ipAddress) {

        final String ip = ipAddress;
        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {
                Query q = s.createQuery("select upp from " + WMIProfile.REF  + " as upp, Device as dev where " +
                        "dev.ipaddress = :ip and dev.usernamePasswordProfile.id = upp.id");
                q.setString("ip", ip);
                return q.uniqueResult();
            }
        };
        return (WMIProfile) run(task);
    }
    
    /**
     * Sets the authority to domain only for the named profile whose authority is still the literal
     * string domain. A profile whose authority already differs is not changed, and the method
     * returns false. True means at least one row was updated.
     */
    public boolean updateProfileDomainByName(final String domain ,final String profileName){
        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {
                StringBuilder queryBuilder = new StringBuilder();
                queryBuilder.append("update ").append(WMIProfile.REF).append(" as p set p.")
                        .append(WMIProfile.PROP_AUTHORITY).append(" = :DOMAIN where p.")
                        .append(WMIProfile.PROP_PROFILE_NAME).append(" = :PROFILE_NAME and p.")
                        .append(WMIProfile.PROP_AUTHORITY) .append(" = :DEFAULT_DOMAIN");
                Query q = s.createQuery(queryBuilder.toString());
                q.setString("DOMAIN", domain);
                q.setString("PROFILE_NAME", profileName);
                q.setString("DEFAULT_DOMAIN", "domain");
                int updatedRows = q.executeUpdate();
                if(updatedRows > 0){
                    return true;
                }
                return false;
            }
        };
        return (Boolean)run(task);
    }
}
