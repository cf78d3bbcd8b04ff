/*
 * Deletes and reads backed-up SSID records tied to a device found by MAC address, and reads
 * template records that have no device. Each method builds an HQL query inside a
 * TransactionRunnableFailHandler2 callback and returns the callback's result through run, cast to
 * the expected type.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.model.AcBackupSsid;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AcBackupSsidDAO extends ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupSsidDAO {

	public int deleteHistory(final String mac) {

		_RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				// Removes the SSIDs of every Device whose macaddress equals mac. The returned
				// count is zero when none match.
				Query qry = session.createQuery("delete AcBackupSsid ssid where ssid.ac in (select d from Device d where d.macaddress = :mac)");
				qry.setString("mac", mac);
				return qry.executeUpdate();
			}

		};
		return (Integer) run(handler);

	}

	public List<AcBackupSsid> getBackupDataByAC(final String mac) {

		_RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query qry = session.createQuery("select ssid from AcBackupSsid as ssid where ssid.ac.macaddress = :mac");
				qry.setString("mac", mac);
				return qry.list();
			}

		};
		return (List<AcBackupSsid>) run(handler);

	}

	public AcBackupSsid getSSIDByACAndIndex(final String mac, final Integer id) {

		_RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				// Selects one SSID by device MAC and sSIDId. A null id throws on unboxing, because
				// setInteger takes a primitive int.
				Query qry = session.createQuery("select ssid from AcBackupSsid as ssid where ssid.ac.macaddress = :mac AND ssid.sSIDId = :id");
				qry.setString("mac", mac);
				qry.setInteger("id", id);
				// uniqueResult gives null when no row matches and throws if more than one SSID has
				// this MAC and index.
				return qry.uniqueResult();
			}

		};
		return (AcBackupSsid) run(handler);

	}

	public List<AcBackupSsid> getTemplates() {

		_RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				// Rows with no device attached are the ones returned as templates.
				Query qry = session.createQuery("select ssid from AcBackupSsid as ssid where ssid.ac is null");
				return qry.list();
			}

		};
		return (List<AcBackupSsid>) run(handler);

	}

}
