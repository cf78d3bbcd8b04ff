/*
 * Custom-instance invocator whose instances are the logical disks in WMI performance data, each
 * named by its Name column, with the '_total' row excluded.
 */
package ae.galdetor.arena.networkmanager.server.wmi.serverInvocator;

public class CustomInstanceFreeDiskspaceInvocator extends
        WmiCustomInstanceInvocator {

    private static final long serialVersionUID = 1322230403690690011L;

    private static final String QRY = "Select Name from  Win32_PerfFormattedData_PerfDisk_LogicalDisk where name <> '_total'";
    
    @Override
    public String getWQlQueryForInstanceNames() {
        return QRY;
    }


}
