/*
 * Carries one CMFileData block as a synchronous event with a timeout of 10000.
 */
package ae.galdetor.arena.configurationManager.event.element;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.configurationManager.db.model.CMFileData;

public class SaveContentPartEvent extends ArenaSynchronousEvent {
	
	private static final long serialVersionUID = -5305416595535752205L;
	private CMFileData data;
	
	public SaveContentPartEvent(){
		setTimeout(10000);
	}
	
	public SaveContentPartEvent(CMFileData data){
		this();
		
		setData(data);
	}

	public CMFileData getData() {
		return data;
	}

	/**
	 * The setter is private, so only the constructor fixes the data; the no-arg form leaves it
	 * null.
	 */
	private void setData(CMFileData data) {
		this.data = data;
	}

}
