/*
 * Extends ArenaAsynchronousTwoDirectionsEvent with a device address, a sysOid, an untyped
 * parameter, an untyped result and a long seed. Each is held in a field with a plain getter and
 * setter and no checks.
 */
package ae.galdetor.arena.configurationManager.event.wireless.vap;

import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;

/**
 * Get VAP Configuration
 */

public class GetVAPConfigEvent extends ArenaAsynchronousTwoDirectionsEvent {

    private static final long serialVersionUID = 4986061637002651633L;
    protected String deviceIPAddress;
    protected String sysOid;
    /**
     * Typed as Object, so readers must cast it. Like the address and sysOid it is protected, so
     * subclasses can reach it directly.
     */
    protected Object parameter;
    /**
     * The result and the seed are private and reachable only through their accessors. The seed
     * reads as zero until setSeed is called.
     */
    private Object result;
    private long seed;

    public String getDeviceIPAddress() {
        return deviceIPAddress;
    }

    public void setDeviceIPAddress(String deviceIPAddress) {
        this.deviceIPAddress = deviceIPAddress;
    }

    public Object getParameter() {
        return parameter;
    }

    public void setParameter(Object parameter) {
        this.parameter = parameter;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public void setSeed(long seed) {
        this.seed = seed;
    }

    public long getSeed() {
        return seed;
    }

    public String getSysOid() {
        return sysOid;
    }

    public void setSysOid(String sysOid) {
        this.sysOid = sysOid;
    }

}
