package ae.galdetor.arena.server.dde.eventhandler;

/**
 * Event handler class for getting bridge info from the device.
 */
public class BridgeInfoEventHandler extends SnmpRequestEventHandler {

    @Override
    public String getId() {
        
        // The fully qualified class name serves as this handler's event id.
        return BridgeInfoEventHandler.class.getName();
    }

    @Override
    public String identify() {
        return "Bridge info";
    }
}
