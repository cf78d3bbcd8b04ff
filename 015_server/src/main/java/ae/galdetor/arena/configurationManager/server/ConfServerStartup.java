/*
 * Server-side start-up hook that, when start() runs, touches the license manager singleton and
 * loads the three scheduler singletons, with the device-file one also rescheduling its file and
 * access-point reboot tasks. It then constructs the VLAN and CFM server managers and plugs server
 * implementations of the configuration-status and security-IP services into the shared SNMP
 * management manager.
 */
package ae.galdetor.arena.configurationManager.server;

import ae.galdetor.arena.configurationManager.core.SnmpMgmtManager;
import ae.galdetor.arena.configurationManager.server.license.ConfiguratonManagerLicenseManager;
import ae.galdetor.arena.configurationManager.server.manager.CfmServerManager;
import ae.galdetor.arena.configurationManager.server.manager.SchedulerDeviceFile;
import ae.galdetor.arena.configurationManager.server.manager.SchedulerFragment;
import ae.galdetor.arena.configurationManager.server.manager.SchedulerUploadDeviceFile;
import ae.galdetor.arena.configurationManager.server.manager.ServerVlanManager;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.snmp.internal.SnmpConfStatusMgmtServer;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.snmp.internal.SnmpSecurityIPServiceServer;
import ae.galdetor.arena.server.startup.ArenaServerStartup;

public class ConfServerStartup extends ArenaServerStartup
{
    @Override
    public void start() throws Exception
    {
        // The return value is ignored; the call only forces the class to load, which builds its
        // eagerly created singleton.
        ConfiguratonManagerLicenseManager.getInstance();
        SchedulerDeviceFile.getInstance().load();
        // Both reschedule calls run on the same singleton after its load() call has finished.
        SchedulerDeviceFile.getInstance().reschduleFile();
        SchedulerDeviceFile.getInstance().rescheduleRebootAP();
        SchedulerUploadDeviceFile.getInstance().load();
        SchedulerFragment.getInstance().load();
        // Neither new object is kept in a variable, so any effect they have comes from their
        // constructors.
        new ServerVlanManager();
        new CfmServerManager();
        // Each start() call hands the SNMP manager fresh server-side service objects.
        SnmpMgmtManager.getInstance().setSnmpConfStatusMgmtService(new SnmpConfStatusMgmtServer());
        SnmpMgmtManager.getInstance().setSnmpSecurityIPService(new SnmpSecurityIPServiceServer());
    }
    
}
