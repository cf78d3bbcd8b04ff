package ae.galdetor.arena.configurationManager.event.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Mep;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.List;

public class RemoveRemoteMepEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1111639541642478680L;

	private String ipAddress;

	/**
	 * Null until set. The list is stored as passed, so caller changes show through getMeps.
	 */
	private List<Mep> meps;

	public RemoveRemoteMepEvent() {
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
	 * @return the meps
	 */
	public List<Mep> getMeps() {
		return meps;
	}
	/**
	 * @param meps the meps to set
	 */
	public void setMeps(List<Mep> meps) {
		this.meps = meps;
	}
	
	
	

}
