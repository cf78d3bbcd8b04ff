package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.common.WirelessInformationActionEnum;
import java.util.Date;

/**
 * One page (or the count) of wireless data between two dates: access controllers, access points, radios or clients of the device groups in groupIdStr ("1" for all), ordered by column in method ("asc"/"desc"), filtered by device status and a search column/content. The answer is in wirelessData.
 */
public class GetWirelessInformationByPageEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private WirelessInformationActionEnum action;

	private Date startDate;

	private Date endDate;

	private int pageNumber;

	private int pageSize;

	private String column;

	private String method;

	private String deviceStatus;

	private String searchColumn;

	private String searchContent;

	private String groupIdStr = "1";

	private Object wirelessData;

	public WirelessInformationActionEnum getAction() {
		return action;
	}

	public void setAction(WirelessInformationActionEnum action) {
		this.action = action;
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

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getColumn() {
		return column;
	}

	public void setColumn(String column) {
		this.column = column;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getDeviceStatus() {
		return deviceStatus;
	}

	public void setDeviceStatus(String deviceStatus) {
		this.deviceStatus = deviceStatus;
	}

	public String getSearchColumn() {
		return searchColumn;
	}

	public void setSearchColumn(String searchColumn) {
		this.searchColumn = searchColumn;
	}

	public String getSearchContent() {
		return searchContent;
	}

	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent;
	}

	public String getGroupIdStr() {
		return groupIdStr;
	}

	public void setGroupIdStr(String groupIdStr) {
		this.groupIdStr = groupIdStr;
	}

	public Object getWirelessData() {
		return wirelessData;
	}

	public void setWirelessData(Object wirelessData) {
		this.wirelessData = wirelessData;
	}
}
