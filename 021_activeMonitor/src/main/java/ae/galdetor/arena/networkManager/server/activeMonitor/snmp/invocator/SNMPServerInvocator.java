/*
 * Reads SNMP values for a device through the active monitor manager's data manager, taking the OID
 * and an optional instance list from the parameter map. Without instances, doSNMPGet returns the
 * first stored value as a string, and retrieveValue wraps it in a map keyed by the OID. With
 * instances, doSNMPWalk requests rows between the lowest and highest requested index and keeps
 * only the requested ones. It then fills missing indexes with NaN and returns the values in
 * ascending order. Subclasses reuse these helpers and may replace the builder that turns
 * InvocationSettings into parameters.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.snmp.invocator;

import ae.galdetor.arena.am.server.engine.ActiveMonitorManager;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.instance.IInstance;
import ae.galdetor.arena.core.IpAddress;
import ae.galdetor.arena.core.IpAddressV4;
import ae.galdetor.arena.core.IpAddressV6;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.DefaultInvocator;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.IInvocatorParametersBuilder;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.IMonitorValueAdapter;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.InvocationSettings;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorConstants;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;
import ae.galdetor.arena.networkManager.server.activeMonitor.snmp.invocator.helper.SnmpOperationHelper;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

public class SNMPServerInvocator extends DefaultInvocator {
    private static final long serialVersionUID = -4034915371464573378L;

    protected static final Log log = ActiveMonitorLog.LOG;
    /**
     * Only stored and returned through the accessors below; nothing in this class applies it.
     */
    private IMonitorValueAdapter adapter;

    /**
     * Protected and non-final so a subclass constructor, as in DDEInvocator, can replace it.
     */
    protected IInvocatorParametersBuilder builder = new SnmpParametersBuilder();

    @Override
    public Map<String, Object> retrieveValue(Object object) throws ArenaException {
        // The object-based form is unsupported and always throws.
        throw new ArenaException("No need to implement this feature..");
    }

    @Override
    public Object retrieveValue(String ipAddress, String macAddress) throws Exception {
        Map<String, Object> result = new HashMap<String, Object>();
        if (parameters == null || parameters.size() == 0) {
            throw new ArenaException("SNMP Invocator need at least an OID in order to get the information..");
        }
        // macAddress is not used; only the "OID" and "Instances" entries are read.
        String oid = (String) parameters.get("OID");
        List<IInstance> instances = (List<IInstance>) parameters.get("Instances");
        if (instances == null || instances.size() == 0) {
            result.put(oid, doSNMPGet(ipAddress, oid));
            return result;
        }
        return doSNMPWalk(ipAddress, oid, instances);
    }

    protected Map<Integer, Object> doSNMPWalk(String ip, String oid, List<IInstance> instances) throws Exception {

        final SnmpOperationHelper snmpHelper = getSnmpValueHelpers(instances);

        final IpAddress ipAddress;

        // Any IP string containing a colon is parsed as IPv6, and anything else as IPv4.
        if (ip.contains(":")) {
            ipAddress = new IpAddressV6(ip);
        } else {
            ipAddress = new IpAddressV4(ip);
        }

        // The true flag marks an instance-based query over the whole span from min to max index;
        // the rows are then trimmed to the requested indexes.
        @SuppressWarnings("unchecked")
        Map<Integer, Object> filteredValues = filterValues(
                ActiveMonitorManager.getInstance().getMonitorDataManager()
                        .getMonitoredValues(ipAddress, true, new String[] { oid }, snmpHelper.getMinInstance(), snmpHelper.getMaxInstance()),
                snmpHelper.getRequiredInstances());

        // Nothing matched gives null rather than a NaN-filled map.
        if (filteredValues == null || filteredValues.isEmpty()) {
            return null;
        }
        addNanValuesForAnyMissedInterface(filteredValues, snmpHelper.getRequiredInstances());

        Map<Integer, Object> values = sortByIndexes(filteredValues, snmpHelper.getMinInstance(), snmpHelper.getMaxInstance(),
                snmpHelper.getRequiredInstances());

        return values;
    }

    /**
     * Tests every index from min to max and keeps the required ones, so keys come out ascending.
     * For example, required {2, 5, 9} with min 2 and max 9 yields keys 2, 5, 9. The work grows
     * with the span, not with the number of required indexes.
     */
    protected Map<Integer, Object> sortByIndexes(Map<Integer, Object> filteredValues, int minInstance, int maxInstance, int[] reqIff) {

        final Map<Integer, Object> result = new LinkedHashMap<Integer, Object>();

        for (int i = minInstance; i <= maxInstance; i++) {
            // Arrays.binarySearch is defined only on an ascending array, so reqIff must be sorted.
            if (Arrays.binarySearch(reqIff, i) > -1) {
                result.put(i, filteredValues.get(i));
            }
        }

        return result;
    }

    /**
     * Changes the map in place so every required index has an entry, using Double.NaN where no
     * data came back.
     */
    protected void addNanValuesForAnyMissedInterface(Map<Integer, Object> filteredValues, int[] requiredInstances) {
        for (Integer instance : requiredInstances) {
            if (!filteredValues.containsKey(instance)) {
                filteredValues.put(instance, Double.NaN);
            }
        }
    }

    /**
     * Each row's first value becomes the entry for the index given by its OID's getLastRightDigit.
     * Rows whose index is not in requiredInterfaces are dropped, and a repeated index keeps the
     * last row. A null or empty list gives null.
     */
    protected Map<Integer, Object> filterValues(List<? extends Object> result, int[] requiredInterfaces) {
        if (result == null || result.isEmpty()) {
            return null;
        }

        Map<Integer, Object> filtered = new LinkedHashMap<Integer, Object>();
        for (Object object : result) {
            ISnmpRow row = (ISnmpRow) object;
            ISnmpValue val[] = row.getSnmpValues();
            int interfaceIndex = val[0].getOid().getLastRightDigit();
            if (Arrays.binarySearch(requiredInterfaces, interfaceIndex) > -1) {
                Number value = (Number) val[0].getValue();
                // Integers are read as unsigned 32-bit values: -1 becomes 4294967295 and -2
                // becomes 4294967294, while other Number types pass through unchanged.
                if (value instanceof Integer) {
                    int signedValue = value.intValue();
                    value = (long) signedValue & 0xffffffffL;
                }
                filtered.put(interfaceIndex, value);
            }
        }
        return filtered;
    }

    /**
     * For example, indexes 5, 2 and 9 give min 2 and max 9, with all three added as required; a
     * null or empty list returns null.
     */
    protected SnmpOperationHelper getSnmpValueHelpers(List<IInstance> instances) {
        final SnmpOperationHelper helper = new SnmpOperationHelper();
        if (instances == null || instances.isEmpty()) {
            return null;
        }
        Integer min = Integer.MAX_VALUE;
        Integer max = Integer.MIN_VALUE;
        for (IInstance instance : instances) {
            Integer v = instance.getIndex();
            min = Math.min(min, v);
            max = Math.max(max, v);
            helper.addToRequiredInstances(v);
        }
        // The full int range of indexes is kept, so indexes above 32767 are not truncated.
        helper.setMinInstance(min.intValue());
        helper.setMaxInstance(max.intValue());

        return helper;
    }

    /**
     * Single-value lookup: Short.MIN_VALUE is passed for both bounds with the non-instance flag.
     * It returns the first value of the first row as a string and throws ArenaException naming the
     * OID and IP when no rows come back.
     */
    protected Object doSNMPGet(String ip, String oid) throws Exception {
        final IpAddress ipAddress;
        if (ip.contains(":")) {
            ipAddress = new IpAddressV6(ip);
        } else {
            ipAddress = new IpAddressV4(ip);
        }
        List<? extends Object[]> monitoredValues = ActiveMonitorManager.getInstance().getMonitorDataManager()
                .getMonitoredValues(ipAddress, false, new String[] { oid }, Short.MIN_VALUE, Short.MIN_VALUE);
        if (monitoredValues == null || monitoredValues.isEmpty()) {
            throw new ArenaException("Can't get the OID[" + oid + "] on IP[" + ip + "]");
        }
        Object[] values = monitoredValues.get(0);

        return ((ISnmpValue) values[0]).getValueAsString();
    }

    public boolean isRetrievedFromDevice() {
        return true;
    }

    @Override
    public IInvocatorParametersBuilder getParameterBuilder() {
        return builder;
    }

    /**
     * The default builder maps the setting's technical property name to "OID" and its property
     * label to the label key.
     */
    public class SnmpParametersBuilder implements IInvocatorParametersBuilder {
        private static final long serialVersionUID = 1L;

        @Override
        public Map<String, Object> buildParameters(InvocationSettings settings) {
            Map<String, Object> result = new HashMap<String, Object>();
            result.put("OID", settings.getPropertyTechnicalName());
            result.put(ActiveMonitorConstants.OID_STR_LABEL, settings.getPropertyLabel());
            return result;
        }

    }

    @Override
    public IMonitorValueAdapter getDeviceBasedValueAdapter() {

        return adapter;
    }

    @Override
    public void setDeviceBasedValueAdapter(IMonitorValueAdapter adapter) {
        this.adapter = adapter;

    }
}
