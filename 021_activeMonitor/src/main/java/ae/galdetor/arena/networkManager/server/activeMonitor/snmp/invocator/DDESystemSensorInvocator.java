/*
 * Collects system sensor readings by sending a "systemSensors" get action through the event
 * manager, one event per device in list order. Each device IP maps to the action result, or to the
 * exception when sending threw or the event recorded one. A single failing device therefore does
 * not stop the rest.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.snmp.invocator;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.exception.MonitorException;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.DefaultSystemInvocator;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class DDESystemSensorInvocator extends DefaultSystemInvocator {
    private static final long serialVersionUID = -1429935222442448639L;

    public Map<String, Object> retriveValues() throws MonitorException {
        // A missing device list gives null, not an empty map.
        if (devices == null) {
            return null;
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();

        for (Device dev : devices) {

            final Action action = new Action("systemSensors", "get");
            action.setArg("SnmpTimeout", String.valueOf(2000));
            // Devices with a null or whitespace IP are skipped and get no entry.
            if (dev.getIpaddress() == null || StringUtil.isWhiteString(dev.getIpaddress())) {
                continue;
            }

            ExecuteActionEvent event = new ExecuteActionEvent(dev.getIpaddress(), dev.getSysoid(), Arrays.asList(action));
            Exception exception = null;
            try {
                EventManager.getInstance().sendServerEvent(event);
                exception = event.getException();
            } catch (Exception e) {
                exception = e;
            }
            if (exception != null) {
                LOG.warn("Unable to invoke system sensors for ip " + dev.getIpaddress() + " due to the following problem :"
                        + exception.getMessage());
                // Failures are stored as values, so callers must check for Exception instances; a
                // repeated IP overwrites the earlier entry.
                result.put(dev.getIpaddress(), exception);
            } else {
                result.put(dev.getIpaddress(), event.getResult());
            }
        }
        return result;
    }

}
