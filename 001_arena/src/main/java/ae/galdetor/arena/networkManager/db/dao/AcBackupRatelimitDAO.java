/*
 * Deletes and reads the backed-up rate-limit records tied to a device found by MAC address. Each
 * method puts an HQL query inside a TransactionRunnableFailHandler2 callback, passes it to run
 * with a Session, and casts the Object that run hands back to the expected type.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.model.AcBackupRatelimit;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AcBackupRatelimitDAO extends ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupRatelimitDAO {

	public AcBackupRatelimitDAO() {
		super();
	}

	public int deleteHistory(final String mac) {

		_RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				// The subquery matches devices by macaddress, so rate-limit rows of every Device
				// with that MAC are removed.
				Query qry = session.createQuery("delete AcBackupRatelimit rate where rate.ac in (select d from Device d where d.macaddress = :mac)");
				qry.setString("mac", mac);
				return qry.executeUpdate();
			}

		};
		// The callback returns executeUpdate's row count boxed as Integer, so this is zero when no
		// row matched.
		return (Integer) run(handler);

	}

	public List<AcBackupRatelimit> getBackupDataByAC(final String mac) {

		_RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				// Filtering on ap.ac.macaddress goes through the device, so records whose ac is
				// null are never returned.
				Query qry = session.createQuery("select ap from AcBackupRatelimit as ap where ap.ac.macaddress = :mac");
				qry.setString("mac", mac);
				List<AcBackupRatelimit> list = qry.list();
				// load the lazy rule collections while the session is open
				for (AcBackupRatelimit record : list) {
					org.hibernate.Hibernate.initialize(record.getRules());
				}
				return list;
			}

		};
		return (List<AcBackupRatelimit>) run(handler);

	}

}
