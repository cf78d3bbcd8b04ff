/*
 * Builds per-AP transmit power and channel lists for a heat map request. Each requested MAC first
 * gets a two-entry default pair in both maps, and the controllers of the access points are
 * collected along the way. Each controller is then asked for its online APs and radio rows, and
 * rows for requested MACs replace the defaults with one entry per radio. Both maps are written
 * back onto the same event. A 0 pair is the default and also the value for disabled radios, while
 * -2 marks a down or offline device.
 */
package ae.galdetor.arena.server.heatmap;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.GetApRadioEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.ManagedAPRadioStatusInfo;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class APRadioManager extends ServerManager implements
		IServerEventManager {

	public void handleServerEvent(ArenaEvent event) throws Exception {
		// The returned value is not needed, because the synchronous handler fills the given event
		// in place.
		handleSynchronousEvent(event);
	}

	/**
	 * Load the channel information and transmit power information for each AP
	 */
	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent event)
			throws Exception {
		GetApRadioEvent apRadioEvent = (GetApRadioEvent)event;
		List<String> macList = apRadioEvent.getApMacList();
		Map<String,List<Integer>> apTxPower = new HashMap<String,List<Integer>>(),
								  apChannel = new HashMap<String,List<Integer>>();
		Set<Device> acSet = new HashSet<Device>();
		// Every default entry shares these two list objects, which stay unmodified because
		// loadAPRadio adds only to fresh lists.
		List<Integer> emptyList = new ArrayList<Integer>(Arrays.asList(0,0));
		List<Integer> deviceDownList = new ArrayList<Integer>(Arrays.asList(-2,-2));
		//set default values for each AP and collect the controllers
		//of the access points
		for (String mac: macList){
			// An exception while handling one MAC skips it, leaving that MAC with no key in either
			// map.
			try {
				Device dev = DeviceDAO.getInstance().getDeviceByMac(mac);
				if (Device.ACCESS_POINT.equals(dev.getType())){
					Device ac = DeviceDAO.getInstance().queryControllerByAPMac(mac);
					if (ac != null) acSet.add(ac);
					apTxPower.put(mac,emptyList);
					apChannel.put(mac, emptyList);
				}else{
					// Non-AP devices whose status() is 2 get the -2 pair, and all others get the 0
					// pair.
					if (dev.getStatus().status() == 2L){
						apTxPower.put(mac,deviceDownList);
						apChannel.put(mac, deviceDownList);
					}else{
						apTxPower.put(mac,emptyList);
						apChannel.put(mac, emptyList);
					}
				}
			} catch (Exception e) {
				continue;
			}
		}
		
		for (Device ac: acSet){
			try {
				// The full MAC list is passed so a controller overwrites only requested MACs it
				// reports, and a failing controller leaves its APs at their defaults.
				loadAPRadio(ac.getIpaddress(), macList,apTxPower,apChannel);
			} catch (Exception e) {
				continue;
			}
		}
		apRadioEvent.setApTxPower(apTxPower);
		apRadioEvent.setApChannel(apChannel);
		return event;
	}
	
	/**
	 * Load AP radio information for each AP managed by the given controller.
	 * Only enabled AP radio values will be loaded.
	 */
	private void loadAPRadio(String acIp, List<String> apMacList,
			Map<String, List<Integer>> apTxPower,
			Map<String, List<Integer>> apChannel) throws Exception{
		Map<String,String> onlineAP = null;
		try {
			onlineAP = AcMonitorUtil.getInstance().getOnlineAps(acIp);
		} catch (Exception e) {
			// With an empty online map, every requested AP in this controller's rows counts as
			// offline.
			onlineAP = new HashMap<String,String>(1);
		}
		ManagedAPRadioStatusInfo apInfo = null;
		try {
			apInfo = (ManagedAPRadioStatusInfo)AcMonitorUtil.getInstance().readDeviceInfo(1844,acIp);
			if (apInfo == null) throw new Exception();
		} catch (Exception e) {
			HeatMapLog.LOG.error("cannot read ap radio information from :" + acIp);
			return;
		}
		
		if (apInfo.getInstances() != null && apInfo.getInstances().isEmpty()){
			HeatMapLog.LOG.info("Device " + acIp + "ap radio information is emptry");
			return;
		}
		
		List<Integer> txPower = null, channel = null;
		String tempMac = "";
		//store profileId/disabled radio interfaces mapping
		Map<String, Set<String>> profileFilterCache = new HashMap<String,Set<String>>();
		for (ManagedAPRadioStatusInfo info : apInfo.getInstances()){
			String mac = MACUtil.convertMacToHexFormat(info.getMacAddress());
			// Rows must be grouped by MAC, since a new pair of lists starts whenever the MAC
			// differs from the previous row. For example, rows A/r1, A/r2, B/r1 give A two entries
			// and B one.
			if (!tempMac.equals(mac)){
				tempMac = mac;
				txPower = new ArrayList<Integer>();
				channel = new ArrayList<Integer>();
			}
			
			if (apMacList.contains(mac)){
				//the AP is offline, set the device down value
				if (onlineAP.get(mac) == null) {
					txPower.add(-2);
					channel.add(-2);
					apTxPower.put(mac,txPower);
					apChannel.put(mac, channel);
					continue;
				}
				
				try {
					//add the mac address and its txpower and channel into result
					//only enabled radio will be loaded
					String profileId = onlineAP.get(mac);
					// The set of disabled radios is fetched once per profile id within this call
					// and reused for every AP on that profile.
					Set<String> filteredIntf = profileFilterCache.get(profileId);
					if (filteredIntf == null){
						filteredIntf = AcMonitorUtil.getInstance().getApRadioWithOffStatus(acIp, profileId);
						profileFilterCache.put(profileId, filteredIntf);
					}
					
					boolean exist = false;
					for (String intf : filteredIntf){
						if (intf.equals(info.getRadio())){
							exist = true;
							break;
						}
					}
					
					//disabled radios get 0, enabled radios their real values
					if (exist){
						txPower.add(0);
						channel.add(0);
					}else{
						txPower.add(Integer.parseInt(info.getWsManagedAPRadioTxPowerDbm()));
						channel.add(Integer.parseInt(info.getWsManagedAPRadioChannel()));
						apTxPower.put(mac,txPower);
						apChannel.put(mac, channel);
					}
				} catch (Exception e) {
					// A failing row, such as a non-numeric value, is printed and the loop moves on
					// to the next row.
					e.printStackTrace();
				}
			}			
		}
		profileFilterCache.clear();
	}
}
