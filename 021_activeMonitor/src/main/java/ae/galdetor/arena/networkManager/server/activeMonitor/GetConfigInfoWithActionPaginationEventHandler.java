package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.db.dao.ArenaAlertDAO;
import ae.galdetor.arena.db.model.ArenaAlertSeverityLevel;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.networkManager.common.ConfigPaginationActionEnum;
import ae.galdetor.arena.networkManager.db.dao.AcDAO;
import ae.galdetor.arena.networkManager.db.dao.AcRfScanDAO;
import ae.galdetor.arena.networkManager.db.dao.AcSubThresholdDAO;
import ae.galdetor.arena.networkManager.db.dao.AcThresholdDAO;
import ae.galdetor.arena.networkManager.db.dao.ApClientDAO;
import ae.galdetor.arena.networkManager.db.dao.ApResourceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SSIDCountDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.IDevice;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Get the configuration information with the action of the paging type
 * 
 * 
 */
public class GetConfigInfoWithActionPaginationEventHandler {

	/**
	 * logger.
	 */
	private final static Log LOG = ActiveMonitorLog.LOG;

	/**
	 * Total count.
	 */
	private long count = 0L;

	/**
	 * Set only by GET_EVENTS when queryTotalCount is true. Otherwise it keeps the last value.
	 */
	private long totalEvents = 0L;

	/**
	 * Set by GET_EVENTS; it sums the statistics counts of the returned page only.
	 */
	private long subtotalEvents = 0L;

	// constructor
	GetConfigInfoWithActionPaginationEventHandler() {

	}

