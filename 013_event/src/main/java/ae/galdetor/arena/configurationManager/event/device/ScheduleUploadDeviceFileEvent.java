/*
 * Requests one operation on upload-file schedules, chosen by a ScheduleUploadDeviceFileEnum
 * action, and stores the reply back into the event through setResult. The two constructors that
 * take arguments accept either a ScheduleUploadTask or an untyped para object, and the other input
 * stays null. Unlike the download schedule event, it carries no client time zone.
 */
package ae.galdetor.arena.configurationManager.event.device;

import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.networkManager.db.model.ScheduleUploadTask;

import java.util.ArrayList;
import java.util.List;

public class ScheduleUploadDeviceFileEvent extends SynchronousConfigurationManagerEvent{

	private ScheduleUploadDeviceFileEnum action;

	private static final long serialVersionUID = -9129381772126046622L;
	
	private ScheduleUploadTask parameter;
	
	/**
	 * Starts as an empty list, so getParaList returns null only if setParaList was given null.
	 */
	private List<ScheduleUploadTask> paraList = new ArrayList<ScheduleUploadTask>();

	private Object para;

	private Object result;
	
	public ScheduleUploadDeviceFileEvent(){
		
	}
	
	public ScheduleUploadDeviceFileEvent(ScheduleUploadDeviceFileEnum action, ScheduleUploadTask parameter){
		this.action = action;
		this.parameter = parameter;
	}
	
	/**
	 * This constructor leaves parameter null, so a handler has to read getPara instead.
	 */
	public ScheduleUploadDeviceFileEvent(ScheduleUploadDeviceFileEnum action, Object para){
		this.action = action;
		this.para = para;
	}

	public Object getResult() {
		return this.result;
	}
	
	public void setResult(Object result) {
		this.result = result;
	}

	public ScheduleUploadDeviceFileEnum getAction() {
		return action;
	}

	public ScheduleUploadTask getParameter() {
		return parameter;
	}

	public List<ScheduleUploadTask> getParaList() {
		return paraList;
	}

	public void setParaList(List<ScheduleUploadTask> paraList) {
		this.paraList = paraList;
	}

	public Object getPara() {
		return para;
	}

	public void setPara(Object para) {
		this.para = para;
	}
	
	
}
