/*
 * Reads the stacking table of devices that SeriesMemberHandler places in either Simba series and
 * stores it. Other devices return before any database or SNMP call. The stored stacking rows for
 * the device are deleted first, then the table under the replaced sysoid is read page by page. The
 * row with index "1" fills the main device's hardware, software, power and role fields, and each
 * other row becomes a saved StackingSettings linked to the device.
 */
package ae.galdetor.arena.anm.server.discovery.identification.protocol.snmp;

import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.anm.server.discovery.identification.DeviceIdentificationProtocol;
import ae.galdetor.arena.common.ReplaceSysOidHandler;
import ae.galdetor.arena.common.SeriesMemberHandler;
import ae.galdetor.arena.networkManager.db.dao.StackingSettingsDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.StackingSettings;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.SnmpOid;

public class StackingIdentification extends DeviceIdentificationProtocol {
    public StackingIdentification(Device device) {
        super(device);
    }

    public void discover() {
        // only handle galretra devices
        if (!(SeriesMemberHandler.isSimbaSeries(device.getSysoid()) || SeriesMemberHandler.isL3SimbaSeries(device
                                                                                                           .getSysoid()))) {
            log.debug("this device '" + device.getIpaddress() + "' is not galretra device, ingore it");
            return;
        }
        // remove all stacking info first
        StackingSettingsDAO.getInstance().clearStacking(device.getId());
        // The table root is built from the replacement OID that ReplaceSysOidHandler gives for the
        // sysoid, not from the sysoid itself.
        String sysOperId = ReplaceSysOidHandler.getReplaceOid(device.getSysoid());
        ISnmpRowPageIterator rowItr = SnmpManager.getInstance().getTable(
                                                                         device,
                                                                         new SnmpOid(sysOperId + ".1.1.3.1"),
                                                                         new int[] { 2, 3, 4, 5, 6, 7, 8, 9, 10, 13,
                                                                         14, 15 }, 1);
        try {
            // A null iterator raises an exception that is caught and logged below.
            while (rowItr.hasNext()) {
                for (ISnmpRow row : rowItr.next().getSnmpRows()) {
                    String index = row.getRowIndex();
                    // Only index "1" updates the device object; this method does not save the
                    // device itself.
                    if ("1".equals(index)) {
                        // index is 1,assign to device(main device)
                        device.setHardwareVersion(row.get(0).getValueAsString());
                        device.setMicrocodeVersion(row.get(1).getValueAsString());
                        device.setLoaderVersion(row.get(2).getValueAsString());
                        device.setBootroomVersion(row.get(3).getValueAsString());
                        device.setSwVersion(row.get(4).getValueAsString());
                        device.setPortNumber(row.get(5).getValueAsString());
                        String powerIndex = row.get(6).getValueAsString();
                        // Value "1" means Internal and "2" Redundant; any other value, null
                        // included, is stored as "Internal And Redundant".
                        device.setPowerStatus("1".equals(powerIndex) ? "Internal" : "2".equals(powerIndex) ? "Redundant"
                                                                                                          : "Internal And Redundant");
                        String roleIndex = row.get(7).getValueAsString();
                        // Value "1" gives Master and "2" Backup Master; any other value is stored
                        // as Slave.
                        device.setRoleInSystem("1".equals(roleIndex) ? "Master" : "2".equals(roleIndex) ? "Backup Master"
                                                                                                        : "Slave");
                        device.setSerialNumber(row.get(8).getValueAsString());
                        device.setServiceTag(row.get(9).getValueAsString());
                        device.setModelNumber(row.get(10).getValueAsString());
                        device.setEpldVersion(row.get(11).getValueAsString());
                    } else {
                        // index is other value,assign to device(other backup slave device)
                        StackingSettings stacking = new StackingSettings();
                        stacking.setDevice(device);
                        // A row index that does not parse as a short throws, which ends the whole
                        // read; rows saved before it stay stored.
                        stacking.setIndex(Short.parseShort(index));
                        stacking.setHardwareVersion(row.get(0).getValueAsString());
                        stacking.setMicrocodeVersion(row.get(1).getValueAsString());
                        stacking.setLoaderVersion(row.get(2).getValueAsString());
                        stacking.setBootroomVersion(row.get(3).getValueAsString());
                        stacking.setSwVersion(row.get(4).getValueAsString());
                        stacking.setPortNumber(row.get(5).getValueAsString());
                        String powerIndex = row.get(6).getValueAsString();
                        // Same mapping as for the main device: "1" Internal, "2" Redundant,
                        // anything else both.
                        stacking.setPowerStatus("1".equals(powerIndex) ? "Internal" : "2".equals(powerIndex) ? "Redundant"
                                                                                                             : "Internal And Redundant");
                        String roleIndex = row.get(7).getValueAsString();
                        stacking.setRoleInSystem("1".equals(roleIndex) ? "Master"
                                                                      : "2".equals(roleIndex) ? "Backup Master"
                                                                                              : "Slave");
                        stacking.setSerialNumber(row.get(8).getValueAsString());
                        stacking.setServiceTag(row.get(9).getValueAsString());
                        stacking.setModelNumber(row.get(10).getValueAsString());
                        stacking.setEpldVersion(row.get(11).getValueAsString());
                        // Each member is saved as soon as it is built, so a later failure does not
                        // roll back earlier rows.
                        StackingSettingsDAO.getInstance().save(stacking);
                    }
                }
            }
        } catch (Exception e) {
            // log and stop reading the stack table
            log.warn("failed to read stacking info of device '" + device.getIpaddress() + "'", e);
        }
    }
}
