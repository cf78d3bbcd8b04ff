/*
 * Reads and writes global preference rows, each linked to a preference key and found by that key's
 * string through an HQL query. getAll and the two-argument put each run their work in their own
 * transaction handler. getNetworkmanagerPreference and the three-argument put instead use a
 * Session from the caller, so NetworkmanagerPreferenceKeyDAO can call them inside its own
 * transaction once it has found that a key is global. A missing row gives null on read and a new
 * row on write.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseNetworkmanagerGlobalPreferenceDAO;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerGlobalPreference;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerPreferenceKey;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class NetworkmanagerGlobalPreferenceDAO extends BaseNetworkmanagerGlobalPreferenceDAO
{
	public List<NetworkmanagerGlobalPreference> getAll()
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{

			@Override
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select agp from NetworkmanagerGlobalPreference as agp");
				return query.list();
			}
		};

		// The handler returns the raw query list, so this unchecked cast depends on the query
		// selecting only NetworkmanagerGlobalPreference rows.
		return (List<NetworkmanagerGlobalPreference>) run(handler);
	}

	public String getNetworkmanagerPreference(final String key, Session session)
	{
		String result = null;
		NetworkmanagerGlobalPreference agp = getNetworkmanagerGlobalPreferenceKey(key, session);

		if (agp != null)
		{
			result = agp.getPreferenceValue();
		}
		return result;
	}

	/**
	 * 
	 * This method will update the global preference or create it if needed.
	 * 
	 * @param npk
	 *            the preference key
	 * @param value
	 *            the value to store
	 */
	public void putNetworkmanagerPreference(final NetworkmanagerPreferenceKey npk, final String value)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{

			@Override
			public Object run(Session s) throws Exception
			{
				putNetworkmanagerPreference(npk, value, s);

				return null;
			}
		};

		run(handler);

	}

	public void putNetworkmanagerPreference(NetworkmanagerPreferenceKey apk, String value, Session session)
	{
		// The lookup goes by the key's string, so an existing row is updated in place and a second
		// put for the same key saves no duplicate.
		NetworkmanagerGlobalPreference agp = getNetworkmanagerGlobalPreferenceKey(apk.getPreferenceKey(), session);
		if (agp != null)
		{
			agp.setPreferenceValue(value);
			session.update(agp);
		}
		else
		{
			NetworkmanagerGlobalPreference newPreference = new NetworkmanagerGlobalPreference();
			newPreference.setNetworkmanagerPreferenceKey(apk);
			newPreference.setPreferenceValue(value);
			session.save(newPreference);
		}
	}

	private NetworkmanagerGlobalPreference getNetworkmanagerGlobalPreferenceKey(final String key, Session session)
	{
		NetworkmanagerGlobalPreference result = null;
		Query query = session.createQuery("select agp from NetworkmanagerGlobalPreference as agp where agp.networkmanagerPreferenceKey.preferenceKey = :key");
		query.setString("key", key);
		// Hibernate's uniqueResult throws if more than one row matches, so this expects at most
		// one global row per key.
		result = (NetworkmanagerGlobalPreference) query.uniqueResult();
		return result;
	}

}
