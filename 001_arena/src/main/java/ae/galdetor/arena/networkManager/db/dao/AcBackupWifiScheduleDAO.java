/*
 * Deletes and reads backed-up Wi-Fi schedule records tied to a device by MAC address. The read
 * initializes each record's rules collection inside the callback, before run returns the list.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.model.AcBackupWifiSchedule;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class AcBackupWifiScheduleDAO extends ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupWifiScheduleDAO {

	public AcBackupWifiScheduleDAO() {
		super();
	}

	public int deleteHistory(final String mac) {

		_RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				// The subquery covers every Device with this MAC, and the callback returns the
				// number of schedule rows removed.
				Query qry = session.createQuery("delete AcBackupWifiSchedule wifi where wifi.ac in (select d from Device d where d.macaddress = :mac)");
				qry.setString("mac", mac);
				return qry.executeUpdate();
			}

		};
		return (Integer) run(handler);

	}

	public List<AcBackupWifiSchedule> getBackupDataByAC(final String mac) {

		_RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query qry = session.createQuery("select ap from AcBackupWifiSchedule as ap where ap.ac.macaddress = :mac");
				qry.setString("mac", mac);
				List<AcBackupWifiSchedule> list = qry.list();
				// load the lazy rule collections while the session is open
				for (AcBackupWifiSchedule record : list) {
					Hibernate.initialize(record.getRules());
				}
				return list;
			}

		};
		// Records come back with their rules already loaded, so getRules can be read outside the
		// callback.
		return (List<AcBackupWifiSchedule>) run(handler);

	}

}
