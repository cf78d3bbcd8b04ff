/*
 * Runs Hibernate queries over Fault rows. Each method builds an anonymous
 * TransactionRunnableFailHandler2 whose run(Session) issues the query, hands it to the inherited
 * run, and casts the Object it returns back to the expected type.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseFaultDAO;
import ae.galdetor.arena.networkManager.db.model.Fault;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class FaultDAO extends BaseFaultDAO {

	
	/**
	 * 
	 * @return a list of all faults
	 */
	public List<Fault> getAllFaults(){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				List<Fault> faults = new ArrayList<Fault>();
				
				Query query = session.createQuery("from Fault");
				faults = query.list();
								
				return faults;
				
			}
		};

		return (List<Fault>) run(handler);
	}

	/**
	 * uniqueResult returns null when no fault has this description and throws if more than one
	 * does.
	 */
	public Fault getFault(final String faultDescription) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select f from Fault as f where f.description = :description");
				query.setString("description", faultDescription);
				return (Fault) query.uniqueResult();
				
			}
		};
		return (Fault) run(handler);		
	}

	public List<Fault> getChildrenFaults(final Long id) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select f from Fault as f where f.parentFault = :faultID");
				query.setLong("faultID", id);
				return query.list();
				
			}
		};
		return (List<Fault>) run(handler);		
	}

	/**
	 * Deletes each fault in list order through the inherited single-entity delete, so an empty
	 * list does nothing.
	 */
	public void deleteFaults(List<Fault> faults) {

		for (Iterator<Fault> it = faults.iterator(); it.hasNext();) {
			delete(it.next());
		}	
	}


}
