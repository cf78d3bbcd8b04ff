/*
 * Adds no members to BaseSymptomDefinitionDAO; every operation is inherited.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseSymptomDefinitionDAO;

public class SymptomDefinitionDAO extends BaseSymptomDefinitionDAO 
{

}
