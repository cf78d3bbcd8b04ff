/*
 * Abstract base for invocators whose monitored value exists once per instance on a device, such as
 * once per disk. Subclasses supply a WQL query whose first selected column names each instance.
 * getOrderedInstances runs that query through a GenericWmiInvocator and numbers the rows from
 * zero. retrieveValue runs the monitored query through the same delegator and keys each row's
 * value by its position. Settings, parameter building and device retrieval are all delegated, and
 * this object's parameters are copied to the delegator before each retrieval call.
 */
package ae.galdetor.arena.networkmanager.server.wmi.serverInvocator;

import ae.galdetor.arena.common.instance.DefaultInstance;
import ae.galdetor.arena.common.instance.IInstance;
import ae.galdetor.arena.common.wmi.WMIInstanceValue;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.CustomInstanceInvocator;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.IInvocatorParametersBuilder;
import ae.galdetor.arena.networkManager.db.core.activeMonitor.exception.PollingDataException;
import ae.galdetor.arena.wmi.model.IWMIException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Assert;

/**
 * This invocator uses at least two WQL queries. The instances are retrieved from
 * the WQL query specified in {@link #getWQlQueryForInstanceNames()}. For retrieving metrics
 * it calls its delegator invocator with the parameters and calls retrieveValue(ipAddress, macAddress),
 * mapping each returned instance value to its index.
 */
public abstract class WmiCustomInstanceInvocator extends CustomInstanceInvocator {

    private static final long serialVersionUID = 697428401785524388L;
    
    /**
     * A single delegator per invocator; its parameters are overwritten with this invocator's on
     * each retrieval call, so it keeps only those of the last call.
     */
    private GenericWmiInvocator delegator = new GenericWmiInvocator();

    public abstract String getWQlQueryForInstanceNames();

    /**
     * {@inheritDoc}
     * it will use the delegator {@link GenericWmiInvocator#retrieveValue(String, String)} for retrieving value.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object retrieveValue(String ipAddress, String macAddress) throws Exception {
        delegator.setParameters(getParametes());
        // The cast assumes the delegator returned a row list. A null result, as when the query
        // yields nothing, is passed on as null.
        List<WMIInstanceValue> values = (List<WMIInstanceValue>) delegator.retrieveValue(ipAddress, macAddress);
        if(values == null){
            return null;
        }
        
        // LinkedHashMap keeps the rows in query order, with keys 0, 1, 2 and so on, the same
        // positions getOrderedInstances uses as indexes.
        Map<Integer,Object> result = new LinkedHashMap<Integer, Object>(values.size());
        int index = 0;
        for (WMIInstanceValue wmiInstanceValue : values) {
            String propertyName = (String) parameters.get("propertyName");
            // Without a propertyName parameter no entry is ever added, and the map comes back
            // empty.
            if(propertyName != null){
                Object propertyValue = wmiInstanceValue.getPropertyValue(propertyName.toLowerCase());
                result.put(index,propertyValue);
                index++;
            }
        }
        return result;
    }
    
    
    private String getInstancePropertyName() {
        String wQlQueryForInstanceNames = getWQlQueryForInstanceNames();
        Assert.isTrue(wQlQueryForInstanceNames.toLowerCase().startsWith("select "),new StringBuilder("Can't conduct Instance property name from [").append(wQlQueryForInstanceNames).append("]").toString());
        // Only the word after "select " is used. For example, "Select Name from  X" splits on
        // single spaces into [Select, Name, from, "", X], giving Name, so the column must follow
        // exactly one space.
        String[] wqlParts = wQlQueryForInstanceNames.split(" ");
        return wqlParts[1];
    }

    /**
     * {@inheritDoc}
     * @see ae.galdetor.arena.networkManager.common.activeMonitor.model.DefaultInvocator#retrieveValue(java.lang.Object)
     */
    public Object retrieveValue(Object o) throws Exception {
        delegator.setParameters(getParametes());
        return delegator.retrieveValue(o);
    }

    public boolean isRetrievedFromDevice() {
        return delegator.isRetrievedFromDevice();
    }

    public IInvocatorParametersBuilder getParameterBuilder() {
        return delegator.getParameterBuilder();
    }
    

    @SuppressWarnings("unchecked")
    @Override
    public List<IInstance> getOrderedInstances(String ip) throws PollingDataException{
        try {
            String instancePropertyName = getInstancePropertyName();
            // The name is lower-cased for runQuery's singleton lookup, while the display names
            // below read the property name as written.
            Object queryResult = delegator.runQuery(ip,getWQlQueryForInstanceNames(),instancePropertyName.toLowerCase(),(parameters.get("ipBased") != null && (Boolean)parameters.get("ipBased")));
            List<IInstance> instances = new ArrayList<IInstance>();
            if(queryResult != null){
                // A non-list result, such as the single value runQuery returns for one row in
                // singleton mode, fails this assertion.
                Assert.isTrue(queryResult instanceof List,new StringBuilder("No Instances available, the value class is [").append(queryResult.getClass().getName()).append("] and should be list").toString());
                List<WMIInstanceValue> result = (List<WMIInstanceValue>) queryResult;
                for (int i = 0;i<result.size();i++) {
                    IInstance instance = new DefaultInstance();
                    // The index is the row position, so instance i pairs with key i in
                    // retrieveValue's map.
                    instance.setIndex(i);
                    instance.setDisplayName(result.get(i).getPropertyValue(instancePropertyName).toString());
                    instances.add(instance);
                }
                return instances;
            }else{
                return instances;
            }
        } catch (IWMIException e) {
            // Only WMI errors become a PollingDataException; runtime failures from runQuery or the
            // assertions propagate unchanged.
            throw new PollingDataException(e);
        }
    }
}
