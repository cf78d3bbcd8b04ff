package ae.galdetor.arena.server.reporting;

import ae.galdetor.arena.common.event.reporting.PrepareQueryEvent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.engine.query.OrdinalParameterDescriptor;
import org.hibernate.engine.query.ParameterMetadata;
import org.hibernate.impl.SessionFactoryImpl;
import org.hibernate.impl.SessionImpl;

public class ProcessPrepareQueryEvent extends AbstractProcessQuery {

	private final PrepareQueryEvent event;

	public ProcessPrepareQueryEvent(PrepareQueryEvent event) {
		super(event.getDomainId(), event.getQuery());
		this.event = event;
	}
	
	@Override
	protected void processQuery(Session session, Query query) {
		event.getColumnDescriptions().addAll(getMetaData(query,session));
		// remove double entries, by adding
		// entries to a set and reassigning set
		// to list
		Set<PrepareQueryEvent.ColumnDescription> desSet = new LinkedHashSet<PrepareQueryEvent.ColumnDescription>();
		desSet.addAll(event.getColumnDescriptions());
		event.getColumnDescriptions().clear();
		event.getColumnDescriptions().addAll(desSet);
		processParameterMetaData(session, query);
	}

	@SuppressWarnings("deprecation")
	private void processParameterMetaData(Session session, Query query) {
		SessionFactoryImpl factory = (SessionFactoryImpl)session.getSessionFactory();
		ParameterMetadata parameterMetadata = factory
				.getQueryPlanCache()
				.getHQLQueryPlan(query.getQueryString(), false, ((SessionImpl)session).getEnabledFilters())
				.getParameterMetadata();
		for (int i = 1; parameterMetadata != null && i <= parameterMetadata.getOrdinalParameterCount(); i++){
			OrdinalParameterDescriptor descriptor = parameterMetadata.getOrdinalParameterDescriptor(i);
			event.getParameterDescriptions().add(new PrepareQueryEvent.ColumnDescription(Integer.toString(descriptor.getOrdinalPosition()), descriptor.getExpectedType().getName(),null)); 
		}
	}

	@Override
	protected void processQuery(Session session, String cleanQuery)
			throws Exception {
		if (cleanQuery.toLowerCase().contains("union")){
			// HQL query cannot process UNION, therefore we need to contruct seperate queries for each 
			// union part to get ResultSetMetaData of query
			// process query only until first union, because all columns in subsequential queries
			// must correspond with names of first part of query
			String hqlqueries[] = extractHQLQueries(cleanQuery);
			for (int i = 0; i < hqlqueries.length; i++){
				String query = hqlqueries[i];
				processQuery(session, session.createQuery(query), i);
			}
			session.createSQLQuery(cleanQuery);
		} else {
			processQuery(session, session.createQuery(cleanQuery));
		}
	}
	
	private void processQuery(Session session, Query query, int i) {
		if (i!=0) return;
		processQuery(session, query);
	}

	/**
	 * Extract all queries (still in HQL) which are part of a union.
	 * 
	 * @param orginalQuery
	 *            Union query which should be splitted into subqueries.
	 * @return HQL Queries of original query which were separated by UNION.
	 */
	private String[] extractHQLQueries(String orginalQuery) {
		// remove leading and trailing whitespace
		orginalQuery = orginalQuery.trim();
		String upperQuerey = orginalQuery.toUpperCase();

		int selectIndex = 0; // starting index /position of next select clause
		int unionIndex = 0; // starting index /position of next union clause
		List<String> queries = new ArrayList<String>(4);
		
		while ((selectIndex = upperQuerey.indexOf("SELECT", selectIndex)) > -1) {
			String result;
			if ((unionIndex = upperQuerey.indexOf("UNION", selectIndex)) < 0) {
				// extract last query because not followed by UNION
				result = extractLastQuery(orginalQuery.substring(selectIndex));
			} else {
				result = orginalQuery.substring(selectIndex, unionIndex);
			}
			selectIndex++;
			unionIndex++;
			/*
			 * Remove the following strings in the column names to fix the error
			 * that the HQL query made our of our SQLquery has the following
			 * properties: (1) it makes rewritten aliases from oracle database
			 * returned to ResultSetMetaData completely wrong like AbE.xyz.xxx ->
			 * column names as *source expression 17* or not accessible anymore
			 * (2) if column name written in lower case, Hibernate query string
			 * only works if this is typed in UPPERCASE query API may be able to
			 * compare column names in a case insensitive way it is not more
			 * strict comparison
			 */
			if (result.toUpperCase().contains("ATA.")) {
				result = result.replace("ata.", "");
				result = result.replace("ATA.", "");
				result = result.replace("Ata.", "");
			}
			queries.add(result);

		}
		return queries.toArray(new String[] {});

	}

	private String extractLastQuery(String lastQuery) {
		char chars[] = lastQuery.toCharArray();

		StringBuilder buff = new StringBuilder(lastQuery.length());
		int num = 0;
		for (int i = 0; i < chars.length && num > -1; i++) {
			if (chars[i] == ')') {
				if (--num < 0)
					break;
			} else if (chars[i] == '(') {
				num++;
			}
			buff.append(chars[i]);
		}
		return buff.toString();
	}
}
