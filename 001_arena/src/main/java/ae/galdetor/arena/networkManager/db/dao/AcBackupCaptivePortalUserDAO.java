/*
 * Reads and bulk-deletes captive-portal user backups for the device with the given MAC. Each HQL
 * query runs in a TransactionRunnableFailHandler2 passed to run, which returns the handler's
 * result.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupCaptivePortalUserDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupCaptivePortalUser;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AcBackupCaptivePortalUserDAO extends BaseAcBackupCaptivePortalUserDAO {
	public AcBackupCaptivePortalUserDAO() {
		super();
	}

	/**
	 * Deletes by ac through a Device subquery on macaddress and returns the number of affected
	 * rows.
	 */
	public int deleteHistory(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("delete AcBackupCaptivePortalUser cp where cp.ac in (select d from Device d where d.macaddress = :mac)");
				query.setString("mac", mac);
				return query.executeUpdate();
			}
		};

		return (Integer) run(handler);
	}

	/**
	 * Navigates ac.macaddress directly and returns the list as loaded, with associations not
	 * initialized.
	 */
	public List<AcBackupCaptivePortalUser> getBackupDataByAC(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select cp from AcBackupCaptivePortalUser as cp where cp.ac.macaddress = :mac");
				query.setString("mac", mac);
				return query.list();
			}
		};

		return (List) run(handler);
	}
}
