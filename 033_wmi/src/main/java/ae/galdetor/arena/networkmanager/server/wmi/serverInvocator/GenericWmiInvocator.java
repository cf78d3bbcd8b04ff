/*
 * Monitor invocator that reads a value from a device over WMI. WmiParametersBuilder turns a
 * monitored property's technical name into a parameter map describing either a WQL query or a
 * Class.Property lookup. retrieveValue reads that map and dispatches to runQuery or
 * selectProperties. Each of those sends a server event through EventManager carrying the device
 * address, a timeout and the device's WMI profile from WMIProfileDAO, then reads the event's
 * exception or result. runQuery is public and is also called directly by
 * WmiCustomInstanceInvocator to fetch instance names.
 */
package ae.galdetor.arena.networkmanager.server.wmi.serverInvocator;

import ae.galdetor.arena.common.wmi.WMIInstanceValue;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.DefaultInvocator;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.IInvocatorParametersBuilder;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.InvocationSettings;
import ae.galdetor.arena.networkManager.common.event.wmi.WMIExecuteWQLQueryEvent;
import ae.galdetor.arena.networkManager.common.event.wmi.WMISelectPropertyEvent;
import ae.galdetor.arena.networkManager.db.dao.WMIProfileDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitorPropertyParameter;
import ae.galdetor.arena.networkManager.db.model.WmiConsts.WmiActionType;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.wmi.model.IWMIException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Assert;

public class GenericWmiInvocator extends DefaultInvocator {

    private static final long serialVersionUID = 4546382147683172801L;
    
    /**
     * Created lazily by getParameterBuilder on its first call while still null; a builder assigned
     * here beforehand is kept as it is.
     */
    protected IInvocatorParametersBuilder builder;
    
    protected Log log = LogFactory.getLog(GenericWmiInvocator.class);

    public IInvocatorParametersBuilder getParameterBuilder() {
        if(builder == null){
            builder = new WmiParametersBuilder();
        }
        return builder;
    }

    public boolean isRetrievedFromDevice() {
        return true;
    }

    /**
     * {@inheritDoc}
     * @see ae.galdetor.arena.networkManager.common.activeMonitor.model.IInvocator#retrieveValue(java.lang.String, java.lang.String)
     */
    @SuppressWarnings("unchecked")
    public Object retrieveValue(String ipAddress, String macAddress) throws Exception {
        // The map comes from WmiParametersBuilder. If the builder failed, it logged the error and
        // left WmiActionType out, so this assertion fails here.
        WmiActionType actionType = (WmiActionType) parameters.get("WmiActionType");
        Assert.isNotNull(actionType,"Action type should not be null");
        
        switch (actionType) {
            case Wql4Instances:{
                String wql = (String) parameters.get("query");
                String property = (String) parameters.get("propertyName");
                Assert.isNotNull(wql,"WQL shouldn't be null");
                Assert.isNotNull(property,"requested property shouldn't be null");
                // Placeholders are filled from the AMParameters list before the query is sent. A
                // query containing no '%' passes through unchanged.
                wql = replaceParameters(wql,(List<ActiveMonitorPropertyParameter>)parameters.get("AMParameters"));
                // ipBased holds the setting's singleton flag. A missing value counts as false,
                // which makes runQuery return the whole row list.
                Boolean ipBased = (Boolean) parameters.get("ipBased");
                return runQuery(ipAddress,wql,property,(ipBased != null && ipBased));
            }
            case Wql4Objects:{
                throw new UnsupportedOperationException("Wmi Invocator dosn't support (select for object)");
            }
            case Custom:{
                throw new UnsupportedOperationException("Wmi Invocator dosn't support custom tag");
            }
            // Used for technical names of the form Class.Property; for example, Win32_Process.X
            // gives class Win32_Process and property X.
            case SelectPropertyValues:{
                String className = (String) parameters.get("propertyValuesClsName");
                String propertyName = (String) parameters.get("propertyName");
                Assert.isNotNull(className,"WMI class name shouldn't be null");
                Assert.isNotNull(propertyName,"Property name shouldn't be null");
                return selectProperties(ipAddress, className, propertyName);
            }
        };
        // Reached only for an action type that has no case above.
        return null;
    }
    
