/*
 * Reads and deletes backed-up ACL rows belonging to the device whose MAC address is given. Each
 * method wraps its HQL in a TransactionRunnableFailHandler2, and the value the handler returns
 * comes back from run and is cast.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupAclDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupAcl;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class AcBackupAclDAO extends BaseAcBackupAclDAO {

	/**
	 * Deletes through a Device subquery and returns the number of rows removed. As an HQL bulk
	 * delete, it runs in the database without loading entities.
	 */
	public int deleteHistory(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("delete AcBackupAcl acl where acl.ac in (select d from Device d where d.macaddress = :mac)");
				query.setString("mac", mac);
				return query.executeUpdate();
			}
		};

		return (Integer) run(handler);
	}

	public List<AcBackupAcl> getBackupDataByAC(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select ap from AcBackupAcl as ap where ap.ac.macaddress = :mac");
				query.setString("mac", mac);
				List<AcBackupAcl> list = query.list();

				for (AcBackupAcl acl : list) {
					// Loads each ACL's rules while the session is still open, so callers can read
					// them after run returns.
					Hibernate.initialize(acl.getRules());
				}
				return list;
			}
		};

		return (List) run(handler);
	}

}
