/*
 * Turns a query event's text into a Hibernate query, runs it inside one transaction and works out
 * the column descriptions of its result. process() cleans the text, and an empty text only logs a
 * warning. Otherwise it calls the subclass's processQuery(Session, String), which builds the query
 * and passes it on. Subclasses call getMetaData, which takes one of two routes. For entity results
 * it reads every mapped property of each returned class. For scalar results it names the columns
 * from the query aliases or from the column text parsed out of the select clause.
 */
package ae.galdetor.arena.server.reporting;

import ae.galdetor.arena.common.event.reporting.PrepareQueryEvent.ColumnDescription;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.oda.common.DataTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.type.Type;

/**
 * Abstract implementation for server side processing query-events
 * 
 */
public abstract class AbstractProcessQuery extends AbstractProcess {
	/**
	 * Logger for this class, separate from the one the superclass uses for session handling.
	 */
	private static final Log log = LogFactory.getLog(AbstractProcessQuery.class);

	private final String queryText;

	/**
	 * Flag that shows if the query result type is object or a primitive type
	 */
	private Boolean resultObjectType;
	
	/**
	 * @param domainId see {@link AbstractProcess#AbstractProcess(String)}
	 * @param queryText the query-text to execute 
	 */
	public AbstractProcessQuery(String domainId, String queryText) {
		super(domainId);
		this.queryText = queryText;
	}

	@Override
	public void process(Session session) throws Exception {
		// The cleaned text has each run of newlines replaced by one space and is trimmed, and a
		// null text stays null.
		String cleanQuery = OdaTaskUtil.cleanQuery(this.queryText);
		if (StringUtil.isEmpty(cleanQuery)) {
			handleEmptyQuery();
			
		} else {
			// Commits only after processQuery returns normally. On any exception the transaction
			// is rolled back, a failing rollback is only logged, and the original exception is
			// rethrown to the caller.
			Transaction tx = session.beginTransaction();
			try {
				processQuery(session, cleanQuery);
				tx.commit();
			} catch (Exception e) {
				try {
					tx.rollback();
				} catch (HibernateException e1) {
					log.error("hibernate problem ", e1);
				}
				throw e;
			}
		}
	}

	/**
	 * Creates and processes the query
	 * 
	 * @param session hibernate session
	 * @param cleanQuery query string
	 * 
	 * @throws Exception if anything goes wrong
	 */
	abstract void processQuery(Session session, String cleanQuery) throws Exception;
	
	/**
	 * Processes the query. This is conduted within a hibernate session 
	 * @param session an open session
	 * @param query the query to process
	 */
	protected abstract void processQuery(Session session, Query query);
	
	/**
	 * Is called in case the query is empty
	 */
	protected void handleEmptyQuery() {
		log.warn("Query was empty.");
	}
	
	/**
	 * Returns the meta data for a given query.
	 * 
	 * @param query the query
	 * @param session hibernate session
	 * 
	 * @return the metadata
	 */
	protected List<ColumnDescription> getMetaData(Query query, Session session) {
		Type[] qryReturnTypes = query.getReturnTypes();
		// The entity/scalar decision is cached after the first call, so every later query on this
		// instance gets the same route.
		if (isResultObjectType(query)) {
			return getMetaDataForObjectTypeQueries(session, qryReturnTypes);
		} else {
			return getMetaDataForPrimitiveTypeQueries(query, qryReturnTypes);
		}
	}

	/**
	 * Builds one description per return type, with the name at the same position taken from
	 * getPropertyNamesForPrimitiveTypes. A type that DataTypes rejects aborts with
	 * IllegalArgumentException.
	 */
	private List<ColumnDescription> getMetaDataForPrimitiveTypeQueries(Query query,
			Type[] queryReturnTypes) {
		List<ColumnDescription> result = new ArrayList<ColumnDescription>();
		String[] attributeNames = getPropertyNamesForPrimitiveTypes(query);
		for (int t = 0; t < queryReturnTypes.length; t++) {
			String typeName = queryReturnTypes[t].getName();
			if (!DataTypes.isValidType(typeName)) {
				log.error("Data type error: " + typeName);
				throw new IllegalArgumentException("Data type error: " + typeName);
			}
			ColumnDescription description = new ColumnDescription(
					attributeNames[t], typeName, null);
			result.add(description);
		}
		return result;
	}

