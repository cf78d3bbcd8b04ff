/*
 * Handles synchronous server events by deleting a device group view when the event id names the
 * delete-view event, and returns the received event in every case. Asynchronous server events are
 * ignored. One shared instance is held in a static field set by both the constructor and
 * getInstance, and create hands that instance to the Eclipse extension registry.
 */
package ae.galdetor.arena.networkmanager.server.assetmanager;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.networkManager.common.event.assetManager.DeleteDeviceGroupViewEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceGroupViewDAO;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

public class AssetManager extends ServerManager implements IServerEventManager, IExecutableExtensionFactory {

    public static AssetManager instance;

    /**
     * Every construction replaces the shared instance, so a later new AssetManager() changes what
     * getInstance returns.
     */
    public AssetManager() {
        super();
        instance = this;
    }

    public static AssetManager getInstance() {
        if (instance == null) {
            instance = new AssetManager();
        }
        return instance;
    }

    @Override
    public void handleServerEvent(ArenaEvent event) throws Exception {
    }

    /**
     * Deletes the view of a DeleteDeviceGroupViewEvent and returns the received event itself.
     */
    @Override
    public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
        String eventId = event.getId();
        // Matches on the id string, not the type; the cast below assumes any event with this id is
        // a DeleteDeviceGroupViewEvent.
        boolean isDeleteDeviceGroupView = "ae.galdetor.arena.networkManager.common.event.assetManager.DeleteDeviceGroupViewEvent".equals(eventId);
        if (isDeleteDeviceGroupView)
            DeviceGroupViewDAO.getInstance().delete(((DeleteDeviceGroupViewEvent) event).getGroupView());
        return event;
    }

    @Override
    public Object create() throws CoreException {
        return getInstance();
    }
}
