/*
 * Concrete DAO for radio QoS backups; everything comes from BaseAcBackupRadioQosDAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupRadioQosDAO;

public class AcBackupRadioQosDAO extends BaseAcBackupRadioQosDAO {
	public AcBackupRadioQosDAO() {
		super();
	}
}
