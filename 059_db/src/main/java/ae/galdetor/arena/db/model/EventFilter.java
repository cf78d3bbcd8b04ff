package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.base.BaseEventFilter;

public class EventFilter extends BaseEventFilter {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public EventFilter() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public EventFilter(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/


	public boolean isEnabled_() {
		return Boolean.TRUE.equals(getEnabled_());
	}

	/** True when every rule must match; false when one is enough. */
	public boolean isMatchAll() {
		return Boolean.TRUE.equals(getMatchAll());
	}

	public boolean isAutoAcknowledge_() {
		return Boolean.TRUE.equals(getAutoAcknowledge_());
	}

	public boolean isAutoDelete_() {
		return Boolean.TRUE.equals(getAutoDelete_());
	}

	public void addEventFilterRule(EventFilterRule rule) {
		addToEventFilterRules(rule);
	}

	public Boolean getEnabled() {
		return getEnabled_();
	}

	public void setEnabled(Boolean enabled) {
		setEnabled_(enabled);
	}

	public Boolean getAutoAcknowledge() {
		return getAutoAcknowledge_();
	}

	public void setAutoAcknowledge(Boolean autoAcknowledge) {
		setAutoAcknowledge_(autoAcknowledge);
	}

	/** The match flag under its other name: true when every rule must match. */
	public Boolean getMatchType() {
		return getMatchAll();
	}

	public void setMatchType(Boolean matchType) {
		setMatchAll(matchType);
	}
}
