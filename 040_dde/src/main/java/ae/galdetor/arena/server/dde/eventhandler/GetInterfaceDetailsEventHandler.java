/*
 * For each requested interface index, reads the device's index entry and operational status over
 * SNMP and stores the pairs as InterfaceDetails on the incoming event. Indices whose lookup
 * returns nothing are skipped, and any exception replaces the whole result with null.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.dde.InterfaceDetails;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.GetInterfaceDetailsEvent;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GetInterfaceDetailsEventHandler implements ArenaEventHandler {

    private static final String IF_INDEX = ".1.3.6.1.2.1.2.2.1.1.";
    private static final String IF_OPERATIONAL_STATUS = ".1.3.6.1.2.1.2.2.1.8.";
    
    /**
     * getID
     */
    public String getId() {
        return GetInterfaceDetailsEventHandler.class.getName();
    }
  
    /**
     * handles get interface details event
     */
    public void handleEvent(ArenaEvent event) {
        GetInterfaceDetailsEvent getInterfaceDetailsEvent = (GetInterfaceDetailsEvent) event;
        String ip = getInterfaceDetailsEvent.getIpAddress();
        Assert.isNotNull(ip, "ip can not be null");
        List<String>index = getInterfaceDetailsEvent.getIfIndex();
        Assert.isNotNull(index,"index can not be null");
        try {
            ISnmpHelper snmpHelper = SnmpHelper.createHelper(ip);
            List<InterfaceDetails> detailsList = new ArrayList<InterfaceDetails>();
            for(String ifIndex : index){
                // get index (INTEGER values come as Integer: their text is kept)
               String no = Objects.toString(SnmpHelper.get(snmpHelper, IF_INDEX + ifIndex), null);
               // A null or empty reply is taken as no such interface, so nothing is added for it.
               if(!StringUtil.isEmpty(no)){
                   // get operational status
                   String status = Objects.toString(SnmpHelper.get(snmpHelper, IF_OPERATIONAL_STATUS + no), null);
                   InterfaceDetails det = new InterfaceDetails();
                   det.setIfIndex(no);
                   det.setOperationalStatus(status); 
                   detailsList.add(det);
               }
            }
            // When no index matched, the event's details are left as they were instead of being
            // set to an empty list.
            if(detailsList.size() > 0){
                getInterfaceDetailsEvent.setDetails(detailsList);
            }
          if (DDELog.LOG.isInfoEnabled()) {
                DDELog.LOG.info("interface details" + detailsList);
          }
         
        } catch (Exception e) {
            // Any failure, even after some interfaces were read, throws away the partial list.
            DDELog.LOG.error("error in GetInterfaceDetailsEventHandler ", e);
            // set the details as null
            getInterfaceDetailsEvent.setDetails(null);
        } 
    	
    }
   
}
