package ae.galdetor.arena.am.server.data.internal;

import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.core.IpAddress;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper methods sending snmp requests to a device.
 */
public class SnmpUtil {
	 /**
	  * Shared by every request sent through this class.
	  */
	 private static int timeOut=2000;
	 
	  /**
     * Create a Snmp helper and send a get or get-bulk request.
     * @param ipAddress the IP address of the device
     * @param isInstances whether to send a get-bulk over the instance range
     * @param info the oids to read
     * @param start the first instance index
     * @param count the last instance index
     * @return the list of ISnmpValue
     * @throws SnmpTimedoutException 
     * @throws SnmpException 
     */
    static List<ISnmpValue[]> getBulk(IpAddress ipAddress, boolean isInstances, String[] info, int start, int count)
    		throws SnmpTimedoutException, SnmpException {
        ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress);
        helper.setTimeout(timeOut);
        
        if (isInstances) {
        	// One repetition per instance in the range, for example start 2 and count 5 gives 4.
        	helper.setBulkMaxRepetitions(count - start + 1);
        	// No non-repeaters, so every oid is walked.
        	helper.setBulkNonRepeaters(0);
        	// Get-bulk returns the entries after each oid, so the oids are suffixed with start - 1
        	// to begin at start.
        	return helper.getBulk(convertStringToSnmpOid(info, isInstances, start));
        } else {
        	List<ISnmpValue[]> result = new ArrayList<ISnmpValue[]>(1) ;
        	result.add( helper.get(convertStringToSnmpOid(info, isInstances, start)));
        	return result;
        }

    }

	/*
     * convert a string [] to SnmpOid [].
     */
    private static SnmpOid[] convertStringToSnmpOid(String[] data, boolean isInstances, int start){
    	SnmpOid[] oids = new SnmpOid[data.length];
        // Start 1 and plain gets keep the oids as given.
        if ( isInstances && start != 1){
        	Assert.isLegal(start>0,"The interface number should be greater than 0");
        	for ( int i = 0 ; i < data.length ; i++ ){
        		// For example "1.3.6.1.2.1.31.1.1.1.1" with start 3 becomes
        		// "1.3.6.1.2.1.31.1.1.1.1.2".
        		oids[i] = new SnmpOid(data[i].concat(new StringBuilder(".").append(start-1).toString()));
        	}
        	return oids;
        } else {
        	for ( int i = 0 ; i < data.length ; i++ ){
        		oids[i] = new SnmpOid(data[i]);
        	}
        	return oids;
        }
    }
    
      public static List<? extends ISnmpRow> getInfo(IpAddress ipAddress, boolean isInstances, String[] info, int startInstance, int instanceEnd) throws SnmpTimedoutException, SnmpException {
        ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress);
        helper.setTimeout(timeOut);
        int tmp[] = new int[info.length];
        //we get the column indexes: indexes of the snmp table fields to retrieve
        //IfName ifSpeed can be "1.3.6.1.2.1.31.1.1.1.1 1.3.6.1.2.1.31.1.1.1.15 "
        for(int i=0 ; i<tmp.length ; i++){
        	// The column index is the last arc, for example 15 for "1.3.6.1.2.1.31.1.1.1.15".
        	tmp[i]= Integer.parseInt(info[i].substring(info[i].lastIndexOf('.')+1, info[i].length()));
        }
        //ifx table is: "1.3.6.1.2.1.31.1.1.1"
        ISnmpRowPageIterator pageIterator = helper.getSubTable(new SnmpOid(info[0].substring(0,info[0].lastIndexOf('.'))), tmp, startInstance, instanceEnd);

        List<ISnmpRow> result = new ArrayList<ISnmpRow>() ;
        // Every page is added to one list, so the whole range is held at once.
        while (pageIterator.hasNext()) {
            result.addAll(pageIterator.next().getSnmpRows());
         }
         return result;
    }
      
      public static void updateTimeout(int newTimeOut) {
    	  timeOut = newTimeOut;
      }
}
