/*
 * Concrete DAO for radio channel backups; everything comes from BaseAcBackupRadioChannelDAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupRadioChannelDAO;

public class AcBackupRadioChannelDAO extends BaseAcBackupRadioChannelDAO {
	public AcBackupRadioChannelDAO() {
		super();
	}
}
