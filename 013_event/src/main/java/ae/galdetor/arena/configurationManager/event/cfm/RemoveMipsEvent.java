package ae.galdetor.arena.configurationManager.event.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.MIP;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.List;

public class RemoveMipsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1111639541642478680L;

	private String ipAddress;

	/**
	 * Null until set. The list is stored as passed, so caller changes show through getMips.
	 */
	private List<MIP> mips;

	public RemoveMipsEvent() {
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
	 * @return the mips
	 */
	public List<MIP> getMips() {
		return mips;
	}
	/**
	 * @param mips the mips to set
	 */
	public void setMips(List<MIP> mips) {
		this.mips = mips;
	}
	
	
	

}
