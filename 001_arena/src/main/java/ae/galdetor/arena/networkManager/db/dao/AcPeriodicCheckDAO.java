/*
 * Reads AcPeriodicCheck rows, either all of them or one by id, each through an HQL callback passed
 * to run.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.model.AcPeriodicCheck;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AcPeriodicCheckDAO extends ae.galdetor.arena.networkManager.db.dao.base.BaseAcPeriodicCheckDAO {

	public AcPeriodicCheckDAO() {
		super();
	}

	public List<AcPeriodicCheck> getPeriodicChecks() {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				// Loads the whole table with no paging or ordering.
				Query q = session.createQuery("select p from AcPeriodicCheck as p");
				return q.list();
			}

		};
		return (List<AcPeriodicCheck>) run(handler);
	}
	
	public AcPeriodicCheck getPeriodicCheckById(final Long id) {
		
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query q = session.createQuery("select p from AcPeriodicCheck as p where p.id = :id");
				// setLong takes a primitive long, so a null id throws NullPointerException on
				// unboxing.
				q.setLong("id", id);
				// uniqueResult gives null when no row has this id and throws if more than one
				// does.
				return (AcPeriodicCheck) q.uniqueResult();
			}
			
		};
		return (AcPeriodicCheck) run(handler);
	}
}
