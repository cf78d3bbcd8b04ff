/*
 * Reads, saves, updates and prunes VLAN rows and reconciles a device's stored VLANs and their
 * interface ports with a freshly reported list. Query methods each wrap their HQL in a
 * TransactionRunnableFailHandler2 passed to the inherited run. A device's current VLANs are never
 * queried directly; getVlansByIP derives them by walking the device's SNMP interfaces and their
 * InterfaceVlanPort links. deleteOthers removes stored VLANs missing from a new list and returns
 * the device as loaded before the delete; saveOrUpdateFromDevice takes such a device plus the new
 * list, matches VLANs by vlanId and ports by interface index, and either updates the stored object
 * or saves a new one.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.util.Reference;
import ae.galdetor.arena.networkManager.db.dao.base.BaseVlanDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;
import ae.galdetor.arena.networkManager.db.model.SnmpInterface;
import ae.galdetor.arena.networkManager.db.model.Vlan;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;

public class VlanDAO extends BaseVlanDAO {

    /**
     * Returns the first VLAN whose ipAddress matches, or null; list() is used instead of
     * uniqueResult so several matching rows do not fail the call.
     */
    public Vlan getIpVlan(String ip) {

        final String ipFinal = ip;
        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {
                Query q = s.createQuery("from Vlan as v where v.ipAddress =  :IPADDRESS");
                q.setString("IPADDRESS", ipFinal);
                List<Vlan> vlans = q.list();
                return vlans.isEmpty() ? null : vlans.get(0);
            }
        };
        return (Vlan) run(task);
    }

    /**
     * Same first-or-null lookup as getIpVlan, keyed on the VLAN name.
     */
    public Vlan getVlanByName(String vlanName) {

        final String vlanNameFinal = vlanName;
        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {
                Query q = s.createQuery("from Vlan as v where v.name =  :VLANNAME");
                q.setString("VLANNAME", vlanNameFinal);
                List<Vlan> vlans = q.list();
                return vlans.isEmpty() ? null : vlans.get(0);
            }
        };
        return (Vlan) run(task);
    }

    public List<Vlan> getAllVlans() {

        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {

                Query q = s.createQuery("from Vlan");
                return q.list();
            }
        };
        return (List<Vlan>) run(task);
    }

    /**
     * Reloads the device by id through DeviceDAO so the walk in getVlansByIP runs over the stored
     * device, not the caller's copy.
     */
    public List<Vlan> getVlans(Device device) {
        return getVlansByIP(DeviceDAO.getInstance().get(device.getId()));
    }

    /**
     * A null or empty list returns without running any task; otherwise every VLAN is saved with
     * the one Session the task receives.
     */
    public void saveVlans(final List<Vlan> vlans) {

        if (vlans == null || vlans.isEmpty()) {
            return;
        }

        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {

                Iterator it = vlans.iterator();
                while (it.hasNext()) {
                    Vlan vlan = (Vlan) it.next();
                    VlanDAO.this.save(vlan, s);
                }
                return null;
            }
        };
        run(task);
    }

    /**
     * Collects the VLAN of every port of every SNMP interface of the given device. The HashSet
     * merges duplicates as decided by Vlan.equals and hashCode, so a VLAN reached through ports on
     * two interfaces appears once; the order of the returned list is not defined.
     */
    public List<Vlan> getVlansByIP(Device freshDBDevice) {
        Set<Vlan> vlans = new HashSet<Vlan>();
        Set<ISnmpInterface> iffs = freshDBDevice.getSnmpInterfaces();
        for(ISnmpInterface iff : iffs){
            Set<InterfaceVlanPort> ports = iff.getInterfaceVlanPorts();
            for(InterfaceVlanPort port : ports){
                vlans.add(port.getVlan());
            }
        }
        return new ArrayList<Vlan>(vlans);
    }

    /**
     * Bulk HQL update of only the enabled flag and the name for the row with this VLAN's id; ports
     * are left untouched. The caller supplies the Session, so it runs inside whatever task called
     * it.
     */
    public void updateEnabled(Vlan vlan, Session s) {
        Query query = s.createQuery("update " + Vlan.REF + " as vl set vl." + Vlan.PROP_ENABLED
                + " = :ENABLED , vl." + Vlan.PROP_NAME + " = :NAME where vl.id = :VLAN_ID");
        query.setBoolean("ENABLED", vlan.isEnabled());
        query.setLong("VLAN_ID", vlan.getId());
        query.setString("NAME", vlan.getName());
        query.executeUpdate();
    }

    
    /**
     * Identifies one VLAN by device IP plus vlanId; null when absent.
     */
    public Vlan getVlan(final String ipAddress,final String vlanId){
        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {

                Query q = s.createQuery("select vlan from Vlan as vlan where vlan.deviceIp = :deviceIp and vlan.vlanId = :vlanID");
                q.setString("deviceIp", ipAddress);
                q.setString("vlanID", vlanId);
                return q.uniqueResult();
            }
        };
        return (Vlan)run(task);
    }
    
    /**
     * Runs updateEnabled in its own task; the true it returns is not used by this method.
     */
    public void updateVlan(final Vlan vlan){
        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {
                updateEnabled(vlan, s);
                return true;
            }
        };
        run(task);
    }
    

    /**
     * Deletes the stored VLANs of the device at deviceIp whose vlanId is not among the VLANs both
     * in result and already stored. Example: stored 1, 10, 20 and result 1, 10, 30 keep 1 and 10
     * (retainAll drops 30, which is not stored), so only 20 is deleted. If nothing is kept, the
     * not-in clause is never added and every VLAN row for that IP is deleted.
     */
    public Device deleteOthers(final String deviceIp, final List<Vlan> result) {
        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {

                Device oldDeviceDB = DeviceDAO.getInstance().getDeviceByIp(deviceIp);
                List<Vlan> dbVlans = getVlansByIP(oldDeviceDB);
                ArrayList<Vlan> keptVlans = new ArrayList<Vlan>(result);
                // Intersection is computed with Vlan.equals, not by vlanId.
                keptVlans.retainAll(dbVlans);

                StringBuilder builder = new StringBuilder("delete from Vlan as vlan where vlan.deviceIp = :deviceIp");
                // VLAN ids still reported by the device are kept; they are bound as a parameter list
                List<Object> keptVlanIds = new ArrayList<Object>();
                if (!keptVlans.isEmpty()) {
                    builder.append(" and vlan.vlanId not in (:keptVlanIds)");
                    for (Vlan vlan : keptVlans) {
                        keptVlanIds.add(vlan.getVlanId());
                    }
                }
                Query q = s.createQuery(builder.toString());
                q.setString("deviceIp", deviceIp);
                if (!keptVlanIds.isEmpty()) {
                    q.setParameterList("keptVlanIds", keptVlanIds);
                }
                q.executeUpdate();
                // The device is the one loaded before the delete, so its interface and port graph
                // may still reference VLANs that were just removed.
                return oldDeviceDB;
            }
        };
        return (Device) run(task);
    }

    /**
     * For each reported VLAN, in input order, either updates the stored VLAN with the same vlanId
     * or saves the reported one as new, and returns the stored objects for matches and the new
     * objects otherwise. The interface list for the device is loaded at most once per call and
     * shared through the Reference.
     */
    public List<Vlan> saveOrUpdateFromDevice(final Device oldDeviceDB, final List<Vlan> vlans) {

        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {


                final List<Vlan> dbVlans = getVlansByIP(oldDeviceDB);
                final Reference<List<SnmpInterface>> interfaces = Reference.createReference(null);
                final List<Vlan> result = new ArrayList<Vlan>();

                for (Vlan newVlan : vlans) {
                    Vlan oldVlan = updateOldVlan(interfaces, newVlan, dbVlans, oldDeviceDB, s);
                    result.add(oldVlan);
                }
                return result;
            }

            // Linear search for the stored VLAN with an equal vlanId. When found, the Vlan-typed
            // overload below copies the new data into it, and the new VLAN takes the stored id so
            // the caller's object refers to the saved row.
            private Vlan updateOldVlan(Reference<List<SnmpInterface>> interfaces, Vlan newVlan, List<Vlan> dbVlans,
                    Device oldDeviceDB, Session s) throws UnavailableDataException{
                Vlan oldVlan = null;
                for (Vlan dbVlanTemp : dbVlans) {
                    if (dbVlanTemp.getVlanId().equals(newVlan.getVlanId())) {
                        oldVlan = dbVlanTemp;
                        break;
                    }
                }
                if (oldVlan == null) {
                    return createNewVlan(interfaces, newVlan, s);
                }
                updateOldVlan(interfaces, newVlan, oldVlan, oldDeviceDB, s);
                newVlan.setId(oldVlan.getId());
                return oldVlan;
            }

            // Each port's SNMP interface is resolved by its portIndex against the device's
            // interfaces before the save; a port with no matching interface is saved with a null
            // interface.
            private Vlan createNewVlan(Reference<List<SnmpInterface>> interfaces, Vlan newVlan, Session s) throws UnavailableDataException {

                Set<InterfaceVlanPort> ports = newVlan.getInterfaceVlanPorts();
                if (ports != null) {
                    for (InterfaceVlanPort port : ports) {
                        port.setSnmpInterface(getInterfaceById(interfaces, port.getPortIndex()));
                    }
                }
                VlanDAO.this.save(newVlan, s);
                return newVlan;
            }

            // Copies name and enabled, then reconciles ports. An empty or null new port set clears
            // every stored port. Otherwise stored ports without a counterpart are removed first,
            // so the following loop matches only against survivors and never against ports it adds
            // itself. Matched ports get the new indexes, type and device interface; unmatched new
            // ports are linked to the stored VLAN and added.
            private void updateOldVlan(Reference<List<SnmpInterface>> interfaces, Vlan newVlan, Vlan dbVlan,
                    Device oldDeviceDB, Session s) throws UnavailableDataException {
                dbVlan.setName(newVlan.getName());
                dbVlan.setEnabled(newVlan.isEnabled());

                Set<InterfaceVlanPort> ports = newVlan.getInterfaceVlanPorts();
                if (ports == null || ports.isEmpty()) {
                    dbVlan.getInterfaceVlanPorts().clear();
                    VlanDAO.this.update(dbVlan, s);
                    return;
                }
                removePorts(dbVlan.getInterfaceVlanPorts(), ports);
                Set<InterfaceVlanPort> dbPorts = dbVlan.getInterfaceVlanPorts();
                for (InterfaceVlanPort newPort : ports) {
                    InterfaceVlanPort dbPort = findPort(newPort, dbPorts);
                    if (dbPort != null) {
                        dbPort.setVlanIndex(newPort.getVlanIndex());
                        dbPort.setPortIndex(newPort.getPortIndex());
                        dbPort.setType(newPort.getType());
                        // Looks the interface up in the device's own interface set. The port mode
                        // is copied only when the new port carries an interface.
                        ISnmpInterface snmpIface = getDeviceInterface(oldDeviceDB, dbPort.getPortIndex());
                        if (snmpIface != null) {
                            dbPort.setSnmpInterface(snmpIface);
                            if (newPort.getSnmpInterface() != null) {
                                snmpIface.setPortMode(newPort.getSnmpInterface().getPortMode());
                            }
                        }
                        // The new port takes the stored id so the caller's objects line up with
                        // stored rows.
                        newPort.setId(dbPort.getId());
                        continue;
                    }
                    newPort.setVlan(dbVlan);
                    newPort.setSnmpInterface(getInterfaceById(interfaces, newPort.getPortIndex()));
                    dbVlan.addTointerfaceVlanPorts(newPort);
                }
                VlanDAO.this.update(dbVlan, s);

            }
                                  
            // The first call fills the shared Reference from SnmpInterfaceDAO using the device's
            // IP; later calls in the same run reuse that list. Returns the interface whose index
            // equals portIndex, or null.
            private ISnmpInterface getInterfaceById(Reference<List<SnmpInterface>> interfaces, int portIndex) throws UnavailableDataException {
                if (interfaces.reference == null) {
                    interfaces.reference = SnmpInterfaceDAO.getInstance().getInterfacesByIP(oldDeviceDB.getIpaddress());
                }
                for (SnmpInterface iface : interfaces.reference) {
                    if (iface.getIndex() == portIndex) {
                        return iface;
                    }
                }
                return null;
            }

            // Two ports match when their interface indexes are equal, falling back to portIndex
            // for a side without an interface. Example: a stored port linked to interface 5
            // matches a new port with no interface and portIndex 5. The first match wins.
            private InterfaceVlanPort findPort(InterfaceVlanPort newPort, Set<InterfaceVlanPort> dbPorts) {
                for (InterfaceVlanPort dbPort : dbPorts) {

                    ISnmpInterface dbIface = dbPort.getSnmpInterface();
                    ISnmpInterface iface = newPort.getSnmpInterface();
                    int dbIndex = dbIface == null ? dbPort.getPortIndex() : dbIface.getIndex();
                    int newIndex = iface == null ? newPort.getPortIndex() : iface.getIndex();

                    if (dbIndex == newIndex) {
                        return dbPort;
                    }
                }
                return null;
            }

            // The Iterator's remove is used because removing from the set while iterating it with
            // for-each would throw ConcurrentModificationException. findPort is called with the
            // stored port first; the comparison treats both sides the same way.
            private void removePorts(Set<InterfaceVlanPort> dbPorts, Set<InterfaceVlanPort> ports) {

                for (Iterator<InterfaceVlanPort> it = dbPorts.iterator(); it.hasNext();) {
                    InterfaceVlanPort port = it.next();
                    InterfaceVlanPort newPort = findPort(port, ports);
                    if (newPort == null) {
                        it.remove();
                    }
                }
            }
        };
        return  (List<Vlan>)run(task);
    }

    /**
     * Scans the device's own SNMP interfaces by index, unlike getInterfaceById which uses the list
     * loaded by IP; null when no index matches.
     */
    private ISnmpInterface getDeviceInterface(Device oldDeviceDB, int portIndex) {
        Set<ISnmpInterface> ifaces = oldDeviceDB.getSnmpInterfaces();
        for( ISnmpInterface iff : ifaces){
            if(iff.getIndex() == portIndex){
                return iff;
            }
        }
        return null;
    }
    
}
