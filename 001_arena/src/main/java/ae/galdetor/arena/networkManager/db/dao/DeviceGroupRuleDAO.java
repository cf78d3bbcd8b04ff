package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseDeviceGroupRuleDAO;

/**
 * DAO to handle <code>DeviceGroupRule</code> operations.
 */
public class DeviceGroupRuleDAO extends BaseDeviceGroupRuleDAO {

}
