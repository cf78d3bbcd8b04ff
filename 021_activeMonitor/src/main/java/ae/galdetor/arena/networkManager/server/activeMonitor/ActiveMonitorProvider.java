package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.event.dde.SNMPWalkOperationEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.SnmpInterfaceFactory;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * This class is responsible to bridge the communication between active monitor
 * plugin and network manager
 * 
 */
public final class ActiveMonitorProvider {

	// Singleton instance
	private static ActiveMonitorProvider instance = null;

	/**
	 * Private constructor to prevent the class instantiation from outside the
	 * class
	 */
	private ActiveMonitorProvider() {

	};

	/**
	 * returns the currently running instance of the ActiveMonitorProvider or
	 * a new instance if the returned one is null.
	 * 
	 * @return ActiveMonitorProvider active monitor provider
	 */
	public static ActiveMonitorProvider getInstance() {

		// Created lazily on first call.
		if (instance == null) {
			instance = new ActiveMonitorProvider();
		}
		return instance;
	}

	/**
	 * Retrieves all the interfaces for a given device by ip.
	 * 
	 * @param ip
	 *            - The device ip
	 * @return List<ISnmpInterface> - List of all obtained device interfaces
	 * @throws Exception 
	 */
	public List<ISnmpInterface> getDeviceInterfaces(String ip) throws Exception {
		List<ISnmpInterface> interfaces = new ArrayList<ISnmpInterface>();
		// The Device is built only from the ip and used to address the walks.
		Device d = new Device(ip);
		SNMPWalkOperationEvent indexes = new SNMPWalkOperationEvent(d
				.getIpaddress(), d.getSysoid(), ActiveMonitorConstants.IF_INDEX_OID);
		SNMPWalkOperationEvent types = new SNMPWalkOperationEvent(d
				.getIpaddress(), d.getSysoid(), ActiveMonitorConstants.IF_TYPE_OID);
		SNMPWalkOperationEvent descriptions = new SNMPWalkOperationEvent(d
				.getIpaddress(), d.getSysoid(), ActiveMonitorConstants.IF_DESCRIPTION_OID);
		SNMPWalkOperationEvent status = new SNMPWalkOperationEvent(d
				.getIpaddress(), d.getSysoid(), ActiveMonitorConstants.IF_OPER_STATUS);

		// Any walk's exception aborts the call. The index walk's is checked before the other three
		// walks are sent.
		EventManager.getInstance().sendServerEvent(indexes);
		if(indexes.getException() != null) {
			throw indexes.getException();
		}
		EventManager.getInstance().sendServerEvent(types);
		EventManager.getInstance().sendServerEvent(descriptions);
		EventManager.getInstance().sendServerEvent(status);
		if(types.getException() != null) {
			throw types.getException();
		}
		if(descriptions.getException() != null) {
			throw descriptions.getException();
		}
		if(status.getException() != null) {
			throw status.getException();
		}

		// One interface is built per entry of the index walk. The value is the index used to look
		// up the other walks.
		Map<String, String> interfacesIds = indexes.getValues();
		Set<Map.Entry<String, String>> entries = interfacesIds.entrySet();
		for (Map.Entry<String, String> entry : entries) {
			ISnmpInterface interf = SnmpInterfaceFactory.newInstance();

			String interfaceIndex = entry.getValue();
			interf.setIndex(Integer.parseInt(interfaceIndex));
			// Keys are the walk OID plus "." plus the index. For index "3" the description key is
			// ".1.3.6.1.2.1.2.2.1.2.3". A missing description is stored as null.
			interf.setDescription(descriptions.getValues().get(
					ActiveMonitorConstants.IF_DESCRIPTION_OID + "." + interfaceIndex));

			// A missing status or type entry makes parseInt throw, ending the whole call.
			interf.setOperationalStatus(Integer.parseInt(status.getValues()
					.get(ActiveMonitorConstants.IF_OPER_STATUS + "." + interfaceIndex)));
			interf.setType(Integer.parseInt(types.getValues().get(
					ActiveMonitorConstants.IF_TYPE_OID + "." + interfaceIndex)));
			interfaces.add(interf);
		}

		return interfaces;
	}

}
