/*
 * Collects the entity name of every class mapped in the Hibernate session factory into the event
 * passed in, so the caller reads the list of queryable types back from that same event.
 */
package ae.galdetor.arena.server.reporting;

import ae.galdetor.arena.common.event.reporting.GetAllTablesEvent;

import java.util.Iterator;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.metadata.ClassMetadata;

public class ProcessGetAllTablesEvent extends AbstractProcess {

	private final GetAllTablesEvent event;

	public ProcessGetAllTablesEvent(GetAllTablesEvent event) {
		super(event.getDomainId());
		this.event = event;
	}	
	
	@Override
	public void process(Session session) throws Exception {
	
		SessionFactory sessionFactory = session.getSessionFactory();
		Map<String, ClassMetadata> metadata = sessionFactory.getAllClassMetadata();		
		Iterator<ClassMetadata> i = metadata.values().iterator();		
		while (i.hasNext()) {
			ClassMetadata persister = i.next();
			String className = persister.getEntityName();
			// Names are appended to the event's current list, so an event that already holds names
			// keeps them alongside the new ones.
			event.getMappedObjectNames().add(className);			
		}		
	}
}
