/*
 * Refreshes the stored SNMP interfaces of each device in a GetDevicePortDataEvent from live
 * interface-table walks. For each non-null device it walks seven required columns and two optional
 * ones. It then removes stored interfaces whose index the device no longer reports, adds new ones
 * for unseen indexes, and copies description, type, speed, physical address and status onto each.
 * Ports of VDSL_TYPE that have a DSL walk value also get a shutdown flag, keyed by ifIndex, in a
 * map handed to the event. A failure on one device is recorded on the event and the loop moves on
 * to the next device.
 */
package ae.galdetor.arena.anm.server.dde.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.networkManager.common.event.dde.GetDevicePortDataEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.SnmpInterface;
import ae.galdetor.arena.server.dde.eventhandler.ArenaEventHandler;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetDevicePortDataEventHandler implements ArenaEventHandler {
    private final static Log log = LogFactory.getLog(GetDevicePortDataEventHandler.class);
   /**
    * Compared with each port's stored type to decide whether the DSL shutdown column is read for
    * that port.
    */
   int VDSL_TYPE = 97;
    public String getId() {
        return GetDevicePortDataEventHandler.class.getName();
    }
    
    @SuppressWarnings("unchecked")
    public void handleEvent(ArenaEvent event) {
        GetDevicePortDataEvent arenaEvent = (GetDevicePortDataEvent)event;
        List<Device> devices = arenaEvent
                                .getDevices();
        Map<String, String> ifIndexMap = null;
        Map<String, String> ifDescriptionMap = null;
        Map<String, String> ifTypeMap = null;
        Map<String, String> ifSpeedMap = null;
        Map<String, String> ifPhyAddrsMap = null;
        Map<String, String> ifAdminStatusMap = null;
        Map<String, String> ifOperStatusMap = null;
        Map<String, String> ifHighSpeedMap = null;
        Map<String, String> ifDslShutdownMap = null;
        // Created once before the device loop and never cleared, so it holds the entries of every
        // device processed so far, keyed only by ifIndex.
        Map<Integer , Boolean>dslShutdownMap = new HashMap();
        
        String ifIndexOID = ".1.3.6.1.2.1.2.2.1.1";
        String ifDescOID = ".1.3.6.1.2.1.2.2.1.2";
        String ifTypeOID = ".1.3.6.1.2.1.2.2.1.3";
        String ifSpeedOID = ".1.3.6.1.2.1.2.2.1.5";
        String ifPhyAddrOID = ".1.3.6.1.2.1.2.2.1.6";
        String ifAdminStatusOID = ".1.3.6.1.2.1.2.2.1.7";
        String ifOperStatusOID = ".1.3.6.1.2.1.2.2.1.8";
        String ifHighSpeedOidOID =".1.3.6.1.2.1.31.1.1.1.15";
        String ifDslShutdownOID = ".1.3.6.1.4.1.259.6.19.1.1.49.2.5.1.2";
                  
        // Each device gets its own SNMP helper, and an exception inside the try affects only that
        // device.
        for (Object element : devices) {
            Device device = (Device) element;
            if (device == null) {
                continue;
            }
            try {
                ISnmpHelper snmp = SnmpHelper.createHelper(device
                        .getIpaddress());
                Set<ISnmpInterface> iffs = device.getSnmpInterfaces();
                
                // The lookups below show that each walk result is keyed by the full instance OID
                // (column OID, ".", index), while the values of the ifIndex walk are the index
                // numbers themselves.
                ifIndexMap = SnmpHelper.walk(snmp, ifIndexOID);
                ifDescriptionMap = SnmpHelper.walk(snmp, ifDescOID);
                ifTypeMap = SnmpHelper.walk(snmp, ifTypeOID);
                ifSpeedMap = SnmpHelper.walk(snmp, ifSpeedOID);
                ifPhyAddrsMap = SnmpHelper.walk(snmp, ifPhyAddrOID);
                ifAdminStatusMap = SnmpHelper.walk(snmp,ifAdminStatusOID);
                ifOperStatusMap = SnmpHelper.walk(snmp,ifOperStatusOID);
                // These two columns are optional and a failure is only logged. If the first walk
                // throws, the second is not attempted, and a map whose walk failed stays null for
                // this device.
                ifHighSpeedMap = null;
                ifDslShutdownMap = null;
                try {
                    ifHighSpeedMap = SnmpHelper.walk(snmp, ifHighSpeedOidOID);
                     ifDslShutdownMap = SnmpHelper.walk(snmp, ifDslShutdownOID);
                } catch (Exception e) {
                    log.debug("Exception while trying to SNMP WALK on DSL shutdown: "+ e);
                }              
              
                                
                Object description;
                Object type;
                Object phyAddr;
                Object adminStatus;
                Object operStatus;
                String portInstance = null;
                
                Boolean enable = false;
                // This skips only the current device; later devices are still processed.
                if (ifIndexMap == null || ifIndexMap.size() == 0) {
                    continue;
                }

                // Drop known interfaces that the device no longer reports
                List<ISnmpInterface> deleteIff = new ArrayList<ISnmpInterface>();
                // Each stored index is matched by a linear scan of the walk, so a non-numeric
                // index value makes parseInt throw and lands in the generic catch for this device.
                for (ISnmpInterface iff : iffs) {
                    int portIndex = iff.getIndex();
                    boolean contains = false;
                    for (Map.Entry<String, String> entry : ifIndexMap
                            .entrySet()) {
                        if (Integer.parseInt(entry.getValue().trim()) == portIndex) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        deleteIff.add(iff);
                    }
                }
                // Removing after the scan keeps the set from being changed while it is being
                // iterated.
                iffs.removeAll(deleteIff);

                for (Map.Entry<String, String> entry : ifIndexMap
                        .entrySet()) {
                    // The trimmed index is used both as the integer match key and as the OID
                    // suffix; for example, index 3 reads ifDescOID + ".3".
                    portInstance = entry.getValue().trim();
                    ISnmpInterface iff = null;
                    for (ISnmpInterface i : iffs) {
                        if (i
                                .getIndex() == Integer.parseInt(portInstance)) {
                            iff = i;
                            break;
                        }
                    }
                    // An index not yet stored becomes a new SnmpInterface in the device's set, so
                    // the set ends up holding exactly the indexes in the walk.
                    if (iff == null) {
                        iff = new SnmpInterface();
                        iff.setIndex (Integer.parseInt(portInstance));
                        iffs.add(iff);
                    }

                    description = ifDescriptionMap.get(ifDescOID + "." + portInstance);
                    if (description != null) {
                        iff.setDescription(description.toString());
                    }

                    type = ifTypeMap.get(ifTypeOID + "." + portInstance);
                    if (type != null) {
                        iff.setType(Integer.parseInt(type.toString()));
                    }
                    // The high-speed value is passed as null when its walk failed, so
                    // setInterfaceSpeed falls back to ifSpeed alone.
                    setInterfaceSpeed(iff, ifSpeedMap
							.get(ifSpeedOID + "." + portInstance), ifHighSpeedMap == null ? null : ifHighSpeedMap
							.get(ifHighSpeedOidOID + "." + portInstance));
                  
                    phyAddr = ifPhyAddrsMap.get(ifPhyAddrOID + "." + portInstance);
                    if (phyAddr != null) {
                        iff.setPhysicalAddress(phyAddr.toString());
                    }
                    adminStatus = ifAdminStatusMap.get(ifAdminStatusOID + "." + portInstance);
                    if(adminStatus != null){
                        iff.setAdminStatus(Integer.parseInt(adminStatus.toString()));
                    }
                    operStatus = ifOperStatusMap.get(ifOperStatusOID + "." + portInstance);
                    if(operStatus != null){
                        iff.setOperationalStatus(Integer.parseInt(operStatus.toString()));
                    }
                    // Ports of this type without a DSL walk value are skipped. A value of 1 is
                    // stored as true.
                    if(iff.getType() == VDSL_TYPE && ifDslShutdownMap != null){
                    Object dslShutdownStatus = ifDslShutdownMap.get(ifDslShutdownOID + "." + portInstance);
                    if (dslShutdownStatus != null) {
                    // enable is declared per device, but it is assigned here before every put, so
                    // no earlier port's value reaches the map.
                    enable= Integer.parseInt(dslShutdownStatus.toString()) == 1 ;                  
                    
                    dslShutdownMap.put(iff.getIndex(),enable);
                    }
                    }
                }
                
            } catch (ArenaException e) {
                
                // An ArenaException is stored as it is and not logged; any other exception is
                // logged and wrapped. In both cases the loop continues with the next device.
                event.setException(e);
            } catch (Exception e) {
                log.error("GetDevicePortData Error:", e);
                event.setException(new ArenaException(e));
            }
            // Runs after a device finishes its port loop or reaches a catch; the continue
            // statements above skip it for null devices and for empty index walks.
            arenaEvent.setDslShutdownStatusMap(dslShutdownMap);
        }
      
        // The devices were changed in place, so this hands back the same list.
        arenaEvent.setDevices(devices);
        if (log.isInfoEnabled()) {
            // Logged even when one or more devices set an exception on the event.
            log.info("GetDevicePortDataEvent executed successfully");
        }
    }
    
    /**
     * Stores the larger of ifSpeed in bit/s and ifHighSpeed scaled from Mbit/s. For example,
     * ifSpeed "4294967295" with ifHighSpeed "10000" gives 10000 * 1000000 = 10000000000, which is
     * larger, so that value is stored.
     */
    private void setInterfaceSpeed(ISnmpInterface iff, String ifSpeed, String ifHighSpeed){
    	
    	long ifSped =0;
    	try {
			// A null or non-numeric ifSpeed falls back to 0, so the high-speed value wins whenever
			// it is positive.
			ifSped = Long.parseLong(ifSpeed);
		} catch (Exception e) {
			ifSped =0 ;
		}
        
        // ifHighSpeed is in Mbit/s; prefer it when it exceeds ifSpeed
        if(ifHighSpeed != null ){
			// Unlike ifSpeed, this parse is not guarded: non-numeric text throws to handleEvent,
			// whose generic catch records it for the device.
			long ifHighSped = Long.parseLong(ifHighSpeed) * 1000000;
			
			if(ifHighSped > ifSped)
			{
				iff.setSpeed(ifHighSped);
				return ;
			}
		}
		// Reached when there is no high-speed value or when it is not larger than ifSpeed.
		iff.setSpeed(ifSped);
    }

}
