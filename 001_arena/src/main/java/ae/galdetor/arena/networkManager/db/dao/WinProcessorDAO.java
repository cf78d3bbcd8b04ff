package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseWinProcessorDAO;

/**
 * DAO for WinProcessor entities
 * 
 */
public class WinProcessorDAO extends BaseWinProcessorDAO {

}
