/*
 * Wi-Fi schedule rule DAO that adds nothing to its base class beyond a constructor calling super.
 */
package ae.galdetor.arena.networkManager.db.dao;

public class AcBackupWifiScheduleRuleDAO extends ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupWifiScheduleRuleDAO {

	public AcBackupWifiScheduleRuleDAO() {
		super();
	}

}
