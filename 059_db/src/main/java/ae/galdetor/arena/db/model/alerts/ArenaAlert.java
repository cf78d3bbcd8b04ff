package ae.galdetor.arena.db.model.alerts;

import ae.galdetor.arena.db.model.ArenaAlertSeverityLevel;
import ae.galdetor.arena.db.model.ArenaProduct;
import ae.galdetor.arena.db.model.alerts.base.BaseArenaAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * An alert of the event viewer: an SNMP trap received from a device, or (as the subclass Event)
 * an entry of the server's own event log. Repeats of a trap are counted in its statistics.
 */
public class ArenaAlert extends BaseArenaAlert {

	private static final long serialVersionUID = 1L;

	/** Parameters handed to notification actions; not stored. */
	private Map<String, Object> actionParameters;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ArenaAlert() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ArenaAlert(Long alertId) {
		super(alertId);
	}
	/*[CONSTRUCTOR MARKER END]*/

	@Override
	protected void initialize() {
		setStatistics(new ArenaAlertStatistics());
		setTrap_varbindings(new ArrayList<TrapVarbinding>());
		setHistoryLogs(new ArrayList<ArenaAlertAuditLog>());
		setAcknowledged(Boolean.FALSE);
	}

	public ArenaAlertSeverityLevel getSeverity() {
		return getSeverityValue() == null ? null : ArenaAlertSeverityLevel.toArenaAlertSeverityLevel(getSeverityValue());
	}

	public void setSeverity(ArenaAlertSeverityLevel severity) {
		setSeverityValue(severity == null ? null : Integer.valueOf(severity.getValue()));
	}

	public ArenaProduct getProduct() {
		return getProductValue() == null ? null : ArenaProduct.valueOf(getProductValue());
	}

	public void setProduct(ArenaProduct product) {
		setProductValue(product == null ? null : Integer.valueOf(product.getValue()));
	}

	public boolean isAcknowledged() {
		return Boolean.TRUE.equals(getAcknowledged());
	}

	public void addHistoryLog(ArenaAlertAuditLog log) {
		addTohistoryLogs(log);
	}

	/**
	 * The parameters the notification actions read: the alert's own source, description and
	 * severity (ANM_EVENT_IP, ANM_EVENT_DESCRIPTION, ANM_EVENT_FULL_DESCRIPTION, ANM_EVENT_SEVERITY),
	 * overridden by those its sender gave.
	 */
	public Map<String, Object> getActionParameters() {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("ANM_EVENT_IP", getSource());
		parameters.put("ANM_EVENT_DESCRIPTION", getDescription());
		parameters.put("ANM_EVENT_FULL_DESCRIPTION", getDescription());
		parameters.put("ANM_EVENT_SEVERITY", getSeverityValue());
		if (actionParameters != null)
			parameters.putAll(actionParameters);
		return parameters;
	}

	public void setActionParameters(Map<String, Object> actionParameters) {
		this.actionParameters = actionParameters;
	}

	public void addToActionParameters(Map<String, Object> parameters) {
		if (actionParameters == null)
			actionParameters = new HashMap<String, Object>();
		actionParameters.putAll(parameters);
	}

	/**
	 * Copies the trap's values into this alert, with copies of its varbindings and statistics, so
	 * that the source can go back to the pool.
	 */
	public void shallowCopy(ArenaAlert other) {
		setSource(other.getSource());
		setDescription(other.getDescription());
		setSeverityValue(other.getSeverityValue());
		setProductValue(other.getProductValue());
		setDateReceived(other.getDateReceived());
		setAcknowledged(other.getAcknowledged());
		setComment(other.getComment());
		ArenaAlertStatistics s = new ArenaAlertStatistics();
		s.setCount(other.getStatistics().getCount());
		s.setAverageArrivalTime(other.getStatistics().getAverageArrivalTime());
		s.setLastDateReceived(other.getStatistics().getLastDateReceived());
		s.setPopupTime(other.getStatistics().getPopupTime());
		setStatistics(s);
		setTrap_varbindings(new ArrayList<TrapVarbinding>());
		if (other.getTrap_varbindings() != null) {
			for (TrapVarbinding v : other.getTrap_varbindings())
				addTotrap_varbindings(new TrapVarbinding(v.getVarbinding(), v.getValue()));
		}
		actionParameters = other.actionParameters == null ? null : new HashMap<String, Object>(other.actionParameters);
	}

	@Override
	public String toString() {
		return getSource() + " " + getSeverity() + " " + getDescription();
	}
}
