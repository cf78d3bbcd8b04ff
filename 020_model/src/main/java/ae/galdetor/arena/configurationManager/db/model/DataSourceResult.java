package ae.galdetor.arena.configurationManager.db.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One device's value of a data source at a time. Ordered by value, highest first, so that a
 * sorted list starts with the top devices.
 */
public class DataSourceResult implements Serializable, Comparable<DataSourceResult> {

	private static final long serialVersionUID = 1L;

	private String ip;
	private Double value;
	private Date date;

	public DataSourceResult(String ip, Double value, Date date) {
		this.ip = ip;
		this.value = value;
		this.date = date;
	}

	public String getIp() {
		return ip;
	}

	public Double getValue() {
		return value;
	}

	public Date getDate() {
		return date;
	}

	@Override
	public int compareTo(DataSourceResult o) {
		return Double.compare(o.value == null ? Double.NEGATIVE_INFINITY : o.value,
				value == null ? Double.NEGATIVE_INFINITY : value);
	}
}
