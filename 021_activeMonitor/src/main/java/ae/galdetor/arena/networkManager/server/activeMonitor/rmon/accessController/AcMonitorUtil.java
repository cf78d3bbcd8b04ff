/*
 * Wraps data access and event sending for access-controller monitoring behind one lazily created
 * instance. Device, threshold and match-record lookups call the DAO singletons. When the DAO
 * throws, they return an empty list, null or a fresh record instead, so callers never see those
 * exceptions. Device queries build an action or configuration event, send it through the
 * EventManager and read the result from that same event afterward, returning null on any error.
 * compareWithThreshold decides whether a reading crosses a threshold and raises a trap only on the
 * first crossing, as the caller reports through hasMatched.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController;

import ae.galdetor.arena.common.dde.AbstractDeviceInfo;
import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.GetConfiguredDetailsEvent;
import ae.galdetor.arena.networkManager.db.dao.AcGlobalThresholdDAO;
import ae.galdetor.arena.networkManager.db.dao.AcGlobalThresholdMatchDAO;
import ae.galdetor.arena.networkManager.db.dao.AcThresholdDAO;
import ae.galdetor.arena.networkManager.db.dao.AcThresholdMatchDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.AcGlobalThreshold;
import ae.galdetor.arena.networkManager.db.model.AcGlobalThresholdMatch;
import ae.galdetor.arena.networkManager.db.model.AcThreshold;
import ae.galdetor.arena.networkManager.db.model.AcThresholdMatch;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcMonitorUtil {
	private static AcMonitorUtil instance;
	public static final Integer EMPTY=1;
	public static final Integer CENTRAL= 2;
	public static final Integer SCHOOL= 3;
	/**
	 * Created on the first call; later calls return the same instance.
	 */
	public static AcMonitorUtil getInstance(){
		if(instance == null){
			instance = new  AcMonitorUtil();
		}
		return instance;
	}
	/**
	 * Returns an empty list rather than null when the DAO throws, so callers can iterate over the
	 * result directly.
	 */
	public synchronized List<Long> getDevices() { 
		
		List<Long> devices = null;
		try{
			devices = DeviceDAO.getInstance().getControllersID();
		}catch(Exception e){
			devices = new ArrayList<Long>(1);
		}
		return devices;
	}
	/**
	 * Same as queryDeviceWithProperty with no property, so the action carries no singleProperties
	 * argument.
	 */
	public AbstractDeviceInfo queryDevice(String actionName,String ipAddress,String sysoid){
		return queryDeviceWithProperty( actionName,null,ipAddress, sysoid);
	}
	public AbstractDeviceInfo queryDeviceWithProperty(
			String actionName,String property,String ipAddress,String sysoid){
		Action action = new Action(actionName,"get");
		// When a property is given, it is passed as a one-element array under singleProperties, so
		// the action asks for just that value.
		if(property != null){
			action.getArgs().put(
					"singleProperties", new String[]{property});
		}
		// The event carries one action. After sendServerEvent returns, the outcome is read from
		// the event itself, and an exception stored on it is handled the same way as one thrown by
		// the send.
		ExecuteActionEvent event = new ExecuteActionEvent(
				ipAddress,sysoid,Arrays.asList(new Action[]{action}));
		Exception exception = null;
			try{
				EventManager.getInstance().sendServerEvent(event);
				exception = event.getException();
			}catch(Exception e){
				exception = e;
			}
		
		if(exception != null){
			// there was an error or timeout in getting result
			return null;
		}
		// The result is cast without a check, so callers get whatever AbstractDeviceInfo subtype
		// the action produced.
		return (AbstractDeviceInfo) event.getResult();
	}
	
	public AbstractDeviceInfo readDeviceInfo(Integer constant,String ipAddress) throws Exception{
		return readDeviceInfo( constant, ipAddress,null);
	}
	public AbstractDeviceInfo readDeviceInfo(Integer constant,String ipAddress,Object property) throws Exception{
		// The request map holds a single entry, with the constant as key and the property,
		// possibly null, as value.
		Map<Integer, Object> keys = new HashMap<Integer, Object>();
		keys.put(constant, property);
		GetConfiguredDetailsEvent event = new GetConfiguredDetailsEvent(ipAddress,keys);
		event.setTimeout(ArenaEvent.DEFAULT_TIMEOUT);
		// Any failure here, including a failed cast, yields null rather than an exception.
		try{
			EventManager.getInstance().sendServerEvent(event);
			 Object obj = event.getConfigDetails().getDetails();
			 return (AbstractDeviceInfo) obj;
		}
		catch(Exception e){
			return null;
		}
	}
	
	/**
	 * Returns only the first device sharing the MAC, or null when none match.
	 */
	public synchronized Device loadAP(String apMac) { 
		List<Device> aps = DeviceDAO.getInstance().getDevicesByMac(apMac);
		if(aps.isEmpty()){
			return null;
		}else{
			return aps.get(0);
		}
		
	}
	/**
	 * Get the AcThreshold object according to type of given device id
	 * @param deviceId
	 * @return
	 */
	public List<AcThreshold> getThreshold(Long deviceId,String thresholdType){
		// Returns an empty list when the DAO throws, so a failed lookup looks like a device with
		// no thresholds of that type.
		List<AcThreshold> result = null;
		try{
			result = AcThresholdDAO.getInstance().getThresholdByType(deviceId,thresholdType);
		}catch(Exception e){
			result = new ArrayList<AcThreshold>(1);
		}
		return result;
	}
	/**
	 * Check the value is over with threshold
	 * @param description the description of alert
	 * @param value real value
	 * @param matchCriteria match action
	 * @param threshold threshold
	 * @param unit unit
	 * @param ip destination ip
	 * @param severity severity of alert if it is over threshold
	 * @param hasMatched
	 * @return
	 * @throws Exception
	 */
	public boolean compareWithThreshold(
			String description,Double value,String matchCriteria,Integer threshold,
			String unit,String ip,Integer severity,Boolean hasMatched)throws Exception{
		StringBuilder message = new StringBuilder();
		message.append(description);
		// A null hasMatched counts as not yet matched, so the notification is sent.
		if(hasMatched == null){
			hasMatched = false;
		}
		boolean match = false;
		// Any criteria other than "moreThan", including null, is handled as a less-than test. For
		// example, with moreThan, value 85.0, threshold 80, unit "%" and hasMatched false, the
		// method appends "more than 80%" to the description, sends it with product 4 and returns
		// true. With hasMatched true it returns true without sending.
		if("moreThan".equals(matchCriteria)){
			if(value>threshold){
				if(!hasMatched){
					message.append("more than "+threshold+unit);
					this.sendNotification(ip,message.toString(),severity,4);
				}
				match = true;
				
			}else{
				match = false;
			}
		}else{
			// Neither branch matches on equality, so a value equal to the threshold returns false.
			if(value < threshold){
				if(!hasMatched){
					message.append("less than "+ threshold+unit);
					this.sendNotification(ip,message.toString(),severity,4);
				}
				match = true;
				
			}else{
				match = false;
			}
		}
		return match;
	}
	
	/**
	 * Lookup errors are swallowed. With no stored record, a new one is built for this MAC and
	 * threshold with match false, and this method does not save it.
	 */
	public AcThresholdMatch getThresholdMatchRecord(String mac,AcThreshold threshold){
		AcThresholdMatch matchRecord = null;
		try{
			matchRecord = AcThresholdMatchDAO.getInstance().getMatchRecordByMacAndThreshold(mac, threshold.getId());
		}catch(Exception e){
		}
		if(matchRecord == null){
			
			matchRecord = new AcThresholdMatch();
			matchRecord.setMac(mac);
			matchRecord.setThreshold(threshold);
			matchRecord.setMatch(false);
		}
		return matchRecord;
	}
	
	public void sendNotification(String source,String message,Integer severity,Integer product){
		EventManager.getInstance().sendTrap(source, severity, message, product);
	}
	
	/**
	 * Sends the same trap with product 0.
	 */
	public void sendNotification(String source,String message,Integer severity){
		EventManager.getInstance().sendTrap(source, severity, message, 0);
	}
	
	/**
	 * Returns an empty list when the DAO throws.
	 */
	public List<AcGlobalThreshold> getGlobalThreshold(String thresholdType){
		List<AcGlobalThreshold> result = null;
		try{
			result = AcGlobalThresholdDAO.getInstance().getThresholdByType(thresholdType);
		}catch(Exception e){
			result = new ArrayList<AcGlobalThreshold>(1);
		}
		return result;
	}
	
	/**
	 * Mirrors getThresholdMatchRecord for global thresholds: lookup errors are swallowed, and a
	 * new unmatched record is returned when none is stored.
	 */
	public AcGlobalThresholdMatch getGlobalThresholdMatchRecord(String mac,AcGlobalThreshold threshold){
		AcGlobalThresholdMatch matchRecord = null;
		try{
			matchRecord = AcGlobalThresholdMatchDAO.getInstance().getMatchRecordByMacAndThreshold(mac, threshold.getId());
		}catch(Exception e){
		}
		if(matchRecord == null){
			
			matchRecord = new AcGlobalThresholdMatch();
			matchRecord.setMac(mac);
			matchRecord.setThreshold(threshold);
			matchRecord.setMatch(false);
		}
		return matchRecord;
	}
}
