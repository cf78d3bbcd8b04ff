/*
 * Reads every Win32_NetworkAdapter row of a Windows device over WMI and turns each row into an
 * SNMP-style interface. discover runs one WQL query and fills one SnmpInterface per row through
 * the private setters, one property each. It collects them into discoveredIff and replaces the
 * interfaces of the device's model. getDiscoveryResult hands that set to callers after discover
 * returns.
 */
package ae.galdetor.arena.anm.server.discovery.identification.protocol.wmi;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.iff.IfType;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.common.wmi.WMIInstanceValue;
import ae.galdetor.arena.networkManager.common.discovery.wmi.IWmiFeatureDiscovery;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.SnmpInterface;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.networkManager.db.model.WinDevice;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Assert;

public class WmiNetworkAdapterDiscovery implements IWmiFeatureDiscovery {
	
	private  String name;
	private  boolean enabled;
	/**
	 * These selected columns are the only properties the setters read from each row.
	 */
	private static final String QRY_ALL_NIC="select deviceid,description,interfaceindex,adapterTypeid,speed,timeoflastreset,macaddress,status,netconnectionstatus from Win32_NetworkAdapter";
	
	/**
	 * Stays null until at least one adapter is read, so getDiscoveryResult returns null after an
	 * empty or failed query. It is reset at the start of each discover call, so a second call on
	 * the same instance does not keep the first call's set.
	 */
	private Set<ISnmpInterface> discoveredIff=null;
	
	public boolean discover(WinDevice device,WMIProfile profile) {
		try{
		// Assertion failures thrown below are caught by the outer handler and turn into a false
		// return.
		discoveredIff=null;
		Assert.isNotNull(device,"The win device is null");
		Assert.isNotNull(device.getIpaddress(),"The ip address shoudn't  be null");
		
		//get all the NIC information
		List<WMIInstanceValue> results=WmiUtil.executeWQLQuery(QRY_ALL_NIC, device.getIpaddress(), profile);
		// With no rows, discoveredIff stays null and the device's interfaces are left untouched.
		if (results==null || results.isEmpty()){
			if (DiscoveryLog.log.isInfoEnabled())
				DiscoveryLog.log.info("Unable to find any network adapter installed on device ["+device.getIpaddress()+"]");
			return false;
		}
		for (WMIInstanceValue wmiInstanceValue : results) {
			//force a garbage collection
			System.gc();
			SnmpInterface iff=new SnmpInterface();
			//set the operational status
			this.setOperationalStatus(iff,wmiInstanceValue);
			//set the admin status
			this.setAdminStatus(iff,wmiInstanceValue);
			//set the index
			this.setIndex(iff, wmiInstanceValue);		
			//set the interface description
			this.setDescription(iff,wmiInstanceValue);
			//set type of the interface
			this.setIffType(iff,wmiInstanceValue);
			//set the speed
			this.setSpeed(iff, wmiInstanceValue);
			//set the time of last change.
			this.setLastTimechanged(iff, wmiInstanceValue);
			//set mac address
			this.setMacAddress(iff, wmiInstanceValue);
			
			if(discoveredIff==null)
				discoveredIff=new HashSet<ISnmpInterface>();
			discoveredIff.add(iff);
		}
		// replace the interfaces already in the device
		if (device.getDevice().getSnmpInterfaces()!=null){
			// Clearing and refilling keeps the device's existing collection object instead of
			// replacing it.
			device.getDevice().getSnmpInterfaces().clear();
			device.getDevice().getSnmpInterfaces().addAll(discoveredIff);
		}
		else {
			for (ISnmpInterface iff : discoveredIff) {
				device.getDevice().addTosnmpInterfaces(iff);
			}
		}
		return true;
		}catch (Exception e){
			DiscoveryLog.log.error(" Unable to discover  network adapters of ["+device.getIpaddress()+"]",e);
			return false;
		}

	}

	private void setMacAddress(SnmpInterface iff,WMIInstanceValue wmiInstanceValue) {
		String mac = (String)wmiInstanceValue.getPropertyValue("macaddress");
		if (mac!=null){
			// MACUtil decides the stored format; a missing MAC leaves the physical address unset.
			String macAddress=MACUtil.formatMac(mac);
			iff.setPhysicalAddress(macAddress);
		}
	}

	private void setLastTimechanged(SnmpInterface iff,WMIInstanceValue wmiInstanceValue) {
			// The value is cast to Date, so a row must supply timeoflastreset as a Date or null.
			Date date=(Date)wmiInstanceValue.getPropertyValue("timeoflastreset");
			if (date!=null){
				iff.setLastChangedDate(date);
			}

	}

