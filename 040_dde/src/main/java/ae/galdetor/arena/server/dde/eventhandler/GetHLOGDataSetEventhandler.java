/*
 * Runs a line test on one DSL port of a device over SNMP and reports progress and results as a
 * series of new GetHLOGDataSetEvent events sent asynchronously, without changing the incoming
 * event. handleEvent starts the test, polls its status and, once it passes, reads the near-end and
 * far-end last tone indices to derive scale factors with pow2. It then walks three data tables and
 * sends one event per table. The option number on each outgoing event tells the receiver what it
 * carries: -1 failure, 0 test passed, 1, 2 and 3 the HLog, QLN and SNR data, and -2 the end of the
 * run.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.GetHLOGDataSetEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.snmpoperation.SnmpHandler;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

public class GetHLOGDataSetEventhandler implements ArenaEventHandler {

	private static final Log log = DDELog.LOG;
    
    public String getId() {
        return GetHLOGDataSetEventhandler.class.getName();
    }
    
    public void handleEvent(ArenaEvent event) {
        GetHLOGDataSetEvent getHLOGDataSetEvent = (GetHLOGDataSetEvent) event;
        String ip = getHLOGDataSetEvent.getIpAddress();
        Integer port = getHLOGDataSetEvent.getPort();
        Integer status = 0;
        Integer NE_last_tone_index = 0;
        Integer FE_last_tone_index = 0;
        Integer G_NE = 0;
        Integer G_FE = 0; 
        String dslDeltTestEntryActionOID = ".1.3.6.1.4.1.259.6.19.1.1.49.1.8.1.2"; 
        String dslDeltTestEntryStatusOID = ".1.3.6.1.4.1.259.6.19.1.1.49.1.8.1.3";
        String ireDeltTestNETXLastToneTypeInfoOID = ".1.3.6.1.4.1.259.6.19.1.1.49.1.29.1.3";
        String ireDeltTestFETXLastToneTypeInfoOID = ".1.3.6.1.4.1.259.6.19.1.1.49.1.30.1.3";
        String dslDeltTestHLogTypeInfoOID = ".1.3.6.1.4.1.259.6.19.1.1.49.1.9.1.3";
        String dslDeltTestQLNTypeInfoOID = ".1.3.6.1.4.1.259.6.19.1.1.49.1.11.1.3";
        String dslDeltTestSNRTypeInfoOID = ".1.3.6.1.4.1.259.6.19.1.1.49.1.12.1.3";
    	String[] oids = new String[]{dslDeltTestHLogTypeInfoOID,dslDeltTestQLNTypeInfoOID,dslDeltTestSNRTypeInfoOID};
        if(ip == null){
            sendEventBack(ip, port, -1, null, "Device data failed. Please retry");
            return;
        }
        try {
                ISnmpHelper snmpHelper = SnmpHelper.createHelper(ip);
                // Starts the test by writing "1" to the action OID of this port; the port number
                // is appended as the table index, as it is on every OID below.
                snmpHelper.set(SnmpHandler.buildValues(new String[]{dslDeltTestEntryActionOID+"."+port}, new byte[]{2}, new String[]{"1"}));
                status = (Integer) snmpHelper.get(new SnmpOid(dslDeltTestEntryStatusOID+"."+port)).getValue();
                // While the status reads 1 it is read again every 20 seconds, so the calling
                // thread blocks until the device reports another status.
                while (status ==1){
                Thread.sleep(20000);
                status = (Integer) snmpHelper.get(new SnmpOid(dslDeltTestEntryStatusOID+"."+port)).getValue();
                }

                // Status 2 sends a failure event and status 3 goes on to read the data; any other
                // final status sends no event at all.
                if ( status == 2){
                	String failedMsg = "Port not compatible.";
                	sendEventBack(ip, port, -1, null, failedMsg);
                }
                if (status == 3){

                sendEventBack(ip, port, 0, null, "Port DSL Test Successful");
                
                	// first get NE_last_tone_index and FE_last_tone_index
                	String ne_value = snmpHelper.get(new SnmpOid(
							ireDeltTestNETXLastToneTypeInfoOID + "." + port
									+ "." + 1)).getValueAsString();
                	// Keeps the text between the first colon and the last character, dropping that
                	// last character, and trims it for Integer.parseInt; a reply of another shape
                	// makes parseInt throw, which ends in the generic -1 event.
                	ne_value = ne_value.substring(ne_value.indexOf(':')+1,ne_value.length()-1).trim();
					
                	String fe_value = snmpHelper.get(new SnmpOid(
							ireDeltTestFETXLastToneTypeInfoOID + "." + port
									+ "." + 1)).getValueAsString();
					fe_value = fe_value.substring(fe_value.indexOf(':')+1,fe_value.length()-1).trim();
					
					NE_last_tone_index = Integer.parseInt(ne_value);
					FE_last_tone_index = Integer.parseInt(fe_value);
		            // Each scale factor is 8 divided by pow2 of the last tone index over 512, in
		            // integer arithmetic: a last tone of 1023 gives 1023/512.0 ≈ 1.998, pow2
		            // returns 2, so the factor is 4; a last tone of 4095 gives ≈ 7.998, pow2
		            // returns 8, so the factor is 1.
		            G_NE = 8/pow2(NE_last_tone_index/512.0);
		            G_FE = 8/pow2(FE_last_tone_index/512.0);
                	
                // The order of oids fixes the order of the data events: HLog, then QLN, then SNR.
                for (String oid : oids){
                	Map<String, String> resMap =SnmpHelper.walk(snmpHelper,  new SnmpOid(
							oid + "." + port),null);
                	
                	List<Object> resDataList = new ArrayList<Object>(); 
					Map<Double, Double> neMap = new HashMap<Double, Double>();
					Map<Double, Double> feMap = new HashMap<Double, Double>();
					for (Map.Entry<String,String> entry : resMap.entrySet()){
							if(entry.getKey().startsWith(oid + "." + port)){
								String value = entry.getValue();
								// After its last colon each walked value holds a near-end and a
								// far-end number split at the first space; for a tail such as
								// "12.5 -3.0", ne is 12.5 and fe is -3.0.
								String subString = value.substring(value.lastIndexOf(':')+1,value.length()).trim();
								String ne = subString.substring(0, subString.indexOf(' ')).trim();
								String fe = subString.substring(subString.indexOf(' '),subString.length()).trim();
								Double neValue = Double.valueOf(ne);
								Double feValue = Double.valueOf(fe);
								String key = entry.getKey();
								// The last component of the returned OID is the group index, and
								// dividing it by the scale factor gives the map key: group 10 with
								// a factor of 4 becomes 2.5. The keys sit in a HashMap, so their
								// order is not kept, and two groups that scale to the same key
								// keep only the value put last.
								String groupIndex = key.substring(key.lastIndexOf('.')+1,key.length()).trim();
								Double ne_index = Double.valueOf(groupIndex)/G_NE;
								Double fe_index = Double.valueOf(groupIndex)/G_FE;
								neMap.put(ne_index, neValue);
								feMap.put(fe_index,feValue);
							}
						}
					// The list always holds the near-end map at position 0 and the far-end map at
					// position 1.
					resDataList.add(neMap);
					resDataList.add(feMap); 
					
					// Option 3 stands for the SNR OID, the one oid not matched below.
					int option = 3;
					if(oid.equals(dslDeltTestHLogTypeInfoOID)){
						option = 1;
					}
					else{
						if (oid.equals(dslDeltTestQLNTypeInfoOID)){
							option = 2;
						}
					}
                	sendEventBack(ip, port, option, resDataList,"Successful");
                }
                // Waits two seconds before the -2 completion event, which follows all three data
                // events.
                Thread.sleep(2000);
                sendEventBack(ip, port, -2, null, "Completed");
            }
            
            
        } catch (ArenaException connectionException) {

            // A failure before or while reading sends a -1 event with the exception's message
            // appended; events already sent stay sent.
            sendEventBack(ip, port, -1, null, "Unable to retrieve the data."
                    + connectionException.getMessage());
        } 
        catch(Exception e){
            log.error("GetDevicePortData Error:", e);
            sendEventBack(ip, port, -1, null, "Unable to retrieve the data."
                    + e.getMessage());
        }
        if (log.isInfoEnabled()) {
            log.info("GetDevicePortDataEvent executed successfully");
        }
    }
    
    /**
     * Returns the smallest power of two that is at least ceil(value), but never less than 2: value
     * 0.5 gives ceil 1 and returns 2; value 5.2 gives ceil 6 and returns 8.
     */
    private int pow2(double value){
    	int val = (int) Math.ceil(value);
    	int i = 2;
    	while(i<val){
    		i *= 2;
    	}
    	return i;
    }
    
    /**
     * Builds a fresh event with the given option, data and message and hands it to EventManager
     * asynchronously; a failed send is only logged, so it never interrupts the sequence in
     * handleEvent.
     */
    private void sendEventBack(String ip, Integer port, int Option,
			List<Object> resDataMap, String message) {
		GetHLOGDataSetEvent getHLOGDataSetEvent = new GetHLOGDataSetEvent(ip,
				port, resDataMap, Option);
		getHLOGDataSetEvent.setMessage(message);
		try {
			EventManager.getInstance().sendAsynchronousEvent(
					getHLOGDataSetEvent);
		} catch (Exception ex) {
			DDELog.LOG.error("Unable to send event");
		}
	}
}
