/*
 * Removes all username/password combinations that belong to one profile with a single bulk HQL
 * delete.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseUsernamePasswordCombinationDAO;

import org.hibernate.Query;
import org.hibernate.Session;

public class UsernamePasswordCombinationDAO extends BaseUsernamePasswordCombinationDAO
{ 

	/**
	 * Returns the number of rows deleted, zero when the profile has none; as a bulk statement it
	 * skips cascades and leaves entities already loaded in a session unchanged.
	 */
	public int deleteCombinationsOfUsernamePasswordProfile(final Long profileId)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() 
		{
			
			public Object run(final Session session) throws Exception 
			{
				Query query = session.createQuery("delete from UsernamePasswordCombination as entity where entity.usernamePasswordProfile.id= :profile_id ");
				query.setLong("profile_id",profileId);
				return query.executeUpdate();
			}
				
		};

		return (Integer) run(handler); 
	}

}
