/*
 * Carries a device address, a name, a type code and a file history entry for a reschedule request
 * as a synchronous event. The fields have no setters and only the four-argument constructor fills
 * them, so the no-arg constructor leaves all four null.
 */
package ae.galdetor.arena.configurationManager.event.element;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;

public class RescheduleFileEvent extends ArenaSynchronousEvent{

	private static final long serialVersionUID = 5426788373611984859L;
	private String ipAddress, name;
	private Integer type;
	private CMFileHistory history;
	
	public RescheduleFileEvent(){
		
	}
	
	public RescheduleFileEvent(String ip, String  name, Integer type, CMFileHistory history){
		this.ipAddress = ip;
		this.name = name;
		this.type = type;
		this.history = history;
	}

	public Integer getType() {
		return type;
	}
	
	public String getIpAddress() {
		return ipAddress;
	}

	public String getName() {
		return name;
	}
	
	public CMFileHistory getHistory() {
		return history;
	}
	
	
	

}