	/**
	 * Expands each returned entity class into one description per mapped property, with the class
	 * name attached. Properties whose type DataTypes rejects are logged and left out, so the list
	 * can be shorter than the property count, and the identifier is not included.
	 */
	private List<ColumnDescription> getMetaDataForObjectTypeQueries(
			Session session, 
			Type[] qryReturnTypes) {
		
		List<ColumnDescription> result = new ArrayList<ColumnDescription>();
		
		for (int j = 0; j < qryReturnTypes.length; j++) {
			String clsName = qryReturnTypes[j].getName();
			String[] attributeNames = getHibernateProp(session, clsName);
			for (int x = 0; x < attributeNames.length; x++) {
				String propType = getHibernateAttributeTypes(session, clsName,
						attributeNames[x]);
				if (DataTypes.isValidType(propType)) {
					ColumnDescription description = new ColumnDescription(
							attributeNames[x], propType, clsName);
					result.add(description);
				} else {
					log.error("Data type error: " + propType);
				}
			}
		}
		return result;
	}
	
	/**
	 * @param query a query
	 * @return true if the result-type of query is an object, false otherwise
	 */
	protected boolean isResultObjectType(Query query) {
		// Looks only at the first return type. An empty return-type array counts as scalar.
		if (resultObjectType == null) {
			Type[] qryReturnTypes = query.getReturnTypes();
			boolean entityType = qryReturnTypes.length >0 && qryReturnTypes[0].isEntityType();
			resultObjectType = entityType;
		}
		return resultObjectType;
	}
	

	/**
	 * Starts from the column texts parsed out of the select clause and overrides each one with a
	 * real alias. For example, parsed columns ["p.name", "count(p) as c"] with aliases ["0", "c"]
	 * become ["p.name", "c"].
	 */
	private static String[] getPropertyNamesForPrimitiveTypes(Query qry) {
		String[] columAliases = qry.getReturnAliases();
		String[] props = extractColumns(qry.getQueryString());
		for (int i = 0; i < columAliases.length; i++) {
			if (isValidAliasAtPosition(columAliases, i)) {
				props[i] = columAliases[i];
			}
		}
		return props;
	}

	private static boolean isValidAliasAtPosition(String[] columAliases, int i) {
		// An alias that equals its own position as text, such as "0" at index 0, is treated as no
		// alias.
		return !String.valueOf(i).equals(columAliases[i]);
	}

	/**
	 * Finds the top-level "from" keyword and splits the text between "select" and it on commas
	 * that are outside parentheses. For example, "select coalesce(a, b), c from t" yields
	 * ["coalesce(a, b)", "c"]. Positions are searched in the lower-cased copy but cut from the
	 * original text.
	 */
	private static String[] extractColumns(String query) {
		String queryStr = query.toLowerCase();
		int fromPosition = 0;
		// Find the From keyword
		Pattern pattern = Pattern.compile("[\\w\\s\\*\\)-]{1,5} from");
		Matcher matcher = pattern.matcher(queryStr);
		while (matcher.find()) {
			// The match ends with "from", so end minus 4 is the index of its first letter. Matches
			// that begin with "epoch", or that sit inside parentheses, are passed over.
			int candidate = matcher.end() - 4;
			if (!matcher.group().startsWith("epoch") && parenDepth(queryStr, candidate) == 0) {
				fromPosition = candidate;
				break;
			}
		}

		// Find the select keyword
		int selectPosition = queryStr.toLowerCase().indexOf("select");
		if (selectPosition >= 0) {
			String columns = query
					.substring(selectPosition + 6, fromPosition);
			StringTokenizer st = new StringTokenizer(columns, ",()", true);
			List<String> columnList = new ArrayList<String>();
			StringBuilder current = new StringBuilder();
			int depth = 0;
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				// Only commas at depth 0 separate columns. Commas inside a function call stay part
				// of the current column text.
				if (",".equals(token) && depth == 0) {
					if (current.toString().trim().length() > 0) {
						columnList.add(current.toString().trim());
					}
					current.setLength(0);
					continue;
				}
				if ("(".equals(token)) {
					depth++;
				} else if (")".equals(token)) {
					depth--;
				}
				current.append(token);
			}
			if (current.toString().trim().length() > 0) {
				columnList.add(current.toString().trim());
			}
			return columnList.toArray(new String[0]);
		}
		return null;
	}

	/**
	 * Returns the count of '(' minus ')' before the given index, so 0 means the position is at top
	 * level.
	 */
	private static int parenDepth(String s, int end) {
		int depth = 0;
		for (int i = 0; i < end; i++) {
			char c = s.charAt(i);
			if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
			}
		}
		return depth;
	}

	/**
	 * Looks up the Hibernate type name of one property of the mapped class named className.
	 */
	private String getHibernateAttributeTypes(Session session, String className,
			String propName) {
		SessionFactory sf = session.getSessionFactory();
		Type hibClassProps = sf.getClassMetadata(className).getPropertyType(propName);
		return hibClassProps.getName();
	}

	private String[] getHibernateProp(Session session, String className) {
		SessionFactory sf = session.getSessionFactory();
		String[] hibClassProps = sf.getClassMetadata(className)
				.getPropertyNames();
		return hibClassProps;
	}

}
