/*
 * Turns one polling cycle of client data from the monitored controller `device` into ApClient
 * records and checks each client's traffic rate against thresholds. saveToDB builds
 * MonitorClientInfo rows from raw SNMP results and keeps only clients of online managed APs. Each
 * client is matched by MAC against the controller's latest stored records to continue, restart or
 * split a session; its descriptive fields are then filled and it is saved. Byte and time deltas
 * since the previous sample drive three threshold checks, and saved clients are counted per SSID
 * for ActiveMonitorPlugin. Latest records not renewed in the cycle, or all of them in failOver, go
 * to updateTag.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController;

import ae.galdetor.arena.common.dde.SnmpResult;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.enterprise.accton.accessController.MonitorClientInfoFullImpl;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.MonitorClientInfo;
import ae.galdetor.arena.networkManager.db.dao.AcGlobalThresholdMatchDAO;
import ae.galdetor.arena.networkManager.db.dao.AcSubThresholdDAO;
import ae.galdetor.arena.networkManager.db.dao.AcThresholdMatchDAO;
import ae.galdetor.arena.networkManager.db.dao.ApClientDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.AcGlobalThreshold;
import ae.galdetor.arena.networkManager.db.model.AcGlobalThresholdMatch;
import ae.galdetor.arena.networkManager.db.model.AcSubThreshold;
import ae.galdetor.arena.networkManager.db.model.AcThreshold;
import ae.galdetor.arena.networkManager.db.model.AcThresholdMatch;
import ae.galdetor.arena.networkManager.db.model.ApClient;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorPlugin;
import ae.galdetor.arena.networkManager.server.activeMonitor.model.MonitorResult;
import ae.galdetor.arena.networkManager.server.activeMonitor.model.SSIDCountEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Relies on the inherited `device`, `processTime` and `log` fields, which the superclass must set
 * before saveToDB or failOver runs.
 */
public class SaveClientDataThread extends SaveDataThread {
		
	public SaveClientDataThread(String name) {
		super(name);
	}
	/**
	 * Supplies the next queued client result from the shared AsyncMonitorUtil singleton; the
	 * superclass decides what to do with it.
	 */
	@Override
	protected MonitorResult getResult() {
		return AsyncMonitorUtil.getInstance().pollClientMonitorResult();
	}

