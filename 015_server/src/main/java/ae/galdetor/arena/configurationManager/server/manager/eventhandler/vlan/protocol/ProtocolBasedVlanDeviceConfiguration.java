/*
 * Reads and writes protocol groups and per-port protocol VLAN bindings on a device over SNMP. Each
 * public method opens its own helper for the given address, builds or walks OID-indexed values,
 * and rethrows any SnmpException as ConfModelException. Groups live in two tables. IP-based groups
 * are rows keyed by group id. Protocol-based groups encode frame type and protocol tag in the row
 * OID and hold the group id as the value. Port bindings are indexed by port id then group id.
 * Removing a group first zeroes every binding that points at it, then clears or invalidates the
 * group entry. Reading bindings loads all groups first so each binding can be linked to its
 * ProtocolGroup.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.vlan.protocol;

import ae.galdetor.arena.cm.enterprise.accton.model.vlan.ProtocolBasedVlan;
import ae.galdetor.arena.cm.enterprise.accton.model.vlan.ProtocolGroup;
import ae.galdetor.arena.cm.enterprise.accton.model.vlan.VlanFactory;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpPage;
import ae.galdetor.arena.snmplib.core.ISnmpPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPage;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.CannotCovertStringToSnmpValueException;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ProtocolBasedVlanDeviceConfiguration {
	/**
	 * Values written to the valid column: VAILD when an IP-based group is added, INVALID when one
	 * is removed.
	 */
	private static final String VAILD = "1";
	private static final String INVALID = "2";
	/**
	 * Largest number of values clearPorts sends in one set call; bigger batches are split into
	 * chunks of this size.
	 */
	private static final int MAX_SET_OID = 50;
	
	/**
	 * Columns of the IP-based group table; the prefixes ending in a dot take the group id appended
	 * as the row index.
	 */
	private static String dot1vProtocolGroupEntry = ".1.3.6.1.4.1.259.6.19.1.1.12.7.1";
	private static String dot1vProtocolSourceIp = ".1.3.6.1.4.1.259.6.19.1.1.12.7.1.2."; 
	private static String dot1vProtocolSubnetMask = ".1.3.6.1.4.1.259.6.19.1.1.12.7.1.3."; 
	private static String dot1vProtocolEgressPort= ".1.3.6.1.4.1.259.6.19.1.1.12.7.1.4."; 
	private static String dot1vProtocolValid= ".1.3.6.1.4.1.259.6.19.1.1.12.7.1.5."; 
	
	/**
	 * Port-to-group binding table. Its vid and priority columns are indexed by port id then group
	 * id, and the _PLUS_DOT forms are used both to build those OIDs and to strip them off again
	 * when reading.
	 */
	private static String dot1vProtocolPortGroupEntry= ".1.3.6.1.4.1.259.6.19.1.1.12.6.1"; 
	private static String dot1vProtocolPortGroupVid= ".1.3.6.1.4.1.259.6.19.1.1.12.6.1.2"; 
	private static String dot1vProtocolPortGroupVid_PLUS_DOT= dot1vProtocolPortGroupVid+"."; 
	private static String dot1vProtocolPortPriority= ".1.3.6.1.4.1.259.6.19.1.1.12.6.1.3"; 
	private static String dot1vProtocolPortPriority_PLUS_DOT= dot1vProtocolPortPriority+"."; 
	private static SnmpOid dot1vProtocolPortGroupVidOid =new SnmpOid(dot1vProtocolPortGroupVid); 
	
	/**
	 * Protocol-based group table: after this prefix the row OID holds frame type, a literal 2 and
	 * the two bytes of the protocol tag, while the value is the group id.
	 */
	private static String dot1vProtocolGroupId_PLUS_DOT=".1.3.6.1.2.1.17.13.1.1.1.1.3.";
	private static String dot1vProtocolGroupEntry_Protocol_Based=".1.3.6.1.2.1.17.13.1.1.1.1";

	/**
	 * Chooses the encoding by isProtocolBased and writes all the values in one set call.
	 */
	public void addProtocolGroup(String ipAddress, ProtocolGroup protocolGroup) throws ConfModelException{
		ISnmpHelper helper= SnmpUtils.getInstance().createSnmpHelper(ipAddress,3000);
		try {
					ISnmpValue[] values;
					if(protocolGroup.isProtocolBased())
						 values=generateProtocolBasedValues( protocolGroup);
					else
						 values=generateIpBasedValues( protocolGroup);
					
					
					helper.set(values);
		} catch (SnmpException e) {
			throw new ConfModelException("could not configure the device ",e);
			
		}
		
	}
	
	private ISnmpValue[] generateIpBasedValues(ProtocolGroup protocolGroup) throws SnmpException {
		// Builds four values at column prefix plus group id: source IP and mask with type code 64,
		// egress port and VAILD with type code 2. For example, group 7 writes suffix .7 in each
		// column.
		ISnmpValue[] result= new ISnmpValue[4];
		long groupId=protocolGroup.getGroupId();
		
		result[0]=SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(dot1vProtocolSourceIp+groupId),(byte) 64,  protocolGroup.getSrcIpAddress());
		result[1]=SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(dot1vProtocolSubnetMask+groupId), (byte) 64, protocolGroup.getSubnetMask());
				
		result[2]=SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(dot1vProtocolEgressPort+groupId), (byte) 2, protocolGroup.getEgressPort());
		result[3]=SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(dot1vProtocolValid+groupId), (byte) 2, VAILD);			
		return result;
	}

	private ISnmpValue[] generateProtocolBasedValues(ProtocolGroup protocolGroup) throws CannotCovertStringToSnmpValueException {
		StringBuilder buff=new StringBuilder(dot1vProtocolGroupId_PLUS_DOT);
		buff.append(protocolGroup.getFrameType()).append(".2.");
		int protocolTag=protocolGroup.getProtocolType();
		buff.append((protocolTag&0xFF00)>>8).append('.');
		buff.append(protocolTag&0x00FF);
		return new ISnmpValue[]{SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(buff.toString()), (byte) 2 , Long.toString(protocolGroup.getGroupId()) )};
				
	}

	/**
	 * Port bindings are cleared before the group entry itself is removed.
	 */
	public void removeProtocolGroup(String ipAddress, long groupId) throws ConfModelException {
		ISnmpHelper helper= SnmpUtils.getInstance().createSnmpHelper(ipAddress,3000);
		try{
		clearPorts(helper, groupId);
		finalStepOfRemoveGroup(groupId, helper);
		}catch(SnmpException e){
		throw new ConfModelException("could not configure the device ",e);
		}
	}

	private void clearPorts(ISnmpHelper helper, long groupId) throws SnmpTimedoutException, SnmpException {
		// Walks the whole vid column of the binding table; the last OID component is the group id,
		// so every row pointing at this group is matched.
		ISnmpPageIterator pageIterator = helper.getColumnInTable(dot1vProtocolPortGroupVidOid);
		ArrayList<ISnmpValue> clearedValues= new ArrayList<ISnmpValue>();
		String groupIdString=String.valueOf(groupId);
		while(pageIterator.hasNext()){
			ISnmpPage page=pageIterator.next();
			List<ISnmpValue> values=page.getSnmpValues();
			for (ISnmpValue snmpValue : values) {
				String oid=snmpValue.getOid().getOidString();
				if(oid.substring(oid.lastIndexOf('.')+1).equals(groupIdString)){
					// Reuses the read value, now zero, so the later set rewrites that same OID;
					// zero removes the binding, as in removeProtocolVlanPortBridges.
					snmpValue.setValue(String.valueOf(0)); 
					clearedValues.add(snmpValue);
				}
				
			}
			
		}
		// No binding references the group, so nothing is sent.
		if(clearedValues.isEmpty()) return;
			
		ISnmpValue[] clearedValuesArray=clearedValues.toArray(new ISnmpValue[clearedValues.size()]);
		if(clearedValuesArray.length<=MAX_SET_OID) 
			helper.set(clearedValuesArray);
		else{
			// Sends full chunks of MAX_SET_OID, then the remainder. For example, 120 values go as
			// 0-49 and 50-99, then the break at index 100 leaves a rest of 20 sent as 100-119.
			// Exactly 100 values end the loop at index 100 with rest 0, so no third set is sent.
			int index=0,rest;
			for ( index=0; index <clearedValuesArray.length; index+=MAX_SET_OID) {
				if(index+MAX_SET_OID>clearedValuesArray.length) break;
				ISnmpValue[] chunk= new ISnmpValue[MAX_SET_OID];
				System.arraycopy(clearedValuesArray, index, chunk, 0, MAX_SET_OID);
				helper.set(chunk);
			}
			if((rest=(clearedValuesArray.length-index))!=0){
				ISnmpValue[] chunk= new ISnmpValue[rest];
				System.arraycopy(clearedValuesArray, index, chunk, 0, rest);
				helper.set(chunk);
			}
				
			
		}
		
	}

	private void finalStepOfRemoveGroup(long groupId, ISnmpHelper helper)throws SnmpTimedoutException, SnmpException {
		ISnmpValue value=null;
		// Scans the group column of the protocol-based table for the first row whose value equals
		// the group id. That value is set to zero and written back, and the outer break ends the
		// page walk as soon as a match is found.
		ISnmpRowPageIterator pageIterator=helper.getSubTable(new SnmpOid(dot1vProtocolGroupEntry_Protocol_Based), new int[]{3});
		while(pageIterator.hasNext()){
			ISnmpRowPage resultPage=pageIterator.next();
			List<ISnmpRow> rows= resultPage.getSnmpRows();
				for (ISnmpRow snmpRow : rows) {
						ISnmpValue matchedValue=snmpRow.get(0);
						if(((Number)matchedValue.getValue()).longValue()==groupId){
							matchedValue.setValue(String.valueOf(0)); 
							value=matchedValue;
							break;
						}
				}
				if(value!=null) break;
			
		}
		if(value==null) //the group is not protocol based, so invalidate the IP based entry
			value=SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(dot1vProtocolValid+groupId), (byte) 2, INVALID);			
		
		helper.set(value);
	}

	private List<ProtocolGroup> getGroupProtocolInfo(ISnmpHelper helper) throws SnmpTimedoutException, SnmpException {
		// Reads columns 2, 3 and 4 of the IP-based table. The group id comes from the source-IP
		// OID with its prefix removed, and the three columns fill source IP, mask and egress port.
		ISnmpRowPageIterator pageIterator = helper.getSubTable(new SnmpOid(dot1vProtocolGroupEntry) , new int[]{2,3,4});
		List<ProtocolGroup> result=new ArrayList<ProtocolGroup>();
		while(pageIterator.hasNext()){
			ISnmpRowPage resultPage=pageIterator.next();
			List<ISnmpRow> rows= resultPage.getSnmpRows();
				for (ISnmpRow snmpRow : rows) {
						ISnmpValue groupIdValue=snmpRow.get(0);
						String groupId=groupIdValue.getOid().getOidString().replace(dot1vProtocolSourceIp, "");
						ProtocolGroup group=VlanFactory.eINSTANCE.createProtocolGroup();
						group.setGroupId(Long.parseLong(groupId));
						group.setProtocolBased(false);
						group.setSrcIpAddress(groupIdValue.getValueAsString());
						group.setSubnetMask(snmpRow.get(1).getValueAsString());
						group.setEgressPort(((Number)snmpRow.get(2).getValue()).intValue());
						result.add(group);
					}
				}
		
		
			//Protocol Based 
			pageIterator = helper.getSubTable(new SnmpOid(dot1vProtocolGroupEntry_Protocol_Based) , new int[]{3}); //we only need the group column as the other info is stored in the OIDs
			
			while(pageIterator.hasNext()){
				ISnmpRowPage resultPage=pageIterator.next();
				List<ISnmpRow> rows= resultPage.getSnmpRows();
					for (ISnmpRow snmpRow : rows) {
							ISnmpValue groupIdValue=snmpRow.get(0);  
							// Of the OID suffix parts, the first is frame type and the second is
							// skipped. The third and fourth are rejoined into the protocol tag,
							// e.g. 8 and 0 give (8<<8)|0 = 2048.
							String[] values=IPUtil.DOT_PATTERN.split( groupIdValue.getOid().getOidString().replace(dot1vProtocolGroupId_PLUS_DOT, ""));
							ProtocolGroup group=VlanFactory.eINSTANCE.createProtocolGroup();
							// Unlike IP-based rows, the group id here is read from the value, not
							// from the OID.
							group.setGroupId(((Number)groupIdValue.getValue()).longValue()); 
							group.setProtocolBased(true);
							group.setFrameType(Integer.parseInt(values[0]));
							group.setProtocolType(((Integer.parseInt(values[2])<<8))|Integer.parseInt(values[3]));
							result.add(group);
						}
			}
		
		return result;
		
		
	}

	public void addProtocolVlanPortBridges(String ipAddress, Collection<ProtocolBasedVlan> bridges) throws ConfModelException {
		// Null or empty input returns before a helper is created or anything is sent.
		if(bridges==null || bridges.size()==0) return;
		try {
			ISnmpHelper helper= SnmpUtils.getInstance().createSnmpHelper(ipAddress,3000);
			// Two values per bridge, vid then priority, both at suffix portId.groupId. For
			// example, port 3 in group 5 writes both columns at .3.5, and everything goes in one
			// set call.
			ISnmpValue[] result= new ISnmpValue[bridges.size()*2];
			
			int i=0;
			//dot1vProtocolPortGroupVid
			for (ProtocolBasedVlan protocolBasedVlan : bridges) {
				result[i++]=SnmpElementFactory.getInstance().createSnmpValue(
						new SnmpOid(dot1vProtocolPortGroupVid_PLUS_DOT+protocolBasedVlan.getPortId()+"."+  protocolBasedVlan.getProtocolGroup().getGroupId()),
						(byte) 2,  protocolBasedVlan.getVlanId()
						);
				result[i++]=SnmpElementFactory.getInstance().createSnmpValue(
						new SnmpOid(dot1vProtocolPortPriority_PLUS_DOT+protocolBasedVlan.getPortId()+"."+  protocolBasedVlan.getProtocolGroup().getGroupId()),
						(byte) 2,  protocolBasedVlan.getPriority()
						);
				
			}
			
			helper.set(result);
			
			
			
		} catch (SnmpException e) {
			throw new ConfModelException("could not configure the device ",e);
			
		}
		
		
	}
	
	public void removeProtocolVlanPortBridges(String ipAddress, Collection<ProtocolBasedVlan> bridges) throws ConfModelException {
		if(bridges==null || bridges.size()==0) return;
		try {
			ISnmpHelper helper= SnmpUtils.getInstance().createSnmpHelper(ipAddress,3000);
			// One value per bridge: only the vid column is written, with zero, at portId.groupId.
			ISnmpValue[] result= new ISnmpValue[bridges.size()];
			
			int i=0;
			//dot1vProtocolPortGroupVid
			for (ProtocolBasedVlan protocolBasedVlan : bridges) {
				result[i++]=SnmpElementFactory.getInstance().createSnmpValue(
						new SnmpOid(dot1vProtocolPortGroupVid_PLUS_DOT+protocolBasedVlan.getPortId()+"."+  protocolBasedVlan.getProtocolGroup().getGroupId()),
						(byte) 2,  0 //zero means the removal of the record
						);
				
			}
			
			helper.set(result);
			
			
			
		} catch (SnmpException e) {
			throw new ConfModelException("could not configure the device ",e);
			
		}	
		
		
	}
	
	public List<ProtocolBasedVlan> getProtocolVlanPortInfo(String ipAddress,int portId) throws ConfModelException {
		try {
			ISnmpHelper helper= SnmpUtils.getInstance().createSnmpHelper(ipAddress,3000);
			ISnmpRowPageIterator pageIterator;
			// A positive portId is passed twice to getSubTable to narrow the walk; zero or
			// negative, as the one-argument overload sends, reads every port.
			if(portId>0){
				pageIterator= helper.getSubTable(new SnmpOid(dot1vProtocolPortGroupEntry) , new int[]{2,3},portId,portId);
				
			}else
				pageIterator= helper.getSubTable(new SnmpOid(dot1vProtocolPortGroupEntry) , new int[]{2,3});
			
			List<ProtocolGroup> groups= new ArrayList<ProtocolGroup>(0);
			// The first page is taken before the loop so groups are loaded only when at least one
			// binding row exists; otherwise the group list stays empty.
			ISnmpRowPage resultPage = pageIterator.next();
			if(!resultPage.getSnmpRows().isEmpty())
				groups= getGroupProtocolInfo(helper); //load the groups first
			
			List<ProtocolBasedVlan> result= new ArrayList<ProtocolBasedVlan>(resultPage.getPageSize());
			
			while(true){
				List<ISnmpRow> rows= resultPage.getSnmpRows();
				for (ISnmpRow snmpRow : rows) {
					ProtocolBasedVlan pVlan=VlanFactory.eINSTANCE.createProtocolBasedVlan();
					ISnmpValue portGroupValue=snmpRow.get(0);
					// Stripping the vid prefix leaves portId.groupId; the first part is the port
					// and the second is looked up among the loaded groups.
					String oid=portGroupValue.getOid().getOidString().replace(dot1vProtocolPortGroupVid_PLUS_DOT, "");
					String[] portGroup=IPUtil.DOT_PATTERN.split(oid);
					pVlan.setPortId(Integer.parseInt(portGroup[0]));
					// finGroupById returns null when no loaded group has that id, and the binding
					// then carries a null group.
					ProtocolGroup group=finGroupById(groups,Long.parseLong(portGroup[1]));
					pVlan.setProtocolGroup(group);
					pVlan.setVlanId(((Number)portGroupValue.getValue()).intValue());
					// Priority is narrowed to byte from the returned number.
					pVlan.setPriority(((Number)snmpRow.get(1).getValue()).byteValue());
					result.add(pVlan);
				}
				if(!pageIterator.hasNext()) break;
				resultPage=pageIterator.next();
			}
			
			// Drops every row whose port differs from portId, so only that port's bindings are
			// returned.
			if(portId>0){
				Iterator<ProtocolBasedVlan> iterator= result.iterator();
				while(iterator.hasNext()){
					ProtocolBasedVlan protocolBasedVlan = iterator.next();
					if(portId!=protocolBasedVlan.getPortId())
						iterator.remove();
				}
			}
			return result;
			
		} catch (SnmpException e) {
			throw new ConfModelException("could not retrieve the info from the device "+ipAddress,e);
			
		}
	}
	
	
	
	/**
	 * Linear search that returns the first group with a matching id, or null when none matches.
	 */
	private ProtocolGroup finGroupById(List<ProtocolGroup> groups,long groupId){
		for (ProtocolGroup protocolGroup : groups) {
			if(protocolGroup.getGroupId()==groupId)
				return protocolGroup;
				
		}
		return null;
	}
	
	

	/**
	 * Calls the main overload with -1, which reads bindings for all ports.
	 */
	public List<ProtocolBasedVlan> getProtocolVlanPortInfo(String ipAddress) throws ConfModelException {
		return getProtocolVlanPortInfo(ipAddress, -1);
	}
	
	/**
	 * Returns IP-based groups followed by protocol-based ones, using a helper opened for this
	 * address.
	 */
	public List<ProtocolGroup> getGroupProtocolInfo(String ipAddress) throws ConfModelException {
		try {
			ISnmpHelper helper= SnmpUtils.getInstance().createSnmpHelper(ipAddress,3000);
			return getGroupProtocolInfo(helper);
		} catch (SnmpException e) {
			throw new ConfModelException("could not retrieve the info from the device "+ipAddress,e);
			
		}
	}

}
