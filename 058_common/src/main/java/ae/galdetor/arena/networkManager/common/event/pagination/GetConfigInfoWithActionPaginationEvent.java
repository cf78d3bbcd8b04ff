package ae.galdetor.arena.networkManager.common.event.pagination;

import ae.galdetor.arena.common.event.pagination.PaginationEvent;
import ae.galdetor.arena.networkManager.common.ConfigPaginationActionEnum;

import java.util.Date;

/**
 * Answers (as its result) one page of access-controller configuration information of a device; the action says which.
 */
public class GetConfigInfoWithActionPaginationEvent extends PaginationEvent {

	private static final long serialVersionUID = 1L;

	private ConfigPaginationActionEnum action;
	private Long deviceId;
	private Date startDate;
	private Date endDate;
	private int historyType;
	private long totalEvents;
	private long subtotalEvents;

	public GetConfigInfoWithActionPaginationEvent() {
	}

	public ConfigPaginationActionEnum getAction() {
		return action;
	}

	public void setAction(ConfigPaginationActionEnum action) {
		this.action = action;
	}

	public Long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(Long deviceId) {
		this.deviceId = deviceId;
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

	public int getHistoryType() {
		return historyType;
	}

	public void setHistoryType(int historyType) {
		this.historyType = historyType;
	}

	public long getTotalEvents() {
		return totalEvents;
	}

	public void setTotalEvents(long totalEvents) {
		this.totalEvents = totalEvents;
	}

	public long getSubtotalEvents() {
		return subtotalEvents;
	}

	public void setSubtotalEvents(long subtotalEvents) {
		this.subtotalEvents = subtotalEvents;
	}
}
