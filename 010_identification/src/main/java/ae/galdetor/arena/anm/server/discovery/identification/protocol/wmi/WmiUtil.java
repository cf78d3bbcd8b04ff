package ae.galdetor.arena.anm.server.discovery.identification.protocol.wmi;

import ae.galdetor.arena.common.wmi.WMIInstanceValue;
import ae.galdetor.arena.networkManager.common.event.wmi.WMIExecuteWQLQueryEvent;
import ae.galdetor.arena.networkManager.common.event.wmi.WMIExecuteWQLQueryEvent2;
import ae.galdetor.arena.networkManager.common.event.wmi.WMISelectPropertiesEvent;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.wmi.model.AWMIObject;
import ae.galdetor.arena.wmi.model.IWMIException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides some utilities/shortcuts for the WMI discovery/monitoring
 * process.
 */
public class WmiUtil {
	private static Log log = LogFactory.getLog(WmiUtil.class);
	// default timeout of the select properties request
	private static final int TIMEOUT = 2000;

	/**
	 * Static helpers only; never instantiated.
	 */
	private WmiUtil() {
	}
	
	/**
	 *  Executes the given WQL Query and returns the result in 
	 *  WmiInstanceValue format.
	 * @param wqlQuery
	 * @param ipAddress
	 * @param profile
	 * @return
	 * @throws IWMIException
	 */
    static public List<WMIInstanceValue> executeWQLQuery(String wqlQuery, String ipAddress,
            WMIProfile profile) throws IWMIException {

        WMIExecuteWQLQueryEvent ev = new WMIExecuteWQLQueryEvent();
		// A null profile is replaced by the profile looked up for the IP address.
		if(profile!=null)
			ev.setWmiProfile(profile);
		else
			ev.setWmiProfile(WmiDiscovery.getProfile(ipAddress));
        ev.setIpAddress(ipAddress);
        ev.setWqlQuery(wqlQuery);
        
        // A send failure is only logged. The method still checks the event and returns its result,
        // which may be null.
        try {
			EventManager.getInstance().sendServerEvent(ev);
		} catch (Exception e) {
			if(log.isErrorEnabled())
				log.error("Error occured when sending server event: " + wqlQuery,e);
		}
        // Errors raised while the event was handled are carried on the event and rethrown here as
        // IWMIException.
        if(ev.getException()!=null)
        	throw (IWMIException) ev.getException();
        return ev.getResult();
    }
    
    /**
     * Executes a WQL query that would give only one value, and forms a 
     * map with properties according to the given parameter list.
     * 
     * @param wqlQuery
     * @param ipAddress
     * @param profile
     * @param properties could be null.
     * @return
     * @throws IWMIException
     */
    static public Map<String, Object> executeWQLQueryWithSingletonValue(String wqlQuery, String ipAddress, WMIProfile profile, List<String> properties) throws IWMIException {
        
        List<WMIInstanceValue> rows = executeWQLQuery(wqlQuery, ipAddress, profile);
        // Only the first row is used. Given a property list, the map has exactly those keys, with
        // null values where the row lacks them; otherwise it holds all of the row's properties. No
        // rows returns null, and a row without a property set returns an empty map.
        if(rows!= null && !rows.isEmpty()){
        	WMIInstanceValue wmiInstanceValue = rows.get(0);
    		Map<String, Object> result = new HashMap<String, Object>();
    		if(properties != null){
    			for(String property : properties){
    				Object propertyValue = wmiInstanceValue.getPropertyValue(property);
    				result.put(property,propertyValue);
    			}
    			return result;
    		}
    		Set<String> rowProperties = wmiInstanceValue.getProperties();
    		if(rowProperties != null){
    			for(String prop : rowProperties){
    				Object propertyValue = wmiInstanceValue.getPropertyValue(prop);
    				result.put(prop,propertyValue);
    			}
    			return result;
    		}
    		return result;
    	}
    	return null;	
    }

    /**
     * This is the V2 of wmi query execution
     * 
     * @param wqlQuery
     * @param ipAddress
     * @return
     * @throws IWMIException
     */
    static public List<AWMIObject> executeWQLQuery2(String wqlQuery, String ipAddress,
            WMIProfile profile) throws IWMIException {
        WMIExecuteWQLQueryEvent2 ev = new WMIExecuteWQLQueryEvent2();

		if(profile!=null)
			ev.setWmiProfile(profile);
		else
			ev.setWmiProfile(WmiDiscovery.getProfile(ipAddress));
        
        ev.setIpAddress(ipAddress);
        ev.setWqlQuery(wqlQuery);

        try {
            EventManager.getInstance().sendServerEvent(ev);
        } catch (Exception e) {
            if (log.isErrorEnabled())
                log.error("Error occured when sending server  event",e);
        }
        if(ev.getException()!=null)
        	throw (IWMIException) ev.getException();
        return ev.getResult();
    }
    
    /**
     * This is the preferred method for
     * retrieving properies specific for a
     * certain instance of a WMI class.
     * 
     * This method accepts the className
     * and properties of a specific class and
     * constructs a query based on that.
     * @throws IWMIException 
     */
    static public Map<String, Object> selectWMIProperties(String className, String ipAddress, WMIProfile profile, List<String> properties) throws IWMIException {
        WMISelectPropertiesEvent wmiRequest = new WMISelectPropertiesEvent(TIMEOUT);
        wmiRequest.setIpAddress(ipAddress);
        if(profile != null)
            wmiRequest.setWmiProfile(profile);
        else
            wmiRequest.setWmiProfile(WmiDiscovery.getProfile(ipAddress));
        wmiRequest.setClassName(className);
        wmiRequest.setProperties(properties);

        try {
            EventManager.getInstance().sendServerEvent(wmiRequest);
        } catch (Exception e) {
            if (log.isErrorEnabled())
                log.error("Error occured when sending server event: " + className,e);
            // Unlike the query methods, a send failure here returns null.
            return null;
        }
        if(wmiRequest.getException()!=null)
        	throw (IWMIException) wmiRequest.getException();
        
        List<WMIInstanceValue> rows = wmiRequest.getResult();
    	// No rows gives an empty map rather than null. Only the first instance's values are
    	// returned.
    	if(rows!= null && !rows.isEmpty()){
    		return rows.get(0).getInstanceValues();
    	}
    	return new HashMap<String,Object>();
    }
    
}
