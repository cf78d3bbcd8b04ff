/*
 * Synchronous event that holds one VLAN membership to remove, a VLAN id and a port index, kept in
 * plain fields with no validation.
 */
package ae.galdetor.arena.configurationManager.event.vlan.es4626;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * This class is used for accton/DLINK ES4626 to remove VLan Member
 */
public class ES4626RemoveVlanPortEvent extends ArenaSynchronousEvent {
    private static final long serialVersionUID = -8009294511950719120L;

    private long vlanID;
    /**
     * Primitive int, so an unset port index reads as zero.
     */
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
