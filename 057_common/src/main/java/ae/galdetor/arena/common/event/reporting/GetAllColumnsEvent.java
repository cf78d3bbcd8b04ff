package ae.galdetor.arena.common.event.reporting;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the attributes (name and Hibernate type) of mapped objects of a data domain; one
 * result node per object.
 */
public class GetAllColumnsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String domainId;
	private String[] mappedObjectName;
	private List<MappedObjectResultNode> resultNodes = new ArrayList<MappedObjectResultNode>();

	public GetAllColumnsEvent(String domainId, String[] mappedObjectName) {
		this.domainId = domainId;
		this.mappedObjectName = mappedObjectName;
	}

	public String getDomainId() {
		return domainId;
	}

	public String[] getMappedObjectName() {
		return mappedObjectName;
	}

	public List<MappedObjectResultNode> getResultNodes() {
		return resultNodes;
	}

	/** An attribute of a mapped object: its name and Hibernate type name. */
	public static class AttributeDescription implements Serializable {

		private static final long serialVersionUID = 1L;

		private final String name;
		private final String type;

		public AttributeDescription(String name, String type) {
			this.name = name;
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}
	}

	/** A mapped object with its attributes (the identifier first). */
	public static class MappedObjectResultNode implements Serializable {

		private static final long serialVersionUID = 1L;

		private final String mappedObjectName;
		private final List<AttributeDescription> attributes;

		public MappedObjectResultNode(String mappedObjectName, List<AttributeDescription> attributes) {
			this.mappedObjectName = mappedObjectName;
			this.attributes = attributes;
		}

		public String getMappedObjectName() {
			return mappedObjectName;
		}

		public List<AttributeDescription> getAttributes() {
			return attributes;
		}
	}
}
