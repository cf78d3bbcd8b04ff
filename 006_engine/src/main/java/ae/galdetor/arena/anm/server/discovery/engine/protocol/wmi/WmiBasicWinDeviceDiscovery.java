/*
 * Runs four independent WQL queries against the host at the device's IP with the given WMI
 * profile, and copies the first returned instance of each into the WinDevice and the Device it
 * wraps. Each query has its own try block that logs and swallows any Throwable, so one failing
 * query does not stop the next. The result is true when the operating-system, computer-system or
 * MAC query yields data. The computer-system-product query fills fields but never sets that flag.
 * The product query runs after the computer-system query, so its model value is the last one
 * written to the Device.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.common.wmi.WMIInstanceValue;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceIdentificationMethod;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.networkManager.db.model.WinDevice;
import ae.galdetor.arena.networkManager.db.model.WmiHelper;
import ae.galdetor.arena.networkmanager.server.wmiDriverEngine.util.WmiOperation;

import java.util.Date;
import java.util.List;

/**
 * Wmi basic info Device Discovery: this class is responsible for discovering
 * Wmi basic info Device discovery
 * 
 */
public class WmiBasicWinDeviceDiscovery extends DefaultWmiFeatureDiscovery {

	private static final String WIN_OPERATING_SYSTEM_QRY = "Select * from Win32_OperatingSystem";
	private static final String WIN_COMPUTER_SYSTEM_QRY = "Select * from Win32_ComputerSystem";
	private static final String WIN_COMPUTER_SYSTEM_PRODUCT_QRY = "Select * from Win32_ComputerSystemProduct";
	private static final String MAC_ADDRESS_WMI_QUERY = "SELECT MacAddress FROM Win32_NetworkAdapterConfiguration WHERE IPEnabled = True";
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean discover(WinDevice device, WMIProfile profile) {
		Device originalDevice = device.getDevice();
		// Set before any query runs, so the device is marked as identified by WMI even when every
		// query below fails.
		originalDevice.setIdentificationMethod(DeviceIdentificationMethod.WMI.type());
		// Becomes true once any of the flag-setting queries succeeds, so a partial read still
		// counts as a discovery.
		boolean somethingdiscovered = false;
		try {
			List<WMIInstanceValue> result = WmiOperation.executeWQLQuery(device
					.getIpaddress(), profile, WIN_OPERATING_SYSTEM_QRY);
			// A null or empty result skips this block and leaves the fields as they were; only the
			// first instance is read.
			if (result != null && result.size() > 0) {
				WMIInstanceValue wmiInstanceValue = result.get(0);
				WmiHelper.setValue(device, wmiInstanceValue,
						WinDevice.PROP_VERSION, String.class);
				WmiHelper.setValue(device, wmiInstanceValue,
						WinDevice.PROP_MANUFACTURER, String.class);
				WmiHelper.setValue(device, wmiInstanceValue,
						WinDevice.PROP_BUILD_NUMBER, String.class);
				WmiHelper.setValue(device, wmiInstanceValue,
						WinDevice.PROP_SERIAL_NUMBER, String.class);

				String serviceBack = (String) wmiInstanceValue
						.getPropertyValue("csdversion");
				device.setServiceBack(serviceBack);

				Integer type = (Integer) wmiInstanceValue
						.getPropertyValue("producttype");
				
				// The product type is read as an Integer and passed on unchanged, including when
				// it is null.
				originalDevice.setTypeByTypeId(type);

				String caption = (String) wmiInstanceValue.getPropertyValue("caption");

				// The service pack is appended in brackets when present, for example caption "X"
				// and service pack "SP1" give "X(SP1)".
				originalDevice.setOsdescription(serviceBack == null ? caption : caption + "(" + serviceBack + ")");
				Date lastBootTime = (Date) wmiInstanceValue.getPropertyValue("lastbootuptime");
				// The boot time is stored as the text of Date.toString(), or as null when WMI
				// returned no value.
				originalDevice.setSysUpTime(lastBootTime == null ? null : lastBootTime.toString());
				
				somethingdiscovered = true;
			}
		} catch (Throwable e) {
			DiscoveryLog.log.error(
					"Unable to get win basic info of operating system for device ["
							+ device.getIpaddress() + "]", e);
		}
		try {
			List<WMIInstanceValue> result = WmiOperation.executeWQLQuery(device
					.getIpaddress(), profile, WIN_COMPUTER_SYSTEM_QRY);
			if (result != null && result.size() > 0) {
				WMIInstanceValue wmiInstanceValue = result.get(0);
				device.setDomain((String) wmiInstanceValue
						.getPropertyValue("domain"));
				device.setUsername((String) wmiInstanceValue
						.getPropertyValue("username"));
				Device mainDevice = device.getDevice();
				// Only the Device's model, name and label depend on this null check; domain and
				// username are set either way.
				if (mainDevice!=null) {
					String model = (String) wmiInstanceValue.getPropertyValue("model");
					mainDevice.setModel(model);
					String name = (String) wmiInstanceValue.getPropertyValue("name");
					mainDevice.setName(name);
					// The computer name becomes both the name and the display label.
					mainDevice.setLabel(name);					
				}
				somethingdiscovered = true;

			}
		} catch (Throwable e) {
			DiscoveryLog.log.error(
					"Unable to get win basic info of operating system for device ["
							+ device.getIpaddress() + "]", e);
		}
		try {
			List<WMIInstanceValue> result = WmiOperation.executeWQLQuery(device
					.getIpaddress(), profile, WIN_COMPUTER_SYSTEM_PRODUCT_QRY);
			// This query never sets somethingdiscovered, so it cannot on its own make the method
			// return true.
			if (result != null && result.size() > 0) {
				WMIInstanceValue wmiInstanceValue = result.get(0);
				WmiHelper.setValue(originalDevice, wmiInstanceValue,
						Device.PROP_VENDOR, String.class);
				WmiHelper.setValue(device, wmiInstanceValue,
						WinDevice.PROP_UUID, String.class);
				WmiHelper.setValue(device, wmiInstanceValue,
						WinDevice.PROP_IDENTIFYING_NUMBER, String.class);
				String name = (String) wmiInstanceValue.getPropertyValue("name");
				// This product name replaces any model value set from Win32_ComputerSystem above.
				originalDevice.setModel(name);
			}
		} catch (Throwable e) {
			DiscoveryLog.log.error(
					"Unable to get win basic info of computer system product for device ["
							+ device.getIpaddress() + "]", e);
		}
		try {
			// Only the MAC of the first IP-enabled adapter is kept.
			List<WMIInstanceValue> result = WmiOperation.executeWQLQuery(device.getIpaddress(), profile, MAC_ADDRESS_WMI_QUERY);
			if (result != null && result.size() > 0){
				WMIInstanceValue wmiInstanceValue = result.get(0);
				String mac = (String)wmiInstanceValue.getPropertyValue("macaddress");
				if (mac != null){
					// Null characters are stripped before the MAC is normalised by MACUtil, and it
					// is stored only when non-null.
					mac = MACUtil.formatMac(StringUtil.removeNullCharacter(mac));
					originalDevice.setMacaddress(mac);
					somethingdiscovered = true;
				}
			}
		} catch (Throwable e) {
			DiscoveryLog.log.error(
					"Unable to get mac address of device ["
							+ device.getIpaddress() + "]", e);
		}
		return somethingdiscovered;
	}

	/**
	 * No separate result object is kept; everything found is written straight into the device.
	 */
	public Object getDiscoveryResult() {
		return null;
	}
}
