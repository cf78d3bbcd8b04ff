package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseMonitorAdminStateDAO;

/**
 * The Class MonitorAdminStateDAO.
 */
public class MonitorAdminStateDAO extends BaseMonitorAdminStateDAO {

	
}
