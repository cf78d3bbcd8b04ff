/*
 * Concrete DAO for profile ACL backups; everything comes from BaseAcBackupProfileACLDAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupProfileACLDAO;

public class AcBackupProfileACLDAO extends BaseAcBackupProfileACLDAO {
	public AcBackupProfileACLDAO() {
		super();
	}
}
