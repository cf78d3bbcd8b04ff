package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseFaultStatusDAO;

/**
 * Data access for the fault status table
 */
public class FaultStatusDAO extends BaseFaultStatusDAO {

}
