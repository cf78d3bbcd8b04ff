package ae.galdetor.arena.configurationManager.enterprise.accton.dhcp;

import java.io.Serializable;

/**
 * The DHCPv4 server configuration of a device.
 */
public interface IDHCPv4Conf extends Serializable {
}
