/*
 * Carries DNS domain suffixes for a Device, passing the suffix list to DeviceRequestEvent in the
 * two-argument constructor.
 */
package ae.galdetor.arena.configurationManager.event.dns;

import ae.galdetor.arena.configurationManager.enterprise.accton.dcnSeries.DnsDomainSuffixInfo;
import ae.galdetor.arena.configurationManager.event.DeviceRequestEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.List;

/**
 * Event used to configure DNS domain suffixes on devices
 *
 */
public class DnsDomainSuffixEvent extends DeviceRequestEvent {
	private static final long serialVersionUID = 1L;

	public DnsDomainSuffixEvent(){
		super();
	}
	
	public DnsDomainSuffixEvent(Device _device){
		super(_device);
	}
	
	public DnsDomainSuffixEvent(Device _device, List<DnsDomainSuffixInfo> _suffixes){
		super(_device, _suffixes);
	}
	
	/**
	 * Returns the parent's getResult with an unchecked cast, so a result that is not a list fails
	 * here with ClassCastException.
	 */
	public List<DnsDomainSuffixInfo> getSuffixes(){
		return (List<DnsDomainSuffixInfo>)getResult();
	}

}
