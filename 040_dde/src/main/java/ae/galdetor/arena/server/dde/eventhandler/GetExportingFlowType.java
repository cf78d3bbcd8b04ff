/*
 * Reads a device's flow export settings from the device driver engine's flow-configuration
 * commands. All custom sub commands, across all sub command groups, are flattened into a
 * name-to-value map. "flow_type" becomes the event's integer flow type and
 * "supported_flow_versions" its list of versions. Errors are only logged, so after a failure the
 * event is left without a flow type.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.GetExportingFlowTypeEvent;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;
import ae.galdetor.arena.server.dde.command.Command;
import ae.galdetor.arena.server.dde.command.CustomSubCommand;
import ae.galdetor.arena.server.dde.command.SubCommand;
import ae.galdetor.arena.server.dde.command.SubCommands;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Event Handler to get the exporting flow type from the dde.
 */
public class GetExportingFlowType implements ArenaEventHandler {

    @Override
    public String getId() {
        return GetExportingFlowType.class.getName();
    }

    @SuppressWarnings("unchecked")
	@Override
    public void handleEvent(ArenaEvent event) {
        GetExportingFlowTypeEvent flowEvent = (GetExportingFlowTypeEvent) (Object)event;
        String ip = flowEvent.getIpAddress();
        
        Assert.isNotNull(ip, "ip list can not be null");

        String ipAddress = flowEvent.getIpAddress();
        if (ipAddress != null) {
            Action action = new Action();
            action.setName(DDEConstants.ACTION_FLOW_CONFIGURATION);
            try {
                Command commands = null;
                HashMap<String, String> args = new HashMap<String, String>();
                commands = DeviceDriverEngine.getInstance().getCommands(ipAddress, flowEvent.getSysObjId(), action);
                if (commands != null) {
                    Iterator<SubCommands> it = commands.getSubCommands().iterator();
                    while (it.hasNext()) {
                        SubCommands subCommands = it.next();
                        Iterator<SubCommand> it2 = subCommands.getSubCommands().iterator();
                        while (it2.hasNext()) {
							// Every sub command is cast to the custom type, and any other kind
							// throws, which is logged below; a name seen twice keeps its last
							// value.
							CustomSubCommand subCommand = (CustomSubCommand) it2.next();
                            args.put(subCommand.getName(),subCommand.getValue());
                        }
                    }
                } else {
                    // When the device has no commands, the flow type is left unset rather than set
                    // to 0.
                    return;
                }
                Object flowTypeObj = args.get("flow_type");
                if (flowTypeObj != null) {
                    // A value that is not an integer throws NumberFormatException, which the catch
                    // below logs, and the flow type stays unset.
                    int argFlowType = Integer.parseInt((String) flowTypeObj);
                    flowEvent.setFlowType(argFlowType);
                    String flowTypes = args.get("supported_flow_versions");
                    if (flowTypes != null) {
                        // Example: "5,9" gives ["5", "9"]; parts are not trimmed, so "5, 9" gives
                        // "5" and " 9".
                        List<String> flowTypeList = Arrays.asList(flowTypes.split(","));
                        flowEvent.setSupportedVersion(flowTypeList);
                    }
                } else {
                    // A missing flow_type gives 0, and the supported versions are left unset.
                    flowEvent.setFlowType(0);
                }
            } catch (Exception e) {
                // Unlike the other handlers, this one sets nothing on the event's exception.
                DDELog.LOG.error("can not retrive info for ip " + ipAddress, e);
            }
        } else {
            DDELog.LOG.error("can not find device by ip " + ip);
        }
    }

}
