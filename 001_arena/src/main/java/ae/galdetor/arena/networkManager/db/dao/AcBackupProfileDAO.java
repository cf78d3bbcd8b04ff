/*
 * Reads and bulk-deletes the profile backups of the device with the given MAC. The read loads the
 * full profile tree inside the session, so callers receive fully populated objects. Each query
 * runs in a TransactionRunnableFailHandler2 passed to run.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcBackupProfileDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupProfile;
import ae.galdetor.arena.networkManager.db.model.AcBackupProfileRadio;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class AcBackupProfileDAO extends BaseAcBackupProfileDAO {
	public AcBackupProfileDAO() {
		super();
	}

	/**
	 * HQL bulk delete of profiles whose ac is a Device with this macaddress. It returns the row
	 * count and does not load the profiles.
	 */
	public int deleteHistory(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("delete AcBackupProfile pro where pro.ac in (select d from Device d where d.macaddress = :mac)");
				query.setString("mac", mac);
				return query.executeUpdate();
			}
		};

		return (Integer) run(handler);
	}

	/**
	 * Returns the profiles with their radios, ACLs and rate limits loaded. Each radio's MCS, QoS,
	 * VAP and channel collections are loaded as well.
	 */
	public List<AcBackupProfile> getBackupDataByAC(String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select file from AcBackupProfile as file where file.ac.macaddress = :mac");
				query.setString("mac", mac);
				List<AcBackupProfile> list = query.list();

				// The collections are loaded while the session is open, so callers can read them
				// after run returns.
				for (AcBackupProfile profile : list) {
					Hibernate.initialize(profile.getProfileRadios());
					Hibernate.initialize(profile.getProfileACLs());
					Hibernate.initialize(profile.getProfileRateLimits());

					// The radios must already be loaded before this loop walks them, which the
					// initialize call just above guarantees.
					for (AcBackupProfileRadio radio : profile.getProfileRadios()) {
						Hibernate.initialize(radio.getMcses());
						Hibernate.initialize(radio.getQos());
						Hibernate.initialize(radio.getVaps());
						Hibernate.initialize(radio.getChannels());
					}
				}

				return list;
			}
		};

		return (List) run(handler);
	}
}
