/*
 * Reads and bulk-deletes the RADIUS accounting backups of the device with the given MAC, which is
 * matched through the controller association instead of ac. Each query runs in a
 * TransactionRunnableFailHandler2 passed to run.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupRadiusAccountDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupRadiusAccount;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AcBackupRadiusAccountDAO extends BaseAcBackupRadiusAccountDAO {
	public AcBackupRadiusAccountDAO() {
		super();
	}

	/**
	 * Deletes the rows whose controller is a Device with this macaddress and returns the number
	 * removed.
	 */
	public int deleteHistory(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("delete AcBackupRadiusAccount ap where ap.controller in (select d from Device d where d.macaddress = :mac)");
				query.setString("mac", mac);
				return query.executeUpdate();
			}
		};

		return (Integer) run(handler);
	}

	/**
	 * Navigates controller.macaddress and returns the matching rows, or an empty list.
	 */
	public List<AcBackupRadiusAccount> getBackupDataByAC(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select ap from AcBackupRadiusAccount as ap where ap.controller.macaddress = :mac");
				query.setString("mac", mac);
				return query.list();
			}
		};

		return (List) run(handler);
	}

}