    /**
     * Injects the parameters into the WQL. A parameter is written in the WQL
     * between % %, and each part whose text matches a parameter key is replaced
     * by that parameter's value.
     * EX :
     * <ul>
     * <li>Select * from win32_service where name='%xxx%' => Name=Watchog</li>
     * </ul>
     */
    private String replaceParameters(String wql, List<ActiveMonitorPropertyParameter> parameters) {
        // Splitting on '%' puts placeholder names between literal parts. For example,
        // "name='%svc%'" gives ["name='", "svc", "'"], and with a parameter svc=Watchdog the
        // rebuilt text is "name='Watchdog'". The '%' signs themselves are dropped.
        String[] wqlParts = wql.split("%");
        // A query with no '%' yields a single part, so it is returned unchanged and the parameter
        // list may be null.
        if(wqlParts.length == 1){
            return wql;
        }
        // Past this point the parameters must be non-null; otherwise an IllegalArgumentException
        // names the query.
        Assert.isLegal(wqlParts.length >1 && parameters != null,new StringBuilder("Can't find the parameter where it should be in [").append(wql).append("]").toString());
        
        StringBuffer wqlBuffer = new StringBuffer();
        // Every part is compared with the keys, not only the parts that sat between '%' pairs, so
        // any whole segment equal to a key is replaced.
        for (String wqlPart : wqlParts) {
            String val = getParameterValue(parameters,wqlPart);
            if(val == null){
                wqlBuffer.append(wqlPart);
            }else{
                wqlBuffer.append(val);
            }
        }
        return wqlBuffer.toString();
    }

    private String getParameterValue(List<ActiveMonitorPropertyParameter> parameters, String wqlPart) {
        for (ActiveMonitorPropertyParameter activeMonitorPropertyParameter : parameters) {
            // Keys match case-insensitively and the first matching parameter in list order wins. A
            // null return means the part is kept as literal text.
            if(wqlPart.toLowerCase().equals(activeMonitorPropertyParameter.getKey().toLowerCase())){
                return activeMonitorPropertyParameter.getValue();
            }
        }
        return null;
    }

    public static void main(String[] args) {
        String s = "This is just Test XXX ABC XXX";
        String[] split = s.split("%");
        System.out.println(split);
    }

    /**
     * Asks the server for one property of a WMI class on the device. WMI errors are logged and
     * rethrown. Any other failure is logged and rethrown, wrapped when it is checked.
     */
    private Object selectProperties(String ipAddress, String className, String propertyName) throws IWMIException {
        WMISelectPropertyEvent ev = new WMISelectPropertyEvent();
        ev.setIpAddress(ipAddress);
        ev.setWmiProfile(WMIProfileDAO.getInstance().getWMIProfileByDeviceAddress(ipAddress));
        ev.setTimeout(3000); //TODO make it based on server configuration
        ev.setClassName(className);
        ev.setProperty(propertyName);
        try {
            // The event reports a failure in its exception field. It is rethrown here so the catch
            // blocks below log it, and the result is read only when no exception is set.
            EventManager.getInstance().sendServerEvent(ev);
            if(ev.getException()!=null){
                throw ev.getException();
            }
        } catch (IWMIException e) {
            log.error(new StringBuilder("Unable to select property [").append(propertyName).append("] from class [").append(className).append("]").toString(),e);
            throw e;
        } catch (Exception e) {
            log.error(new StringBuilder("Unable to select property [").append(propertyName).append("] from class [").append(className).append("]").toString(),e);
            // rethrowUnchecked always throws, so the return below runs only on success.
            rethrowUnchecked(e);
        }
        return ev.getResult();
    }
    
    
    
