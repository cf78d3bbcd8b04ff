/*
 * Switches RMON Ethernet statistics collection on or off for a device's interfaces over SNMP. run
 * walks the interface type column only to learn the interface indexes. Then, for each port, it
 * either creates an etherStats row pointing at that interface and marks it valid, or marks the row
 * invalid. Each port gets its own set requests. Any SnmpException is rethrown as ArenaException,
 * and ports handled before the failure stay as they were set.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.rmon;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpPage;
import ae.galdetor.arena.snmplib.core.ISnmpPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.ISnmpValueType;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * RMON configuration
 */
public class RMONConfig implements IDeviceConfig {
  
  final ISnmpValueType etherStatsStatus=SnmpElementFactory.getInstance()
  .createSnmpValueType(new SnmpOid(".1.3.6.1.2.1.16.1.1.1.21"),(byte)2);
  
  final ISnmpValueType etherStatsDataSource=SnmpElementFactory.getInstance()
  .createSnmpValueType(new SnmpOid(".1.3.6.1.2.1.16.1.1.1.2"),(byte)6);
  
  /**
   * These are the row status codes written to etherStatsStatus: createRequest (2) asks the agent
   * to create the row, valid (1) activates it and invalid (4) takes it out of use.
   */
  final Integer valid=1;
  
  final Integer createRequest=2;
  
  final Integer invalid=4;
  
  
  public Object run(
      String ipAddress,
      String sysObjId, 
      Action action, 
      Map<String, String> commands)
  throws ArenaException {
    // A missing argument, or any value other than "true" in any letter case, disables collection.
    boolean enable=action.getArg("RMON_CONFIGURATION_ENABLE")!=null 
    && Boolean.parseBoolean(action.getArg("RMON_CONFIGURATION_ENABLE"));
    ISnmpHelper helper=SnmpUtils.getInstance().createSnmpHelper(ipAddress,3000);
    try {
      ISnmpPageIterator typesIterator=helper.getColumnInTable(
          new SnmpOid(".1.3.6.1.2.1.2.2.1.3"));
      List<Integer> portIndexes=new ArrayList<Integer>(30);
      // collect consecutive interface indexes, stopping at the first gap
      int previous=-1;
      pages:
      while(typesIterator.hasNext()){
        ISnmpPage page=typesIterator.next();
        List<ISnmpValue> types=page.getSnmpValues();
        // On the first page, previous starts one below the first index, so the first value always
        // matches; later pages continue from the last accepted index. For indexes 1, 2, 3, 5 the
        // walk stops at 5 and only ports 1 to 3 are configured, even if more follow.
        previous=previous<0?(types.get(0).getOid().getLastRightDigit()-1):previous;
        int i=previous;
        for(ISnmpValue type:types){
          if(++i != type.getOid().getLastRightDigit()){
            break pages;
          }
          portIndexes.add(i);
        }
        previous=i;
      }
      int portLength=portIndexes.size();
      // With block at 1, each outer pass handles exactly one port, so every port gets its own
      // requests; the break below stops a larger block at the last port.
      int block=1;
      List<ISnmpValue> configure=new ArrayList<ISnmpValue>(portLength/block*4+1);
      List<ISnmpValue> activate=new ArrayList<ISnmpValue>(portLength/block*4+1);
      for(int i=0;i<portLength;){
        for(int j=0;j<block;j++){
        Integer portIndex=portIndexes.get(i);
        if(enable){
          // The data source points at the interface's ifIndex entry; for port 3 it is
          // .1.3.6.1.2.1.2.2.1.1.3.
          configure.add(this.etherStatsStatus.createValue(portIndex.intValue(),createRequest));
          configure.add(this.etherStatsDataSource.createValue(portIndex.intValue(),
              ".1.3.6.1.2.1.2.2.1.1."+portIndex));
          activate.add(this.etherStatsStatus.createValue(portIndex.intValue(),valid));
        }else{
          activate.add(this.etherStatsStatus.createValue(portIndexes.get(i).intValue(),invalid));
        }
        i++;
        if(i==portLength)
          break;
        }
        // When disabling, nothing is added to configure, so only the invalid status is sent. When
        // enabling, creation and data source go in one request and the valid status in the next.
        if(!configure.isEmpty())
          helper.set(configure.toArray(new ISnmpValue[configure.size()]));
        helper.set(activate.toArray(new ISnmpValue[activate.size()]));
        configure.clear();
        activate.clear();
      }
    } catch (SnmpException e) {
      throw new ArenaException("snmp error", e);
    }
    // Returns TRUE also when no interfaces were found and nothing was sent.
    return Boolean.TRUE;
  }
}
