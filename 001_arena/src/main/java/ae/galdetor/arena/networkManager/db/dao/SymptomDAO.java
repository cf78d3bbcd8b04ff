/*
 * Adds symptom lookups to the base DAO: deleting every symptom tied to a given fault, and fetching
 * one symptom by its exact description.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseSymptomDAO;
import ae.galdetor.arena.networkManager.db.model.Fault;
import ae.galdetor.arena.networkManager.db.model.Symptom;

import java.util.Iterator;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class SymptomDAO extends BaseSymptomDAO 
{
	/**
	 * Loads every symptom and deletes the matches one at a time, comparing faults with equals, so
	 * the work grows with the whole table.
	 */
	public void deleteSymptoms(Fault fault) {
		List<Symptom> symptoms = findAll();
		Iterator<Symptom> it = symptoms.iterator();
		while(it.hasNext())
		{
			Symptom symptom = it.next();
			if(symptom.getFault().equals(fault)) {
				this.delete(symptom);
			}
		}
	}
	
	public Symptom getSymptom(final String description) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() 
		{	    	
			public Object run(final Session session) throws Exception 
			{ 
				String asql = "select s from Symptom as s where s.description = :description";
				Query query = session.createQuery(asql);
				query.setString("description", description);
				// uniqueResult gives null when none match and throws if several share the
				// description.
				return (Symptom) query.uniqueResult(); 			
			}				
		};
		return (Symptom) run(handler);
	}
}
