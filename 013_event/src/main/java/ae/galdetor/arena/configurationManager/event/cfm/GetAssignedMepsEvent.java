package ae.galdetor.arena.configurationManager.event.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Mep;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.List;

/**
 * Event indicates a request to Get the MEPs assigned to a specified MD and MA
 */
public class GetAssignedMepsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1111639541642478680L;

	private String ipAddress;
	
	/**
	 * Both indexes are 0 when not set.
	 */
	private int mdIndex;
	
	private int maIndex;

	public GetAssignedMepsEvent() {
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
	 * @return the mdIndex
	 */
	public int getMdIndex() {
		return mdIndex;
	}
	/**
	 * @param mdIndex the mdIndex to set
	 */
	public void setMdIndex(int mdIndex) {
		this.mdIndex = mdIndex;
	}
	/**
	 * @return the maIndex
	 */
	public int getMaIndex() {
		return maIndex;
	}
	/**
	 * @param maIndex the maIndex to set
	 */
	public void setMaIndex(int maIndex) {
		this.maIndex = maIndex;
	}
	
	/**
	 * @return the assigned MEP list
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Mep> getResult() {
		// The cast checks only that result is a List. Elements of another type fail where they are
		// read, and a null result comes back as null.
		return (List<Mep>) this.result;
	}

}
