/*
 * Answers a GetAllColumnsEvent by reading Hibernate class metadata for each requested mapped
 * object name. It adds one result node per name to the event, in request order. The superclass
 * supplies and closes the session.
 */
package ae.galdetor.arena.server.reporting;

import ae.galdetor.arena.common.event.reporting.GetAllColumnsEvent;
import ae.galdetor.arena.common.event.reporting.GetAllColumnsEvent.AttributeDescription;
import ae.galdetor.arena.common.event.reporting.GetAllColumnsEvent.MappedObjectResultNode;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.Type;

/**
 * Processes a {@link GetAllColumnsEvent}-event by fetching the metadata for the requested objects
 * 
 */
public class ProcessGetAllColumnsEvent extends AbstractProcess {

	private final GetAllColumnsEvent event;

	public ProcessGetAllColumnsEvent(GetAllColumnsEvent event) {
		super(event.getDomainId());
		this.event = event;
	}

	@Override
	public void process(Session session) throws Exception {
		SessionFactory sessionFactory = session.getSessionFactory();
		String[] mappedObjectName = event.getMappedObjectName();
		for (String objectName : mappedObjectName) {
			MappedObjectResultNode resultNode = createResultNode(
					sessionFactory, objectName);
			event.getResultNodes().add(resultNode);
		}
	}

	private MappedObjectResultNode createResultNode(
			SessionFactory sessionFactory, String mappedObjectName) throws Exception {
		List<AttributeDescription> attrDescriptions = new ArrayList<AttributeDescription>();
		
		ClassMetadata classMetadata = sessionFactory
				.getClassMetadata(mappedObjectName);
		// An unknown name aborts with an exception. Nodes added for earlier names remain in the
		// event.
		if (classMetadata == null) {
			throw new Exception("Could not fetch attributes for object name: " + mappedObjectName);
		}
		
		// The identifier is always the first attribute, followed by the mapped properties in
		// metadata order. Each attribute is paired with its Hibernate type name.
		attrDescriptions.add(new AttributeDescription(classMetadata.getIdentifierPropertyName(), classMetadata
				.getIdentifierType().getName()));
		String[] propertyNames = classMetadata.getPropertyNames();
		for (int i = 0; i < propertyNames.length; i++) {
			String propertyName = propertyNames[i];
			Type propertyType = classMetadata.getPropertyType(propertyName);
			attrDescriptions.add(new AttributeDescription(propertyName, propertyType.getName()));
		}

		return new MappedObjectResultNode(mappedObjectName, attrDescriptions);
	}

}
