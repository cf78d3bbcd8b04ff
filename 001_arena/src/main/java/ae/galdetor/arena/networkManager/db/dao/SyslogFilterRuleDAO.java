/*
 * Adds no members to BaseSyslogFilterRuleDAO; every operation is inherited.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseSyslogFilterRuleDAO;

public class SyslogFilterRuleDAO extends BaseSyslogFilterRuleDAO 
{

}
