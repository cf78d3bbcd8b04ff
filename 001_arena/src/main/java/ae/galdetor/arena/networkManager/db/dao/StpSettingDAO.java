/*
 * Adds nothing to BaseStpSettingDAO; all behaviour is inherited.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseStpSettingDAO;

public class StpSettingDAO extends BaseStpSettingDAO {

}