	/**
	 * Tags every latest client record of this controller and clears its published SSID counts. A
	 * failure to load the records is swallowed and treated as an empty list, so the SSID data is
	 * still cleared.
	 */
	@Override
	protected void failOver() throws Exception{
		List<ApClient> oldList = null;
		try{
			oldList = ApClientDAO.getInstance().getLatestClientByAC(device.getId());
		}catch(Exception e){}
		if (oldList == null)
			oldList = new ArrayList<ApClient>(0);
		List<Long> oldIds = new ArrayList<Long>();
		for(ApClient old : oldList)
			oldIds.add(old.getId());
		if (!oldIds.isEmpty())
			try{
				ApClientDAO.getInstance().updateTag(oldIds);
			}catch(Exception e){
				log.error("update device " + device.getIpaddress() + " AP failed");
			}
		// Runs even when tagging fails, so stale per-SSID counts are never left behind for this
		// device.
		ActiveMonitorPlugin.getDefault().clearSSIDData(device.getId());
	}
	/**
	 * Writes the current client table for `device`. Throws only if loading the previous records
	 * fails; per-client save errors are logged and skipped.
	 */
	@Override
	protected void saveToDB(List<SnmpResult> results) throws Exception{
		MonitorClientInfoFullImpl impl = new MonitorClientInfoFullImpl();
		
		for(SnmpResult result : results){
			try{
				// Each SnmpResult becomes a one-entry map from parsed instance to value, so impl
				// merges varbinds of the same client row by instance. A RuntimeException from
				// parsing drops just that varbind.
				Map<Object, String> instanceValues = new LinkedHashMap<Object, String>();
				instanceValues.put(impl.parseInstance(result.getOid(), result.getInstance()), result.getValue());
				impl.put(result.getOid(), instanceValues);
			}catch(RuntimeException e){
			}
		}
		// Threshold lists are loaded once per cycle and reused for every client instead of being
		// queried inside the loop.
		List<AcThreshold> rcvTh = AcMonitorUtil.getInstance().getThreshold(device.getId(), "userReceiveBytes");
		List<AcThreshold> trmTh = AcMonitorUtil.getInstance().getThreshold(device.getId(), "userTransmitBytes");
		List<AcGlobalThreshold> gRcvTh = AcMonitorUtil.getInstance().getGlobalThreshold("userReceiveBytes");
		List<AcGlobalThreshold> gTrmTh = AcMonitorUtil.getInstance().getGlobalThreshold("userTransmitBytes");
		
		Set<String> onlineAPSet = new HashSet<String>();
		List<Device> managedAP = DeviceDAO.getInstance().loadManageAPs(device.getId());
		for (Device ap : managedAP) {
			// Only APs whose status value is 0 count as online; clients reported on any other AP
			// are dropped below.
			if (ap.getStatus().status() == 0L)
				onlineAPSet.add(ap.getMacaddress());
		}
		
		List<Device> apList = null;
		try{
			apList = DeviceDAO.getInstance().loadManageAPs(device.getId());
		}catch(Exception e){}
		if (apList == null)
			apList = new ArrayList<Device>(0);
		
		log.info("Device " + device.getIpaddress() + " client number : " + impl.getInstances().size());
		
		// Unlike failOver, a load failure here is logged and rethrown, aborting the save before
		// any client is written or tagged.
		List<ApClient> oldList = null;
		try{
			oldList = ApClientDAO.getInstance().getLatestClientByAC(device.getId());
		}catch(Exception e){
			log.error("load device " + device.getIpaddress() + " latest clients failed");
			throw e;
		}
		if (oldList == null)
			oldList = new ArrayList<ApClient>(0);
		long count = 0;
		List<ApClient> newList = new ArrayList<ApClient>();
		Map<String, Integer> ssidCountMap = new HashMap<String, Integer>();
		
		// Clients with associating-switch value "2", no AP MAC, or status "3" are skipped before
		// any parsing.
		for(MonitorClientInfo info : impl.getInstances()){
			if ("2".equals(info.getWsAssociatedClientAssociatingSwitch()))
				continue;
			
			if (info.getWsAssociatedClientAPMacAddress() == null)
				continue;
			
			if ("3".equals(info.getWsAssociatedClientStatus()))
				continue;
			
			// Colons become spaces so the AP MAC can be compared with the MAC form held in
			// onlineAPSet and getMacaddress().
			String apMac = info.getWsAssociatedClientAPMacAddress().replaceAll(":", " ");
			if (!onlineAPSet.contains(apMac)) {
				log.info("Ap " + apMac + " offline, drop client link data");
				continue;
			}
			
			// The normalised MAC is the key used to find this client among the old records and in
			// the threshold lookups.
			String mac = MACUtil.convertMacToHexFormat(info.getMacAddress());
			Long rcvBytes = Long.valueOf(0), trmBytes = Long.valueOf(0), linkTime = Long.valueOf(0);
			// trmBytes takes the session bytes-received column and rcvBytes the bytes-transmitted
			// column; missing counters stay 0.
			if (info.getWsAssociatedClientSessionBytesRecvd() != null)
				trmBytes = Long.parseLong(info.getWsAssociatedClientSessionBytesRecvd());
			if (info.getWsAssociatedClientSessionBytesTransmitted() != null)
				rcvBytes = Long.parseLong(info.getWsAssociatedClientSessionBytesTransmitted());
			// The raw time is divided by 100 with integer division, e.g. 12345 gives 123; all
			// later link-time arithmetic uses this value.
			if (info.getWsAssociatedClientNwTime() != null)
				linkTime = Long.parseLong(info.getWsAssociatedClientNwTime()) / 100;
			
			// Linear search of the managed APs; a client whose AP is not found here is neither
			// saved nor counted.
			Device ap = null;
			for (Device tempDev : apList) {
				if (apMac.equals(tempDev.getMacaddress())) {
					ap = tempDev;
					break;
				}
			}
			
			if (ap != null) {
				ApClient oldClient = null;
				ApClient client = null;
				// Old records are matched by client MAC only; the AP comparison happens after the
				// reset check.
				for (ApClient tempRecord : oldList) {
					if (mac.equals(tempRecord.getClientMac())) {
						oldClient = tempRecord;
						break;
					}
				}
				boolean newClient = false;
				Double timeDiff = 0d, txDiff = 0d, rxDiff = 0d;
				
				if (oldClient != null) {
					// The old record's linkTime is relative to its lastLinkTime baseline, so their
					// sum is the previous absolute time. Example: baseline 100 and linkTime 50
					// give 150; a current linkTime of 210 gives timeDiff 60 seconds.
					timeDiff = (double)(linkTime - (oldClient.getLinkTime() + oldClient.getLastLinkTime()));
					txDiff = (double)(trmBytes - oldClient.getTransmitBytes());
					rxDiff = (double)(rcvBytes - oldClient.getReceiveBytes());
					
					// A link time smaller than the stored total means the device counter
					// restarted, so a fresh record is built instead of a delta.
					if (linkTime < oldClient.getTotalLinkTime()) {
						newClient = true;
					} else {
						// Same AP: the stored record is reused and its counters become current
						// values minus the baseline, clamped at 0 so a counter reset never stores
						// a negative amount.
						if (oldClient.getAp().getMacaddress().equals(apMac)) {
							client = oldClient;
							client.setCheckPoint(true);
							client.setReceiveBytes(rcvBytes - client.getLastReceiveBytes());
							client.setTransmitBytes(trmBytes - client.getLastTransmitBytes());
							if (client.getReceiveBytes() < 0L)
								client.setReceiveBytes(0L);
							if (client.getTransmitBytes() < 0L)
								client.setTransmitBytes(0L);
							client.setLinkTime(linkTime - client.getLastLinkTime());
						} else {
							// Client moved to another AP: a new record starts with the previous
							// total link time as its baseline and the current byte counters as
							// byte baselines.
							client = newClient(info, mac);
							client.setAp(ap);
							// The record time is moved back by the time spent since the old total,
							// e.g. linkTime 300 and old total 240 put it 60 seconds before
							// processTime.
							client.setRecordTime(alignTime(processTime.getTime(), linkTime - oldClient.getTotalLinkTime()));
							client.setLastLinkTime(oldClient.getTotalLinkTime());
							Long tempLink = linkTime - client.getLastLinkTime();
							if (tempLink < 0L)
								tempLink = 0L;
							client.setLastReceiveBytes(rcvBytes);
							client.setLastTransmitBytes(trmBytes);
							client.setLinkTime(tempLink);
						}
					}
				} else {
					newClient = true;
				}
				
				// Fresh sessions store the raw counters with no baseline and date the record back
				// by the full link time.
				if(newClient) {
					client = newClient(info, mac);
					client.setAp(ap);
					client.setReceiveBytes(rcvBytes);
					client.setTransmitBytes(trmBytes);
					client.setLinkTime(linkTime);
					client.setRecordTime(alignTime(processTime.getTime(), linkTime));
					
				}
				try{
					// The stored IPv4 address is replaced when it is the placeholder or differs
					// and the reported value is valid. Any exception, such as a null stored
					// address, leaves the record unchanged.
					if(("0.0.0.0".equals(client.getClientIP()) || !client.getClientIP().equals(info.getWsAssociatedClientIpAddress()))
							&& IPUtil.isValidIP(info.getWsAssociatedClientIpAddress()))
						client.setClientIP(info.getWsAssociatedClientIpAddress());
				}catch(Exception e){}
				try{
					// Same rule as for IPv4, using the all-zero IPv6 placeholder set by newClient.
					if(("0000:0000:0000:0000:0000:0000:0000:0000".equals(client.getClientIPv6()) || !client.getClientIPv6().equals(info.getWsAssociatedClientIpV6Address()))
							&& IPUtil.isValidIPv6(info.getWsAssociatedClientIpV6Address()))
						client.setClientIPv6(info.getWsAssociatedClientIpV6Address());
				}catch(Exception e){}
				// An SSID already held on a reused record is kept; only an empty one is filled
				// from the report.
				if(StringUtil.isEmpty(client.getSsid()))
					client.setSsid(info.getWsAssociatedClientSSID());
				try{
					// txUtil comes from the Rx usage ratio column and keeps its first six
					// characters, e.g. "0.12345678" becomes "0.1234". A null or shorter string
					// throws and falls back to "0.0", as does the exact value "0.0000".
					client.setTxUtil(info.getWsAssociatedClientBytesRxUsageRatio().substring(0, 6));
					if("0.0000".equals(client.getTxUtil()))
						client.setTxUtil("0.0");
				}catch(Exception e){client.setTxUtil("0.0");}
				try{
					client.setRxUtil(info.getWsAssociatedClientBytesTxUsageRatio().substring(0, 6));
					if("0.0000".equals(client.getRxUtil()))
						client.setRxUtil("0.0");
				}catch(Exception e){client.setRxUtil("0.0");}
				try{
					// The reported rate is halved, e.g. 108 becomes 54.0; a parse failure keeps
					// the previous rate.
					client.setTxDataRate(Integer.parseInt(info.getWsAssociatedClientTxDataRate()) * 0.5f);
				}catch(Exception e){}
				if(info.getWsAssociatedClientConnType() != null){
					int connType = Integer.parseInt(info.getWsAssociatedClientConnType());
					String type = "";
					// Codes 3 and 4 both map to "n"; any other code leaves an empty string.
					switch(connType){
					case 1:
						type = "a";
						break;
					case 2:
						type = "bg";
						break;
					case 3:
						type = "n";
						break;
					case 4:
						type = "n";
						break;
					case 5:
						type = "ac";
						break;
					}
					client.setConnectType(type);
				}
				
				if(info.getWsAssociatedClientAPMacAddress() != null)
					client.setApMacAddress(info.getWsAssociatedClientAPMacAddress());
				else
					client.setApMacAddress("");
				
				if(info.getWsAssociatedClientUserName() != null)
					client.setUserName(info.getWsAssociatedClientUserName());
				else
					client.setUserName("");
				try{
					if(info.getWsAssociatedClientVLAN() != null)
						client.setVlan(Integer.parseInt(info.getWsAssociatedClientVLAN()));
					else
						client.setVlan(0);
				}catch(Exception e){client.setVlan(0);}
				
				if(info.getWsAssociatedClientStatus() != null){
					String statusValue = info.getWsAssociatedClientStatus();
					// Status "3" never reaches here because of the earlier filter, so
					// "Disassociated" covers only other unexpected codes.
					String status = "1".equals(statusValue) ? "Authenticated" : ("2".equals(statusValue) ? "Associated" : "Disassociated");
					client.setStatus(status);
				}else
					client.setStatus("");
				
				if(info.getWsAssociatedClientAssociatingSwitch() != null){
					String associateValue = info.getWsAssociatedClientAssociatingSwitch();
					String associate = "1".equals(associateValue) ? "Local Switch" : "Peer Switch";
					client.setAssociatingSwitch(associate);
				}else
					client.setAssociatingSwitch("");
				
				if(info.getWsAssociatedClientSwitchMacAddress() != null)
					client.setSwitchMacAddress(info.getWsAssociatedClientSwitchMacAddress());
				else
					client.setSwitchMacAddress("");
				
				if(info.getWsAssociatedClientSwitchIpAddress() != null)
					client.setSwitchIpAddress(info.getWsAssociatedClientSwitchIpAddress());
				else
					client.setSwitchIpAddress("");
				
				if(info.getWsAssociatedClientDot11nCapable() != null){
					String value = "1".equals(info.getWsAssociatedClientDot11nCapable()) ? "Yes" : "No";
					client.setDot11nCapable(value);
				}else
					client.setDot11nCapable("");
				
				if(info.getWsAssociatedClientStbcCapable() != null){
					String value = "1".equals(info.getWsAssociatedClientStbcCapable()) ? "Yes" : "No";
					client.setStbcCapable(value);
				}else
					client.setStbcCapable("");
				
				if(info.getWsAssociatedClientRadioInterface() != null){
					// Only "2" maps to 2.4 GHz; every other non-null value is reported as 5 GHz.
					String value = "2".equals(info.getWsAssociatedClientRadioInterface()) ? "2.4 GHz" : "5 GHz";
					client.setRadioInterface(value);
				}else
					client.setRadioInterface("");
				
				try{
					if(info.getWsAssociatedClientChannel() != null)
						client.setChannel(Integer.parseInt(info.getWsAssociatedClientChannel()));
					else
						client.setChannel(0);
				}catch(Exception e){client.setChannel(0);}
				
				if(info.getWsAssociatedClientNetBiosName() != null)
					client.setNetBiosName(info.getWsAssociatedClientNetBiosName());
				else
					client.setNetBiosName("");
				
				// Unknown codes map to "None", a missing value also gives "None", but an
				// unparseable one leaves an empty string.
				if(info.getWsAssociatedClientAuthenticationType() != null){
					String value = "";
					try{
						int intValue = Integer.parseInt(info.getWsAssociatedClientAuthenticationType());
						switch(intValue){
						case 2:
							value = "WEP Static";
							break;
						case 3:
							value = "WEP 802.1x";
							break;
						case 4:
							value = "WPA Personal";
							break;
						case 5:
							value = "WPA Enterprise";
							break;
						default:
							value = "None";
							break;
						}
					}catch(Exception e){}
					client.setAuthenticationType(value);
				}else
					client.setAuthenticationType("None");
				// Only successfully saved clients enter newList and the count; a client whose save
				// fails is still counted per SSID and checked against thresholds.
				try{
					ApClientDAO.getInstance().saveOrUpdate(client);
					newList.add(client);
					count++;
				}catch(Exception e){
					log.error("cannot save client " + mac + "information");
				}
				
				// HashMap accepts a null SSID, so clients without one are counted under a null
				// key.
				Integer ssidCount = ssidCountMap.get(client.getSsid());
				if (ssidCount == null)
					ssidCount = 1;
				else
					ssidCount++;
				ssidCountMap.put(client.getSsid(), ssidCount);
				
				
				// The same deltas feed per-client, per-controller and global thresholds. For a
				// fresh session all three deltas are 0.
				compareWithSingleThreshold(device.getId(), device.getIpaddress(), client.getClientMac(), txDiff, rxDiff, timeDiff);
				compareWithThreshold(device, client.getClientMac(), txDiff, rxDiff, timeDiff, rcvTh, trmTh);
				compareWithGlobalThreshold(device, client.getClientMac(), txDiff, rxDiff, timeDiff, gRcvTh, gTrmTh);
			}
			
			
		}	
		
		log.info("real save client entry : " + count);
		
		// The per-SSID counts replace this device's previous SSID data in the plugin.
		List<SSIDCountEntry> ssidEntries = new ArrayList<SSIDCountEntry>(ssidCountMap.size());
		Iterator<String> keyItr = ssidCountMap.keySet().iterator();
		while (keyItr.hasNext()) {
			String key = keyItr.next();
			Integer value = ssidCountMap.get(key);
			ssidEntries.add(new SSIDCountEntry(key, value));
		}
		
		ActiveMonitorPlugin.getDefault().putSSIDData(device.getId(), ssidEntries);
		
		// Old records whose id matches no saved record of this cycle are collected for updateTag;
		// this is a nested scan, quadratic in client count.
		List<Long> oldIds = new ArrayList<Long>();
		for(ApClient old : oldList){
			boolean found = false;
			for(ApClient newOne : newList)
				if(old.getId().longValue() == newOne.getId().longValue()){
					found = true;
					break;
				}
			if(!found)
				oldIds.add(old.getId());
		}
		if (!oldIds.isEmpty())
			try{
				ApClientDAO.getInstance().updateTag(oldIds);
			}catch(Exception e){
				log.error("update device: " + device.getIpaddress() + " client failed");
			}
	}
	
