/*
 * Reads selected columns of an SNMP table from a device, page by page, and stores them on the
 * event as a map from row index to that row's values. handleEvent checks the event id, reads and
 * validates the request, settles the timeout and calls getSubTable. getSubTable creates its own
 * helper, walks the pages and disposes the helper's target once it is done. SNMP timeouts and SNMP
 * errors are logged with the device, root OID, columns and timeout and put on the event; other
 * exceptions, failed assertions among them, leave handleEvent.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.SNMPGetSubTableOperationEvent;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * The handler for {@link SNMPGetSubTableOperationEvent} 
 * 
 */
public class SnmpGetSubtableOperationHandler implements ArenaEventHandler{

    private static Log LOG = DDELog.LOG;
    
    /**
     * @see ArenaEventHandler#getId()
     */
    public String getId() {
        // Uses the runtime class, so a subclass would report its own name.
        return this.getClass().getName();
    }

    /**
     * @see ArenaEventHandler#handleEvent(ArenaEvent)
     */
    public void handleEvent(ArenaEvent event) {
        String id = event.getId();
        // An event whose id is not this class name is ignored, and no result or exception is set
        // on it.
        if(SNMPGetSubTableOperationEvent.class.getName().equals(id)){
            SNMPGetSubTableOperationEvent ev = (SNMPGetSubTableOperationEvent)event;
            String ip = ev.getIp();
            ISnmpCredential snmpProfile = ev.getSnmpProfile();
            String rootOid = ev.getRootOid();
            int[] columnIndexs = ev.getColumnIndexes();
            int snmpTimeout = ev.getDesiredSnmpTimeout();
            // A negative requested timeout becomes 2000; zero passes here and is turned into 2000
            // in getSubTable, so -1 and 0 both end as 2000 while 3000 is kept.
            snmpTimeout = snmpTimeout < 0 ? 2000 : snmpTimeout;
            
            Assert.isNotNull(ip, "The IP shouldn't be null");
            Assert.isNotNull(rootOid, "The root OID shoudn't be null");
            Assert.isNotNull(columnIndexs, "The column indexs shoudn't be null");
            // An empty column array is rejected before any request is made.
            Assert.isLegal(columnIndexs.length > 0, "At least one column should be set");
            try {
                Map<String, Map<Integer, Object>> value = getSubTable(ip, snmpProfile, rootOid, columnIndexs, snmpTimeout);
                ev.setResult(value);
            } catch (SnmpTimedoutException e) {
                // The timeout case is caught ahead of the general SNMP case, so it is logged with
                // its own wording.
                LOG.error(new StringBuilder("Snmp timeout happened on device [").append(ip)
                                                                                .append("], for root OID [")
                                                                                .append(rootOid)
                                                                                .append("] and column indexes [")
                                                                                .append(getStringValue(columnIndexs))
                                                                                .append("], and the timeout")
                                                                                .append(snmpTimeout)
                                                                                .toString(), e);
                ev.setException(e);
            } catch (SnmpException e) {
                LOG.error(new StringBuilder("Snmp error happened on device [").append(ip)
                                                                              .append("], for root OID [")
                                                                              .append(rootOid)
                                                                              .append("] and column indexes [")
                                                                              .append(getStringValue(columnIndexs))
                                                                              .append("], and the timeout")
                                                                              .append(snmpTimeout)
                                                                              .toString(), e);
                ev.setException(e);
            }
        }
    }
    
    /**
     * Joins the column numbers with commas for the log messages: {2, 5, 7} becomes "2,5,7", and an
     * empty array gives an empty string.
     */
    private static String getStringValue(int[] arr){
        StringBuilder buff = new StringBuilder();
        for(int i = 0; i < arr.length; i++){
            if(i == 0){
                buff.append(arr[i]);
            }else{
                buff.append(',').append(arr[i]);
            }
        }
        return buff.toString();
    }
    
    private Map<String, Map<Integer, Object>> getSubTable(String ipAddress, ISnmpCredential profile, String rootOID, int[] columnIndexs, int timeout) throws SnmpTimedoutException, SnmpException {
        ISnmpHelper helper = SnmpHelper.createHelper(ipAddress, profile);
        try {
            // The timeout is applied to the helper before the subtable request is made.
            helper.setTimeout(timeout > 0 ? timeout : 2000);
            SnmpOid rootoid = new SnmpOid(rootOID);
            // The iterator may be null, which the loop treats as a table with no rows.
            ISnmpRowPageIterator page = helper.getSubTable(rootoid, columnIndexs);
            // maps each row index to its values, in the order the rows were read:
            // {rowIndex : {0: val0, 1: val1, ...}, ... }
            Map<String, Map<Integer, Object>> result = new LinkedHashMap<String, Map<Integer, Object>>();
            while(page != null && page.hasNext()){
                List<ISnmpRow> snmpRows = page.next().getSnmpRows();
                for(ISnmpRow iSnmpRow : snmpRows){
                    // maps the value position within the row to the value:
                    // {0: val0, 1: val1, ...}
                    Map<Integer, Object> rowResult = new LinkedHashMap<Integer, Object>();
                    // A row index seen again on a later page replaces the earlier row's values but
                    // keeps its first place in the LinkedHashMap.
                    String rowIndex = iSnmpRow.getRowIndex();
                    ISnmpValue[] snmpValues = iSnmpRow.getSnmpValues();
                    // The position key counts from 0 in the order of the row's values array.
                    for (int i = 0; i < snmpValues.length; i++) {
                        // values of type 4 are returned as strings
                        rowResult.put(i, snmpValues[i].getValueType() == 4 ? snmpValues[i].getValueAsString() : snmpValues[i].getValue());
                    }
                    result.put(rowIndex, rowResult);
                }
            }
            // When no rows were read the result is an empty map, not null.
            return result;
        } finally {
            // Disposed once the pages have been read or a request has failed.
            helper.disposeTarget();
        }
    }
}
