/*
 * Answers monitoring queries about a wireless access controller and its managed access points. It
 * either reads live data from the controller through AcMonitorUtil.readDeviceInfo or hands the
 * query to a DAO history lookup. handleEvent is the single entry point: it switches on the action,
 * casts the untyped parameter to what that action expects, and uses isLatest to choose between a
 * live read and a paged database lookup from sDate to eDate. The private readers retry each device
 * read up to MAX_Retry times, keep only entries whose AP loadAP knows, and turn string counters
 * into model objects, using the latest stored record to compute deltas or fill gaps.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.GlobalStatusInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.ManagedAPRadioStatusInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.ManagedAPStatisticsInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.ManagedAPStatusInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.MonitorClientInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.RfScanAPInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.SystemResourceMgmtInfo;
import ae.galdetor.arena.networkManager.common.activeMonitor.performance.constants.PerformanceConstantsEnum;
import ae.galdetor.arena.networkManager.db.dao.AcDAO;
import ae.galdetor.arena.networkManager.db.dao.AcGlobalThresholdDAO;
import ae.galdetor.arena.networkManager.db.dao.AcRfScanDAO;
import ae.galdetor.arena.networkManager.db.dao.AcSubThresholdDAO;
import ae.galdetor.arena.networkManager.db.dao.AcThresholdDAO;
import ae.galdetor.arena.networkManager.db.dao.AcThresholdMatchDAO;
import ae.galdetor.arena.networkManager.db.dao.ApClientDAO;
import ae.galdetor.arena.networkManager.db.dao.ApNeighborsDAO;
import ae.galdetor.arena.networkManager.db.dao.ApPerformanceDAO;
import ae.galdetor.arena.networkManager.db.dao.ApRadioDAO;
import ae.galdetor.arena.networkManager.db.dao.ApResourceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SSIDCountDAO;
import ae.galdetor.arena.networkManager.db.model.Ac;
import ae.galdetor.arena.networkManager.db.model.AcGlobalThreshold;
import ae.galdetor.arena.networkManager.db.model.AcRfScan;
import ae.galdetor.arena.networkManager.db.model.AcSubThreshold;
import ae.galdetor.arena.networkManager.db.model.AcThreshold;
import ae.galdetor.arena.networkManager.db.model.ApClient;
import ae.galdetor.arena.networkManager.db.model.ApPerformance;
import ae.galdetor.arena.networkManager.db.model.ApRadio;
import ae.galdetor.arena.networkManager.db.model.ApResource;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.SSIDCount;
import ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController.AcMonitorUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;

/**
 * Holds no instance state: every method works only on its arguments, the static tables below and
 * the DAO and AcMonitorUtil singletons, so calls share nothing through the instance.
 */
public class AccessPerformanceDetailsEventHandler {
    private static final Log LOG = ActiveMonitorLog.LOG;
    /**
     * Number of attempts each live device read gets before the reader gives up or carries on with
     * whatever the last attempt left behind.
     */
    private static final Integer MAX_Retry = 3;
    /**
     * Text for an RF scan AP status, looked up by the status number minus one, so status 4 gives
     * index 3, "Rogue". A status outside 1 to 6 throws, and loadRFScan then drops that entry.
     */
    private static final String[] statusArray = {"Managed", "Unknown", "Standalone ", "Rogue", "Ignored Rogue", "Manually Attack"};
    /**
     * Text for an RF scan security mode, looked up by the mode number minus one, so 2 gives "WEP".
     * Values outside 1 to 3 make loadRFScan drop the entry.
     */
    private static final String[] securityArray = {"Open", "WEP", "WPA"};
    
    /**
     * Package-private, so only classes in this package can create the handler.
     */
    AccessPerformanceDetailsEventHandler() {
    }
    
