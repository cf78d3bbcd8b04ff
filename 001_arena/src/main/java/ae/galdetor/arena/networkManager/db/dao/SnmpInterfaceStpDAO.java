/*
 * Adds nothing to BaseSnmpInterfaceStpDAO; all behaviour is inherited.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseSnmpInterfaceStpDAO;

public class SnmpInterfaceStpDAO extends BaseSnmpInterfaceStpDAO {

}
