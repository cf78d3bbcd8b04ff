/*
 * Configures flow export on a Catalyst switch over its CLI session. doConfiguration reads ports,
 * collector address, export version and cache timeouts from the action. It turns flow collection
 * off and on per interface, replaces or adds the export destination, and then saves the
 * configuration. Every argument passes through singleLine first, so none can carry a line break
 * into a command. Interface work and collector work run in two separate configure-terminal
 * sessions, and the export source address comes from a server event sent for the device's address.
 */
package ae.galdetor.arena.anm.server.dde.deviceconfigclasses.cisco;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.command.UnsupportedCommandException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.networkManager.common.event.dde.GetSourcePortEvent;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.Map;

public class CiscoCatalystFlowConfiguration extends CliDeviceConfig {

	/**
	 * Sends the whole sequence through the inherited util session in a fixed order: interface
	 * changes, collector removal, collector setup, then write memory. It returns true once all
	 * commands are sent, and failures surface as exceptions rather than false.
	 */
	protected boolean doConfiguration(String ipaddress, String sysObjectId,	Action action, Map<String, String> commands)
		throws ConnectionClosedException, ArenaIOException, DDEException {
        // EXPORTING_PORTS and DISABLED_PORTS hold interface names joined by '#', e.g.
        // "Gi0/1#Gi0/2" splits into two interfaces; a missing argument skips that step.
        String interfaceNames = singleLine(action.getArg("EXPORTING_PORTS"));
        String disabledInterfaceNames = singleLine(action.getArg("DISABLED_PORTS"));
        final String SEPARATOR = "#";
        String collectorIp = singleLine(action.getArg(DDEConstants.COLLECTOR_IP));
        String collectorPort = singleLine(action.getArg(DDEConstants.COLLECTOR_PORT));
        String flowVersion = singleLine(action.getArg(DDEConstants.FLOW_VERSION));
        String inactiveTime = singleLine(action.getArg(DDEConstants.INACTIVE_TIME));
        String activeTime = singleLine(action.getArg(DDEConstants.ACTIVE_TIME));
        String removeIp = singleLine(action.getArg("collector_remove_ip"));
        String removePort = singleLine(action.getArg("collector_remove_port"));
        // Boolean.valueOf yields false for a missing argument or any text other than "true"
        // (case-insensitive), so removal happens only on an explicit true.
        boolean removeCollector = Boolean.valueOf(
        		action.getArg("remove_collector")).booleanValue();
        util.executeCommand("configure terminal");
		// Disabling runs before enabling, so a port named in both lists ends with flow collection
		// switched on.
		if (disabledInterfaceNames != null)
			this.disableExportingInterfaces(disabledInterfaceNames.split(SEPARATOR));
		if (interfaceNames != null)
			this.configureExportingInterfaces(interfaceNames.split(SEPARATOR));
        // Leaving and re-entering configure terminal starts the collector commands from global
        // configuration mode, whatever mode the interface loops left behind.
        util.executeCommand("exit");
        util.executeCommand("configure terminal");
        // Removal comes before setup, so an old destination is dropped before a new one, possibly
        // the same address, is added.
        if (removeCollector) {
        	util.executeCommand("no ip flow-export destination " 
        			+ removeIp + " " + removePort);
            util.executeCommand("no ip flow-cache timeout active " + activeTime);
            util.executeCommand("no ip flow-cache timeout inactive "+ inactiveTime);
        }

        // Collector setup depends only on collectorIp being present; without it, just removal and
        // the interface changes apply.
        if(collectorIp != null){
            util.executeCommand("ip flow-cache timeout active "+ activeTime);
            util.executeCommand("ip flow-export destination " 
            		+ collectorIp + " " + collectorPort);
            util.executeCommand("ip flow-export version " + flowVersion);
            util.executeCommand("ip flow-cache timeout inactive "+ inactiveTime);
            String sourceIp = singleLine(getSourceExportingIp(ipaddress));
            // A missing source ends the method with an unchecked exception after timeouts,
            // destination and version were already sent, and before the final exit and write
            // memory.
            if (sourceIp == null) {
            	throw new IllegalStateException("No flow-export source port found for " + ipaddress);
            }
            util.executeCommand("ip flow-export source " + sourceIp);
        }      
		util.executeCommand("exit");
        util.write("write memory");
        if(DDELog.LOG.isInfoEnabled())
        	DDELog.LOG.info(action.getName() + "successfull");
		return true;
	}
    
    /**
     * Returns the value unchanged, null included, and rejects any CR or LF; every argument is
     * concatenated into a CLI line, where a break would start a second command.
     */
    private static String singleLine(String value) {
		if (value != null && (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0)) {
			throw new IllegalArgumentException("Command argument must not contain line breaks");
		}
		return value;
	}

    /**
     * Sends a GetSourcePortEvent for the device and uses the description of the source port it
     * carries as the address for ip flow-export source. Any exception, including one from a
     * missing port, is printed and becomes a null result, which doConfiguration treats as fatal.
     */
    private String getSourceExportingIp(String ipaddress) {
		GetSourcePortEvent event = new GetSourcePortEvent(ipaddress);
		try {
			EventManager.getInstance().sendServerEvent(event);
			return event.getSourcePort().getDescription();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * For each name, enters interface mode, turns on flow route cache and ingress flow collection,
	 * then goes back through exit and configure terminal so the next interface command starts from
	 * the same mode. An empty array sends nothing.
	 */
	private void configureExportingInterfaces(String[] ports)
		throws ConnectionClosedException, UnsupportedCommandException, DDEException,
			ArenaIOException{
    	for (int i=0; i < ports.length; i++) {
    		util.executeCommand("interface " + ports[i]);
    		util.executeCommand("ip route-cache flow");
    		util.executeCommand("ip flow ingress");
    		util.executeCommand("exit");
    		util.executeCommand("configure terminal");
    	} 
	}
    
    /**
     * Issues the negated forms of the two commands configureExportingInterfaces sends, one
     * interface after another.
     */
    private void disableExportingInterfaces(String[] ports)
    		throws ConnectionClosedException, UnsupportedCommandException, DDEException,
    		ArenaIOException {
        	for (int i=0; i < ports.length; i++) {
        		util.executeCommand("interface " + ports[i]);
        		util.executeCommand("no ip route-cache flow");
        		util.executeCommand("no ip flow ingress");
        	} 
    	}
}
