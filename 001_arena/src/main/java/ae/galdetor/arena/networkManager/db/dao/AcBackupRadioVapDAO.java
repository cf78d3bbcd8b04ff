/*
 * Concrete DAO for radio VAP backups; everything comes from BaseAcBackupRadioVapDAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupRadioVapDAO;

public class AcBackupRadioVapDAO extends BaseAcBackupRadioVapDAO {
	public AcBackupRadioVapDAO() {
		super();
	}
}
