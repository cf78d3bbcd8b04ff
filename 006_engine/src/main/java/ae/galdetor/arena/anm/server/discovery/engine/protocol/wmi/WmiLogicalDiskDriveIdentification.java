/*
 * Reads every Win32_LogicalDisk instance from the device's address over WMI, turns each instance
 * into a WinLogicalDiskDrive, and replaces the device's logical disk list with the result. Text
 * and flag properties go through WmiHelper.setValue with a target type. Media type, drive type and
 * availability arrive as numeric codes and are turned into labels through lookup enums. The device
 * is changed only after every instance has been converted. On success discover returns true; if a
 * row throws while being read, it logs the error and returns false, and the old list stays in
 * place.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.wmi.WMIInstanceValue;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.networkManager.db.model.WinDevice;
import ae.galdetor.arena.networkManager.db.model.WinDiskDrive;
import ae.galdetor.arena.networkManager.db.model.WinLogicalDiskDrive;
import ae.galdetor.arena.networkManager.db.model.WmiHelper;
import ae.galdetor.arena.networkmanager.server.wmiDriverEngine.util.WmiOperation;

import java.util.ArrayList;
import java.util.List;

public class WmiLogicalDiskDriveIdentification extends DefaultWmiFeatureDiscovery {

    private static final String Logical_Disk_Drive_QRY = "Select * from Win32_LogicalDisk";

    @Override
    public boolean discover (WinDevice device, WMIProfile profile) {

        try {
            // A null result is handled like an empty one: the loop is skipped, the device ends up
            // with an empty list and discover still returns true.
            List<WMIInstanceValue> result = WmiOperation.executeWQLQuery (device.getIpaddress (), profile, Logical_Disk_Drive_QRY);
            List<WinLogicalDiskDrive> logicalDiskDrives = new ArrayList<WinLogicalDiskDrive> ();
            if (result != null) {
                for (WMIInstanceValue wmiInstanceValue : result) {

                    WinLogicalDiskDrive logicalDiskDrive = new WinLogicalDiskDrive ();
                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_CAPTION, String.class);
                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_DEVICE_ID, String.class);
                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_DESCRIPTION, String.class);
                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_SYSTEM_NAME, String.class);
                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_FILE_SYSTEM, String.class);
                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_NAME, String.class);
                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_VOLUME_SERIAL_NUMBER, String.class);
                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_VOLUME_NAME, String.class);
                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_PURPOSE, String.class);

                    // The numeric codes are read under the lowercased property name. Casting to
                    // Number accepts any numeric wrapper the query returns, and intValue gives the
                    // lookup key, so a Long 12 becomes 12. A missing value leaves the media type
                    // unset instead of storing a label.
                    Number v = (Number) wmiInstanceValue.getPropertyValue (WinLogicalDiskDrive.PROP_MEDIA_TYPE.toLowerCase ());
                    if (v != null) {
                        logicalDiskDrive.setMediaType (WinLogicalDiskDrive.LogicalDiskMediaType.getMediaTypeByVal (v.intValue ()).getLabel ());
                    }

                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_QUOTAS_INCOMPLETE, Boolean.class);
                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_COMPRESSED, Boolean.class);

                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_SUPPORTS_FILE_BASED_COMPRESSION, Boolean.class);
                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_QUOTAS_DISABLED, Boolean.class);
                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_QUOTAS_REBUILDING, Boolean.class);

                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_VOLUME_DIRTY, Boolean.class);
                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_SUPPORTS_DISK_QUOTAS, Boolean.class);

                    // Drive type follows the same pattern and reuses v, but the code is resolved
                    // through LogicalDiskDriveType.
                    v = (Number) wmiInstanceValue.getPropertyValue (WinLogicalDiskDrive.PROP_DRIVE_TYPE.toLowerCase ());
                    if (v != null) {
                        logicalDiskDrive.setDriveType (WinLogicalDiskDrive.LogicalDiskDriveType.getMediaTypeByVal (v.intValue ()).getLabel ());
                    }

                    // The availability label comes from WinDiskDrive's enum, not from a
                    // logical-disk enum.
                    v = (Number) wmiInstanceValue.getPropertyValue (WinLogicalDiskDrive.PROP_AVAILABILITY.toLowerCase ());
                    if (v != null) {
                        logicalDiskDrive.setAvailability (WinDiskDrive.LogicalDeviceAvailability.getAvailabilityByVal (v.intValue ()).getLabel ());
                    }

                    WmiHelper.setValue (logicalDiskDrive, wmiInstanceValue, WinLogicalDiskDrive.PROP_SIZE, Long.class);

                    logicalDiskDrives.add (logicalDiskDrive);
                }
            }

            // Calling clear and then addAll keeps the same collection object on the device, so
            // anything already holding that list sees the new entries. Only a device with no list
            // is given the freshly built one.
            if (device.getLogicalDiskDrives () != null) {
                device.getLogicalDiskDrives ().clear ();
                device.getLogicalDiskDrives ().addAll (logicalDiskDrives);
            } else {
                device.setLogicalDiskDrives (logicalDiskDrives);
            }
            return true;

        }
        catch (Throwable e) {
            // Any Throwable raised by the query, a cast or a lookup is logged here with the device
            // address and turned into a false result.
            DiscoveryLog.log.error ("Failed to get logical disk driver information for device [" + device.getIpaddress () + "]", e);
        }
        return false;
    }

    /**
     * Returns null; the discovered drives are stored on the device passed to discover instead.
     */
    public Object getDiscoveryResult () {
        return null;
    }

}
