package ae.galdetor.arena.configurationManager.event.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Md;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.List;

/**
 * Event indicates a request to get all MDs 
 */
public class GetAllMdsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = -8009294511950719120L;
	
	private String ipAddress;
	
	/**
	 * Kept apart from the inherited result, so setMds does not change what getResult returns.
	 */
	private List<Md> mds;

	public GetAllMdsEvent() {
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
	 * @return the mds
	 */
	public List<Md> getMds() {
		return mds;
	}
	/**
	 * @param mds the mds to set
	 */
	public void setMds(List<Md> mds) {
		this.mds = mds;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Md> getResult() {
		// The cast checks only that result is a List; element types are not checked until read.
		return (List<Md>) this.result;
	}

}
