/*
 * Adds nothing of its own; all behavior comes from BaseActiveMonitorTypeDAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseActiveMonitorTypeDAO;

public class ActiveMonitorTypeDAO extends BaseActiveMonitorTypeDAO
{
	
}
