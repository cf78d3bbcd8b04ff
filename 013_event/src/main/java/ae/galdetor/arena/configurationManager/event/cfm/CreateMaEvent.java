package ae.galdetor.arena.configurationManager.event.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Ma;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Event indicates a request to create MA's attached to a specified MD
 */
public class CreateMaEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1111639541642478680L;

	/**
	 * Address and ma stay null until set. The ma is stored as passed, with no copy made here.
	 */
	private String ipAddress;

	private Ma ma;

	public CreateMaEvent() {
	}
	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}
	/**
	 * @param ipAddress the ipAddress to set
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	/**
	 * @return the ma
	 */
	public Ma getMa() {
		return ma;
	}
	/**
	 * @param ma the ma to set
	 */
	public void setMa(Ma ma) {
		this.ma = ma;
	}
	
	

}
