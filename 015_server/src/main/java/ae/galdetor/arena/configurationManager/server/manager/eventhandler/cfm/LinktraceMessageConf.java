/*
 * Starts linktrace transmissions from a local MEP toward a remote MEP id or a MAC address, checks
 * a transmission's result and sequence number, and reads the linktrace reply table into
 * LinkTraceEntry objects. The send and check methods always create their own SNMP helper with a
 * 3000 timeout; getLinkTraceCacheContents reuses one if given. Per-MEP columns are addressed
 * through createOid as prefix plus md.ma.mepId. Each reply row's index carries a sequence number
 * and hop, which are parsed from the row's OID.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.CfmFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.LinkTraceEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Mep;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.SnmpValueConstant;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPage;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinktraceMessageConf {

	/**
	 * Shared instance used by callers of these methods.
	 */
	public static LinktraceMessageConf Instance = new LinktraceMessageConf();

	private final static String dot1agCfmMepTransmitLtmStatusDOT = ".1.0.8802.1.1.3.1.7.1.1.36.";
	//the status of a linktrace transmission is read from 1.0.8802.1.1.3.1.7.1.1.42
	
	private final static String dot1agCfmMepTransmitLtmTargetMacAddressDOT = ".1.0.8802.1.1.3.1.7.1.1.38.";
	private final static String dot1agCfmMepTransmitLtmTargetMepIdDOT = ".1.0.8802.1.1.3.1.7.1.1.39.";
	private final static String dot1agCfmMepTransmitLtmTargetIsMepIdDOT = ".1.0.8802.1.1.3.1.7.1.1.40.";
	private final static String dot1agCfmMepTransmitLtmTtlDOT = ".1.0.8802.1.1.3.1.7.1.1.41.";
	private final static String dot1agCfmMepTransmitLtmResult = ".1.0.8802.1.1.3.1.7.1.1.42.";
	private final static String dot1agCfmMepTransmitLtmSeqNumber = ".1.0.8802.1.1.3.1.7.1.1.43.";
	/**
	 * Values for the target-is-MEP-id column: "1" targets a MEP id and "2" targets a MAC address.
	 */
	private final static String TRUE_STRING = "1";
	private final static String FALSE_STRING = "2";
	
	public void sendLinktraceToRemoteMEP( String ipAddress, Mep localMep, int remoteMepId, int ttl) throws ConfModelException{
		ISnmpHelper stateHelper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		
		int mdIndex = localMep.getMdIndex(),
		maIndex = localMep.getMaIndex(),
		mepIndex = localMep.getMepId();
		
		// One set request holds the target type, the target MEP id, the TTL, and finally the
		// transmit status set to ACTIVE.
		ISnmpValue[] settings = new ISnmpValue[4];
		
		try{ 
			settings[0] = SnmpElementFactory.getInstance().createSnmpValue(createOid(dot1agCfmMepTransmitLtmTargetIsMepIdDOT, mdIndex, maIndex, mepIndex), (byte)2 ,TRUE_STRING);
			
			// The remote MEP id and the TTL are both sent with type byte 66.
			settings[1] = SnmpElementFactory.getInstance().createSnmpValue(createOid(dot1agCfmMepTransmitLtmTargetMepIdDOT, mdIndex, maIndex, mepIndex), (byte)66 ,remoteMepId);
			
			settings[2] = SnmpElementFactory.getInstance().createSnmpValue(createOid(dot1agCfmMepTransmitLtmTtlDOT, mdIndex, maIndex, mepIndex), (byte)66 ,ttl);
			
			settings[3] = SnmpElementFactory.getInstance().createSnmpValue(createOid(dot1agCfmMepTransmitLtmStatusDOT, mdIndex, maIndex, mepIndex), (byte)2 ,SnmpValueConstant.ACTIVE);
			
			stateHelper.set(settings);
		}catch(SnmpException e){
			throw new ConfModelException("could not configure device "+ipAddress, e);
		}
	}
	
	public void sendLinktraceToRemoteMAC(String ipAddress, Mep localMep, String remoteMac, int ttl) throws ConfModelException{
		ISnmpHelper stateHelper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		
		int mdIndex = localMep.getMdIndex(),
		maIndex = localMep.getMaIndex(),
		mepIndex = localMep.getMepId();
		
		ISnmpValue[] settings = new ISnmpValue[4];
		
		try{ 
			settings[0] = SnmpElementFactory.getInstance().createSnmpValue(createOid(dot1agCfmMepTransmitLtmTargetIsMepIdDOT, mdIndex, maIndex, mepIndex), (byte)2, FALSE_STRING);
			
			// The MAC is sent as a quoted string with dashes turned into colons, as in the
			// loopback requests.
			settings[1] = SnmpElementFactory.getInstance().createSnmpValue(createOid(dot1agCfmMepTransmitLtmTargetMacAddressDOT, mdIndex, maIndex, mepIndex), (byte)4, new StringBuilder("'").append(remoteMac.replace("-", ":")).append("'").toString());
			
			settings[2] = SnmpElementFactory.getInstance().createSnmpValue(createOid(dot1agCfmMepTransmitLtmTtlDOT, mdIndex, maIndex, mepIndex), (byte)66, ttl);
			
			settings[3] = SnmpElementFactory.getInstance().createSnmpValue(createOid(dot1agCfmMepTransmitLtmStatusDOT, mdIndex, maIndex, mepIndex), (byte)2, SnmpValueConstant.ACTIVE);
			
			stateHelper.set(settings);
		}catch(SnmpException e){
			throw new ConfModelException("could not configure device "+ipAddress, e);
		}
	}
	
	/**
	 * @return pair of Boolean, whether the packet was transmitted or not, and an int describing the sequence of the command.
	 */
	public SPair<Boolean, Integer> checkLinktraceMessageStatus(String ipAddress, Mep localMep) throws ConfModelException{
		//we need to get two values. whether the linktrace transmission has completed and the transmission sequence.
		ISnmpHelper stateHelper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		
		int mdIndex = localMep.getMdIndex(),
		maIndex = localMep.getMaIndex(),
		mepIndex = localMep.getMepId();
		
		// Both columns are read in one get, and the returned values follow the order of this
		// array.
		SnmpOid oids[] = new SnmpOid[2];
		try{
			oids[0] = createOid(dot1agCfmMepTransmitLtmResult, mdIndex, maIndex, mepIndex);
			
			oids[1] = createOid(dot1agCfmMepTransmitLtmSeqNumber, mdIndex, maIndex, mepIndex);
			
			ISnmpValue values[] = stateHelper.get(oids);
			
			// The first value counts as true only when it equals 1. The second value is returned
			// as the sequence number.
			return new SPair<Boolean, Integer>(((Number)values[0].getValue()).intValue()==1 , ((Number)values[1].getValue()).intValue());
		}catch(SnmpException e){
			throw new ConfModelException("could not retrieve data from device "+ipAddress, e);
		}
	}
	
	private SnmpOid createOid(String oid, int mdIndex, int maIndex, int mepIndex){
		// Example: createOid(prefix, 1, 2, 3) yields prefix followed by "1.2.3".
		return new SnmpOid(new StringBuilder(oid).append(mdIndex).append('.').append(maIndex).append('.').append(mepIndex).toString());
	}
	
	public List<LinkTraceEntry> getLinkTraceCacheContents(String ipAddress, ISnmpHelper statusHelper) throws SnmpTimedoutException, SnmpException {
		List<LinkTraceEntry> retList = new ArrayList<LinkTraceEntry>();
		if (statusHelper == null) {
			statusHelper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		}
		// Limits each bulk request to two repetitions. The setting stays on a helper passed in by
		// the caller.
		statusHelper.setBulkMaxRepetitions(2);
		// row.get(i) below follows this order: 0 target, 1 forwarded, 2 ingress MAC, 3 egress MAC,
		// 4 ingress action, 5 egress action, 6 relay action.
		final int columnsForTableGet[] = new int[] { 12, //the target address
				4, //the forwarded flag, 1/2
				14, //the ingress MAC address
				18, //the egress MAC address
				13, //the ingress action Id
				17,//the egress action Id
				8 //the Relay Action Id
		};
		try {
			// Walks the reply table, fetching only the listed columns. Every row of the table is
			// returned, for all MEPs and all transmissions.
			ISnmpRowPageIterator iterator = statusHelper.getSubTable(new SnmpOid(".1.0.8802.1.1.3.1.7.2.1"), columnsForTableGet);
			while (iterator.hasNext()) {
				ISnmpRowPage rowPage = iterator.next();
				List<ISnmpRow> rowList = rowPage.getSnmpRows();
				for (ISnmpRow row : rowList) {
					ISnmpValue val = row.get(0);
					// The index is taken from the first column's OID. Reading from the end: hop,
					// sequence, mep, ma, md. Example: an OID ending in 1.2.3.7.4 gives md 1, ma 2,
					// sequence 7, hop 4; the mep part is not used.
					String snmpValues[] = val.getOid().getOidString().split("\\.");
					int hop = Integer.parseInt(snmpValues[snmpValues.length - 1]);
					int sequence = Integer.parseInt(snmpValues[snmpValues.length - 2]);
					int ma = Integer.parseInt(snmpValues[snmpValues.length - 4]);
					int md = Integer.parseInt(snmpValues[snmpValues.length - 5]);
					LinkTraceEntry data = CfmFactory.eINSTANCE.createLinkTraceEntry();
					data.setHop(hop);
					data.setSequence(sequence);
					// Costs one extra get per row, keyed only by md and ma.
					data.setHost(statusHelper.get(new SnmpOid(new StringBuilder(".1.0.8802.1.1.3.1.6.1.1.4.").append(md).append(".").append(ma).toString())).getValueAsString());
					
					String address = val.translate();
					// A 17-character value is taken as a MAC in spaced form: "00 11 22 33 44 55"
					// becomes "00-11-22-33-44-55", uppercased. Any other length is converted
					// through IPUtil.toDecimal.
					if(address.length() == 17){
						address = address.replace(" ", "-").toUpperCase();
					}else{
						address = IPUtil.toDecimal(address);
					}
					data.setTargetAddress(address);
					// The entry is added before its remaining fields are filled. If a later step
					// fails, the whole list is discarded anyway.
					retList.add(data);
					// Forwarded only when the value is "1".
					data.setForwarded(row.get(1).getValueAsString().equals("1"));

					// Ingress and egress values follow the same 17-character MAC rule. Other
					// lengths are kept as translated text, with no IP conversion.
					address = row.get(2).translate();
					if (address.length() == 17) {
						address = address.replace(" ", "-").toUpperCase();
					}
					data.setIngressMAC(address);
                    address = row.get(3).translate();
                    if(address.length() ==17)
                    {
                        address = address.replace(" ", "-").toUpperCase();
                    }
                    data.setEgressMAC(address);
                    // The action ids must be numeric text. A NumberFormatException is caught below
                    // like any other failure.
                    data.setIgressAction(Integer.parseInt(row.get(4).getValueAsString()));
                    data.setEgressAction(Integer.parseInt(row.get(5).getValueAsString()));
                    data.setRelay(Integer.parseInt(row.get(6).getValueAsString()));

				}
			}
		} catch (Exception e) {
		    // Any failure, whether SNMP, parsing or an index that is too short, logs the error and
		    // discards every entry collected so far.
		    ServerLog.LOG.error("Could not get Link Trace info", e);
		    // The failure result is immutable, so callers cannot add to it.
		    return Collections.emptyList();
		}
		return retList;
	}
}
