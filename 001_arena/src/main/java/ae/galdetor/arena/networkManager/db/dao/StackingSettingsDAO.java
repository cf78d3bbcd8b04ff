/*
 * Removes every StackingSettings row of one device with a single bulk HQL delete, run in a
 * transaction through the inherited run.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseStackingSettingsDAO;

import org.hibernate.Query;
import org.hibernate.Session;

public class StackingSettingsDAO extends BaseStackingSettingsDAO {
	
	public void clearStacking(final Long id){
		TransactionRunnableFailHandler2 handler=new TransactionRunnableFailHandler2() {
			
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("delete StackingSettings where "+
													"device.id = :id");
				query.setLong("id", id);
				// The count of deleted rows goes back to run and is not passed on; a device with
				// no rows simply deletes nothing.
				return query.executeUpdate();
			}
		};
		run(handler);
	}
	
	
	
}
