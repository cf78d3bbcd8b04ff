/*
 * Declares only an empty constructor; all data access comes from BaseWinDeviceMotherboardDAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseWinDeviceMotherboardDAO;

public class WinDeviceMotherboardDAO extends BaseWinDeviceMotherboardDAO {

    public WinDeviceMotherboardDAO() {
    }
}
