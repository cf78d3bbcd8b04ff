/*
 * Adds no members to BaseSystemHarmDAO; every operation is inherited.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseSystemHarmDAO;

public class SystemHarmDAO extends BaseSystemHarmDAO 
{

}
