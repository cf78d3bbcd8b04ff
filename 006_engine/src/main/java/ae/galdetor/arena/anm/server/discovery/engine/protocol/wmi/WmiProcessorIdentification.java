/*
 * Queries Win32_Processor over WMI on a device and builds one WinProcessor from each returned
 * instance. Plain properties are copied by WmiHelper.setValue with a target type. Numeric code
 * properties are read directly and turned into display names through lookup enums. The finished
 * list then replaces the device's processors. Any throwable is logged and reported as false, and
 * because the replacement is the last step, a failure part way through leaves the device's
 * existing processors untouched.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.wmi.WMIInstanceValue;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.networkManager.db.model.WinDevice;
import ae.galdetor.arena.networkManager.db.model.WinDiskDrive;
import ae.galdetor.arena.networkManager.db.model.WinProcessor;
import ae.galdetor.arena.networkManager.db.model.WmiHelper;
import ae.galdetor.arena.networkmanager.server.wmiDriverEngine.util.WmiOperation;

import java.util.ArrayList;
import java.util.List;

public class WmiProcessorIdentification extends DefaultWmiFeatureDiscovery {

	private static final String PROCESSOR_QRY       = "Select * from Win32_Processor";
	
	/**
	 * Always returns null; the discovered processors are written into the WinDevice passed to
	 * discover instead.
	 */
	public Object getDiscoveryResult() {
		return null;
	}

	@Override
	public boolean discover(WinDevice device, WMIProfile profile) {
		try {
			@SuppressWarnings("rawtypes")
			List<WMIInstanceValue> result = WmiOperation.executeWQLQuery(device.getIpaddress(), profile, PROCESSOR_QRY );
			List<WinProcessor> processors = new ArrayList<>();
			if(result!=null){
				for(WMIInstanceValue wmiInstanceValue : result){
					WinProcessor processor = new WinProcessor();
					
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_NUMBER_OF_LOGICAL_PROCESSORS, Long.class);
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_NUMBER_OF_CORES, Long.class);
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_EXT_CLOCK, Long.class);
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_L2_CACH_SIZE, Long.class);
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_L2_CACH_SPEED, Long.class);
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_ADDRESS_WIDTH, Long.class);
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_MAX_CLOCK_SPEED, Long.class);
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_DATA_WIDTH, Long.class);
					
					// Each code property is looked up by its lowercased constant name and applied
					// only when present, so a missing value leaves that field unset; a non-numeric
					// value makes the Number cast throw, which fails the whole discovery.
					Number v = (Number) wmiInstanceValue.getPropertyValue(WinProcessor.PROP_UPGRADE_METHOD.toLowerCase());
					
					if(v!=null)
						processor.setUpgradeMethod(WinProcessor.ProcessorUpgradeMethod.getUpgradMethodByValue(v.intValue()).getName());
					
					v = (Number) wmiInstanceValue.getPropertyValue(WinProcessor.PROP_ARCHITECTURE.toLowerCase());
					if(v!=null)
						processor.setArchitecture(WinProcessor.ProcessorArchitecture.getArchitectureByValue(v.intValue()).getName());
					
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_MANUFACTURER, String.class);
					
					v = (Number) wmiInstanceValue.getPropertyValue(WinProcessor.PROP_AVAILABILITY.toLowerCase());
					if(v!=null)
						processor.setAvailability(WinDiskDrive.LogicalDeviceAvailability.getAvailabilityByVal(v.intValue()).getLabel());
					
					v = (Number) wmiInstanceValue.getPropertyValue(WinProcessor.PROP_CPU_STATUS.toLowerCase());
					if(v!=null)
						processor.setCpuStatus(WinProcessor.ProcessorCpuStatus.getStatusByValue(v.intValue()).getName());
					
					v = (Number) wmiInstanceValue.getPropertyValue(WinProcessor.PROP_FAMILY.toLowerCase());
					if(v!=null)
						processor.setFamily(WinProcessor.ProcessorFamily.getFamilyByValue(v.intValue()).getName());
					
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_NAME, String.class);
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_PROCESSOR_ID, String.class);
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_VERSION, String.class);
					
					v = (Number) wmiInstanceValue.getPropertyValue(WinProcessor.PROP_PROCESSOR_TYPE);
					if(v!=null)
						processor.setProcessorType(WinProcessor.ProcessorType.getFamilyByValue(v.intValue()).getName());
					
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_DEVICE_ID, String.class);
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_SOCKET_DESIGNATION, String.class);
					
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_DESCRIPTION, String.class);
					
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_ROLE, String.class);
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_POWER_MANAGEMENT_SUPPORTED, Boolean.class);
					
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_REVISION, Integer.class);
					WmiHelper.setValue(processor, wmiInstanceValue, WinProcessor.PROP_LEVEL, Integer.class);
					
					processors.add(processor);
				}
			}
			// An existing list is cleared and refilled in place, so anything holding that list
			// instance sees the new processors; otherwise the new list is installed.
			if(device.getProcessors()!=null){
				device.getProcessors().clear();
				device.getProcessors().addAll(processors);
			}else
				device.setProcessors(processors);
			// WmiScannerJob ORs this result into its dataUpdated flag, so true causes the
			// WinDevice to be saved.
			return true;
		} catch (Throwable e) {
			DiscoveryLog.log.error("Failed to get processors information for device [" + device.getIpaddress() + "]", e);
			return false;
		}
	}
	
}
