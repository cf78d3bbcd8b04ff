package ae.galdetor.arena.configurationManager.enterprise.accton.dhcp;

import java.io.Serializable;

/**
 * The DHCPv6 relay configuration of a device.
 */
public interface IDHCPRelayv6Conf extends Serializable {
}
