/*
 * Adds no members; all HsrpSetting access comes from BaseHsrpSettingDAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseHsrpSettingDAO;

public class HsrpSettingDAO extends BaseHsrpSettingDAO {

}
