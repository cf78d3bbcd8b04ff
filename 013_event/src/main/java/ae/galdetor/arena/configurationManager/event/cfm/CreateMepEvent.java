package ae.galdetor.arena.configurationManager.event.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Mep;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Event indicates a request to create MEP's on specified device
 */
public class CreateMepEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1111639541642478680L;

	/**
	 * Address and mep stay null until set. The mep is stored as passed, with no copy made here.
	 */
	private String ipAddress;

	private Mep mep;

	public CreateMepEvent() {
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
	 * @return the mep
	 */
	public Mep getMep() {
		return mep;
	}
	/**
	 * @param mep the mep to set
	 */
	public void setMep(Mep mep) {
		this.mep = mep;
	}
	
	
	

}
