package ae.galdetor.arena.configurationManager.event.vlan.es4626;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Vlan;

import java.util.List;

/**
 * This class is used for accton/DLINK ES4626 switch Get all Device Vlans with their port members
 * it return list of Vlan object includes members or port
 */

public class DCNGetVlansWithPortsEvent extends ArenaSynchronousEvent {


    private static final long serialVersionUID = -8009294511950719120L;
    /**
     * The list is kept and returned as the same reference, with no copy, so changes made by any
     * holder show through to all others.
     */
    private List<Vlan> VLans;
    private String ipAddress;

    public List<Vlan> getVLans() {
        return VLans;
    }

    public void setVLans(List<Vlan> vLans) {
        VLans = vLans;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }


}