    /**
     * Returns the full list of instance values, or null when there is no result. With singelton
     * set and exactly one row, only that row's requestedProperty value is returned. WMI errors are
     * rethrown after logging, and other failures are rethrown too, wrapped when checked.
     */
    public Object runQuery(String ipAddress, String wql,String requestedProperty,boolean singelton) throws IWMIException{
        WMIExecuteWQLQueryEvent ev = new WMIExecuteWQLQueryEvent();
        ev.setIpAddress(ipAddress);
        ev.setWqlQuery(wql);
        ev.setTimeout(3000); //FIXME make it based on server configuration
        ev.setWmiProfile(WMIProfileDAO.getInstance().getWMIProfileByDeviceAddress(ipAddress));
        try {
            EventManager.getInstance().sendServerEvent(ev);
            if(ev.getException()!=null){
                throw ev.getException();
            }
            List<WMIInstanceValue> result = ev.getResult();
            if(result == null){
                return result;
            }
            // With the singleton flag set and exactly one row, the requested property's value is
            // returned in place of the list. The lookup key is lower-cased. With zero or several
            // rows, the list is still returned.
            if(singelton){
                if(result != null && result.size() == 1){
                    return result.get(0).getPropertyValue(requestedProperty.toLowerCase());
                }
            }
            return result;
        } catch (IWMIException e) {
            log.error(new StringBuilder("Unable to run query [").append(wql).append("] on device [").append(ipAddress).append("]").toString(),e);
            throw e;
        } catch (Exception e) {
            log.error(new StringBuilder("Unable to run query [").append(wql).append("] on device [").append(ipAddress).append("]").toString(),e);
            rethrowUnchecked(e);
        }
        // Reached only after rethrowUnchecked, which always throws; the compiler still requires a
        // return here.
        return null;
    }

    /**
     * Lets the catch-all blocks pass failures on without declaring Exception: runtime exceptions
     * are rethrown as they are, and checked ones are wrapped in a RuntimeException.
     */
    private static void rethrowUnchecked(Exception e) {
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        throw new RuntimeException(e);
    }

    /**
     * {@inheritDoc}
     * @see ae.galdetor.arena.networkManager.common.activeMonitor.model.DefaultInvocator#retrieveValue(java.lang.Object)
     */
    @Override
    public Object retrieveValue(Object o) throws Exception {
        // The object-based overload is not supported here; retrieval works only from a device
        // address.
        throw new UnsupportedOperationException();
    }

    /**
     * An inner, non-static class, so it logs through the enclosing invocator's log field.
     */
    public class WmiParametersBuilder implements IInvocatorParametersBuilder {

        private static final long serialVersionUID = 1L;

        public Map<String, Object> buildParameters(InvocationSettings amDS)
        {
            String propertyTechnicalName = amDS.getPropertyTechnicalName();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("OIDLabel",amDS.getPropertyLabel());
            // Stored under ipBased, which retrieveValue passes to runQuery as its singleton flag.
            params.put("ipBased",amDS.isSingleton());
            try {
                // A name starting with "select" and containing " from ", in any case, is treated as WQL.
                if(propertyTechnicalName.toLowerCase().startsWith("select") && propertyTechnicalName.toLowerCase().contains(" from ")){
                        params.put("WmiActionType", WmiActionType.Wql4Instances);
                        params.put("query", propertyTechnicalName);
                        // Takes the text after the first six characters ("select") up to " from ".
                        // For example, "Select Name from Win32_Service" gives " Name", which is
                        // trimmed to "Name".
                        String property = propertyTechnicalName.substring(6, propertyTechnicalName.toLowerCase().indexOf(" from "));
                        property = property.trim(); 
                        // A comma means several columns, so the assertion throws and the catch
                        // below logs it. The map then keeps query and action type but has no
                        // propertyName, which retrieveValue rejects.
                        Assert.isLegal(!property.contains(","), "Only one property you can monitor per monitor");
                        params.put("propertyName", property);
                }else if (propertyTechnicalName.contains(".")){
                // if the propertyTechnicalName doesn't look like a WQL query, we assume that it is an object value like Win32_Process.X
                        params.put("WmiActionType", WmiActionType.SelectPropertyValues);
                        // Splits at the first dot, so "A.B.C" gives class A and property "B.C".
                        // String.subSequence returns a String, so the casts in retrieveValue hold.
                        params.put("propertyValuesClsName", propertyTechnicalName.subSequence(0, propertyTechnicalName.indexOf('.')));
                        params.put("propertyName", propertyTechnicalName.subSequence(propertyTechnicalName.indexOf('.')+1, propertyTechnicalName.length()));
                }else {
                    // Thrown only to be caught below, so an unrecognized name yields a map holding
                    // just OIDLabel and ipBased.
                    throw new UnsupportedOperationException("The monitored property is unknown, it is not Wql query or even not from pattern Win32_Process.X");
                }
            } catch (Throwable e) {
                // Catching Throwable means no builder failure propagates; the caller always
                // receives a map, possibly a partial one.
                log.error("Unable to retrieve WMI settings", e);
            }
            return params;
        }

    }
    
}