	/**
	 * Get the configuration information with the action of the paging type
	 * 
	 * @param action
	 *            the action of operation
	 * @param queryTotalCount
	 *            whether to query the total count of records
	 * @param startDate
	 *            the start date
	 * @param endDate
	 *            the end date
	 * @param deviceId
	 *            the device id
	 * @param page
	 *            the page index
	 * @param rowCount
	 *            the row count at each page
	 * @param orderColumnName
	 *            the order column name
	 * @param orderBy
	 *            DESC/ASC
	 * @param searchColumn
	 *            the column name for searching
	 * @param searchKeywords
	 *            the keywords for searching
	 * @return the list objects which detailed objects classes depends on the
	 *         action type, or null if the device is not found
	 */
	public Object handleEvent(ConfigPaginationActionEnum action,
			boolean queryTotalCount, Date startDate, Date endDate,
			long deviceId, int page, int rowCount, String orderColumnName,
			String orderBy, String searchColumn, String searchKeywords) {
		// the result
		Object result = new Object();

		// dispatch the operation by the action type
		switch (action) {

		// get AC information for config
		case GET_AC_INFO:
			// If a query throws, the error is logged and the placeholder Object is returned, not a
			// list. null means only that the device was not found.
			try {
				// if to query the total count of records
				if (queryTotalCount) {
					// The count is stored before the page query runs, so it stays updated even if
					// the page query then fails.
					long count = AcDAO.getInstance()
							.getAcInfoCountByConditionForConfig(startDate,
									endDate, deviceId, searchColumn,
									searchKeywords);
					this.count = count;
				}
				result = AcDAO.getInstance()
						.getAcInformationByPaginationForConfig(startDate,
								endDate, deviceId, page, rowCount,
								orderColumnName, orderBy, searchColumn,
								searchKeywords);

			} catch (Exception e) {
				LOG.error("Cannot query AC information by pagination.");
			}
			break;

		// get AP information for config
		case GET_AP_INFO:
			try {
				// if to query the total count of records
				if (queryTotalCount) {
					long count = DeviceDAO
							.getInstance()
							.getApInfoCountByConditionForConfig(deviceId,
									searchColumn, searchKeywords);
					this.count = count;
				}
				result = DeviceDAO.getInstance()
						.getApInformationByPaginationForConfig(deviceId, page,
								rowCount, orderColumnName, orderBy,
								searchColumn, searchKeywords);

			} catch (Exception e) {
				LOG.error("Cannot query AP information by pagination.");
			}
			break;
		// this case handles a single device as well as all APs managed by
		// an access controller
		case GET_RESOURCE_INFO:
			try {
				// An "Access Controller" expands to the ids of its managed APs; any other device
				// stands for itself. A controller with no managed APs gives an empty id string.
				IDevice device = DeviceDAO.getInstance()
						.getDeviceByIdWithoutRelations(deviceId);
				if (device != null) {

					// the list that saves all of ids of managed APs
					List<Long> deviceIdList = new ArrayList<Long>();
					// the device id string
					String deviceIdStr = "";
					// if access controller
					if (device.getType().equals(Device.ACCESS_CONTROLLER)) {
						// load the ids of managed APs
						deviceIdList.addAll(DeviceDAO.getInstance()
								.loadManageAPIds(device.getId()));
						// generate the device id string from the id list
						deviceIdStr = getDeviceIdStrFromList(deviceIdList);
					} else {
						// A single device still goes through the list so both branches pass the
						// same comma-separated form to the DAO.
						deviceIdList.add(deviceId);
						// generate the device id string from the id list
						deviceIdStr = getDeviceIdStrFromList(deviceIdList);
					}

					// if to query the total count of records
					if (queryTotalCount) {
						long count = ApResourceDAO
								.getInstance()
								.getApResourceCountByConditionForConfig(
										startDate, endDate, deviceIdStr,
										searchColumn, searchKeywords);
						this.count = count;
					}
					result = ApResourceDAO.getInstance()
							.getApResourceByPaginationForConfig(startDate,
									endDate, deviceIdStr, page, rowCount,
									orderColumnName, orderBy, searchColumn,
									searchKeywords);
				} else {
					return null;
				}

			} catch (Exception e) {
				LOG.error("Cannot query AP resource by pagination.");
			}
			break;
		// this case handles a single device as well as all APs managed by
		// an access controller
		case GET_CLIENT_INFO:
			try {
				// Same device expansion as GET_RESOURCE_INFO, but against the client tables.
				IDevice device = DeviceDAO.getInstance()
						.getDeviceByIdWithoutRelations(deviceId);
				if (device != null) {

					// the list that saves all of ids of managed APs
					List<Long> deviceIdList = new ArrayList<Long>();
					// the device id string
					String deviceIdStr = "";
					// if access controller
					if (device.getType().equals(Device.ACCESS_CONTROLLER)) {
						// load the ids of managed APs
						deviceIdList.addAll(DeviceDAO.getInstance()
								.loadManageAPIds(device.getId()));
						// generate the device id string from the id list
						deviceIdStr = getDeviceIdStrFromList(deviceIdList);
					} else {
						deviceIdList.add(deviceId);
						// generate the device id string from the id list
						deviceIdStr = getDeviceIdStrFromList(deviceIdList);
					}

					// if to query the total count of records
					if (queryTotalCount) {
						long count = ApClientDAO
								.getInstance()
								.getClientInformationCountByConditionForConfig(
										startDate, endDate, deviceIdStr,
										searchColumn, searchKeywords);
						this.count = count;
					}
					result = ApClientDAO.getInstance()
							.getClientInformationByPaginationForConfig(startDate,
									endDate, deviceIdStr, page, rowCount,
									orderColumnName, orderBy, searchColumn,
									searchKeywords);
				} else {
					return null;
				}

			} catch (Exception e) {
				LOG.error("Cannot query client information by pagination.");
			}
			break;

		// get RF Scan information for config
		case GET_RF_SCAN:
			try {
				// if to query the total count of records
				if (queryTotalCount) {
					long count = AcRfScanDAO.getInstance()
							.getAcRfScanCountByConditionForConfig(startDate,
									endDate, deviceId, searchColumn,
									searchKeywords);
					this.count = count;
				}
				result = AcRfScanDAO.getInstance()
						.getAcRfScanByPaginationForConfig(startDate, endDate,
								deviceId, page, rowCount, orderColumnName,
								orderBy, searchColumn, searchKeywords);

			} catch (Exception e) {
				LOG.error("Cannot query RF Scan by pagination.");
			}
			break;

		// get threshold information for config
		case GET_THRESHOLD:
			try {
				// if to query the total count of records
				if (queryTotalCount) {
					long count = AcThresholdDAO
							.getInstance()
							.getAcThresholdCountByConditionForConfig(deviceId,
									searchColumn, searchKeywords);
					this.count = count;
				}
				result = AcThresholdDAO.getInstance()
						.getAcThresholdByPaginationForConfig(deviceId, page,
								rowCount, orderColumnName, orderBy,
								searchColumn, searchKeywords);

			} catch (Exception e) {
				LOG.error("Cannot query AC threshold by pagination.");
			}
			break;

		// get specified threshold information for config
		case GET_SPECIFIED_THRESHOLD:
			try {
				// if to query the total count of records
				if (queryTotalCount) {
					long count = AcSubThresholdDAO.getInstance()
							.getAcSpecThresholdCountByConditionForConfig(
									deviceId, searchColumn, searchKeywords);
					this.count = count;
				}
				result = AcSubThresholdDAO.getInstance()
						.getAcSpecThresholdByPaginationForConfig(deviceId,
								page, rowCount, orderColumnName, orderBy,
								searchColumn, searchKeywords);

			} catch (Exception e) {
				LOG.error("Cannot query specified AC threshold by pagination.");
			}
			break;

		// get Events information for config
		case GET_EVENTS:
			// This lookup sits outside the try, so an exception here reaches the caller, unlike
			// the other cases.
			IDevice device = DeviceDAO.getInstance()
					.getDeviceByIdWithoutRelations(deviceId);
			if (device == null) {
				return null;
			}

			String deviceIp = device.getIpaddress();
			try {
				// if to query the total count of records
				if (queryTotalCount) {
					// The count covers only alerts with status "unack".
					long count = ArenaAlertDAO.getInstance()
							.getEventsCountByCondition(deviceIp,
									"unack", startDate, endDate,
									searchColumn, searchKeywords);
					this.count = count;

					// get the count of events for each severity
					Map<ArenaAlertSeverityLevel, Integer> totalEventEntry = ArenaAlertDAO
							.getInstance().getAlertCountBySeverity(
									false, deviceIp, startDate, endDate, null,
									null);
					// Sums the per-severity counts into totalEvents, apart from the "unack" count
					// stored in count.
					Set<ArenaAlertSeverityLevel> set = totalEventEntry.keySet();
					Iterator<ArenaAlertSeverityLevel> it = set.iterator();
					long total = 0;
					while (it.hasNext()) {
						ArenaAlertSeverityLevel key = it.next();

						// if the search column is severity, only to get the
						// count
						// of corresponding severity
						if (searchColumn.equals("severity")) {
							// Needs a non-null searchColumn and a keyword containing "_". For
							// example, "x_3" keeps only severity index 3. A malformed keyword
							// throws and is caught by the outer catch.
							String[] keyword = searchKeywords
									.split("_");
							if (keyword[1].equals(String.valueOf(key.getIndex()))) {
								total += totalEventEntry.get(key);
								// Severities are distinct keys, so the loop can stop at the first
								// match.
								break;
							}
						} else {
							total += totalEventEntry.get(key);
						}
					}
					totalEvents = total;

				}

				// the alert list
				List<ArenaAlert> alertList = ArenaAlertDAO.getInstance()
						.getEventsByPagination(deviceIp, "unack",
								startDate, endDate, page, rowCount,
								orderColumnName, orderBy, searchColumn,
								searchKeywords);

				// the map of ip and its relative name
				Map<String, String> ipNameMap = new HashMap<String, String>();

				long subtotal = 0;
				// ipNameMap caches name lookups for this call, so each source IP is queried at
				// most once. A cached "" means no name, and the source is left as is.
				for (ArenaAlert alert : alertList) {
					subtotal += alert.getStatistics().getCount();
					String ip = alert.getSource();
					if (ipNameMap.get(ip) != null) {
						if (ipNameMap.get(ip).equals("")) {
							continue;
						} else {
							// The source becomes "ip (name)" when the device has a name.
							alert.setSource(ip + " (" + ipNameMap.get(ip) + ")");
							continue;
						}
					} else {
						String name = null;
						try {
							name = DeviceDAO.getInstance().getDeviceNameByIp(
									ip);
						} catch (Exception e) {
							// A failed lookup is treated like a missing name and cached as "".
							LOG.error("Cannot query the device name by IP.");
						}
						if (name == null)
							name = "";

						if (!name.equals("")) {
							alert.setSource(ip + " (" + name + ")");
						}
						ipNameMap.put(ip, name);
					}
				}
				this.subtotalEvents = subtotal;
				result = alertList;

			} catch (Exception e) {
				LOG.error("Cannot query events via device IP by pagination.");
			}
			break;

		// get the SSID client information for config
		case GET_SSID_CLIENT:
			try {
				// if to query the total count of records
				if (queryTotalCount) {
					long count = SSIDCountDAO.getInstance()
							.getCountByConditionForConfig(startDate, endDate,
									deviceId, searchColumn, searchKeywords);
					this.count = count;
				}
				result = SSIDCountDAO.getInstance()
						.getSSIDCountByPaginationForConfig(startDate, endDate,
								deviceId, page, rowCount, orderColumnName,
								orderBy, searchColumn, searchKeywords);

			} catch (Exception e) {
				LOG.error("Cannot query RF Scan by pagination.");
			}
			break;

		default:
			break;
		}
		return result;
	}

	/**
	 * Get the total count of records.
	 * 
	 * @return the total count of records
	 */
	public long getTotalCount() {
		// Holds the value from the last call that had queryTotalCount true; calls without it leave
		// the value unchanged.
		return this.count;
	}

	public long getTotalEvents() {
		return this.totalEvents;
	}

	public long getSubtotalEvents() {
		return this.subtotalEvents;
	}

	/**
	 * Get the device id string generated from id list.
	 * 
	 * @param deviceIdList
	 *            the device id list
	 * @return the device id string generated from id list
	 */
	private String getDeviceIdStrFromList(List<Long> deviceIdList) {
		// the result
		String result = "";
		// For example, [3, 7] gives "3, 7"; the substring drops the trailing ", ". An empty list
		// gives "".
		for (long id : deviceIdList) {
			result += id + ", ";
		}
		if (!result.equals("")) {
			result = result.substring(0, result.lastIndexOf(","));
		}

		return result;
	}

}
