/*
 * Loads every FaultDefinition row by handing an anonymous handler to the inherited run and casting
 * its Object result to a list.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseFaultDefinitionDAO;
import ae.galdetor.arena.networkManager.db.model.FaultDefinition;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Data access for the Fault Definition table
 */
public class FaultDefinitionDAO extends BaseFaultDefinitionDAO {

	/**
	 * 
	 * @return a list of all faults' definitions
	 */
	public List<FaultDefinition> getAllFaultDefinitions() {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {

				// This empty list is always replaced by the query result, so it is never what gets
				// returned.
				List<FaultDefinition> faultDefinitions = new ArrayList<FaultDefinition>();

				Query query = session.createQuery("from FaultDefinition");

				faultDefinitions = query.list();

				return faultDefinitions;

			}

		};

		return (List<FaultDefinition>) run(handler);

	}

}