    /**
     * The parameter's type depends on the action: a MAC string for most reads, a Long id for the
     * managed AP, threshold and owner lookups, an Object array for the client queries, and a map
     * from entity to operation code for the set actions. pageNumber and pageSize only matter for
     * the history branches; the count actions return totals for the same sDate to eDate range, for
     * paging.
     */
    public Object handleEvent(PerformanceConstantsEnum action, Object parameter, boolean isLatest, Date sDate, Date eDate, int pageNumber, int pageSize) {
    	// A failed request, a request that finds nothing, or an action with no case returns this
    	// non-null Object of no model type, so callers must check the type rather than test for
    	// null.
    	Object result = new Object();
		switch (action) {
			case GET_AC_INFORMATION:
				try {
					if (isLatest) {
						// The MAC is resolved to a Device first because the live reader needs its
						// IP address; a MAC with no device yields null, and readAcInfoFromAc then
						// returns null.
						Device device = queryDeviceByMac((String) parameter);
						result = readAcInfoFromAc(device);
					} else {
						// History rows for this AC between sDate and eDate, one page of pageSize
						// rows at pageNumber.
						result = AcDAO.getInstance().getPeriodHistoriesByAc((String) parameter, sDate, eDate, pageNumber, pageSize);
					}
				} catch (Throwable e) {
					LOG.error("Unable to get Ac Information from DB", e);
				}
				break;
				
			case GET_AC_INFORMATION_COUNT:
				try {
					result = AcDAO.getInstance().getPeriodHistoriesCountByAc((String) parameter, sDate, eDate);
				} catch (Throwable e) {
					LOG.error("Unable to get Ac Information count from DB", e);
				}
				break;

			case GET_MANAGED_APS_BY_DEVICE:
				try {
					// Here the parameter is a device id cast to Long, not a MAC.
					List<Device> dev = DeviceDAO.getInstance().loadManageAPs((Long) parameter);
					result = dev;
				} catch (Throwable e) {
					LOG.error("Unable to get managed APs from DB", e);
				}
				break;
				
			case GET_RADIOS_BY_AP:
				try {
					if (isLatest) {
						// For one AP the AP's controller is read and the result is filtered to
						// this AP's MAC. An unknown MAC gives a null device, and the getController
						// call throws an exception that the catch below logs.
						Device device = queryDeviceByMac((String) parameter);
						result = readRadioFromAc(device.getController(), device.getMacaddress());
					} else {
						result = ApRadioDAO.getInstance().getPeriodHistoriesByAp((String) parameter, sDate, eDate, pageNumber, pageSize);
					}
				} catch (Throwable e) {
					LOG.error("Unable to get radio information of AP from DB", e);
				}
				break;
			
			case GET_RADIOS_BY_AP_COUNT:
				try {
					result = ApRadioDAO.getInstance().getPeriodHistoriesCountByAp((String) parameter, sDate, eDate);
				} catch (Throwable e) {
					LOG.error("Unable to get radio information count of AP from DB", e);
				}
				break;
			
			case GET_ALL_RADIOS:
				try {
					Device device = queryDeviceByMac((String) parameter);
					// The device is the controller itself, and a null MAC filter returns radios
					// for every AP it reports.
					result = readRadioFromAc(device, null);
				} catch (Throwable e) {
					LOG.error("Unable to get all ap radio Information from DB", e);
				}
				break;
				
			case GET_ALL_RADIOS_COUNT:
				try {
					// The count comes from the newest stored rows, while GET_ALL_RADIOS reads the
					// device live, so the two can differ.
					result = ApRadioDAO.getInstance().getLatestAllAPRadioCountByController((String) parameter);
				} catch (Throwable e) {
					LOG.error("Unable to get all ap radio Information count from DB", e);
				}
				break;
				
			case GET_CLIENTS_BY_AP:
				try {
					if (isLatest) {
						// The AP's controller is read live and only clients on this AP's MAC are
						// kept.
						Device ap = queryDeviceByMac((String) parameter);
						result = readClientInfoFromAc(ap.getController(), ap.getMacaddress());
					} else {
						result = ApClientDAO.getInstance().getPeriodHistoriesByAp((String)parameter, sDate, eDate, pageNumber, pageSize);
					}
				} catch (Throwable e) {
					LOG.error("Unable to get client information of AP from device", e);
				}	
				break;
				
			case GET_CLIENTS_BY_AP_COUNT:
				try {
					// Unlike most count cases, this one has a latest variant that counts only the
					// newest stored records.
					if (isLatest) {
						result = ApClientDAO.getInstance().getLatestRecordCountByAp((String)parameter);
					} else {
						result = ApClientDAO.getInstance().getPeriodHistoriesCountByAp((String)parameter, sDate, eDate);
					}
				} catch (Throwable e) {
					LOG.error("Unable to get client information of AP from DB", e);
				}
				break;
				
			case GET_ALL_CLEINTS:
				try {
					Device ac = queryDeviceByMac((String) parameter);
					// A null AP filter collects every client across all of the controller's APs.
					result = readClientInfoFromAc(ac, null);
				} catch (Throwable e) {
					LOG.error("Unable to get all client Information from device", e);
				}
				break;
				
			case GET_ALL_CLEINTS_COUNT:
				try {
					result = ApClientDAO.getInstance().getLatestAllClientCountByController((String) parameter);
				} catch (Throwable e) {
					LOG.error("Unable to get all client Information from DB", e);
				}
				break;
			
			case QUERY_CLIENT:
				{
					// Element 0 is cast to String, element 1 is turned into text with
					// String.valueOf so any type works there, and an optional third element
					// narrows the query to one AP MAC.
					Object[] parameters = (Object[]) parameter;
					try {
						String apMac = null;
						// Only an array of exactly three elements carries the AP MAC; with two
						// elements apMac stays null and all APs are searched.
						if (parameters.length == 3) {
							apMac = (String) parameters[2];
						}
						if (isLatest) {
							result = ApClientDAO.getInstance().queryLatestRecordController((String)parameters[0], String.valueOf(parameters[1]), apMac);
						} else {
							result = ApClientDAO.getInstance().queryClientHisotryByController((String)parameters[0], String.valueOf(parameters[1]), apMac, sDate, eDate, pageNumber, pageSize);
						}
					} catch (Throwable e) {
						LOG.error("Unable to get client History Information from DB", e);
					}
				}
				break;
			
			case QUERY_CLIENT_COUNT:
				{
					Object[] parameters = (Object[]) parameter;
					try {
						if (isLatest) {
							// The count queries use only the first two elements; an AP MAC in a
							// third element does not narrow the count.
							result = ApClientDAO.getInstance().queryLatestRecordCountController((String)parameters[0], String.valueOf(parameters[1]));
						} else {
							result = ApClientDAO.getInstance().queryClientHisotryCountByController((String)parameters[0], String.valueOf(parameters[1]), sDate, eDate);
						}
					} catch (Throwable e) {
						LOG.error("Unable to get client History Information from DB", e);
					}
				}
				break;
					
			case GET_PERFORMANCE_BY_AP:
				try {
					if (isLatest) {
						Device device = queryDeviceByMac((String) parameter);
						// Both readers share perfList. The resource read creates one ApPerformance
						// per matching AP, and the traffic read then fills byte counts into those
						// same objects, so this order must stay.
						List<ApPerformance> perfList = new ArrayList<ApPerformance>();
						readAPResourceFromAc(device.getController(), perfList, device.getMacaddress());
						readAPTrafficFromAc(device.getController(), perfList, device.getMacaddress());
						// Only the first record is returned; if the AP was not found, the list is
						// empty and the result stays a plain Object.
						if (perfList.size() > 0) {
							result = perfList.get(0);
						}
					} else {
						result = ApPerformanceDAO.getInstance().getPeriodHistoriesByAp((String)parameter, sDate, eDate, pageNumber, pageSize);
					}
				} catch (Throwable e) {
					LOG.error("Unable to get performance information of AP from DB", e);
				}
				break;
			
			case GET_PERFORMANCE_BY_AP_COUNT:
				try {
					result = ApPerformanceDAO.getInstance().getPeriodHistoriesCountByAp((String)parameter, sDate, eDate);
				} catch (Throwable e) {
					LOG.error("Unable to get performance information of AP from DB", e);
				}
				break;
				
			case GET_ALL_PERFORMANCE:
				try {
					Device device = queryDeviceByMac((String) parameter);
					// Same shared-list order as the single-AP case, but with a null filter, so the
					// whole list for every known AP is returned.
					List<ApPerformance> perfList = new ArrayList<ApPerformance>();
					readAPResourceFromAc(device, perfList, null);
					readAPTrafficFromAc(device, perfList, null);
					result = perfList;
				} catch (Throwable e) {
					LOG.error("Unable to get all AP performance Information from DB", e);
				}
				break;
				
			case GET_ALL_PERFORMANCE_COUNT:
				try {
					result = ApPerformanceDAO.getInstance().getLatestAllPerformanceCountByController((String) parameter);
				} catch (Throwable e) {
					LOG.error("Unable to get all AP performance Information from DB", e);
				}
				break;
				
			case GET_RF_SCAN:
				try {
					if (isLatest) {
						Device device = queryDeviceByMac((String) parameter);
						// loadRFScan returns null both when the device is unknown and when the
						// scan reports no APs.
						result = loadRFScan(device);
					} else {
						result = AcRfScanDAO.getInstance().getPeriodHistoriesByAc((String) parameter, sDate, eDate, pageNumber, pageSize);
					}
				} catch (Throwable e) {
					LOG.error("Unable to get Ac RF scan from DB", e);
				}
				break;
				
			case GET_RF_SCAN_COUNT:
				try {
					if (isLatest) {
						result = AcRfScanDAO.getInstance().getLatestRecordCountByAc((String) parameter);
					} else {
						result = AcRfScanDAO.getInstance().getPeriodHistoriesCountByAc((String) parameter, sDate, eDate);
					}
					
				} catch (Throwable e) {
					LOG.error("Unable to get Ac Information from DB", e);
				}
				break;
				
			case GET_NEIGHBOR_BY_AP:
				try {
					if (isLatest) {
						// Neighbor data comes only from the database, even for the latest view.
						result = ApNeighborsDAO.getInstance().getLatestRecordByAp((String) parameter);
					} else {
						result = ApNeighborsDAO.getInstance().getPeriodHistoriesByAp((String) parameter, sDate, eDate);
					}
				} catch (Throwable e) {
					LOG.error("Unable to get neighbor Aps from DB", e);
				}
				break;
				
			case GET_MONITOR_THRESHOLD_BY_AC:
				try {
					result = AcThresholdDAO.getInstance().getThresholdByAc((Long)parameter);
				} catch (Throwable e) {
					LOG.error("Unable to get monitor threshold from DB", e);
				}
				break;
				
			case SET_MONITOR_THRESHOLD:
				try {
					Device device = null;
					// Each key is an AcThreshold and its value an operation code. "A" saves the
					// key and stores the generated id back on it, "U" updates it, and "D" deletes
					// it. Any other code is ignored. Operations run in the map's iteration order.
					Map<AcThreshold, String> dbOperation = (Map<AcThreshold, String>) parameter;
					Set<AcThreshold> keySet = dbOperation.keySet();
					for (Iterator<AcThreshold> it = keySet.iterator(); it.hasNext();) {
						AcThreshold key = it.next();
						String oper = dbOperation.get(key);
						// The AC of the first key decides which controller's thresholds are
						// returned. An empty map leaves device null, the getId call below then
						// throws, and the result stays a plain Object.
						if (device == null) {
							device = key.getAc();
						}
						// Add new item
						if (oper.equals("A")) {
							key.setId(AcThresholdDAO.getInstance().save(key));
						} else if (oper.equals("U")) {
							AcThresholdDAO.getInstance().update(key);
							// Match records are cleared through AcThresholdMatchDAO only for
							// updated thresholds; added and deleted ones get no such reset.
							AcThresholdMatchDAO.getInstance().resetMatchRecord(key.getId());
						} else if (oper.equals("D")) {
							AcThresholdDAO.getInstance().delete(key);
						}
					}
					
					result = AcThresholdDAO.getInstance().getThresholdByAc(device.getId());
				} catch (Throwable e) {
					LOG.error("Unable to get all groups from DB", e);
				}
				break;
				
			case GET_OTHER_THRESHOLD:
				try {
					result = AcSubThresholdDAO.getInstance().getThresholdByControllerID((Long)parameter);
				} catch (Throwable e) {
					LOG.error("Unable to get other monitor threshold from DB", e);
				}
				break;
				
			case SET_OTHER_THRESHOLD:
				try {
					Map<AcSubThreshold, String> dbOperation = (Map<AcSubThreshold, String>) parameter;
					Set<AcSubThreshold> keySet = dbOperation.keySet();
					Long controllerId = null;
					for (Iterator<AcSubThreshold> it = keySet.iterator(); it.hasNext();) {
						AcSubThreshold key = it.next();
						// Overwritten on every key, so the last key's controller decides the
						// returned list. With an empty map it stays null and no re-read happens.
						controllerId = key.getAc().getId();
						String oper = dbOperation.get(key);
						// Add new item
						if (oper.equals("A")) {
							key.setId(AcSubThresholdDAO.getInstance().save(key));
						} else if (oper.equals("U")) {
							AcSubThresholdDAO.getInstance().update(key);
						} else if (oper.equals("D")) {
							AcSubThresholdDAO.getInstance().delete(key);
						}
					}
					if (controllerId != null) {
						result = AcSubThresholdDAO.getInstance().getThresholdByControllerID(controllerId);
					}
				} catch (Throwable e) {
					LOG.error("Unable to get all groups from DB", e);
				}
				break;
				
			case GET_AP_OWNER:
				try {
					// Finds the device that owns the AP whose id is passed as a Long.
					Device dev = DeviceDAO.getInstance().getAPOwner((Long)parameter);
					result = dev;
				} catch (Throwable e) {
					LOG.error("Unable to get the owner of AP", e);
				}
				break;
				
			case GET_GLOBAL_THRESHOLD:
				try {
					result = AcGlobalThresholdDAO.getInstance().findAll();
				} catch (Throwable e) {
					LOG.error("Unable to get global monitor threshold from DB", e);
				}
				break;
				
			case SET_GLOBAL_THRESHOLD:
				try {
					Map<AcGlobalThreshold, String> dbOperation = (Map<AcGlobalThreshold, String>) parameter;
					Set<AcGlobalThreshold> keySet = dbOperation.keySet();
					for (Iterator<AcGlobalThreshold> it = keySet.iterator(); it.hasNext();) {
						AcGlobalThreshold key = it.next();
						String oper = dbOperation.get(key);
						// Add new item
						if (oper.equals("A")) {
							key.setId(AcGlobalThresholdDAO.getInstance().save(key));
						} else if (oper.equals("U")) {
							AcGlobalThresholdDAO.getInstance().update(key);
						} else if (oper.equals("D")) {
							AcGlobalThresholdDAO.getInstance().delete(key);
						}
					}
					
					// After the operations the full list is read again, so the caller sees the
					// generated ids and the removals.
					result = AcGlobalThresholdDAO.getInstance().findAll();
				} catch (Throwable e) {
					LOG.error("Unable to get all groups from DB", e);
				}
				break;
				
			case GET_RESOURCE_BY_AP:
				try {
					if (isLatest) {
						Device device = queryDeviceByMac((String) parameter);
						// Same live path as GET_RADIOS_BY_AP: the AP's controller is read and
						// filtered to this AP's MAC.
						result = readResourceFromAc(device.getController(), device.getMacaddress());
					} else {
						result = ApResourceDAO.getInstance().getPeriodHistoriesByAp((String) parameter, sDate, eDate, pageNumber, pageSize);
					}
				} catch (Throwable e) {
					LOG.error("Unable to get resource information of AP from DB", e);
				}
				break;
			
			case GET_RESOURCE_BY_AP_COUNT:
				try {
					result = ApResourceDAO.getInstance().getPeriodHistoriesCountByAp((String) parameter, sDate, eDate);
				} catch (Throwable e) {
					LOG.error("Unable to get resource information count of AP from DB", e);
				}
				break;
			
			case GET_ALL_RESOURCE:
				try {
					Device device = queryDeviceByMac((String) parameter);
					result = readResourceFromAc(device, null);
				} catch (Throwable e) {
					LOG.error("Unable to get all ap radio Information from DB", e);
				}
				break;
				
			case GET_ALL_RESOURCE_COUNT:
				try {
					result = ApResourceDAO.getInstance().getLatestAllAPResourceCountByController((String) parameter);
				} catch (Throwable e) {
					LOG.error("Unable to get all ap radio Information count from DB", e);
				}
				break;
				
			case GET_SSID:
				try {
					if (isLatest) {
						Device device = queryDeviceByMac((String) parameter);
						// Live SSID counts are built from client details; the history branch
						// returns paged SSIDCount records instead.
						result = readSSIDFromAc(device);
					} else {
						result = SSIDCountDAO.getInstance().getPeriodHistoriesByAc((String) parameter, sDate, eDate, pageNumber, pageSize);
					}
				} catch (Throwable e) {
					LOG.error("Unable to get Ac RF scan from DB", e);
				}
				break;
				
			case GET_SSID_COUNT:
				try {
					result = SSIDCountDAO.getInstance().getPeriodHistoriesCountByAc((String) parameter, sDate, eDate);
				} catch (Throwable e) {
					LOG.error("Unable to get Ac Information from DB", e);
				}
				break;
				
			default:
				break;
		}
		return result;
    }
    
