package ae.galdetor.arena.configurationManager.event.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Ma;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.List;

/**
 * Event indicates a request to delete Mas attached to specified MD 
 */
public class RemoveMasEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1111639541642478680L;

	private String ipAddress;

	/**
	 * Null until set. The list is stored as passed, so caller changes show through getMas.
	 */
	private List<Ma> mas;

	public RemoveMasEvent() {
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
	
	
	

}
