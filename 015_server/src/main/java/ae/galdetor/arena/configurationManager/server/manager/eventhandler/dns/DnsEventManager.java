/*
 * Serves synchronous DNS requests for a device: reading or writing DNS status, DNS servers and
 * domain suffixes, and reading dynamic host entries. handleSynchronousEvent picks a handler by
 * comparing the event id with each DNS event class's canonical name. Each handler either reads
 * state through the inherited retrieve call with an action name, or builds "set" actions. The
 * write actions of one call go into a single ExecuteActionEvent, addressed by the device's IP
 * address and sysoid and sent through the EventManager singleton. Send failures are logged and
 * rethrown as ArenaException, which handleSynchronousEvent stores on the event instead of
 * propagating.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.dns;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.AcctonUtil;
import ae.galdetor.arena.common.util.IPv6Util;
import ae.galdetor.arena.configurationManager.enterprise.InfoStatus;
import ae.galdetor.arena.configurationManager.enterprise.accton.dcnSeries.DnsDomainSuffixInfo;
import ae.galdetor.arena.configurationManager.enterprise.accton.dcnSeries.DnsDynamicHostInfo;
import ae.galdetor.arena.configurationManager.enterprise.accton.dcnSeries.DnsServerInfo;
import ae.galdetor.arena.configurationManager.enterprise.accton.dcnSeries.DnsStatusInfo;
import ae.galdetor.arena.configurationManager.event.DeviceRequestEvent;
import ae.galdetor.arena.configurationManager.event.dns.DnsDomainSuffixEvent;
import ae.galdetor.arena.configurationManager.event.dns.DnsDynamicHostsEvent;
import ae.galdetor.arena.configurationManager.event.dns.DnsServerEvent;
import ae.galdetor.arena.configurationManager.event.dns.EnableDnsEvent;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.DeviceRequestEventHandler;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;

public class DnsEventManager extends DeviceRequestEventHandler {
    private static final Log log = ServerLog.LOG;
    /**
     * Version codes written into the VERSION argument of each DNS server action: "1" for IPv4 and
     * "2" for IPv6.
     */
    public static final String IPv4 = String.valueOf(1);
    public static final String IPv6 = String.valueOf(2);

    /**
     * Returns the same event object it was given, filled with a result or an exception. Only
     * ArenaException is caught, so other exceptions escape to the caller, and an id matching none
     * of the four classes leaves the event unchanged.
     */
    public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
        String eventId = event.getId();
        // Every event routed here must be a DeviceRequestEvent, and the cast runs before the try,
        // so any other type fails here.
        Device device = ((DeviceRequestEvent) event).getDevice();
        try {
            if (eventId.equals(EnableDnsEvent.class.getCanonicalName())) {
                handleEnableDnsEvent(device, (EnableDnsEvent) event);
            } else if (eventId.equals(DnsServerEvent.class.getCanonicalName())) {
                handleDnsServerEvent(device, (DnsServerEvent) event);
            } else if (eventId.equals(DnsDomainSuffixEvent.class.getCanonicalName())) {
                handleDnsDomainSuffixEvent(device, (DnsDomainSuffixEvent) event);
            } else if (eventId.equals(DnsDynamicHostsEvent.class.getCanonicalName())) {
                // The retrieved object is used as a holder whose getInstances list carries the
                // host entries set as the result.
                DnsDynamicHostInfo info = (DnsDynamicHostInfo) retrieve(device, "actionDnsDynamicHosts");
                List<DnsDynamicHostInfo> hosts = info.getInstances();
                ((DnsDynamicHostsEvent) event).setResult(hosts);
            }
        } catch (ArenaException e) {
            event.setException(e);
        }
        return event;
    }

    private void handleDnsDomainSuffixEvent(Device device, DnsDomainSuffixEvent event) throws Exception {
        // On write, the event's flag is passed through as the operation code: 4 activates the
        // given suffixes and any other value destroys them.
        if (event.retrieve()) {
            List<DnsDomainSuffixInfo> suffixes = (List<DnsDomainSuffixInfo>) retrieve(device, "actionDnsDomainSuffix");
            event.setResult(suffixes);
        } else
            configureSuffixes(device, event.getSuffixes(), event.getFlag());
    }

    private void handleEnableDnsEvent(Device device, EnableDnsEvent event) throws Exception {
        if (event.retrieve()) {
            DnsStatusInfo status = (DnsStatusInfo) retrieve(device, "actionDnsStatus");
            event.setEnabled(status.isDnsEnabled());
        } else
            enableDns(device, event.enable());
    }

    private void handleDnsServerEvent(Device device, DnsServerEvent dnsServerEvent) throws Exception {
        List<DnsServerInfo> dnsServers = dnsServerEvent.getDnsServers();
        // Retrieve wins over delete, delete wins over create, and plain modify is the fallback.
        // When create and modify are both set, servers are created first and then a second batch
        // sets their priorities.
        if (dnsServerEvent.retrieve()) {
            DnsServerInfo info = (DnsServerInfo) retrieve(device, "actionDnsServer");
            List<DnsServerInfo> servers = info.getInstances();
            dnsServerEvent.setDnsServers(servers);
        } else if (dnsServerEvent.delete()) {
            delete(device, dnsServers);
        } else if (dnsServerEvent.create()) {
            create(device, dnsServers);
            if (dnsServerEvent.modify())
                modify(device, dnsServers);
        } else
            modify(device, dnsServers);
    }

    /**
     * Sends one "actionDnsStatus" set action whose STATUS argument is the ordinal of
     * InfoStatus.enable or InfoStatus.disable2, written as a decimal string.
     */
    public static void enableDns(Device device, boolean enable) throws ArenaException {
        Action action;

        action = new Action("actionDnsStatus", "set");
        action.setArg(DDEConstants.STATUS, String.valueOf(enable ? InfoStatus.enable.ordinal() : InfoStatus.disable2.ordinal()));
        List<Action> actions = new ArrayList<Action>();
        actions.add(action);
        try {
            EventManager.getInstance().sendServerEvent(new ExecuteActionEvent(device.getIpaddress(), device.getSysoid(), actions));
        } catch (Exception e) {
            // Example message: "Could not disable dns on device " followed by the device IP.
            String msg = new StringBuilder("Could not ").append(enable ? "enable" : "disable").append(" dns on device ").append(device.getIpaddress()).toString();
            log.error(msg, e);
            throw new ArenaException(msg, e);
        }
    }

    // operation: 2 = modify, 4 = create, 8 = delete
    private static void configureServers(Device device, List<DnsServerInfo> dnsServers, int operation) throws ArenaException {
        List<Action> actions = new ArrayList<Action>();
        boolean isIPv4;
        // One action per server, all sent in a single batch; an empty list still sends an event
        // with no actions.
        for (DnsServerInfo dnsServer : dnsServers) {
            // Any version other than 4 is treated as IPv6, and its address is converted with
            // IPv6Util.toDecimal before sending.
            isIPv4 = dnsServer.getIpVersion() == 4;
            Action action = new Action("actionDnsServer", "set");
            action.setArg(DDEConstants.VERSION, isIPv4 ? IPv4 : IPv6);
            action.setArg("IPADDRESS", isIPv4 ? dnsServer.getDnsServerIpAddr() : IPv6Util.toDecimal(dnsServer.getDnsServerIpAddr()));
            // Modify sets only PRIORITY and leaves STATUS unset. Create (4) sets STATUS to ACTIVE,
            // and delete (8), like any other code, sets DESTROY.
            if (operation == 2)
                action.setArg(DDEConstants.PRIORITY, String.valueOf(dnsServer.getDnsServerPriority()));
            else
                action.setArg(DDEConstants.STATUS, operation == 4 ? InfoStatus.ACTIVE : InfoStatus.DESTROY);
            actions.add(action);
        }
        try {
            EventManager.getInstance().sendServerEvent(new ExecuteActionEvent(device.getIpaddress(), device.getSysoid(), actions));
        } catch (Exception e) {
            // The operation code appears as a number, for example "Could not execute operation 8
            // for dns servers on device ...".
            String msg = new StringBuilder("Could not execute operation ").append(operation).append(" for dns servers on device ").append(device.getIpaddress()).toString();
            log.error(msg, e);
            throw new ArenaException(msg, e);
        }
    }

    private static void configureSuffixes(Device device, List<DnsDomainSuffixInfo> suffixes, int operation) throws ArenaException {
        List<Action> actions = new ArrayList<Action>();
        for (DnsDomainSuffixInfo suffix : suffixes) {
            Action action = new Action("actionDnsDomainSuffix", "set");
            // The row instance comes from the suffix name through AcctonUtil.generateInstance, so
            // create and destroy address a suffix by its name alone.
            action.setArg(DDEConstants.INSTANCE, AcctonUtil.generateInstance(suffix.getName()));
            action.setArg(DDEConstants.STATUS, operation == 4 ? InfoStatus.ACTIVE : InfoStatus.DESTROY);
            actions.add(action);
        }
        try {
            EventManager.getInstance().sendServerEvent(new ExecuteActionEvent(device.getIpaddress(), device.getSysoid(), actions));
        } catch (Exception e) {
            String msg = new StringBuilder("Could not execute operation ").append(operation).append(" for dns domain suffixes on device ").append(device.getIpaddress()).toString();
            log.error(msg, e);
            throw new ArenaException(msg, e);
        }
    }

    /**
     * Sets the priority of each listed server (operation 2).
     */
    public static void modify(Device device, List<DnsServerInfo> dnsServers) throws ArenaException {
        configureServers(device, dnsServers, 2);
    }

    /**
     * Activates each listed server (operation 4).
     */
    public static void create(Device device, List<DnsServerInfo> dnsServers) throws ArenaException {
        configureServers(device, dnsServers, 4);
    }

    /**
     * Destroys each listed server (operation 8).
     */
    public static void delete(Device device, List<DnsServerInfo> dnsServers) throws ArenaException {
        configureServers(device, dnsServers, 8);
    }
}
