package ae.galdetor.arena.configurationManager.enterprise.accton.dhcp;

import java.io.Serializable;

/**
 * The DHCPv4 relay configuration of a device.
 */
public interface IDHCPRelayv4Conf extends Serializable {
}
