package ae.galdetor.arena.networkManager.common.util;

import ae.galdetor.arena.configurationManager.db.model.DataSourceResult;

import java.io.Serializable;
import java.util.Date;

/**
 * A device's value of a system sensor for the dashboard: its address, name, value and time.
 */
public class DeviceResource implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ip;
	private String name;
	private Double value;
	private Date date;

	public DeviceResource(DataSourceResult result) {
		this.ip = result.getIp();
		this.name = result.getIp();
		this.value = result.getValue();
		this.date = result.getDate();
	}

	public String getIp() {
		return ip;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getValue() {
		return value;
	}

	public Date getDate() {
		return date;
	}
}
