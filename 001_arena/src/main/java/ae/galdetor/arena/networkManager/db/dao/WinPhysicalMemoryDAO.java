/*
 * Declares only an empty constructor; behavior comes from BaseWinPhysicalMemoryDAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseWinPhysicalMemoryDAO;

public class WinPhysicalMemoryDAO extends BaseWinPhysicalMemoryDAO {

    public WinPhysicalMemoryDAO() {
    }
}
