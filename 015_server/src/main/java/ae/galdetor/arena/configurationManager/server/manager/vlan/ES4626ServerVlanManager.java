/*
 * Reads and writes port mode and VLAN membership on a switch over SNMP, mirrors the results into
 * the database, and is kept as a lazily created singleton. A port mode change is SET on the device
 * and then saved. Reading port modes or VLAN membership walks SNMP table columns and matches rows
 * to the device's stored interfaces, sorted and kept only up to index 28. The read methods are
 * synchronized on the instance, and configurePortMode locks the same monitor around its SET and
 * save. The trunk, native and port-assignment overrides have empty bodies.
 */
package ae.galdetor.arena.configurationManager.server.manager.vlan;

import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.core.vlan.DCNVlanManager;
import ae.galdetor.arena.configurationManager.server.manager.ES4626Constants;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.dao.VlanDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;
import ae.galdetor.arena.networkManager.db.model.SnmpInterface;
import ae.galdetor.arena.networkManager.db.model.SnmpInterfaceMode;
import ae.galdetor.arena.networkManager.db.model.Vlan;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpPage;
import ae.galdetor.arena.snmplib.core.ISnmpPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.CannotCovertStringToSnmpValueException;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 
 * Manages VLAN configuration for ES4626 switches
 * ( singleton)
 * 
 */
public class ES4626ServerVlanManager extends DCNVlanManager {

    /**
     * Assigned both by the constructor and by getInstance, so an instance created directly by a
     * subclass also becomes the singleton.
     */
    protected static ES4626ServerVlanManager sInstance;

    protected ES4626ServerVlanManager() {
        sInstance = this;
    }

    /**
     * Gets the singleton.
     * 
     * @return singleton
     */
    public static ES4626ServerVlanManager getInstance() {

        synchronized (ES4626ServerVlanManager.class) {
            // The check and the creation happen under the class lock, so concurrent first calls
            // make only one instance.
            return sInstance == null ? (sInstance = new ES4626ServerVlanManager()) : sInstance;
        }
    }

    /**
     * Empty body: returns without any SNMP or database call.
     */
    @Override
    public void addTrunkNativeVLAN(String ip, int port, long vlan) throws UnavailableDataException, ConfModelException, TimeoutArenaEventException { // NO_UCD

    }

    @Override
    public void assignPortToVLAN(String ip, Vlan vlan, ISnmpInterface interf) throws UnavailableDataException, ConfModelException, TimeoutArenaEventException { // NO_UCD

    }

