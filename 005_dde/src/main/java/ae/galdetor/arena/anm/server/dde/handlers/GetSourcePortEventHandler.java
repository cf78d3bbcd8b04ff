/*
 * Finds which stored interface of a device carries a given IP address by reading the device's IP
 * address table. It walks the address column and the ifIndex column, pairs the two by position,
 * and looks up the resulting index among the interfaces of the device loaded for that address. The
 * match is set on the GetSourcePortEvent; on any exception the source port is set to null and the
 * exception is recorded.
 */
package ae.galdetor.arena.anm.server.dde.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.networkManager.common.event.dde.GetSourcePortEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.eventhandler.ArenaEventHandler;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetSourcePortEventHandler implements ArenaEventHandler {

	private static final String IP_ADDRESS_OID = ".1.3.6.1.2.1.4.20.1.1";
	private static final String IF_INDEX_OID = ".1.3.6.1.2.1.4.20.1.2";
	/**
	 * Replaced on every call to handleEvent.
	 */
	private ISnmpHelper snmp;
	
	public String getId() {
		return GetSourcePortEventHandler.class.getName();
	}

	@SuppressWarnings("unchecked")
	public void handleEvent(ArenaEvent event) {
		GetSourcePortEvent sourcePortEvent = (GetSourcePortEvent) event;
		String ip = sourcePortEvent.getIpAddress();
		Assert.isNotNull(ip, "ip can not be null");
		
		try {
			snmp = SnmpHelper.createHelper(ip);
			
			Map<String, String> ipAddressMap = SnmpHelper.walk(snmp,
					IP_ADDRESS_OID);
			Map<String, String> ifIndexMap = SnmpHelper.walk(snmp, IF_INDEX_OID);
			
			List<String> ipValuesList = new ArrayList(ipAddressMap.values());
			List<String> ifIndexValuesList = new ArrayList(ifIndexMap.values());
			
			// Position of the address in the walk picks its ifIndex
			int index = 0;
			// Pairing by position requires both walks to return their rows in the same order. If
			// the address is not found, index ends up equal to the list size and the get below
			// throws, which reaches the catch.
			for (String ipValue : ipValuesList) {
				if(ipValue.equals(ip))
					break;
				index++;
			}
			
			int ifindex = Integer.parseInt(ifIndexValuesList.get(index));
			
			Device device = DeviceDAO.getInstance().getDeviceByIp(ip);
			Set<ISnmpInterface> interfaces = device.getSnmpInterfaces();
			// When no interface has that index, the method returns without setting a source port
			// or an exception.
			for (ISnmpInterface interfaceObj : interfaces) {
				if(interfaceObj.getIndex() == ifindex){
					sourcePortEvent.setSourcePort(interfaceObj);
					return;
				}
			}
			
		} catch (Exception e) {
			DDELog.LOG.error("Error in GetSourcePortEventHandler", e);
			sourcePortEvent.setSourcePort(null);
			event.setException(e);
		}
	}

}
