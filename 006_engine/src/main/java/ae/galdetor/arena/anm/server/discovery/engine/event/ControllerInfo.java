/*
 * Plain package-private value holder for a controller's name, IP address and MAC address, with a
 * no-argument constructor and one that sets all three fields.
 */
package ae.galdetor.arena.anm.server.discovery.engine.event;

/**
 * Holds no logic; any field may be null when the no-argument constructor is used.
 */
class ControllerInfo {

    private String controllerName;
    private String controllerIp;
    private String controllerMac;

    public ControllerInfo() {

    }

    public ControllerInfo(String controllerName, String controllerIp, String controllerMac) {
        this.controllerName = controllerName;
        this.controllerIp = controllerIp;
        this.controllerMac = controllerMac;
    }

    public String getControllerName() {
        return controllerName;
    }

    public void setControllerName(String controllerName) {
        this.controllerName = controllerName;
    }

    public String getControllerIp() {
        return controllerIp;
    }

    public void setControllerIp(String controllerIp) {
        this.controllerIp = controllerIp;
    }

    public String getControllerMac() {
        return controllerMac;
    }

    public void setControllerMac(String controllerMac) {
        this.controllerMac = controllerMac;
    }
}
