/*
 * Matches one textual property of a device, chosen by the subclass, against a list of allowed
 * fragments by case-insensitive substring search. The first match accepts; otherwise the deny
 * message names the rejected value.
 */
package ae.galdetor.arena.anm.server.discovery.engine.filter;

import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * Accepts devices whose element contains one of the allowed elements, ignoring case.
 */
public abstract class DeviceElementFilter extends DeviceFilter {

    public abstract String[] getAllowedElements();
    protected abstract String getDeviceElement(Device pDev);
    protected abstract String getDeviceElementDescription();
    
    @Override
    public boolean accept(Device pDev) {
        String element = getDeviceElement(pDev);

        if (element == null) {
            // A missing element is rejected and shown as 'null' in the message.
            setDenyMessage(element);
            return false;
        }

        for (String allowed : getAllowedElements()) {
            if (compare(element, allowed)) {
                return true;
            }
        }

        setDenyMessage(element);
        return false;
    }

    private boolean compare(String pElement, String pAllowed) {
        // Example: element "Core-Switch-01" with allowed "switch" matches; an empty allowed entry
        // would match every element.
        return pElement.toLowerCase().contains(pAllowed.toLowerCase());
    }
    
    protected void setDenyMessage(String element) {
        this.denyMessage = "device " + getDeviceElementDescription() + " '" + element + "' not allowed";
    }

}
