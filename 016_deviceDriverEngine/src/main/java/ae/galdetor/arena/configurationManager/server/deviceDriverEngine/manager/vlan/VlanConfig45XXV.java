/*
 * Manages which ports belong to a VLAN on a device over SNMP through the dot1q static VLAN table,
 * whose egress and untagged columns hold port lists as comma-separated ranges such as "1-3,7".
 * Range strings are expanded straight into port numbers and folded back into ranges on write, with
 * no translation between them. assignPorts reads the VLAN's row or starts an empty one, edits both
 * lists for each requested port, and sends them with any PVID changes in batched set requests.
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
import java.util.List;

public class VlanConfig45XXV extends StandardVlanConfig {

	@Override
	protected ISnmpValueType getVlanPortMode() {
		// The OID is sysObjId and portModeOid joined as strings; the result is cached in portMode.
		portMode = SnmpElementFactory.getInstance().createSnmpValueType(new SnmpOid(sysObjId+portModeOid), (byte) 2);
		return portMode;
	}

	@Override
	protected int getMode(Integer value) {
		// Device value 2 reads as TRUNK_ONLY and 3 as ACCESS; anything else, 1 included, is TRUNK,
		// the reverse of getSnmpIfModeValue.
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
		// Returns the given vlan unchanged without any SNMP request.
		return vlan;
	}
	
	
	/* (non-Javadoc)
	 * @see ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.vlan.StandardVlanConfig#unmarshalUntaggedPorts(ae.galdetor.arena.snmplib.core.ISnmpValue)
	 */
	@Override
	protected Collection<Integer> unmarshalUntaggedPorts(ISnmpValue untagged) {
		List<Integer> portsIndexes = new ArrayList<Integer>();

		String ports = untagged.getValueAsString();
		if(StringUtil.isEmpty(ports)){
			return portsIndexes;
		}
		
		// Each comma part is one number or an inclusive start-end range, so "1-3,7" gives 1, 2, 3,
		// 7; a non-numeric part throws NumberFormatException.
		String[] rangs = ports.split(",");
		for(int i=0;i<rangs.length;i++){
			String[] boarders = rangs[i].split("-");
			if(boarders.length==1){
				portsIndexes.add(Integer.valueOf(boarders[0]));
			}else{
				int start = Integer.parseInt(boarders[0]);
				int end = Integer.parseInt(boarders[1]);
				for(int j=start;j<=end;j++){
					portsIndexes.add(j);
				}
			}
		}
		return portsIndexes;
	}

	@Override
	protected Collection<Integer> unmarshalTaggedPorts(ISnmpValue tagged, ISnmpValue untagged) {
		// Egress "1-3" with untagged "2" leaves 1 and 3 as tagged.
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
		// The VLAN comes from the first port only; the read is bounded to that index and fetches
		// column 2 (egress) and column 4 (untagged).
		List<ISnmpRow> rows = helper.getSubTable(dot1qVlanStaticEntry, new int[]{2,4}, vlanId = ports.iterator().next().getVlanIndex(), vlanId).next().getSnmpRows();
		ISnmpRow row;
		Collection<Integer> egress;
		Collection<Integer> untagged;
		
		// With no row on the device, empty string values are built on this VLAN's egress and
		// untagged OIDs, so both lists start empty.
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
			
			// More than ten queued values (two lists plus nine PVIDs) are flushed mid-loop;
			// otherwise nothing is sent until i reaches the last port, where the final set carries
			// the cumulative lists.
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
	
	private String marshalPorts(Collection<Integer> ports){
		if(ports.isEmpty()){
			return "";
		}
		Integer[] portArray = ports.toArray(new Integer[ports.size()]);
		// Sorting lets one pass fold consecutive numbers into ranges, so [7,1,3,2] becomes
		// "1-3,7"; each part gets a leading comma, which the substring drops.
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
		 // The port becomes an untagged member, and the returned value sets its PVID to this VLAN
		 // when the caller sends it.
		 processUntaggedPort(egress,untagged,portIndex);
		 return dot1qPvid.createValue(portIndex,vlanId);
	}

	private  void processTaggedPort(Collection<Integer> egress, Collection<Integer> untagged, Integer port) throws SnmpException {
		 // Adds to egress only if absent, so repeated requests leave no duplicate.
		 untagged.remove(port);
		 if(!egress.contains(port)){
			 egress.add(port);
		 }
	}
	 
	private  void processUntaggedPort(Collection<Integer> egress, Collection<Integer> untagged, Integer port) throws SnmpException {
				// processTaggedPort runs first and removes any earlier untagged entry, so the port
				// is listed there once.
				processTaggedPort(egress,untagged,port);
				untagged.add(port);
	}
	
	private  void processRemovePort(ISnmpHelper helper, Collection<Integer> egress, Collection<Integer> untagged, Integer port, int vlan) throws SnmpException {
		 // Reads the port's current PVID and requires via Assert.isTrue that it differs from this
		 // VLAN before removing the port from both lists.
		 Assert.isTrue(((Integer)helper.get(dot1qPvid.getOid().createSubOid(port)).getValue()).intValue()!=vlan);
		 
		 untagged.remove(port);
		 egress.remove(port);
	}
	

}
