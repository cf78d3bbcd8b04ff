package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseWinPrinterDAO;

/**
 * DAO for WinPrinter entities
 * 
 */
public class WinPrinterDAO extends BaseWinPrinterDAO {

}
