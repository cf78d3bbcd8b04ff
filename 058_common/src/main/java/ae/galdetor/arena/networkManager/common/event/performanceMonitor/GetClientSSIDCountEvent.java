package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.Date;

/**
 * Answers (as its result) the client counts of an SSID of a controller since a date.
 */
public class GetClientSSIDCountEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String mac;
	private String ssid;
	private Date date;

	public GetClientSSIDCountEvent() {
	}

	public GetClientSSIDCountEvent(String mac, String ssid, Date date) {
		this.mac = mac;
		this.ssid = ssid;
		this.date = date;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
