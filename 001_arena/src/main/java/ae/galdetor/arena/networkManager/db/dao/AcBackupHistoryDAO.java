/*
 * Queries backup-history rows, either by the raw controller's MAC or by the backup controller's IP
 * address, with the RADIUS variants keeping only rows whose RADIUS mapping is set. It also clears
 * the whole table.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupHistoryDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupHistory;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AcBackupHistoryDAO extends BaseAcBackupHistoryDAO {
	public AcBackupHistoryDAO() {
		super();
	}

	/**
	 * Matches on rawAC.macaddress and orders the results by backupAC.id, so rows for the same
	 * backup controller come out together.
	 */
	public List<AcBackupHistory> getBackupEntry(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select hist from AcBackupHistory hist where hist.rawAC.macaddress = :mac ORDER BY hist.backupAC.id");
				query.setString("mac", mac);
				return query.list();
			}
		};

		return (List) run(handler);
	}

	/**
	 * Selects rows whose backupAC has this IP and whose radiusAuthMapping is not null, ordered by
	 * backupAC.id.
	 */
	public List<AcBackupHistory> getBackupEntryWithRadiusByBackupIP(String ip) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery(
						"select hist from AcBackupHistory hist where hist.backupAC.ipaddress = :ip AND hist.radiusAuthMapping is not null  ORDER BY hist.backupAC.id");
				query.setString("ip", ip);
				return query.list();
			}
		};

		return (List) run(handler);
	}

	/**
	 * Same as the auth variant, but keeps only rows whose radiusAcctMapping is not null.
	 */
	public List<AcBackupHistory> getBackupEntryWithRadiusAcctByBackupIP(String ip) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery(
						"select hist from AcBackupHistory hist where hist.backupAC.ipaddress = :ip AND hist.radiusAcctMapping is not null  ORDER BY hist.backupAC.id");
				query.setString("ip", ip);
				return query.list();
			}
		};

		return (List) run(handler);
	}

	/**
	 * Loads every row with findAll and removes them one at a time through delete, unlike the HQL
	 * bulk deletes in the other DAOs; an empty table does nothing.
	 */
	public void deleteAll() {
		List<AcBackupHistory> histories = findAll();
		for (AcBackupHistory acBackupHistory : histories) {
			delete(acBackupHistory);
		}
	}
}
