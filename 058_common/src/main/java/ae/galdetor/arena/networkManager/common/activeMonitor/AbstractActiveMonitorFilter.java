package ae.galdetor.arena.networkManager.common.activeMonitor;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A filter of a monitor type on the instances or devices it may watch: its criteria (key, value)
 * joined by its criteria operator.
 */
public abstract class AbstractActiveMonitorFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String description;
	private String criteriaOperator;
	private final Map<String, String> criteria = new LinkedHashMap<String, String>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCriteriaOperator() {
		return criteriaOperator;
	}

	public void setCriteriaOperator(String criteriaOperator) {
		this.criteriaOperator = criteriaOperator;
	}

	public Map<String, String> getCriteria() {
		return criteria;
	}

	public void addToCriteria(String key, String value) {
		criteria.put(key, value);
	}
}
