package ae.galdetor.arena.configurationManager.enterprise.accton.dhcp;

import java.io.Serializable;

/**
 * The DHCPv6 server configuration of a device.
 */
public interface IDHCPv6Conf extends Serializable {
}
