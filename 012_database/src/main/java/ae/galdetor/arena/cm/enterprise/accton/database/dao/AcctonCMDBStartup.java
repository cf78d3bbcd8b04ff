/*
 * Plugs this database into the inherited startup flow: each getDbInitializer call builds a fresh
 * CMDbInit, while getRootDAO returns the single shared CMDao.
 */
package ae.galdetor.arena.cm.enterprise.accton.database.dao;

import ae.galdetor.arena.cm.enterprise.accton.database.CMDbInit;

import com.galretra.ecview.pro.model.database.DbInitializer;
import com.galretra.ecview.pro.model.database.dao.AbstractDBStartup;
import com.galretra.ecview.pro.model.database.dao.RootDAO;

public class AcctonCMDBStartup extends AbstractDBStartup {

    @Override
    protected DbInitializer getDbInitializer() {
        return new CMDbInit();
    }

    @Override
    protected RootDAO getRootDAO() {
        return CMDao.getInstance();
    }

}
