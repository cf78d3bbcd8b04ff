/*
 * Concrete DAO for ACL rule backups; everything comes from BaseAcBackupAclRuleDAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupAclRuleDAO;

public class AcBackupAclRuleDAO extends BaseAcBackupAclRuleDAO {
	public AcBackupAclRuleDAO() {
		super();
	}
}
