package ae.galdetor.arena.db.model.alerts;

import java.io.Serializable;
import java.util.Date;

/**
 * How often and when an alert arrived (a component of ArenaAlert, columns of arena_alert).
 */
public class ArenaAlertStatistics implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer count = 1;
	private Double averageArrivalTime = 0d;
	private Date lastDateReceived;
	private Date popupTime;

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void incrementCount() {
		count = count == null ? 1 : count + 1;
	}

	public Double getAverageArrivalTime() {
		return averageArrivalTime;
	}

	public void setAverageArrivalTime(Double averageArrivalTime) {
		this.averageArrivalTime = averageArrivalTime;
	}

	public Date getLastDateReceived() {
		return lastDateReceived;
	}

	public void setLastDateReceived(Date lastDateReceived) {
		this.lastDateReceived = lastDateReceived;
	}

	public Date getPopupTime() {
		return popupTime;
	}

	public void setPopupTime(Date popupTime) {
		this.popupTime = popupTime;
	}
}