    @Override
    public void configurePortMode(String ip, ISnmpInterface interf) throws ConfModelException, TimeoutArenaEventException {

        try {
            ISnmpValue[] snmpValues = new ISnmpValue[1];
            // Builds one SET value for the port mode column, indexed by the interface's SNMP index
            // and carrying the mode's SNMP string.
            snmpValues[0] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(ES4626Constants.portModeOID + "." + interf.getIndex()), (byte) 2, interf.getPortMode().getSnmpValue());
            // The database update runs only after the SET succeeds, and it runs under the instance
            // lock shared with the synchronized read methods.
            synchronized (this) {
                SnmpUtils.getInstance().createSnmpHelper(ip, 3000).set(snmpValues);
                SnmpInterfaceDAO.getInstance().update(interf);
            }

        } catch (CannotCovertStringToSnmpValueException e) {
            // conversion failure is ignored
        } catch (SnmpTimedoutException e) {
            // Timeouts become TimeoutArenaEventException and other SNMP errors become
            // ConfModelException. A value that cannot be converted skips both the SET and the
            // save.
            throw new TimeoutArenaEventException(e.getMessage());
        } catch (SnmpException e) {
            throw new ConfModelException(e.getMessage());
        }
    }

    @Override
    public synchronized Collection<ISnmpInterface> getPortModeConfiguration(String ip) throws UnavailableDataException, ConfModelException, TimeoutArenaEventException {

        // The TreeSet sorts interfaces by their natural order and drops any that compare equal,
        // and the list keeps that order for matching rows by position.
        List<ISnmpInterface> interfaces = new ArrayList<ISnmpInterface>(new TreeSet<ISnmpInterface>(DeviceDAO.getInstance().getDeviceByIp(ip).getSnmpInterfaces()));

        Iterator<ISnmpInterface> it = interfaces.iterator();
        while (it.hasNext()) {
            ISnmpInterface interf = it.next();
            // Only indexes up to 28 are kept; for example, interfaces 1 to 30 leave 28 entries.
            if (interf.getIndex() > 28) {
                it.remove();
            }
        }

        try {
            ISnmpPageIterator iterator = SnmpUtils.getInstance().createSnmpHelper(ip, 3000).getColumnInTable(new SnmpOid(ES4626Constants.portModeOID));
            // Only the first page is read. The i-th value is applied to the i-th kept interface,
            // so the device must return rows in that order. Rows beyond the kept interfaces are
            // ignored.
            ISnmpPage page = iterator.next();
            List<ISnmpValue> values = page.getSnmpValues();
            for (int i = 0; i < values.size() && i < interfaces.size(); i++) {

                String mode = values.get(i).getValueAsString();
                SnmpInterfaceMode intfMode;
                // Any value other than the access mode's SNMP value, including unexpected ones, is
                // stored as trunk.
                if (mode.equals(SnmpInterfaceMode.ACCESS.getSnmpValue()) ) {
                    intfMode = SnmpInterfaceMode.ACCESS;
                }
                else {
                    intfMode = SnmpInterfaceMode.TRUNK;
                }
                interfaces.get(i).setPortMode(intfMode);
            }

            // Every kept interface is saved, including any beyond the returned rows, whose mode is
            // left as it was.
            for(ISnmpInterface interf : interfaces){
                SnmpInterfaceDAO.getInstance().update(interf);
            }
            
            return interfaces;

        } catch (SnmpTimedoutException e) {
            // Both timeouts and other SNMP errors are reported as UnavailableDataException.
            throw new UnavailableDataException(e.getMessage());
        } catch (SnmpException e) {
            throw new UnavailableDataException(e.getMessage());

        }

    }

    @Override
    public synchronized List<Vlan> getVlansPortsAssociation(String ip) throws UnavailableDataException, ConfModelException, TimeoutArenaEventException {
        ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ip, 3000);
        try {
            // Walks every page of this column; each row's OID ends with the VLAN id, and its value
            // is the VLAN name.
            ISnmpPageIterator vlanIt = helper.getColumnInTable(new SnmpOid(".1.3.6.1.4.1.259.8.1.2.100.5.1.1.2"));

            Set<Vlan> allVlans = new HashSet<Vlan>();
            List<ISnmpValue> snmpVlans = new ArrayList<ISnmpValue>();
            // first partial discovery of existant vlans in the target device
            while (vlanIt.hasNext()) {
                ISnmpPage page = vlanIt.next();
                snmpVlans.addAll(page.getSnmpValues());
            }

            for (ISnmpValue snmpValue : snmpVlans) {
                //format OID: .1.3.6.1.4.1.259.8.1.2.100.5.1.1.2.1    -> vlan id= 1 
                //                                             ^
                Vlan aVlan = new Vlan();
                String oid = snmpValue.getOid().toString();
                // The VLAN id is the text after the last dot of the row OID, so an OID ending in
                // ".10" gives "10".
                aVlan.setVlanId(oid.substring(oid.lastIndexOf('.') + 1, oid.length()));
                aVlan.setName(snmpValue.getValueAsString());
                aVlan.setIpAddress(ip);
                allVlans.add(aVlan);
            }

            Device targetDevice = DeviceDAO.getInstance().getDeviceByIp(ip);
            List<Vlan> updatedVlans = new ArrayList<Vlan>();
            Set<Vlan> finalVlans = new HashSet<Vlan>();
            // updatedVlans stays empty, so finalVlans holds just the VLANs built from the walk.
            finalVlans.addAll(updatedVlans);
            finalVlans.addAll(allVlans);

            // Sorted, then kept only up to index 28; list position i is the interface matched to
            // port bit i below.
            Set<ISnmpInterface> sortedInterfaces = new TreeSet<ISnmpInterface>(targetDevice.getSnmpInterfaces());
            List<ISnmpInterface> interfaces = new ArrayList<ISnmpInterface>();
            for (ISnmpInterface snmpInterface : sortedInterfaces) {
                if (snmpInterface.getIndex() <= 28) {
                    interfaces.add(snmpInterface);
                }
            }

            //mapping between vlanIDs and their associated ports (identified by snmpInterface indexes)
            Map<Integer, BitSet> snmpVlanPortAssignementMap = new LinkedHashMap<Integer, BitSet>();

            // Only the first page of the egress-ports column is read, unlike the full walk of VLAN
            // names.
            ISnmpPage page = helper.getColumnInTable(new SnmpOid(ES4626Constants.dot1qVlanStaticEgressPortsOID)).next();
            List<ISnmpValue> values = page.getSnmpValues();
            for (ISnmpValue snmpValue : values) {
                //format OID: .1.3.6.1.2.1.17.7.1.4.3.1.2.1    -> vlan id= 1 
                //                                       ^
                String oid = snmpValue.getOid().toString();
                String vlanID = oid.substring(oid.lastIndexOf('.') + 1, oid.length());
                BitSet set = new BitSet(32);
                // Each character is one byte of a port bitmap, read most significant bit first:
                // bit l of byte m becomes port bit 7 - l + 8m. For example, bytes 0x80 and 0x01
                // set bits 0 and 15, which are interface indexes 1 and 16.
                char[] chars = snmpValue.getValueAsString().toCharArray();
                int m = 0;
                for (int i = 0; i < chars.length; i++) {
                    for (int l = 7; l >= 0; l--) {
                        if (((chars[i] >> l) & 1) == 1) {
                            set.set(7 - l + 8 * m);
                        }

                    }
                    m++;

                }
                // A non-numeric id throws NumberFormatException, which the last catch wraps as
                // UnavailableDataException.
                snmpVlanPortAssignementMap.put(Integer.parseInt(vlanID), set);
            }

            for (Vlan vlan : finalVlans) {
                // A VLAN with no egress row keeps its port set unchanged.
                BitSet ports = snmpVlanPortAssignementMap.get(Integer.parseInt(vlan.getVlanId()));

                if (ports!=null) {
                    Set<InterfaceVlanPort> vPorts = vlan.getInterfaceVlanPorts();
                    Iterator<InterfaceVlanPort> VPortIterator = vPorts.iterator();
                    while (VPortIterator.hasNext()) {
                        InterfaceVlanPort next = VPortIterator.next();
                        ISnmpInterface inter = next.getSnmpInterface();
                        // Existing ports whose bit (index - 1) is clear are removed. Bits for
                        // ports that stay are cleared so they are not added a second time below.
                        if (!ports.get(inter.getIndex() - 1)) {
                            VPortIterator.remove();
                        }
                        else
                        {
                            ports.set(inter.getIndex() - 1, false);
                        }
                    }
                    if (!ports.isEmpty()) {

                        // Remaining bits become new port links to the i-th kept interface. This
                        // matches the index - 1 rule above only when the kept indexes run 1, 2, 3
                        // without gaps, and bits at 28 or above are ignored.
                        for (int i = 0; i < 28 && i < interfaces.size(); i++) {
                            if (ports.get(i)) {
                                InterfaceVlanPort vlInt = new InterfaceVlanPort();
                                vlInt.setSnmpInterface(interfaces.get(i));
                                vlInt.setVlan(vlan);
                                vPorts.add(vlInt);
                            }
                        }

                    }
                }
            }
            
            for (Vlan vlan : finalVlans) {
                // Every VLAN is saved, including those with no egress row.
                VlanDAO.getInstance().saveOrUpdate(vlan);
            }
           
            return new ArrayList<Vlan>(finalVlans);

        } catch (SnmpTimedoutException e) {
            throw new UnavailableDataException(e.getMessage());
        } catch (SnmpException e) {
            throw new UnavailableDataException(e.getMessage());
        } catch(Exception e){
            // Any other failure, such as a non-numeric VLAN id, is wrapped as well.
            throw new UnavailableDataException(e);
        }
    }

    /**
     * Empty body: returns without any SNMP or database call.
     */
    @Override
    public void removePortFromVLAN(String ip, Long vlanId, SnmpInterface interf) throws UnavailableDataException, ConfModelException, TimeoutArenaEventException { // NO_UCD

    }

    @Override
    public void removeTrunkNativeVLAN(String ip, int port, long vlanId) throws UnavailableDataException, ConfModelException, TimeoutArenaEventException { // NO_UCD

    }

    @Override
    public void setTrunkAllowVLAN(String ip, int port, List<String> vlanIds) throws UnavailableDataException, ConfModelException, TimeoutArenaEventException { // NO_UCD

    }

    /**
     * Gets the vLan manager.
     * 
     * @return the vLan manager
     */
    public static DCNVlanManager getDcnVlanManagerInstance() {
        // Returns the same singleton, typed as the base manager.
        return getInstance();
    }

}
