/*
 * Handles a request to broadcast license info: the event's product name is resolved to a product,
 * and the server license manager singleton broadcasts license info for it.
 */
package ae.galdetor.arena.server.licenseManager.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.license.RequestBroadcastLicenseInfoEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.server.licenseManager.ServerLicenseLog;
import ae.galdetor.arena.server.licenseManager.ServerLicenseManager;

import com.galretra.ecview.pro.license.core.GalreTraProduct;

import org.apache.commons.logging.Log;

public class RequestBroadcastLicenseInfoEventHandler implements IServerEventManager {
    private final static Log log = ServerLicenseLog.log;

    @Override
    public void handleServerEvent(ArenaEvent event) throws Exception {
        // Any other event type fails here with ClassCastException.
        RequestBroadcastLicenseInfoEvent requestEvent =((RequestBroadcastLicenseInfoEvent)event);
        if (log.isInfoEnabled()) {
            log.info("Requesting license broadcast...");
        }
        GalreTraProduct.GalreTraProductX product = GalreTraProduct.GalreTraProductX.getProductByName(requestEvent.getProduct());
        // An unknown product name ends handling silently, with no broadcast and no log entry.
        if (product == null) return;
        ServerLicenseManager.getInstance().broadcastLicenseInfo(product);
    }
}
