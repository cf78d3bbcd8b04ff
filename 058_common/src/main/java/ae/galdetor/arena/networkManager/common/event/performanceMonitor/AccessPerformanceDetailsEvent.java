package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.common.activeMonitor.performance.constants.PerformanceConstantsEnum;

import java.util.Date;

/**
 * Answers (as its result) access-controller performance details: the action says which, the parameter whose.
 */
public class AccessPerformanceDetailsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private PerformanceConstantsEnum action;
	private Object parameter;
	private boolean latest;
	private Date sDate;
	private Date eDate;
	private int pageNumber;
	private int pageSize;

	public AccessPerformanceDetailsEvent() {
	}

	public PerformanceConstantsEnum getAction() {
		return action;
	}

	public void setAction(PerformanceConstantsEnum action) {
		this.action = action;
	}

	public Object getParameter() {
		return parameter;
	}

	public void setParameter(Object parameter) {
		this.parameter = parameter;
	}

	public boolean isLatest() {
		return latest;
	}

	public void setLatest(boolean latest) {
		this.latest = latest;
	}

	public Date getsDate() {
		return sDate;
	}

	public void setsDate(Date sDate) {
		this.sDate = sDate;
	}

	public Date geteDate() {
		return eDate;
	}

	public void seteDate(Date eDate) {
		this.eDate = eDate;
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
}
