package ae.galdetor.arena.configurationManager.event.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.MIP;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Event indicates a request to create MIP's
 */
public class CreateMipEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1111639541642478680L;

	/**
	 * Address and mip stay null until set. The mip is stored as passed, with no copy made here.
	 */
	private String ipAddress;

	private MIP mip;

	public CreateMipEvent() {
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
	 * @return the mip
	 */
	public MIP getMip() {
		return mip;
	}
	/**
	 * @param mip the mip to set
	 */
	public void setMip(MIP mip) {
		this.mip = mip;
	}
	
	
	

}
