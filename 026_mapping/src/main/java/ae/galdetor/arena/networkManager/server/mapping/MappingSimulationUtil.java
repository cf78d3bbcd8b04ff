/*
 * Creates and persists sample mapping records through the DAO singletons: subnets, devices each
 * with a status row, and edges between devices. Every factory logs its failures and still returns
 * what it built, so a returned object may be unsaved.
 */
package ae.galdetor.arena.networkManager.server.mapping;

import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceStatusDAO;
import ae.galdetor.arena.networkManager.db.dao.EdgeDAO;
import ae.galdetor.arena.networkManager.db.dao.SubnetDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.util.Date;

public class MappingSimulationUtil {

	public static Device createDevice(String ip, boolean seed, String mac,
			String type, Subnet subnet, Long status, String name, String desc) {
		Device d = null;
		try {
			d = new Device();

			d.setContactperson("");
			d.setSubnet(subnet);
			d.setIpaddress(ip);
			d.setLocation("");
			d.setMacaddress(mac);
			d.setName(name);
			d.setLabel(name);
			d.setOsdescription(desc);
			d.setSeed(seed);
			d.setSnmpPort(161);
			d.setSnmpVersionV1V2(true);
			d.setSysoid("");
			d.setSysUpTime("22 hours, 56 minutes, 43 seconds.");
			d.setType(type);
			d.setVendor("");

			// The device is saved first; its status row then takes the device's IP address and is
			// saved separately.
			DeviceDAO.getInstance().save(d);

			DeviceStatus s = new DeviceStatus();
			s.setDate(new Date());
			s.setIpAddress(d.getIpaddress());
			s.setStatus(status);

			DeviceStatusDAO.getInstance().save(s);

			// Attached to the returned object after both saves; the device is not saved again
			// here.
			d.setDeviceStatus(s);
		} catch (Throwable e) {
			MappingServerPlugin.LOG.error("Error", e);
		}
		return d;
	}

	public static Edge createEdge(Device d1, Device d2, String sourcePort,
			String destinationPort) {
		// Created before the try, so a non-null edge comes back even when saving fails.
		Edge e = new Edge();

		try {
			e.setDeviceBySource(d1);
			e.setDeviceByTarget(d2);
			e.setLinkSpeed(100L);
			e.setLinkStatus(null);
			e.setLinkType("ethernetCsmacd");
			e.setSourceport(sourcePort);
			e.setTargetport(destinationPort);

			EdgeDAO.getInstance().save(e);
		} catch (Throwable e1) {
			MappingServerPlugin.LOG.error("Error", e1);
			e1.printStackTrace();
		}

		return e;
	}

	public static Subnet newSubnet(String name, String ip) {
		Subnet s = null;
		try {
			s = new Subnet();
			s.setDescription("AAA");
			s.setEnable(true);
			s.setIpAddress(ip);
			s.setName(name);

			SubnetDAO.getInstance().save(s);
		} catch (RuntimeException e) {
			MappingServerPlugin.LOG.error("Error", e);
		}
		return s;
	}
}
