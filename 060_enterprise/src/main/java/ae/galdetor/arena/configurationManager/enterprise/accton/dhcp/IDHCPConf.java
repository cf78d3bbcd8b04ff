package ae.galdetor.arena.configurationManager.enterprise.accton.dhcp;

import java.io.Serializable;

/**
 * The whole DHCP configuration of a device, as read for its settings page.
 */
public interface IDHCPConf extends Serializable {
}
