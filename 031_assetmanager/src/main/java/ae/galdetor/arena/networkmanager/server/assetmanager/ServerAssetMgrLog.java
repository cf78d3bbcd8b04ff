/*
 * Holds a single Commons Logging logger, named after this class, shared by the asset manager code.
 */
package ae.galdetor.arena.networkmanager.server.assetmanager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ServerAssetMgrLog {
    public static final Log LOG = LogFactory.getLog(ServerAssetMgrLog.class);
}