	/**
	 * Checks the thresholds defined for this one client MAC on this controller. The previous match
	 * flag is passed in and the returned flag is saved, so the next cycle compares against it.
	 */
	private void compareWithSingleThreshold(Long acId, String acIp, String clientMac, Double txDiff, Double rxDiff, Double timeDiff) {
		// Bytes over seconds divided by 1024, e.g. 204800 bytes over 100 seconds gives 2 KB/s.
		Double receiveRate = rxDiff / 1024 / timeDiff; 	// KB/s
		Double transmitRate = txDiff / 1024 / timeDiff; // KB/s
		String baseDesc = "Client(" + clientMac.replaceAll(" ", ":") + ") ";
		
		List<AcSubThreshold> rcvThs = AcSubThresholdDAO.getInstance().getThresholdByMacAndType(acId, clientMac, "userReceiveBytes");
		List<AcSubThreshold> trmThs = AcSubThresholdDAO.getInstance().getThresholdByMacAndType(acId, clientMac, "userTransmitBytes");
		for (AcSubThreshold threshold : rcvThs) {
			String desc = baseDesc + " Receive Traffic ";
			try {
				boolean match = AcMonitorUtil.getInstance().compareWithThreshold(desc, receiveRate, 
						threshold.getOperation(), threshold.getThreshold(), " KB/s", acIp, 
						threshold.getSeverity(), threshold.isMatch());
				// Each threshold is updated in its own try block, so one failing comparison or
				// save does not stop the rest.
				threshold.setMatch(match);
				AcSubThresholdDAO.getInstance().saveOrUpdate(threshold);
			} catch(Exception e) {}
		}
		
		for (AcSubThreshold threshold : trmThs) {
			String desc = baseDesc + " Transmit Traffic ";
			try {
				boolean match = AcMonitorUtil.getInstance().compareWithThreshold(desc, transmitRate, 
						threshold.getOperation(), threshold.getThreshold(), " KB/s", acIp, 
						threshold.getSeverity(), threshold.isMatch());
				threshold.setMatch(match);
				AcSubThresholdDAO.getInstance().saveOrUpdate(threshold);
			} catch(Exception e) {}
		}
	}
	
