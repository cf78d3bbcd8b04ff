package ae.galdetor.arena.networkManager.server.tftp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * log of the plugin
 *
 */
public class TftpLog {
	/** The logger instance of this class */
    public static final Log log = LogFactory.getLog(TftpLog.class);
}
