/*
 * Reads and bulk-deletes the RADIUS backups of the device with the given MAC, which is matched
 * through the controller association. Each query runs in a TransactionRunnableFailHandler2 passed
 * to run.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupRadiusDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupRadius;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AcBackupRadiusDAO extends BaseAcBackupRadiusDAO {
	public AcBackupRadiusDAO() {
		super();
	}

	/**
	 * Bulk delete through a Device subquery on controller, returning the number of affected rows.
	 */
	public int deleteHistory(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("delete AcBackupRadius ap where ap.controller in (select d from Device d where d.macaddress = :mac)");
				query.setString("mac", mac);
				return query.executeUpdate();
			}
		};

		return (Integer) run(handler);
	}

	/**
	 * Returns the matching rows, or an empty list, with associations not initialized.
	 */
	public List<AcBackupRadius> getBackupDataByAC(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select ap from AcBackupRadius as ap where ap.controller.macaddress = :mac");
				query.setString("mac", mac);
				return query.list();
			}
		};

		return (List) run(handler);
	}

}
