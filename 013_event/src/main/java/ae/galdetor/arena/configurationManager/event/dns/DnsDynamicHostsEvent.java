/*
 * Carries a Device and the list of its dynamic DNS hosts, held in the parent's result slot rather
 * than in a field of its own.
 */
package ae.galdetor.arena.configurationManager.event.dns;

import ae.galdetor.arena.configurationManager.enterprise.accton.dcnSeries.DnsDynamicHostInfo;
import ae.galdetor.arena.configurationManager.event.DeviceRequestEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.List;

/**
 * Event used to query DNS dynamic hosts on devices
 *
 */
public class DnsDynamicHostsEvent extends DeviceRequestEvent {
	private static final long serialVersionUID = 1L;

	public DnsDynamicHostsEvent() {
		super();
	}
	
	public DnsDynamicHostsEvent(Device _device){
		super(_device);
	}
	
	/**
	 * The cast is unchecked, so a non-list result set by other code throws ClassCastException
	 * here.
	 */
	public List<DnsDynamicHostInfo> getDynamicHosts(){
		return (List<DnsDynamicHostInfo>)getResult();
	}
	
	public void setDynamicHosts(List<DnsDynamicHostInfo> _dynamicHosts){
		setResult(_dynamicHosts);
	}
}
