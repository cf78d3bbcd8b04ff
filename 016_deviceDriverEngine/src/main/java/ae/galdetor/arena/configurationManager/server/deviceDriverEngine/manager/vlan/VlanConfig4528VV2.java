/*
 * Manages which ports belong to a VLAN on a device over SNMP, using the dot1q static VLAN table,
 * whose egress and untagged columns hold port lists as comma-separated ranges such as
 * "7011-7013,8002". Strings read from the device are expanded to numbers and translated through
 * portMapping to port indexes; on write the indexes are translated back and folded into ranges.
 * assignPorts reads the VLAN's row or starts an empty one, edits both lists for each requested
 * port, and sends them with any PVID changes in batched set requests.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.vlan;

import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.model.EInterfaceVlanPortType;
import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;
import ae.galdetor.arena.networkManager.db.model.SnmpInterfaceMode;
import ae.galdetor.arena.networkManager.db.model.Vlan;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.ISnmpValueType;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VlanConfig4528VV2 extends StandardVlanConfig {
	/**
	 * Maps device port numbers, as they appear in the range strings, to the port indexes used by
	 * InterfaceVlanPort; reading goes key to value, marshalPorts goes value back to key.
	 */
	private Map<Integer, Integer> portMapping;
	

	/**
	 * Fills 26 entries: 7011-7026 map to 8001-8016 and 8001-8010 map to 8017-8026, so 7011 gives
	 * 8001 and 8005 gives 8021.
	 */
	public VlanConfig4528VV2() {
		portMapping = new HashMap<Integer,Integer>(30);
		
		int realPort = 7011;
		int portIndex = 8001;
		for (int i = 0; i < 16; i++) {
			portMapping.put(realPort+i, portIndex+i);
		}
		
		realPort = 8001;
		portIndex = 8017;
		for (int i = 0; i < 10; i++) {
			portMapping.put(realPort+i, portIndex+i);
		}
	}
	
	@Override
	protected ISnmpValueType getVlanPortMode() {
		// The OID is sysObjId and portModeOid joined as strings; the result is cached in portMode.
		portMode = SnmpElementFactory.getInstance().createSnmpValueType(new SnmpOid(sysObjId+portModeOid), (byte) 2);
		return portMode;
	}

	@Override
	protected int getMode(Integer value) {
		// Device value 2 reads as TRUNK_ONLY and 3 as ACCESS; any other value, 1 included, falls
		// back to TRUNK, matching getSnmpIfModeValue below.
		switch (value) {
		case 2:
			return SnmpInterfaceMode.TRUNK_ONLY.getType();
		case 3:
			return SnmpInterfaceMode.ACCESS.getType();
		}
		return SnmpInterfaceMode.TRUNK.getType();
	}


	@Override
	protected int getSnmpIfModeValue(SnmpInterfaceMode mode) {
		switch (mode) {
		case TRUNK:
			return 1;
		case TRUNK_ONLY:
			return 2;
		}
		return 3;
	}

	@Override
	public Vlan createVlan(String ipAddress, Vlan vlan) throws SnmpException {
		// Returns the given vlan unchanged without sending any SNMP request.
		return vlan;
	}
	
	
	/* (non-Javadoc)
	 * @see ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.vlan.StandardVlanConfig#unmarshalUntaggedPorts(ae.galdetor.arena.snmplib.core.ISnmpValue)
	 */
	@Override
	protected Collection<Integer> unmarshalUntaggedPorts(ISnmpValue untagged) {
		List<Integer> tempPortsIndexes = new ArrayList<Integer>();
		List<Integer> portsIndexes = new ArrayList<Integer>();

		String ports = untagged.getValueAsString();
		if(StringUtil.isEmpty(ports)){
			return tempPortsIndexes;
		}
		
		// Each comma part is one number or an inclusive start-end range, so "7011-7013,8002"
		// expands to 7011, 7012, 7013 and 8002; a non-numeric part throws NumberFormatException.
		String[] rangs = ports.split(",");
		for(int i=0;i<rangs.length;i++){
			String[] boarders = rangs[i].split("-");
			if(boarders.length==1){
				tempPortsIndexes.add(Integer.valueOf(boarders[0]));
			}else{
				int start = Integer.parseInt(boarders[0]);
				int end = Integer.parseInt(boarders[1]);
				for(int j=start;j<=end;j++){
					tempPortsIndexes.add(j);
				}
			}
		}
		
		// Numbers with no portMapping key are dropped, so the example above yields 8001, 8002,
		// 8003 and 8018.
		for(Integer port:tempPortsIndexes) {
			if(portMapping.keySet().contains(port)) {
				portsIndexes.add(portMapping.get(port));
			}
		}

		return portsIndexes;
	}

	@Override
	protected Collection<Integer> unmarshalTaggedPorts(ISnmpValue tagged, ISnmpValue untagged) {
		// Tagged ports are egress members minus untagged ones: egress "7011-7013" with untagged
		// "7012" gives 8001 and 8003.
		Collection<Integer> untaggedPorts = unmarshalUntaggedPorts(untagged);
		Collection<Integer> taggedPorts = unmarshalUntaggedPorts(tagged);
		
		taggedPorts.removeAll(untaggedPorts);
		
		return taggedPorts;
	}
	
	@Override
	protected void assignPorts(ISnmpHelper helper, Collection<InterfaceVlanPort> ports) throws SnmpException {
		if(ports.isEmpty()){
			return;
		}
		
		int vlanId ;
		// The VLAN comes from the first port only, and the subtable read is bounded to that index,
		// fetching column 2 (egress) and column 4 (untagged).
		List<ISnmpRow> rows = helper.getSubTable(dot1qVlanStaticEntry, new int[]{2,4}, vlanId = ports.iterator().next().getVlanIndex(), vlanId).next().getSnmpRows();
		ISnmpRow row;
		Collection<Integer> egress;
		Collection<Integer> untagged;
		
		// With no row on the device, a row is built with empty string values on this VLAN's egress
		// and untagged OIDs, so both lists start empty.
		if(rows.isEmpty()){
			row = SnmpElementFactory.getInstance().createSnmpRow(dot1qVlanStaticEntry, new int[]{2,4});
			row.setValue(0, SnmpElementFactory.getInstance().createSnmpValue(dot1qVlanStaticEgressPorts.createSubOid(vlanId),(byte) 4,""));
			row.setValue(1, SnmpElementFactory.getInstance().createSnmpValue(dot1qVlanStaticUntaggedPorts.createSubOid(vlanId),(byte) 4,""));

			egress = new ArrayList<Integer>(ports.size())	;
			untagged = new ArrayList<Integer>(ports.size())	;
		}else{
			row = rows.get(0);
			//second one is untagged
			egress = unmarshalUntaggedPorts(row.get(0));
			untagged = unmarshalUntaggedPorts(row.get(1));
		}
		
		// changing always begins with the two row values; only NATIVE ports add to it, each with a
		// PVID value.
		ArrayList<ISnmpValue> changing = new ArrayList<ISnmpValue>(ports.size());
		changing.add(row.get(0));
		changing.add(row.get(1));
		int i = 0;
		for(InterfaceVlanPort port : ports){
			final int portIndex = port.getPortIndex();
			i++;
			switch(EInterfaceVlanPortType.getType(port.getType())){
			case None: processRemovePort(helper,egress,untagged,portIndex,vlanId);
						break;
			case Untagged: processUntaggedPort(egress,untagged,portIndex);
						break;
			case Tagged: processTaggedPort(egress,untagged,portIndex);
						break;
			case NATIVE: changing.add(processNativePort(egress,untagged,portIndex,vlanId)); 
						break;
			}
			
			// More than ten queued values (the two lists plus nine PVIDs) are flushed mid-loop;
			// otherwise nothing is sent until i reaches the last port, where the final set goes
			// out with the cumulative lists.
			if(changing.size()>10){
				row.get(0).setValue(marshalPorts(egress));
				row.get(1).setValue(marshalPorts(untagged));
				helper.set(changing.toArray(new ISnmpValue[changing.size()]));
				changing.clear();
				changing.add(row.get(0));
				changing.add(row.get(1));
			}else{
				if(i!=ports.size()){
					continue;
				}
				row.get(0).setValue(marshalPorts(egress));
				row.get(1).setValue(marshalPorts(untagged));
				helper.set(changing.toArray(new ISnmpValue[changing.size()]));
				changing.clear();
				break;
			}
		}
	}
	
	/**
	 * Maps port indexes back to device port numbers through portMapping, then sorts them and folds
	 * consecutive numbers into ranges, so [7,1,3,2] gives "1-3,7" and [8001,8002] "7011-7012".
	 * Every part gets a leading comma, and the substring drops the first one.
	 */
	private String marshalPorts(Collection<Integer> ports){
		if(ports.isEmpty()){
			return "";
		}
		Integer[] portArray = ports.toArray(new Integer[ports.size()]);
		// Indexes not found among portMapping's values stay as they are.
		for(int i = 0; i < portArray.length; i++){
			for(Map.Entry<Integer,Integer> entry : portMapping.entrySet()){
				if(entry.getValue().equals(portArray[i])){
					portArray[i] = entry.getKey();
					break;
				}
			}
		}
		Arrays.sort(portArray);
		int start = portArray[0];
		int end = start;
		
		StringBuilder result = new StringBuilder(ports.size()*4);
		for(int i = 1;i < portArray.length;i++){
			if(end+1 == portArray[i]){
				end = portArray[i];
			}else{
				if(start == end){
					result.append(',').append(start);
				}else{
					result.append(',').append(start).append('-').append(end);
				}
				start = end = portArray[i];
			}
		}
		if(start == end){
			result.append(',').append(start);
		}else{
			result.append(',').append(start).append('-').append(end);
		}
		
		
		
		return result.substring(1,result.length());
	}
	
  

	private ISnmpValue processNativePort(Collection<Integer> egress, Collection<Integer> untagged, Integer portIndex, int vlanId) throws SnmpException{
		 // A native port becomes an untagged member and gets its PVID set to this VLAN through the
		 // returned value, which the caller queues.
		 processUntaggedPort(egress,untagged,portIndex);
		 return dot1qPvid.createValue(portIndex,vlanId);
	}

	private  void processTaggedPort(Collection<Integer> egress, Collection<Integer> untagged, Integer port) throws SnmpException {
		 // Adds to egress only if absent, so repeating a request leaves no duplicate.
		 untagged.remove(port);
		 if(!egress.contains(port)){
			 egress.add(port);
		 }
	}
	 
	private  void processUntaggedPort(Collection<Integer> egress, Collection<Integer> untagged, Integer port) throws SnmpException {
				// Going through processTaggedPort first removes any earlier untagged entry, so the
				// port is listed there once.
				processTaggedPort(egress,untagged,port);
				untagged.add(port);
	}
	
	private  void processRemovePort(ISnmpHelper helper, Collection<Integer> egress, Collection<Integer> untagged, Integer port, int vlan) throws SnmpException {
		 // Reads the port's current PVID and requires via Assert.isTrue that it differs from this
		 // VLAN before dropping the port from both lists.
		 Assert.isTrue(((Integer)helper.get(dot1qPvid.getOid().createSubOid(port)).getValue()).intValue()!=vlan);
		 
		 untagged.remove(port);
		 egress.remove(port);
	}
	

}
