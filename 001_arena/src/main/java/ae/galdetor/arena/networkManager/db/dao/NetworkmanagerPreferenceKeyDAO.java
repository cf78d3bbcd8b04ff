package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseNetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerPreferenceKey;
import ae.galdetor.arena.networkManager.db.util.NetworkManagerPreferenceCache;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class NetworkmanagerPreferenceKeyDAO extends BaseNetworkmanagerPreferenceKeyDAO
{
	public List<NetworkmanagerPreferenceKey> getAll()
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{

			@Override
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select apk from NetworkmanagerPreferenceKey as apk");
				return query.list();
			}
		};

		return (List<NetworkmanagerPreferenceKey>) run(handler);
	}

	public String getNetworkmanagerPreference(String key)
	{
		return getNetworkmanagerPreference(key, null);
	}

	/**
	 * A null userId reads global keys only, and a non-global key then yields its default. Returns
	 * null only for an unknown key, which is never cached and so is queried on every call.
	 */
	public String getNetworkmanagerPreference(final String key, final Long userId)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{

			@Override
			public Object run(Session session) throws Exception
			{
				String result = null;
				// A null from the cache is treated as a miss, and the database is consulted.
				result = NetworkManagerPreferenceCache.getInstance().getPreference(userId, key);
				if (result == null)
				{
					Query query = session.createQuery("select apk from NetworkmanagerPreferenceKey as apk where apk.preferenceKey = :key");
					query.setString("key", key);
					NetworkmanagerPreferenceKey apk = (NetworkmanagerPreferenceKey) query.uniqueResult();
					if (apk != null)
					{
						if (apk.isGlobal())
							result = NetworkmanagerGlobalPreferenceDAO.getInstance().getNetworkmanagerPreference(key, session);
						else
						{
							if (userId != null)
							{
								result = NetworkmanagerUserPreferenceDAO.getInstance().getNetworkmanagerPreference(key, userId, session);
							}
						}
						// The key's default covers both a missing stored row and a non-global key
						// read without a user.
						if (result == null)
						{
							result = apk.getPreferenceDefault();
						}
						// Global values are cached under a null user so that all users share one
						// entry. The default is cached too, which spares the next lookup a query.
						// A user key read without a user is not cached: under the null user it
						// would hide every user's own value.
						if (apk.isGlobal() || userId != null)
							NetworkManagerPreferenceCache.getInstance().putPreference(apk.isGlobal() ? null : userId, key, result);
					}
				}
				return result;
			}

		};

		return (String) run(handler);
	}

	/**
	 * 
	 * This method will save the preference or create it if needed. Unknown keys are ignored.
	 * 
	 * @param key
	 *            the preference key
	 * @param value
	 *            the value to store
	 * @param userId
	 *            the user for non-global preferences
	 */
	public void putNetworkmanagerPreference(final String key, final String value, final Long userId)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{

			@Override
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select apk from NetworkmanagerPreferenceKey as apk where apk.preferenceKey = :key");
				query.setString("key", key);
				NetworkmanagerPreferenceKey apk = (NetworkmanagerPreferenceKey) query.uniqueResult();
				if (apk != null)
				{
					if (apk.isGlobal())
						NetworkmanagerGlobalPreferenceDAO.getInstance().putNetworkmanagerPreference(apk, value, session);
					else if (userId != null)
						NetworkmanagerUserPreferenceDAO.getInstance().putNetworkmanagerPreference(apk, value, userId, session);

					// Clearing after the write makes the next read reload from the database. A
					// non-global key with a null userId writes nothing but still clears the
					// null-user entry.
					NetworkManagerPreferenceCache.getInstance().clearPreference(apk.isGlobal() ? null : userId, key);
				}
				return apk;
			}

		};

		run(handler);
	}

	public List<NetworkmanagerPreferenceKey> getNetworkmanagerPreferenceKeys()
	{
		return findAll();
	}

	/**
	 * Returns null for an unknown name. The name must be unique or uniqueResult throws.
	 */
	public NetworkmanagerPreferenceKey getNetworkmanagerPreferenceKey(final String name)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{

			@Override
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select npk from NetworkmanagerPreferenceKey as npk where npk.preferenceKey = :key");
				query.setString("key", name);
				return (NetworkmanagerPreferenceKey) query.uniqueResult();
			}
		};

		return (NetworkmanagerPreferenceKey) run(handler);
	}

}
