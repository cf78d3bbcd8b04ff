/*
 * Declares only an empty constructor; behavior comes from BaseWinLogicalDiskDriveDAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseWinLogicalDiskDriveDAO;

public class WinLogicalDiskDriveDAO extends BaseWinLogicalDiskDriveDAO {

    public WinLogicalDiskDriveDAO() {
    }
}
