package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseApResource;

import java.util.Date;

public class ApResource extends BaseApResource {

	private static final long serialVersionUID = 1L;

	private String controllerName;
	private String controllerIP;
	private String controllerMac;

	/**
	 * The constructor.
	 */
	public ApResource() {
	}

	/**
	 * The primary-id constructor.
	 * 
	 * @param id
	 *            The primary key
	 */
	public ApResource(Long id) {
		super(id);
	}

	/**
	 * Constructs an ApResource.
	 * 
	 * @param id
	 *            The primary key.
	 * @param recordTime
	 *            The record time.
	 */
	public ApResource(Long id, Date recordTime) {
		super(id, recordTime);
	}

	public String getControllerName() {
		return controllerName;
	}

	public void setControllerName(String controllerName) {
		this.controllerName = controllerName;
	}

	public String getControllerIP() {
		return controllerIP;
	}

	public void setControllerIP(String controllerIP) {
		this.controllerIP = controllerIP;
	}

	public String getControllerMac() {
		return controllerMac;
	}

	public void setControllerMac(String controllerMac) {
		this.controllerMac = controllerMac;
	}

}
