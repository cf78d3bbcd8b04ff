/*
 * Runs an ExecuteQueryEvent's query and writes its rows and column descriptions back into the
 * event. A text containing "union" is split into its selects. The first select, run as HQL,
 * supplies the metadata, and the whole text is executed as native SQL. Any other text runs as one
 * HQL query. Positional parameters from the event are bound before execution. Each result row is
 * converted to an Object[] that matches the column descriptions.
 */
package ae.galdetor.arena.server.reporting;

import ae.galdetor.arena.common.event.reporting.ExecuteQueryEvent;
import ae.galdetor.arena.common.event.reporting.PrepareQueryEvent.ColumnDescription;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.hibernate.EntityMode;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * Does the job for {@link ExecuteQueryEvent}
 * 
 */
public class ProcessExecuteQueryEvent extends AbstractProcessQuery {

	private final ExecuteQueryEvent event;

	public ProcessExecuteQueryEvent(ExecuteQueryEvent event) {
		super(event.getDomainId(), event.getQueryText());
		this.event = event;
	}

	@Override
	protected void processQuery(Session session, Query query) {
		// The metadata must come first, because execute uses it to pick and order the property
		// values of entity results.
		List<ColumnDescription> metaData = getMetaData(query, session);
		setInParameters(query, metaData);
		List<Object> results = execute(query, metaData, session);
		event.getQueryResults().addAll(results);
		event.getColumnDescriptions().addAll(metaData);
	}

	@SuppressWarnings("unchecked")
	private List<Object> execute(Query query, List<ColumnDescription> metaData,
			Session session) {
		// Shapes rows in one of three ways. Entity results become arrays of property values in
		// metadata order. Single scalars are wrapped in one-element arrays. Lists that already
		// hold Object[] rows, or that are empty, are returned as they are.
		List<?> list = query.list();
		
		List<Object> results = new ArrayList<Object>();

		if (isResultObjectType(query)) {
			results = new ArrayList<Object>(list.size());
			for (Object obj : list) {
				Object[] substitute = new Object[metaData.size()];
				for (int i = 0; i < substitute.length; i++) {
					ColumnDescription cd = metaData.get(i);
					substitute[i] = getHibernatePropVal(session, obj,
							cd.className, cd.name);
				}
				results.add(substitute);
			}
			return results;
		} else {
			if (list.size() > 0 && !(list.get(0) instanceof Object[])) {
				results = new ArrayList<Object>(list.size());
				for (Object obj : list) {
					Object[] substitute = new Object[] { obj };
					results.add(substitute);
				}
				return results;
			}
		}
		
		results = (List<Object>) list;
		
		return results;
	}

	private void setInParameters(Query query, List<ColumnDescription> metaData) {
		// Each map key is used as a positional parameter index. A null map binds nothing.
		Map<Integer, Serializable> inParameters = event.getInParameters();
		if (inParameters != null) {
			for (Entry<Integer, Serializable> entry : inParameters.entrySet()) {
				query.setParameter(entry.getKey().intValue(), entry.getValue());
			}
		}
	}

	private Object getHibernatePropVal(Session session, Object instObj,
			String className, String propName) {
		SessionFactory sf = session.getSessionFactory();
		Object hibObj = sf.getClassMetadata(className).getPropertyValue(instObj,
				propName, EntityMode.POJO);
		return hibObj;
	}

	@Override
	void processQuery(Session session, String cleanQuery) throws Exception {
		// Matches "union" anywhere in the lower-cased text, including inside a name or literal.
		// Only the first extracted select is compiled as HQL.
		if (cleanQuery.toLowerCase().contains("union")) {
			String[] hqlqueries = extractHQLQueries(cleanQuery);
			String query = hqlqueries[0];
			processSqlQuery(session, session.createQuery(query), session
					.createSQLQuery(cleanQuery));
		} else {
			processQuery(session, session.createQuery(cleanQuery));
		}
	}
	
	private void processSqlQuery(Session session, Query query, SQLQuery sqlQuery) {
		List<ColumnDescription> metaData = getMetaData(query, session);
		setInParameters(sqlQuery, metaData);
		List<Object> results = execute(sqlQuery, metaData, session);
		event.getQueryResults().addAll(results);
		event.getColumnDescriptions().addAll(metaData);
	}

	/**
	 * Collects one piece per "SELECT", including nested ones, cut up to the next "UNION". The last
	 * piece is cut at its first unmatched ")". For example, "(select a from X) union (select b
	 * from Y)" gives ["select a from X) ", "select b from Y"]. "ata." prefixes in three casings
	 * are stripped from each piece.
	 */
	private String[] extractHQLQueries(String orginalQuery) {
		orginalQuery = orginalQuery.trim();
		String upperQuerey = orginalQuery.toUpperCase();
		int selectIndex = 0;
		int unionIndex = 0;
		String result;
		List<String> queries = new ArrayList<String>(4);
		while ((selectIndex = upperQuerey.indexOf("SELECT", selectIndex)) > -1) {
			if ((unionIndex = upperQuerey.indexOf("UNION", selectIndex)) < 0) {
				result = extractLastQuery(orginalQuery.substring(selectIndex));
			} else {
				result = orginalQuery.substring(selectIndex, unionIndex);
			}
			// Moving one past the found index makes the next search find the following "SELECT"
			// instead of the same one.
			selectIndex++;
			unionIndex++;
			if (result.toUpperCase().contains("ATA.")) {
				result = result.replace("ata.", "");
				result = result.replace("ATA.", "");
				result = result.replace("Ata.", "");
			}
			queries.add(result);
		}

		return queries.toArray(new String[0]);
	}

	private String extractLastQuery(String lastQuery) {
		char[] chars = lastQuery.toCharArray();
		StringBuilder buff = new StringBuilder(lastQuery.length());
		int num = 0;
		// Stops before the first ")" that has no matching "(" in the text, dropping that closing
		// parenthesis and everything after it.
		for (int i = 0; i < chars.length && num > -1; i++) {
			if (chars[i] == ')') {
				num--;
				if (num < 0) {
					break;
				}
			} else if (chars[i] == '(') {
				num++;
			}
			buff.append(chars[i]);
		}
		return buff.toString();
	}
	
}
