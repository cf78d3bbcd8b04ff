/*
 * Fetches and bulk-deletes the single global-settings backup of the device with the given MAC.
 * Each query runs in a TransactionRunnableFailHandler2 passed to run.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupGlobalDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupGlobal;

import org.hibernate.Query;
import org.hibernate.Session;

public class AcBackupGlobalDAO extends BaseAcBackupGlobalDAO {
	public AcBackupGlobalDAO() {
		super();
	}

	/**
	 * Deletes the rows whose ac matches this macaddress and returns how many were removed.
	 */
	public int deleteHistory(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("delete AcBackupGlobal ap where ap.ac in (select d from Device d where d.macaddress = :mac)");
				query.setString("mac", mac);
				return query.executeUpdate();
			}
		};

		return (Integer) run(handler);
	}

	/**
	 * uniqueResult gives null when no row matches, and Hibernate throws if more than one row
	 * matches, so each device is expected to have at most one row.
	 */
	public AcBackupGlobal getBackupDataByAC(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select ap from AcBackupGlobal as ap where ap.ac.macaddress = :mac");
				query.setString("mac", mac);
				return query.uniqueResult();
			}
		};

		return (AcBackupGlobal) run(handler);
	}
}
