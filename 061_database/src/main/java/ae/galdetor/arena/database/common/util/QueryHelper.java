package ae.galdetor.arena.database.common.util;

import java.util.Collection;
import java.util.Iterator;

/**
 * Builds "column in (...)" conditions of HQL/SQL queries from a list of values: numbers as they
 * are, anything else in single quotes (a quote inside doubled).
 */
public class QueryHelper {

	public static void appendInStatement(StringBuilder query, Collection<?> values, String column) {
		append(query, values, column, " in ");
	}

	public static void appendNotInStatement(StringBuilder query, Collection<?> values, String column) {
		append(query, values, column, " not in ");
	}

	private static void append(StringBuilder query, Collection<?> values, String column, String operator) {
		query.append(column).append(operator).append('(');
		for (Iterator<?> it = values.iterator(); it.hasNext();) {
			Object value = it.next();
			if (value instanceof Number) {
				query.append(value);
			} else {
				query.append('\'').append(String.valueOf(value).replace("'", "''")).append('\'');
			}
			if (it.hasNext()) {
				query.append(',');
			}
		}
		query.append(')');
	}
}
