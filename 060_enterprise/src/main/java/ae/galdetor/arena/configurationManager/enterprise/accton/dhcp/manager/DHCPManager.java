package ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.manager;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.DHCPOperation;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.IDHCPConf;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.IDHCPRelayv4Conf;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.IDHCPRelayv6Conf;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.IDHCPv4Conf;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.IDHCPv6Conf;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.model.eap8518a.IpInfo;

/**
 * Reads and writes the DHCP settings of a device.
 */
public interface DHCPManager {

	IDHCPConf getDHCPInfo(String ipAddress) throws TimeoutArenaEventException, ConfModelException;

	IDHCPConf getDHCPConf(String ipAddress) throws TimeoutArenaEventException, ConfModelException;

	boolean setIPv4Conf(IpInfo dhcpv4, String ipAddress, String sysOid) throws TimeoutArenaEventException, ConfModelException;

	void handleAsynchronousEvent(ArenaEvent event);

	ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception;

	IDHCPConf getDHCPConf(String ipAddress, String sysOid,DHCPOperation operaton) throws ConfModelException, TimeoutArenaEventException;

	IDHCPv4Conf getDHCPv4Conf(String ipAddress, String syOid) throws TimeoutArenaEventException, ConfModelException;

	IDHCPv6Conf getDHCPv6Conf(String ipAddress, String syOid) throws TimeoutArenaEventException, ConfModelException;

	IDHCPRelayv4Conf getDHCRelayv4Conf(String ipAddress, String syOid) throws TimeoutArenaEventException, ConfModelException;

	IDHCPRelayv6Conf getDHCRelayv6Conf(String ipAddress, String syOid) throws TimeoutArenaEventException, ConfModelException;

	void setDHCPv6Conf(String ipAddress, String sysOid, IDHCPv6Conf dhcpv6Conf) throws TimeoutArenaEventException, ConfModelException;

	void setDHCPv4Conf(String ipAddress, String sysOid, IDHCPv4Conf dhcpv4Conf) throws TimeoutArenaEventException, ConfModelException;

	void setDHCPv4RelayConf(String ipAddress, String sysOid, IDHCPRelayv4Conf dhcpv4Conf) throws TimeoutArenaEventException, ConfModelException;

	void setDHCPv6RelayConf(String ipAddress, String sysOid, IDHCPRelayv6Conf dhcpv6Conf) throws TimeoutArenaEventException, ConfModelException;

}
