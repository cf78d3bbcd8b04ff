package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.Date;
import java.util.Map;

/**
 * Answers the stored values of a monitor on a device between two dates, per instance (per interface at interface level).
 */
public class GetMonitorDataEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private Integer ifIndex;
	private String monitorTypeId;
	private Long linkToTheMonitorID;
	private Date startDate;
	private Date endDate;
	private EActiveMonitorDataLevel fetchDataLevel;
	private Map<Object,Map<Date,Number>> monitorData;

	public GetMonitorDataEvent() {
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Integer getIfIndex() {
		return ifIndex;
	}

	public void setIfIndex(Integer ifIndex) {
		this.ifIndex = ifIndex;
	}

	public String getMonitorTypeId() {
		return monitorTypeId;
	}

	public void setMonitorTypeId(String monitorTypeId) {
		this.monitorTypeId = monitorTypeId;
	}

	public Long getLinkToTheMonitorID() {
		return linkToTheMonitorID;
	}

	public void setLinkToTheMonitorID(Long linkToTheMonitorID) {
		this.linkToTheMonitorID = linkToTheMonitorID;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public EActiveMonitorDataLevel getFetchDataLevel() {
		return fetchDataLevel;
	}

	public void setFetchDataLevel(EActiveMonitorDataLevel fetchDataLevel) {
		this.fetchDataLevel = fetchDataLevel;
	}

	public Map<Object,Map<Date,Number>> getMonitorData() {
		return monitorData;
	}

	public void setMonitorData(Map<Object,Map<Date,Number>> monitorData) {
		this.monitorData = monitorData;
	}
}
