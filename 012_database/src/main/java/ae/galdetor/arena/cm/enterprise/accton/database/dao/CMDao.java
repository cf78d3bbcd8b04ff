/*
 * Data access object bound to the ACCTON_CM_DB store, with one eagerly built shared instance.
 */
package ae.galdetor.arena.cm.enterprise.accton.database.dao;

import com.galretra.ecview.pro.model.database.dao.MainDao;

public class CMDao extends MainDao {

    public static final String DB_STORE_NAME = "ACCTON_CM_DB";
    /**
     * Built at class load with the false flag; getInstance always returns this same object.
     */
    private static CMDao instance = new CMDao();;

    public CMDao() {
        super(DB_STORE_NAME, false);
    }

    public CMDao(boolean init) {
        super(DB_STORE_NAME, init);
    }

    public static CMDao getInstance() {
        return instance;
    }
}
