package ae.galdetor.arena.configurationManager.event.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Md;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Event indicates a request to Create MDs 
 */
public class CreateMdEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1111639541642478680L;

	/**
	 * Address and md stay null until set. The md is stored as passed, with no copy made here.
	 */
	private String ipAddress;

	private Md md;

	public CreateMdEvent() {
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
	 * @return the md
	 */
	public Md getMd() {
		return md;
	}
	/**
	 * @param md the md to set
	 */
	public void setMd(Md md) {
		this.md = md;
	}
	
	
	

}
