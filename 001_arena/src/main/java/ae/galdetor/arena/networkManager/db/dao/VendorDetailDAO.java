/*
 * Looks up a vendor name by its sysOid through a lazily created shared instance; the query returns
 * the vendor column as a String, or null when no row matches.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseVendorDetailDAO;

import org.hibernate.Query;
import org.hibernate.Session;

public class VendorDetailDAO extends BaseVendorDetailDAO {

    public static VendorDetailDAO instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static VendorDetailDAO getInstance() {

        if (instance == null) {
            instance = new VendorDetailDAO();
        }
        return instance;
    }

    public String getVendorByOID(String oid) {

        final String oidfinal = oid;
        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {
                Query q = s.createQuery("select vendor from VendorDetail where sysOid = :oid");
                q.setString("oid", oidfinal);
                Object result = q.uniqueResult();
                // Converts the selected vendor value with toString so callers always get a String
                // or null.
                return result == null ? null : result.toString();
            }
        };
        return (String) run(task);
    }
}
