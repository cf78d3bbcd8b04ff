/*
 * Lists, counts and bulk-deletes backed-up AP rows belonging to the device with the given MAC. The
 * queries run inside TransactionRunnableFailHandler2 handlers passed to run.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupApDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupAp;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AcBackupApDAO extends BaseAcBackupApDAO {
	public AcBackupApDAO() {
		super();
	}

	/**
	 * HQL bulk delete that matches the owner through a Device subquery on macaddress, returning
	 * the affected row count.
	 */
	public int deleteHistory(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("delete AcBackupAp ap where ap.ac in (select d from Device d where d.macaddress = :mac)");
				query.setString("mac", mac);
				return query.executeUpdate();
			}
		};

		return (Integer) run(handler);
	}

	public List<AcBackupAp> getBackupDataByAC(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select ap from AcBackupAp as ap where ap.ac.macaddress = :mac");
				query.setString("mac", mac);
				// Returns the rows without initializing any of their associations.
				return query.list();
			}
		};

		return (List) run(handler);
	}

	/**
	 * Takes the count from the list size, so it runs the same select as getBackupDataByAC; when no
	 * rows match, it returns 0.
	 */
	public int getBackupCountByAC(String mac) {
		List<AcBackupAp> infoList = getBackupDataByAC(mac);
		return infoList.size();

	}
}
