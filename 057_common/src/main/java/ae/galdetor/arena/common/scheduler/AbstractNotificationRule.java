package ae.galdetor.arena.common.scheduler;

/**
 * A rule of a notification scheduler: the property of the event or alert, the criteria and the
 * value to compare with (the query), and the category whose checker applies it.
 */
public abstract class AbstractNotificationRule extends XmlDescriptor {

	private static final long serialVersionUID = 1L;

	private String categoryId;
	private String property = "";
	private String criteria = "";
	private String query;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getCriteria() {
		return criteria;
	}

	public void setCriteria(String criteria) {
		this.criteria = criteria;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}
}
