/*
 * Adds nothing to BaseSsidDAO; all behaviour is inherited.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseSsidDAO;

public class SsidDAO extends BaseSsidDAO {

}
