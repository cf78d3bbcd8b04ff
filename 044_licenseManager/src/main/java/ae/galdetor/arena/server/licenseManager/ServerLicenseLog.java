/*
 * Holds one shared commons-logging logger, named after this class, for the server license manager.
 */
package ae.galdetor.arena.server.licenseManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 *  License manager logger
 */
public class ServerLicenseLog {
    public static final Log	log	= LogFactory.getLog(ServerLicenseLog.class);
}
