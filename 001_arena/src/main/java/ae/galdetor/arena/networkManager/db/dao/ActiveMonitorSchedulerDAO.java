package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseActiveMonitorSchedulerDAO;

/**
 * DAO for Active Monitor Scheduler Table
 */
public class ActiveMonitorSchedulerDAO extends BaseActiveMonitorSchedulerDAO
{


}
