/*
 * Collects spanning-tree settings for one device over SNMP and ties each per-port entry to the
 * device's matching interface. discover runs only when validate passes, which requires a subnet.
 * It sends a GetSTPInfoEvent built from the device's address, sysoid, SNMP settings and the
 * subnet's VLAN id through SnmpManager. Any returned StpSetting replaces whatever the device held
 * before. The identified flag is set on every path except a failed validation or a failed request.
 */
package ae.galdetor.arena.anm.server.discovery.identification.protocol.stp;

import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.NetworkInterface;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.anm.server.discovery.identification.DeviceIdentificationProtocol;
import ae.galdetor.arena.networkManager.common.event.discovery.GetSTPInfoEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp;
import ae.galdetor.arena.networkManager.db.model.StpSetting;

public class StpIdentification extends DeviceIdentificationProtocol {

    public StpIdentification (Device device) {
        super(device);
    }

    public void discover () {
        if (!validate()) {
            if (log.isDebugEnabled()) { log.debug(new StringBuilder("STP identification didn't process ").append(device.getIpaddress()).append(" (vlan id required but no subnet was found attached)").toString()); }
            return;
        }
        GetSTPInfoEvent stpInfo = new GetSTPInfoEvent(device.getIpaddress(), device.getSysoid(), getSnmpSettings(), getVlanIds());
        // A failed request returns before anything is touched, so the device keeps its earlier STP
        // settings and identified stays unchanged.
        if (!SnmpManager.getInstance().sendDDERequest(stpInfo)) {
            if (log.isDebugEnabled()) { log.debug(new StringBuilder("Stp settings failed for device ").append(device).toString()); }
            return;
        }

        StpSetting stpSettings = stpInfo.getStpSettings();
        if (stpSettings != null) {
            stpSettings.setDevice(device);
            // Clearing first leaves the device with exactly one StpSetting, the one just fetched,
            // instead of piling up results from repeated runs.
            if (device.getStpSettings() != null) { device.getStpSettings().clear(); }
            device.addTostpSettings(stpSettings);
            // An empty port list still leaves the setting attached, and the device still counts as
            // identified.
            if (stpSettings.getPortInfo() == null || stpSettings.getPortInfo().size() == 0) {
                if (log.isDebugEnabled()) { log.debug(new StringBuilder("No stp settings found for interfaces on device ").append(device).toString()); }
                identified = true;
                return;
            }
            for (SnmpInterfaceStp sis : stpSettings.getPortInfo()) {
                // The reported index is first tried directly as an interface index; if no
                // interface matches, NetworkInterface.getIfIndex translates it and the lookup is
                // tried once more.
                ISnmpInterface snmpInterface = NetworkInterface.getSnmpInterface(device, sis.getSnmpIfIndex().intValue());
                if (snmpInterface == null) {
                    int portIndex = NetworkInterface.getIfIndex(device, sis.getSnmpIfIndex());
                    snmpInterface = NetworkInterface.getSnmpInterface(device, portIndex);
                }
                if (snmpInterface != null) {
                    // The link is made in both directions: the interface collects the entry, and
                    // the entry points back to the interface through the concrete SnmpInterface
                    // type.
                    snmpInterface.addToSnmpInterfaceStps(sis);
                    sis.setSnmpInterface((ae.galdetor.arena.networkManager.db.model.SnmpInterface) snmpInterface);
                } else {
                    // An unmatched entry stays in the setting's port list, but no interface is
                    // linked to it.
                    if (log.isDebugEnabled()) { log.debug(new StringBuilder("Cannot find interface with index ").append(sis.getSnmpIfIndex()).append(" on device ").append(device).toString()); }
                }
            }
        } else {
            if (log.isDebugEnabled()) { log.debug(new StringBuilder("No stp settings found for device ").append(device).toString()); }
            // When the device reports no STP data at all, stale settings from an earlier run are
            // dropped, yet the device still counts as identified.
            if (device.getStpSettings() != null && !device.getStpSettings().isEmpty()) { device.getStpSettings().clear(); }
        }

        if (log.isTraceEnabled()) { log.trace(new StringBuilder("STP information processed for ").append(device).toString()); }

        identified = true;
    }

    /**
     * Returns the vlan id of the device's subnet, or an empty array if the subnet has none.
     */
    private int[] getVlanIds () {

        String vlanId = SubnetManager.getInstance(device.getIpaddress()).getVlan(device.getSubnet());
        // The subnet's vlan string must parse as an int, so "12" gives {12}.
        return vlanId == null ? new int[0] : new int[] {(Integer.parseInt(vlanId))};
    }

    @Override
    public boolean validate () {
        // A subnet is required because getVlanIds looks up the VLAN through device.getSubnet().
        if (super.validate()) { return (device.getSubnet() != null); }
        return false;
    }

}