	private void setSpeed(SnmpInterface iff,WMIInstanceValue wmiInstanceValue) {
			Number speed = (Number)wmiInstanceValue.getPropertyValue("speed");
			// A null or zero speed leaves the interface speed unset; for example 100000000 is
			// stored as 100000000L.
			if (speed!=null && speed.intValue()!=0){
				iff.setSpeed(speed.longValue());
			}
	}

	private void setIffType(SnmpInterface iff,WMIInstanceValue wmiInstanceValue) {
		// Adapter type codes 0 through 12 map to fixed IfType constants, for example 9 to
		// wireless. A null or other code maps to other.
		Number value = (Number)wmiInstanceValue.getPropertyValue("adapterTypeid");
		if (value==null){
			iff.setType(IfType.other.getType());
			return;
		}
		
		switch (value.intValue()){
			case 0:
				iff.setType(IfType.ethernetCsmacd.getType()); break;
			case 1:
				iff.setType(IfType.iso88025TokenRing.getType());break;
			case 2:
				iff.setType(IfType.fddi.getType());break;
			case 3:
				iff.setType(IfType.wideAreaNetwork.getType());break;
			case 4:
				iff.setType(IfType.localTalk.getType());break;
			case 5:
				iff.setType(IfType.ethernetUsingDIXHeader.getType());break;
			case 6:
				iff.setType(IfType.arcnet.getType());break;
			case 7:
				iff.setType(IfType.arcnetPlus.getType());break;
			case 8:
				iff.setType(IfType.atm.getType()); break;
			case 9:
				iff.setType(IfType.wireless.getType());break;
			case 10:
				iff.setType(IfType.infraredWireless.getType());break;
			case 11:
				iff.setType(IfType.Bpc.getType());break;
			case 12:
				iff.setType(IfType.CoWan.getType());break;
			default:
				iff.setType(IfType.other.getType());
		}
	}

	private void setDescription(SnmpInterface iff,WMIInstanceValue wmiInstanceValue) {
			String desc = (String)wmiInstanceValue.getPropertyValue("description");
			if (desc!=null){
				iff.setDescription(desc);
			}
	}

	private void setIndex(SnmpInterface iff,WMIInstanceValue wmiInstanceValue) {
		try{
		   Number index = (Number)wmiInstanceValue.getPropertyValue("interfaceindex");
		   // When interfaceindex is missing, deviceid is parsed instead; for example "7" gives
		   // index 7.
		   if (index==null)
			   index=Integer.valueOf(wmiInstanceValue.getPropertyValue("deviceid").toString());
			iff.setIndex(index.intValue());
		}catch( java.lang.NumberFormatException e ) {	
		}
	}

	private void setAdminStatus(SnmpInterface iff,WMIInstanceValue wmiInstanceValue) {
		String value = (String)wmiInstanceValue.getPropertyValue("status");
		// A missing or empty status counts as administratively up.
		if (value==null ||"".equals(value)){
			iff.setAdminStatus(ISnmpInterface.AdminStatus.up.getIndex());
			return;
		}
		// The match ignores case and looks for a substring, so "OK" gives up and "Error" gives
		// down.
		if (value.toLowerCase().contains("ok"))
			iff.setAdminStatus(ISnmpInterface.AdminStatus.up.getIndex());
		else 
			iff.setAdminStatus(ISnmpInterface.AdminStatus.down.getIndex());
	}

	private void setOperationalStatus(SnmpInterface iff,WMIInstanceValue wmiInstanceValue) {
		Integer status = (Integer)wmiInstanceValue.getPropertyValue("netconnectionstatus");
		// Without netconnectionstatus the operational status is left unset.
		if (status==null) 
			return;
		// Codes 0, 2, 4 and 7 map to down, up, notPresent and lowerLayerDown; any other code maps
		// to unknown.
		switch (status.intValue()){
		case 0:
			iff.setOperationalStatus(ISnmpInterface.OperationalStatus.down.getIndex());
			break;
		case 2:
			iff.setOperationalStatus(ISnmpInterface.OperationalStatus.up.getIndex());
			break;
		case 4:
			iff.setOperationalStatus(ISnmpInterface.OperationalStatus.notPresent.getIndex());
			break;
		case 7:
			iff.setOperationalStatus(ISnmpInterface.OperationalStatus.lowerLayerDown.getIndex());
			break;
		default:
			iff.setOperationalStatus(ISnmpInterface.OperationalStatus.unknown.getIndex());
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Returns the field itself: null before discover, after an empty or failed query, or the set
	 * last built.
	 */
	public Object getDiscoveryResult() {
		return this.discoveredIff;
	}


}