	/**
	 * Checks the controller's thresholds, keeping one match record per client and threshold,
	 * obtained from AcMonitorUtil, to carry the previous flag between cycles.
	 */
	private void compareWithThreshold(IDevice device, String clientMac, Double txDiff, Double rxDiff, Double timeDiff,
			List<AcThreshold> rcvTh, List<AcThreshold> trmTh) {
		Double receiveRate = rxDiff / 1024 / timeDiff; 	// KB/s
		Double transmitRate = txDiff / 1024 / timeDiff; // KB/s
		String baseDesc = "Client(" + clientMac.replaceAll(" ", ":") + ")";
		
		for (AcThreshold threshold : rcvTh) {
			// Fetched outside the try block, so an exception here leaves this method and skips the
			// remaining thresholds and the global check.
			AcThresholdMatch matchRecord = AcMonitorUtil.getInstance().getThresholdMatchRecord(clientMac, threshold);
			String desc = baseDesc + " Receive Traffic ";
			try {
				boolean match = AcMonitorUtil.getInstance().compareWithThreshold(desc, receiveRate, 
						threshold.getOperation(), threshold.getThreshold(), " KB/s", device.getIpaddress(), 
						threshold.getSeverity(), matchRecord.isMatch());
				matchRecord.setMatch(match);
				AcThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
			} catch(Exception e) {}
		}
		
		for (AcThreshold threshold : trmTh) {
			AcThresholdMatch matchRecord = AcMonitorUtil.getInstance().getThresholdMatchRecord(clientMac, threshold);
			String desc = baseDesc + " Transmit Traffic ";
			try {
				boolean match = AcMonitorUtil.getInstance().compareWithThreshold(desc, transmitRate, 
						threshold.getOperation(), threshold.getThreshold(), " KB/s", device.getIpaddress(), 
						threshold.getSeverity(), matchRecord.isMatch());
				matchRecord.setMatch(match);
				AcThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
			} catch(Exception e) {}
		}
	}

