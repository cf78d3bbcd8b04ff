/*
 * Serves data-manager requests by routing each DataManagerEnum action to DAO reads and writes for
 * subnets, device group views, device status, devices, SNMP profiles and AC backup history.
 * handleEvent is the single entry point. GET actions return what the DAOs load. SET actions cast
 * the parameter to a list, update stored records that match or save new ones, and return the
 * records written. Failures in every branch except REMOVE_ALL_AC_BACKUP_HISTORY are logged and
 * returned as a string, so callers must check the type of the result. The only instance state is
 * the non-SNMP model list, which SET_DEVICE consults.
 */
package ae.galdetor.arena.networkManager.server.dataManager.handler;

import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.anm.server.discovery.engine.monitoring.MonitorManager;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Mib2;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.common.dataManager.constants.DataManagerEnum;
import ae.galdetor.arena.networkManager.common.event.discovery.RefreshNodesEvent;
import ae.galdetor.arena.networkManager.db.dao.AcBackupHistoryDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceGroupViewDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceStatusDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.dao.SubnetDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupHistory;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupView;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;
import ae.galdetor.arena.networkManager.db.model.DeviceType;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import ae.galdetor.arena.networkManager.server.dataManager.DataManager;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeviceDataHandler {
	/**
	 * The logger is created for DataManager rather than this class, so these messages are logged
	 * under DataManager's category.
	 */
	public static final Log LOG = LogFactory.getLog(DataManager.class);
	/**
	 * Holds models that skip the SNMP refresh and monitoring for new devices in SET_DEVICE. It is
	 * filled once in the constructor and matched by exact, case-sensitive equals.
	 */
	private List<String> noneSnmpModelList = new ArrayList<String>();

	public DeviceDataHandler() {
		noneSnmpModelList.add("ECW7220-L");
	}
	/**
	 * The result starts as a plain Object, so an action with no case returns that bare Object, not
	 * null. GET branches mostly report failure as "error", while SET branches return a longer
	 * message string.
	 */
	public Object handleEvent(DataManagerEnum action, Object parameter) {
		Object result = new Object();
		switch (action) {
		case GET_SUBNET:
			try {
				result = SubnetDAO.getInstance().getAllSubnets();
			} catch (Throwable e) {
				LOG.error("Unable to get subnet from DB", e);
				result = "error";
			}
			break;
		case GET_DEVICE_GROUP_VIEW:
			try {
				result = DeviceGroupViewDAO.getInstance().getAll();
			} catch (Throwable e) {
				LOG.error("Unable to get device group view from DB", e);
				result = "error";
			}
			break;
		case GET_DEVICE_STATUS:
			try {
				List<Device> devices = DeviceDAO.getInstance().getAllDevices();
				List<DeviceStatus> statusList = new ArrayList<DeviceStatus>();
				// Runs one status query per managed device, so the result follows the order of the
				// device list and leaves out Unmanaged devices.
				for (Device device : devices) {
					// do not get unmanaged devices from Db
					if (DeviceType.Unmanaged.toString().equals(device.getType())) {
						continue;
					}
					Long deviceId = device.getId();
					DeviceStatus status = DeviceStatusDAO.getInstance()
							.getCurrentDeviceStatus(deviceId);
					statusList.add(status);
				}
				result = statusList;
			} catch (Throwable e) {
				LOG.error("Unable to get device status from DB", e);
				result = "error";
			}
			break;
		case GET_DEVICE:
			try {
				result = DeviceDAO.getInstance().getAllDevices();
			} catch (Throwable e) {
				LOG.error("Unable to get device from DB", e);
				result = "error";
			}
			break;
		case SET_SUBNET:
			// In every SET branch, items processed before a failure stay written, yet the caller
			// receives only the error string, not the partial list.
			try {
				// The cast is unchecked. A list holding another type fails on iteration with a
				// ClassCastException, which the Throwable handler turns into the error string.
				List<Subnet> subnetList = (List<Subnet>) parameter;
				List<Subnet> resultList = new ArrayList<Subnet>(subnetList.size());
				for (Subnet subnet : subnetList) {
					Subnet subnetData = SubnetDAO.getInstance().getSubnetByIp(
							subnet.getIpAddress());
					SubnetManager subnetManager = null;
					// A stored subnet is matched by IP address. When there is none, the incoming
					// subnet is passed to removeSubnet and then saveSubnet on the SubnetManager
					// obtained for its IP.
					if (subnetData == null) {
						// create a new subnet
						subnetManager = SubnetManager.getInstance(subnet.getIpAddress());
						subnetManager.removeSubnet(subnet);
						subnetManager.saveSubnet(subnet, null);
						resultList.add(subnet);
					} else {

						// Only the enable flag, mask and range are copied onto an existing subnet.
						// Other fields of the input are ignored.
						subnetData.setEnable(subnet.isEnable());
						subnetData.setSubnetMask(subnet.getSubnetMask());
						subnetData.setRange(subnet.getRange());

						subnetManager = SubnetManager.getInstance(subnetData.getIpAddress());
						subnetManager.updateSubnet(subnetData);
						resultList.add(subnetData);
					}
				}
				result = resultList;
			} catch (Throwable e) {
				LOG.error("Unable to set subnet to DB", e);
				result = "Unable to set subnet to DB.\nIt may caused by the incorrect value of the input.";
			}
			break;
		case SET_DEVICE_GROUP_VIEW:
			try {
				List<DeviceGroupView> groupViewList = (List<DeviceGroupView>) parameter;
				List<DeviceGroupView> resultList = new ArrayList<DeviceGroupView>(
						groupViewList.size());
				List<Subnet> subnetList = SubnetDAO.getInstance().getAllSubnets();
				// Each input view is matched to a subnet by subnet id, and the view already
				// attached to that subnet is overwritten. Inputs whose subnet id matches none are
				// skipped silently and are missing from the result. An input with a null subnet
				// throws, which gives the error string.
				for (DeviceGroupView groupView : groupViewList) {
					for (Subnet subnet : subnetList) {
						int newDataSunetId = groupView.getSubnet().getId();
						int dbDataSunetId = subnet.getId();

						if (newDataSunetId == dbDataSunetId) {
							DeviceGroupView dbGroupView = subnet.getDeviceGroupView();

							dbGroupView.setName(groupView.getName());
							dbGroupView.setDescription(groupView.getDescription());
							dbGroupView.setFolder(groupView.isFolder());
							dbGroupView.setStretchEnabled(groupView.isStretchEnabled());
							dbGroupView.setViewEnabled(groupView.isViewEnabled());
							dbGroupView.setHidden(groupView.isHidden());
							dbGroupView.setMovementLocked(groupView.isMovementLocked());
							dbGroupView.setSubnet(groupView.getSubnet());
							dbGroupView.setX(groupView.getX());
							dbGroupView.setY(groupView.getY());
							dbGroupView.setLayout(groupView.getLayout());
							dbGroupView.setBackgroundImage(groupView.getBackgroundImage());
							dbGroupView.setLocked(groupView.isLocked());

							dbGroupView.setBackgroundColor(groupView.getBackgroundColor());
							dbGroupView.setStatus(groupView.getStatus());

							dbGroupView.setLabel(groupView.getLabel());
							dbGroupView.setComments(groupView.getComments());

							DeviceGroupViewDAO.getInstance().update(dbGroupView);

							resultList.add(dbGroupView);
							break;
						}
					}
				}
				result = resultList;
			} catch (Throwable e) {
				LOG.error("Unable to set device group view to DB", e);
				result = "Unable to set device group view to DB.\nIt may caused by the incorrect value of the input.";
			}
			break;
		case SET_DEVICE_STATUS:
			try {
				List<DeviceStatus> statusList = (List<DeviceStatus>) parameter;
				List<DeviceStatus> resultList = new ArrayList<DeviceStatus>(statusList.size());
				// Incoming statuses are matched to the last stored status of each device by IP
				// address, with a linear scan per input. The first match is updated and the scan
				// stops there.
				List<DeviceStatus> dbStatusList = DeviceStatusDAO.getInstance()
						.getLastStatusOfAllDevices();
				for (DeviceStatus status : statusList) {
					boolean exist = false;
					for (DeviceStatus dbStatus : dbStatusList) {
						if (dbStatus.getIpAddress().equals(status.getIpAddress())) {
							exist = true;
							dbStatus.setIpAddress(status.getIpAddress());
							dbStatus.setStatus(status.getStatus());
							DeviceStatusDAO.getInstance().update(dbStatus);
							resultList.add(dbStatus);
							break;
						}
					}
					// An input with no stored status for its IP is saved as a new record and
					// returned as given.
					if (!exist) {
						DeviceStatusDAO.getInstance().save(status);
						resultList.add(status);
					}
				}
				result = resultList;
			} catch (Throwable e) {
				LOG.error("Unable to set device status to DB", e);
				result = "Unable to set device status to DB.\nIt may caused by the incorrect value of the input.";
			}
			break;
		case SET_DEVICE:
			try {
				List<Device> deviceList = (List<Device>) parameter;
				List<Device> resultList = new ArrayList<Device>(deviceList.size());
				List<Device> refreshDeviceList = new ArrayList<Device>(deviceList.size());
				boolean accessRefreshAction = true;

				for (Device device : deviceList) {
					// This is set on every pass for the current device; only new devices whose
					// model is not listed as non-SNMP are put in the refresh list.
					accessRefreshAction = snmpEnabledModel(device.getModel());
					// The device lookup uses the IP address. A null result means the input is
					// saved as a new device.
					Device deviceData = DeviceDAO.getInstance().getDeviceByIp(device.getIpaddress());
					if (deviceData == null) {
						// create a new device
						DeviceDAO.getInstance().save(device);
						resultList.add(device);
						if (accessRefreshAction) {
							refreshDeviceList.add(device);
						}
						// Monitoring also needs a non-empty IP. A new SNMP-capable device with an
						// empty IP still goes into the refresh list but is not monitored.
						if (accessRefreshAction
								&& (!(StringUtil.isEmpty(device.getIpaddress())))) {
							MonitorManager.getInstance().monitor(device.getIpaddress());
						}
					} else {
						// For an existing device the non-SNMP model check is not applied. Fields
						// are copied onto the stored entity so it keeps its id and its SNMP
						// profile.
						deviceData.setIpaddress(device.getIpaddress());
						deviceData.setSubnetMask(device.getSubnetMask());
						deviceData.setMacaddress(device.getMacaddress());
						deviceData.setSysoid(device.getSysoid());
						deviceData.setName(device.getName());
						deviceData.setOsdescription(device.getOsdescription());
						deviceData.setType(device.getType());
						deviceData.setLocation(device.getLocation());
						deviceData.setContactperson(device.getContactperson());
						deviceData.setVendor(device.getVendor());
						deviceData.setDeviceStatus(device.getDeviceStatus());
						deviceData.setSysUpTime(device.getSysUpTime());
						deviceData.setSnmpVersion(device.getSnmpVersion());
						deviceData.setSnmpPort(device.getSnmpPort());

						// without a given subnet, look it up from the IP address and mask
						if (device.getSubnet() == null) {
							// The subnet address derived from the IP and mask is used as the key
							// for the same getSubnetByIp lookup that SET_SUBNET uses. If no stored
							// subnet matches, the device ends up with a null subnet.
							Subnet subnet = SubnetDAO.getInstance().getSubnetByIp(
									IPUtil.getSubnetForIP(device.getIpaddress(),
											device.getSubnetMask()));

							deviceData.setSubnet(subnet);
						} else {
							deviceData.setSubnet(device.getSubnet());
						}

						deviceData.setSeed(device.isSeed());
						deviceData.setComments(device.getComments());
						deviceData.setLabel(device.getLabel());
						deviceData.setStaticIpType(device.isStaticIpType());
						deviceData.setModel(device.getModel());

						deviceData.setIdentificationMethod(device.getIdentificationMethod());
						deviceData.setSubtype(device.getSubtype());

						DeviceDAO.getInstance().update(deviceData);
						// An SNMP sysName get is issued only when the stored device has no SNMP
						// profile and the input carries a non-empty sysoid.
						if (deviceData.getSnmpProfile() == null
								&& (!StringUtil.isEmpty(device.getSysoid()))) {
							SnmpManager.getInstance().get(deviceData, Mib2.sysNameOid);
						}
						resultList.add(deviceData);
					}
				}

				// A single RefreshNodesEvent covers all new SNMP-capable devices and is sent only
				// after the loop. If any device fails, no event goes out, even for devices already
				// saved.
				if (refreshDeviceList.size() > 0) {
					RefreshNodesEvent event = new RefreshNodesEvent(refreshDeviceList);
					EventManager.getInstance().sendServerEvent(event);
				}

				result = resultList;
			} catch (Throwable e) {
				LOG.error("Unable to set device to DB", e);
				result = "Unable to set device to DB.\nIt may caused by the incorrect value of the input.";
			}
			break;

		case GET_SNMP_PROFILE:
			try {
				result = SnmpProfileDAO.getInstance().getAllSnmpProfiles();
			} catch (Throwable e) {
				LOG.error("Unable to get snmp profile from DB", e);
				result = "Unable to get snmp profile from DB";
			}
			break;
		case GET_AC_BACKUP_HISTORY:
			try {
				result = AcBackupHistoryDAO.getInstance().findAll();
			} catch (Throwable e) {
				LOG.error("Unable to get AC backup history from DB", e);
				result = "error";
			}
			break;
		case SET_AC_BACKUP_HISTORY:
			try {
				List<AcBackupHistory> acBackupHistoryList = (List<AcBackupHistory>) parameter;
				List<AcBackupHistory> resultList = new ArrayList<AcBackupHistory>(
						acBackupHistoryList.size());
				for (AcBackupHistory acBackupHistory : acBackupHistoryList) {
					// Both controllers are resolved by IP address and replaced with the stored
					// Device objects before saving. If either one is unknown, the bare Throwable
					// thrown below reaches the catch, and the whole call returns the error string.
					Device rawAc = DeviceDAO.getInstance().getDeviceByIp(
							acBackupHistory.getRawAC().getIpaddress());
					Device backupAc = DeviceDAO.getInstance().getDeviceByIp(
							acBackupHistory.getBackupAC().getIpaddress());
					if (rawAc != null && backupAc != null) {
						acBackupHistory.setRawAC(rawAc);
						acBackupHistory.setBackupAC(backupAc);

						AcBackupHistoryDAO.getInstance().save(acBackupHistory);
						resultList.add(acBackupHistory);
					} else {
						throw new Throwable();
					}
				}
				result = resultList;
			} catch (Throwable e) {
				LOG.error("Unable to set ac backup history to DB", e);
				result = "Unable to set ac backup history to DB.\nIt may caused by the incorrect value of the input.";
			}
			break;
		case REMOVE_ALL_AC_BACKUP_HISTORY:
			// This branch has no try block, so a DAO failure propagates to the caller instead of
			// becoming a string result.
			AcBackupHistoryDAO.getInstance().deleteAll();
			result = "remove all ac backup history";
			break;
		// Unhandled actions return the initial bare Object.
		default:
			break;
		}
		return result;
	}

	/**
	 * Returns false only when the model exactly equals a listed entry. For example, "ECW7220-L"
	 * gives false, while "ecw7220-l" or a null model gives true, because equals with a different
	 * string or null is false.
	 */
	private boolean snmpEnabledModel(String model) {
		for (String noneSnmpModel : noneSnmpModelList) {
			if (noneSnmpModel.equals(model)) {
				return false;
			}
		}
		return true;
	}

}
