/*
 * Reads monitored devices, and the instances watched on them, for one active monitor.
 * getAllMonitoredDevicesOfMonitor runs two native SQL queries, one on nt_monitored_device and one
 * on nt_monitored_intance, both optionally narrowed to a list of IPs. It builds MonitoredDevice
 * objects keyed by IP and attaches each instance row to its device. getAllDevicesOfMonitor returns
 * just the device IPs through HQL. Both methods pass their handler to the inherited run2 helper.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.networkManager.db.dao.base.BaseMonitoredDeviceDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;
import ae.galdetor.arena.networkManager.db.model.MonitoredIntance;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The Class MonitoredDeviceDAO.
 */
public class MonitoredDeviceDAO extends BaseMonitoredDeviceDAO {

    /**
     * Gets the all monitored devices of monitor.
     * 
     * @param monitorId
     *            the monitor id
     * @param ips
     *            the devices ips
     * 
     * @return the all devices of monitor
     * @throws UnavailableDataException
     */
    public Collection<MonitoredDevice> getAllMonitoredDevicesOfMonitor(final Long monitorId, final List<String> ips)
    throws UnavailableDataException {
    // The monitor id is appended as text into the native SQL; the column order chosen here is what
    // the device loop reads by position 0 to 5.
    StringBuffer selectDeviceQuery = new StringBuffer();    
    selectDeviceQuery.append("	SELECT dev.id, dev.nf_ip, dev.nf_name,  dev.nf_macaddress, ")
    .append("dev.nf_creation_time , dev.nf_link_id ").append(" FROM ")
    .append("  networkmanager.nt_monitored_device as dev ").append("	where ")
    .append(" dev.nf_monitorid = ").append(monitorId.toString());

    // A null ips list means no IP filter; otherwise both queries gain an IN clause, each bound to
    // the same list under the parameter name ips.
    if (ips != null) {
        selectDeviceQuery.append(" and ")
            .append("dev.nf_ip in ( ").append(":ips");
        selectDeviceQuery.append(" ) ");
    }

    // end devices query
    // ====================================
    // start instances query
    StringBuffer selectInstancesQuery = new StringBuffer();
    // Positions 0 to 6 of each instance row are read by the loop below; position 6, the device IP,
    // is what links an instance to its device.
    selectInstancesQuery.append("SELECT ins.id,ins.nf_techname , ins.nf_instance_id , ins.nf_name," )
    .append("ins.nf_description,ins.nf_snmp_iff_id,")
    .append("ins.nf_device_ip").append(" FROM ")
    .append("  networkManager.nt_monitored_intance as ins ").append("	where ")
    .append(" ins.nf_monitor_id = ").append(monitorId.toString());

    // ips is null then get all instances of the monitors for all devices
    if (ips != null) {
        selectInstancesQuery.append(" and ")
            .append("ins.nf_device_ip in ( ").append(":ips");
        selectInstancesQuery.append(") ");
    }

    // end of instances query

    TransactionRunnableFailHandler2 handler =
                    new TransactionRunnableFailHandler2() {

                        public Object run(Session session) throws Exception {
                            Query query = session.createSQLQuery(selectDeviceQuery.toString());
                            if (ips != null) {
                                query.setParameterList("ips", ips);
                            }
                            List<Object[]> rawMonitoredDevices = query.list();

                            // Devices are keyed by IP so instance rows can find their device
                            // through nf_device_ip.
                            Map<String, MonitoredDevice> theResult = new HashMap<String, MonitoredDevice>();

                            for (Object[] rawDevice : rawMonitoredDevices) {
                                Long devId = ((Number) rawDevice[0]).longValue();
                                String ipAddress = rawDevice[1].toString();
                                MonitoredDevice d = theResult.get(ipAddress);
                                // When several device rows share an IP, only the first one read is
                                // kept and later ones are ignored.
                                if(!theResult.containsKey(ipAddress)){
                                    d = new MonitoredDevice(devId);
                                    d.setIp(ipAddress);
                                    d.setName(rawDevice[2] == null ? null : rawDevice[2].toString());
                                    d.setMacaddress( rawDevice[3] == null ? null : rawDevice[3].toString());
                                    d.setCreationTime((Date)rawDevice[4]);
                                    // The link id column is unboxed with no null check, so each
                                    // device row is expected to carry a value there.
                                    d.setDeviceLinkId(((Number)rawDevice[5]).longValue());
                                    theResult.put(ipAddress, d);
                                }
                                                                
                            }

                            // get the query of instances
                            query = session.createSQLQuery(selectInstancesQuery.toString());
                            if (ips != null) {
                                query.setParameterList("ips", ips);
                            }
                            List<Object[]> rawInstances = query.list();

                            if (!rawInstances.isEmpty()) {
                                // get the device of the current instances
                                // add each instance to its device
                                for (Object[] rawInstance : rawInstances) {
                                    Number instanceId = (Number) rawInstance[0];
                                    MonitoredIntance instance = new MonitoredIntance(instanceId.longValue());

                                    // The instance is attached to the device whose IP matches
                                    // column 6, and that device is passed to Assert.isNotNull
                                    // before it is used.
                                    MonitoredDevice d = theResult.get(rawInstance[6].toString());
                                    Assert.isNotNull(d, "The device shouldn't be null");
                                    instance.setMonitoredDevice(d);

                                    instance.setTechname(rawInstance[1] == null ? null : rawInstance[1].toString());
                                    // Numeric columns are read through Number so any numeric type
                                    // the JDBC driver returns converts; null columns stay null.
                                    instance.setInstanceId(rawInstance[2] == null ? null : ((Number) rawInstance[2])
                                                    .intValue());
                                    instance.setName(rawInstance[3] == null ? null : rawInstance[3].toString());
                                    instance.setDescription(rawInstance[4] == null ? null : rawInstance[4].toString());
                                    instance.setSnmpIffId(rawInstance[5] == null ? null : ((Number) rawInstance[5])
                                                    .longValue());

                                    d.addTomonitoredInstances(instance);
                                }

                            }
                            // Returns the map's values view, whose order follows the HashMap
                            // rather than the SQL row order.
                            return theResult.values();
                        }
                    };
    return (Collection<MonitoredDevice>) run2(handler);

    }

    public List<String> getAllDevicesOfMonitor(final Long monitorId) throws UnavailableDataException {
        // The id is checked with Assert.isNotNull before any query is built, since setLong below
        // unboxes it.
        Assert.isNotNull(monitorId, "Monitor id shouldn't be null");
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override	
            public Object run(Session session) throws Exception {
                // Built from the model's property constants: selects the IP property of each
                // MonitoredDevice whose active monitor id equals the bound THE_ID, and list()
                // returns those IP values directly.
                String queryStr =
                                new StringBuilder("Select md.").append(MonitoredDevice.PROP_IP).append(" From ")
                                                .append(MonitoredDevice.REF).append(" as md ").append(" where ")
                                                .append(" md.").append(MonitoredDevice.PROP_ACTIVE_MONITOR)
                                                .append('.').append(ActiveMonitor.PROP_ID).append(" =  :THE_ID ")
                                                .toString();

                Query query = session.createQuery(queryStr);
                query.setLong("THE_ID", monitorId);

                return query.list();
            }
        };
        return (List<String>) run2(handler); 
     }

 }
