/*
 * Rate-limit rule DAO that adds nothing to its base class beyond a constructor calling super.
 */
package ae.galdetor.arena.networkManager.db.dao;

public class AcBackupRatelimitRuleDAO extends ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupRatelimitRuleDAO {

	public AcBackupRatelimitRuleDAO() {
		super();
	}

}
