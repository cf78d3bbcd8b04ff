/*
 * Concrete DAO for profile radio backups; everything comes from BaseAcBackupProfileRadioDAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupProfileRadioDAO;

public class AcBackupProfileRadioDAO extends BaseAcBackupProfileRadioDAO {
	public AcBackupProfileRadioDAO() {
		super();
	}
}
