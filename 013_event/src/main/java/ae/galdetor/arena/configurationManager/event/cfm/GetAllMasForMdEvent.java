package ae.galdetor.arena.configurationManager.event.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Ma;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Md;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.List;

/**
 * Event indicates a request to get all MAs of a specified MD
 */
public class GetAllMasForMdEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = -8009294511950719120L;
	
	private String ipAddress;
	
	private Md md;
	
	/**
	 * Kept apart from the inherited result, so setMas does not change what getResult returns.
	 */
	private List<Ma> mas;

	public GetAllMasForMdEvent() {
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
	/**
	 * @return the mas
	 */
	public List<Ma> getMas() {
		return mas;
	}
	/**
	 * @param mas the mas to set
	 */
	public void setMas(List<Ma> mas) {
		this.mas = mas;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Ma> getResult() {
		// The cast checks only that result is a List. A wrong element type fails later, where an
		// element is read. A null result comes back as null.
		return (List<Ma>) this.result;
	}

}
