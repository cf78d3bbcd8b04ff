package ae.galdetor.arena.configurationManager.enterprise.accton.wireless;

import java.io.Serializable;

/**
 * The syslog settings of a wireless device.
 */
public class SyslogInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