    /**
     * Returns null both when no device has this MAC and when the lookup throws, because the
     * exception is swallowed. Every caller treats null as not found.
     */
    private Device queryDeviceByMac(String mac) {
    	Device device = null;
    	try {
			device = DeviceDAO.getInstance().getDeviceByMac(mac);
		} catch (Exception e) {
		}
    	return device;
    }
    
    /**
     * read AC information directly from AC
     */
    private Ac readAcInfoFromAc(Device device) throws Exception {
    	if (device == null) {
    		return null;
    	}
    	
		// The status read and the resource read below are independent. Either may fail and the
		// record is still built from the other, with missing values taken from the last stored
		// record.
		GlobalStatusInfo statusInfo = null;
		// An attempt counts only if it returns a non-null object whose listed totals are all
		// non-empty. A read that throws leaves statusInfo at whatever the previous attempt set,
		// while a null read sets it to null. After three unaccepted attempts, the last value is
		// used anyway.
		for (int i = 0; i < MAX_Retry; i++) {
			try {
				// global status
				statusInfo = (GlobalStatusInfo)AcMonitorUtil.getInstance().readDeviceInfo(Integer.valueOf(1841), device.getIpaddress());
				if(statusInfo == null){
				    throw new Exception();
				}
			} catch (Exception e) {
				continue;
			}
			
			if (StringUtil.isEmpty(statusInfo.getWsTotalManagedAPs())
					|| StringUtil.isEmpty(statusInfo.getWsTotalAuthenticatedClients())
					|| StringUtil.isEmpty(statusInfo.getWsTotalRogueAPs())
					|| StringUtil.isEmpty(statusInfo.getWsTotalUnknownAPs())
					|| StringUtil.isEmpty(statusInfo.getWsWLANUtilization())
					|| StringUtil.isEmpty(statusInfo.getWsTotalManagedAPs())
					|| StringUtil.isEmpty(statusInfo.getWsTotalAuthenticatedClients())
					|| StringUtil.isEmpty(statusInfo.getWsTotalRogueAPs())
					|| StringUtil.isEmpty(statusInfo.getWsTotalUnknownAPs())
					|| StringUtil.isEmpty(statusInfo.getWsWLANUtilization())) {
				continue;
			}
			
			break;
		}

		SystemResourceMgmtInfo resourceInfo = null;
		// Same retry rule for the resource read: an attempt is accepted when free memory, total
		// utilization and available memory are all non-empty.
		for (int i = 0; i < MAX_Retry; i++) {
			try {
				// system resource management
				resourceInfo = (SystemResourceMgmtInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(Integer.valueOf(1843),
										device.getIpaddress());
				if(resourceInfo == null){
				    throw new Exception();
				}
			} catch (Exception e) {
				continue;
			}

			if (StringUtil.isEmpty(resourceInfo
									.getAgentSwitchCpuProcessMemFree())
					|| StringUtil.isEmpty(resourceInfo
											.getAgentSwitchCpuProcessTotalUtilization())
					|| StringUtil.isEmpty(resourceInfo
											.getAgentSwitchCpuProcessMemAvailable())) {
				continue;
			}

			break;
		}
		
		// The method fails only when neither read produced anything; the exception reaches
		// handleEvent's catch, which logs it and returns a plain Object.
		if (statusInfo == null && resourceInfo == null) {
			throw new Exception();
		}
		
		Ac acPerf = new Ac();
		acPerf.setAc(device);
		
		// load current time
		acPerf.setRecordTime(new Date());
		
		if (statusInfo != null) {
			// Each total is parsed only when present. A null getter leaves the field null so the
			// fill step below can supply the stored value.
			acPerf.setManagedAP(statusInfo.getWsTotalManagedAPs() != null ? Short.parseShort(statusInfo.getWsTotalManagedAPs()) : null);
			acPerf.setUnknownAP(statusInfo.getWsTotalUnknownAPs() != null ? Short.parseShort(statusInfo.getWsTotalUnknownAPs()) : null);
			acPerf.setRougeAP(statusInfo.getWsTotalRogueAPs() != null ? Short.parseShort(statusInfo.getWsTotalRogueAPs()) : null);
			acPerf.setClient(statusInfo.getWsTotalAuthenticatedClients() != null ? Short.parseShort(statusInfo.getWsTotalAuthenticatedClients()) : null);
			acPerf.setWlanUtilization(statusInfo.getWsWLANUtilization() != null ? Short.parseShort(statusInfo.getWsWLANUtilization()) : null);
			acPerf.setConnectFailedAP(statusInfo.getWsTotalConnectionFailedAPs() != null ? Short.parseShort(statusInfo.getWsTotalConnectionFailedAPs()) : null);
		}
		
		if (resourceInfo != null) {
			if (!StringUtil.isEmpty(resourceInfo.getAgentSwitchCpuProcessMemAvailable())
					&& !StringUtil.isEmpty(resourceInfo.getAgentSwitchCpuProcessMemFree())) {
				// Memory is the free share of available memory as a whole percent, truncated by
				// integer division: 128000 free of 512000 available gives 128000*100/512000 = 25.
				Integer total = Integer.valueOf(resourceInfo.getAgentSwitchCpuProcessMemAvailable());
				Integer free = Integer.valueOf(resourceInfo.getAgentSwitchCpuProcessMemFree());
				int percent = ((free.intValue() * 100) / total.intValue());
				acPerf.setMemory((short)percent);
			}
			
			if (resourceInfo.getAgentSwitchCpuProcessTotalUtilization() != null) {
				// The utilization text is scanned for decimal numbers, and the integer part of the
				// second one becomes the CPU value. For text holding 12.50, 8.25 and 3.10,
				// percentArray is {"12.50","8.25","3.10"} and the CPU is set to 8.
				Pattern pattern = Pattern.compile("[0-9]*\\.[0-9]*");
				Matcher matcher = pattern.matcher(resourceInfo.getAgentSwitchCpuProcessTotalUtilization());
				int i = 0;
				String[] percentArray = new String[3];
				while (matcher.find()) {
					percentArray[i] = matcher.group();
					i++;
				}
				
				// Splitting on the dot keeps only the digits before it, with no rounding, so 8.99
				// also gives 8.
				String value[] = percentArray[1].split("\\.");
				acPerf.setCpu(Short.parseShort(value[0]));
			}
		} else {
			// With no resource data both values start null and are filled from the stored record
			// if one exists.
			acPerf.setMemory(null);
			acPerf.setCpu(null);
		}
		
		// fill empty fields with the latest stored values
		if (acPerf.containEmptyValue()) {
			// The latest stored Ac row for this device supplies each field that is still null;
			// with no stored row, the nulls stay.
			Ac oldData = AcDAO.getInstance().getLatestRecord(device.getId());
			if (oldData != null) {
				if (acPerf.getClient() == null) acPerf.setClient(oldData.getClient());
				if (acPerf.getManagedAP() == null) acPerf.setManagedAP(oldData.getManagedAP());
				if (acPerf.getRougeAP() == null) acPerf.setRougeAP(oldData.getRougeAP());
				if (acPerf.getUnknownAP() == null) acPerf.setUnknownAP(oldData.getUnknownAP());
				if (acPerf.getCpu() == null) acPerf.setCpu(oldData.getCpu());
				if (acPerf.getMemory() == null) acPerf.setMemory(oldData.getMemory());
				if (acPerf.getWlanUtilization() == null) acPerf.setWlanUtilization(oldData.getWlanUtilization());
				if (acPerf.getConnectFailedAP() == null) acPerf.setConnectFailedAP(oldData.getConnectFailedAP());
			}
		}
		return acPerf;
    }
    
    /**
     * The device is the controller. Only APs that loadAP knows are kept. rawAPMac, in the form
     * convertMacToHexFormat produces, narrows the result to one AP, and null or empty means all
     * APs.
     */
    private List<ApRadio> readRadioFromAc(Device device, String rawAPMac) {
    	if (device == null) {
    		return null;
    	}
    		
    	List<ApRadio> radios = new ArrayList<ApRadio>();
		ManagedAPRadioStatusInfo apInfo = null;
		// Attempts stop early only once a reply with a non-null instance list arrives; otherwise
		// all three are made and the last reply is kept.
		for (int i = 0; i < MAX_Retry; i++) {
			try {
				// managed AP radio status
				apInfo = (ManagedAPRadioStatusInfo) AcMonitorUtil.getInstance().readDeviceInfo(Integer.valueOf(1838), device.getIpaddress());
				if(apInfo == null){
				    throw new Exception();
				}
				if (apInfo.getInstances() != null) {
					break;
				}
			} catch(Exception e) {
			}
		}
		
		// A missing reply and an empty instance list both give null rather than an empty list.
		if (apInfo == null) {
			return null;
		}
		
		if (apInfo.getInstances() != null && apInfo.getInstances().isEmpty()) {
			return null;
		}
		
		// a new radio record starts whenever the AP mac address changes
		String apMac = "";
		
		ApRadio radio = null;
		for (ManagedAPRadioStatusInfo info : apInfo.getInstances()) {
			String mac = MACUtil.convertMacToHexFormat(info.getMacAddress());
			if (!StringUtil.isEmpty(rawAPMac) && !rawAPMac.equals(mac)) {
				continue;
			}
			
			Device ap = AcMonitorUtil.getInstance().loadAP(mac);
			if (ap == null) {
				continue;
			}
			
			// The controller lists one instance per radio, and consecutive instances with the same
			// MAC are merged into one ApRadio: AP A radio 1, AP A radio 2, AP B radio 1 yields two
			// records. This relies on each AP's instances being adjacent; an AP that appears again
			// after another one starts a second record.
			if (!apMac.equals(mac)) {
				apMac = mac;
				radio = new ApRadio();
				radios.add(radio);
			}
			
			try {
				// If Radio is 1, Interface 1; else, Interface 2
				if ("1".equals(info.getRadio())) {
					radio.setIf1Channel(Short.parseShort(info.getWsManagedAPRadioChannel()));
					radio.setIf1Power(Short.parseShort(info.getWsManagedAPRadioTxPowerDbm()));
					radio.setIf1Util(Short.parseShort(info.getWsManagedAPRadioWLANUtilization()));
					radio.setIf1User(Short.parseShort(info.getWsManagedAPRadioAuthenticatedClients()));
					try {
						// Usage ratios are cut to their first six characters, so 12.345678 becomes
						// 12.345. A value shorter than six characters or null throws, and "0.0" is
						// stored instead, so 0.5 is stored as 0.0.
						radio.setIf1TXUsageRatio(info.getWsManagedAPRadioWLANBytesTxUsage().substring(0, 6));
					} catch (Exception e) {
						radio.setIf1TXUsageRatio("0.0");
					}
						
					try {
						radio.setIf1RXUsageRatio(info.getWsManagedAPRadioWLANBytesRxUsage().substring(0, 6));
					} catch (Exception e) {
						radio.setIf1RXUsageRatio("0.0");
					}
				} else {
					radio.setIf2Channel(Short.parseShort(info.getWsManagedAPRadioChannel()));
					radio.setIf2Power(Short.parseShort(info.getWsManagedAPRadioTxPowerDbm()));
					radio.setIf2Util(Short.parseShort(info.getWsManagedAPRadioWLANUtilization()));
					radio.setIf2User(Short.parseShort(info.getWsManagedAPRadioAuthenticatedClients()));
					try {
						radio.setIf2TXUsageRatio(info.getWsManagedAPRadioWLANBytesTxUsage().substring(0, 6));
					} catch (Exception e) {
						radio.setIf2TXUsageRatio("0.0");
					}
					
					try {
						radio.setIf2RXUsageRatio(info.getWsManagedAPRadioWLANBytesRxUsage().substring(0, 6));
					} catch (Exception e) {
						radio.setIf2RXUsageRatio("0.0");
					}
				}
				
				// The AP and time are attached once per record, on the first instance that parses
				// fully. A parse failure skips this step, so that record stays without an AP until
				// a later instance of the same AP parses.
				if (radio.getAp() == null) {
					// load current time
					radio.setRecordTime(new Date());
					radio.setAp(ap);
				}
				
			} catch (NumberFormatException e) {
			} catch (Exception e) {
			}
		}
		// Records left partly filled by a parse failure are still in the returned list.
		return radios;
    }
    
    /**
     * Builds one ApClient per client the controller reports, optionally narrowed to one AP. It
     * needs two kinds of read: the client list, then a details read per client keyed by that
     * client's MAC, so a controller with N clients costs at least N+1 device reads.
     */
    private List<ApClient> readClientInfoFromAc(Device device, String rawAPMac) throws Exception {
		MonitorClientInfo clientInfo = null;
		if (device == null) { 
			return null;
		}
		
		List<ApClient> clientList = new ArrayList<ApClient>();
		// One timestamp for the whole pass, so every client's record time is aligned against the
		// same moment, however long the details reads take.
		Date processTime = Calendar.getInstance().getTime();
		for (int i = 0; i < MAX_Retry; i++) {
			try {
				// associated clients
				clientInfo = (MonitorClientInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(Integer.valueOf(1840), device.getIpaddress());
				if (clientInfo == null) {
					throw new Exception();
				}
				if (clientInfo.getInstances() != null) {
					break;
				}
			} catch (Exception e) {
				continue;
			}
		}
		
		if(clientInfo == null){
			return null;
		}
		
		// Unlike the radio reader, an empty instance list returns an empty list here, while a
		// missing reply returns null.
		if (clientInfo.getInstances() != null && clientInfo.getInstances().isEmpty()) {
			return clientList;
		}

		for (MonitorClientInfo info : clientInfo.getInstances()) {
			MonitorClientInfo clientDetails = null;

			// Details are tried up to three times per client; a client whose details never arrive
			// is skipped, and the read goes on.
			for (int i = 0; i < MAX_Retry; i++) {
				try {
					// associated client details
					clientDetails = (MonitorClientInfo) AcMonitorUtil.getInstance()
							.readDeviceInfo(Integer.valueOf(1839),
											device.getIpaddress(),
											info.getMacAddress());
					if (clientDetails == null) {
						throw new Exception();
					}
				} catch (Exception e) {
					continue;
				}
				break;
			}
			
			if (clientDetails == null) {
				continue;
			}
			
			if ("2".equals(clientDetails.getWsAssociatedClientAssociatingSwitch())) {
				// The switch type is peer switch, discard this recorder
				continue;
			}

			// Colons in the AP MAC become spaces, as in aa:bb:cc becoming aa bb cc, so the value
			// can be compared with rawAPMac and used as the loadAP lookup key in that form.
			String apMac = clientDetails.getWsAssociatedClientAPMacAddress().replaceAll(":", " ");
			if (!StringUtil.isEmpty(rawAPMac) && !rawAPMac.equals(apMac)) {
				continue;
			}
			
			String mac = MACUtil.convertMacToHexFormat(info.getMacAddress());

			// Counters default to zero when the controller omits them. The session's received
			// count goes into trmBytes and its transmitted count into rcvBytes, so the stored
			// receive and transmit bytes are swapped relative to the controller's field names.
			Long rcvBytes = 0L;
			Long trmBytes = 0L;
			Long linkTime = 0L;
			
			// These parses, like the rate and connection type below, have no guard of their own:
			// one malformed value ends the whole client read with an exception that handleEvent
			// logs, and the other clients are lost with it.
			if (clientDetails.getWsAssociatedClientSessionBytesRecvd() != null) {
				trmBytes = Long.parseLong(clientDetails.getWsAssociatedClientSessionBytesRecvd());
			}
			if (clientDetails.getWsAssociatedClientSessionBytesTransmitted() != null) {
				rcvBytes = Long.parseLong(clientDetails.getWsAssociatedClientSessionBytesTransmitted());
			}
			// For example, 360000 hundredths becomes 3600 seconds.
			if (clientDetails.getWsAssociatedClientNwTime() != null) {
				// unit is 1/100 second, convert it to seconds
				linkTime = Long.parseLong(clientDetails.getWsAssociatedClientNwTime()) / 100;
			}

			// Clients on an AP that loadAP does not know are dropped.
			Device ap = AcMonitorUtil.getInstance().loadAP(apMac);
			if (ap == null) {
				continue;
			}
			
			ApClient oldClient = null;
			try {
				// The most recent stored row for this client MAC on this controller, if any, turns
				// the cumulative link time into a per-record increase; a failed lookup is treated
				// as no history.
				oldClient = ApClientDAO.getInstance().getHistoryByMacLimit1(mac, device.getIpaddress());
			} catch (Exception e) {
			}
			
			ApClient client = new ApClient();
			client.setClientMac(mac);
			client.setClientIP(clientDetails.getWsAssociatedClientIpAddress());
			client.setClientIPv6(clientDetails.getWsAssociatedClientIpV6Address());
			client.setSsid(clientDetails.getWsAssociatedClientSSID());
			client.setBssid(clientDetails.getWsAssociatedClientBSSID());
			// The reported rate is halved, so "108" becomes 54.0.
			client.setTxDataRate(Integer.parseInt(clientDetails.getWsAssociatedClientTxDataRate()) * 0.5F);

			// store the growth since the previous record when the link time has increased
			if (oldClient != null && linkTime > oldClient.getLastLinkTime()) {
				// For example, a last stored value of 3000 s and a current value of 3600 s store
				// 600. A current value not above the stored one is kept whole.
				client.setLinkTime(linkTime - oldClient.getLastLinkTime());
			} else {
				// otherwise just use the link time
				client.setLinkTime(linkTime);
			}

			client.setReceiveBytes(rcvBytes);
			client.setTransmitBytes(trmBytes);

			try {
				// Tx utilization takes the controller's Rx usage ratio and Rx takes Tx, matching
				// the swapped byte counters above. Both are cut to six characters or fall back to
				// "0.0".
				client.setTxUtil(clientDetails.getWsAssociatedClientBytesRxUsageRatio().substring(0, 6));
			} catch (Exception e) {
				client.setTxUtil("0.0");
			}

			try {
				client.setRxUtil(clientDetails.getWsAssociatedClientBytesTxUsageRatio().substring(0, 6));
			} catch (Exception e) {
				client.setRxUtil("0.0");
			}
			
			if (clientDetails.getWsAssociatedClientConnType() != null) {
				// Codes 1 to 5 map to a, bg, n, n and ac, and any other number stores an empty
				// string.
				int connType = Integer.parseInt(clientDetails.getWsAssociatedClientConnType());
				String type = "";
				switch (connType) {
				case 1:
					type = "a";
					break;
					
				case 2:
					type = "bg";
					break;
					
				case 3:
					type = "n";
					break;
					
				case 4:
					type = "n";
					break;
					
				case 5:
					type = "ac";
					break;

				default:
					break;
				}
				client.setConnectType(type);
			}

			// record time is the time the link started
			client.setRecordTime(alignTime(processTime.getTime(), linkTime));
			client.setAp(ap);
			
			// The optional text fields from here on fall back to empty strings and the numeric
			// ones to 0 when absent or unparsable, so the stored client holds no nulls for them.
			if (clientDetails.getWsAssociatedClientAPMacAddress() != null) {
				client.setApMacAddress(clientDetails.getWsAssociatedClientAPMacAddress());
			} else {
				client.setApMacAddress("");
			}
			
			if (clientDetails.getWsAssociatedClientUserName() != null) {
				client.setUserName(clientDetails.getWsAssociatedClientUserName());
			} else {
				client.setUserName("");
			}
			
			try {
				if (clientDetails.getWsAssociatedClientVLAN() != null) {
					client.setVlan(Integer.parseInt(clientDetails.getWsAssociatedClientVLAN()));
				} else {
					client.setVlan(0);
				}
			} catch (Exception e) {
				client.setVlan(0);
			}
			
			if (clientDetails.getWsAssociatedClientStatus() != null) {
				String statusValue = clientDetails.getWsAssociatedClientStatus();
				// Status 1 is Authenticated, 2 is Associated, and any other value, including an
				// unexpected code, reads Disassociated.
				String status = "1".equals(statusValue) ? "Authenticated" 
						: "2".equals(statusValue) ? "Associated" 
						: "Disassociated";
				client.setStatus(status);
			} else {
				client.setStatus("");
			}
			
			if (clientDetails.getWsAssociatedClientAssociatingSwitch() != null) {
				String associateValue = clientDetails.getWsAssociatedClientAssociatingSwitch();
				// Only 1 is Local Switch and any other value reads Peer Switch, though clients
				// with value 2 were already skipped above.
				String associate = "1".equals(associateValue) ? "Local Switch" : "Peer Switch";
				client.setAssociatingSwitch(associate);
			} else {
				client.setAssociatingSwitch("");
			}
			
			if (clientDetails.getWsAssociatedClientSwitchMacAddress() != null) {
				client.setSwitchMacAddress(clientDetails.getWsAssociatedClientSwitchMacAddress());
			} else {
				client.setSwitchMacAddress("");
			}
			
			if (clientDetails.getWsAssociatedClientSwitchIpAddress() != null) {
				client.setSwitchIpAddress(clientDetails.getWsAssociatedClientSwitchIpAddress());
			} else {
				client.setSwitchIpAddress("");
			}
			
			if (clientDetails.getWsAssociatedClientDot11nCapable() != null) {
				String value = "1".equals(clientDetails.getWsAssociatedClientDot11nCapable()) ? "Yes" : "No";
				client.setDot11nCapable(value);
			} else {
				client.setDot11nCapable("");
			}
			
			if (clientDetails.getWsAssociatedClientStbcCapable() != null) {
				String value = "1".equals(clientDetails.getWsAssociatedClientStbcCapable()) ? "Yes" : "No";
				client.setStbcCapable(value);
			} else {
				client.setStbcCapable("");
			}
			
			if (clientDetails.getWsAssociatedClientRadioInterface() != null) {
				// Interface code 2 reads 2.4 GHz and every other value reads 5 GHz.
				String value = "2".equals(clientDetails.getWsAssociatedClientRadioInterface()) ? "2.4 GHz" : "5 GHz";
				client.setRadioInterface(value);
			} else {
				client.setRadioInterface("");
			}
			
			try {
				if (clientDetails.getWsAssociatedClientChannel() != null) {
					client.setChannel(Integer.parseInt(clientDetails.getWsAssociatedClientChannel()));
				} else {
					client.setChannel(0);
				}
			} catch (Exception e) {
				client.setChannel(0);
			}
			
			if (clientDetails.getWsAssociatedClientNetBiosName() != null) {
				client.setNetBiosName(clientDetails.getWsAssociatedClientNetBiosName());
			} else {
				client.setNetBiosName("");
			}
			
			if (clientDetails.getWsAssociatedClientAuthenticationType() != null) {
				String value = "";
				try {
					// Codes 1 to 5 give a name; an unknown or non-numeric code stores an empty
					// string.
					int intValue = Integer.parseInt(clientDetails.getWsAssociatedClientAuthenticationType());
					switch (intValue) {
					case 1:
						value = "None";
						break;
						
					case 2:
						value = "WEP Static";
						break;
					
					case 3:
						value = "WEP 802.1x";
						break;
						
					case 4:
						value = "WPA Personal";
						break;
						
					case 5:
						value = "WPA Enterprise";
						break;
						
					default:
						break;
					}
				} catch (Exception e) {
				}
				client.setAuthenticationType(value);
			} else {
				client.setAuthenticationType("");
			}
			clientList.add(client);
		}
		
		return clientList;
	}
    
    /**
     * Appends one ApPerformance per AP in the controller's status list that passes the MAC filter
     * and that loadAP knows, carrying only CPU and memory. readAPTrafficFromAc later fills traffic
     * into these same objects.
     */
    private void readAPResourceFromAc(Device device, List<ApPerformance> apPerfs, String rawAPMac) {
		if (device == null) { 
			return;
		}
		
		ManagedAPStatusInfo apInfo = null;
		for (int i = 0; i < MAX_Retry; i++) {
			try {
				// managed AP status
				apInfo = (ManagedAPStatusInfo) AcMonitorUtil.getInstance().readDeviceInfo(Integer.valueOf(1836), device.getIpaddress());
				if(apInfo == null){
				    throw new Exception();
				}
				if (apInfo.getInstances() != null) {
					break;
				}
			} catch (Exception e) {
			}
		}
		
		// An empty instance list leaves apPerfs unchanged.
		if (apInfo.getInstances() != null && apInfo.getInstances().isEmpty()) {
			return;
		}
		
		for (ManagedAPStatusInfo info : apInfo.getInstances()) {
			String mac = MACUtil.convertMacToHexFormat(info.getMacAddress());
			if (!StringUtil.isEmpty(rawAPMac) && !rawAPMac.equals(mac)) {
				continue;
			}
			
			Device ap = AcMonitorUtil.getInstance().loadAP(mac);
			if (ap == null) {
				continue;
			}
			
			ApPerformance apPer = new ApPerformance();
			apPer.setAp(ap);
			
			// If CPU parses but memory does not, CPU is kept and memory is left unset; the record
			// is added either way.
			try {
				apPer.setCpu(Short.parseShort(info.getWsManagedAPCpuLoading()));
				apPer.setMemory(Short.parseShort(info.getWsManagedAPMemUsage()));
			} catch (NumberFormatException e) {
			}
			
			apPerfs.add(apPer);
		}
	}
    
    /**
     * Fills traffic into the records already in apPerfs, matched by MAC, so it must run after
     * readAPResourceFromAc. Statistics for APs with no record in the list are ignored.
     */
    private void readAPTrafficFromAc(Device device, List<ApPerformance> apPerfs, String rawAPMac) {
		if (device == null) { 
			return;
		}
		
		ManagedAPStatisticsInfo apInfo = null;
		for (int i = 0; i < MAX_Retry; i++) {
			try {
				// managed AP statistics
				apInfo = (ManagedAPStatisticsInfo) AcMonitorUtil.getInstance().readDeviceInfo(Integer.valueOf(1837), device.getIpaddress());
				if(apInfo == null){
				    throw new Exception();
				}
				if (apInfo.getInstances() != null) {
					break;
				}
			} catch (Exception e) {
			}
		}
		
		if (apInfo == null || apInfo.getInstances() == null) {
			return;
		}
		
		// The label lets the first matching record end the inner search and move on to the next
		// statistics instance.
		infoLoop : for (ManagedAPStatisticsInfo info : apInfo.getInstances()) {
			String mac = MACUtil.convertMacToHexFormat(info.getMacAddress());

			for (ApPerformance apPerf : apPerfs) {
				if (mac.equals(apPerf.getAp().getMacaddress())) {
					ApPerformance oldData = null;
					try {
						// The newest stored performance row for this AP holds the last raw
						// counters. The new record stores the growth since then and keeps the new
						// raw counters as the baseline for the next round; a failed lookup counts
						// as no history.
						oldData = ApPerformanceDAO.getInstance().getLatestRecordByAp(mac);
					} catch (Exception e) {
					}
					
					long wlanByteRcv = 0;
					long wlanByteTrm = 0;
					long byteRcv = 0;
					long byteTrm = 0;
					
					if (info.getWsManagedAPWLANBytesRecvd() != null) {
						wlanByteRcv = Long.parseLong(info.getWsManagedAPWLANBytesRecvd());
					}
					
					if (info.getWsManagedAPWLANBytesTransmitted() != null) {
						wlanByteTrm = Long.parseLong(info.getWsManagedAPWLANBytesTransmitted());
					}
					
					if (info.getWsManagedAPEthernetBytesRecvd() != null) {
						byteRcv = Long.parseLong(info.getWsManagedAPEthernetBytesRecvd());
					} 
					
					if (info.getWsManagedAPEthernetBytesTransmitted() != null) {
						byteTrm = Long.parseLong(info.getWsManagedAPEthernetBytesTransmitted());
					}
					
					if (oldData != null) {
						// For example, a stored counter of 1000 and a current counter of 1500
						// store 500. A current counter of 800 is below the stored one, so 0 is
						// stored. The last counter becomes the current value in both cases.
						if (wlanByteRcv < oldData.getLastWlanReceiveBytes()) {
							// the counter went back
							apPerf.setWlanReceiveBytes(0L);
						} else {
							apPerf.setWlanReceiveBytes(wlanByteRcv - oldData.getLastWlanReceiveBytes());
						}
						apPerf.setLastWlanReceiveBytes(wlanByteRcv);
						
						if (wlanByteTrm < oldData.getLastWlanTransmitBytes()) {
							// the counter went back
							apPerf.setWlanTransmitBytes(0L);
						} else {
							apPerf.setWlanTransmitBytes(wlanByteTrm - oldData.getLastWlanTransmitBytes());
						}
						apPerf.setLastWlanTransmitBytes(wlanByteTrm);
						
						if (byteRcv < oldData.getLastReceiveBytes()) {
							// the counter went back
							apPerf.setReceiveBytes(0L);
						} else {
							apPerf.setReceiveBytes(byteRcv - oldData.getLastReceiveBytes());
						}
						apPerf.setLastReceiveBytes(byteRcv);
						
						if (byteTrm < oldData.getLastTransmitBytes()) {
							// the counter went back
							apPerf.setTransmitBytes(0L);
						} else {
							apPerf.setTransmitBytes(byteTrm - oldData.getLastTransmitBytes());
						}
						apPerf.setLastTransmitBytes(byteTrm);
					} else {
						// With no history, the raw counters are stored both as the growth and as
						// the last values.
						apPerf.setWlanReceiveBytes(wlanByteRcv);
						apPerf.setWlanTransmitBytes(wlanByteTrm);
						apPerf.setLastWlanReceiveBytes(wlanByteRcv);
						apPerf.setLastWlanTransmitBytes(wlanByteTrm);
						
						apPerf.setReceiveBytes(byteRcv);
						apPerf.setTransmitBytes(byteTrm);
						apPerf.setLastReceiveBytes(byteRcv);
						apPerf.setLastTransmitBytes(byteTrm);
					}
					// load current time
					apPerf.setRecordTime(new Date());
					continue infoLoop;
				}
			}
		}
	}
    
    /**
     * Lists the APs found by the controller's RF scan that are not reported as managed. It reads
     * the scan list, then the details of each found AP by its address, and skips any AP whose
     * details never arrive or fail to convert.
     */
    private List<AcRfScan> loadRFScan(Device device) {
    	if (device == null) {
    		return null;
    	}
    	
		List<AcRfScan> result = new ArrayList<AcRfScan>();
		RfScanAPInfo rfScanAPInfo = null;
		for (int i = 0; i < MAX_Retry; i++) {
			try {
				// RF scan found APs
				rfScanAPInfo = (RfScanAPInfo) AcMonitorUtil.getInstance().readDeviceInfo(Integer.valueOf(1888), device.getIpaddress());
				if(rfScanAPInfo == null){
				    throw new Exception();
				}
				if (rfScanAPInfo.getInstances() != null) {
					break;
				}
			} catch (Exception e) {
			}
		}
	
    	if (rfScanAPInfo == null) {
    		return null;
    	}
    	
		// As with radios, an empty scan list gives null, not an empty list.
		if (rfScanAPInfo.getInstances() != null && rfScanAPInfo.getInstances().isEmpty()) {
			return null;
		}
		
		for (RfScanAPInfo info : rfScanAPInfo.getInstances()) {
			RfScanAPInfo scannedApDetails = null;
			for (int i = 0; i < MAX_Retry; i++) {
				try {
					// RF scan found AP details
					scannedApDetails = (RfScanAPInfo) AcMonitorUtil.getInstance()
							.readDeviceInfo(Integer.valueOf(1889),
									device.getIpaddress(),
									info.getAddress());
					if(scannedApDetails == null){
					    throw new Exception();
					}
				} catch (Exception e) {
					continue;
				}
				break;
			}
			
			// Any exception in this block drops just this entry: a null SSID or BSSID, an
			// unparsable channel or age, or a status or security code outside its table.
			try {
				if (scannedApDetails == null) {
					continue;
				}
				// skip managed APs
				if ("1".equals(scannedApDetails.getWsRFScanAPStatus())) {
					continue;
				}
				
				AcRfScan scan = new AcRfScan();
				scan.setAc(device); 
				
				String ssid = scannedApDetails.getWsRFScanAPSSID();
				
				// An SSID longer than 30 characters is cut to its first 30. For example, 35
				// characters become 30. A null SSID throws and the entry is skipped.
				if (ssid.length() > 30) {
					ssid = ssid.substring(0, 30);
				}
				scan.setSsid(ssid);
				// AdHoc is true only when the reported value is "0".
				scan.setAdHoc("0".equals(scannedApDetails.getWsRFScanAPAdHoc()));
				scan.setBssid(scannedApDetails.getWsRFScanAPBSSID().replace(":", " "));		// colons become blanks
				scan.setChannel(Short.parseShort(scannedApDetails.getWsRFScanAPChannel()));
				
				String age = scannedApDetails.getWsRFScanAPDiscoveredAge();
								
				// Age is divided by 100, and a missing age counts as 0, so 4500 becomes 45.
				scan.setDiscoveredAge(age == null ? 0 : Long.parseLong(age) / 100);
				scan.setHighestRate(scannedApDetails.getWsRFScanAPHighRate());
				
				int index = Integer.parseInt(scannedApDetails.getWsRFScanAPStatus()) - 1;
				
				String status = statusArray[index];
				scan.setStatus(status);
				
				// Missing 802.11n or 802.11ac flags count as off; a missing physical mode throws
				// in physicalModeAnalyzer and drops the entry.
				String mode = physicalModeAnalyzer(scannedApDetails.getWsRFScanAPDot11nMode(), 
												   scannedApDetails.getWsRFScanAPDot11acMode(), 
												   scannedApDetails.getWsRFScanAPPhysicalMode());
				scan.setPhysicalMode(mode);

				// the property may be null
				if (scannedApDetails.getWsRFScanAPSecurityMode() != null) {
					index = Integer.parseInt(scannedApDetails.getWsRFScanAPSecurityMode()) - 1;
	
					String security = securityArray[index];
					scan.setSecurityMode(security);
				}

				scan.setRecordTime(new Date());
				result.add(scan);
			} catch (Exception e) {
			}
		}
		return result;
    }
    
    /**
     * Builds one ApResource per known AP with CPU and memory, then merges in radio settings and
     * traffic from two more device reads, matching each reply to a record by MAC. A missing radio
     * or statistics reply returns the records built so far.
     */
    private List<ApResource> readResourceFromAc(Device device, String rawAPMac) {
    	if (device == null) {
    		return null;
    	}
    	ManagedAPStatusInfo apInfo = null;
		List<ApResource> resources = new ArrayList<ApResource>();
		for (int i = 0; i < MAX_Retry; i++) {
			try {
				// managed AP status
				apInfo = (ManagedAPStatusInfo) AcMonitorUtil.getInstance().readDeviceInfo(Integer.valueOf(1836), device.getIpaddress());
				if(apInfo == null){
				    throw new Exception();
				}
				if (apInfo.getInstances() != null) {
					break;
				}
			} catch (Exception e) {
			}
		}
		
		if (apInfo.getInstances() != null && apInfo.getInstances().isEmpty()) {
			return resources;
		}
		
		for (ManagedAPStatusInfo info : apInfo.getInstances()) {
			String mac = MACUtil.convertMacToHexFormat(info.getMacAddress());
			if (!StringUtil.isEmpty(rawAPMac) && !rawAPMac.equals(mac)) {
				continue;
			}
			
			Device ap = AcMonitorUtil.getInstance().loadAP(mac);
			if (ap == null) {
				continue;
			}
			
			ApResource apRes = new ApResource();
			apRes.setId(0L);
			apRes.setAp(ap);
			
			try {
				apRes.setCpu(Short.parseShort(info.getWsManagedAPCpuLoading()));
				apRes.setMemory(Short.parseShort(info.getWsManagedAPMemUsage()));
			} catch (NumberFormatException e) {
			}
			
			resources.add(apRes);
		}
		
		// The radio read comes after the resource list is built because its entries only update
		// those records and never create new ones.
		ManagedAPRadioStatusInfo apRadioInfo = null;
		for (int i = 0; i < MAX_Retry; i++) {
			try {
				// managed AP radio status
				apRadioInfo = (ManagedAPRadioStatusInfo) AcMonitorUtil.getInstance().readDeviceInfo(Integer.valueOf(1838), device.getIpaddress());
				if(apRadioInfo == null){
				    throw new Exception();
				}
				if (apRadioInfo.getInstances() != null) {
					break;
				}
			} catch (Exception e) {
			}
		}
		
		if (apRadioInfo == null || apRadioInfo.getInstances() == null) {
			return resources;
		}
		
		// Unlike readRadioFromAc, parse failures here are not caught. One bad channel, power,
		// utilization or client count ends the call with an exception that handleEvent logs.
		for (ManagedAPRadioStatusInfo info : apRadioInfo.getInstances()) {
			String mac = MACUtil.convertMacToHexFormat(info.getMacAddress());
			
			for (ApResource res : resources) {
				if (mac.equals(res.getAp().getMacaddress())) {
					if ("1".equals(info.getRadio())) {
						res.setIf1Channel(Short.parseShort(info.getWsManagedAPRadioChannel()));
						res.setIf1Power(Short.parseShort(info.getWsManagedAPRadioTxPowerDbm()));
						res.setIf1Util(Short.parseShort(info.getWsManagedAPRadioWLANUtilization()));
						res.setIf1User(Short.parseShort(info.getWsManagedAPRadioAuthenticatedClients()));
						
						try {
							res.setIf1TXUsageRatio(info.getWsManagedAPRadioWLANBytesTxUsage().substring(0, 6));
						} catch (Exception e) {
							res.setIf1TXUsageRatio("0.0");
						}
						
						try {
							res.setIf1RXUsageRatio(info.getWsManagedAPRadioWLANBytesRxUsage().substring(0, 6));
						} catch (Exception e) {
							res.setIf1RXUsageRatio("0.0");
						}
					} else {
						res.setIf2Channel(Short.parseShort(info.getWsManagedAPRadioChannel()));
						res.setIf2Power(Short.parseShort(info.getWsManagedAPRadioTxPowerDbm()));
						res.setIf2Util(Short.parseShort(info.getWsManagedAPRadioWLANUtilization()));
						res.setIf2User(Short.parseShort(info.getWsManagedAPRadioAuthenticatedClients()));
						
						try {
							res.setIf2TXUsageRatio(info.getWsManagedAPRadioWLANBytesTxUsage().substring(0, 6));
						} catch (Exception e) {
							res.setIf2TXUsageRatio("0.0");
						}
						
						try {
							res.setIf2RXUsageRatio(info.getWsManagedAPRadioWLANBytesRxUsage().substring(0, 6));
						} catch (Exception e) {
							res.setIf2RXUsageRatio("0.0");
						}
					}
				}
			}
		}
		
		ManagedAPStatisticsInfo apTInfo = null;
		for (int i = 0; i < MAX_Retry; i++) {
			try {
				// managed AP statistics
				apTInfo = (ManagedAPStatisticsInfo) AcMonitorUtil.getInstance().readDeviceInfo(Integer.valueOf(1837), device.getIpaddress());
				if(apTInfo == null){
				    throw new Exception();
				}
				if (apTInfo.getInstances() != null) {
					break;
				}
			} catch (Exception e) {
			}
		}
		
		if (apTInfo == null || apTInfo.getInstances() == null) {
			return resources;
		}
		
		// Same delta rules as readAPTrafficFromAc, with the newest stored ApPerformance row, not
		// an ApResource row, as the baseline.
		statLoop : for (ManagedAPStatisticsInfo info : apTInfo.getInstances()) {
			String mac = MACUtil.convertMacToHexFormat(info.getMacAddress());

			for (ApResource res : resources) {
				if (mac.equals(res.getAp().getMacaddress())) {
					ApPerformance oldData = null;
					try {
						oldData = ApPerformanceDAO.getInstance().getLatestRecordByAp(mac);
					} catch (Exception e) {
					}
					
					long wlanByteRcv = 0;
					long wlanByteTrm = 0;
					long byteRcv = 0;
					long byteTrm = 0;
					
					if (info.getWsManagedAPWLANBytesRecvd() != null) {
						wlanByteRcv = Long.parseLong(info.getWsManagedAPWLANBytesRecvd());
					}
					
					if (info.getWsManagedAPWLANBytesTransmitted() != null) {
						wlanByteTrm = Long.parseLong(info.getWsManagedAPWLANBytesTransmitted());
					}
					
					if (info.getWsManagedAPEthernetBytesRecvd() != null) {
						byteRcv = Long.parseLong(info.getWsManagedAPEthernetBytesRecvd());
					} 
					
					if (info.getWsManagedAPEthernetBytesTransmitted() != null) {
						byteTrm = Long.parseLong(info.getWsManagedAPEthernetBytesTransmitted());
					}
					
					if (oldData != null) {
						if (wlanByteRcv < oldData.getLastWlanReceiveBytes()) {
							// the counter went back
							res.setWlanReceiveBytes(0L);
						} else {
							res.setWlanReceiveBytes(wlanByteRcv - oldData.getLastWlanReceiveBytes());
						}
						res.setLastWlanReceiveBytes(wlanByteRcv);
						
						if (wlanByteTrm < oldData.getLastWlanTransmitBytes()) {
							// the counter went back
							res.setWlanTransmitBytes(0L);
						} else {
							res.setWlanTransmitBytes(wlanByteTrm - oldData.getLastWlanTransmitBytes());
						}
						res.setLastWlanTransmitBytes(wlanByteTrm);
						
						if (byteRcv < oldData.getLastReceiveBytes()) {
							// the counter went back
							res.setReceiveBytes(0L);
						} else {
							res.setReceiveBytes(byteRcv - oldData.getLastReceiveBytes());
						}
						res.setLastReceiveBytes(byteRcv);
						
						if (byteTrm < oldData.getLastTransmitBytes()) {
							// the counter went back
							res.setTransmitBytes(0L);
						} else {
							res.setTransmitBytes(byteTrm - oldData.getLastTransmitBytes());
						}
						res.setLastTransmitBytes(byteTrm);
					} else {
						res.setWlanReceiveBytes(wlanByteRcv);
						res.setWlanTransmitBytes(wlanByteTrm);
						res.setLastWlanReceiveBytes(wlanByteRcv);
						res.setLastWlanTransmitBytes(wlanByteTrm);
						
						res.setReceiveBytes(byteRcv);
						res.setTransmitBytes(byteTrm);
						res.setLastReceiveBytes(byteRcv);
						res.setLastTransmitBytes(byteTrm);
					}
					// load current time
					res.setRecordTime(new Date());
					continue statLoop;
				}
			}
		}
		return resources;
    }
    
    /**
     * Counts live clients per SSID on the controller, using the same two-step read as
     * readClientInfoFromAc. Peer-switch clients and clients whose details never arrive are not
     * counted.
     */
    private List<SSIDCount> readSSIDFromAc(Device device) throws Exception {
		MonitorClientInfo clientInfo = null;
		if (device == null) { 
			return null;
		}
		
		List<SSIDCount> ssidList = new ArrayList<SSIDCount>();
		Date processTime = Calendar.getInstance().getTime();
		for (int i = 0; i < MAX_Retry; i++) {
			try {
				// associated clients
				clientInfo = (MonitorClientInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(Integer.valueOf(1840), device.getIpaddress());
				if (clientInfo == null) {
					throw new Exception();
				}
				if (clientInfo.getInstances() != null) {
					break;
				}
			} catch (Exception e) {
				continue;
			}
		}
		
		// With no reply or no clients, the result is a single "none" record with count 0 rather
		// than an empty list. If every client is skipped below, the list is empty.
		if(clientInfo == null){
			ssidList.add(new SSIDCount("none", 0L, new Date()));
			return ssidList;
		}
		
		if (clientInfo.getInstances() != null && clientInfo.getInstances().isEmpty()) {
			ssidList.add(new SSIDCount("none", 0L, new Date()));
			return ssidList;
		}
		
		Map<String, Long> ssidMap = new HashMap<String, Long>();

		for (MonitorClientInfo info : clientInfo.getInstances()) {
			MonitorClientInfo clientDetails = null;

			for (int i = 0; i < MAX_Retry; i++) {
				try {
					// associated client details
					clientDetails = (MonitorClientInfo) AcMonitorUtil.getInstance()
							.readDeviceInfo(Integer.valueOf(1839),
											device.getIpaddress(),
											info.getMacAddress());
					if (clientDetails == null) {
						throw new Exception();
					}
				} catch (Exception e) {
					continue;
				}
				break;
			}
			
			if (clientDetails == null) {
				continue;
			}
			
			if ("2".equals(clientDetails.getWsAssociatedClientAssociatingSwitch())) {
				// The switch type is peer switch, discard this recorder
				continue;
			}
			
			// For example, three clients with SSID Guest and one with Staff end as Guest=3 and
			// Staff=1. A null SSID is counted under a null key, which HashMap allows.
			Long ssid_count = ssidMap.get(clientDetails.getWsAssociatedClientSSID());
			if (ssid_count != null) {
				ssid_count++;
				ssidMap.put(clientDetails.getWsAssociatedClientSSID(), ssid_count);
			} else {
				ssidMap.put(clientDetails.getWsAssociatedClientSSID(), 1L);
			}
		}
		
		// HashMap order is unspecified, so the records come out in no fixed SSID order; all of
		// them share processTime, taken before the reads.
		Iterator<String> keyItr = ssidMap.keySet().iterator();
		while (keyItr.hasNext()) {
			String key = keyItr.next();
			Long value = ssidMap.get(key);
			SSIDCount record = new SSIDCount();
			record.setSsid(key);
			record.setCount(value);
			record.setRecordTime(processTime);
			record.setAc(device);
			ssidList.add(record);
		}
		
		return ssidList;
    }
    
    /**
     * Mode "1" gives the a band with optional /n and /ac; any other mode gives b/g with optional
     * /n, and the ac flag is then ignored. For example, n="1", ac="1", mode="1" gives "802.11
     * a/n/ac", and n="1", mode="2" gives "802.11 b/g/n". A null mode throws NullPointerException.
     */
    private String physicalModeAnalyzer(String n, String ac, String mode) {
    	if (n == null) {
    		n = "0";
    	}
    	if (ac == null) {
    		ac = "0";
    	}
    	String result = "802.11 ";
    	if (mode.equals("1")) {
    		result += "a";
    		if (n.equals("1")) {
    			result += "/n";
    		}
    		if (ac.equals("1")) {
    			result += "/ac";
    		}
    	} else {
    		result += "b/g";
    		if (n.equals("1")) {
    			result += "/n";
    		}
    	}
    	return result;
    }
    
    /**
     * Moves the sampling time back by the link duration to give the moment the link began: a
     * recordTime of 1,000,000,000 ms and a link time of 3600 s give 1,000,000,000 - 3,600,000 =
     * 996,400,000 ms.
     */
    private Date alignTime(Long recordTime, Long linkTime) {
    	Long result = recordTime - linkTime * 1000L;
		return new Date(result);
    }
}
