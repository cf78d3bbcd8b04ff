/*
 * Builds WQL Select statements as plain strings for WMI queries. formWQL joins the requested
 * properties and an equality criteria map through WMIUtil.join. buildWQLQuery always selects every
 * property and builds its Where clause from the sub-keys of WMIInstance objects: one parenthesized
 * and-group per instance, with the groups joined by or. Both methods log at trace level and keep
 * no state.
 */
package ae.galdetor.arena.wmi.model;

import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.wmi.activator.WMICorePlugin;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class WQLUtil {

	public static String formWQL(final String cimClassName, final List<String> requestedProp,
			final Map<String, Object> criteria, final String orAnd) {
		// A null or empty property list selects everything with " * ". Otherwise the names are
		// joined with commas.
		String requProp = (requestedProp == null || requestedProp.size() == 0) ? " * " : WMIUtil.join(requestedProp,
				",");
		String className = cimClassName;
		String wqlCriteria = "";
		// A single criterion needs no connector. Several criteria are joined with the orAnd word
		// padded by spaces, so "AND" becomes " AND ". With several criteria but a null orAnd, or
		// with no criteria, the string stays empty and no Where clause is added.
		if (criteria != null && criteria.size() == 1) {
			wqlCriteria = WMIUtil.join(criteria, null, " = ");
		} else if (criteria != null && criteria.size() != 0 && orAnd != null) {
			wqlCriteria = WMIUtil.join(criteria, (new StringBuilder(" ")).append(orAnd).append(" ").toString(), " = ");
		} else {
			wqlCriteria = "";
		}
		final StringBuilder selectedStatement = new StringBuilder("Select ");
		selectedStatement.append(requProp);
		selectedStatement.append(" From ");
		selectedStatement.append(className);
		if (!StringUtil.isEmpty(wqlCriteria)) {
			selectedStatement.append(" Where ");
			selectedStatement.append(wqlCriteria);

		}
		if (WMICorePlugin.LOG.isTraceEnabled()) {
			WMICorePlugin.LOG.trace((new StringBuilder("The WQL Query to be executed is : (")).append(wqlCriteria)
					.append(")").toString());
		}
		return selectedStatement.toString();
	}

	public static String buildWQLQuery(final String cimClassName, String propertyName, final List requestedInstances) {
		final StringBuilder wqlQuery = new StringBuilder("Select ");
		wqlQuery.append(" * ");
		wqlQuery.append(" From ").append(cimClassName);
		// requestedInstances is read as a list of WMIInstance. A null or empty list leaves the
		// where string empty, so the query has no filter.
		String where = requestedInstances == null ? null : getWhereStatmenetFromRequestedInstances(requestedInstances);
		if (where != null && where.length() != 0) {
			wqlQuery.append(" where ").append(where);
		}
		if (WMICorePlugin.LOG.isTraceEnabled()) {
			WMICorePlugin.LOG
					.trace((new StringBuilder("The WQL Query to be exceuted is :( "))
							.append(wqlQuery.toString()).append(" )").toString());
		}
		return wqlQuery.toString();
	}

	/**
	 * For example, two instances with sub-keys {Name=a} and {Name=b} give "(Name='a' ) or
	 * (Name='b' )".
	 */
	private static String getWhereStatmenetFromRequestedInstances(final List<WMIInstance> instances) {
		final StringBuilder result = new StringBuilder();

		for (final WMIInstance instance : instances) {
			final Map<String, String> subKeys = instance.getSubKeys();
			if (result.length() == 0) {
				result.append(getExpressionFromSubkeysValues(subKeys));
			} else {
				result.append(" or ");
				result.append(getExpressionFromSubkeysValues(subKeys));
			}
		}
		return result.toString();

	}

	private static String getExpressionFromSubkeysValues(final Map<String, String> subkeys) {
		final StringBuilder result = new StringBuilder();
		final Set<Map.Entry<String, String>> entrySet = subkeys.entrySet();
		// Pairs follow the map's iteration order and are joined with " and ". Each value passes
		// through WMIUtil.getValueWithSpecialCharacterFixing, is wrapped in single quotes and gets
		// a trailing space.
		for (final Map.Entry<String, String> entry : entrySet) {
			if (result.length() == 0) {
				result.append(entry.getKey());
				result.append('=');
				result.append((new StringBuilder("'")).append(
						WMIUtil.getValueWithSpecialCharacterFixing(entry.getValue().toString())).append("' ")
						.toString());
			} else {
				result.append(" and ");
				result.append(entry.getKey());
				result.append('=');
				result.append((new StringBuilder("'"))
						.append(WMIUtil.getValueWithSpecialCharacterFixing(entry.getValue())).append("' ").toString());
			}
		}
		return (new StringBuilder("(")).append(result.toString()).append(")").toString();
	}

}