	/**
	 * Same flow as compareWithThreshold, but for global thresholds with their own per-client match
	 * records.
	 */
	private void compareWithGlobalThreshold(IDevice device, String clientMac, Double txDiff, Double rxDiff, Double timeDiff,
			List<AcGlobalThreshold> rcvTh, List<AcGlobalThreshold> trmTh) {
		Double receiveRate = rxDiff / 1024 / timeDiff; 	// KB/s
		Double transmitRate = txDiff / 1024 / timeDiff; // KB/s
		String baseDesc = "Client(" + clientMac.replaceAll(" ", ":") + ")";
		
		for (AcGlobalThreshold threshold : rcvTh) {
			AcGlobalThresholdMatch matchRecord = AcMonitorUtil.getInstance().getGlobalThresholdMatchRecord(clientMac, threshold);
			String desc = baseDesc + " Receive Traffic ";
			try {
				boolean match = AcMonitorUtil.getInstance().compareWithThreshold(desc, receiveRate, 
						threshold.getOperation(), threshold.getThreshold(), " KB/s", device.getIpaddress(), 
						threshold.getSeverity(), matchRecord.isMatch());
				matchRecord.setMatch(match);
				AcGlobalThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
			} catch(Exception e) {}
		}
		
		for (AcGlobalThreshold threshold : trmTh) {
			AcGlobalThresholdMatch matchRecord = AcMonitorUtil.getInstance().getGlobalThresholdMatchRecord(clientMac, threshold);
			String desc = baseDesc + " Transmit Traffic ";
			try {
				boolean match = AcMonitorUtil.getInstance().compareWithThreshold(desc, transmitRate, 
						threshold.getOperation(), threshold.getThreshold(), " KB/s", device.getIpaddress(), 
						threshold.getSeverity(), matchRecord.isMatch());
				matchRecord.setMatch(match);
				AcGlobalThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
			} catch(Exception e) {}
		}
	}
	
