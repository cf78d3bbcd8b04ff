/*
 * Queries Win32_DiskDrive on the device and builds one WinDiskDrive for each returned instance,
 * copying each property with its Java type through WmiHelper. It then puts the new drives in place
 * of the device's current disk drive list. Availability and capabilities arrive as numeric codes
 * and are turned into labels through enums on WinDiskDrive. Any Throwable while querying or
 * mapping is logged and gives false. Because the swap happens only after every drive is built, a
 * failure leaves the device's list as it was.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.wmi.WMIInstanceValue;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.networkManager.db.model.WinDevice;
import ae.galdetor.arena.networkManager.db.model.WinDiskDrive;
import ae.galdetor.arena.networkManager.db.model.WmiHelper;
import ae.galdetor.arena.networkmanager.server.wmiDriverEngine.util.WmiOperation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * this class is responsible for getting information about disk drive in a win
 * device
 *
 */
public class WmiDiskDriveIdentification extends DefaultWmiFeatureDiscovery {

	private static final String DiskDrive_QRY = "Select * from Win32_DiskDrive";
	/**
	 * Joins the capability labels in the single string built by getCapabilities.
	 */
	private static final char SEPARATOR = ',';

	@SuppressWarnings("unchecked")
	@Override
	public boolean discover(WinDevice device, WMIProfile profile) {
		try {
			List<WMIInstanceValue> result = WmiOperation.executeWQLQuery(
					device.getIpaddress(), profile, DiskDrive_QRY);
			// Drives are collected here first so that a failure part way through never leaves the
			// device with a half-filled list.
			List<WinDiskDrive> diskDrives = new ArrayList<WinDiskDrive>();
			// A null result gives an empty list, which still clears the device's drives and
			// returns true.
			if (result != null) {
				for (WMIInstanceValue wmiInstanceValue : result) {
					WinDiskDrive diskDrive = new WinDiskDrive();
					WmiHelper.setValue(diskDrive, wmiInstanceValue, WinDiskDrive.PROP_CAPTION,String.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue, WinDiskDrive.PROP_MEDIA_TYPE, String.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue, WinDiskDrive.PROP_MODEL, String.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue, WinDiskDrive.PROP_PARTITIONS, Integer.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue, WinDiskDrive.PROP_BYTES_PER_SECTOR,Long.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue, WinDiskDrive.PROP_MAX_BLOCK_SIZE, Long.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue, WinDiskDrive.PROP_SCSI_PORT,Long.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue, WinDiskDrive.PROP_SCSI_LOGICAL_UNIT, Long.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue, WinDiskDrive.PROP_SIGNATURE, Long.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue, WinDiskDrive.PROP_TOTAL_TRACKS,Long.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue, WinDiskDrive.PROP_MANUFACTURER,String.class);

					// The property name is lower-cased for the lookup; the code is read as a
					// Number so any numeric type WMI returns can be turned into an int.
					Number v = (Number) wmiInstanceValue.getPropertyValue(WinDiskDrive.PROP_AVAILABILITY.toLowerCase());
					if (v != null) {
						diskDrive.setAvailability(WinDiskDrive.LogicalDeviceAvailability.getAvailabilityByVal((v.intValue())).getLabel());
					}
					WmiHelper.setValue(diskDrive, wmiInstanceValue, WinDiskDrive.PROP_MEDIA_LOADED,Boolean.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue, WinDiskDrive.PROP_TOTAL_HEADS,Long.class);

					// Capabilities are an array of codes, reduced below to one string of labels.
					Object[] arrayValues = WmiHelper.getArrayValues(diskDrive,wmiInstanceValue, WinDiskDrive.PROP_CAPABILITIES);

					diskDrive.setCapabilities(getCapabilities(arrayValues));

					WmiHelper.setValue(diskDrive, wmiInstanceValue,WinDiskDrive.PROP_SCSI_TARGET_ID, Long.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue,WinDiskDrive.PROP_TRACKS_PER_CYLINDER,Long.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue,WinDiskDrive.PROP_SIZE, Long.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue,WinDiskDrive.PROP_NUMBER_OF_MEDIA_SUPPORTED,Long.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue,WinDiskDrive.PROP_SCSI_BUS, Long.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue,WinDiskDrive.PROP_DEVICE_ID,String.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue,WinDiskDrive.PROP_INTERFACE_TYPE,String.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue,WinDiskDrive.PROP_DESCRIPTION, String.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue,WinDiskDrive.PROP_COMPRESSION_METHOD,String.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue,WinDiskDrive.PROP_TOTAL_SECTORS,Long.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue,WinDiskDrive.PROP_TOTAL_CYLINDERS, Long.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue,WinDiskDrive.PROP_MAX_MEDIA_SIZE, Long.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue,WinDiskDrive.PROP_NAME, String.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue,WinDiskDrive.PROP_INDEX, Integer.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue,WinDiskDrive.PROP_SECTORS_PER_TRACK, Long.class);

					WmiHelper.setValue(diskDrive, wmiInstanceValue,WinDiskDrive.PROP_MIN_BLOCK_SIZE, Long.class);

					diskDrives.add(diskDrive);
				}
			}
			// When a list already exists it is emptied and refilled in place, so the collection
			// object held by the device stays the same; a new list is set only when there is none.
			if (device.getDiskDrives() != null) {
				device.getDiskDrives().clear();
				device.getDiskDrives().addAll(diskDrives);
			} else {
				device.setDiskDrives(diskDrives);
			}
			// True means the query ran, even when it found no drives.
			return true;
		} catch (Throwable e) {
			DiscoveryLog.log.error(
					"Failed to get disk driver information for device ["
							+ device.getIpaddress() + "]", e);
			return false;
		}
	}

	public Object getDiscoveryResult() {
		return null;
	}

	/**
	 * Returns null for a null or empty array. Otherwise it returns the labels in array order,
	 * joined by SEPARATOR, with each capability value appearing once. For example, codes 3, 4, 3
	 * give "label(3),label(4)".
	 */
	private String getCapabilities(Object[] arrayValues) {
		// Holds the enum values already written, so repeated codes are dropped.
		Set<Integer> values = new HashSet<Integer>();
		if (arrayValues == null || arrayValues.length == 0)
			return null;
		StringBuilder v = new StringBuilder();
		for (Object object : arrayValues) {
			// Each array element is expected to be an Integer; any other type makes the cast
			// throw.
			Integer capability = (Integer) object;
			WinDiskDrive.DiskDriveCapabilities  capabilityByVal = WinDiskDrive.DiskDriveCapabilities.getCapabilityByVal(capability);
			// Duplicates are found by the enum constant's value rather than the raw code, so two
			// codes that map to the same constant show up once.
			if (capability != null && (!values.contains(capabilityByVal.getVal()))) {
				values.add(capabilityByVal.getVal());
				// Only the first label has no leading separator.
				if (v.length() == 0) {
					v.append(capabilityByVal.getLabel());
				} else {
					v.append(SEPARATOR).append(capabilityByVal.getLabel());
				}
			}
		}
		return v.toString();
	}
}
