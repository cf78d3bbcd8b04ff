/*
 * Asks to switch DNS on or off for a Device, using the inherited flag field to record which
 * constructor built the event.
 */
package ae.galdetor.arena.configurationManager.event.dns;

import ae.galdetor.arena.configurationManager.event.DeviceRequestEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * Event used to enable or disable DNS on devices
 *
 */
public class EnableDnsEvent extends DeviceRequestEvent {
	private static final long serialVersionUID = 1L;
	private boolean enable;
	
	public EnableDnsEvent(){
		super();
	}
	
	public EnableDnsEvent(Device _device, boolean _enable){
		super();
		this.device = _device;
		this.enable = _enable;
		// Sets flag to exactly 2, replacing whatever the parent constructor left, while the
		// one-argument constructor ORs in 1 and keeps the existing bits.
		this.flag = 2;
	}
	
	public EnableDnsEvent(Device _device){
		super(_device);
		this.flag = this.flag | 1;
	}
	
	public boolean enable(){
		return this.enable;
	}
	
	public void setEnabled(boolean _enable){
		this.enable = _enable;
	}
}
