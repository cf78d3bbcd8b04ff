/*
 * Synchronous event that holds one VLAN membership to add, a VLAN id and a port index, each stored
 * as given with no range checks.
 */
package ae.galdetor.arena.configurationManager.event.vlan.es4626;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * This class is used for accton/DLINK ES4626 to add VLan Member
 */
public class ES4626AddVlanPortEvent extends ArenaSynchronousEvent {
    private static final long serialVersionUID = -8009294511950719120L;
    /**
     * Primitive field, so it reads as zero until setVlanID is called.
     */
    private long vlanID;
    private int portIndex;

    public int getPortIndex() {
        return portIndex;
    }

    public void setPortIndex(int portIndex) {
        this.portIndex = portIndex;
    }

    public long getVlanID() {
        return vlanID;
    }

    public void setVlanID(long vlanID) {
        this.vlanID = vlanID;
    }


}