	/**
	 * recordTime is in milliseconds and linkTime in seconds, e.g. 1,000,000 ms minus 120 s gives a
	 * Date at 880,000 ms.
	 */
	private Date alignTime(Long recordTime, Long linkTime) {
		Long result = recordTime - (linkTime * 1000);
		return new Date(result);
	}
	
	/**
	 * Builds an unsaved record from the report; the caller sets the AP, counters, times and
	 * baselines.
	 */
	private ApClient newClient(MonitorClientInfo info, String mac) {
		ApClient client = new ApClient();
		client.setClientMac(mac);
		client.setClientIP(info.getWsAssociatedClientIpAddress());
		client.setClientIPv6(info.getWsAssociatedClientIpV6Address());
		// Invalid addresses become the all-zero placeholders that the update rules in saveToDB
		// treat as replaceable.
		if (!IPUtil.isValidIP(client.getClientIP()))
			client.setClientIP("0.0.0.0");
		if (!IPUtil.isValidIPv6(client.getClientIPv6()))
			client.setClientIPv6("0000:0000:0000:0000:0000:0000:0000:0000");
		client.setSsid(info.getWsAssociatedClientSSID());
		client.setBssid(info.getWsAssociatedClientBSSID());
		try {
			client.setTxDataRate(Integer.parseInt(info.getWsAssociatedClientTxDataRate()) * 0.5f);
		} catch (NumberFormatException e) {
			client.setTxDataRate(0);
		}
		return client;
	}
}
