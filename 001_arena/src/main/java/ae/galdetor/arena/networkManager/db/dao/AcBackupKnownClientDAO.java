/*
 * Reads and bulk-deletes the known-client backups of the device with the given MAC. Each HQL query
 * runs in a TransactionRunnableFailHandler2 passed to run, and its result is cast.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupKnownClientDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupKnownClient;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AcBackupKnownClientDAO extends BaseAcBackupKnownClientDAO {
	public AcBackupKnownClientDAO() {
		super();
	}

	/**
	 * Deletes by ac through a Device subquery on macaddress and returns the affected row count.
	 */
	public int deleteHistory(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("delete AcBackupKnownClient kc where kc.ac in (select d from Device d where d.macaddress = :mac)");
				query.setString("mac", mac);
				return query.executeUpdate();
			}
		};

		return (Integer) run(handler);
	}

	/**
	 * Returns the matching rows, or an empty list, with associations left uninitialized.
	 */
	public List<AcBackupKnownClient> getBackupDataByAC(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select kc from AcBackupKnownClient as kc where kc.ac.macaddress = :mac");
				query.setString("mac", mac);
				return query.list();
			}
		};

		return (List) run(handler);
	}
}
