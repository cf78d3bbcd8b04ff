/*
 * Stores per-user values for non-global preference keys, each row identified by the key's string
 * plus a user id. The get and put methods that take a Session run inside a transaction owned by
 * the caller, such as NetworkmanagerPreferenceKeyDAO. createUserPreferences seeds one row per
 * non-global key with that key's default, and deleteUserPreferences removes all of a user's rows.
 * The class also serves as an Eclipse executable extension factory, and its create returns this
 * same instance.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseNetworkmanagerUserPreferenceDAO;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerPreferenceKey;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerUserPreference;
import ae.galdetor.arena.server.preferences.IUserPreferences;

import java.util.Iterator;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class NetworkmanagerUserPreferenceDAO extends BaseNetworkmanagerUserPreferenceDAO implements IUserPreferences, org.eclipse.core.runtime.IExecutableExtensionFactory
{

	public List<NetworkmanagerUserPreference> getAll()
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{

			@Override
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select aup from NetworkmanagerUserPreference as aup");
				return query.list();
			}
		};

		return (List<NetworkmanagerUserPreference>) run(handler);
	}

	public String getNetworkmanagerPreference(final String key, final Long userId, Session session)
	{
		String result = null;

		// Gives null when the user has no row for the key, so the caller can fall back to the
		// key's default.
		NetworkmanagerUserPreference aup = getNetworkmanagerUserPreferenceKey(key, userId, session);

		if (aup != null)
		{
			result = aup.getPreferenceValue();
		}
		return result;
	}

	public void putNetworkmanagerPreference(NetworkmanagerPreferenceKey apk, String value, Long userId, Session session)
	{
		// This is the same lookup the getter uses, so a second put for the same key and user
		// updates the existing row and does not add another.
		NetworkmanagerUserPreference aup = getNetworkmanagerUserPreferenceKey(apk.getPreferenceKey(), userId, session);
		if (aup != null)
		{
			aup.setPreferenceValue(value);
			session.update(aup);
		}
		else
		{
			NetworkmanagerUserPreference newPreference = new NetworkmanagerUserPreference();
			newPreference.setNetworkmanagerPreferenceKey(apk);
			newPreference.setUserId(userId);
			newPreference.setPreferenceValue(value);
			session.save(newPreference);
		}
	}

	private NetworkmanagerUserPreference getNetworkmanagerUserPreferenceKey(final String key, final Long userId, Session session)
	{
		NetworkmanagerUserPreference result = null;
		Query query = session.createQuery("select aup from NetworkmanagerUserPreference as aup where "
				+ "aup.networkmanagerPreferenceKey.preferenceKey = :key and aup.userId = :userId");
		query.setString("key", key);
		// userId must not be null: setLong takes a primitive long, so unboxing a null throws. The
		// key DAO calls in here only when a user id is present.
		query.setLong("userId", userId);
		result = (NetworkmanagerUserPreference) query.uniqueResult();

		return result;
	}

	public void createUserPreferences(Long userId)
	{
		// All keys are loaded once and the global ones are skipped, so a new user gets one row per
		// user-level key, each starting at the key's default.
		List<NetworkmanagerPreferenceKey> NetworkmanagerPreferenceKeys = NetworkmanagerPreferenceKeyDAO.getInstance()
				.getNetworkmanagerPreferenceKeys();

		Iterator<NetworkmanagerPreferenceKey> it = NetworkmanagerPreferenceKeys.iterator();

		while (it.hasNext())
		{
			NetworkmanagerPreferenceKey apk = it.next();
			if (!apk.isGlobal())
			{
				NetworkmanagerUserPreference aup = new NetworkmanagerUserPreference();
				aup.setNetworkmanagerPreferenceKey(apk);
				aup.setUserId(userId);
				aup.setPreferenceValue(apk.getPreferenceDefault());
				this.save(aup);
			}
		}
	}

	public void deleteUserPreferences(final Long userId)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{

			@Override
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select aup from NetworkmanagerUserPreference as aup where aup.userId = :userId");
				query.setLong("userId", userId);
				return query.list();
			}
		};

		// Rows are fetched in one transaction and then deleted one by one through the inherited
		// delete. An unknown user gives an empty list, and nothing is deleted.
		List<NetworkmanagerUserPreference> networkmanagerUserPreferences = (List<NetworkmanagerUserPreference>) run(handler);

		Iterator<NetworkmanagerUserPreference> iter = networkmanagerUserPreferences.iterator();
		while (iter.hasNext())
		{
			NetworkmanagerUserPreference aup = iter.next();

			delete(aup);
		}

	}

	/**
	 * This is the factory method of IExecutableExtensionFactory. Returning this makes the Eclipse
	 * extension registry use this DAO instance itself as the IUserPreferences provider.
	 */
	@Override
	public Object create()
	{
		return this;
	}

}
