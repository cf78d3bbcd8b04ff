/*
 * Declares only an empty constructor; behavior comes from BaseWinDiskDriveDAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseWinDiskDriveDAO;

public class WinDiskDriveDAO extends BaseWinDiskDriveDAO {

    public WinDiskDriveDAO() {
    }
    
}
