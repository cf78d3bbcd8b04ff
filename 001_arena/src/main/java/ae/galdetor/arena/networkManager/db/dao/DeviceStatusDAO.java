package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.common.exception.PersistDataException;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.db.exception.UnavailableDataException;
import ae.galdetor.arena.networkManager.db.DbPlugin;
import ae.galdetor.arena.networkManager.db.dao.base.BaseDeviceStatusDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Data access for DeviceStatus records and for the Device.deviceStatus link that marks a device's
 * current status. Each query runs inside a TransactionRunnableFailHandler2 passed to run().
 */
public class DeviceStatusDAO extends BaseDeviceStatusDAO {
    public DeviceStatusDAO() {}

    /**
     * Fetches the current DeviceStatus of a device.
     */
    public DeviceStatus getCurrentDeviceStatus(final Long deviceId) {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session session) throws Exception {
                Query query = session
                        .createSQLQuery("select nf_current_device_status_id from networkManager.NT_Device "
                                + "where networkManager.NT_Device.id = "+deviceId);
                // The column is read through native SQL, so the driver may return any Number
                // subtype. Converting through Number avoids a cast that depends on the column
                // type. No matching device row or a null column both yield null.
                Number rawId = (Number) query.uniqueResult();
                Long resultId = rawId == null ? null : rawId.longValue();
                if (resultId != null)
                    return get(resultId, session);
                return null;
            }
        };
        return (DeviceStatus) run(handler);
    }

    /**
     * Checks whether a device's status has changed. This is done by comparing
     * the status currently attached to the device with the new device status.
     *
     * @param newDeviceStatus The new device status
     * @param ipAddress The ipAddress of the device status to be changed.
     *
     * @return a pair of the device and true if the status has changed, false
     *         otherwise; null if no device has that address
     */
    public SPair<Device, Boolean> hasDeviceStatusChanged(DeviceStatus newDeviceStatus, String ipAddress) {
        Device d = DeviceDAO.getInstance().getDeviceByIp(ipAddress);
        if (d == null)
            return null;

        // A device with no status yet counts as changed, so its first reported status is always
        // treated as a transition.
        DeviceStatus oldDeviceStatus = d.getDeviceStatus();
        if (oldDeviceStatus != null)
            return new SPair<Device, Boolean>(d, !oldDeviceStatus.getStatus().equals(newDeviceStatus.getStatus()));
        else
            return new SPair<Device, Boolean>(d, true);
    }

    /**
     * Saves a device status in the Db and updates the Device's deviceStatus
     * field to point to this device status result.
     *
     * @param deviceStatus The new device status to save
     * @param device The device that has changed its status
     */
    public Long save(DeviceStatus deviceStatus, Device device) {
        Long id = null;
        if (device == null) {
            DbPlugin.LOG.error("Update status failed: device is null!");
            return id;
        }

        // The date is always overwritten with the current time, so a caller-supplied date never
        // survives this save.
        deviceStatus.setDate(new Date());
        // An absent address falls back to the device's address, or to "Unmanaged" when the device
        // has none.
        if (deviceStatus.getIpAddress() == null){
            deviceStatus.setIpAddress(device.getIpaddress() == null? "Unmanaged" : device.getIpaddress());
        }
        if (deviceStatus.getStatus() == null) {
            deviceStatus.setStatus(DeviceStatus.DevStatus.DEVICE_STATUS_GOOD.status());
        }
        // The row is saved first so the device field can then reference a persisted status.
        id = save(deviceStatus);
        device.setDeviceStatus(deviceStatus);
        // Persists only the status link of the device. The in-memory setter above keeps the passed
        // object consistent with the stored row.
        DeviceDAO.getInstance().updateFieldOfDevice(device, Device.PROP_DEVICE_STATUS, deviceStatus);
        return id;
    }

    /**
     * Deletes device status records older than the given date. Only device
     * status that are currently not in use will be subject to delete.
     *
     * @param checkDate The date used to check the records to purge.
     * @return The number of deleted entities.
     */
    public int purge(final Date checkDate) {

        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

            @Override
            public Object run(Session session) throws Exception {
                // The IDs are read in a separate run() call before the delete. A status attached
                // to a device between the two calls is not protected.
                String ids = getCurrentDeviceStatusIDs();
                // When no device has a status, all rows older than checkDate are deleted. This also
                // avoids building an empty "not in ()" list.
                String hql = "delete DeviceStatus where date < :checkDate";
                if (ids != null) {
                    // Example: with ids "4,9,17" the statement deletes rows older than checkDate
                    // whose id is not 4, 9 or 17.
                    hql += " AND id not in (" + ids + ")";
                }
                Query query = session.createQuery(hql);
                query.setTimestamp("checkDate", checkDate);
                return query.executeUpdate();
            }
        };
        return (Integer) run(handler);
    }

    /**
     * Gets all the current device status IDs, concatenated with comma ",".
     *
     * @return The current device status IDs, or null if there are none.
     */
    @SuppressWarnings("unchecked")
    private String getCurrentDeviceStatusIDs() {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session session) throws Exception {
                StringBuilder result = new StringBuilder();
                Query query = session.createQuery("select dev.deviceStatus.id from Device as dev where dev.deviceStatus is not null");
                List<Object> list = query.list();
                // Builds a comma list with no trailing separator, e.g. [4, 9, 17] gives "4,9,17".
                // An empty result returns null, which purge relies on.
                if (!list.isEmpty()) {
                    result.append(list.get(0));
                    for (int i = 1; i < list.size(); i++)
                        result.append(',').append(list.get(i));
                    return result.toString();
                }
                return null;
            }
        };
        return (String) run(handler);
    }


    /**
     * Gets the statistics of the devices map status as map, e.g.: up --> 16
     * down --> 13. Access points are not counted.
     *
     * @return Map object containing the status string as key and the number of
     *         devices as value.
     */
    public synchronized Map<String, Number> getDeviceStatuses() {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

            @Override
            public Object run(Session session) throws Exception {
                String queryString = "Select dev.deviceStatus.status,count(dev.deviceStatus.status) from Device as dev"
                        + " where (dev.deviceStatus is not null) AND (dev.type != 'Access Point')"
                        + " group by dev.deviceStatus.status";
                Query q = session.createQuery(queryString);

                List<Object[]> queryResult = q.list();
                // An empty result still returns an empty map rather than null.
                if (queryResult.isEmpty())
                    return new HashMap<String, Number>(0);
                Map<String, Number> result = new HashMap<String, Number>();
                for (Object[] pair : queryResult) {
                    // Each row is {status number, device count}. The status number is turned into
                    // its DevStatus string for the key.
                    Number status = (Number) pair[0];
                    Number devCount = (Number) pair[1];
                    // Groups with a zero count are left out of the map.
                    if (devCount.intValue() != 0)
                        result.put(DeviceStatus.DevStatus.getStatus(status.intValue()).toString(), devCount);
                }
                return result;
            }
        };

        return (Map<String, Number>) run(handler);
    }

    /**
     * Gets the IP addresses of all devices that have the specified deviceStatus;
     *
     * @param status The status of the device to return all those devices that
     *            have that status.
     */
    @SuppressWarnings("unchecked")
    public List<String> getAllDevicesByStatus(final Long status) {
        TransactionRunnableFailHandler2 hander = new TransactionRunnableFailHandler2() {

            @Override
            public Object run(Session session) throws Exception {
                // Only devices with a current status are considered. The match is on that status's
                // numeric value.
                String queryString = "Select dev." + Device.PROP_IPADDRESS + " from Device as dev "
                        + "where (dev.deviceStatus is not null) and (dev."
                        + Device.PROP_DEVICE_STATUS + "." + DeviceStatus.PROP_STATUS + " = :DEV_STATUS)";
                Query q = session.createQuery(queryString);
                q.setLong("DEV_STATUS", status);
                return q.list();
            }
        };

        return (List<String>) run(hander);
    }

    /**
     * Gets the IP addresses of all devices that do not have the specified
     * deviceStatus;
     *
     * @param status The status of the device to return all those devices that
     *            doesn't have status
     */
    @SuppressWarnings("unchecked")
    public List<String> getAllDevicesByNotStatus(final Long status) {
        TransactionRunnableFailHandler2 hander = new TransactionRunnableFailHandler2() {

            @Override
            public Object run(Session session) throws Exception {
                // Devices without any current status are excluded, not reported as "not having"
                // the given status.
                String queryString = "Select dev." + Device.PROP_IPADDRESS + " from Device as dev "
                        + "where (dev.deviceStatus is not null) and (dev."
                        + Device.PROP_DEVICE_STATUS + "." + DeviceStatus.PROP_STATUS + " <> :DEV_STATUS)";
                Query q = session.createQuery(queryString);

                q.setLong("DEV_STATUS", status);
                return q.list();
            }
        };

        return (List<String>) run(hander);
    }

    /**
     * Deletes all device status of a specified device
     *
     * @param ip The device IP address
     * @return The number affected row
     * @throws PersistDataException Throw if unable to complete the operation
     */
    public int deleteStatusOfDevice(final String ip) throws PersistDataException {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

            @Override
            public Object run(Session session) throws Exception {
                Query q = session.createQuery("delete from " + DeviceStatus.REF + " where "
                        + DeviceStatus.PROP_IP_ADDRESS + " = :IP_ADD ");
                q.setString("IP_ADD", ip);
                return q.executeUpdate();
            }
        };
        try {
            // Only UnavailableDataException is converted. Its cause, not the exception itself,
            // becomes the cause of the PersistDataException.
            return (Integer) run(handler);
        } catch (UnavailableDataException e) {
            throw new PersistDataException("Unable to delete the device status history of [" + ip + "]", e.getCause());
        }
    }

    /**
     * Fetches the latest status of all the devices.
     *
     * @return The list of last device status of all the devices.
     */
    @SuppressWarnings("unchecked")
    public List<DeviceStatus> getLastStatusOfAllDevices() {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

            @Override
            public Object run(Session session) throws Exception {
                // For each IP address, returns the status rows carrying that address's latest
                // date. Two rows sharing that date both come back.
                String queryString = "select ds1 from DeviceStatus as ds1 where date"
                        + "  = (select max(date) from DeviceStatus as ds2 where ds1.ipAddress = ds2.ipAddress)";
                Query query = session.createQuery(queryString);
                return query.list();
            }
        };
        return (List<DeviceStatus>) run(handler);
    }

    /**
     * Gets the statistics of the devices map status grouped by device types.
     * Access points are not counted.
     *
     * @return List of rows, each holding the device type, the status and the
     *         number of devices of that type in this status.
     */
    @SuppressWarnings("unchecked")
    public synchronized List<Object[]> getDeviceTypeStatuses() {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

            @Override
            public Object run(Session session) throws Exception {
                // Each row is {device type, status number, count}. The raw numbers are returned
                // unmapped.
                String queryString = "Select dev.type, dev.deviceStatus.status,count(dev.deviceStatus.status)"
                        + " from Device as dev where (dev.deviceStatus is not null) AND (dev.type != 'Access Point')"
                        + " group by dev.type, dev.deviceStatus.status";
                Query q = session.createQuery(queryString);

                List<Object[]> queryResult = q.list();
                // An empty result becomes a new empty list, so callers never receive null.
                if (queryResult.isEmpty())
                    return new ArrayList<Object[]>(0);
                return queryResult;
            }
        };

        return (List<Object[]>) run(handler);
    }


}
