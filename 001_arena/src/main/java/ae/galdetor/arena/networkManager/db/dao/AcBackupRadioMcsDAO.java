/*
 * Concrete DAO for radio MCS backups; everything comes from BaseAcBackupRadioMcsDAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupRadioMcsDAO;

public class AcBackupRadioMcsDAO extends BaseAcBackupRadioMcsDAO {
	public AcBackupRadioMcsDAO() {
		super();
	}
}
