/*
 * Collects the memory modules of a remote Windows device from Win32_PhysicalMemory over WMI and
 * stores them as WinPhysicalMemory entries on the device. Coded fields such as memory type and
 * form factor are turned into labels through enums, position and speed are narrowed from Number,
 * and capacity and data width are parsed from text. The device list is swapped only after every
 * row converts. Any failure is logged and reported as false.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.wmi.WMIInstanceValue;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.networkManager.db.model.WinDevice;
import ae.galdetor.arena.networkManager.db.model.WinPhysicalMemory;
import ae.galdetor.arena.networkmanager.server.wmiDriverEngine.util.WmiOperation;

import java.util.ArrayList;
import java.util.List;

public class WmiPhysicalMemoryIdentification extends DefaultWmiFeatureDiscovery {

    /**
     * The columns are named in mixed case here but are read back below in lowercase.
     */
    private static final String PHYSICAL_MEMORY_QUERY = "Select memoryType, formFactor,positionInRow,partNumber,sku,poweredon,tag,serialNumber,speed,manufacturer,"
            + "deviceLocator,capacity ,version ,datawidth from Win32_PhysicalMemory";

    @Override
    public boolean discover (WinDevice device, WMIProfile profile) {

        try {
            List<WMIInstanceValue> result = WmiOperation.executeWQLQuery (device.getIpaddress (), profile, PHYSICAL_MEMORY_QUERY);
            List<WinPhysicalMemory> memories = new ArrayList<WinPhysicalMemory> ();
            if (result != null) {
                for (WMIInstanceValue wmiInstanceValue : result) {

                    WinPhysicalMemory memory = new WinPhysicalMemory ();
                    // The memory type code is narrowed with shortValue for the MemoryType lookup,
                    // while form factor below uses intValue. Each label is set only when the code
                    // is present.
                    Number val = (Number) wmiInstanceValue.getPropertyValue ("memorytype");
                    if (val != null) {
                        memory.setMemoryType (WinPhysicalMemory.MemoryType.getLabelFromValue (val.shortValue ()).getLabel ());
                    }
                    val = (Number) wmiInstanceValue.getPropertyValue ("formfactor");
                    if (val != null) {
                        memory.setFormFactor (WinPhysicalMemory.FormFactor.getLabelFromValue (val.intValue ()).getLabel ());
                    }

                    val = (Number) wmiInstanceValue.getPropertyValue ("positioninrow");
                    if (val != null) {
                        memory.setPositionInRow (val.intValue ());
                    }

                    memory.setPartNumber ((String) wmiInstanceValue.getPropertyValue ("partnumber"));
                    memory.setSku ((String) wmiInstanceValue.getPropertyValue ("sku"));

                    // The flag is set only when the value is present, so a missing value leaves
                    // the field at whatever the new object holds.
                    Boolean powered = (Boolean) wmiInstanceValue.getPropertyValue ("poweredon");
                    if (powered != null) {
                        memory.setPowered (powered.booleanValue ());
                    }

                    memory.setName ((String) wmiInstanceValue.getPropertyValue ("tag"));
                    memory.setSerialNumber ((String) wmiInstanceValue.getPropertyValue ("serialnumber"));

                    val = (Number) wmiInstanceValue.getPropertyValue ("speed");
                    if (val != null) {
                        memory.setSpeed (val.longValue ());
                    }

                    memory.setManufacturer ((String) wmiInstanceValue.getPropertyValue ("manufacturer"));
                    memory.setDeviceLocator ((String) wmiInstanceValue.getPropertyValue ("devicelocator"));
                    // Capacity is cast to String and parsed, so "8589934592" becomes 8589934592L.
                    // Text that is not a number throws NumberFormatException, which the outer
                    // catch turns into a false result.
                    String capacity = (String) wmiInstanceValue.getPropertyValue ("capacity");
                    if (capacity != null) {
                        memory.setCapacity (Long.valueOf (capacity));
                    }

                    memory.setVersion ((String) wmiInstanceValue.getPropertyValue ("version"));
                    // Going through toString accepts the value whether it arrives as a number or
                    // as text, as long as its text is a plain integer such as "64".
                    Object dataWidth = wmiInstanceValue.getPropertyValue ("datawidth");
                    if (dataWidth != null)
                        memory.setDataWidth (Integer.valueOf (dataWidth.toString ()));

                    memories.add (memory);
                }
            }

            // The device's existing list is cleared and refilled in place. A null query result
            // leaves it empty.
            if (device.getPhysicalMemories () != null) {
                device.getPhysicalMemories ().clear ();
                device.getPhysicalMemories ().addAll (memories);
            } else {
                device.setPhysicalMemories (memories);
            }
            return true;

        }
        catch (Throwable e) {
            // Errors from the query, any cast or parsing land here. A failure while reading rows
            // leaves the device list unchanged.
            DiscoveryLog.log.error ("Failed to get physical memory information for device [" + device.getIpaddress () + "]", e);
        }
        return false;
    }

    public Object getDiscoveryResult () {
        return null;
    }

}
