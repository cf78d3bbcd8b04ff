package ae.galdetor.arena.common.event.reporting;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.event.reporting.PrepareQueryEvent.ColumnDescription;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sent by the ODA driver to run a query on a data domain with its positional parameters (keys
 * are zero-based); the server fills in the result columns and the rows, each an Object[] in
 * column order.
 */
public class ExecuteQueryEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String queryText;
	private Map<Integer, Serializable> inParameters;
	private String domainId;
	private List<ColumnDescription> columnDescriptions = new ArrayList<ColumnDescription>();
	private List<Object> queryResults = new ArrayList<Object>();

	public ExecuteQueryEvent(String queryText, Map<Integer, Serializable> inParameters, String domainId) {
		this.queryText = queryText;
		this.inParameters = inParameters;
		this.domainId = domainId;
	}

	public String getQueryText() {
		return queryText;
	}

	public Map<Integer, Serializable> getInParameters() {
		return inParameters;
	}

	public String getDomainId() {
		return domainId;
	}

	public List<ColumnDescription> getColumnDescriptions() {
		return columnDescriptions;
	}

	public List<Object> getQueryResults() {
		return queryResults;
	}
}
