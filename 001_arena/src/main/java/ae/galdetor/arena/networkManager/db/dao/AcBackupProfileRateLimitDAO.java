/*
 * Concrete DAO for profile rate-limit backups; everything comes from
 * BaseAcBackupProfileRateLimitDAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupProfileRateLimitDAO;

public class AcBackupProfileRateLimitDAO extends BaseAcBackupProfileRateLimitDAO {
	public AcBackupProfileRateLimitDAO() {
		super();
	}
}
