package ae.galdetor.arena.db.dao;

import org.hibernate.Query;

/**
 * The parts of a page query that come from the client: the search condition (a property and
 * keywords, matched case-insensitively anywhere in the value; "none" or empty for no search) and
 * the order. Property names go into the query text, so they are checked; keywords are bound.
 */
final class PageQueries {

	private PageQueries() {
	}

	/** True when the client asks to search a column. */
	static boolean isSearch(String searchColumn) {
		return searchColumn != null && searchColumn.length() > 0 && !"none".equals(searchColumn);
	}

	/** "Upper(str(alias.column)) like Upper(:searchKeywords)", for a search. */
	static String searchCondition(String alias, String searchColumn) {
		return "Upper(str(" + alias + "." + checkPropertyName(searchColumn) + ")) like Upper(:searchKeywords)";
	}

	static void bindSearch(Query q, String searchColumn, String searchKeywords) {
		if (isSearch(searchColumn)) {
			q.setString("searchKeywords", "%" + (searchKeywords == null ? "" : searchKeywords) + "%");
		}
	}

	/** " order by alias.column asc|desc", or "" without a column. */
	static String order(String alias, String orderColumnName, String orderBy) {
		if (orderColumnName == null || orderColumnName.length() == 0) {
			return "";
		}
		return " order by " + alias + "." + checkPropertyName(orderColumnName) + checkOrderDirection(orderBy);
	}

	/** Only dot-separated Java identifiers such as "role.name". */
	static String checkPropertyName(String name) {
		if (name == null || name.length() == 0) {
			throw new IllegalArgumentException("Invalid property name: " + name);
		}
		for (String part : name.split("\\.", -1)) {
			if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
				throw new IllegalArgumentException("Invalid property name: " + name);
			}
			for (int i = 1; i < part.length(); i++) {
				if (!Character.isJavaIdentifierPart(part.charAt(i))) {
					throw new IllegalArgumentException("Invalid property name: " + name);
				}
			}
		}
		return name;
	}

	/** " asc", " desc" (any case), or "" for none. */
	static String checkOrderDirection(String orderBy) {
		if (orderBy == null || orderBy.trim().length() == 0) {
			return "";
		}
		if ("asc".equalsIgnoreCase(orderBy.trim()) || "desc".equalsIgnoreCase(orderBy.trim())) {
			return " " + orderBy.trim().toLowerCase();
		}
		throw new IllegalArgumentException("Invalid order direction: " + orderBy);
	}
}
