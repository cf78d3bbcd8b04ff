/*
 * Carries a Device and a list of DNS servers. setDnsServers and getDnsServers both write and read
 * the parent DeviceRequestEvent's result slot. Setting servers therefore replaces any earlier
 * result, and the getter casts that result back to a list of DnsServerInfo without a check.
 */
package ae.galdetor.arena.configurationManager.event.dns;

import ae.galdetor.arena.configurationManager.enterprise.accton.dcnSeries.DnsServerInfo;
import ae.galdetor.arena.configurationManager.event.DeviceRequestEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.List;

/**
 * Event used to configure DNS servers on devices
 *
 */
public class DnsServerEvent extends DeviceRequestEvent {
	private static final long serialVersionUID = 1L;
	
	public DnsServerEvent(){
	    super();
	}
	
	public DnsServerEvent(Device _device, List<DnsServerInfo> _dnsServer){
		super(_device,_dnsServer);
	}
	
	public DnsServerEvent(Device _device){
	    super(_device);
	}
	
	public List<DnsServerInfo> getDnsServers(){
		return (List<DnsServerInfo>)getResult();
	}
	
	public void setDnsServers(List<DnsServerInfo> _dnsServer){
		setResult(_dnsServer);
	}
}
