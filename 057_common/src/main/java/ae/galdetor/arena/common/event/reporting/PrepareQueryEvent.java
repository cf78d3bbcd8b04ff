package ae.galdetor.arena.common.event.reporting;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Sent by the ODA driver when a report's data set is prepared: the server fills in the columns
 * of the query's result and its positional parameters, read from the data domain's session.
 */
public class PrepareQueryEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String query;
	private String domainId;
	private List<ColumnDescription> columnDescriptions = new ArrayList<ColumnDescription>();
	private List<ColumnDescription> parameterDescriptions = new ArrayList<ColumnDescription>();

	public PrepareQueryEvent(String query, String domainId) {
		this.query = query;
		this.domainId = domainId;
	}

	public String getQuery() {
		return query;
	}

	public String getDomainId() {
		return domainId;
	}

	public List<ColumnDescription> getColumnDescriptions() {
		return columnDescriptions;
	}

	public List<ColumnDescription> getParameterDescriptions() {
		return parameterDescriptions;
	}

	/**
	 * A result column (or parameter): its name, its Hibernate type name and, for columns read
	 * from a mapped object, that object's class name. Equal when all three are equal.
	 */
	public static class ColumnDescription implements Serializable {

		private static final long serialVersionUID = 1L;

		public final String name;
		public final String type;
		public final String className;

		public ColumnDescription(String name, String type, String className) {
			this.name = name;
			this.type = type;
			this.className = className;
		}

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof ColumnDescription)) {
				return false;
			}
			ColumnDescription other = (ColumnDescription) obj;
			return equal(name, other.name) && equal(type, other.type) && equal(className, other.className);
		}

		@Override
		public int hashCode() {
			int result = name == null ? 0 : name.hashCode();
			result = 31 * result + (type == null ? 0 : type.hashCode());
			return 31 * result + (className == null ? 0 : className.hashCode());
		}

		private static boolean equal(String a, String b) {
			return a == null ? b == null : a.equals(b);
		}

		@Override
		public String toString() {
			return name + ":" + type;
		}
	}
}
