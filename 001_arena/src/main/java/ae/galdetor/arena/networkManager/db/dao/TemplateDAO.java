/*
 * Adds no members to BaseTemplateDAO; every operation is inherited.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseTemplateDAO;

public class TemplateDAO extends BaseTemplateDAO 
{

}
