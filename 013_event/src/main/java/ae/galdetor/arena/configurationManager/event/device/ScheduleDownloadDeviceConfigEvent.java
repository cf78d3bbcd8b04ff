/*
 * Requests one operation on download-config schedules, chosen by a ScheduleDownloadDeviceEnum
 * action, and carries the reply back in the same object. A caller builds the event with either a
 * single ScheduleTask or a free-form para object, plus the client's time zone. The handler reads
 * those inputs and writes its answer through setResult. Action and parameter have no setters, so
 * the constructor that was used fixes them.
 */
package ae.galdetor.arena.configurationManager.event.device;

import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDownloadDeviceConfigEvent extends SynchronousConfigurationManagerEvent{

	private ScheduleDownloadDeviceEnum action;

	private static final long serialVersionUID = -9129381772126046622L;
	
	private ScheduleTask parameter;
	
	/**
	 * Starts as an empty list rather than null, so getParaList can be iterated before any call to
	 * setParaList.
	 */
	private List<ScheduleTask> paraList = new ArrayList<ScheduleTask>();

	private Object para;

	private Object result;
	
	private String clientTimeZone;
	
	public ScheduleDownloadDeviceConfigEvent(){
		
	}
	
	public ScheduleDownloadDeviceConfigEvent(ScheduleDownloadDeviceEnum action, ScheduleTask parameter, String clientTimeZone){
		this.action = action;
		this.parameter = parameter;
		this.clientTimeZone = clientTimeZone;
	}
	
	public ScheduleDownloadDeviceConfigEvent(ScheduleDownloadDeviceEnum action, Object para, String clientTimeZone){
		this.action = action;
		this.para = para;
		this.clientTimeZone = clientTimeZone;
	}

	public Object getResult() {
		return this.result;
	}
	
	public void setResult(Object result) {
		this.result = result;
	}

	public ScheduleDownloadDeviceEnum getAction() {
		return action;
	}

	public ScheduleTask getParameter() {
		return parameter;
	}

	public List<ScheduleTask> getParaList() {
		return paraList;
	}

	public void setParaList(List<ScheduleTask> paraList) {
		this.paraList = paraList;
	}

	public Object getPara() {
		return para;
	}

	public void setPara(Object para) {
		this.para = para;
	}

	public String getClientTimeZone() {
		return clientTimeZone;
	}

	public void setClientTimeZone(String clientTimeZone) {
		this.clientTimeZone = clientTimeZone;
	}	

}
