package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi.filter;

import ae.galdetor.arena.networkManager.common.discovery.wmi.DefaultWmiScannerFilter;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.networkmanager.server.wmiDriverEngine.util.TcpPortChecker;
import ae.galdetor.arena.networkmanager.server.wmiDriverEngine.util.TcpResultBack;

public class DeviceIsWindowsFilter extends DefaultWmiScannerFilter {

    //This filter test tcp connectivity to something likely to be running on a windows host.
    //tests port 445, change it in case of port availability

    private static final int WINDOWS_PORT = 445;

    @Override
    public boolean test(String ipAddress, WMIProfile profile) {
        // A host that refuses or never answers on this port fails the filter, so Windows hosts
        // that block it are dropped too.
        TcpResultBack result = TcpPortChecker.getTcpConnectStatus(ipAddress, WINDOWS_PORT, 200, 1);
        return result.isConnected();
    }
}
