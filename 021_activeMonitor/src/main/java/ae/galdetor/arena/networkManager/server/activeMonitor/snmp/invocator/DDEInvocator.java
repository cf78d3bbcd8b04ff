/*
 * Fetches monitor values by running a named device action through the server event manager.
 * retrieveValue does a single get when no instances are configured and a ranged, instance-based
 * get otherwise. Both paths go through doSnmpOperation, which sends an ExecuteActionEvent and
 * reads the result or exception from that event. Walk results are filtered, padded with NaN and
 * ordered by the inherited helpers. The constructor installs a parameter builder that reports the
 * default OID and label given at construction.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.snmp.invocator;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.common.instance.IInstance;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.IInvocatorParametersBuilder;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.InvocationSettings;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorConstants;
import ae.galdetor.arena.networkManager.server.activeMonitor.snmp.invocator.helper.SnmpOperationHelper;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DDEInvocator extends SNMPServerInvocator {
    private static final long serialVersionUID = -6529481661583962852L;
    /**
     * Device action run on every call; it is also the key of the single-value result map.
     */
    private final String actionName;
    private final String defaultOid;
    private final String label;

    public DDEInvocator(String actionName, String defaultOid, String label) {
        this.actionName = actionName;
        this.defaultOid = defaultOid;
        this.label = label;
        // Replaces the inherited SnmpParametersBuilder, so built parameters come from this
        // invocator's fields instead of from InvocationSettings.
        builder = new DDEParameterBuilder(this);
    }

    @Override
    public Object retrieveValue(String ipAddress, String macAddress) throws Exception {
        Map<String, Object> result = new HashMap<String, Object>();
        // Only the "Instances" entry is read, but an empty parameter map is still rejected.
        if (parameters == null || parameters.size() == 0) {
            throw new ArenaException("DDE Invocator need at least an action name to get the information..");
        }
        List<IInstance> instances = (List<IInstance>) parameters.get("Instances");
        if (instances == null || instances.size() == 0) {
            // The result is a one-entry map from the action name to the value; the value is null
            // when the action failed with a non-ArenaException.
            result.put(actionName, doSNMPGet(ipAddress, null));
            return result;
        }

        // The instance-based case returns a map from instance index to value, in ascending index
        // order.
        return doSNMPWalk(ipAddress, null, instances);
    }

    @Override
    protected Object doSNMPGet(String ip, String oid) throws Exception {
        // Any ArenaException is rethrown, and any other exception is swallowed so that null is
        // returned.
        try {
            Object value = doSnmpOperation(actionName, ip, false, null, null);
            Assert.isNotNull(value, "DDE action [" + actionName + "] should not return null value");
            return value;
        } catch (Exception e) {
            if (e instanceof ArenaException) {
                if (Messages.ActionNotSupportedException_ErrorCode.equals(((ArenaException) e).getErrorCode())
                        && !StringUtil.isEmpty(defaultOid)) {
                }
                throw e;
            }
            return null;
        }
    }

    /**
     * Sends one "get" action with a SnmpTimeout argument of 2000 for the device's sysoid, adding
     * StartIndex and ENDIndex when instance based. The outcome is read from the event right after
     * sendServerEvent returns, so this relies on the event being handled before that call returns.
     */
    private Object doSnmpOperation(String actionName, String ip, boolean instanceBased, Integer startingIndex, Integer endingIndex)
            throws Exception {

        final Action action = new Action(actionName, "get");
        action.setArg("SnmpTimeout", String.valueOf(2000));
        if (instanceBased) {
            Assert.isNotNull(startingIndex, "The interface based monitor should has starting index");
            Assert.isNotNull(endingIndex, "The interface based monitor should has ending index");
            action.setArg("StartIndex", startingIndex.toString());
            action.setArg("ENDIndex", endingIndex.toString());
        }

        final ExecuteActionEvent event;
        EventManager.getInstance().sendServerEvent(
                event = new ExecuteActionEvent(ip, DeviceDAO.getInstance().getSysoidByIP(ip), Arrays.asList(action)));

        Exception exception = event.getException();
        if (exception != null) {
            // An exception recorded on the event is rethrown unchanged, so callers see the
            // action's own failure.
            throw exception;
        } else {
            return event.getResult();
        }

    }

    @Override
    protected Map<Integer, Object> doSNMPWalk(String ip, String oid, List<IInstance> instances) throws Exception {
        // When reached from retrieveValue, the instance list is non-empty, so the helper is not
        // null.
        final SnmpOperationHelper snmpHelper = getSnmpValueHelpers(instances);

        Object value = null;
        try {
            value = doSnmpOperation(actionName, ip, true, snmpHelper.getMinInstance(), snmpHelper.getMaxInstance());
        } catch (Exception e) {
            if (e instanceof ArenaException) {
                if (Messages.ActionNotSupportedException_ErrorCode.equals(((ArenaException) e).getErrorCode())
                        && !StringUtil.isEmpty(defaultOid)) {
                }
                throw e;
            }
        }
        Assert.isNotNull(value, "The DDE action shouldn't return null value");
        Assert.isLegal(value instanceof List, "The value should be map because the monitor is instance based monitor");

        // Unlike the base walk, an empty action result continues with an empty map here, so every
        // required index comes back as NaN instead of the whole result being null.
        Map<Integer, Object> filteredValues = filterValues((List<?>) value, snmpHelper.getRequiredInstances());
        if (filteredValues == null) {
            log.info("Can't get value from device [" + ip + "], for Object ID [" + oid + "]");
            filteredValues = new LinkedHashMap<Integer, Object>();
        }

        addNanValuesForAnyMissedInterface(filteredValues, snmpHelper.getRequiredInstances());

        Map<Integer, Object> values = sortByIndexes(filteredValues, snmpHelper.getMinInstance(), snmpHelper.getMaxInstance(),
                snmpHelper.getRequiredInstances());
        return values;
    }

    public String getActionName() {
        return actionName;
    }

    public String getDefaultOid() {
        return defaultOid;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Ignores the settings: "OID" gets the invocator's default OID and the label key gets its
     * label, and no "Instances" entry is added.
     */
    class DDEParameterBuilder implements IInvocatorParametersBuilder {
        private static final long serialVersionUID = 1L;
        private final DDEInvocator invocator;

        public DDEParameterBuilder(DDEInvocator invocator) {
            this.invocator = invocator;
        }

        @Override
        public Map<String, Object> buildParameters(InvocationSettings settings) {
            Map<String, Object> result = new HashMap<String, Object>();
            result.put("OID", invocator.getDefaultOid());
            result.put(ActiveMonitorConstants.OID_STR_LABEL, invocator.getLabel());
            return result;
        }

    }

}
